/*
 * Shows a 42-cell month in a seven-column GridLayout, starting on the Sunday on or before the 1st,
 * and fill() rebuilds every cell after each change. The shared state is showMonth {year, month}
 * and chosen {year, month, day}. The setters change that state without redrawing, so init() must
 * follow them, while paging, today() and taps call fill() themselves. Tapping a day outside the
 * shown month pages to that month and tells the pager listener, and every tap reports the day with
 * its Chinese calendar details.
 */
package com.elrenix.elrenix.a_v2021.weight.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.elrenix.elrenix.a_v2021.weight.calendarview.bean.DateBean;
import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.CalendarUtil;
import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.core.MykitCalendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Month grid of six weeks, Sunday first, with the days of the months around it greyed. Marked
 * dates ("yyyy.MM.dd" keys) show their text under the day. One day is chosen at a time; paging
 * and choosing go to the listeners. Configure with the setters, then call init().
 */
public class CalendarView extends GridLayout {
    /**
     * Keys must be zero-padded like "2021.03.08", as fill() formats them; a key "2021.3.8" never
     * matches.
     */
    private Map<String, String> specifyMap = new HashMap<>();
    /**
     * Starts as today's three-element date, but only indices 0 and 1 are read; later assignments
     * store two elements.
     */
    private int[] showMonth = CalendarUtil.getCurrentDate();
    /**
     * Null until set; only a three-element array can match a cell, so "2021.3" given to
     * setSingleDate highlights nothing.
     */
    private int[] chosen;
    private OnPagerChangeListener onPagerChangeListener;
    private OnSingleChooseListener onSingleChooseListener;

    public interface OnPagerChangeListener {
        void onPagerChanged(int[] date);
    }

    public interface OnSingleChooseListener {
        void onSingleChoose(View view, DateBean date);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
    }

    public CalendarView setSpecifyMap(Map<String, String> specifyMap) {
        this.specifyMap = specifyMap;
        return this;
    }

    /** The month shown first, "2021.3". */
    public CalendarView setInitDate(String date) {
        showMonth = parse(date);
        return this;
    }

    /** The day chosen first, "2021.3.20". */
    public CalendarView setSingleDate(String date) {
        chosen = parse(date);
        return this;
    }

    /**
     * Splits on dots, so "2021.3.20" gives {2021, 3, 20}; the array has one entry per part, and a
     * non-numeric part throws NumberFormatException.
     */
    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    public void init() {
        fill();
    }

    public void lastMonth() {
        move(-1);
    }

    public void nextMonth() {
        move(1);
    }

    public void today() {
        int[] now = CalendarUtil.getCurrentDate();
        showMonth = new int[]{now[0], now[1]};
        chosen = now;
        fill();
        if (onPagerChangeListener != null) {
            onPagerChangeListener.onPagerChanged(showMonth);
        }
    }

    private void move(int delta) {
        Calendar c = Calendar.getInstance();
        // Calendar is lenient, so month index 12 rolls over: next from 2021.12 sets index 12 and
        // yields 2022.1.
        c.set(showMonth[0], showMonth[1] - 1 + delta, 1);
        showMonth = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1};
        fill();
        if (onPagerChangeListener != null) {
            onPagerChangeListener.onPagerChanged(showMonth);
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener onSingleChooseListener) {
        this.onSingleChooseListener = onSingleChooseListener;
    }

    private void fill() {
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.set(showMonth[0], showMonth[1] - 1, 1);
        // Steps back to Sunday: DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4)
        // moves back 3 days.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - 1));
        // Cells are square and one seventh of the screen width, not of this view's width.
        int width = getResources().getDisplayMetrics().widthPixels / 7;
        for (int i = 0; i < 42; i++) {
            final int[] day = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
            // Month offset across years, e.g. with Dec 2020 shown, a Jan 2021 cell gives 1*12 + 1
            // - 12 = 1, so type 2 (next month); type 0 is previous and 1 is current.
            int monthDiff = (day[0] - showMonth[0]) * 12 + day[1] - showMonth[1];
            final int type = monthDiff < 0 ? 0 : monthDiff == 0 ? 1 : 2;
            String key = String.format("%d.%02d.%02d", day[0], day[1], day[2]);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(specifyMap.containsKey(key) ? day[2] + "\n" + specifyMap.get(key) : String.valueOf(day[2]));
            boolean isChosen = chosen != null && chosen.length == 3 && chosen[0] == day[0] && chosen[1] == day[1] && chosen[2] == day[2];
            cell.setTextColor(isChosen ? Color.WHITE : type == 1 ? Color.DKGRAY : Color.LTGRAY);
            if (isChosen) {
                cell.setBackgroundColor(Color.rgb(0xff, 0x4d, 0x45));
            }
            cell.setOnClickListener(v -> {
                // The captured array becomes chosen; fill() then removes all cells, so v is no
                // longer in the grid when the listeners get it.
                chosen = day;
                if (type != 1) {
                    showMonth = new int[]{day[0], day[1]};
                }
                fill();
                if (type != 1 && onPagerChangeListener != null) {
                    onPagerChangeListener.onPagerChanged(showMonth);
                }
                if (onSingleChooseListener != null) {
                    // Unpadded, e.g. "2021-3-8", matching the "yyyy-M-d" pattern passed with it.
                    String date = day[0] + "-" + day[1] + "-" + day[2];
                    onSingleChooseListener.onSingleChoose(v, new DateBean(day, type,
                            MykitCalendar.getCalendarDetail(date, "yyyy-M-d", "jdk_18")));
                }
            });
            LayoutParams lp = new LayoutParams();
            lp.width = width;
            lp.height = width;
            addView(cell, lp);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
