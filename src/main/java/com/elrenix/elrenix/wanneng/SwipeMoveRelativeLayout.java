package com.elrenix.elrenix.wanneng;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 滑动切换观众界面 (清屏)：once scrolling is allowed, a sideways swipe moves the content of the live
 * room off to the right, leaving the stream alone on screen, and a swipe back to the left brings it
 * back. On release the content settles fully out or fully in, whichever side of half-way it is.
 * Vertical moves and taps are left to the children.
 */
public class SwipeMoveRelativeLayout extends RelativeLayout {
    private static final long SETTLE_DURATION = 200;

    private boolean canScroll = false;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private float offset;
    private float startOffset;
    private ValueAnimator settleAnimator;

    public SwipeMoveRelativeLayout(Context context) {
        this(context, null);
    }

    public SwipeMoveRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否可以滑动 (allowed once the room is entered).
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    setContentOffset(Math.max(0, Math.min(getWidth(), startOffset + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(offset > getWidth() / 2f ? getWidth() : 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startOffset = offset;
        dragging = false;
    }

    /**
     * A move further sideways than the touch slop, and more sideways than up or down, starts a
     * drag.
     */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (settleAnimator != null) {
                settleAnimator.cancel();
            }
            startOffset = offset;
            // The drag starts from here, so the content does not jump by the slop.
            downX = ev.getX();
        }
        return dragging;
    }

    private void settle(float target) {
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(animation -> setContentOffset((float) animation.getAnimatedValue()));
        settleAnimator.start();
    }

    private void setContentOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
    }
}
