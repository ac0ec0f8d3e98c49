/*
 * Thin pass-through to the framework's PreferencesUtils.getString, so the live module reads the
 * same stored values.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;

/**
 * 直播模块读取偏好设置；与框架的 PreferencesUtils 读写同一份数据（写入处用的是框架的 putString）。
 */
public class PreferencesUtils {

    /**
     * 没有该键时返回 null
     */
    public static String getString(Context context, String key) {
        return com.quatevo.leen_frame.util.PreferencesUtils.getString(context, key);
    }
}
