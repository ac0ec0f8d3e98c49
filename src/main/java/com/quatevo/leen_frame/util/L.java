package com.quatevo.leen_frame.util;

import android.util.Log;

/**
 * Log switch for the whole app: nothing is written while isDebug is false. Calls without a tag
 * use the class name as tag.
 */
public class L {
    private static final String TAG = "L";

    /** Set at start from the build (FirstActivity.initUrl) and by the hidden tap on About. */
    public static boolean isDebug = true;

    private L() {
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, String.valueOf(msg));
    }
}
