// Stand-in for the Tencent live SDK: push settings (kept, nothing is encoded).
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Every setter here only stores its value, and nothing shown reads most of these fields back,
 * while the SDK applies them to capture and encoding.
 */
public class TXLivePushConfig {
    int homeOrientation = 1;
    boolean touchFocus = true;
    boolean enableZoom;
    Bitmap watermark;
    Bitmap pauseImg;
    int pauseTime = 300;
    int pauseFps = 5;
    int pauseFlag;
    int videoResolution = 1;
    int videoFps = 20;
    int videoEncodeGop = 3;
    int videoBitrate = 1200;
    boolean autoAdjustBitrate;
    int minVideoBitrate;
    int maxVideoBitrate;
    int autoAdjustStrategy;
    int audioSampleRate = 48000;
    int audioChannels = 1;
    boolean pureAudio;
    boolean highResolutionCapture = true;
    boolean videoEncoderXMirror;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean aec;
    int hardwareAcceleration;
    boolean hardEncoderMainProfile = true;
    boolean frontCamera = true;

    public void setHomeOrientation(int v) {
        homeOrientation = v;
    }

    public void setTouchFocus(boolean v) {
        touchFocus = v;
    }

    public void setEnableZoom(boolean v) {
        enableZoom = v;
    }

    /**
     * x and y are ignored in this stub; the SDK uses them to place the watermark on the video.
     */
    public void setWatermark(Bitmap v, int x, int y) {
        watermark = v;
    }

    public void setPauseImg(Bitmap v) {
        pauseImg = v;
    }

    public void setPauseImg(int time, int fps) {
        pauseTime = time;
        pauseFps = fps;
    }

    public void setPauseFlag(int v) {
        pauseFlag = v;
    }

    public void setVideoResolution(int v) {
        videoResolution = v;
    }

    public void setVideoFPS(int v) {
        videoFps = v;
    }

    public void setVideoEncodeGop(int v) {
        videoEncodeGop = v;
    }

    public void setVideoBitrate(int v) {
        videoBitrate = v;
    }

    public void setAutoAdjustBitrate(boolean v) {
        autoAdjustBitrate = v;
    }

    public void setMinVideoBitrate(int v) {
        minVideoBitrate = v;
    }

    public void setMaxVideoBitrate(int v) {
        maxVideoBitrate = v;
    }

    public void setAutoAdjustStrategy(int v) {
        autoAdjustStrategy = v;
    }

    public void setAudioSampleRate(int v) {
        audioSampleRate = v;
    }

    public void setAudioChannels(int v) {
        audioChannels = v;
    }

    public void enablePureAudioPush(boolean v) {
        pureAudio = v;
    }

    public void enableHighResolutionCaptureMode(boolean v) {
        highResolutionCapture = v;
    }

    public void setVideoEncoderXMirror(boolean v) {
        videoEncoderXMirror = v;
    }

    public void setConnectRetryCount(int v) {
        connectRetryCount = v;
    }

    public void setConnectRetryInterval(int v) {
        connectRetryInterval = v;
    }

    public void enableAEC(boolean v) {
        aec = v;
    }

    public void setHardwareAcceleration(int v) {
        hardwareAcceleration = v;
    }

    public void enableVideoHardEncoderMainProfile(boolean v) {
        hardEncoderMainProfile = v;
    }

    public void setFrontCamera(boolean v) {
        frontCamera = v;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isPureAudio() {
        return pureAudio;
    }
}
