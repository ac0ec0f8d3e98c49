/*
 * Keeps the app's typed values in one private SharedPreferences file. Every call looks the file up
 * again through preferences(context), so any Context of the app reaches the same data. Each put
 * writes through its own editor with commit, which blocks the calling thread until the value is on
 * disk and returns whether the write succeeded.
 */
package com.quatevo.leen_frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store (token, uuid, login state, search histories ...), one private
 * preferences file. Getters without a default give null, 0 and false for a missing key.
 */
public class PreferencesUtils {
    /**
     * Every getter and setter goes through this file name; changing it points them at a different,
     * empty file, so values already stored look missing.
     */
    public static final String PREFERENCE_NAME = "leen_frame";

    private PreferencesUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return preferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * A key that holds a value of another type makes SharedPreferences throw ClassCastException
     * here, not return the default.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return preferences(context).edit().putInt(key, value).commit();
    }

    /**
     * A stored 0 and a missing key give the same result, so callers cannot tell them apart.
     */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return preferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * As with getInt, a stored false cannot be told apart from a missing key.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}
