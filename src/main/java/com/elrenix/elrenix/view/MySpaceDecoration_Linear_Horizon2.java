/*
 * Every item, the last included, gets space on its right only, so the first item starts flush with
 * the list's left edge.
 */
package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list spacing: space to the right of each item. */
public class MySpaceDecoration_Linear_Horizon2 extends RecyclerView.ItemDecoration {
    private int space;

    public MySpaceDecoration_Linear_Horizon2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
