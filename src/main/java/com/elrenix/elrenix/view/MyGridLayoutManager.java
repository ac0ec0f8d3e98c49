package com.elrenix.elrenix.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Vertical list layout manager whose own scrolling can be turned off. */
public class MyGridLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
