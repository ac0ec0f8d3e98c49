package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen facts: framework dimensions, and whether the soft keyboard is up.
 */
public class ScreenUtil {
    private final Activity activity;

    public ScreenUtil(Activity activity) {
        this.activity = activity;
    }

    /** A framework dimension (e.g. "status_bar_height") in px; 0 when the platform has none. */
    public static int getInternalDimensionSize(Resources res, String key) {
        int resourceId = res.getIdentifier(key, "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Watches the window's visible height: when it shrinks by more than a quarter of the screen
     * the keyboard counts as open (onOpen), and when it grows back as closed (onClose). Each
     * change is reported once.
     */
    public void observeInputlayout(View view, final OnInputActionListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                int hidden = screenHeight - rect.bottom;
                boolean nowOpen = screenHeight > 0 && hidden > screenHeight / 4;
                if (nowOpen != open) {
                    open = nowOpen;
                    if (nowOpen) {
                        listener.onOpen();
                    } else {
                        listener.onClose();
                    }
                }
            }
        });
    }

    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }
}
