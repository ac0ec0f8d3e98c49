/*
 * Downloads an APK through the system DownloadManager into the public Downloads folder, then
 * launches the package installer. While the download runs, a background thread queries progress
 * once a second and hands it to a Handler. The Handler updates the supplied ProgressDialog and
 * dismisses it at 100. A receiver for ACTION_DOWNLOAD_COMPLETE looks up the status of downloadId
 * and either installs the file or shows a failure toast. downloadId, name and isRun are shared by
 * downloadAPK, the polling thread, the handler and the receiver. If setting up the download
 * throws, the URL is opened in a browser instead.
 */
package com.elrenix.elrenix.utils;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elrenix.elrenix.application.MainApplication;

import java.io.File;

public class DownloadUtils {

    /**
     * Supplied by the caller; downloadAPK sets its range to 0..100 and its style to horizontal.
     */
    private ProgressDialog pb;

    private DownloadManager downloadManager;
    private long downloadId;
    private String name;

    private Context context;
    /**
     * Built without a Looper argument, so it binds to the thread that constructs this object;
     * constructing on the main thread keeps dialog updates there. Only what = 1 is handled, with
     * the percent in obj.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 100 ends polling and dismisses the dialog. Any other value, including a
                    // negative one, goes to setProgress.
                    if ((int) msg.obj==100) {
                        isRun = false;
                        pb.dismiss();
                    } else {
                        pb.setProgress((int) msg.obj);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Cleared by the handler at 100, or by getDownloadPercent when the download fails or its row
     * is gone; downloadAPK sets it again for each new download.
     */
    private boolean isRun = true;

    public DownloadUtils(Context context, ProgressDialog pb) {
        this.context = context;
        this.pb = pb;
    }

    public void downloadAPK(String hideProgress, String url, String name) {
        try {
            isRun = true;
            this.name = name;
            pb.setMax(100);
            pb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pb.setProgress(0);
            pb.setCancelable(false);
            // hideProgress "1" only skips showing the dialog; polling and progress updates still
            // run.
            if (!"1".equals(hideProgress)) {
                pb.show();
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));// 调整下载请求
            request.setAllowedOverRoaming(false);//设置是否允许漫游
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);//通知栏可见并是临时的
            request.setTitle("搜鸽");//设置通知的标题
            request.setDescription("正在下载更新");//设置描述
            request.setVisibleInDownloadsUi(true);
            // installAPK later rebuilds this same path from the name field, so the two must stay
            // in step.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);// 存储路径
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = downloadManager.enqueue(request);
            // 注册广播接收者,监听下载状态
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            // The loop sleeps first, so the first update arrives about a second after enqueueing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = getDownloadPercent(downloadId, query);
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup, such as a malformed URL or a missing DownloadManager,
            // falls back to the browser.
            toBrowserDown(url); //用浏览器下载
        }
    }


    private void toBrowserDown(String url) {
        try {
            // Only URLs starting with "http" (which includes https) are opened. The application
            // context is used, which is why FLAG_ACTIVITY_NEW_TASK is required.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                MainApplication.getApplication().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    /**
     * 检查下载状态，并给出响应的通知，安装apk，弹出提示
     */
    private void checkStatus() {
        int status = 0;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor c = downloadManager.query(query);

        // An empty cursor, meaning the download is no longer listed, does nothing.
        if (c != null && c.moveToFirst()) {
            status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (status) {
                //下载暂停
                case DownloadManager.STATUS_PAUSED:
                //下载延迟
                case DownloadManager.STATUS_PENDING:
                //正在下载
                case DownloadManager.STATUS_RUNNING:

                    break;
                //下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    installAPK();
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (c != null) {
            c.close();
        }
    }

    private void installAPK() {
        // Must match the destination set in downloadAPK.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared by the app, and that provider's
            // paths must cover the Downloads folder.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // 给目标应用一个临时授权
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * Example: 3,145,728 of 10,485,760 bytes gives 3145728 * 100 / 10485760 = 30. While the total
     * is unknown the column holds -1, so the percent is negative or 0. A failed status stops
     * polling, but the percent is still returned.
     */
    private int getDownloadPercent(long id, DownloadManager.Query query) {
        Cursor c = downloadManager.query(query);
        if (null != c && c.moveToFirst()) {
            if (c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                isRun = false;
            }
            int index = c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long down = c.getLong(index);
            long total = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int percent = (int) (down * 100 / total);
            c.close();
            return percent;
        }
        if (c != null) {
            c.close();
        }
        // No matching row ends polling and reports 0.
        isRun = false;
        return 0;
    }
}
