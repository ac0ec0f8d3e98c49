/*
 * Small helpers for the video player: dp to pixels, milliseconds as clock text, and finding the
 * Activity behind a Context, which NiceVideoPlayer needs in order to go full screen.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;

import java.util.Locale;

/**
 * 播放器用到的小工具：dp 换算、时间格式、从 Context 找到 Activity。
 */
public class NiceUtil {

    /**
     * dp 换算成像素
     */
    public static int dp2px(Context context, float dpValue) {
        // applyDimension returns a float and the cast truncates: 10dp at density 2.625 is 26.25,
        // which gives 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 毫秒格式化成 "mm:ss"，满一小时为 "HH:mm:ss"，例如 125500 显示 "02:05"
     */
    public static String formatTime(long milliseconds) {
        // Zero, negative values and anything from one day (86,400,000 ms) upward all show "00:00".
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped. 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, so it shows
        // "01:02:05".
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 沿 ContextWrapper 往上找 Activity，找不到时返回 null
     */
    static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Unwraps layer by layer, for example a ContextThemeWrapper around an Activity. A chain
        // that ends at the application context gives null.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
