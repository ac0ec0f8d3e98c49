/*
 * Drives a camera capture screen with a photo mode and a segmented video mode, sending every
 * camera action through the shared CameraImplV2 instance and drawing recording progress on a
 * PercentCirclePart ring. The host must call bindVideoView before any click or mode switch,
 * because that call stores the activity and preview surface and creates the recorder callbacks.
 * Shutter taps either take a snapshot or start, pause and resume recording, while the delete and
 * next buttons trim or finish the recorded segments. The isChangeTabToStop flag links the stop
 * paths to the record-complete callback and decides whether a finished recording opens the editor
 * or is dropped. A background query finds the newest camera or screenshot image for the gallery
 * button thumbnail.
 */
package com.elrenix.elrenix.home.circle.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.circle.CameraGalleryAty;
import com.elrenix.elrenix.home.circle.SDK.BeautySettingPannel;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2.VideoBundleParam;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.view.PercentCirclePart;
import com.elrenix.elrenix.view.TakePhotoButton;
import com.elrenix.elrenix.view.ViewUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates its own layout and acts as the click listener for every control, so its click handling
 * and its mode state live together.
 */
public class CirclePhotoVideoView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout rl_close_camera, rl_camera_light, rl_switch_camera;
    private LinearLayout ll_beauty_bt, ll_gallery_bt, ll_next_bt, ll_delete;
    private ImageView iv_gallery_new, iv_delete;
    private TextView tv_delete, tv_timer;
    private RelativeLayout main_press_control;
    private PercentCirclePart percentCircle;
    private TakePhotoButton takePhotoButton;
    private TXRecordCommon.ITXVideoRecordListener videoRecordListener;
    private TXRecordCommon.ITXSnapshotListener snapshotListener;
    private TXCloudVideoView cloudVideoView;
    private BaseAty baseActivity;
    private CommonPopupWindow popupWindow;
    /**
     * Cleared together with selectionMedias whenever a snapshot succeeds.
     */
    private String videoPath = "";
    /**
     * Keeps the latest value of every beauty setting, so each partial change from the panel can
     * resend the full set to the recorder.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private int mCurrentIndex = 0;
    /**
     * Flipped before each use, so the first camera switch passes false, the next true, and so on.
     */
    private boolean switchCamera = true;
    /**
     * Same flip-before-use pattern as switchCamera: starting from true, the first torch tap passes
     * false.
     */
    private boolean toggleTorch = true;
    private View topView;

    private final String MODE_PHOTO = "1";
    private final String MODE_VIDEO = "2";
    /**
     * Compared by reference in onClick, so it must only ever be assigned MODE_PHOTO, MODE_VIDEO or
     * the same literal; a string built at runtime would never match MODE_PHOTO.
     */
    private String currentMode = "2";

    protected List<LocalMedia> selectionMedias;

    public CirclePhotoVideoView(Context context) {
        super(context);
        initView(context);
    }

    public CirclePhotoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CirclePhotoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CirclePhotoVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors end here, so the child views and listeners exist as soon as the view
     * is built, before bindVideoView supplies the activity and preview.
     */
    private void initView(Context mContext) {
        this.mContext = mContext;
        inflate(mContext, R.layout.layout_circle_photo_video, this);
        rl_close_camera = findViewById(R.id.rl_close_camera);
        rl_camera_light = findViewById(R.id.rl_camera_light);
        rl_switch_camera = findViewById(R.id.rl_switch_camera);
        ll_beauty_bt = findViewById(R.id.ll_beauty_bt);
        ll_gallery_bt = findViewById(R.id.ll_gallery_bt);
        iv_gallery_new = findViewById(R.id.iv_gallery_new);
        ll_next_bt = findViewById(R.id.ll_next_bt);
        ll_delete = findViewById(R.id.ll_delete);
        iv_delete = findViewById(R.id.iv_delete);
        tv_delete = findViewById(R.id.tv_delete);
        main_press_control = findViewById(R.id.main_press_control);
        tv_timer = findViewById(R.id.tv_timer);
        percentCircle = findViewById(R.id.percent_circle);
        takePhotoButton = findViewById(R.id.record);
        topView = findViewById(R.id.rl_carame_setting);

        rl_close_camera.setOnClickListener(this);
        rl_camera_light.setOnClickListener(this);
        rl_switch_camera.setOnClickListener(this);
        ll_beauty_bt.setOnClickListener(this);
        ll_gallery_bt.setOnClickListener(this);
        ll_next_bt.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        percentCircle.setProgressListener(new PercentCirclePart.ProgressListener() {
            // Shows the progress value the ring reports, formatted by Util.timeStampToMSDate, on
            // the timer label.
            @Override
            public void onProgress(int progress) {
                tv_timer.setText(Util.timeStampToMSDate(progress));
            }

            // Runs when the ring reaches its total, which ends the recording. It clears any
            // pending delete hint, pauses the recorder and marks the stop as one whose completion
            // must not open the editor, then stops recording.
            @Override
            public void onFinish() {
                if (percentCircle.isDeleteHint()) {
                    percentCircle.resetDeleteStatus();
                }
                CameraImplV2.getInstance().pauseResumeRecorder();
                isChangeTabToStop = true;
                takePhotoButton.setRecording(false);
                CameraImplV2.getInstance().stopRecord();
            }
        });
    }

    /**
     * True when the next record-complete callback should be ignored. Set by tab changes, the ring
     * finishing, deleting the last segment and release; cleared by the next button and by the
     * callback itself once it has skipped one result.
     */
    private boolean isChangeTabToStop;

    /**
     * initCallbacks must run before initCameraInterface, because the recorder listener it creates
     * is handed to initVideoRecorder and would be null otherwise. totalSeconds becomes the
     * recorder's maximum time in milliseconds.
     */
    public void bindVideoView(TXCloudVideoView cloudVideoView, BaseAty baseActivity, int totalSeconds) {
        this.cloudVideoView = cloudVideoView;
        this.baseActivity = baseActivity;
        initCallbacks();
        initCameraInterface(totalSeconds);
        // 处理沉浸式状态栏
        ViewUtil.showStatusBar(topView, baseActivity);
        //加载最新的图片
        loadNewestPhoto();
    }

    public void showThisView() {
        setVisibility(VISIBLE);
    }
    public void hideThisView() {
        setVisibility(GONE);
    }
    /**
     * Builds each listener only once; later calls keep the existing instances, so the recorder and
     * snapshot code always hold the same objects.
     */
    private void initCallbacks() {
        if (videoRecordListener == null) {
            videoRecordListener = new TXRecordCommon.ITXVideoRecordListener() {
                @Override
                public void onRecordEvent(int event, Bundle bundle) {
                    L.e(event + "");
                }

                @Override
                public void onRecordProgress(long milliSecond) {
                    L.e(milliSecond + "");
                }

                //拿到最终录制完的视频
                @Override
                public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                    // Clears the progress dialog shown by the next button. An empty path does
                    // nothing. If a tab change or other forced stop set the flag, the flag is
                    // reset and this one result is dropped; otherwise the video is passed to the
                    // editor with the timer label text as its duration.
                    ViewUtil.removeProgressDialog(baseActivity);
                    L.e(result.retCode + result.videoPath + "___" + CameraImplV2.getInstance().getTXUGCRecord().getPartsManager().getPartsPathList().size());
                    if (!TextUtils.isEmpty(result.videoPath)) {
                        if (isChangeTabToStop) {
                            isChangeTabToStop = false;
                            return;
                        }
                        CameraImplV2.VideoBundleParam videoBundleParam = new CameraImplV2.VideoBundleParam();
                        videoBundleParam.setFromType(VideoBundleParam.FromRecorder);
                        videoBundleParam.setShowMode(VideoBundleParam.ModeEdit);
                        videoBundleParam.setSourceType(VideoBundleParam.VIDEO);
                        videoBundleParam.setPath(result.videoPath);
                        videoBundleParam.setDuration(tv_timer.getText().toString());

                        CameraImplV2.getInstance().startEditByPath(videoBundleParam);
                    }
                }
            };
        }
        if (snapshotListener == null) {
            snapshotListener = new TXRecordCommon.ITXSnapshotListener() {
                // A null bitmap only shows a failure toast. A valid one clears the stored video
                // path and selection, then starts the picture editor on the UI thread with a
                // one-item bitmap list and an empty path.
                @Override
                public void onSnapshot(final Bitmap bitmap) {
                    if (bitmap != null) {
                        videoPath = "";
                        selectionMedias = null;
                        final List<Bitmap> listBitmap = new ArrayList<>();
                        listBitmap.add(bitmap);
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CameraImplV2.VideoBundleParam videoBundleParam = new CameraImplV2.VideoBundleParam();
                                videoBundleParam.setFromType(VideoBundleParam.FromRecorder);
                                videoBundleParam.setShowMode(VideoBundleParam.ModeEdit);
                                videoBundleParam.setSourceType(VideoBundleParam.PIC);
                                videoBundleParam.setPath("");
                                ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
                                sourceBitmaps.add(bitmap);
                                videoBundleParam.setListBitmap(sourceBitmaps);

                                CameraImplV2.getInstance().startEditByBitmap(videoBundleParam);
                            }
                        });
                    } else {
                        ToastUtils.showToast(MainApplication.getApplication(), "拍照失败");
                    }
                }
            };
        }
    }

    /**
     * Does nothing until a preview view is bound. The limit is given in milliseconds, so 15
     * seconds becomes 15000.
     */
    private void initCameraInterface(int totalSeconds) {
        if (cloudVideoView == null) {
            return;
        }
        CameraImplV2.getInstance().setMaxVideoTime(totalSeconds * 1000);
        CameraImplV2.getInstance().initVideoRecorder(videoRecordListener, cloudVideoView);
    }

    /**
     * Repeated taps on the same view id are dropped early, as ClickUtils decides. Every branch
     * that uses baseActivity assumes bindVideoView has already run.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_close_camera:
                baseActivity.finish();
                break;
            case R.id.rl_camera_light:
                // The assignment inside the call flips the field first and passes the new value.
                CameraImplV2.getInstance().toggleTorch(toggleTorch = !toggleTorch);
                break;
            case R.id.rl_switch_camera:
                CameraImplV2.getInstance().switchCamera(switchCamera = !switchCamera);
                break;
            case R.id.ll_beauty_bt:
                showPopBeauty();
                break;
            case R.id.ll_gallery_bt:
                IntentUtils.execIntentActivity(baseActivity, CameraGalleryAty.class, null);
                break;
            case R.id.ll_delete:
                deleteEvent();
                break;
            case R.id.ll_next_bt:
                // The dialog is removed in onRecordComplete once the recorder reports the final
                // file.
                ViewUtil.showProgressDialog(baseActivity);
                stopRecordEvent(true);
                break;
            case R.id.record:
                // In photo mode each tap takes one snapshot. In video mode the first tap starts
                // recording and later taps toggle pause and resume until the recording stops.
                if (currentMode == MODE_PHOTO) {
                    CameraImplV2.getInstance().takePhoto(snapshotListener);
                } else {
                    if (!CameraImplV2.getInstance().isRecording()) {
                        startRecordEvent();
                    } else {
                        pauseResumeEvent();
                    }
                }
                break;
        }
    }

    /**
     * Resets the ring to zero with a fixed 15000 total, hides the timer, ring, beauty and next
     * buttons, and shows the gallery button. A recorder that is already set up is stopped with the
     * flag set, so its result is dropped; otherwise the recorder is set up now.
     */
    public void changeToPhoto() {
        currentMode = MODE_PHOTO;
        tv_timer.setVisibility(GONE);
        percentCircle.resetAllNodes();// 停止进度条的转动
        percentCircle.setProgress(0);
        percentCircle.setTotalProgress(15000);
        percentCircle.setVisibility(INVISIBLE);
        takePhotoButton.setMode(false);
        ll_beauty_bt.setVisibility(GONE);
        ll_gallery_bt.setVisibility(View.VISIBLE);
        ll_next_bt.setVisibility(GONE);
        if (CameraImplV2.getInstance().isRecordInited()) {
            stopRecordEvent(false);
        } else {
            CameraImplV2.getInstance().initVideoRecorder(videoRecordListener, cloudVideoView);
        }
    }

    /**
     * Puts the controls into recording state: the gallery button gives way to next and delete, and
     * the ring starts before the recorder starts.
     */
    private void startRecordEvent() {
        takePhotoButton.setMode(true);
        takePhotoButton.setRecording(true);
        percentCircle.setVisibility(View.VISIBLE);
        ll_gallery_bt.setVisibility(View.GONE);
        ll_next_bt.setVisibility(View.VISIBLE);
        ll_delete.setVisibility(View.VISIBLE);
        percentCircle.startProgress();
        CameraImplV2.getInstance().startRecord();
    }

        /**
         * With isNext true the flag is cleared so the completion opens the editor, and pause
         * status is reset only when at least one segment exists. With false the flag is set so the
         * result is dropped, and the delete button is hidden. Both paths end by stopping the
         * recorder.
         */
        private void stopRecordEvent (boolean isNext){
        if (isNext) {
            isChangeTabToStop = false;
            percentCircle.stopProgress();
            takePhotoButton.setRecording(false);
            if (percentCircle.getArcNodeList().size() > 0) {
                CameraImplV2.getInstance().resetPauseStatus(true);
            }
        } else {
            isChangeTabToStop = true;
            takePhotoButton.setRecording(false);
            ll_delete.setVisibility(View.GONE);
            CameraImplV2.getInstance().resetPauseStatus(false);
        }
        CameraImplV2.getInstance().stopRecord();
    }

    /**
     * A pending delete confirmation is cleared first, so resuming never leaves the last segment
     * marked. After the toggle the recorder's pause state decides the UI: paused stops the ring,
     * running restarts it and shows next and delete.
     */
    private void pauseResumeEvent() {
        if (percentCircle.isDeleteHint()) {
            percentCircle.resetDeleteStatus();
        }
        CameraImplV2.getInstance().pauseResumeRecorder();
        if (CameraImplV2.getInstance().isPause()) {
            percentCircle.stopProgress();
            takePhotoButton.setRecording(false);
        } else {
            percentCircle.startProgress();
            takePhotoButton.setRecording(true);
            percentCircle.setVisibility(View.VISIBLE);
            ll_gallery_bt.setVisibility(View.GONE);
            ll_next_bt.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deleting works only while paused and takes two taps. The first tap marks the last segment on
     * the ring and turns the label into a confirm prompt. The second tap removes that segment from
     * both the ring and the recorder's parts list, then shows the remaining time. When no segments
     * are left, the controls return to idle.
     */
    private void deleteEvent() {
        if (!CameraImplV2.getInstance().isPause()) {
            ToastUtils.showToast(MainApplication.getApplication(), "录制中不可删除");
            return;
        }
        // Second tap: the label goes back to its normal look before the segment is removed.
        if (percentCircle.isDeleteHint()) {
            tv_delete.setText("删除");
            tv_delete.setTextColor(Color.parseColor("#979797"));
            iv_delete.setImageResource(R.mipmap.icon_circle_delete);
            if (percentCircle.getArcNodeList().size() > 0) {
                ll_delete.setVisibility(VISIBLE);
                // The ring and the recorder's parts list must drop the same last segment, so the
                // two lists stay the same length.
                percentCircle.deletePartSure();
                CameraImplV2.getInstance().getTXUGCRecord().getPartsManager().deleteLastPart();
                tv_timer.setText(percentCircle.getRemindTimeStr());
                // Removing the last remaining segment returns the screen to its idle state, the
                // same state the empty branch below produces.
                if (percentCircle.getArcNodeList().size() == 0) {
                    ll_delete.setVisibility(View.GONE);
                    percentCircle.setVisibility(View.INVISIBLE);
                    ll_gallery_bt.setVisibility(View.VISIBLE);
                    ll_next_bt.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                }
            } else {
                // Confirm reached with no segments left: the UI goes back to idle and the recorder
                // stops with its result dropped.
                ll_delete.setVisibility(View.GONE);
                percentCircle.setVisibility(View.INVISIBLE);
                ll_gallery_bt.setVisibility(View.VISIBLE);
                ll_next_bt.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                stopRecordEvent(false);
            }
        } else {
            // First tap: segments exist, so the last one is marked and the button switches to its
            // confirm look.
            if (percentCircle.getArcNodeList().size() > 0) {
                ll_delete.setVisibility(VISIBLE);
                tv_delete.setText("确认删除");
                tv_delete.setTextColor(Color.parseColor("#FFFFFF"));
                iv_delete.setImageResource(R.mipmap.icon_circle_delete_sure);
                percentCircle.deletePartHint();
            } else {
                // First tap with no segments: there is nothing to mark, so the UI resets to idle
                // and recording stops with its result dropped.
                tv_delete.setText("删除");
                tv_delete.setTextColor(Color.parseColor("#979797"));
                iv_delete.setImageResource(R.mipmap.icon_circle_delete);
                ll_delete.setVisibility(View.GONE);
                percentCircle.setVisibility(View.INVISIBLE);
                ll_gallery_bt.setVisibility(View.VISIBLE);
                ll_next_bt.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                stopRecordEvent(false);
            }
        }
    }

    /**
     * setTime is in seconds and the ring total in milliseconds, so 60 becomes 60000. The recorder
     * is reset the same way as in changeToPhoto, while the beauty button and the 00:00 timer
     * become visible.
     */
    public void changeToVideo(int setTime) {
        currentMode = MODE_VIDEO;
        tv_timer.setVisibility(VISIBLE);
        tv_timer.setText("00:00");
        percentCircle.resetAllNodes();// 停止进度条的转动
        percentCircle.setProgress(0);
        percentCircle.setTotalProgress(setTime * 1000);
        percentCircle.setVisibility(INVISIBLE);
        takePhotoButton.setMode(false);
        ll_beauty_bt.setVisibility(View.VISIBLE);
        ll_gallery_bt.setVisibility(View.VISIBLE);
        ll_next_bt.setVisibility(View.GONE);
        if (CameraImplV2.getInstance().isRecordInited()) {
            stopRecordEvent(false);
        } else {
            CameraImplV2.getInstance().initVideoRecorder(videoRecordListener, cloudVideoView);
        }
    }

    /**
     * Sets the flag so that any completion arriving after the preview stops is ignored rather than
     * opening the editor.
     */
    public void releasePercentAndRecorder() {
        percentCircle.resetAllNodes();// 停止进度条的转动
        isChangeTabToStop = true;
        CameraImplV2.getInstance().stopRecordPreview();
    }

    /**
     * Dismisses and drops the beauty popup so a later showPopBeauty would build a new one.
     */
    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void onPause(){
        // Acts only while this view is shown, so a hidden capture view leaves the shared camera
        // alone.
        if (getVisibility() == VISIBLE) {
            // 暂停相机预览
            CameraImplV2.getInstance().onPauseRecorder();
            L.e("cameraInterface_onPause");
        }
    }

    /**
     * Restarts the recorder and refreshes the gallery thumbnail, since images may have been added
     * while the screen was paused.
     */
    public void onResume(){
        if(getVisibility() == VISIBLE){
            CameraImplV2.getInstance().onResumeRecorder();
            L.e("cameraInterface_onResume");
            loadNewestPhoto();
        }
    }

    /**
     * The MediaStore queries run on a new thread, and only the Glide load goes back to the UI
     * thread. The path comes from a second getLatestPhoto call, so both queries run twice. Nothing
     * is posted if no activity is bound or no image is found.
     */
    private void loadNewestPhoto(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                //获取相机和截屏目录中最新的图片，显示在相册按钮上
                if (getLatestPhoto(MainApplication.getApplication()) != null){
                    final String photoPath = getLatestPhoto(MainApplication.getApplication()).second;
                    if (baseActivity != null){
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtils.loadImageViewSource(MainApplication.getApplication(), photoPath, iv_gallery_new);
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * The popup and its listener are built on the first call and reused afterwards, so panel
     * changes keep updating the same mBeautyParams.
     */
    private void showPopBeauty() {
        if (popupWindow == null) {
            final View view = LayoutInflater.from(baseActivity).inflate(R.layout.popup_beauty, null);
            BeautySettingPannel mBeautyPannelView = view.findViewById(R.id.beauty_pannel);
            mBeautyPannelView.setBeautyParamsChangeListener(new BeautySettingPannel.IOnBeautyParamsChangeListener() {
                @Override
                public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key) {
                    L.e("onBeautyParamsChange" + key);
                    // Each key updates only its own fields in mBeautyParams. Keys 1, 2 and 10 then
                    // resend all four beauty values, so changing one value keeps the others. Keys
                    // not listed here are ignored.
                    switch (key) {
                        case 1:
                            mBeautyParams.mBeautyStyle = params.mBeautyStyle;
                            mBeautyParams.mBeautyLevel = params.mBeautyLevel;
                            CameraImplV2.getInstance().getTXUGCRecord().setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                            break;
                        case 2:
                            mBeautyParams.mWhiteLevel = params.mWhiteLevel;
                            CameraImplV2.getInstance().getTXUGCRecord().setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                            break;
                        // The mix ratio is the panel's stored progress for this filter divided by
                        // 10, so a progress of 5 gives 0.5. It is applied before the new filter
                        // bitmap.
                        case 5:
                            mBeautyParams.mFilterBmp = params.mFilterBmp;
                            mCurrentIndex = params.filterIndex;
                            // 从面板上获取当前滤镜的混合程度
                            CameraImplV2.getInstance().getTXUGCRecord().setSpecialRatio(mBeautyPannelView.getFilterProgress(mCurrentIndex) / 10.f);
                            CameraImplV2.getInstance().getTXUGCRecord().setFilter(params.mFilterBmp);
                            break;
                        case 6:
                            mBeautyParams.mFilterMixLevel = params.mFilterMixLevel;
                            // Uses the same divide-by-10 scaling as key 5, so 8 becomes 0.8.
                            CameraImplV2.getInstance().getTXUGCRecord().setSpecialRatio(params.mFilterMixLevel / 10.f);
                            break;
                        case 10:
                            mBeautyParams.mRuddyLevel = params.mRuddyLevel;
                            CameraImplV2.getInstance().getTXUGCRecord().setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                            break;
                    }
                }
            });
            popupWindow = new CommonPopupWindow.Builder(baseActivity)
                    .setView(view)
                    .setBackGroundLevel(1f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popup_animbottom)
                    .create();
            popupWindow.showAtLocation(baseActivity.getRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(baseActivity.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Returns the modification time and file path of the newest image in either the camera folder
     * or the screenshots folder, or null if both are empty. Each folder is queried separately by
     * bucket id, sorted newest first, and only its first row is read.
     */
    public static Pair<Long, String> getLatestPhoto(Context context) {
        String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);
        String SCREECUT_IMAGE_BUCKET_NAME = getScreenshotsPath();
        String SCREECUT_IMAGE_BUCKET_ID = getBucketId(SCREECUT_IMAGE_BUCKET_NAME);
        // 查询相机目录和截屏目录中的图片
        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        // Both queries share this selection and differ only in the bucket id argument.
        final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        final String[] selectionArgs2 = {CAMERA_IMAGE_BUCKET_ID};
        final String[] selectionArgs3 = {SCREECUT_IMAGE_BUCKET_ID};
        Cursor cameraCur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs2, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // 拿到最新一张图片
        Pair<Long, String> cameralatestPair = null;
        // An empty cursor leaves the pair null, which removes that folder from the comparison
        // below.
        if (cameraCur.moveToFirst()) {
            cameralatestPair = new Pair<>(cameraCur.getLong(cameraCur.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)), cameraCur.getString(cameraCur.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        if (!cameraCur.isClosed()) {
            cameraCur.close();
        }

        Cursor scecutCur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs3, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // 拿到最新一张图片
        Pair<Long, String> screecutlatestPair = null;
        if (scecutCur.moveToFirst()) {
            screecutlatestPair = new Pair<>(scecutCur.getLong(scecutCur.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)), scecutCur.getString(scecutCur.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        if (!scecutCur.isClosed()) {
            scecutCur.close();
        }
        //比较那个截屏和相册中的那个时间最新
        if (cameralatestPair != null && screecutlatestPair != null) {
            // The comparison is strict, so equal times go to the screenshot. For example, camera
            // 1000 and screenshot 1000 returns the screenshot, while camera 1001 returns the
            // camera image.
            if (cameralatestPair.first > screecutlatestPair.first) {
                return cameralatestPair;
            } else {
                return screecutlatestPair;
            }
        } else if (cameralatestPair != null && screecutlatestPair == null) {
            return cameralatestPair;
        } else if (cameralatestPair == null && screecutlatestPair != null) {
            return screecutlatestPair;
        }
        return null;
    }

    /**
     * @param somePath 某个文件夹的路径
     * @return 返回路径对应的bucket ID
     */
    private static String getBucketId(String somePath) {
        // Builds the id from the String hashCode of the lower-cased path, turned into decimal
        // text, so it only matches rows whose bucket id was made the same way from the same path.
        return String.valueOf(somePath.toLowerCase().hashCode());
    }


    /**
     * 获取系统截屏目录
     */
    public static String getScreenshotsPath() {
        // Prefers DCIM/Screenshots when that folder exists. Otherwise it returns
        // Pictures/Screenshots without checking that it exists, and a missing folder then just
        // yields no rows.
        String screenshotsPath = Environment.getExternalStorageDirectory()
                .toString() + "/DCIM/Screenshots";
        File screenshotsFile = new File(screenshotsPath);
        if (screenshotsFile.exists()) {
            return screenshotsPath;
        }
        return Environment.getExternalStorageDirectory().toString() +
                "/Pictures/Screenshots";
    }
}
