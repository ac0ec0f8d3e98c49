/*
 * Plays a video from a url through Android's MediaPlayer onto a TextureView, inside a black inner
 * container with a controller view laid over it. The expected order is setUp, then setController,
 * then start. start prepares asynchronously, and the prepared callback begins playback. pause and
 * restart then move between states, and release returns everything to idle. Playback state lives
 * in mCurrentState; setState reports each change to the controller, but release resets it
 * directly. Going full screen moves only the inner container into the activity's content view and
 * back. The SurfaceTexture is kept during the move, so the picture survives it.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * 视频播放器：Android 的 MediaPlayer 解码，画面画在 TextureView 上，上面盖着控制器。
 * 可以在页面内播放，也可以全屏（横屏，铺满 Activity 的内容区）。
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** 播放器类型：Android 自带的 MediaPlayer */
    private static final int TYPE_NATIVE = 111;

    /**
     * The controller receives these numbers through onPlayStateChanged, so its handling must use
     * the same values.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_BUFFERING_PLAYING = 5;
    private static final int STATE_BUFFERING_PAUSED = 6;
    private static final int STATE_COMPLETED = 7;

    private final Context mContext;
    private final AudioManager mAudioManager;
    /**
     * Holds the TextureView at index 0 with the controller above it. For full screen, this whole
     * container moves, not the player view.
     */
    private final FrameLayout mContainer;
    private VideoTextureView mTextureView;
    /**
     * The first SurfaceTexture is kept across re-attachments of the TextureView. While it is set,
     * onSurfaceTextureDestroyed tells the system not to free it.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private NiceVideoPlayerController mController;

    private int mPlayerType = TYPE_NATIVE;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = PlayerMode.MODE_NORMAL;
    private String mUrl;
    private Map<String, String> mHeaders;
    /**
     * Last percentage from onBufferingUpdate, 0 to 100; release resets it to 0.
     */
    private int mBufferPercentage;
    /**
     * Saved on entering full screen and restored on leaving it.
     */
    private int mRequestedOrientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Taken from the application context, so this field does not keep the Activity.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置视频地址和请求头（可为 null）
     */
    public void setUp(String url, Map<String, String> headers) {
        // Only stores the values. They take effect at the next openMediaPlayer, which runs from
        // start in the idle state or from restart after an error.
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        // A replaced controller is taken out of the container before the new one is reset, bound
        // to this player and added on top.
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        mController.reset();
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 播放器类型，只有 MediaPlayer（111）一种
     */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /**
     * 开始播放；只在空闲时有效，其他状态用 restart
     */
    public void start() {
        // Ignored unless idle. After release the state is idle again, so start works a second
        // time.
        if (mCurrentState != STATE_IDLE) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        // The MediaPlayer is created before the TextureView is attached. If the surface becomes
        // available later, onSurfaceTextureAvailable can hand it to the player; if it already
        // exists, openMediaPlayer sets it.
        initMediaPlayer();
        addTextureView();
        openMediaPlayer();
    }

    /**
     * 暂停、出错、播完后继续播放
     */
    public void restart() {
        // PAUSED goes to PLAYING and BUFFERING_PAUSED to BUFFERING_PLAYING. From COMPLETED, start
        // plays again from the beginning. After ERROR, reset returns the MediaPlayer to its idle
        // state so the data source can be set again. Any other state does nothing.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (mCurrentState == STATE_COMPLETED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_ERROR) {
            mMediaPlayer.reset();
            openMediaPlayer();
        }
    }

    public void pause() {
        // Only a playing or buffering-while-playing video can pause; the buffering flag is kept so
        // that BUFFERING_END later lands in PAUSED.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    /**
     * @param pos 毫秒
     */
    public void seekTo(long pos) {
        // Only after preparation. The cast to int holds up to about 24.8 days of milliseconds.
        if (mMediaPlayer != null && isInPlaybackState()) {
            mMediaPlayer.seekTo((int) pos);
        }
    }

    private boolean isInPlaybackState() {
        // Counts as playback for PREPARED, PLAYING, PAUSED, both buffering states and COMPLETED.
        return mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR;
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    public boolean isFullScreen() {
        return mCurrentMode == PlayerMode.MODE_FULL_SCREEN;
    }

    int getMaxVolume() {
        // Volume works on the music stream, the same stream initMediaPlayer gives the player;
        // setVolume passes flags 0, so no system volume panel appears.
        return mAudioManager == null ? 0 : mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    int getVolume() {
        return mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    void setVolume(int volume) {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * 视频总长，毫秒；未准备好时为 0
     */
    public long getDuration() {
        // MediaPlayer can report -1 when the length is unknown, for example on a live stream.
        return mMediaPlayer != null && isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * 当前位置，毫秒
     */
    public long getCurrentPosition() {
        return mMediaPlayer != null && isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 已缓冲的百分比
     */
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    private void initMediaPlayer() {
        // Created once and reused; release sets it to null, so the next start builds a new one.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    private void addTextureView() {
        if (mTextureView == null) {
            mTextureView = new VideoTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
        // Removed first because adding a view that already has a parent throws
        // IllegalStateException; this also makes the method safe to repeat.
        mContainer.removeView(mTextureView);
        // 画面在最下面，控制器盖在上面
        mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void openMediaPlayer() {
        // The screen stays on from opening until completion or release.
        mContainer.setKeepScreenOn(true);
        // Listeners are attached before the data source is set and preparation starts, so no early
        // callback is missed.
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        try {
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl), mHeaders);
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it when it
            // arrives.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            // Failures from setDataSource or prepareAsync go to ERROR instead, from which restart
            // can try again.
            setState(STATE_PREPARING);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Passes through PREPARED so the controller sees both steps before playback starts.
            setState(STATE_PREPARED);
            mp.start();
            setState(STATE_PLAYING);
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mTextureView != null) {
                // Each new video size makes the TextureView measure itself again to keep the
                // aspect ratio.
                mTextureView.adaptVideoSize(width, height);
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setState(STATE_COMPLETED);
            // The MediaPlayer keeps its content in this state, so restart can play again without
            // opening the url.
            mContainer.setKeepScreenOn(false);
        }
    };

    private final MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            setState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }
    };

    private final MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setState(STATE_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering keeps whether the user had paused: PAUSED becomes BUFFERING_PAUSED and
                // PLAYING becomes BUFFERING_PLAYING. BUFFERING_END below maps each one back to
                // where it came from.
                if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                    setState(STATE_BUFFERING_PAUSED);
                } else {
                    setState(STATE_BUFFERING_PLAYING);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    setState(STATE_PLAYING);
                } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    setState(STATE_PAUSED);
                }
            }
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mBufferPercentage = percent;
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first call creates the Surface. Later calls come when the TextureView is attached
        // again after the container moved, and they give it back the saved texture, so the video
        // continues on the same surface.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            // 全屏切换时 TextureView 换了父控件，继续用原来的画面
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false keeps the SurfaceTexture alive while the view is detached, so it can be
     * reattached; release frees both the Surface and the texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 画面由播放器自己释放（release 时）
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 全屏：横屏，播放区域移到 Activity 的内容区并铺满
     */
    public void enterFullScreen() {
        if (mCurrentMode == PlayerMode.MODE_FULL_SCREEN) {
            return;
        }
        // Without an Activity behind the context, the call does nothing and the player stays in
        // normal mode.
        Activity activity = NiceUtil.scanForActivity(mContext);
        if (activity == null) {
            return;
        }
        mRequestedOrientationBeforeFull = activity.getRequestedOrientation();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // This view stays in the page, now empty, while the container fills the activity's content
        // area.
        this.removeView(mContainer);
        contentView.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCurrentMode = PlayerMode.MODE_FULL_SCREEN;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
    }

    /**
     * 退出全屏，回到页面里原来的位置；不在全屏时返回 false
     */
    public boolean exitFullScreen() {
        if (mCurrentMode != PlayerMode.MODE_FULL_SCREEN) {
            return false;
        }
        Activity activity = NiceUtil.scanForActivity(mContext);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(mRequestedOrientationBeforeFull);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            contentView.removeView(mContainer);
        }
        // The container comes back into this view even when no Activity is found.
        this.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCurrentMode = PlayerMode.MODE_NORMAL;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        return true;
    }

    /**
     * 释放播放器：退出全屏，释放 MediaPlayer 和画面，控制器回到初始样子
     */
    public void release() {
        if (isFullScreen()) {
            // Leaving full screen first puts the container back in this view before the
            // TextureView is taken out of it.
            exitFullScreen();
        }
        mCurrentMode = PlayerMode.MODE_NORMAL;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Removing the view calls onSurfaceTextureDestroyed while mSurfaceTexture is still set; it
        // returns false, so the texture is freed here instead.
        mContainer.removeView(mTextureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mBufferPercentage = 0;
        mContainer.setKeepScreenOn(false);
        // Set directly instead of through setState; the controller is reset instead of being told
        // of a state change.
        mCurrentState = STATE_IDLE;
        if (mController != null) {
            mController.reset();
        }
    }

    /**
     * 按视频宽高比缩放、居中的 TextureView
     */
    private static class VideoTextureView extends TextureView {

        private int mVideoWidth;
        private int mVideoHeight;

        VideoTextureView(Context context) {
            super(context);
        }

        void adaptVideoSize(int videoWidth, int videoHeight) {
            // Lays out again only when the size really changed.
            if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
                mVideoWidth = videoWidth;
                mVideoHeight = videoHeight;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With an UNSPECIFIED spec this takes the video size; otherwise it takes the size the
            // parent offers.
            int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
            int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                // 保持视频宽高比，放进可用区域
                if (mVideoWidth * height > width * mVideoHeight) {
                    // Video wider than the area: 1920x1080 in 1080x1080 gives 1920*1080 >
                    // 1080*1080, so the height becomes 1080*1080/1920 = 607.
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    // Video taller than the area: 720x1280 in 1080x600 gives 432,000 < 1,382,400,
                    // so the width becomes 600*720/1280 = 337.
                    width = height * mVideoWidth / mVideoHeight;
                }
            }
            // Centering comes from Gravity.CENTER in the layout params set by addTextureView.
            setMeasuredDimension(width, height);
        }
    }
}
