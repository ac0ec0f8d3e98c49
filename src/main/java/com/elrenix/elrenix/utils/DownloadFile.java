/*
 * Downloads a URL into saveDir/fileName with OkHttp, streaming the body in 2 KB chunks and
 * reporting progress, success or failure through OnDownloadListener. download returns at once and
 * the request runs on OkHttp's background threads, so listener calls arrive off the main thread.
 * get() hands out one lazily created shared instance, whose single client serves all downloads.
 */
package com.elrenix.elrenix.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载类
 */
public class DownloadFile {

    private static DownloadFile downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Created on the first call and reused afterward.
     */
    public static DownloadFile get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadFile();
        }
        return downloadUtil;
    }

    public DownloadFile() {
        okHttpClient = new OkHttpClient();
    }

    /**
     *
     * @param url 下载连接
     * @param saveDir 储存下载文件的目录
     * @param fileName 下载文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir ,final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response closes the body and reports an IOException carrying the
                // status code, for example "HTTP 404".
                if (!response.isSuccessful()) {
                    response.body().close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(saveDir);
                // If the directory cannot be created, opening the output stream below fails and
                // the catch reports it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // An existing file with this name is overwritten.
                File file = new File(dir, fileName);
                try {
                    is = response.body().byteStream();
                    // OkHttp gives -1 when the length is unknown, which makes every progress value
                    // negative.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Reported after every read, so the same percentage may repeat. Example:
                        // 8192 of 10,000 bytes gives (int) 81.92 = 81.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    // Success is reported only after the whole body has been written and flushed;
                    // the streams are then closed in finally.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are ignored because the outcome has already been reported.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * All three methods are called on OkHttp's callback thread, so UI work has to be posted to the
     * main thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
