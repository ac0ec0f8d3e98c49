/*
 * Shows a month calendar with month arrows, a title bar and a panel of solar and lunar details for
 * a day. initialized() computes today's date as ints and its lunar Element. requestData() then
 * binds the views, fills the list adapter, marks four dated events on the calendar and wires the
 * listeners. Paging rewrites the month heading. Tapping a day updates the heading and, for some
 * days, the detail text. Tapping the heading restores today.
 */
package com.elrenix.elrenix.a_v2021.ui.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.CalendarAdapter;
import com.elrenix.elrenix.a_v2021.utils.TimeUtils;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.CalendarUtil;
import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.core.MykitCalendar;
import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.entity.Element;
import com.elrenix.elrenix.a_v2021.weight.calendarview.weiget.CalendarView;
import com.elrenix.elrenix.base.BaseAty;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

public class CalendarActivity extends BaseAty {
    private AutoRelativeLayout titleReLayout;
    private ImageView imgLeft;
    private TextView tvTitle;
    private ImageView imgRight;
    private TextView tvRight2;
    private TextView tvRight;
    private ImageView ivLast;
    private TextView tvDay;
    private ImageView ivNext;
    private CalendarView calendar;
    private MRecyclerView rvContent;
    private TextView empty;
    private TextView tvNow;
    /**
     * Today as year, month and day ints, set once in initialized() and reused whenever the heading
     * is tapped to reset the view.
     */
    private int[] nowDate;
    /**
     * Lunar and weekday details for today, kept with nowDate so initText can restore today's text
     * after a day selection replaced it.
     */
    private Element element;

    @Override
    @OnClick({R.id.iv_last, R.id.tv_day, R.id.iv_next})
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles only the three calendar
        // controls.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_last:
                calendar.lastMonth();
                break;
            case R.id.tv_day:
                // Writes back the detail text from the values stored at start-up, because a tapped
                // day may have replaced it, and only then moves the calendar back to today.
                initText(nowDate, element);
                calendar.today();
                break;
            case R.id.iv_next:
                calendar.nextMonth();
                break;
        }
    }


    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // Today's date string is parsed with the matching yyyy-MM-dd pattern; the resulting
        // Element feeds the detail text.
        element = MykitCalendar.getCalendarDetail(TimeUtils.getNowTime_yyyyMMdd(), "yyyy-MM-dd", "jdk_18");
        nowDate = CalendarUtil.getCurrentDate();
    }

    @Override
    protected void requestData() {
        // Views must be bound before any line below touches them. This method also relies on
        // initialized() having already set nowDate and element.
        initView();
        tvTitle.setText("搜鸽日历");
        // When the list has no items the empty TextView shows instead, and initText writes the
        // lunar details into that view.
        rvContent.setEmptyView(empty);
        CalendarAdapter calendarAdapter = new CalendarAdapter(this, M.getTestData(5),
                position -> {

                });
        rvContent.setAdapter(calendarAdapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("2021.03.20", "科学养鸽日");
        map.put("2021.03.21", "鸽王选美");
        map.put("2021.03.25", "返场狂欢节");
        map.put("2021.04.01", "返厂狂欢");
        // Marked dates use year.month.day keys. The start page takes year.month and the
        // preselected day takes year.month.day, built from nowDate without zero padding: {2021, 3,
        // 5} gives 2021.3 and 2021.3.5. The setters chain and finish with init().
        calendar.setSpecifyMap(map).setInitDate(nowDate[0] + "." + nowDate[1]).setSingleDate(nowDate[0] + "." + nowDate[1] + "." + nowDate[2]).init();
        tvDay.setText(nowDate[0] + "年" + nowDate[1] + "月");
        initText(nowDate, element);
        // A page change rewrites only the month heading; for example {2021, 4} gives 2021年4月.
        calendar.setOnPagerChangeListener(date -> {
            tvDay.setText(date[0] + "年" + date[1] + "月");
        });
        calendar.setOnSingleChooseListener((view, cDate) -> {
            tvDay.setText(cDate.getSolar()[0] + "年" + cDate.getSolar()[1] + "月");
            // The heading follows every tapped day, but the detail text is refreshed only when the
            // day's type is 1. Other days keep the previous text.
            if (cDate.getType()==1){
                initText(cDate.getSolar(), cDate.getElement());
            }
        });
    }

    /**
     * The parameters shadow the fields, so the text reflects whatever date and Element are passed.
     * Puts the solar date, weekday and lunar date into tvNow, and the Element's animal, month and
     * day strings into the empty view.
     */
    private void initText(int[] nowDate, Element element) {
        tvNow.setText(nowDate[0] + "年" + nowDate[1] + "月" + nowDate[2] + "日 星期" + element.getWeek() + " " + element.getChineseYear() + "年" + element.getLunarMonthChinese() + "月" + element.getLunarDayChinese() + "日");
        empty.setText("【" + element.getChineseAnimal() + "】  " + element.getChineseMonth() + "月 " + element.getChineseDay() + "日");
    }

    private void initView() {
        titleReLayout = (AutoRelativeLayout) findViewById(R.id.title_re_layout);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgRight = (ImageView) findViewById(R.id.img_right);
        tvRight2 = (TextView) findViewById(R.id.tv_right2);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivLast = (ImageView) findViewById(R.id.iv_last);
        tvDay = (TextView) findViewById(R.id.tv_day);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        calendar = (CalendarView) findViewById(R.id.calendar);
        rvContent = (MRecyclerView) findViewById(R.id.rvContent);
        empty = (TextView) findViewById(R.id.empty);
        tvNow = findViewById(R.id.tv_now);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calendar;
    }
}
