/*
 * A quantity stepper whose buttons step an integer count shown in a label and report each change
 * to a listener. Counts above maxValue are clamped with a toast before the listener is called. The
 * static counters select_count and select_max_value are shared by every instance and can block the
 * plus button. The default cap is 999. The label's click handler is empty, so tapping the count
 * does nothing. A typed-number dialog is built by initDialog, which follows the same submit rules
 * as the buttons.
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

public class AdderView_v6 extends LinearLayout {
    public ImageView btn_reduce;
    public TextView tvCount;
    public ImageView btn_add;
    /**
     * Static, so every instance on screen reads and writes the same values; callers must keep them
     * current.
     */
    public static int purchase_count;
    public static int select_count;
    public static int select_max_value;
    private OnValueChangeListener onValueChangeListene;
    private int endValue = 1; //购买的数量
    public int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;//限购的最大值  默认
    private boolean isFromSet = false;

    public AdderView_v6(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.number_adderdialog_v2, this);
        btn_reduce = (ImageView) view.findViewById(R.id.btn_reduce);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        btn_add = (ImageView) view.findViewById(R.id.btn_add);
        btn_reduce.setOnClickListener(v -> reduce());
        btn_add.setOnClickListener(v -> add());
        // The label text in the layout must be an integer, or getValue throws
        // NumberFormatException during construction.
        setValue(getValue());
        setMaxValue(999);//默认最大值

        tvCount.setOnClickListener(v -> {
        });


    }


    /**
     * Builds a new dialog per call, prefilled with the current count and sized to 290 by 180 dp.
     */
    private void initDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.MsBaseDialog).create();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_adderview, null);
        dialog.setView(inflate);
        EditText et_nums = inflate.findViewById(R.id.et_nums);
        et_nums.setText(endValue + "");
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            M.hideSoftKeyboard(et_nums);
            dialog.dismiss();
        });
        inflate.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // Blank input is ignored and the dialog stays open.
            if (et_nums.getText().toString().trim().isEmpty()) {

                return;
            }
            // The exact text "0" is refused: a toast is shown and the field goes back to the
            // previous count.
            if ("0".equals(et_nums.getText().toString().trim() + "")) {
                ToastUtils.showToast(getContext(), "商品最少选择1件哟~");
                et_nums.setText(endValue + "");
                et_nums.setSelection((endValue + "").length());
                return;
            }
            endValue = Integer.parseInt(et_nums.getText().toString());
            tvCount.setText(endValue + "");
            // Clamping happens only when a listener is set. With one, typing 1200 under cap 999
            // shows a toast and sets the count to 999, and the listener receives 999.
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

        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ToolKit.dip2px(getContext(), 290);
        attributes.height = ToolKit.dip2px(getContext(), 180);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Steps down while above minValue. If a lowered cap left the count above it, say count 8 and
     * cap 5, the result 7 is clamped to 5 before being reported.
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

    private void add() {
        //先判断是否可以继续添加 再 判断
        if(select_count>select_max_value){
            ToastUtils.showToast(getContext(), "已达到最大换购数量");
            return;
        }
        // Increments while below maxValue; at the cap the toast names the limit, e.g. 999 by
        // default.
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
            ToastUtils.showToast(getContext(), "该商品限购" + maxValue + "件");
        }

    }

    /**
     * Reloads endValue from the label text, so the label is the source of truth for the count.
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
     * Sets the count from outside without notifying the listener or checking minValue or maxValue.
     */
    public void setDeftValue(int value) {
        this.isFromSet = true;
        this.endValue = value;
        tvCount.setText("" + value);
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
        void onValueChange(int value);
    }
}
