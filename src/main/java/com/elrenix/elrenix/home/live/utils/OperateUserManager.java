/*
 * Lazily created singleton that answers whether the current user is muted in a given anchor's
 * room. It reads a boolean from a private preferences file, keyed by a fixed prefix plus the
 * anchor id.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 直播间对当前用户的操作状态（禁言），按直播间主播的用户 id 记在本机偏好设置里。
 */
public class OperateUserManager {

    private static final String PREF_NAME = "live_operate_user";
    private static final String KEY_FORBID_PREFIX = "forbid_";

    private static volatile OperateUserManager instance;

    private OperateUserManager() {
    }

    public static OperateUserManager getInstance() {
        if (instance == null) {
            synchronized (OperateUserManager.class) {
                if (instance == null) {
                    instance = new OperateUserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前用户在该主播的直播间是否被禁言
     *
     * @param anchorUserId 主播的用户 id
     */
    public boolean isForbidUser(Context context, String anchorUserId) {
        // A null context or anchor id answers "not muted" instead of throwing.
        if (context == null || anchorUserId == null) {
            return false;
        }
        // Going through the application context gives the same file whatever context is passed.
        // The key is e.g. "forbid_123" for anchor 123, and a missing key reads as not muted.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_FORBID_PREFIX + anchorUserId, false);
    }
}
