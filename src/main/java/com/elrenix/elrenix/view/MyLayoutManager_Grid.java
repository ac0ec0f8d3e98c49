/*
 * Runs the normal grid layout pass but catches an IndexOutOfBoundsException from it. The exception
 * prints its stack trace and is not rethrown, so it does not leave onLayoutChildren.
 */
package com.elrenix.elrenix.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Grid layout manager that survives data changed during a layout pass. */
public class MyLayoutManager_Grid extends GridLayoutManager {
    public MyLayoutManager_Grid(Context context, int spanCount) {
        super(context, spanCount);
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
