/*
 * Count stepper inflated from number_adder_v2, with a reduce button, an editable count and an add
 * button. The text field holds the real count: getValue reparses it into value, so typed numbers
 * count, and both buttons read it before stepping. Reduce stops at minValue, and add has no upper
 * bound.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrenix.elrenix.R;

/**
 * Quantity stepper: reduce and add buttons around an editable count, never below minValue.
 * The buttons change the count and tell the listener.
 */
public class AdderView extends LinearLayout {
    public ImageView btn_reduce;
    public EditText tvCount;
    public ImageView btn_add;
    public int minValue = 1;
    private int value = 1;
    private OnValueChangeListener onValueChangeListene;

    public AdderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.number_adder_v2, this);
        btn_reduce = view.findViewById(R.id.btn_reduce);
        tvCount = view.findViewById(R.id.tv_count);
        btn_add = view.findViewById(R.id.btn_add);
        // Reduce only acts while the count is above minValue. With minValue 1 and a count of 1, a
        // tap does nothing and the listener is not called.
        btn_reduce.setOnClickListener(v -> {
            if (getValue() > minValue) {
                setValue(value - 1);
                notifyChange(false);
            }
        });
        btn_add.setOnClickListener(v -> {
            // Typing "5" and then tapping add gives 6, and the listener hears (6, true).
            setValue(getValue() + 1);
            notifyChange(true);
        });
        // Puts the starting count of 1 into the field.
        setValue(value);
    }

    private void notifyChange(boolean isAdd) {
        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value, isAdd);
        }
    }

    public int getValue() {
        String text = tvCount.getText().toString().trim();
        if (!text.isEmpty()) {
            // Integer.parseInt throws NumberFormatException for text that is not an integer. An
            // empty field keeps the last value that was set.
            value = Integer.parseInt(text);
        }
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        tvCount.setText(String.valueOf(value));
    }

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value, boolean isAdd);
    }
}
