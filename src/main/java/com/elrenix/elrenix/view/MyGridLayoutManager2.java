package com.elrenix.elrenix.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid layout manager that lets the scrolling parent do the vertical scrolling. */
public class MyGridLayoutManager2 extends GridLayoutManager {
    public MyGridLayoutManager2(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
