// Replacement of SmartSwipe's SlidingConsumer: a drawer view beside the content slides in as the content
// slides away, with a scrim over the content; it stays open until swiped or tapped closed.
package com.billy.android.swipe.consumer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.billy.android.swipe.SwipeConsumer;

public class SlidingConsumer extends SwipeConsumer {
    private View rightDrawer;
    private int scrimColor;

    public SlidingConsumer setRightDrawerView(View drawerView) {
        rightDrawer = drawerView;
        enabledDirections |= DIRECTION_RIGHT;
        addDrawer();
        return this;
    }

    public SlidingConsumer setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    @Override
    protected void onAttach() {
        addDrawer();
    }

    private void addDrawer() {
        if (wrapper == null || rightDrawer == null || rightDrawer.getParent() == wrapper) return;
        wrapper.addView(rightDrawer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        onDisplacement(offset);
    }

    @Override
    protected int maxDistance() {
        return rightDrawer != null && rightDrawer.getWidth() > 0 ? rightDrawer.getWidth() : super.maxDistance();
    }

    @Override
    protected void onDisplacement(int offset) {
        View content = wrapper.getChildAt(0);
        content.setTranslationX(offset);
        if (rightDrawer != null) {
            rightDrawer.setTranslationX(rightDrawer.getWidth() + Math.min(0, offset));
        }
        // Below API 23 no scrim is drawn in this stub, unlike SmartSwipe's drawer consumers, which
        // show their scrim on every API level.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            float progress = maxDistance() > 0 ? Math.abs(offset) / (float) maxDistance() : 0;
            int alpha = (int) (Color.alpha(scrimColor) * progress);
            content.setForeground(alpha == 0 ? null : new ColorDrawable((scrimColor & 0x00ffffff) | (alpha << 24)));
        }
    }
}
