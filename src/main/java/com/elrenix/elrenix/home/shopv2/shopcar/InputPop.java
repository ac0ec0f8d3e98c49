/*
 * Shows a modal AlertDialog with an EditText prefilled with a given text and hands the trimmed
 * text to an onDataInput callback. The callback fires from the keyboard's Done action or from the
 * confirm button, but only when the trimmed text is not empty. The confirm and cancel buttons
 * first hide the soft keyboard for the field. removePop runs before the dialog is built and again
 * before the Done path calls back.
 */
package com.elrenix.elrenix.home.shopv2.shopcar;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;

public class InputPop {

    /**
     * The view argument is not read. If msg is null, the field starts empty.
     */
    public void showAlertNormal(Context activity, View view, String msg,onDataInput dataInput) {
        removePop();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_edit11, null);
        final EditText et_num = inflate.findViewById(R.id.et_num);
        et_num.setText(msg);
        et_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the default handling still runs for them.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String trim = et_num.getText().toString().trim();
                    L.e("onEditorAction:"+actionId);
                    if (!TextUtils.isEmpty(trim)) {
                        removePop();
                        if (dataInput!=null)dataInput.onInput(trim);
                    }
                    // Done is consumed even when the text is blank, so blank input neither calls
                    // back nor triggers the keyboard's own Done handling.
                    return true;
                }
                return false;
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle("请输入您的内容")
                .setView(inflate)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The keyboard is hidden before the callback runs. Whitespace-only input
                        // such as "  " trims to empty, so the dialog closes with no callback.
                        hideKeyboard(et_num,activity);
                        String trim = et_num.getText().toString().trim();
                        if (!TextUtils.isEmpty(trim)) {
                            if (dataInput!=null)dataInput.onInput(trim);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideKeyboard(et_num,activity);
                    }
                })
                .create()
                .show();
    }

    /**
     * Uses the field's window token, so the field must still be attached for the keyboard to
     * close.
     */
    private void hideKeyboard(EditText editText,Context context) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void removePop() {

    }


    /**
     * Implementations only ever receive trimmed, non-empty text.
     */
    public interface onDataInput{
        void onInput(String txt);
    }
}
