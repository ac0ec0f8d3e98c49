/*
 * Extends NestedScrollView with a scroll-position callback and a switch that stops it from taking
 * over a drag. onScrollChanged forwards every position change to the item listener.
 * onInterceptTouchEvent first hands each event to the intercept listener, then refuses to
 * intercept move events while cancleMove is set, and clears that switch when the finger lifts.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class StickyScrollView extends NestedScrollView {
    private StickyScrollViewItemListener onItemListener;
    private onInterceptTouchEventListener interceptListener;
    /**
     * Set through setCancleMove and kept until the next ACTION_UP, so it covers one gesture.
     */
    private boolean cancleMove = false;

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCancleMove(boolean cancleMove) {
        this.cancleMove = cancleMove;
    }

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        // Uses the platform scroll view style attribute as the default style.
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    /**
     * 监听Scrollview的滚动，并返回xy值
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onItemListener != null) onItemListener.ItemListener(l, t, oldl, oldt);
    }

    public void setOnItemListener(StickyScrollViewItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface StickyScrollViewItemListener {
        void ItemListener(int l, int t, int oldl, int oldt);
    }

    public void setOnInterceptTouchEvent(onInterceptTouchEventListener onInterceptTouchEvent) {
        this.interceptListener = onInterceptTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener only observes the event; its return value does not change what this method
        // returns.
        if (interceptListener != null) interceptListener.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false leaves move events to the child that received the down event.
                if (cancleMove) return false;
                break;
            case MotionEvent.ACTION_UP:
                cancleMove = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface onInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
