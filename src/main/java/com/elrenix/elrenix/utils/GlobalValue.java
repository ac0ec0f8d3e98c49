package com.elrenix.elrenix.utils;

import android.util.DisplayMetrics;

import com.elrenix.elrenix.application.MainApplication;

/**
 * The screen's size in pixels and its density, read from the app's resources.
 */
public class GlobalValue {

    private static DisplayMetrics metrics() {
        return MainApplication.getApplication().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }
}
