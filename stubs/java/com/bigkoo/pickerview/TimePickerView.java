// Replacement of PickerView 3.x's TimePickerView (com.bigkoo.pickerview): a bottom dialog with a wheel for
// each field the type turns on (year, month, day, hour, minute, second) and a confirm button that hands
// the picked Date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final Calendar calendar = Calendar.getInstance();
        if (builder.date != null) {
            calendar.setTime(builder.date.getTime());
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type != null && i < builder.type.length && !builder.type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                picker.setMinValue(1900);
                picker.setMaxValue(2100);
            } else if (field == Calendar.MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(12);
            } else if (field == Calendar.DAY_OF_MONTH) {
                picker.setMinValue(1);
                // Every month offers 31 days here, unlike PickerView, whose day wheel follows the
                // chosen month and leap years; a picked 31 February goes into the lenient Calendar
                // on confirm and rolls over into early March.
                picker.setMaxValue(31);
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(field == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            picker.setValue(calendar.get(field) + (field == Calendar.MONTH ? 1 : 0));
            // NumberPicker takes a text color and size only from API 29, so on older devices this
            // stub ignores setTextColorCenter and setContentSize, unlike PickerView, whose own
            // wheels apply them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(builder.textColorCenter);
                if (builder.contentSize > 0) {
                    picker.setTextSize(builder.contentSize * context.getResources().getDisplayMetrics().scaledDensity);
                }
            }
            pickers[i] = picker;
            wheels.addView(picker);
            String label = builder.labels != null && i < builder.labels.length ? builder.labels[i] : null;
            if (label != null && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(builder.textColorCenter);
                wheels.addView(labelView);
            }
        }
        root.addView(wheels);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            Calendar picked = (Calendar) calendar.clone();
            for (int i = 0; i < FIELDS.length; i++) {
                if (pickers[i] != null) {
                    picked.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                }
            }
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onTimeSelect(picked.getTime(), null);
            }
        });
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String[] labels;
        private Calendar date;
        private int textColorCenter = 0xff2a2a2a;
        private int contentSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Labels are drawn beside each wheel either way. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The platform wheels draw their own dividers. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** The platform wheels draw the other rows faded themselves. */
        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        /** In sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The multiplier is ignored here, unlike PickerView, which spaces the wheel rows by it.
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        /**
         * The offsets are ignored here, unlike PickerView, which shifts each wheel's text sideways
         * by them.
         */
        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        /** The picker shows as a dialog over the current window. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
