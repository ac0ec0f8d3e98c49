/*
 * Builds the push configuration that SgLivePusher applies at setup and again in
 * sgSetDefaultConfig. Each call returns a new object with fixed choices for orientation, focus,
 * pause image, frame rate, bitrate, audio format, hardware acceleration and reconnect policy. The
 * nested listener interface and config class add nothing to their SDK parents and only give the
 * package its own type names.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;

class SgLivePushManager {

    public interface SgLivePushListener extends ITXLivePushListener {

    }

    public static class SgLivePushConfig extends TXLivePushConfig {

    }

    /**
     * Creates a new config on every call, so edits made to one returned object never affect later
     * ones; the pause bitmap is also decoded from resources on each call.
     */
    public static SgLivePushConfig getTXLivePushConfig() {
        // 创建 LivePushConfig 对象
        SgLivePushConfig config = new SgLivePushConfig();

        config.setHomeOrientation(1);
        /**
         * true:使用手动对焦模式；
         * false:使用连续对焦模式。
         */
        config.setTouchFocus(false);
        // 关闭手势缩放
        config.setEnableZoom(false);
        // 不设置水印
        config.setWatermark(null, 0, 0);

        // 切到后台后推送的暂停画面
        Bitmap bitmap = BitmapFactory.decodeResource(MainApplication.getApplication().getResources(), R.mipmap.background_push);
        // The bitmap overload is called first and the numeric overload afterwards; both are
        // applied to the same config.
        config.setPauseImg(bitmap);
        config.setPauseImg(300, 5);
        config.setPauseFlag(1);

        config.setVideoResolution(1);

        // 采集帧率
        config.setVideoFPS(20);

        // 关键帧间隔
        config.setVideoEncodeGop(3);

        // 视频码率
        config.setVideoBitrate(1200);
        // 开启后会根据网络反馈在 [最高码率，最低码率] 区间动态调整码率。
        config.setAutoAdjustBitrate(false);

        // 最低码率
        config.setMinVideoBitrate(400);
        // 最高码率
        config.setMaxVideoBitrate(1000);
        config.setAutoAdjustStrategy(0);

        // 音频采样率
        config.setAudioSampleRate(48000);
        // 1：表示单声道；2：表示双声道
        config.setAudioChannels(1);

        // 关闭纯音频推流
        config.enablePureAudioPush(false);

        config.enableHighResolutionCaptureMode(true);
        // 关闭编码画面的 X 轴镜像
        config.setVideoEncoderXMirror(false);

        // 硬件加速模式
        config.setHardwareAcceleration(2);

        // 断线重连次数
        config.setConnectRetryCount(3);

        // 断线重连间隔
        config.setConnectRetryInterval(3);

        // 关闭回音消除
        config.enableAEC(false);

        // 硬编码使用 main profile
        config.enableVideoHardEncoderMainProfile(true);
        return config;
    }
}
