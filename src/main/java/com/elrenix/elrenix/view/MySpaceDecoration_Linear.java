/*
 * Sets only the bottom offset, so every item, the last included, gets space below it and nothing
 * above or at the sides.
 */
package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Vertical list spacing: space below each item. */
public class MySpaceDecoration_Linear extends RecyclerView.ItemDecoration {
    private int space;

    public MySpaceDecoration_Linear(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
