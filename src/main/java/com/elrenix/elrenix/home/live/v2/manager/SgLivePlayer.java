/*
 * Wraps a TXLivePlayer in a video view that is also the surface it renders into, so one object
 * serves as both layout widget and playback controller. Construction builds the player from
 * SgLivePlayManager's shared config and installs a listener that hands every play event and
 * network status to SgLiveUtil. Playback starts through sgStartPlay or playIO, and each SDK result
 * code is logged before it becomes a boolean. The view's onResume, onPause and onDestroy drive
 * resume, pause and release. Of the ILiveRoom methods, only the playback ones act; the push-side
 * ones do nothing or return false, and getLivePusher returns null.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;

import com.quatevo.leen_frame.util.L;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SgLivePlayer extends TXCloudVideoView implements ILiveRoom {
    private Context context;
    private TXLivePlayer sgLivePlayer;
    /**
     * Rebuilt on every initSgLivePlayer call, so each new TXLivePlayer gets its own fresh
     * listener.
     */
    private SgLivePlayManager.SgLivePlayListener sgLivePlayListener;

    public SgLivePlayer(Context context) {
        super(context);
        initAll(context);
    }

    public SgLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAll(context);
    }

    /**
     * Both constructors end here; the context must be stored first because initSgLivePlayer passes
     * it to the TXLivePlayer constructor.
     */
    private void initAll(Context context) {
        this.context = context;
        initSgLivePlayer();
    }

    /**
     * Runs at construction and again from sgStartPlayNew. Each run replaces the sgLivePlayer field
     * with a new TXLivePlayer and then reapplies config, listener, render view, mute, audio route
     * and rotation.
     */
    private void initSgLivePlayer() {
        sgLivePlayer = new TXLivePlayer(context);// 创建player对象
        sgLivePlayer.setConfig(SgLivePlayManager.getTXLivePlayConfig());
        initPlayListener();
        sgLivePlayer.setPlayListener(sgLivePlayListener);
        sgLivePlayer.setPlayerView(this);
        sgSetRenderMode();
        sgSetMute(false);
        sgSetAudioRoute();
        sgSetRenderRotation(0);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Replaces the listener set in initSgLivePlayer, so events stop reaching SgLiveUtil unless the
     * new listener forwards them.
     */
    public void sgSetPlayListener(ITXLivePlayListener listener) {
        sgLivePlayer.setPlayListener(listener);
    }

    private void initPlayListener() {
        sgLivePlayListener = new SgLivePlayManager.SgLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                SgLiveUtil.printEventDataPlayer(event, bundle, SgLivePlayer.this);
            }

            @Override
            public void onNetStatus(Bundle status) {
                SgLiveUtil.printStatusData(status);
            }
        };
    }

    /**
     * Uses RTMP live as the default play type; playIO also ends up here.
     */
    public boolean sgStartPlay(String playUrl) {
        return sgStartPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    public boolean sgStartPlay(String playUrl, int playType) {
        int ret = sgLivePlayer.startPlay(playUrl, playType);
        /**
         *  ret
         * -1	播放的 url 为空。
         * -2	播放的 url 非法。
         * -3	播放类型非法。
         */
        SgLiveUtil.processPlayResult(ret);
        // Only 0 counts as success; -1 to -3 and any other code are logged by processPlayResult
        // and return false.
        return ret == 0 ? true : false;
    }

    /**
     * The listener is cleared before stopping so the old player reports nothing, then a whole new
     * player is built before startPlay.
     */
    public boolean sgStartPlayNew(String playUrl, int playType) {
        sgLivePlayer.setPlayListener(null);
        sgLivePlayer.stopPlay(true);
        initSgLivePlayer();
        int ret = sgLivePlayer.startPlay(playUrl, playType);
        /**
         *  ret
         * -1	播放的 url 为空。
         * -2	播放的 url 非法。
         * -3	播放类型非法。
         */
        SgLiveUtil.processPlayResult(ret);
        return ret == 0 ? true : false;
    }

    public boolean sgStopPlay() {
        int ret = sgLivePlayer.stopPlay(true);
        SgLiveUtil.processStopResult(ret);
        return ret == 0 ? true : false;
    }

    /**
     * The listener is detached before stopPlay, so events from the shutdown reach no handler; the
     * boolean from sgStopPlay is discarded.
     */
    public void release() {
        sgLivePlayer.stopRecord();
        sgLivePlayer.setPlayListener(null);
        sgStopPlay();
    }

    public boolean sgIsPlaying() {
        return sgLivePlayer.isPlaying();
    }

    public void sgPause() {
        L.e("sgPause");
        sgLivePlayer.pause();// 暂停直播
    }

    public void sgResume() {
        L.e("sgResume");
        sgLivePlayer.resume();// 恢复直播
    }

    public void sgSetRenderMode() {
        sgLivePlayer.setRenderMode(0);
    }

    public void sgSetRenderRotation(int renderRotation) {
        sgLivePlayer.setRenderRotation(renderRotation);
    }

    /**
     * 设置 静音
     */
    public void sgSetMute(boolean mute) {
        sgLivePlayer.setMute(mute);
    }

    /**
     * 设置 音频输出模式
     */
    public void sgSetAudioRoute() {
        sgLivePlayer.setAudioRoute(0);
    }

    /**
     * 切换直播流地址
     *
     * @param streamUrl
     */
    public void sgSwitchStream(String streamUrl) {
        sgLivePlayer.switchStream(streamUrl);
    }

    @Override
    public boolean pushIO(String streamName) {
        return false;
    }

    @Override
    public boolean switchCamera(boolean isFront) {
        return false;
    }

    @Override
    public void setflash(boolean on) {

    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public boolean playIO(String url) {
        return sgStartPlay(url);
    }

    @Override
    public boolean startPreview(String url) {
        return false;
    }

    /**
     * The superclass handles the view's own resume first, and then live playback is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        sgResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sgPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Returns itself here and null from getLivePusher, so ILiveRoom callers can tell which role an
     * instance plays.
     */
    @Override
    public SgLivePlayer getLivePlayer() {
        return this;
    }

    @Override
    public SgLivePusher getLivePusher() {
        return null;
    }
}
