// Stand-in for the Tencent live SDK's player: nothing is fetched or drawn. It keeps its config and
// state, and tells its listener of start (connect 2001, begin 2004) and stop (end 2006) on the
// main thread.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean mute;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /** 0 when started; -1 empty url, -2 unusable url, -3 unknown play type. */
    public int startPlay(String playUrl, int playType) {
        int check = TXLiveEvents.checkUrl(playUrl);
        if (check != 0) return check;
        if (playType < PLAY_TYPE_LIVE_RTMP || playType > PLAY_TYPE_LOCAL_VIDEO) return -3;
        url = playUrl;
        playing = true;
        final ITXLivePlayListener l = listener;
        TXLiveEvents.post(() -> {
            if (l == null || !playing) return;
            l.onPlayEvent(TXLiveEvents.PLAY_EVT_CONNECT_SUCC, TXLiveEvents.message("connected"));
            l.onPlayEvent(TXLiveEvents.PLAY_EVT_PLAY_BEGIN, TXLiveEvents.message("play begin"));
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        boolean was = playing;
        playing = false;
        final ITXLivePlayListener l = listener;
        if (was && l != null) {
            TXLiveEvents.post(() -> l.onPlayEvent(TXLiveEvents.PLAY_EVT_PLAY_END, TXLiveEvents.message("play end")));
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayUrl() {
        return url;
    }

    /**
     * Empty in this stub, so isPlaying and the play state stay as they were, while the SDK pauses
     * the stream.
     */
    public void pause() {
    }

    public void resume() {
    }

    public int stopRecord() {
        return -1;
    }

    /**
     * Render settings are dropped in this stub; the SDK applies them to the player view.
     */
    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setAudioRoute(int route) {
    }

    /** Switches to another stream url of the same live; -1 when not playing. */
    public int switchStream(String playUrl) {
        if (!playing || TXLiveEvents.checkUrl(playUrl) != 0) return -1;
        url = playUrl;
        return 0;
    }

    /**
     * The stub only stores the flag; the SDK silences the stream's audio.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
