/*
 * Turns the string status codes used in pigeon records into Chinese display labels or a sex icon;
 * any code outside a method's cases yields "未知", or a hidden icon.
 */
package com.elrenix.elrenix.utils;

import android.view.View;
import android.widget.ImageView;

import com.elrenix.elrenix.R;

public class PigeonUtil {
    public static String getPigeonEyeStr(String status) {
        String eyeStr = "未知";
        // Codes "1" to "4" map to four eye labels. Switching on a String dereferences it, so a
        // null status throws NullPointerException here and in every method of this class.
        switch (status) {
            case "1":
                eyeStr = "砂眼";
                break;
            case "2":
                eyeStr = "鸳鸯眼";
                break;
            case "3":
                eyeStr = "黄眼";
                break;
            case "4":
                eyeStr = "牛眼";
                break;
        }
        return eyeStr;
    }

    /**
     * Codes "1" and "2" give the one-character male and female labels.
     */
    public static String getPigeonSexStr(String status) {
        String eyeStr = "未知";
        switch (status) {
            case "1":
                eyeStr = "雄";
                break;
            case "2":
                eyeStr = "雌";
                break;
        }
        return eyeStr;
    }

    /**
     * Same codes as getPigeonSexStr, but returns the two-character forms: "1" gives "雄性" instead
     * of "雄".
     */
    public static String getPigeonSexStr2(String status) {
        String eyeStr = "未知";
        switch (status) {
            case "1":
                eyeStr = "雄性";
                break;
            case "2":
                eyeStr = "雌性";
                break;
        }
        return eyeStr;
    }

    /**
     * Shows the male icon for "1" and the female icon for "2"; any other code sets the view to
     * GONE, so it takes no layout space. Visibility is set on each call, so a reused view always
     * matches its current code.
     */
    public static void setPigeonSexSrc(String status, ImageView iv) {
        switch (status) {
            case "1":
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.icon_sex_man);
                break;
            case "2":
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.icon_sex_woman);
                break;
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Codes "1" to "6" map to father, mother, then paternal and maternal grandparents: "3" gives
     * "祖父" and "5" gives "外祖父".
     */
    public static String getPigeonSeniorityStr(String status) {
        String seniorityStr = "未知";
        switch (status) {
            case "1":
                seniorityStr = "父";
                break;
            case "2":
                seniorityStr = "母";
                break;
            case "3":
                seniorityStr = "祖父";
                break;
            case "4":
                seniorityStr = "祖母";
                break;
            case "5":
                seniorityStr = "外祖父";
                break;
            case "6":
                seniorityStr = "外祖母";
                break;
        }
        return seniorityStr;
    }
}
