/*
 * Only the item at adapter position 0 gets space on its left, and every item gets space on its
 * right, so the list starts, ends and is split by the same space.
 */
package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list spacing: space before the first item and after each item. */
public class MySpaceDecoration_Linear_Horizon extends RecyclerView.ItemDecoration {
    private int space;

    public MySpaceDecoration_Linear_Horizon(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
        outRect.right = space;
    }
}
