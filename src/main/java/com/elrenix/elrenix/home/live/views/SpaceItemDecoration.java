/*
 * Adds mSpace pixels of spacing around each RecyclerView item.
 */
package com.elrenix.elrenix.home.live.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        //设置item的左右边距
        rect.left = mSpace;
        rect.right = mSpace;
        //设置item的底部边距，顶部边距只给第一个元素单独设置
        rect.bottom = mSpace;

        // Only adapter position 0 gets a top offset, so each gap between items is one mSpace from
        // the bottom offsets rather than two.
        if (parent.getChildAdapterPosition(view) == 0) {//第一个元素需要时对顶部距离，其余的都是0
            rect.top = mSpace;
        }
    }

    public SpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }


}
