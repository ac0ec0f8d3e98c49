// Replacement of PictureSelector's DoubleUtils (forked com.luck.picture.libs): tells a second tap
// that follows the previous one too quickly.
package com.luck.picture.libs.tools;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long TIME = 800;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < TIME;
        lastClickTime = now;
        return fast;
    }
}
