/*
 * Opens CalendarActivity after a @Before hook that calls Screens.forgetEarlierTests. It compares
 * the title, the month header and the today line against strings built from LocalDate.now(). It
 * then clicks the next-month arrow and the month header, and checks that the header moves forward
 * one month and then back to the current one.
 */
package com.elrenix.elrenix.a_v2021.ui.calendar;

import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The calendar shows this month and today's details, and pages by month. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CalendarActivityTest {
    @org.junit.Before
    public void forgetEarlierTests() {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
    }

    @Test
    public void theCalendarOpensOnTodayAndPagesThroughTheMonths() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        // plusMonths clamps the day, for example Jan 31 becomes Feb 28 or 29, so the expected year
        // and month are right on any date; only year and month are compared.
        LocalDate next = today.plusMonths(1);
        assertEquals("搜鸽日历", text(calendar, R.id.tv_title));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.tv_day));
        // Only the prefix ending in 星期 is matched, so the weekday character that follows is not
        // checked.
        assertTrue(text(calendar, R.id.tv_now).startsWith(today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日 星期"));

        calendar.findViewById(R.id.iv_next).performClick();
        // Idling the main looper runs whatever the click posted before the header is read again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", text(calendar, R.id.tv_day));
        // The month header acts as a way back to the current month, as the next assertion
        // requires.
        calendar.findViewById(R.id.tv_day).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.tv_day));
    }

    private static String text(CalendarActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
