/*
 * Lets the staggered grid lay out as usual. If that pass throws IndexOutOfBoundsException, the
 * exception is only printed and not rethrown, so layout carries on with the caller.
 */
package com.elrenix.elrenix.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Staggered grid layout manager that survives data changed during a layout pass. */
public class MyLayoutManager_StagGrid extends StaggeredGridLayoutManager {
    public MyLayoutManager_StagGrid(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
