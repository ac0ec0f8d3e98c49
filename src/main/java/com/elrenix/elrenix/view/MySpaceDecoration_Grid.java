/*
 * Gives each item offsets by its column, so each column gap and both outer edges are space wide.
 * Space goes above the first row and below every row, and each item is taken to fill one column.
 */
package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Grid spacing: space between and around the items of spanCount columns. */
public class MySpaceDecoration_Grid extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public MySpaceDecoration_Grid(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 30 and 3 columns the left/right offsets are 30/10, 20/20 and 10/30, so
        // offsets that meet add to 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
