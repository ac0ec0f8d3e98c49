package com.quatevo.leen_frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quatevo.leen_frame.model.PermissionFail;
import com.quatevo.leen_frame.model.PermissionSuccess;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for an activity: the result goes to its method annotated
 * {@code @PermissionSuccess(requestCode = n)} or {@code @PermissionFail(requestCode = n)}.
 */
public class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * True when every one of the permissions is held. Below Android M permissions are granted at
     * install time, so they count as held.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls the success method at once when everything is held; otherwise asks the system for the
     * missing permissions, whose answer comes back through the activity's
     * onRequestPermissionsResult.
     */
    public static void needPermission(Activity activity, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, requestCode, PermissionSuccess.class);
        } else {
            activity.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /** Success only when every permission of the answer is granted. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // An empty answer means the request was interrupted.
        if (grantResults.length == 0) {
            granted = false;
        }
        invoke(activity, requestCode, granted ? PermissionSuccess.class : PermissionFail.class);
    }

    private static void invoke(Object target, int requestCode, Class<? extends Annotation> type) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int code = annotation instanceof PermissionSuccess
                    ? ((PermissionSuccess) annotation).requestCode()
                    : ((PermissionFail) annotation).requestCode();
            if (code != requestCode) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(target);
            } catch (Exception e) {
                L.e("PermissionUtil", e.toString());
            }
        }
    }
}
