/*
 * Bubble that the finger drags around by changing its translation; its touches never reach its
 * children. A press records the raw screen position and the current translation. Each move sets
 * the translation to that start plus the finger's offset, so drags add up. Release reports a click
 * only if the finger never went past the touch slop.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Floating bubble that follows the finger; a touch that doesn't move counts as a click and goes
 * to the listener.
 */
public class DragLayoutHome extends RelativeLayout {
    private OnClickListenern onClickListenern;
    private float downX, downY, startX, startY;
    private boolean moved;

    public DragLayoutHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch away from the children, so taps inside reach only the click listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because event.getX would shift along with the
                // view as it is translated.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    // Stays true for the rest of the gesture even if the finger comes back.
                    // Example: with a slop of 8 px, a 5 px wobble still counts as a click, yet the
                    // bubble is left moved by 5 px.
                    moved = true;
                }
                setTranslationX(startX + dx);
                setTranslationY(startY + dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && onClickListenern != null) {
                    onClickListenern.onClick();
                }
                return true;
        }
        // ACTION_CANCEL and other actions go to the superclass, and no click is reported.
        return super.onTouchEvent(event);
    }

    public void setOnClickListenern(OnClickListenern onClickListenern) {
        this.onClickListenern = onClickListenern;
    }

    public interface OnClickListenern {
        void onClick();
    }
}
