/*
 * Lays a touch-absorbing area over its children that tells single taps from double taps through a
 * GestureDetector, reporting both to an optional LikeClickListener. A double tap also adds a heart
 * image at the touch point, runs a set of scale, fade and rotation animators on it, and removes it
 * when the set ends. The static helpers each build one ObjectAnimator for a named property with a
 * duration and start delay.
 */
package com.elrenix.elrenix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.elrenix.elrenix.R;

import java.util.Random;

public class LikeView extends RelativeLayout {

    private Context mContext;
    private GestureDetector mGestureDetector;

    private LikeClickListener likeClickListener;
    /**
     * Candidate tilt angles in degrees for the heart image.
     */
    float[] num = new float[]{-30, -20, 0, 20, 30};
    long[] mHits = new long[2];

    public LikeView(Context context) {
        super(context);
        initView(context);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        // onDown returns true so the detector keeps receiving the rest of each gesture.
        // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
        // tap, so a double tap never also reports a single tap.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                execDoubleClickTask(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                execSingleClickTask();
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                break;
        }

        if (mGestureDetector != null)
            mGestureDetector.onTouchEvent(event);
        // Returning true claims every touch sequence for this view, including moves and ups that
        // the detector ignores.
        return true;
    }

    private void execSingleClickTask() {
        if (likeClickListener != null) {
            likeClickListener.onSingleTapUp();
        }
    }

    private void execDoubleClickTask(MotionEvent e) {
        if (likeClickListener != null) {
            likeClickListener.onDoubleTap();
        }

        final ImageView imageView = new ImageView(mContext);
        // Size and margins are raw pixels: the 300px square is placed so the tap lands 100px from
        // its left edge and 200px from its top. Example: a tap at (500, 800) gives margins 400 and
        // 600.
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(100 * 3, 100 * 3);
        imgLayoutParams.leftMargin = (int) e.getX() - 100;
        imgLayoutParams.topMargin = (int) e.getY() - 200;
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like));
        imageView.setLayoutParams(imgLayoutParams);
        addView(imageView);
        AnimatorSet allSet = new AnimatorSet();
        // Timeline from start: from 0 to 100ms the image shrinks from 2x to 0.9x while fading in,
        // and from 150 to 200ms it settles to 1x. From 400 to 700ms it fades out while growing to
        // 3x until 1100ms. nextInt(4) yields 0 to 3, so the tilt is -30, -20, 0 or 20 degrees,
        // applied at once by the zero-length rotation.
        allSet.play(scale(imageView, "scaleX", 2, 0.9f, 100, 0))
                .with(scale(imageView, "scaleY", 2, 0.9f, 100, 0))//0-100点赞图缩小
                .with(rotation(imageView, 0, 0, num[new Random().nextInt(4)]))//角度
                .with(alpha(imageView, 0, 1, 100, 0))//间隙0
                .with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150))//150-200点赞图恢复
                .with(alpha(imageView, 1, 0, 300, 400))//300持续时间 400 间隙
                .with(scale(imageView, "scaleX", 1f, 3, 700, 400))
                .with(scale(imageView, "scaleY", 1f, 3, 700, 400));//放大动画效果
        allSet.start();
        // The image is removed once the whole set ends, at 1100ms. removeViewInLayout drops it
        // without requesting a new layout pass.
        allSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
            }
        });
    }


    /**
     * Each helper returns an unstarted animator with a linear interpolator. The caller starts it
     * or adds it to a set, and startDelay counts from that start.
     */
    public static ObjectAnimator scale(View target, String scaleString, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, scaleString, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationX(View target, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationY(View target, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator alpha(View target, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator rotation(View target, long duration, long startDelay, float... rotation) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", rotation);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        // Returning the input unchanged gives the same linear timing as the other helpers.
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animator;
    }

    public void setLikeClickListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * Callbacks for the two tap kinds. With no listener set, only the double-tap animation runs.
     */
    public interface LikeClickListener {
        void onSingleTapUp();

        void onDoubleTap();
    }
}
