/*
 * Wraps android.util.Log behind a single flag; each level method forwards tag and message only
 * when isEnable is true.
 */
package com.elrenix.elrenix.home.live.utils;

import android.util.Log;

public class LogUtils {
    /**
     * This field is private and has no setter in this class, so it stays false and every call is
     * dropped.
     */
    private static boolean isEnable = false;

    public static void i(String tag, String logInfo) {
        if (isEnable) {
            Log.i(tag, logInfo);
        }
    }

    public static void d(String tag, String logInfo) {
        if (isEnable) {
            Log.d(tag, logInfo);
        }
    }

    public static void e(String tag, String logInfo) {
        if (isEnable) {
            Log.e(tag, logInfo);
        }
    }

    public static void w(String tag, String logInfo) {
        if (isEnable) {
            Log.w(tag, logInfo);
        }
    }
}
