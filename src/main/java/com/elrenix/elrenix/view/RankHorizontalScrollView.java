/*
 * A horizontal scroll view that copies its own scroll offset onto one other view, so the two
 * scroll together.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class RankHorizontalScrollView extends HorizontalScrollView {
    private View mView;
    public RankHorizontalScrollView(Context context) {
        super(context);
    }

    public RankHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Nothing is mirrored until setScrollView supplies a view, and that view gets both the x
        // and y offsets through scrollTo.
        if (mView!=null){
            mView.scrollTo(l, t);
        }
    }

    public void setScrollView(View view) {
        this.mView = view;
    }
}
