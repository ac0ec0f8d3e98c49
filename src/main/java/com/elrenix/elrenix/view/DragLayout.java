package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Bar that the user drags sideways: a drag to the left opens it (its full width shows), a drag to
 * the right closes it (its first child only stays in view). The listener hears each change.
 */
public class DragLayout extends LinearLayout {
    private OnChangeListenern onChangeListenern;
    private float downX;
    private boolean open = true;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx < -20 && !open) {
                    setOpen(true);
                } else if (dx > 20 && open) {
                    setOpen(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Opens the bar when it is closed and closes it when it is open. */
    public void toggle() {
        setOpen(!open);
    }

    private void setOpen(boolean open) {
        this.open = open;
        int shift = open || getChildCount() == 0 ? 0 : getWidth() - getChildAt(0).getWidth();
        setTranslationX(shift);
        if (onChangeListenern != null) {
            if (open) {
                onChangeListenern.onOpen();
            } else {
                onChangeListenern.onClose();
            }
        }
    }

    public void setOnChangeListenern(OnChangeListenern onChangeListenern) {
        this.onChangeListenern = onChangeListenern;
    }

    public interface OnChangeListenern {
        void onOpen();

        void onClose();
    }
}
