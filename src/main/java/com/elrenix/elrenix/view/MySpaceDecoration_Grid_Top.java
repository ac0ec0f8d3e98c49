/*
 * Splits space between neighbouring items by column, leaving the outer edges at zero, and puts top
 * above every item, the first row too.
 */
package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Grid spacing: space between the spanCount columns and top above every row. */
public class MySpaceDecoration_Grid_Top extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;
    private int top;

    public MySpaceDecoration_Grid_Top(int space, int spanCount, int top) {
        this.space = space;
        this.spanCount = spanCount;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With space 30 and 3 columns left/right are 0/20, 10/10 and 20/0, so each inner gap is
        // 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = top;
    }
}
