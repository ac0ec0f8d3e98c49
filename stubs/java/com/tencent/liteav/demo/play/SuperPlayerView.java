// Stand-in for the Tencent player component: a plain FrameLayout; nothing is fetched or drawn.
// It keeps the model, play state (1 playing, 2 paused, 4 ended) and mode (1 window,
// 2 full screen), and tells its listeners when playing starts (prepared) and stops.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    public static final int PLAYSTATE_PLAY = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;

    public interface OnSuperPlayerViewCallback {
        default void onStartFullScreenPlay() {
        }

        default void onStopFullScreenPlay() {
        }

        default void onClickFloatCloseBtn() {
        }

        default void onClickSmallReturnBtn() {
        }

        default void onStartFloatWindowPlay() {
        }
    }

    public interface OnPlayEventListener {
        default void onPlayPrepared() {
        }

        default void onPlayLoading() {
        }

        default void onPlayLoadingEnd() {
        }

        default void onPlayEnd() {
        }

        default void onShowQualityView() {
        }

        default void onHideQualityView() {
        }

        default void onStartFullScreen() {
        }
    }

    public interface OnTouchEventExtendListener {
        default void onSeekBarTouchStart() {
        }

        default void onSeekBarTouchEnd() {
        }

        default void onClickPlayBtn() {
        }
    }

    private SuperPlayerModel model;
    private int playState = PLAYSTATE_END;
    private int playMode = PLAYMODE_WINDOW;
    private String businessMode;
    private String childBusinessMode;
    private int position;
    private boolean loadingShown;
    private OnSuperPlayerViewCallback viewCallback;
    private OnPlayEventListener playEventListener;
    private OnTouchEventExtendListener touchListener;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        viewCallback = callback;
    }

    public void setPlayEventListener(OnPlayEventListener listener) {
        playEventListener = listener;
    }

    public void setOnTouchEventExtendListener(OnTouchEventExtendListener listener) {
        touchListener = listener;
    }

    public void setBusinessMode(String mode) {
        businessMode = mode;
    }

    public void setChildBusinessMode(String mode) {
        childBusinessMode = mode;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        position = 0;
        playState = PLAYSTATE_PLAY;
        post(() -> {
            if (playState != PLAYSTATE_PLAY) return;
            if (playEventListener != null) playEventListener.onPlayPrepared();
        });
    }

    public SuperPlayerModel getModel() {
        return model;
    }

    public void showLoadingView() {
        loadingShown = true;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** Pauses when playing, plays again when paused. */
    public void togglePlayState() {
        if (playState == PLAYSTATE_PLAY) playState = PLAYSTATE_PAUSE;
        else if (playState == PLAYSTATE_PAUSE) playState = PLAYSTATE_PLAY;
    }

    private boolean pausedByHost;

    /** The host activity resumed: playing goes on if the pause came from onPause. */
    public void onResume() {
        if (pausedByHost && playState == PLAYSTATE_PAUSE) playState = PLAYSTATE_PLAY;
        pausedByHost = false;
    }

    /** The host activity paused: playing pauses. */
    public void onPause() {
        if (playState == PLAYSTATE_PLAY) {
            playState = PLAYSTATE_PAUSE;
            pausedByHost = true;
        }
    }

    /** Shows or hides the play controls; none are drawn here. */
    public void toggleControllerView() {
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode) return;
        playMode = mode;
        if (viewCallback == null) return;
        if (mode == PLAYMODE_FULLSCREEN) {
            viewCallback.onStartFullScreenPlay();
            if (playEventListener != null) playEventListener.onStartFullScreen();
        } else if (mode == PLAYMODE_WINDOW) {
            viewCallback.onStopFullScreenPlay();
        }
    }

    /**
     * This stub only stores the position, floored at 0, and seeks nothing; the SDK player seeks
     * the media to that time.
     */
    public void seekToTime(int seconds) {
        position = Math.max(0, seconds);
    }

    /** Total length in ms; 0, as no media is read. */
    public long getTotalDuration() {
        return 0;
    }

    public void resetPlayer() {
        boolean wasPlaying = playState != PLAYSTATE_END;
        playState = PLAYSTATE_END;
        position = 0;
        if (wasPlaying && playEventListener != null) playEventListener.onPlayEnd();
    }

    public void release() {
        resetPlayer();
        model = null;
    }
}
