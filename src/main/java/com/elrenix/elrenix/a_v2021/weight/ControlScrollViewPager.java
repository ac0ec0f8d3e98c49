/*
 * A ViewPager whose paging by swipe is switched by setScroll, and which starts with swiping off
 * because isScroll defaults to false. While off, it never intercepts touches and consumes its own
 * touch events without paging.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPager extends ViewPager {
    private boolean isScroll;

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Any IllegalArgumentException from ViewPager's interception is swallowed and treated
            // as not intercepting.
            return isScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true while disabled claims the gesture, so it is neither paged nor passed to
        // parents.
        return !isScroll || super.onTouchEvent(ev);
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
