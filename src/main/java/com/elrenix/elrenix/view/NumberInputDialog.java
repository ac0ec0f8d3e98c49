/*
 * Bottom-anchored dialog that takes a number, strips a leading zero and caps values above 1314 as
 * they are typed, then hands the text to an OnTextSendListener. onCreate wires the field, the send
 * button and the keyboard's Done/Send action, and all three go through preSendMessage, which
 * snapshots the text into mWillSendMsg and posts MSG_SEND to mWeakHandler. The handler rejects
 * blank text with a toast; otherwise sendMessage passes the text on, clears the field and
 * dismisses. setWindow runs on every onStart to stretch the window across the screen, pin it to
 * the bottom and request the soft keyboard.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;

import com.elrenix.elrenix.R;

public class NumberInputDialog extends Dialog implements View.OnClickListener {


    /**
     * Message codes for mWeakHandler; MSG_SEND carries no payload because the text travels in
     * mWillSendMsg.
     */
    private final static int MSG_SEND = 1;
    private final static int MSG_NO_INTERNET = 2;
    private static final int MSG_OVER_MAX = 3;
    private static final int MSG_SHOW_KEYBOARD = 4;
    private InputMethodManager mInputMethodManager;
    private EditText mEditText;
    private TextView mSendBtn;
    private TextView tvtextnumer;

  int editStart;
     int editEnd;
    private Activity mActivity;
    private OnTextSendListener mOnTextSendListener;
    /**
     * Written by preSendMessage just before MSG_SEND is posted and read when that message is
     * handled, so the handler sees the field as it was when send was pressed.
     */
    private String mWillSendMsg = "";
    private Toast mToast;

    private int MAX_CHAT_INPUT_LENGTH = 35;


    /**
     * Reuses one Toast so repeated messages replace the text instead of queueing; it is created
     * only on first use and only if mActivity is set, otherwise nothing is shown.
     */
    private void showTextToast(String msg) {
        if (null == mToast) {
            if (null != mActivity) {
                mToast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
            }
        } else {
            mToast.setText(msg);
        }
        if (null != mToast) {
            mToast.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }
    /**
     * Reads the activity's display width, so it relies on the constructor having stored mActivity;
     * the later MATCH_PARENT width and zero decor padding keep the dialog edge to edge.
     */
    private void setWindow() {
        Window dialogWindow = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setLayout(dm.widthPixels, getWindow().getAttributes().height);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // STATE_VISIBLE asks for the keyboard when the window gains focus, and ADJUST_NOTHING
        // leaves the bottom-anchored window where it is instead of resizing it around the
        // keyboard.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.number_layout_input);

        mSendBtn = (TextView) findViewById(R.id.quizzes_send_btn);
        mEditText = (EditText) findViewById(R.id.et_comment_input);
        tvtextnumer = (TextView) findViewById(R.id.tv_text_number);
        mEditText.requestFocus();
        // Focus is requested now and again after 500 ms through MSG_SHOW_KEYBOARD, giving the
        // window time to appear before the field grabs focus.
        mWeakHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 500);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes Done and Send so the editor takes no default action;
                // other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    preSendMessage();
                    return true;
                } else {
                    return false;
                }
            }
        });



       mEditText.addTextChangedListener(new TextWatcher() { @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

               // 最大值限制为1314，且不允许以0开头
               if (s.toString().length() >= 4 && s.toString().matches("\\d+")
                       && new BigInteger(s.toString()).compareTo(BigInteger.valueOf(1314)) > 0) {
                   // Only all-digit text of four or more characters is parsed, since shorter text
                   // cannot exceed 1314; BigInteger keeps long digit strings from overflowing, so
                   // typing 2000 or 99999999999 both leave 1314.
                   mEditText.setText("1314");
               }
               if (s.toString().startsWith("0")) {
                   // Removes only the first zero; setText re-enters this listener, so 005 becomes
                   // 05 and then 5, and a lone 0 becomes empty.
                   mEditText.setText(s.toString().replaceFirst("0", ""));
               }

           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
        mSendBtn.setOnClickListener(this);
    }

    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that created
     * the dialog.
     */
    private Handler mWeakHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_OVER_MAX:

                    break;

                case MSG_NO_INTERNET:
                    showTextToast("当前无网络连接");
                    break;
                case MSG_SEND:
                    // Whitespace-only text counts as empty: the toast is shown and nothing is
                    // sent, and the field keeps its text.
                    if (mWillSendMsg.isEmpty() || mWillSendMsg.trim().isEmpty()) {
                        showTextToast("请输入聊天内容");
                        return false;
                    }

                    sendMessage(mWillSendMsg);

                    break;
                case MSG_SHOW_KEYBOARD:
                    if (null != mEditText) {
                        mEditText.requestFocus();
                    }
                    break;
            }
            return false;
        }
    });
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quizzes_send_btn) {
            preSendMessage();
        }
    }

    /**
     * The activity is kept for display metrics and toasts; the input method manager is fetched
     * once for use in dismiss.
     */
    public NumberInputDialog(Activity context) {
        super(context, R.style.customDialog);
        mActivity = context;
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Every send path goes through here, so the text is captured at press time and the actual send
     * happens on the handler.
     */
    private void preSendMessage() {
        Message message = Message.obtain();
        mWillSendMsg = mEditText.getText().toString();
        message.what = MSG_SEND;
        mWeakHandler.sendMessage(message);
    }

    @Override
    public void dismiss() {
        // Uses the input field's window token, so it relies on onCreate having set mEditText.
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    /**
     * Without a listener nothing happens: the text stays and the dialog stays open.
     */
    public void sendMessage(String txt) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(txt);
            mEditText.setText("");
            dismiss();
        }
    }

    /**
     * Replaces any current text with @ followed by name and puts the cursor at the end so typing
     * continues after it.
     */
    public void ATTA(String name) {
        mEditText.setText("@"+name);
        mEditText.setSelection(mEditText.getText().toString().length());
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }


}
