package com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.core;

import android.icu.util.ChineseCalendar;

import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.entity.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chinese calendar details of a date: the lunar month and day come from the Chinese calendar,
 * the year, month and day names from the sixty-name cycle (甲子 ...), the month's counted from
 * the lunar month, the day's from the Julian day number.
 */
public class MykitCalendar {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** The date is read with the given pattern; the last argument names the date library and is not needed here. */
    public static Element getCalendarDetail(String date, String pattern, String engine) {
        Date day;
        try {
            day = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            day = new Date();
        }
        Calendar solar = Calendar.getInstance();
        solar.setTime(day);
        ChineseCalendar lunar = new ChineseCalendar(day);
        int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int yearStem = cycleYear % 10;
        String month = STEMS[((yearStem % 5) * 2 + 2 + lunarMonth) % 10] + BRANCHES[(lunarMonth + 2) % 12];
        int dayIndex = (int) ((julianDay(solar) + 49) % 60);
        return new Element(WEEK[solar.get(Calendar.DAY_OF_WEEK) - 1],
                STEMS[yearStem] + BRANCHES[cycleYear % 12],
                month,
                STEMS[dayIndex % 10] + BRANCHES[dayIndex % 12],
                ANIMALS[cycleYear % 12],
                (leap ? "闰" : "") + MONTHS[lunarMonth],
                lunarDayName(lunarDay));
    }

    private static String lunarDayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day];
        }
        if (day < 20) {
            return "十" + DIGITS[day - 10];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 20];
        }
        return "三十";
    }

    private static long julianDay(Calendar c) {
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        int a = (14 - m) / 12;
        long yy = y + 4800 - a;
        int mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }
}
