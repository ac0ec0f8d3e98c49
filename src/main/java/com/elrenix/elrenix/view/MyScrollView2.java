/*
 * Passes each scroll change to a single listener after ScrollView has handled it, giving only the
 * new and old vertical positions. Setting a listener replaces the one before, and null stops the
 * reports.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Scroll view that reports each change of its vertical scroll position. */
public class MyScrollView2 extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY, int oldScrollY);
    }
}
