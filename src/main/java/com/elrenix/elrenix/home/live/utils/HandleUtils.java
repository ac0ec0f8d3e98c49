/*
 * Shares one main-looper Handler, created at class load, so posted runnables run on the UI thread.
 */
package com.elrenix.elrenix.home.live.utils;

import android.os.Handler;
import android.os.Looper;

public class HandleUtils {
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainThreadHandler() {
        return mHandler;
    }
}
