/*
 * Holds the display strings for one day. Each field is set once by the constructor and read back
 * through its getter, with nothing checked or changed here. MykitCalendar fills it, and
 * CalendarView hands it to the choose listener inside a DateBean.
 */
package com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.entity;

/** One day in the Chinese calendar: weekday, lunar month and day, and the sexagenary names. */
public class Element {
    /**
     * Single weekday character from MykitCalendar's WEEK table, where index 0 is Sunday.
     */
    private String week;
    private String chineseYear;
    private String chineseMonth;
    private String chineseDay;
    private String chineseAnimal;
    /**
     * Lunar month name, prefixed with 闰 when the month is a leap month.
     */
    private String lunarMonthChinese;
    private String lunarDayChinese;

    /**
     * Arguments are stored as given, with no null checks, so callers must keep the year, month and
     * day names in this order.
     */
    public Element(String week, String chineseYear, String chineseMonth, String chineseDay, String chineseAnimal,
                   String lunarMonthChinese, String lunarDayChinese) {
        this.week = week;
        this.chineseYear = chineseYear;
        this.chineseMonth = chineseMonth;
        this.chineseDay = chineseDay;
        this.chineseAnimal = chineseAnimal;
        this.lunarMonthChinese = lunarMonthChinese;
        this.lunarDayChinese = lunarDayChinese;
    }

    public String getWeek() {
        return week;
    }

    public String getChineseYear() {
        return chineseYear;
    }

    public String getChineseMonth() {
        return chineseMonth;
    }

    public String getChineseDay() {
        return chineseDay;
    }

    public String getChineseAnimal() {
        return chineseAnimal;
    }

    public String getLunarMonthChinese() {
        return lunarMonthChinese;
    }

    public String getLunarDayChinese() {
        return lunarDayChinese;
    }
}
