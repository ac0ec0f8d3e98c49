/*
 * A quantity stepper with a directly editable count field. The buttons step the count and rewrite
 * the field without notifying anyone. The listener is told only when the soft keyboard hides, by
 * way of SoftKeyBoardListener, and then always with isNToV true. At that moment blank or "0" text
 * is reset to 1, and a number above maxValue is clamped with a toast. The cap stays
 * Integer.MAX_VALUE unless setMaxValue is called.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.utils.SoftKeyBoardListener;
import com.elrenix.elrenix.utils.ToastUtils;

public class AdderView_v2 extends LinearLayout {
    public ImageView btn_reduce;
    public EditText tvCount;
    public ImageView btn_add;
    private OnValueChangeListener onValueChangeListene;
    private int value = 1; //购买的数量
    public int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;//限购的最大值  默认
    /**
     * Starts at 0 and is not reassigned in this class, so setDeftValue always clears focus.
     */
    private int endNums = 0;
    private boolean isFromDeftValue = false;

    public AdderView_v2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.number_adder_v2, this);
        btn_reduce = (ImageView) view.findViewById(R.id.btn_reduce);
        tvCount = (EditText) view.findViewById(R.id.tv_count);
        btn_add = (ImageView) view.findViewById(R.id.btn_add);
        btn_reduce.setOnClickListener(v -> reduce());
        btn_add.setOnClickListener(v -> add());
        // The layout's initial field text must parse as an integer, otherwise getValue throws
        // NumberFormatException here.
        setValue(getValue());
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps the cursor after the last digit on every change, including the rewrites done
            // by the buttons, so typed digits append.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //光标移到末尾
                tvCount.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Must run after tvCount is bound, because the keyboard callback reads it.
        initKeyListner();
    }

    private void initKeyListner() {
        // The context is cast to Activity, so this view can only be built with an Activity
        // context; any other context throws ClassCastException.
        SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//键盘显示

            }

            @Override
            public void keyBoardHide(int height) {//键盘隐藏

                // Blank or exactly "0" text is reset to "1" with no listener call, so the listener
                // still holds the previous count.
                if (tvCount.getText().toString().isEmpty() || "0".equals(tvCount.getText().toString())) {
                    tvCount.setText("1");
                    tvCount.setSelection(1);
                } else {//数量变化了
                    // With a cap of 50 and "80" typed, the toast shows, value becomes 50, and
                    // setDeftValue rewrites the field and clears focus. The listener then receives
                    // 50. Without a listener, value is 80 and no clamp happens.
                    value = Integer.parseInt(tvCount.getText().toString());
                    if (onValueChangeListene != null) {
                        if (Integer.parseInt(tvCount.getText().toString()) > getMaxValue()) {
                            ToastUtils.showToast(getContext(), "库存数量不足~");
                            value = getMaxValue();
                            setDeftValue(value);
                        }
                        onValueChangeListene.onValueChange(value, true);
                    }
                }
            }
        });
    }


    /**
     * Button steps are bounded by minValue and maxValue but do not call the listener; the new
     * count is only reported at the next keyboard hide.
     */
    private void reduce() {
        if (value > minValue) {
            --value;
            setValue(value);
        } else {
            ToastUtils.showToast(getContext(), "宝贝不能再减少了哦~");
        }
    }

    private void add() {
        if (value < maxValue) {
            ++value;
            setValue(value);
        } else {
            ToastUtils.showToast(getContext(), "宝贝已达到最大数量~");
        }
    }

    public int getValue() {
        String trim = tvCount.getText().toString().trim();
        if (trim != null) {
            value = Integer.valueOf(trim);
        }
        return value;
    }

    private void setValue(int value) {
        this.value = value;
        tvCount.setText("" + value);
    }

    /**
     * Sets the count without notifying the listener or checking bounds, then drops focus from the
     * field.
     */
    public void setDeftValue(int value) {
        this.isFromDeftValue = true;
        this.value = value;
        tvCount.setText("" + value);
        if (endNums != -1) {
            tvCount.clearFocus();
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    public interface OnValueChangeListener {

        //value 输入的最终结果
        // isNToV  是否是输入后的按钮
        void onValueChange(int value, boolean isNToV);
    }
}
