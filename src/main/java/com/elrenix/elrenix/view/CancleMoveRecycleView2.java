package com.elrenix.elrenix.view;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** A staggered grid layout manager (not a view) for lists that sit inside a scrolling parent. */
public class CancleMoveRecycleView2 extends StaggeredGridLayoutManager {
    public CancleMoveRecycleView2(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
