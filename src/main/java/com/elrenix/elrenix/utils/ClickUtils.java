/*
 * Rejects a repeat tap on the same view id within 500 ms, using static state shared by every
 * caller. A tap on a different id always passes and becomes the new reference.
 */
package com.elrenix.elrenix.utils;

public class ClickUtils {
    private static long lastClickTime;
    private static int temp_v_id = 0;

    public static boolean isFastDoubleClick1000(int v_id) {
        long time = System.currentTimeMillis();
        if (temp_v_id != v_id) {
            temp_v_id = v_id;
            lastClickTime = time;
            return false;
        } else {
            temp_v_id = v_id;
            // A rejected tap does not move lastClickTime, so taps on one id at 0, 300 and 600 ms
            // return false, true, false.
            if (Math.abs(time - lastClickTime) < 500) {
                return true;
            } else {
                lastClickTime = time;
                return false;
            }
        }
    }
}
