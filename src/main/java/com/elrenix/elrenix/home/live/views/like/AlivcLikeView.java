/*
 * Floats heart images up from the lower right on the main thread; each scales up, drifts sideways
 * and fades out over 2 s, then removes itself. Hearts appear only after onStart, and earlier
 * requests draw nothing. addPraise staggers up to ten hearts for others' likes.
 * addPraiseWithCallback draws one heart per own tap and restarts a 1.5 s timer, so a burst of taps
 * is reported once as a total. Detaching clears every queued heart and the pending report.
 */
package com.elrenix.elrenix.home.live.views.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

import java.util.Random;

/**
 * 直播间点赞动画：爱心从右下角飘起、淡出。
 * 自己点的赞先累计，停手一段时间后把累计的个数通过 OnLikeClickListener 一次报出去。
 * 不拦截触摸，铺在直播画面上面。
 */
public class AlivcLikeView extends FrameLayout {

    /**
     * 自己点赞后，隔多久没有再点就把累计数报出去
     */
    private static final long REPORT_DELAY = 1500;
    /**
     * 收到别人的点赞时，一次最多飘的爱心数
     */
    private static final int MAX_HEARTS_PER_BATCH = 10;
    /**
     * Gap in milliseconds between hearts of one addPraise batch.
     */
    private static final long HEART_INTERVAL = 150;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private OnLikeClickListener mOnLikeClickListener;
    /**
     * Own taps not yet reported; reset to 0 each time the report runs.
     */
    private int mPendingLikeCount;
    private boolean mStarted;

    private final Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            reportPending();
        }
    };

    public interface OnLikeClickListener {
        /**
         * @param likeCount 这一批点赞的个数
         */
        void onLike(int likeCount);
    }

    public AlivcLikeView(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        mOnLikeClickListener = listener;
    }

    /**
     * 开始显示点赞动画
     */
    public void onStart() {
        mStarted = true;
    }

    /**
     * 别人点的赞：飘出对应个数的爱心（最多 MAX_HEARTS_PER_BATCH 个）
     */
    public void addPraise(int likeCount) {
        // Clamped to 0..10: a count of 25 gives ten hearts posted at 0, 150, ... 1350 ms, and a
        // negative count gives none.
        int count = Math.min(Math.max(likeCount, 0), MAX_HEARTS_PER_BATCH);
        for (int i = 0; i < count; i++) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHeart();
                }
            }, i * HEART_INTERVAL);
        }
    }

    /**
     * 自己点的赞：马上飘一颗爱心，并累计到下一次上报
     */
    public void addPraiseWithCallback() {
        showHeart();
        // Counted even before onStart, when showHeart draws nothing.
        mPendingLikeCount++;
        // Removing then reposting moves the report 1.5 s past the latest tap: taps at 0, 0.5 and 1
        // s yield one onLike(3) at 2.5 s.
        mHandler.removeCallbacks(mReportRunnable);
        mHandler.postDelayed(mReportRunnable, REPORT_DELAY);
    }

    private void reportPending() {
        int count = mPendingLikeCount;
        // Reset before the callback, so a tap made inside onLike starts a new count.
        mPendingLikeCount = 0;
        if (count > 0 && mOnLikeClickListener != null) {
            mOnLikeClickListener.onLike(count);
        }
    }

    private void showHeart() {
        if (!mStarted) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.icon_like);
        int size = IndicatorUtils.dp2px(getContext(), 36);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = IndicatorUtils.dp2px(getContext(), 20);
        params.bottomMargin = IndicatorUtils.dp2px(getContext(), 60);
        addView(heart, params);

        float rise = IndicatorUtils.dp2px(getContext(), 260);
        // nextFloat is in [0, 1), so the sideways drift lies between -40 dp and just under +40 dp.
        float drift = IndicatorUtils.dp2px(getContext(), 40) * (mRandom.nextFloat() - 0.5f) * 2;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself when its animation ends, so finished hearts do not
                // pile up in the layout.
                removeView(heart);
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Passing null removes every callback and message on this handler, including the report;
        // mPendingLikeCount keeps its value until the next own tap schedules a report.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
