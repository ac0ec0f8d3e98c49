/*
 * A RecyclerView with its own touch handling turned off. onTouchEvent always returns false, so the
 * list never consumes a touch itself and cannot be dragged to scroll. dispatchTouchEvent still
 * delivers events to child views, and events the children do not handle go back up to the parent.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CanRecyclerView extends RecyclerView {
    public CanRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CanRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CanRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
