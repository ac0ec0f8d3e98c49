/*
 * Both touch hooks always return false and never reach ViewPager's own handling, so a drag cannot
 * turn the page while touches still reach the child views.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** View pager that never swipes: pages change only through setCurrentItem. */
public class NoSrcollViewPage extends ViewPager {
    public NoSrcollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
