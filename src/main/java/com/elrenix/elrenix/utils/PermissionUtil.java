/*
 * Wraps the runtime-permission checks and requests added in API 23, so on older devices every
 * permission reads as granted and no request is sent.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * describe :权限管理帮助类
 */
public class PermissionUtil {

    /**
     * @param context    上下文
     * @param permission 待判断的权限
     * @return true表示已经申请 false表示未申请
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param activity     上下文
     * @param permissions  待申请的权限集合
     * @param requestCode 申请权限的请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode ) {
        // On older versions nothing is requested, so no result callback will follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }


    /**
     * @param context     上下文
     * @param permissions 待检测的权限集合
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Returns null, not an empty array, both when every permission is granted and below API
        // 23; an empty input array also gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> needReuestPermissionList = new ArrayList<>();
            // Keeps input order: for three permissions where only the second is granted, the
            // result holds the first and the third.
            for (String permission: permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    needReuestPermissionList.add(permission);
                }
            }

            if (needReuestPermissionList.size()>0){
                return needReuestPermissionList.toArray(new String[needReuestPermissionList.size()]);
            }
        }
        return null;
    }
}
