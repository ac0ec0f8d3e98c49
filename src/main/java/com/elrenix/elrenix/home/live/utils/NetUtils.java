/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag or a
 * three-value type code.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    /** 没有网络 */
    private static final int NETTYPE_NONE = 0;
    /** WIFI */
    private static final int NETTYPE_WIFI = 1;
    /** 移动网络 */
    private static final int NETTYPE_MOBILE = 2;

    /**
     * Returns null when the service is missing or no network is active; both callers treat either
     * case as no network.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型：0 没有网络，1 WIFI，2 移动网络
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but isn't connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETTYPE_WIFI;
        }
        // Any connected type other than Wi-Fi, not just cellular, is reported as 2.
        return NETTYPE_MOBILE;
    }
}
