package com.elrenix.elrenix.view.scrollViewpagerListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager inside a scrolling page: it is as tall as the page it shows, measured again by
 * resetHeight when the page changes.
 */
public class ChildViewPager extends ViewPager {
    private int current;
    private int height = 0;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > current ? getChildAt(current) : null;
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    /** Takes the height of the page at position. */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    public int getCurrent() {
        return getCurrentItem();
    }
}
