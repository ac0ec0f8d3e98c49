/*
 * Shows short toasts centred on the screen and keeps one static reference, so each new toast
 * cancels the one still on screen.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Description: 自定义Toast
 */

public class ToastUtils {

    private static Toast toast = null;

    /**
     * 显示Toast
     */
    public static void showToast(Context applicationContext, String s) {
        showToastReal(applicationContext, s);
    }

    public static void showToast(Context mContext, int ResId) {
        // Resolves the string resource through the given context before showing it.
        showToastReal(mContext, mContext.getString(ResId));
    }

    private static void showToastReal(Context mContext, String s) {

        //解决toast不消失时多次请求的问题
        if (null != toast) {
            toast.cancel();
            toast = null;
        }

        toast = Toast.makeText(mContext, s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }
}
