/*
 * A full-screen camera screen with three modes: taking a photo, recording a video, and picking
 * media from the gallery. When the preview surface is created, the rear camera is opened and
 * shown. Pressing the record button starts a MediaRecorder and a ticker thread, which posts
 * messages to a main-thread handler that drives the progress bar and the timer. Releasing the
 * button, or reaching 150 ticks, saves the clip and plays it back in a loop; from there it can go
 * to the filter screen. Photos are rotated, written, compressed and returned, and gallery picks
 * are returned through onActivityResult. mCamera, cameraPosition, lightClickNum and the ticker
 * fields are shared across these paths.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quatevo.leen_frame.Widget.view.CustomVideoView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.compress.SiliCompressor;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.NineGridView.Image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//原生摄像头
public class CameraNormalAty extends BaseAty implements SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * Request code for the filter screen; onActivityResult compares against it to tell a filter
     * result apart from a gallery picker result.
     */
    private static final int FILTER = 4283; // 视频滤镜页面的请求码
    private Camera mCamera; // 相机的管理类
    private MediaRecorder mMediaRecorder; // 视频录制的管理类
    private static final String TAG = "CameraAty";
    private boolean isRecording; // 标识录制状态
    /**
     * Volatile because the ticker thread reads it in its loop while the UI thread clears it; after
     * being cleared, the loop ends on its next check, up to one 100 ms sleep later.
     */
    private volatile boolean isRunning; //标识进度条状态
    private SurfaceView mSurfaceView; //显示视频的控件
    private SurfaceHolder mSurfaceHolder; // SurfaceView的控制器
    private int videoWidth; // 摄像头的宽
    /**
     * Margin in pixels at each side of the record button; presses within 200 px of either edge are
     * ignored by onTouch.
     */
    private static final int LISTENER_START = 200; // 手指点击的开始录制时间
    private int videoHeight; // 摄像头的高
    @ViewInject(R.id.progress_video) private ProgressBar mProgressBar; // 进度条
    /**
     * Number of 100 ms ticks since recording began, written by the ticker thread and read by the
     * handler; 10 ticks is about one second.
     */
    private volatile int mProgress; // 进度条进度
    private MyHandler mHandler; //录制进度条线程的消息管理类
    private Thread mProgressThread; // 录制进度条线程
    private Camera.Parameters parameters;//相机属性
    private File mTargetFile;//录制视频保存路径
    private View mStartButton;//开始、停止按钮
    @ViewInject(R.id.tv_timer) private TextView tv_timer;
    @ViewInject(R.id.iv_close_camera) private ImageView iv_close_camera;
    @ViewInject(R.id.iv_switch_camera) private ImageView iv_switch_camera;
    @ViewInject(R.id.iv_takephoto) private ImageView iv_takephoto;
    @ViewInject(R.id.ll_bottom_btns) private LinearLayout ll_bottom_btns;
    @ViewInject(R.id.videoview) private CustomVideoView videoview;
    @ViewInject(R.id.rel_bottom_btn) private LinearLayout rel_bottom_btn;
    @ViewInject(R.id.iv_camera_light) private ImageView iv_camera_light;
    /**
     * Flash mode counter; its value mod 3 selects off (0), on (1) or auto (2), so it starts at
     * off. The flash button and the photo capture both read it.
     */
    private int lightClickNum = 0;
    /**
     * Images handed in by the caller through the "list" extra; replaced by the picker's selection
     * in onActivityResult.
     */
    private List<Image> itemList = new ArrayList<>();
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Set from the intent; when true the video tab is hidden, and cancelling the picker closes the
     * screen instead of returning to photo mode.
     */
    private boolean isContinue = false;
    @ViewInject(R.id.rl_carame_setting) private RelativeLayout rl_carame_setting;
    @ViewInject(R.id.tv_takephoto) private TextView tv_takephoto;
    @ViewInject(R.id.tv_gallery) private TextView tv_gallery;
    @ViewInject(R.id.tv_makevideo) private TextView tv_makevideo;
    @ViewInject(R.id.rl_takephoto) private RelativeLayout rl_takephoto;
    /**
     * Which lens is open: 1 for rear, 0 for front. It sets the direction of changeCamera and the
     * rotation used for both video and photo output.
     */
    private int cameraPosition=1;


    /**
     * Routes clicks from every annotated view: close, flash cycle, lens switch, shutter, done and
     * retake after a recording, and the three mode tabs.
     */
    @Override
    @OnClick({R.id.iv_close_camera, R.id.iv_switch_camera, R.id.iv_takephoto, R.id.img_done,
            R.id.img_again, R.id.tv_gallery, R.id.tv_takephoto, R.id.tv_makevideo, R.id.iv_camera_light})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_camera:
                finish();
                break;
            case R.id.iv_camera_light:
                // 在关、开、自动三种闪光灯模式之间循环切换
                lightClickNum++;
                // Reads the current parameters so that only the flash mode changes. For example,
                // the third click gives 3 % 3 = 0 and turns the flash off again.
                parameters = mCamera.getParameters();
                if (lightClickNum % 3 == 0) {
                    iv_camera_light.setImageResource(R.mipmap.icon_light_off);
                    //相机灯光关
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameters);
                } else if (lightClickNum % 3 == 1) {
                    iv_camera_light.setImageResource(R.mipmap.icon_light_on);
                    //相机灯光开
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    mCamera.setParameters(parameters);
                } else if (lightClickNum % 3 == 2) {
                    iv_camera_light.setImageResource(R.mipmap.icon_light_auto);
                    //相机灯光自动
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    // 设置好参数
                    mCamera.setParameters(parameters);
                }
                break;
            case R.id.iv_switch_camera:
                changeCamera();
                break;
            case R.id.iv_takephoto:
                startTakephoto();
                break;
            case R.id.img_done:
                // mTargetFile is set by startRecord; this case is reached from the bar shown after
                // a clip is saved and played back.
                Bundle bundle = new Bundle();
                bundle.putString("videopath", mTargetFile.getAbsolutePath());
                // The filter screen gets the clip path; its answer comes back in onActivityResult
                // under FILTER.
                startActivityForResult(VideoFilterAty.class, bundle, FILTER);
                break;
            case R.id.img_again:
                // Retake: stops the looping playback and puts the live preview and its controls
                // back.
                ll_bottom_btns.setVisibility(View.VISIBLE);

                ((View) iv_close_camera.getParent()).setVisibility(View.VISIBLE);
                ((View) iv_switch_camera.getParent()).setVisibility(View.VISIBLE);
                videoview.stopPlayback();

                rel_bottom_btn.setVisibility(View.GONE);
                videoview.setVisibility(View.GONE);
                mSurfaceView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_takephoto:
                // Photo mode: shows the flash toggle and the shutter, hides the record button, and
                // highlights this tab.
                rl_carame_setting.setVisibility(View.VISIBLE);
                ((View) iv_camera_light.getParent()).setVisibility(View.VISIBLE);
                ((View) iv_close_camera.getParent()).setVisibility(View.VISIBLE);
                ((View) iv_switch_camera.getParent()).setVisibility(View.VISIBLE);
                mStartButton.setVisibility(View.INVISIBLE);
                rl_takephoto.setVisibility(View.VISIBLE);
                tv_takephoto.setTextColor(getResources().getColor(R.color.camera_select));
                tv_makevideo.setTextColor(getResources().getColor(R.color.camera_unselect));
                tv_gallery.setTextColor(getResources().getColor(R.color.camera_unselect));
                break;
            case R.id.tv_makevideo:
                // Video mode: hides the flash toggle and the shutter, shows the record button, and
                // paints all three tabs white.
                rl_carame_setting.setVisibility(View.VISIBLE);
                ((View) iv_camera_light.getParent()).setVisibility(View.INVISIBLE);
                ((View) iv_close_camera.getParent()).setVisibility(View.VISIBLE);
                ((View) iv_switch_camera.getParent()).setVisibility(View.VISIBLE);
                rl_takephoto.setVisibility(View.INVISIBLE);
                tv_makevideo.setTextColor(Color.WHITE);
                tv_gallery.setTextColor(Color.WHITE);
                tv_takephoto.setTextColor(Color.WHITE);
                mStartButton.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_gallery:

                // Gallery mode hides both capture buttons before the picker is opened.
                rl_takephoto.setVisibility(View.INVISIBLE);
                mStartButton.setVisibility(View.INVISIBLE);
                tv_takephoto.setTextColor(getResources().getColor(R.color.camera_unselect));
                tv_makevideo.setTextColor(getResources().getColor(R.color.camera_unselect));
                tv_gallery.setTextColor(getResources().getColor(R.color.camera_select));

                // Turns the caller's items into picker entries so they show as already selected;
                // the loop stops before the last entry of itemList.
                for (int i = 0; i < itemList.size() - 1; i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(itemList.get(i).getUrl());
                    list.add(media);
                }
                // Opens the picker for one to nine items of any type, with compression on and
                // videos up to 60 seconds; the selection comes back in onActivityResult.
                PictureSelector.create(CameraNormalAty.this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(false)// 是否显示拍照按钮
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .isGif(true)// 是否显示gif图片
                        .selectionMedia(list)// 是否传入已选图片
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .videoMaxSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * 适配Activity全屏
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set right after super.onCreate, before the screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent().hasExtra("isContinue")) {
            isContinue = getIntent().getBooleanExtra("isContinue", false);
        }
        // When continuing an earlier session, the video tab is removed so only photos or gallery
        // picks can be added.
        if ((getIntent().hasExtra("isContinue") && getIntent().getBooleanExtra("isContinue", false))) {
            tv_makevideo.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("list")) {
            // Unchecked cast: the caller must put a serializable List of Image under "list".
            itemList = (List<Image>) getIntent().getSerializableExtra("list");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        {
            // On every resume, for example when returning from the filter screen or the picker,
            // the screen goes back to the live-preview state with playback stopped.
            ll_bottom_btns.setVisibility(View.VISIBLE);
            ((View) iv_close_camera.getParent()).setVisibility(View.VISIBLE);
            ((View) iv_camera_light.getParent()).setVisibility(View.VISIBLE);
            ((View) iv_switch_camera.getParent()).setVisibility(View.VISIBLE);
            videoview.stopPlayback();

            rel_bottom_btn.setVisibility(View.GONE);
            videoview.setVisibility(View.GONE);
            mSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_camera1;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // View and camera setup runs from requestData; initialized is left empty.
        initView();
    }

    private void initView() {
        // A fixed 1920x1080 size is used both for the surface buffers and later as the recording
        // size in startRecord.
        videoWidth = 1920;
        videoHeight = 1080;
        mSurfaceView = findViewById(R.id.main_surface_view);
        mSurfaceHolder = mSurfaceView.getHolder();
        // 设置固定大小
        mSurfaceHolder.setFixedSize(videoWidth, videoHeight);
        // 设置类型
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 设置回调
        mSurfaceHolder.addCallback(this);

        // 获取拍摄按钮
        mStartButton = findViewById(R.id.main_press_control);
        // The record button uses touch rather than click, so that press and release can start and
        // stop recording separately.
        mStartButton.setOnTouchListener(this);
        mHandler = new MyHandler(this);
        // The recorder is created here; startPreView creates a new one if surfaceDestroyed has
        // released it.
        mMediaRecorder = new MediaRecorder();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        // Any exception from opening the camera, such as a missing permission, shows a toast, sets
        // result code 2354 and closes the screen.
        try {
            startPreView(holder);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请前往设置添加相机权限！");
            setResult(2354);
            finish();
        }
    }

    private void startPreView(SurfaceHolder holder) {
        Log.d(TAG, "startPreView: ");
        // 默认启动后置
        if (mCamera == null) {
            // Opens camera index 0 only when none is open, and marks the position as rear.
            mCamera = Camera.open(0);
            cameraPosition=1;
        }

        // Recreates the recorder after surfaceDestroyed released it, so that recording works after
        // the surface comes back.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        if (mCamera != null) {
            // Rotates the preview 90 degrees for portrait display.
            mCamera.setDisplayOrientation(90);
            try {
                // 通过surfaceview显示取景画面
                mCamera.setPreviewDisplay(holder);
                parameters = mCamera.getParameters();
                //1连续对焦
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous-video focus is chosen only if a supported mode contains that text;
                // otherwise the device default focus mode is kept.
                if (focusModes != null) {
                    for (String mode : focusModes) {
                        if (mode.contains("continuous-video")) {
                            parameters.setFocusMode("continuous-video");
                        }
                    }
                }
                // 设置闪光灯状态
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                // 告诉相机 设置的参数 （这一步很关键， 如果事先相机不支持 设置的参数   会出异常  自行百度）
                mCamera.setParameters(parameters);
                // An IOException from setPreviewDisplay skips the parameters and the preview
                // start; other exceptions reach surfaceCreated, which closes the screen.
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the new holder is stored; the preview is not restarted when the surface size
        // changes.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera and the recorder when the surface goes away and sets both to null,
        // so that startPreView opens fresh ones on the next surfaceCreated.
        if (mCamera != null) {
            Log.d(TAG, "surfaceDestroyed: ");
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mMediaRecorder != null) {
            // 释放资源
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    // 开始录制
    private void startRecord() {

        // Does nothing if the recorder was released, and returns silently if external storage is
        // not mounted; in both cases isRecording stays false.
        if (mMediaRecorder != null) {
            // 判断SD卡是否正常挂载
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return;
            }
            try {
                // The camera must be unlocked before MediaRecorder.setCamera. The setter order
                // follows the MediaRecorder state rules: sources first, then output format, then
                // size and encoders, then output file, then prepare.
                mCamera.setDisplayOrientation(90);
                // 将相机设置为未被锁定，已能够录制
                mCamera.unlock();
                mMediaRecorder.setCamera(mCamera);
                // 设置视频输入的源
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // 设置音频输入的源
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 设置封装格式
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // 设置录制尺寸
                mMediaRecorder.setVideoSize(videoWidth, videoHeight);
                // 设置帧速率
                mMediaRecorder.setVideoFrameRate(30);
                // 设置视频编码
                mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
                // 设置音频编码
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // 视频码率，也可以不设
                mMediaRecorder.setVideoEncodingBitRate(10 * 1024 * 1024);
                // 输出文件
                File file = new File(Environment.getExternalStorageDirectory() + "/Elrenix/");
                //noinspection ResultOfMethodCallIgnored
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name comes from the current thread's running time in milliseconds, for
                // example 12345.mp4.
                mTargetFile = new File(file, SystemClock.currentThreadTimeMillis() + ".mp4");
                mMediaRecorder.setOutputFile(mTargetFile.getAbsolutePath());
                // The recorder draws into the same surface as the preview, so the picture stays on
                // screen while recording.
                mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
                // 文件录制的方向，这里为竖向
                if (cameraPosition == 0) {
                    mMediaRecorder.setOrientationHint(270);
                } else {
                    mMediaRecorder.setOrientationHint(90);
                }
                // 准备、开始
                mMediaRecorder.prepare();
                // If any step throws, the error is printed and isRecording stays false, which
                // makes stopRecordSave skip the recorder.
                mMediaRecorder.start();

                // 状态  开始
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // 停止录制并保存视频
    private void stopRecordSave() {
        // Acts only while recording: it stops the ticker, resets the timer, stops the recorder,
        // hides the preview and plays the new file.
        if (isRecording) {
            // 停止线程
            isRunning = false;
            tv_timer.setText("00:00");

            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
            }

            isRecording = false;
            mSurfaceView.setVisibility(View.GONE);
            initViewVideo(mTargetFile.getAbsolutePath());
        }
    }

    private void initViewVideo(String videoPath) {
        // Hides the mode bar and shows the done and retake bar; the completion listener restarts
        // playback, so the clip loops until done, retake or onStop.
        ll_bottom_btns.setVisibility(View.INVISIBLE);
        rel_bottom_btn.setVisibility(View.VISIBLE);
        videoview.setVisibility(View.VISIBLE);
        videoview.setVideoPath(videoPath);
        videoview.start();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoview.start();
            }
        });
    }

    // 停止录制并不保视频
    private void stopRecordUnSave() {
        if (isRecording) {
            // 停止线程
            isRunning = false;

            mMediaRecorder.stop();
            isRecording = false;
            if (mTargetFile.exists()) {
                mTargetFile.delete();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Handles only the record button; the x coordinate is checked against a band that excludes
        // LISTENER_START pixels at each edge.
        int action = event.getAction();
        float y = event.getY(); // 获取事件发生的位置
        float x = event.getX(); // 获取事件发生的位置
        int h_button = v.getWidth();
        // For a button 1080 px wide the band is 200 < x < 880; presses outside it start nothing.
        int startMaxX = h_button - LISTENER_START;
        switch (v.getId()) {
            case R.id.main_press_control:
                // A press inside the band starts recording and the ticker, and returns true so
                // that the view keeps getting this gesture, including the release.
                if (action == MotionEvent.ACTION_DOWN) {
                    // 按下操作x在LISTENER_START与startMaxX之间
                    if (x > LISTENER_START && x < startMaxX) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        Toast.makeText(this, "开始录制", Toast.LENGTH_SHORT).show();
                        // 开始录制
                        startRecord();

                        ll_bottom_btns.setVisibility(View.INVISIBLE);

                        ((View) iv_close_camera.getParent()).setVisibility(View.GONE);
                        ((View) iv_switch_camera.getParent()).setVisibility(View.GONE);
                        mProgress = 0;
                        isRunning = true;
                        // The ticker adds one to mProgress every 100 ms and posts message 0 to
                        // mHandler, which updates the UI on the main thread.
                        mProgressThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // 每100毫秒更新一次进度
                                    while (isRunning) {
                                        mProgress++;
                                        mHandler.obtainMessage(0).sendToTarget();
                                        sleep(100);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        mProgressThread.start();
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Only a release inside the band is handled; a release outside it does nothing
                    // here.
                    if (x > LISTENER_START && x < startMaxX) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        // Fewer than 10 ticks is under about one second; for example, 7 ticks
                        // shows a toast, stops the ticker and closes the screen without saving.
                        if (mProgress < 10) {//limit the min record time
                            showToast("录制时间太短");
                            isRunning = false;
                            finish();
                        } else {
                            if (mMediaRecorder != null) {
                                stopRecordSave();
                            }
                        }
                    }
                }
                // Returning false for other events leaves them to the view's default handling.
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void onStop() {
        // Stops the looping playback when the screen is no longer visible.
        videoview.stopPlayback();
        super.onStop();
    }

    /**
     * 处理数据、ui
     */
    private class MyHandler extends Handler {

        /**
         * Holds a weak reference and a strong field to the screen; handleMessage reads the outer
         * fields directly.
         */
        private WeakReference<CameraNormalAty> mReference;
        private CameraNormalAty mActivity;

        public MyHandler(CameraNormalAty activity) {
            mReference = new WeakReference<>(activity);
            mActivity = mReference.get();
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The bar gets the raw tick count. The timer shows ticks / 10 as seconds: 57 ticks
                // gives "00:05" and 230 ticks gives "00:23". From 600 ticks on, the text is no
                // longer updated.
                mProgressBar.setProgress(mProgress);
                int progress = mProgress / 10;
                if (progress < 10) {
                    tv_timer.setText("00:0" + mProgress / 10);
                } else if (progress >= 10 && progress < 60) {
                    tv_timer.setText("00:" + mProgress / 10);
                }
                // When the bar reports 150, that is about 15 seconds at 100 ms a tick, so
                // recording stops and the clip is saved.
                if (mProgressBar.getProgress() == 150) {
                    stopRecordSave();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a filter result, a returned "filterpath" is passed on as "videoPath" with result
        // code 4286; the screen closes either way.
        if (requestCode == FILTER) {
            if (data != null && data.hasExtra("filterpath")) {
                String videoPath = data.getStringExtra("filterpath");
                Intent intent = new Intent();
                intent.putExtra("videoPath", videoPath);
                setResult(4286, intent);
            }
            finish();
        } else {
            // Any other request that has data is handled as a picker result: itemList is rebuilt
            // from the compressed paths at 640x640, and the selection is returned with code 101.
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                itemList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    String imageuri = selectList.get(i).getCompressPath();//压缩图路径
                    itemList.add(new Image(imageuri, 640, 640));
                }
                Intent intent = new Intent();
                intent.putExtra("itemList", (Serializable) selectList);
                setResult(101, intent);
                finish();
            } else {
                // No data means the picker was cancelled: a continuing session closes, otherwise
                // the screen goes back to photo mode.
                if (isContinue) {
                    finish();
                } else {
                    rl_carame_setting.setVisibility(View.VISIBLE);
                    ((View) iv_close_camera.getParent()).setVisibility(View.VISIBLE);
                    ((View) iv_switch_camera.getParent()).setVisibility(View.VISIBLE);
                    ((View) iv_camera_light.getParent()).setVisibility(View.VISIBLE);
                    mStartButton.setVisibility(View.INVISIBLE);
                    rl_takephoto.setVisibility(View.VISIBLE);
                    tv_takephoto.setTextColor(getResources().getColor(R.color.camera_select));
                    tv_makevideo.setTextColor(getResources().getColor(R.color.camera_unselect));
                    tv_gallery.setTextColor(getResources().getColor(R.color.camera_unselect));
                }
            }
        }
    }


    /**
     * Searches the cameras for the first one facing the other way, closes the current one, opens
     * the found one and attaches it to the same surface. If none is found, nothing changes.
     */
    public void changeCamera() {
        //获取摄像头个数
        int cameraCount = 0;
        // One CameraInfo object is reused and filled for each index in turn.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);

            if (cameraPosition == 1) {
                //现在是后置，变更为前置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//代表摄像头的方位，CAMERA_FACING_FRONT前置      CAMERA_FACING_BACK后置
                    mCamera.stopPreview();//停掉原来摄像头的预览
                    mCamera.release();//释放资源
                    mCamera = null;//取消原来摄像头
                    mCamera = Camera.open(i);//打开当前选中的摄像头
                    mCamera.setDisplayOrientation(90);//设置预览方向
                    try {
                        mCamera.setPreviewDisplay(mSurfaceHolder);//通过surfaceview显示取景画面
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();//开始预览
                    cameraPosition = 0;
                    break;
                }
            } else {
                //现在是前置， 变更为后置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {//代表摄像头的方位，CAMERA_FACING_FRONT前置      CAMERA_FACING_BACK后置
                    mCamera.stopPreview();//停掉原来摄像头的预览
                    mCamera.release();//释放资源
                    mCamera = null;//取消原来摄像头
                    mCamera = Camera.open(i);//打开当前选中的摄像头
                    mCamera.setDisplayOrientation(90);//设置预览方向
                    try {
                        mCamera.setPreviewDisplay(mSurfaceHolder);//通过surfaceview显示取景画面
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();//开始预览
                    cameraPosition = 1;
                    break;
                }
            }
        }
    }

    /**
     * 拍照
     */
    private void startTakephoto() {
        // Builds a local parameter set: JPEG format, a 480x720 preview size, auto focus, and a
        // flash mode chosen by lightClickNum.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setPreviewSize(480, 720);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Uses the same mod-3 rule as the flash button: 0 is off, 1 is on, 2 is auto.
        if (lightClickNum % 3 == 0) {
            //相机灯光关
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else if (lightClickNum % 3 == 1) {
            //相机灯光开
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else if (lightClickNum % 3 == 2) {
            //相机灯光自动
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }
        // Only the JPEG callback is given; its bytes are passed to dealWithCameraData on the
        // callback.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                dealWithCameraData(data);
            }
        });
    }

    /**
     * Decodes the shot, rotates it 270 degrees for the front lens or 90 for the rear, re-encodes
     * it and writes it to a file. It then compresses that file into the imageCompress folder,
     * returns the compressed path with result code 102 and closes; on an exception the error is
     * printed and the screen stays open.
     */
    private void dealWithCameraData(byte[] data) {
        Bitmap bmp = Bytes2Bimap(data);
        Matrix matrix = new Matrix();
        if (cameraPosition == 0) {
            matrix.setRotate(270);
        }else{
            matrix.setRotate(90);
        }//图片旋转
        // With rotation, a 4000x3000 landscape frame becomes 3000x4000; the final true applies
        // filtering while transforming.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        data = Bitmap2Bytes(bmp); // 重新写入byte[]
        String path = "/sdcard/elrenix/";
        new File(path).mkdirs();
        // The file name is the wall-clock time in milliseconds.
        String filepath = path + System.currentTimeMillis() + ".jpg";
        File file = new File(filepath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filepath);

            outputStream.write(data); // 写入sd卡中
            outputStream.close(); // 关闭输出流
            File targetDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Elrenix/imageCompress");
            SiliCompressor compressor = new SiliCompressor(this);
            String compressPath = compressor.compressImage("file:///" + filepath, targetDir);
            Intent intent = new Intent();
            intent.putExtra("takephoto", compressPath);
            setResult(102, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty array; otherwise BitmapFactory decodes it and returns null if the
     * bytes cannot be decoded.
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
