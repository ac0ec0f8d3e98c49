/*
 * Stores the selected beauty level and the custom beauty-parameter JSON in one private preferences
 * file, always reached through the application context.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 直播美颜设置的保存：美颜档位和自定义的美颜参数（JSON 字符串）。
 */
public class SharedPreferenceUtils {

    private static final String PREF_NAME = "live_beauty";
    private static final String KEY_BEAUTY_LEVEL = "beauty_level";
    private static final String KEY_BEAUTY_PARAMS = "beauty_params";

    /**
     * 没选过档位时用的默认档位
     */
    private static final int DEFAULT_BEAUTY_LEVEL = 3;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getBeautyLevel(Context context) {
        // Falls back to 3 when nothing was saved, the same preset BeautyConstants names as the
        // streaming default.
        return prefs(context).getInt(KEY_BEAUTY_LEVEL, DEFAULT_BEAUTY_LEVEL);
    }

    public static void setBeautyLevel(Context context, int level) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right afterwards already sees the new value.
        prefs(context).edit().putInt(KEY_BEAUTY_LEVEL, level).apply();
    }

    /**
     * 没保存过时返回空串
     */
    public static String getBeautyParams(Context context) {
        return prefs(context).getString(KEY_BEAUTY_PARAMS, "");
    }

    public static void setBeautyParams(Context context, String params) {
        prefs(context).edit().putString(KEY_BEAUTY_PARAMS, params).apply();
    }
}
