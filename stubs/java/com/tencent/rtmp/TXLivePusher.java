// Stand-in for the Tencent live SDK's pusher: nothing is captured or sent. It keeps its config and
// state, and tells its listener that pushing began (connect 1001, begin 1002) on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private String url;
    private boolean pushing;
    private boolean mute;
    private int videoQuality;
    private int beautyLevel;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** 0 when started, -1 for an empty or unusable url. */
    public int startPusher(String pushUrl) {
        if (TXLiveEvents.checkUrl(pushUrl) != 0) return -1;
        url = pushUrl;
        pushing = true;
        final ITXLivePushListener l = listener;
        TXLiveEvents.post(() -> {
            if (l == null || !pushing) return;
            l.onPushEvent(TXLiveEvents.PUSH_EVT_CONNECT_SUCC, TXLiveEvents.message("connected"));
            l.onPushEvent(TXLiveEvents.PUSH_EVT_PUSH_BEGIN, TXLiveEvents.message("push begin"));
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public String getPushUrl() {
        return url;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    /**
     * Empty in this stub, so neither a camera nor the config's front-camera flag changes; the SDK
     * swaps between front and rear cameras.
     */
    public void switchCamera() {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public boolean stopBGM() {
        return true;
    }

    /**
     * Always false in this stub, whatever is asked, whereas the SDK turns the flash on or off.
     */
    public boolean turnOnFlashLight(boolean on) {
        return false;
    }

    public boolean setBeautyFilter(int style, int beauty, int whitening, int ruddiness) {
        beautyLevel = beauty;
        return true;
    }

    public void setFilter(Bitmap filter) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
