/*
 * Sets grid item offsets: rows after the first get space_hor pixels on top. Every item gets space
 * on its right except those whose 1-based position is a multiple of three, which get none, and
 * left is always zero.
 */
package com.elrenix.elrenix.a_v2021.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MySpaceDecoration_Grid_VipRenewal3 extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;
    private int space_hor;


    public MySpaceDecoration_Grid_VipRenewal3(int space, int spanCount, int space_hor) {
        this.space = space;
        this.spanCount = spanCount;
        this.space_hor = space_hor;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adding 1 makes the position 1-based, so with spanCount 3 the fourth item (value 4) is
        // the first to get a top gap.
        int childAdapterPosition = parent.getChildAdapterPosition(view) + 1;

        if (childAdapterPosition > spanCount) {
            outRect.top = space_hor;
        }

        if (childAdapterPosition == 1) {
            outRect.right = space;
        } else if (childAdapterPosition % 3 == 0) {
            outRect.right = 0;
        } else {
            outRect.right = space;
        }
        outRect.left = 0;
    }
}
