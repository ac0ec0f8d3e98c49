package com.elrenix.elrenix.a_v2021.weight.calendarview;

import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.core.MykitCalendar;
import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.entity.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The calendar screen's day details: weekday, lunar date and the sixty-name cycle. */
@RunWith(RobolectricTestRunner.class)
public class MykitCalendarTest {
    @Test
    public void aDayGetsItsLunarDateAndCycleNames() {
        // 2021-03-20, a Saturday, is the 8th day of the 2nd lunar month of the 辛丑 (ox) year.
        Element day = MykitCalendar.getCalendarDetail("2021-03-20", "yyyy-MM-dd", "jdk_18");
        assertEquals("六", day.getWeek());
        assertEquals("辛丑", day.getChineseYear());
        assertEquals("牛", day.getChineseAnimal());
        assertEquals("二", day.getLunarMonthChinese());
        assertEquals("初八", day.getLunarDayChinese());
        assertEquals("辛卯", day.getChineseMonth());
        // 2000-01-07 is a 甲子 day, the start of the day cycle.
        assertEquals("甲子", MykitCalendar.getCalendarDetail("2000-01-07", "yyyy-MM-dd", "jdk_18").getChineseDay());
        // Lunar new year's eve of 2021 (2021-02-11) is the 30th of the 12th month of 庚子.
        Element eve = MykitCalendar.getCalendarDetail("2021-02-11", "yyyy-MM-dd", "jdk_18");
        assertEquals("腊", eve.getLunarMonthChinese());
        assertEquals("三十", eve.getLunarDayChinese());
        assertEquals("庚子", eve.getChineseYear());
    }
}
