/*
 * An abstract overlay that sits over the video and leaves all drawing to subclasses: they get
 * state and mode changes, a progress refresh once a second, and show/hide calls for the seek,
 * volume and brightness hints. setNiceVideoPlayer must be called before gestures do anything,
 * since onTouch returns false while the player is null. In full screen, one touch sequence is
 * claimed by the first axis to move 80 px: horizontal seeks, vertical on the left half sets window
 * brightness, and vertical on the right half sets player volume. A seek gesture stops the progress
 * timer and restarts it after seeking on release.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放器控制器的基类：盖在播放画面上，收到播放状态、播放模式的变化；
 * 播放中按一秒一次刷新进度；全屏时左右滑动调进度，右侧上下滑调音量，左侧上下滑调亮度。
 */
public abstract class NiceVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    /**
     * Distance in pixels a finger must move on one axis before a move counts as a gesture; below
     * it ACTION_MOVE changes nothing.
     */
    private static final int THRESHOLD = 80;

    private final Context mContext;
    protected NiceVideoPlayer mNiceVideoPlayer;

    /**
     * Created anew on each start, and cancelled and cleared together with the task in
     * cancelUpdateProgressTimer, so at most one task is scheduled.
     */
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;

    /**
     * Down point of the current touch sequence; every move measures its delta from here, not from
     * the previous move.
     */
    private float mDownX;
    private float mDownY;
    /**
     * At most one of these three flags is set per sequence: ACTION_DOWN clears them, and one is
     * set only while all three are false.
     */
    private boolean mNeedChangePosition;
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;
    /**
     * Values read once when a gesture is claimed; each move adds its full delta to them, so
     * rounding does not build up from move to move.
     */
    private long mGestureDownPosition;
    private float mGestureDownBrightness;
    private int mGestureDownVolume;
    /**
     * Target of a seek, kept from the last move so that the release can seek to it.
     */
    private long mNewPosition;

    public NiceVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        this.setOnTouchListener(this);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    public abstract void setLenght(long length);

    public abstract void setImage(int image);

    public abstract void setAuthor(String author);

    /**
     * 视频封面图的控件
     */
    public abstract ImageView imageView();

    /**
     * 播放状态：-1 出错，0 空闲，1 准备中，2 准备好，3 播放中，4 暂停，5 播放时缓冲，6 暂停时缓冲，7 播放完
     */
    protected abstract void onPlayStateChanged(int playState);

    /**
     * 播放模式，见 PlayerMode
     */
    protected abstract void onPlayModeChanged(int playMode);

    /**
     * 播放器释放后，控制器回到初始样子
     */
    protected abstract void reset();

    /**
     * 开始每秒刷新一次进度
     */
    protected void startUpdateProgressTimer() {
        // Cancelling first nulls the timer, so the null check below always creates a fresh Timer;
        // a cancelled java.util.Timer takes no new tasks.
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        mUpdateProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread; posting moves updateProgress
                // onto the view's UI thread.
                NiceVideoPlayerController.this.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }
        };
        // With a delay of 0, the first refresh is posted at once and then every 1000 ms.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }

    /**
     * Each field is skipped when null, so this can be called when no timer is running.
     */
    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * 刷新进度条和时间
     */
    protected abstract void updateProgress();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 只有全屏时处理滑动手势
        if (mNiceVideoPlayer == null || !mNiceVideoPlayer.isFullScreen()) {
            return false;
        }
        // In the idle, error or completed state no gesture applies, and any hint left from an
        // earlier gesture is hidden.
        if (mNiceVideoPlayer.isIdle() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isCompleted()) {
            hideChangePosition();
            hideChangeBrightness();
            hideChangeVolume();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // A new sequence drops whatever gesture the previous one claimed.
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mNeedChangePosition = false;
                mNeedChangeVolume = false;
                mNeedChangeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The gesture is chosen once per sequence; horizontal wins when both axes pass 80
                // on the same move.
                if (!mNeedChangePosition && !mNeedChangeVolume && !mNeedChangeBrightness) {
                    if (absDeltaX >= THRESHOLD) {
                        // The timer stops so that a refresh does not overwrite the target shown
                        // while dragging.
                        cancelUpdateProgressTimer();
                        mNeedChangePosition = true;
                        mGestureDownPosition = mNiceVideoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= THRESHOLD) {
                        // The side is taken from the down point, not from where the finger is now.
                        if (mDownX < getWidth() * 0.5f) {
                            mNeedChangeBrightness = true;
                            mGestureDownBrightness = currentBrightness();
                        } else {
                            mNeedChangeVolume = true;
                            mGestureDownVolume = mNiceVideoPlayer.getVolume();
                        }
                    }
                }
                if (mNeedChangePosition) {
                    long duration = mNiceVideoPlayer.getDuration();
                    // A full-width drag spans the whole duration. Example: duration 600000 ms,
                    // width 1000, start 100000, deltaX 250 gives 100000 + 150000 = 250000, which
                    // is then clamped to 0..duration.
                    long toPosition = (long) (mGestureDownPosition + duration * deltaX / getWidth());
                    mNewPosition = Math.max(0, Math.min(duration, toPosition));
                    // Percent for the hint: 250000 of 600000 gives 41. A duration of 0 or less
                    // gives 0 instead of dividing by zero.
                    int newPositionProgress = duration <= 0 ? 0 : (int) (100f * mNewPosition / duration);
                    showChangePosition(duration, newPositionProgress);
                }
                if (mNeedChangeBrightness) {
                    // Screen y grows downward, so flipping the sign makes an upward swipe
                    // positive.
                    deltaY = -deltaY;
                    // A third of the height spans the whole 0..1 range. Example: height 900, start
                    // 0.5 and a swipe up of 150 give 0.5 + 150*3/900 = 1.0.
                    float newBrightness = mGestureDownBrightness + deltaY * 3 / getHeight();
                    newBrightness = Math.max(0f, Math.min(1f, newBrightness));
                    // Brightness is set through the window's attributes, so it affects only this
                    // activity's window; when no Activity is found, only the hint is shown.
                    Activity activity = NiceUtil.scanForActivity(mContext);
                    if (activity != null) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.screenBrightness = newBrightness;
                        activity.getWindow().setAttributes(params);
                    }
                    showChangeBrightness((int) (100f * newBrightness));
                }
                if (mNeedChangeVolume) {
                    // deltaY is flipped here on its own; brightness and volume are never both
                    // claimed, so it is never flipped twice.
                    deltaY = -deltaY;
                    int maxVolume = mNiceVideoPlayer.getMaxVolume();
                    // Example: max 15, height 900 and a swipe up of 60 add 15*60*3/900 = 3 steps.
                    // The cast truncates, so a move under one step leaves the volume unchanged.
                    int newVolume = mGestureDownVolume + (int) (maxVolume * deltaY * 3 / getHeight());
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    mNiceVideoPlayer.setVolume(newVolume);
                    showChangeVolume(maxVolume <= 0 ? 0 : (int) (100f * newVolume / maxVolume));
                }
                break;
            // A cancel ends the gesture like a release, so a seek is still applied.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mNeedChangePosition) {
                    mNiceVideoPlayer.seekTo(mNewPosition);
                    hideChangePosition();
                    startUpdateProgressTimer();
                    // Returning true consumes the release, so the view's own touch handling does
                    // not get it after a gesture.
                    return true;
                }
                if (mNeedChangeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (mNeedChangeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
        }
        return false;
    }

    private float currentBrightness() {
        Activity activity = NiceUtil.scanForActivity(mContext);
        if (activity == null) {
            // 0.5 is the start value both without an Activity and for a negative window value, so
            // the gesture begins from the middle.
            return 0.5f;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // 没设过窗口亮度时为负数，按一半算
        return brightness < 0 ? 0.5f : brightness;
    }

    /**
     * 滑动调进度时显示目标位置
     *
     * @param duration            视频总长（毫秒）
     * @param newPositionProgress 目标位置的百分比
     */
    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    /**
     * @param newVolumeProgress 音量百分比
     */
    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    /**
     * @param newBrightnessProgress 亮度百分比
     */
    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();
}
