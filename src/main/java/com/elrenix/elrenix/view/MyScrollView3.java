/*
 * Passes every scroll change to one listener along with this view itself, so one listener can
 * serve several scroll views and tell them apart. It gets both horizontal and vertical positions,
 * new before old.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Scroll view that reports each change of its scroll position with itself. */
public class MyScrollView3 extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public MyScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView3 scrollView, int x, int y, int oldx, int oldy);
    }
}
