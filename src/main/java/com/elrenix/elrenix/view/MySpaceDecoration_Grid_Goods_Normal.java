package com.elrenix.elrenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Goods grid of two columns: the outer edges get edge, the gap between the columns horizontal and
 * each row vertical below it. With a header, the first item (the header) gets no spacing.
 */
public class MySpaceDecoration_Grid_Goods_Normal extends RecyclerView.ItemDecoration {
    private int edge;
    private int horizontal;
    private int vertical;
    private boolean hasHeader;

    public MySpaceDecoration_Grid_Goods_Normal(int edge, int horizontal, int vertical) {
        this(edge, horizontal, vertical, false);
    }

    public MySpaceDecoration_Grid_Goods_Normal(int edge, int horizontal, int vertical, boolean hasHeader) {
        this.edge = edge;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        int column = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.isFullSpan()) {
                return;
            }
            column = lp.getSpanIndex();
        }
        outRect.left = column == 0 ? edge : horizontal / 2;
        outRect.right = column == 0 ? horizontal / 2 : edge;
        outRect.bottom = vertical;
    }
}
