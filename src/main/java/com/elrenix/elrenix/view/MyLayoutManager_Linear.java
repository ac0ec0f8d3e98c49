/*
 * Wraps the linear layout pass in a catch for IndexOutOfBoundsException. Such an error is printed
 * and then dropped, so onLayoutChildren returns normally instead of passing the exception up to
 * the RecyclerView.
 */
package com.elrenix.elrenix.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Linear layout manager that survives data changed during a layout pass. */
public class MyLayoutManager_Linear extends LinearLayoutManager {
    public MyLayoutManager_Linear(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
