/*
 * A staggered grid layout manager that blocks vertical scrolling until setCanScroll(true) is
 * called. While scrolling is blocked, scrollVerticallyBy reports 0 pixels consumed, so the list
 * stays in place. Horizontal scrolling is left to the superclass.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CancleMoveRecycleView extends StaggeredGridLayoutManager {
    private boolean canScroll = false;

    public CancleMoveRecycleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CancleMoveRecycleView(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return canScroll ? super.scrollVerticallyBy(dy, recycler, state) : 0;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
