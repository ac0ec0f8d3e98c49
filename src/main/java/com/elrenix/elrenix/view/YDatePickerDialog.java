/*
 * Builds a normal date picker dialog, then hides the day and month columns found by the platform's
 * own view ids. The title is kept set to the chosen year.
 */
package com.elrenix.elrenix.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** Date picker dialog that asks for the year only: the month and day columns are hidden. */
public class YDatePickerDialog extends DatePickerDialog {
    public YDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        for (String name : new String[]{"day", "month"}) {
            // getIdentifier returns 0 for an unknown name; then no lookup is made and that column
            // stays visible.
            int id = Resources.getSystem().getIdentifier(name, "id", "android");
            View column = id == 0 ? null : getDatePicker().findViewById(id);
            if (column != null) {
                column.setVisibility(View.GONE);
            }
        }
        setTitle(String.valueOf(year));
    }

    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        // Runs after super on each change, so the year is the last title written.
        setTitle(String.valueOf(year));
    }
}
