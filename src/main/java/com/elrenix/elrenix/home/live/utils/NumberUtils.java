/*
 * Formats counts for display. Values below 10000 are plain digits; larger ones are divided by
 * 10000, truncated to one decimal, stripped of a trailing zero and given a unit suffix.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 人数、浏览数、评论数的显示：满一万以“万”为单位，保留一位小数。
 */
public class NumberUtils {

    private static final int TEN_THOUSAND = 10000;

    /**
     * 人数（热度）显示，例如 9999 显示 "9999"，120000 显示 "12万"，12345 显示 "1.2万"
     */
    public static String formatPeopleNum(Context context, int num) {
        // Negative values pass the below-10000 check and print as is, e.g. -5 gives "-5".
        return toWan(num, "万");
    }

    /**
     * 浏览数显示，例如 12345 显示 "1.2w"
     */
    public static String formatNum(Context context, int num) {
        return toWan(num, "w");
    }

    /**
     * 评论数等计数的显示，负数按 0 显示
     */
    public static String fixCoinsShow(int num) {
        if (num < 0) {
            num = 0;
        }
        return toWan(num, "万");
    }

    private static String toWan(int num, String unit) {
        if (num < TEN_THOUSAND) {
            return String.valueOf(num);
        }
        // Scale 1 with DOWN truncates, e.g. 19999 gives 1.9, not 2.0. stripTrailingZeros turns
        // 12.0 into 12, and toPlainString prints 100000 as 10 rather than 1E+1.
        BigDecimal value = new BigDecimal(num).divide(new BigDecimal(TEN_THOUSAND), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + unit;
    }
}
