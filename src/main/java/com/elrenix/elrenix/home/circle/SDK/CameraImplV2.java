/*
 * Wraps the Tencent short-video SDK's recorder and editor behind one shared instance covering
 * capture, editing and export. Recording goes through the TXUGCRecord singleton: initVideoRecorder
 * starts a camera preview, then startRecord, pause/resume and stopRecord drive the mRecordInited,
 * mRecording and mPause flags, which the pause and resume methods check before calling the SDK.
 * Editing state lives in the TCVideoEditerWrapper singleton: initTXVideoEditer or
 * initTXVideoEditerBitmap installs a new TXVideoEditer, video info and VideoBundleParam, then
 * opens CameraVideoEditAty. initWithPreview, BGM changes, playback and generateVideo all act on
 * that installed editor, and releaseAll tears down both sides.
 */
package com.elrenix.elrenix.home.circle.SDK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.circle.CameraVideoEditAty;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.Util;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 腾讯云短视频SDK接口集成类
 **/
public class CameraImplV2 {
    /**
     * Fixed output file for generateVideo; every export from the shared editor targets this same
     * path.
     */
    private final String VIDEO_PATH = MainApplication.APP_PATH + "videoCompress/edit.mp4";

    /**
     * Set from the result of startCameraSimplePreview and cleared by stopRecordPreview and
     * releaseAll; within this class it is only reported through isRecordInited.
     */
    private boolean mRecordInited = false;
    /**
     * True only after startRecord got a zero return; pauseResumeRecorder, onPauseRecorder and
     * onResumeRecorder do nothing while it is false.
     */
    private boolean mRecording = false;
    /**
     * Flipped by pauseResumeRecorder, forced by resetPauseStatus and cleared by releaseAll.
     */
    private boolean mPause = false;

    // 视频最大时间
    private int maxVideoTime = 60 * 1000;

    /**
     * Eagerly created single instance, so all callers share the recorder flags and the editor stop
     * flag below.
     */
    private static CameraImplV2 instance = new CameraImplV2();

    public static CameraImplV2 getInstance() {
        return instance;
    }

    /**
     * Set by onStopEditer and cleared by onResumeEditer; within this class it is only logged.
     */
    private boolean isEditerStop = false;

    private void checkRecordFilePath() {
        File file = new File(VIDEO_PATH);

        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Value is in milliseconds and is read only when initVideoRecorder builds its config, so it
     * must be set before that call to take effect.
     */
    public void setMaxVideoTime(int maxVideoTime) {
        this.maxVideoTime = maxVideoTime;
    }

    public int getMaxVideoTime() {
        return maxVideoTime;
    }

    /**
     * Attaches the listener and starts the camera preview on the shared TXUGCRecord; maxDuration
     * is copied from maxVideoTime at this moment, and a zero result marks the recorder as
     * initialised.
     */
    public void initVideoRecorder(TXRecordCommon.ITXVideoRecordListener videoEvent, TXCloudVideoView view) {
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.setVideoRecordListener(videoEvent);

        TXRecordCommon.TXUGCSimpleConfig param = new TXRecordCommon.TXUGCSimpleConfig();
        //配置参数
        param.videoQuality = 2;
        param.isFront = true; //前置摄像头
        param.minDuration = 2 * 1000; //最小录制时间
        param.maxDuration = maxVideoTime; //最大录制时间
        param.touchFocus = false; //自动对焦

        //开启录制预览
        int result = shortVideo.startCameraSimplePreview(param, view);
        mRecordInited = result == 0;

        L.e("startCameraSimplePreview" + result);
    }

    /**
     * Returns the same SDK recorder singleton that every method here uses, obtained with the
     * application context.
     */
    public TXUGCRecord getTXUGCRecord() {
        return TXUGCRecord.getInstance(MainApplication.getApplication());
    }

    public boolean switchCamera(boolean frontCamera) {
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        return shortVideo.switchCamera(frontCamera);
    }

    public boolean toggleTorch(boolean on) {
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        return shortVideo.toggleTorch(on);
    }

    /**
     * The picture is delivered to the given listener, not returned.
     */
    public void takePhoto(TXRecordCommon.ITXSnapshotListener event) {
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.snapshot(event);
    }

    /**
     * Any non-zero SDK result leaves mRecording false; only -5 gets a toast, so other failures
     * reach the caller solely through the false return value, which is the new mRecording.
     */
    public boolean startRecord() {
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        int result = shortVideo.startRecord();
        if (result != 0) {
            // -5: licence 校验失败
            if (result == -5) {
                ToastUtils.showToast(MainApplication.getApplication(), "licence 验证失败");
            }
            mRecording = false;
        } else {
            mRecording = true;
        }
        return mRecording;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public boolean isRecordInited() {
        return mRecordInited;
    }

    /**
     * The flag is cleared before the SDK call so pause and resume requests stop acting at once;
     * mPause is left unchanged.
     */
    public void stopRecord() {
        mRecording = false;
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.stopRecord();
    }

    public void startEditByPath(VideoBundleParam param) {
        initTXVideoEditer(param);
    }

    public void startEditByBitmap(VideoBundleParam param) {
        initTXVideoEditerBitmap(param);
    }

    /**
     * Stops playback, stores the track in the wrapper's bundle, loads it into the editor looped
     * with video and music both at full volume, then restarts playback over the current cut. Both
     * branches below anchor the music at the bundle's cut start, so a clip cut at 3000 ms starts
     * its music at 3000 ms and an uncut clip at 0. The log line reads the wrapper's video info,
     * which must already be set.
     */
    public void addBGM(String path, String bgmName, String bgmId) {
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        if (wrapper == null || wrapper.getEditer() == null) {
            L.e("please set Editer");
            return;
        }
        wrapper.getEditer().stopPlay();

        VideoBundleParam bundleParam = wrapper.getBundleParam();
        bundleParam.setBgmName(bgmName);
        bundleParam.setBgmPath(path);
        bundleParam.setBgmId(bgmId);

        wrapper.setBundleParam(bundleParam);

        // The SDK return code is only logged.
        int bgm = wrapper.getEditer().setBGM(path);
        wrapper.getEditer().setBGMLoop(true);
        if (wrapper.getBundleParam().getCutterStartTime() != 0) {
            wrapper.getEditer().setBGMAtVideoTime(wrapper.getBundleParam().getCutterStartTime());
        } else {
            wrapper.getEditer().setBGMAtVideoTime(0L);
        }
        wrapper.getEditer().setVideoVolume(1f);
        wrapper.getEditer().setBGMVolume(1f);

        L.e("setBGM" + bgm + "-" + wrapper.getTXVideoInfo().duration + "-" + wrapper.getCutterStartTime() + "-" + wrapper.getCutterEndTime());
        toPlayEditer(wrapper);
    }


    /**
     * Mirrors addBGM with empty strings: clears the bundle's music fields and passes an empty path
     * to the editor; playback restarts only when bToPlay is true.
     */
    public void removeBGM(boolean bToPlay) {
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        if (wrapper == null || wrapper.getEditer() == null) {
            L.e("please set Editer");
            return;
        }
        wrapper.getEditer().stopPlay();

        VideoBundleParam bundleParam = wrapper.getBundleParam();
        bundleParam.setBgmName("");
        bundleParam.setBgmPath("");
        bundleParam.setBgmId("");

        wrapper.setBundleParam(bundleParam);

        int bgm = wrapper.getEditer().setBGM("");
        wrapper.getEditer().setBGMLoop(true);
        wrapper.getEditer().setBGMAtVideoTime(0L);
        wrapper.getEditer().setVideoVolume(1f);
        wrapper.getEditer().setBGMVolume(1f);

        L.e("setBGM" + bgm + "-" + wrapper.getTXVideoInfo().duration + "-" + wrapper.getCutterStartTime() + "-" + wrapper.getCutterEndTime());
        if (bToPlay) {
            toPlayEditer(wrapper);
        }
    }

    /**
     * 开始播放
     */

    private void toPlayEditer(TCVideoEditerWrapper wrapper) {
        // Chooses the play window in three cases. No wrapper cut and a bundle cut of 0/0 plays the
        // whole file; no wrapper cut but a bundle cut of 2000–7000 ms plays 2000–7000 with a music
        // window of 0–5000; otherwise the wrapper's cut plays and the music window spans the full
        // video duration.
        if (wrapper.geCutterDuration() == 0) {
            if (wrapper.getBundleParam().getCutterStartTime() == 0 && wrapper.getBundleParam().getCutterEndTime() == 0) {
                wrapper.getEditer().setBGMStartTime(0, wrapper.getTXVideoInfo().duration);
                wrapper.getEditer().startPlayFromTime(0, wrapper.getTXVideoInfo().duration);
            } else {
                wrapper.getEditer().setBGMStartTime(0, wrapper.getBundleParam().getCutterEndTime() - wrapper.getBundleParam().getCutterStartTime());
                wrapper.getEditer().startPlayFromTime(wrapper.getBundleParam().getCutterStartTime(), wrapper.getBundleParam().getCutterEndTime());
            }
        } else {
            wrapper.getEditer().setBGMStartTime(0, wrapper.getTXVideoInfo().duration);
            wrapper.getEditer().startPlayFromTime(wrapper.getCutterStartTime(), wrapper.getCutterEndTime());
        }
    }

    /**
     * 生成编辑后的视频
     */
    public String generateVideo(final TXVideoEditer.TXVideoGenerateListener txVideoGenerateListener) {
        // Needs an editor already installed in the wrapper; playback is stopped before the export
        // starts.
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        TXVideoEditer mTXVideoEditer = wrapper.getEditer();
        wrapper.getEditer().stopPlay();

        // A bundle cut of 0/0 means "no cut", so the whole source is generated.
        if (wrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO) &&
                (wrapper.getBundleParam().getCutterStartTime() != 0 || wrapper.getBundleParam().getCutterEndTime() != 0)) {
            mTXVideoEditer.setCutFromTime(wrapper.getBundleParam().getCutterStartTime(), wrapper.getBundleParam().getCutterEndTime());//裁剪
        }
        // The caller's listener gets completion only on success; on failure the SDK message is
        // toasted and no completion callback is forwarded.
        mTXVideoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                if (txVideoGenerateListener != null)
                    txVideoGenerateListener.onGenerateProgress(progress);
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    if (txVideoGenerateListener != null)
                        txVideoGenerateListener.onGenerateComplete(result);
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), result.descMsg);
                }
            }
        });


        // Always exports with the 720p compression preset to VIDEO_PATH and returns that path at
        // once; the file is usable only after onGenerateComplete reports success.
        mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, VIDEO_PATH);
        return VIDEO_PATH;
    }

    /**
     * 视频压缩
     *
     * @param type         见TXVideoEditConstants.VIDEO_COMPRESSED_OLD_1080
     * @param videoPth     源文件地址
     * @param releasePath  压缩后对应地址
     * @param txVideoGenerateListener
     * @return 始终为 null
     */
    public String compressVideo(int type, String videoPth, String releasePath, final TXVideoEditer.TXVideoGenerateListener txVideoGenerateListener){
        // Uses its own separate editor rather than the wrapper's, so the editing session is not
        // touched; that editor is released in onGenerateComplete whatever the result.
        TXVideoEditer mTXVideoEditer = new TXVideoEditer(MainApplication.getApplication());
        mTXVideoEditer.setVideoPath(videoPth);
        mTXVideoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                if (txVideoGenerateListener != null)
                    txVideoGenerateListener.onGenerateProgress(progress);
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    if (txVideoGenerateListener != null)
                        txVideoGenerateListener.onGenerateComplete(result);
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), result.descMsg);
                }
                mTXVideoEditer.release();
            }
        });
        mTXVideoEditer.generateVideo(type, releasePath);
        return null;
    }


    // ------------------ 录制事件 ------------------

    public boolean isPause() {
        return mPause;
    }

    /**
     * Ignored unless recording; flips mPause first, then pauses when it became true and resumes
     * when it became false.
     */
    public void pauseResumeRecorder() {
        if (!mRecording) return;
        mPause = !mPause;
        if (mPause) {
            onPauseRecorder();
        } else {
            onResumeRecorder();
        }
    }

    /**
     * Sets the flag only, with no SDK call, so it must be kept in step with the recorder's real
     * state by the caller.
     */
    public void resetPauseStatus(boolean value) {
        mPause = value;
    }

    /**
     * Does not update mPause, so a direct call leaves pauseResumeRecorder's next toggle based on
     * the old flag value.
     */
    public void onPauseRecorder() {
        if (!mRecording) return;
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.pauseRecord();
    }

    /**
     * Does nothing when no editor is installed.
     */
    public void onPauseEditer() {
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        if (wrapper == null || wrapper.getEditer() == null) {
            return;
        }
        wrapper.getEditer().pausePlay();
    }

    /**
     * Unlike a pause, a stop is remembered in isEditerStop.
     */
    public void onStopEditer() {
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        if (wrapper == null || wrapper.getEditer() == null) {
            return;
        }
        isEditerStop = true;
        wrapper.getEditer().stopPlay();
    }

    public void onResumeRecorder() {
        if (!mRecording) return;
        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.resumeRecord();
    }

    /**
     * Calls resumePlay whether the last action was a pause or a stop; the stop flag is only
     * logged, then cleared.
     */
    public void onResumeEditer() {
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        if (wrapper == null || wrapper.getEditer() == null) {
            return;
        }
        L.e("isEditerStop" + isEditerStop);
        wrapper.getEditer().resumePlay();
        isEditerStop = false;
    }

    /**
     * Stops the preview and any recording on the SDK but clears only the init flag, leaving
     * mRecording and mPause as they are.
     */
    public void stopRecordPreview() {
        mRecordInited = false;

        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.stopCameraPreview();
        shortVideo.stopRecord();
    }

    /**
     * Resets all three recorder flags, stops the preview, drops the listener, deletes recorded
     * parts and releases the SDK recorder, then clears the editor and bundle. Without an installed
     * editor only the bundle parameters are released and clear() is skipped.
     */
    public void releaseAll() {
        mRecordInited = false;
        mRecording = false;
        mPause = false;

        TXUGCRecord shortVideo = TXUGCRecord.getInstance(MainApplication.getApplication());
        shortVideo.stopCameraPreview();
        shortVideo.setVideoRecordListener(null);
        shortVideo.getPartsManager().deleteAllParts();
        shortVideo.release();

        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        if (wrapper == null || wrapper.getEditer() == null) {
            L.e("" + (wrapper != null) + (wrapper != null && wrapper.getEditer() != null));
            if (wrapper != null) {
                wrapper.releaseParam();
            }
            return;
        }

        wrapper.clear();
        wrapper.releaseParam();
    }

    // ------------------ 截取事件 ------------------

    public void initWithPreview(FrameLayout layout) {
        // Default overload that starts playback right after the preview is attached.
        initWithPreview(layout, true);
    }

    /**
     * Binds the editor's preview to the layout, then sets the wrapper's cut: the full duration
     * when no cut exists yet, overridden by a non-zero bundle cut. For a 10 000 ms video a bundle
     * cut of 0/0 gives 0–10 000, while 1000–4000 gives 1000–4000. The editor and video info must
     * already be set.
     */
    public void initWithPreview(FrameLayout layout, boolean bToPlayEditer) {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.renderMode = 2;
        param.videoView = layout;
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.getEditer().initWithPreview(param);

        //视频裁剪时间初始化
        if (wrapper.geCutterDuration() == 0) {
                wrapper.setCutterStartTime(0, wrapper.getTXVideoInfo().duration);
        }

        if (wrapper.getBundleParam().getCutterStartTime() != 0 || wrapper.getBundleParam().getCutterEndTime() != 0) {
            wrapper.setCutterStartTime(wrapper.getBundleParam().getCutterStartTime(), wrapper.getBundleParam().getCutterEndTime());
        }
        //本地开始播放
        if (bToPlayEditer) {
            toPlayEditer(wrapper);
        }
    }


    // ------------------ 合成录制事件 ------------------

    /**
     * 初始化编辑
     */
    public void initTXVideoEditer2(VideoBundleParam param) {
        // Uses clearEditer rather than clear, and neither stores param in the wrapper, loads video
        // info nor opens the edit page; a BGM path in param is reapplied through addBGM, which
        // writes into the wrapper's current bundle.
        String videoPath = param.getPath();
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.clearEditer();

        TXVideoEditer editer = new TXVideoEditer(MainApplication.getApplication());
        // The result of setVideoPath is only logged; the editor is installed even when it is
        // non-zero.
        int result = editer.setVideoPath(videoPath);

        L.e("短视频编辑初始化结果" + result);
        wrapper.setEditer(editer);

        if (!TextUtils.isEmpty(param.getBgmPath())) {
            addBGM(param.getBgmPath(), param.getBgmName(), param.getBgmId());
        }
    }

    /**
     * Resets the wrapper, installs a new editor for param's path and stores param, then hands off
     * to a background load; the edit page opens only after that load finds video info.
     */
    public void initTXVideoEditer(VideoBundleParam param) {
        String videoPath = param.getPath();

        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.clear();

        TXVideoEditer editer = new TXVideoEditer(MainApplication.getApplication());
        int result = editer.setVideoPath(videoPath);

        L.e("短视频编辑初始化结果" + result);
        wrapper.setEditer(editer);

        wrapper.setBundleParam(param);
        asyncLoadVideoInfo(param);
    }

    private void asyncLoadVideoInfo(final VideoBundleParam params) {

        // File info is read off the main thread and the page is opened back on it through the
        // main-thread handler; when the reader returns null the page is never shown.
        new Thread() {
            @Override
            public void run() {
                super.run();

                TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(params.getPath());
                if (videoInfo == null) {
                    L.e("videoInfo == null");
                    return;
                }

                TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
                wrapper.setTXVideoInfo(videoInfo);
                // For gallery videos a missing or "0" duration is filled from the file's duration,
                // formatted by Util.timeStampToMSDate2, and param is stored again so the wrapper
                // holds the filled value.
                if (params.getSourceType().equals(VideoBundleParam.VIDEO) && params.getFromType().equals(VideoBundleParam.FromGallery)) {
                    if (TextUtils.isEmpty(params.getDuration()) || "0".equals(params.getDuration())) {
                        params.setDuration(Util.timeStampToMSDate2((int) videoInfo.duration));
                    }
                    wrapper.setBundleParam(params);
                }

                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showEditPage(params);
                    }
                });
            }
        }.start();
    }

    /**
     * Opens the edit page straight after building the picture editor, since the bitmap path has no
     * background load.
     */
    public void initTXVideoEditerBitmap(VideoBundleParam param) {
        initTXVideoEditerBitmapNotJump(param);
        showEditPage(param);
    }

    public void initTXVideoEditerBitmapNotJump(VideoBundleParam param) {
        // A single picture is padded to four by appending three mutable copies to the caller's own
        // list; lists of two or more are passed as given.
        if (param.getListBitmap().size() == 1) {
            param.getListBitmap().add(param.getListBitmap().get(0).copy(Bitmap.Config.ARGB_8888, true));
            param.getListBitmap().add(param.getListBitmap().get(0).copy(Bitmap.Config.ARGB_8888, true));
            param.getListBitmap().add(param.getListBitmap().get(0).copy(Bitmap.Config.ARGB_8888, true));
        }

        TXVideoEditer editer = new TXVideoEditer(MainApplication.getApplication());
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.clear();
        wrapper.setEditer(editer);

        int width = 720;
        int height = 1280;
        int fps = 20;
        // Pictures are played at 20 fps; a -1 result returns after the editor is installed but
        // before video info and bundle are stored.
        int result = editer.setPictureList(param.getListBitmap(), fps);

        if (result == -1) {
            L.e("短视频编辑初始化失败");
            return;
        }
        // 设置图片转场效果，返回生成视频的时长
        long duration = editer.setPictureTransition(6);

        // Video info is built by hand: duration from the transition call, a fixed 720x1280 size
        // and the first picture as cover.
        TXVideoEditConstants.TXVideoInfo txVideoInfo = new TXVideoEditConstants.TXVideoInfo();
        txVideoInfo.duration = duration;
        txVideoInfo.width = width;
        txVideoInfo.height = height;
        txVideoInfo.coverImage = param.getListBitmap().get(0);
        wrapper.setTXVideoInfo(txVideoInfo);
        wrapper.setBundleParam(param);
    }

    /**
     * Ignores param. When the edit screen is already on top it is started with CLEAR_TOP and
     * SINGLE_TOP so the existing instance is reused instead of a second one being stacked.
     */
    public void showEditPage(VideoBundleParam param) {
        if (AppManager.getInstance().getTopActivity() instanceof CameraVideoEditAty) {
            IntentUtils.execIntentActivity(AppManager.getInstance().getTopActivity(), CameraVideoEditAty.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            IntentUtils.execIntentActivity(AppManager.getInstance().getTopActivity(), CameraVideoEditAty.class, null);
        }
    }

    /**
     * Decodes each path at a sampled size aiming at 720x1280, returning them in the order of
     * params, and also hands each bitmap to the wrapper through addThumbnailBitmap with a first
     * argument of 0.
     */
    public ArrayList<Bitmap> decodeFileToBitmap(List<String> params) {
        ArrayList<Bitmap> result = new ArrayList<Bitmap>();
        for (int i = 0; i < params.size(); i++) {
            Bitmap bitmap = TCEditerUtil.decodeSampledBitmapFromFile(params.get(i), 720, 1280);
            result.add(bitmap);
            TCVideoEditerWrapper.getInstance().addThumbnailBitmap(0, bitmap);
        }

        return result;
    }

    /**
     * Mutable description of one editing session: source, origin, display mode, cut range and
     * chosen music. A cut of 0/0 is treated throughout as no cut.
     */
    public static class VideoBundleParam {
        /**
         * Values for sourceType; generateVideo and asyncLoadVideoInfo call equals on sourceType,
         * so it must be non-null when they run.
         */
        public static final String PIC = "1";
        public static final String VIDEO = "2";

        /**
         * Values for fromType; within this class only FromGallery changes behaviour, triggering
         * the duration fill in asyncLoadVideoInfo.
         */
        public static final String FromGallery = "1";//单图或者选择相册视频
        public static final String FromRecorder = "2";//短视频
        public static final String FromPublish = "3";
        public static final String ModeShow = "1";//默认展示
        public static final String ModeEdit = "2";//编辑展示
        public static final String ModeShowFinal = "3";//最后展示

        private ArrayList<Bitmap> listBitmap;
        private ArrayList<String> listPath;
        private String path;
        private String fromType;
        private String sourceType;//资源类型
        private String duration;//视频时长
        private String showMode;//展示模式(默认、编辑)

        /**
         * Milliseconds; applied as a cut on export only for VIDEO sources.
         */
        private long cutterStartTime =0;
        private long cutterEndTime =0;
        /**
         * Empty strings, as written by removeBGM, mean no music; initTXVideoEditer2 skips music
         * when the path is null or empty.
         */
        private String bgmPath;
        private String bgmName;
        private String bgmId;

        public ArrayList<Bitmap> getListBitmap() {
            return listBitmap;
        }

        public void setListBitmap(ArrayList<Bitmap> listBitmap) {
            this.listBitmap = listBitmap;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFromType() {
            return fromType;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public ArrayList<String> getListPath() {
            return listPath;
        }

        public void setListPath(ArrayList<String> listPath) {
            this.listPath = listPath;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getShowMode() {
            return showMode;
        }

        public void setShowMode(String showMode) {
            this.showMode = showMode;
        }

        public long getCutterStartTime() {
            return cutterStartTime;
        }

        public void setCutterStartTime(long cutterStartTime) {
            this.cutterStartTime = cutterStartTime;
        }

        public long getCutterEndTime() {
            return cutterEndTime;
        }

        public void setCutterEndTime(long cutterEndTime) {
            this.cutterEndTime = cutterEndTime;
        }

        public String getBgmPath() {
            return bgmPath;
        }

        public void setBgmPath(String bgmPath) {
            this.bgmPath = bgmPath;
        }

        public String getBgmName() {
            return bgmName;
        }

        public void setBgmName(String bgmName) {
            this.bgmName = bgmName;
        }

        public String getBgmId() {
            return bgmId;
        }

        public void setBgmId(String bgmId) {
            this.bgmId = bgmId;
        }

        @Override
        public String toString() {
            return "VideoBundleParam{" +
                    "listBitmap=" + listBitmap +
                    ", listPath=" + listPath +
                    ", path='" + path + '\'' +
                    ", fromType='" + fromType + '\'' +
                    ", sourceType='" + sourceType + '\'' +
                    ", duration='" + duration + '\'' +
                    ", showMode='" + showMode + '\'' +
                    ", cutterStartTime=" + cutterStartTime +
                    ", cutterEndTime=" + cutterEndTime +
                    ", bgmPath='" + bgmPath + '\'' +
                    ", bgmName='" + bgmName + '\'' +
                    ", bgmId='" + bgmId + '\'' +
                    '}';
        }
    }
}
