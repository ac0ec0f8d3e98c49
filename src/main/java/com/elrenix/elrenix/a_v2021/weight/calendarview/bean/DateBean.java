package com.elrenix.elrenix.a_v2021.weight.calendarview.bean;

import com.elrenix.elrenix.a_v2021.weight.calendarview.utils.holiday.entity.Element;

/** A day cell: its date {year, month, day}, its type (0 last month, 1 this month, 2 next month) and its details. */
public class DateBean {
    private final int[] solar;
    private final int type;
    private final Element element;

    public DateBean(int[] solar, int type, Element element) {
        this.solar = solar;
        this.type = type;
        this.element = element;
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }

    public Element getElement() {
        return element;
    }
}
