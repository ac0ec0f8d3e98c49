/*
 * Builds a bottom-anchored dialog with a single-line text field and a send label, raising the
 * keyboard on show and hiding it on dismiss. ATTA stores the user to mention and prefills the
 * field with that prefix. send then strips the prefix and reports the rest plus the user map as
 * JSON, or reports plain text when no mention applies. After a non-empty message is sent, the
 * mention state and the field are cleared and the dialog closes.
 */
package com.elrenix.elrenix.home.live.views.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 直播间弹幕输入框：底部弹出的输入行和发送按钮。
 * 通过 ATTA 设置 @ 的用户后，输入框以 "@昵称 " 开头，发送时走 onTextAtSend。
 */
public class InputDialog extends Dialog {

    /**
     * Caps the whole field, so a mention prefix uses part of the 50 characters.
     */
    private static final int MAX_LENGTH = 50;

    private final EditText mEditText;
    private OnTextSendListener mOnTextSendListener;

    /**
     * 当前 @ 的用户（键：user_id、nickname、pic_url ...），没有 @ 时为 null
     */
    private HashMap mAtUser;
    /**
     * The exact text ATTA put in the field; send uses it both to detect and to strip the mention.
     */
    private String mAtPrefix;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void onTextAtSend(String msg, String at);
    }

    /**
     * @param anchorUserId 直播间主播的用户 id（输入框本身不用它）
     */
    public InputDialog(Context context, String anchorUserId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = IndicatorUtils.dp2px(context, 8);
        root.setPadding(padding, padding, padding, padding);

        mEditText = new EditText(context);
        mEditText.setHint("说点什么...");
        mEditText.setTextSize(14);
        mEditText.setSingleLine(true);
        // The keyboard's send key goes through the same send() as the send label.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        // Zero width with weight 1 lets the field take all the space the send label leaves.
        root.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView sendView = new TextView(context);
        sendView.setText("发送");
        sendView.setTextSize(15);
        sendView.setTextColor(Color.parseColor("#333333"));
        sendView.setPadding(padding * 2, padding, padding, padding);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        root.addView(sendView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The keyboard opens with the dialog, and the window resizes so the input row stays
            // above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    /**
     * @ 某个用户：输入框换成 "@昵称 "，光标放在末尾
     */
    public void ATTA(HashMap atUser) {
        mAtUser = atUser;
        // A null map or a missing nickname still gives the prefix "@ "; with a null map, mAtUser
        // is null, so a later send treats the text as plain.
        Object nickname = atUser == null ? null : atUser.get("nickname");
        // For nickname Ann the field becomes "@Ann " with the cursor after the space.
        mAtPrefix = "@" + (nickname == null ? "" : nickname) + " ";
        mEditText.setText(mAtPrefix);
        mEditText.setSelection(mEditText.getText().length());
    }

    @Override
    public void show() {
        super.show();
        // Focus comes first, since showSoftInput acts on a focused view.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden before super.dismiss while the field is still attached, so
            // its window token is valid.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    private void send() {
        String text = mEditText.getText().toString();
        // Deleting or editing the prefix turns the message back into plain text: "@Ann hi" sends
        // "hi" with the mention, while "@An hi" sends the whole string alone.
        boolean isAt = mAtUser != null && mAtPrefix != null && text.startsWith(mAtPrefix);
        String msg = isAt ? text.substring(mAtPrefix.length()) : text;
        // Whitespace-only text after stripping, such as "@Ann " alone, shows a toast and leaves
        // the dialog open with its state kept.
        if (TextUtils.isEmpty(msg.trim())) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener the text goes nowhere, but the state is still cleared and the dialog
        // closes.
        if (mOnTextSendListener != null) {
            if (isAt) {
                mOnTextSendListener.onTextAtSend(msg, new Gson().toJson(mAtUser));
            } else {
                mOnTextSendListener.onTextSend(msg);
            }
        }
        mAtUser = null;
        mAtPrefix = null;
        mEditText.setText("");
        dismiss();
    }
}
