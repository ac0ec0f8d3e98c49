/*
 * Gives grid items a top gap only: items in the first row (adapter positions below spanCount) get
 * 15dp, and all later items get 22dp, converted to pixels with the application context.
 */
package com.elrenix.elrenix.a_v2021.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.application.MainApplication;

public class MySpaceDecoration_Grid_VipExper extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;
    private int space_hor;


    public MySpaceDecoration_Grid_VipExper(int space, int spanCount, int space_hor) {
        this.space = space;
        this.spanCount = spanCount;
        this.space_hor = space_hor;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // With spanCount 3, positions 0 to 2 get 15dp and position 3 onward gets 22dp.
        if (childAdapterPosition < spanCount) {
            outRect.top = ToolKit.dip2px(MainApplication.getApplication(), 15);
        } else {
            outRect.top = ToolKit.dip2px(MainApplication.getApplication(), 22);
        }
    }
}
