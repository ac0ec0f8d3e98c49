package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list spacing: edge before the first item and after the last, space between. */
public class MySpaceDecoration_X extends RecyclerView.ItemDecoration {
    private int edge;
    private int space;

    public MySpaceDecoration_X(int edge, int space) {
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count is read on each call to find the last item; without an adapter it is 0, so no
        // item counts as last.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edge : 0;
        // With edge 16, space 8 and 3 items the offsets are 16/8, 0/8 and 0/16; a single item gets
        // edge on both sides.
        outRect.right = position == count - 1 ? edge : space;
    }
}
