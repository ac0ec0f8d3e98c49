// Replacement of SmartSwipe's SwipeConsumer: reads a horizontal drag on its wrapper from an enabled side,
// moves by it, and opens past half the open distance (then tells its listeners) or closes again.
package com.billy.android.swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.billy.android.swipe.listener.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeConsumer {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    protected SmartSwipeWrapper wrapper;
    SwipeConsumerExclusiveGroup group;
    protected int enabledDirections;
    private int edgeSize;
    private int openDistance;
    private final List<SimpleSwipeListener> listeners = new ArrayList<>();
    private float downX, downY;
    private int startOffset;
    private boolean dragging;
    /** Negative: moved to the left (the right side opens); positive: moved to the right. */
    protected int offset;
    private ValueAnimator animator;

    void attach(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        onAttach();
    }

    protected void onAttach() {
    }

    /** The content moves by offset px. */
    protected abstract void onDisplacement(int offset);

    protected void applyOffset() {
        onDisplacement(offset);
    }

    public SwipeConsumer enableRight() {
        enabledDirections |= DIRECTION_RIGHT;
        return this;
    }

    public SwipeConsumer setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    public SwipeConsumer setOpenDistance(int openDistance) {
        this.openDistance = openDistance;
        return this;
    }

    public SwipeConsumer addListener(SimpleSwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    protected int maxDistance() {
        return openDistance > 0 ? openDistance : wrapper.getWidth() / 3;
    }

    boolean intercept(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                startOffset = offset;
                if (offset != 0 && !isOnOpenedSide(ev.getX())) {
                    // A touch on the moved content closes it.
                    close(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
                if (Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(dy)) {
                    return false;
                }
                int w = wrapper.getWidth();
                if (startOffset < 0 || startOffset > 0) {
                    dragging = true;
                } else if (dx < 0 && (enabledDirections & DIRECTION_RIGHT) != 0 && (edgeSize <= 0 || downX >= w - edgeSize)) {
                    dragging = true;
                } else if (dx > 0 && (enabledDirections & DIRECTION_LEFT) != 0 && (edgeSize <= 0 || downX <= edgeSize)) {
                    dragging = true;
                }
                return dragging;
        }
        return false;
    }

    private boolean isOnOpenedSide(float x) {
        int w = wrapper.getWidth();
        return offset < 0 ? x >= w + offset : x <= offset;
    }

    boolean touch(MotionEvent ev) {
        if (!dragging) {
            return true;
        }
        int max = maxDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int value = (int) (startOffset + ev.getX() - downX);
                boolean right = startOffset < 0 || (startOffset == 0 && ev.getX() < downX);
                offset = right ? Math.max(-max, Math.min(0, value)) : Math.min(max, Math.max(0, value));
                onDisplacement(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the distance decides here: a release at half the open distance or more
                // opens, and less closes, so a quick fling over a short distance still closes in
                // this stub, unlike SmartSwipe, which also weighs the release speed.
                if (Math.abs(offset) >= max / 2 && offset != 0) {
                    int direction = offset < 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
                    animateTo(offset < 0 ? -max : max);
                    opened(direction);
                } else {
                    close(true);
                }
                break;
        }
        return true;
    }

    protected void opened(int direction) {
        if (group != null) {
            group.opened(this);
        }
        for (SimpleSwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeOpened(wrapper, this, direction);
        }
    }

    void close(boolean smooth) {
        if (smooth) {
            animateTo(0);
        } else {
            if (animator != null) animator.cancel();
            offset = 0;
            onDisplacement(0);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (Integer) a.getAnimatedValue();
            onDisplacement(offset);
        });
        animator.start();
    }
}
