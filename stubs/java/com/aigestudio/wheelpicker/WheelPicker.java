// Replacement of WheelPicker (com.aigestudio.wheelpicker.WheelPicker): a wheel over a data list (shown by
// toString) on Android's NumberPicker, telling its listener of the item selected.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends FrameLayout {
    private final NumberPicker picker;
    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null && newVal < data.size()) {
                listener.onItemSelected(this, data.get(newVal), newVal);
            }
        });
    }

    public void setData(List data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still leaves one row, which NumberPicker labels 0, while WheelPicker draws
        // no item.
        picker.setMaxValue(Math.max(0, this.data.size() - 1));
        if (!this.data.isEmpty()) {
            String[] labels = new String[this.data.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(this.data.get(i));
            }
            picker.setDisplayedValues(labels);
        }
        picker.setValue(0);
    }

    public int getCurrentItemPosition() {
        return picker.getValue();
    }

    /** The wheel moves there at once; animated is not told apart. */
    public void setSelectedItemPosition(int position, boolean animated) {
        picker.setValue(Math.max(0, Math.min(position, picker.getMaxValue())));
    }

    public void setSelectedItemTextColor(int color) {
        // NumberPicker has setTextColor only from API 29, so older devices keep the default color,
        // while WheelPicker applies it on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(color);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
