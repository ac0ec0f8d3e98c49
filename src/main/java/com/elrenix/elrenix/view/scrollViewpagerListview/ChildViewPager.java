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
        // Children are kept in the order they were added, not by page: the page at current is the
        // child laid out current page widths from the start.
        View child = null;
        float pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        for (int i = 0; i < getChildCount() && child == null; i++) {
            if (Math.round((getChildAt(i).getLeft() - getPaddingLeft()) / pageWidth) == current) child = getChildAt(i);
        }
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
