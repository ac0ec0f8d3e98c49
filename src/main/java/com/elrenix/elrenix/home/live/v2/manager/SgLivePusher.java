/*
 * Wraps a TXLivePusher in a camera preview view. Unlike the player, the constructors do not create
 * the pusher, so initAll must run before any other method touches sgLivePusher. Setup applies the
 * shared push config, beauty preset 3, the camera side and a logging listener, starts the camera
 * preview into this view, and then sets video quality. Streaming starts through sgStartPusher or
 * pushIO, and push events go to SgLiveUtil, which may toast or close the push activity. The view
 * lifecycle pauses and resumes the push, and onDestroy marks the view destroyed and tears down
 * preview, listener and stream.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.home.live.utils.BeautyConstants;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SgLivePusher extends TXCloudVideoView implements ILiveRoom {
    /**
     * Reflects only what sgSetMute last set.
     */
    private boolean isMute;
    private Context context;
    private TXLivePusher sgLivePusher;
    /**
     * Set only by onDestroy and read only by sgTurnOnFlashLight, which then skips the flash call.
     */
    private boolean isDestroy;
    private SgLivePushManager.SgLivePushListener sgLivePushListener;

    public SgLivePusher(Context context) {
        super(context);
    }

    public SgLivePusher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once after construction and before any other method.
     */
    public void initAll(Context context, boolean cameraFront) {
        this.context = context;
        initSgLivePusher(cameraFront);
    }

    private void initSgLivePusher(boolean cameraFront) {
        sgLivePusher = new TXLivePusher(context);
        sgLivePusher.setConfig(SgLivePushManager.getTXLivePushConfig());
        // Style 0 with the levels stored under key 3 of BEAUTY_MAP; that key must be present, or
        // reading its fields throws.
        sgSetBeautyFilter(0,
                BeautyConstants.BEAUTY_MAP.get(3).beautyBuffing,
                BeautyConstants.BEAUTY_MAP.get(3).beautyWhite,
                BeautyConstants.BEAUTY_MAP.get(3).beautyRuddy);
        // Reads the config back from the pusher, so it has to run after setConfig above to alter
        // the freshly applied config.
        sgSetFrontCamera(cameraFront);
        initPlayListener();
        sgLivePusher.setPushListener(sgLivePushListener);
        sgLivePusher.startCameraPreview(this);
        /**
         * 设置推流的视频质量
         * @param quality 视频质量
         * @param adjustBitrate 是否自动适配视频码率。
         * @param adjustResolution 是否自动适配视频分辨率。
         */
        sgLivePusher.setVideoQuality(7, true, false);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 启动本地摄像头预览。
     */
    public void startCameraPreview() {
        sgLivePusher.startCameraPreview(this);
    }

    /**
     * 设置默认配置
     */
    public void sgSetDefaultConfig() {
        // Applies a freshly built config, replacing any camera-side or pure-audio change made
        // through the setters below.
        sgLivePusher.setConfig(SgLivePushManager.getTXLivePushConfig());
    }

    /**
     * 设置是否前置摄像头
     */
    public void sgSetFrontCamera(boolean isFront) {
        // Read-modify-write: the other settings in the current config stay as they are, and only
        // the camera side changes.
        TXLivePushConfig config = sgLivePusher.getConfig();
        // 设置为前置摄像头
        config.setFrontCamera(isFront);
        sgLivePusher.setConfig(config);
    }

    /**
     * 设置 纯音频推流
     */
    public void sgSetPureAudioPush(boolean enable) {
        TXLivePushConfig config = sgLivePusher.getConfig();
        config.enablePureAudioPush(enable);
        sgLivePusher.setConfig(config);
    }

    /**
     * 设置推流监听
     */
    public void sgSetPushListener(ITXLivePushListener pushListener) {
        sgLivePusher.setPushListener(pushListener);
    }

    private void initPlayListener() {
        sgLivePushListener = new SgLivePushManager.SgLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {
                SgLiveUtil.printEventDataPusher(event, bundle, SgLivePusher.this);
            }

            @Override
            public void onNetStatus(Bundle status) {
                SgLiveUtil.printStatusData(status);
            }
        };
    }

    /**
     * Returns true only for 0; -5, -1 and any other code are logged by processPushResult and yield
     * false.
     */
    public boolean sgStartPusher(String rtmpURL) {
        /**
         * 启动推流
         * @param rtmpURL 推流地址。
         * @return  -5 ；License 校验失败。
         *          -1 ；启动推流失败。
         *          0  ；启动推流成功。
         */
        int ret = sgLivePusher.startPusher(rtmpURL);
        SgLiveUtil.processPushResult(ret);
        return ret == 0 ? true : false;
    }

    /**
     * 暂停推流
     */
    public void sgPausePusher() {
        L.e("sgPausePusher");
        sgLivePusher.pausePusher();
    }

    /**
     * 前台恢复推流
     */
    public void sgResumePusher() {
        L.e("sgResumePusher");
        sgLivePusher.resumePusher();
    }

    /**
     * 是否正在推流
     */
    public boolean sgIsPushing() {
        return sgLivePusher.isPushing();
    }

    /**
     * 切换摄像头
     */
    public void sgSwitchCamera() {
        sgLivePusher.switchCamera();
    }

    /**
     * Identical to sgStopPush; onDestroy reaches the teardown through here.
     */
    public void release() {
        sgStopPush();
    }

    /**
     * 停止推流
     */
    public void sgStopPush() {
        // Stops background music and the camera preview, detaches the listener so the stop raises
        // no SgLiveUtil handling, stops the push, then clears the pause image on the live config.
        sgLivePusher.stopBGM();
        sgLivePusher.stopCameraPreview(true);
        sgLivePusher.setPushListener(null);
        sgLivePusher.stopPusher();
        sgLivePusher.getConfig().setPauseImg(null);
    }

    /**
     * 设置闪光灯 开启/关闭
     */
    public void sgTurnOnFlashLight(boolean bTurnOn) {
        if (!isDestroy) {
            sgLivePusher.turnOnFlashLight(bTurnOn);
        }
    }

    /**
     * 设置美颜效果
     * 美颜风格
     * 美颜级别
     * 美白级别
     * 红润级别
     */
    public boolean sgSetBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddinessLevel) {
        return sgLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddinessLevel);
    }

    /**
     * 设置滤镜。
     */
    public void sgSetFilter(Bitmap bmp) {
        sgLivePusher.setFilter(bmp);
    }

    /**
     * 设置滤镜效果强度
     */
    public void sgSetSpecialRatio(float ratio) {
        sgLivePusher.setSpecialRatio(ratio);

    }

    /**
     * 设置静音
     */
    public void sgSetMute(boolean mute) {
        // Keeps the flag in step with the SDK call; the ILiveRoom setMute below changes only the
        // SDK state.
        this.isMute = mute;
        sgLivePusher.setMute(mute);
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void onResume() {
        super.onResume();
        sgResumePusher();
    }

    @Override
    public void onPause() {
        super.onPause();
        sgPausePusher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        release();
    }

    @Override
    public boolean pushIO(String streamName) {
        return sgStartPusher(streamName);
    }

    /**
     * The argument is ignored: it flips to the other camera and reports true every time.
     */
    @Override
    public boolean switchCamera(boolean isFrontCamera) {
        sgSwitchCamera();
        return true;
    }

    @Override
    public void setflash(boolean on) {
        sgTurnOnFlashLight(on);
    }

    @Override
    public void setMute(boolean mute) {
        sgLivePusher.setMute(mute);
    }

    @Override
    public boolean playIO(String url) {
        return false;
    }

    @Override
    public boolean startPreview(String url) {
        return false;
    }

    @Override
    public SgLivePlayer getLivePlayer() {
        return null;
    }

    @Override
    public SgLivePusher getLivePusher() {
        return this;
    }

    /**
     * 画质
     *
     * @param quality                  视频质量
     * @param adjustBitrateWithNetwork 是否自动适配视频码率
     * @param adjustResolution         是否自动适配视频分辨率
     */
    public void sgSetVideoQuality(int quality, boolean adjustBitrateWithNetwork, boolean adjustResolution) {
        sgLivePusher.setVideoQuality(quality, adjustBitrateWithNetwork, adjustResolution);
    }
}
