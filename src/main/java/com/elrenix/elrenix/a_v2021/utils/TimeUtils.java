package com.elrenix.elrenix.a_v2021.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time as text.
 */
public class TimeUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getNowTime_yyyyMMdd() {
        return getNowTime("yyyy-MM-dd");
    }

    /** Now in the given SimpleDateFormat pattern. */
    public static String getNowTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}
