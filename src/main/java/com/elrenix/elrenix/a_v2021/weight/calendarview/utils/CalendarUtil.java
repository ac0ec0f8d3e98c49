/*
 * Returns today's date from the default Calendar as {year, month, day}, shifting Calendar's
 * zero-based month to 1-12.
 */
package com.elrenix.elrenix.a_v2021.weight.calendarview.utils;

import java.util.Calendar;

/** Dates as {year, month (1-12), day}. */
public class CalendarUtil {
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

}
