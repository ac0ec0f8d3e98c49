/*
 * Previews a video on a loop, lets the user pick background music from ChooseBgmAty, and on "next"
 * compresses a video with SiliCompressor and returns the compressed file's path to the caller. The
 * source path arrives as the "videopath" extra and is played in onResume. A music result sets
 * hasBgm, which decides whether tv_next compresses outputpath or the original videopath.
 * Compression runs in VideoCompressAsyncTask, whose onPostExecute sets the result and finishes the
 * screen, while the handler, on message 1, closes mProcessingDialog and switches the preview to
 * outputpath.
 */
package com.elrenix.elrenix.home.circle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quatevo.leen_frame.Widget.view.CustomVideoView;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.compress.SiliCompressor;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.tool.CustomProgressDialog;

import java.io.File;
import java.net.URISyntaxException;

public class VideoFilterAty extends BaseAty {
    /**
     * Request code for ChooseBgmAty; onActivityResult only acts on results that carry this code.
     */
    private int MUSIC_CODE = 0x2d;
    @ViewInject(R.id.iv_bgm)
    private ImageView iv_bgm;
    @ViewInject(R.id.videoview)
    private CustomVideoView videoview;
    /**
     * Set by onActivityResult when a non-empty music path comes back, and read by the tv_next
     * branch to choose outputpath over videopath as the compression source.
     */
    private boolean hasBgm = false;

    /**
     * Created in initialized, so it is null before that runs; shown when music is chosen and
     * dismissed by the handler.
     */
    private CustomProgressDialog mProcessingDialog;
    private String mSelectedFilter;
    String videopath = "";
    String selectedFilepath = "";

    /**
     * Built once when the field is set, so every use in one instance of this screen (compress
     * source, preview) refers to the same file under /Elrenix/.
     */
    String outputpath = Environment.getExternalStorageDirectory() + "/Elrenix/" + SystemClock.currentThreadTimeMillis() + ".mp4";

    @Override
    @OnClick({R.id.iv_back, R.id.iv_bgm, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showBackDialog();
                break;
            case R.id.iv_bgm:
                startActivityForResult(ChooseBgmAty.class, null, MUSIC_CODE);
                break;
            case R.id.tv_next:
                // Compressed output goes to a fixed videoCompress folder under external storage,
                // separate from the outputpath file.
                final File desFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Elrenix/videoCompress");
                // mkdirs returns false when the folder already exists, so isDirectory is checked
                // too; only when neither holds does the click stop without compressing.
                if (!desFile.mkdirs() && !desFile.isDirectory()) {
                    return;
                }

                // The task takes two strings: a file URI for the source, parsed with Uri.parse in
                // doInBackground, and the destination folder path.
                if (hasBgm) {
                    new VideoCompressAsyncTask(this).execute("file:///" + outputpath, desFile.getPath());
                }else{
                    new VideoCompressAsyncTask(this).execute("file:///" + videopath, desFile.getPath());
                }


                break;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
     * dialog is shown before work starts and removed only once a result comes back.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... paths) {
            // Stays null if compressVideo throws URISyntaxException, since the catch only reports
            // the error.
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compressVideo(Uri.parse(paths[0]), paths[1]);
            } catch (URISyntaxException e) {
                L.e("url" + e.toString());
                e.printStackTrace();
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            File imageFile = new File(compressedFilePath);
            // Size example: 3,145,728 bytes gives 3072.0 KB, which is at least 1024, so value
            // becomes "3.0 MB"; 524,288 bytes stays "512.0 KB".
            float length = imageFile.length() / 1024f; // Size in KB
            String value;
            if (length >= 1024)
                value = length / 1024f + " MB";
            else
                value = length + " KB";
            removeProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("filterpath", compressedFilePath);
            // The caller receives the compressed path under the "filterpath" extra with result
            // code 0x10bd, and finish follows so the screen closes right after.
            setResult(0x10bd, intent);
            finish();
            L.e("Silicompressor", "Path: " + compressedFilePath);
            L.e("Silicompressor", "value: " + value);

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_video_filter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initialized() {
        iv_bgm.setImageResource(R.mipmap.icon_music);
        mProcessingDialog = new CustomProgressDialog(this);

    }

    @Override
    protected void requestData() {
        // getStringExtra returns null when the extra is missing, replacing the empty default.
        videopath = getIntent().getStringExtra("videopath");
        L.e("videopath" + videopath);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so playback restarts from the source path after returning from
        // ChooseBgmAty or the background; the completion listener restarts playback to loop it.
        videoview.setVideoPath(videopath);
        videoview.start();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoview.start();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MUSIC_CODE) {
            // A null intent or one without "musicUrl" leaves hasBgm and the icon as they were;
            // only an empty "musicUrl" clears the selection.
            if (data != null) {
                if (data.hasExtra("musicUrl")) {
                    selectedFilepath = data.getStringExtra("musicUrl");
                    if (!TextUtils.isEmpty(selectedFilepath)) {
                        if (!TextUtils.isEmpty(selectedFilepath)) {
                            iv_bgm.setImageResource(R.mipmap.icon_music_true);
                            hasBgm = true;
                            mProcessingDialog.show();
                        }
                    } else {
                        hasBgm = false;
                        iv_bgm.setImageResource(R.mipmap.icon_music);

                    }
                }
            }
        }
    }

    /**
     * 按钮-返回
     */
    private void showBackDialog() {
        // The positive button closes the dialog and finishes the screen, the negative one only
        // closes the dialog; setCancelable(false) means back or outside taps cannot dismiss it.
        new AlertDialog.Builder(this).setTitle("确定退出此次编辑吗？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Handles what == 1 by closing mProcessingDialog, resetting its progress to 0 and switching
     * the preview to outputpath with the same looping listener; returning false lets the Handler's
     * own handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                mProcessingDialog.dismiss();
                mProcessingDialog.setProgress(0);
                videoview.setVideoPath(outputpath);
                videoview.start();
                videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        videoview.start();
                    }
                });
            }
            return false;
        }
    });
}
