/*
 * A quantity stepper whose minus and plus buttons step an integer count and whose count label
 * opens a dialog for typing a number. The field endValue holds the count, and setValue or
 * setDeftValue keep it in step with the label. After a button or dialog change, a set listener
 * receives the new count. Counts above maxValue are first clamped with a toast. That clamping and
 * the listener call both happen only when a listener is set. The constructor seeds the count from
 * the layout text and sets the cap to 999.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.utils.ToastUtils;

public class AdderViewWithDiaLog extends LinearLayout {
    public ImageView btn_reduce;
    public TextView tvCount;
    public ImageView btn_add;
    private OnValueChangeListener onValueChangeListene;
    private int endValue = 1; //购买的数量
    public int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;//限购的最大值  默认
    private boolean isFromSet = false;

    public AdderViewWithDiaLog(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.number_adderdialog_v2, this);
        btn_reduce = (ImageView) view.findViewById(R.id.btn_reduce);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        btn_add = (ImageView) view.findViewById(R.id.btn_add);
        btn_reduce.setOnClickListener(v -> reduce());
        btn_add.setOnClickListener(v -> add());
        // Reads the inflated label text into endValue and writes it back, so the layout's initial
        // text must parse as an integer or construction throws NumberFormatException.
        setValue(getValue());
        setMaxValue(999);//默认最大值

        // Tapping the count builds and shows a fresh dialog each time, so no dialog state carries
        // over between taps.
        tvCount.setOnClickListener(v -> {
            initDialog();
        });


    }


    private void initDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.MsBaseDialog).create();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_adderview, null);
        dialog.setView(inflate);
        EditText et_nums = inflate.findViewById(R.id.et_nums);
        // Prefills the field with the current count, e.g. "3", so submitting unchanged keeps 3.
        et_nums.setText(endValue + "");
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            M.hideSoftKeyboard(et_nums);
            dialog.dismiss();
        });
        inflate.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // Blank input leaves the dialog open and changes nothing.
            if (et_nums.getText().toString().trim().isEmpty()) {

                return;
            }
            // Only the exact text "0" is rejected: the field is reset to the previous count and
            // the cursor is put after its last digit.
            if ("0".equals(et_nums.getText().toString().trim() + "")) {
                ToastUtils.showToast(getContext(), "商品最少选择1件哟~");
                et_nums.setText(endValue + "");
                et_nums.setSelection((endValue + "").length());
                return;
            }
            endValue = Integer.parseInt(et_nums.getText().toString());
            tvCount.setText(endValue + "");
            // Without a listener, the typed number is kept as entered even if it exceeds maxValue.
            // With one, typing 1500 under the default cap 999 shows a toast, sets the count and
            // label to 999 and reports 999.
            if (onValueChangeListene != null) {
                if (endValue > getMaxValue()) {
                    ToastUtils.showToast(getContext(), "库存数量不足~");
                    endValue = getMaxValue();
                    setDeftValue(endValue);
                    tvCount.setText(endValue + "");
                }
                onValueChangeListene.onValueChange(endValue);
            }
            M.hideSoftKeyboard(et_nums);
            dialog.dismiss();
        });

        // The window size is set to 290 by 180 dp, converted to pixels, before show().
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ToolKit.dip2px(getContext(), 290);
        attributes.height = ToolKit.dip2px(getContext(), 180);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Steps down only while the count is above minValue. At minValue a toast is shown and nothing
     * is reported. The max check covers a count already above a lowered cap: with count 12 and cap
     * 10, one press gives 11, which is clamped to 10.
     */
    private void reduce() {
        if (endValue > minValue) {
            --endValue;
            setValue(endValue);
            if (onValueChangeListene != null) {
                if (endValue > getMaxValue()) {
                    ToastUtils.showToast(getContext(), "库存数量不足~");
                    endValue = getMaxValue();
                    setDeftValue(endValue);
                }
                onValueChangeListene.onValueChange(endValue);
            }
        } else {
            ToastUtils.showToast(getContext(), "宝贝不能再减少了哦~");
        }
    }

    /**
     * Steps up only while below maxValue, so at 999 under the default cap the press shows a toast
     * and the count stays.
     */
    private void add() {

        if (endValue < maxValue) {
            ++endValue;
            setValue(endValue);
            if (onValueChangeListene != null) {
                if (endValue > getMaxValue()) {
                    ToastUtils.showToast(getContext(), "库存数量不足~");
                    endValue = getMaxValue();
                    setDeftValue(endValue);
                }
                onValueChangeListene.onValueChange(endValue);
            }
        } else {
            ToastUtils.showToast(getContext(), "宝贝已达到最大数量~");
        }


    }

    /**
     * Refreshes endValue from the label text, so the label is treated as the source of truth;
     * non-numeric text throws NumberFormatException.
     */
    public int getValue() {
        String trim = tvCount.getText().toString().trim();
        if (trim != null) {
            endValue = Integer.valueOf(trim);
        }
        return endValue;
    }

    private void setValue(int value) {
        this.endValue = value;
        tvCount.setText("" + value);
    }

    /**
     * Public way to set the count. Like setValue, it neither notifies the listener nor checks
     * minValue or maxValue.
     */
    public void setDeftValue(int value) {
        this.isFromSet = true;
        this.endValue = value;
        tvCount.setText("" + value);
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Changing either bound does not adjust the current count; the new bound applies on the next
     * button press.
     */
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
        void onValueChange(int value);
    }
}
