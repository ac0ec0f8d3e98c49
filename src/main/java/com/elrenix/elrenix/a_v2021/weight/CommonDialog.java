/*
 * A confirm-style dialog whose text is gathered through chainable setters and applied to the
 * layout in initView when onCreate runs. A button with empty text is hidden, and a left button
 * shown alone gets a full background. Clicks on either button go to OnCloseListener with a confirm
 * flag. Cancel then dismisses the dialog, but submit leaves it open for the listener to close.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private String content;
    private TextView tvRight;
    private TextView tvLeft;
    private String strRight;
    private String strLeft;
    private OnCloseListener listener;
    private String title;

    public CommonDialog(Context context){
        this(context, R.style.MsBaseDialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener onCloseListener) {
        super(context, themeResId);
        this.content = content;
        this.listener = onCloseListener;
    }

    public CommonDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * Setters only store text; set them before the dialog is first created, since initView reads
     * them once in onCreate.
     */
    public CommonDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public  CommonDialog setRightButton(String right){
        strRight = right;
        return this;
    }

    public CommonDialog setLeftButton(String left){
        strLeft = left;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * onCreate later forces outside-touch cancel off. A value set here before the first show is
     * therefore overridden and only lasts if applied after creation.
     */
    public CommonDialog setTouchOutSide(boolean touchOutSide) {
        setCanceledOnTouchOutside(touchOutSide);
        return this;
    }

    //设置点击返回键失效
    public CommonDialog setCancelableBack() {
        setCancelable(false);
        return this;
    }

    public CommonDialog setOnCloseListener(OnCloseListener onCloseListener) {
        this.listener = onCloseListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // These lines run during the first show, after any setters, so back-press and
        // outside-touch cancel start disabled.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        TextView tvContent = findViewById(R.id.content);
        TextView tvTitle = findViewById(R.id.title);
        tvRight = findViewById(R.id.submit);

        tvRight.setOnClickListener(this);
        tvLeft = findViewById(R.id.cancel);
        View button_cutLine = findViewById(R.id.v_btncutline);
        tvLeft.setOnClickListener(this);
        tvContent.setText(content);
        // An empty right text hides both the submit button and the divider line.
        if(!TextUtils.isEmpty(strRight)){
            tvRight.setText(strRight);
        }else{
            tvRight.setVisibility(View.GONE);
            button_cutLine.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(strLeft)){
            tvLeft.setText(strLeft);
        }else{
            tvLeft.setVisibility(View.GONE);
        }
        // Only when strRight is exactly null does the single left button get the full dialog
        // background. An empty strRight hides the right button but keeps the left button's own
        // background.
        if(!TextUtils.isEmpty(strLeft)){
            tvLeft.setText(strLeft);
            if(strRight == null){
                tvLeft.setBackground(getContext().getResources().getDrawable(R.drawable.shape_dialog_common_bg));
            }
        }
        // The title view's visibility is left as the layout sets it unless a non-empty title is
        // given.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
