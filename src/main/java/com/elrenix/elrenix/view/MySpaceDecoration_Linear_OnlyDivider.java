package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Vertical list spacing between items only: none above the first or below the last. */
public class MySpaceDecoration_Linear_OnlyDivider extends RecyclerView.ItemDecoration {
    private int space;

    public MySpaceDecoration_Linear_OnlyDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
