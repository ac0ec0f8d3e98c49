/*
 * Bottom comment box that works like EditDialog but checks login at submission time. When no user
 * is logged in, both the send button and the keyboard's send action open the login screen instead
 * of posting. Otherwise the trimmed text is URL-encoded and sent through DoveCircle.saveComment,
 * with an empty string where EditDialog passes "0". The button path always dismisses the dialog
 * and the keyboard path keeps it open, and a touch outside the window hides the keyboard.
 */
package com.elrenix.elrenix.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 视频评论
 */
public class EditDialogForVideo2 extends Dialog {


    /**
     * Assigned in onCreate. The button, editor-action and touch callbacks and the delayed keyboard
     * task all read it, so none of them may run before onCreate.
     */
    private EditText et_send;
    private BaseAty mContent;
    private String articleId;
    private String commentId;
    private String hintTxt;
    private ApiListener apiListener;

    /**
     * Keeps the host activity for toasts, the progress dialog and login launches. articleId,
     * commentId and apiListener are forwarded untouched on each submit.
     */
    public EditDialogForVideo2(BaseAty context, String articleId, String commentId, String hintTxt, ApiListener apiListener) {
        super(context, R.style.CommonDialog);
        mContent = context;
        this.apiListener = apiListener;
        this.articleId = articleId;
        this.commentId = commentId;
        this.hintTxt = hintTxt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(mContent).inflate(R.layout.layout_edittext, null);
        setContentView(view);

        // Pins the window to the bottom edge at full screen width, with the width taken from
        // GlobalValue.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = GlobalValue.getScreenWidth();
        getWindow().setAttributes(lp);

        et_send = (EditText) view.findViewById(R.id.et_send);
        TextView tv_send = (TextView) view.findViewById(R.id.text_send);

        et_send.setFocusable(true);
        et_send.setFocusableInTouchMode(true);
        // The field must hold focus before the delayed showSoftInput call, because the keyboard
        // attaches to the focused view.
        et_send.requestFocus();
        et_send.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_send.setGravity(Gravity.TOP);
        et_send.setSingleLine(false);
        et_send.setHorizontallyScrolling(false);
        et_send.setHint(hintTxt);
        // Runs 50 ms later so the request arrives after the dialog window has gained focus. A
        // showSoftInput call made during onCreate would have no effect.
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mContent.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_send, 0);
            }
        }, 50);
        tv_send.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The keyboard is hidden before the text is read, which does not change the text.
                // The dialog is dismissed at the end whichever branch ran.
                hideDialogKeyBoard();
                String comment = et_send.getText().toString().trim();

                if (!TextUtils.isEmpty(comment)) {
                    // If non-empty text is entered while logged out, login opens with startHomeAty
                    // false and nothing is posted.
                    if(!Config.getInstance().isLogin()){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("startHomeAty",false);
                        mContent.startActivity(LoginAty.class,bundle);
                    }else{
                        // For example, the comment "hi there" is posted as "hi+there". The
                        // progress dialog on the host opens after the call and is not closed here.
                        DoveCircle.saveComment(articleId, stringToUtf8(comment), Config.getInstance().getId(), commentId, "", apiListener);
                        mContent.showProgressDialog();
                    }

                } else {
                    ToastUtils.showToast(mContent, "请输入评论！");
                }
                dismiss();
            }
        });


        et_send.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only IME_ACTION_SEND by returning true. Other actions return false and
                // get default editor handling. This path hides the keyboard but never dismisses
                // the dialog.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String comment = et_send.getText().toString().trim();
                    if (!TextUtils.isEmpty(comment)) {
                        if(!Config.getInstance().isLogin()){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("startHomeAty",false);
                            mContent.startActivity(LoginAty.class,bundle);
                        }else{
                            DoveCircle.saveComment(articleId, stringToUtf8(comment), Config.getInstance().getId(), commentId, "", apiListener);
                            mContent.showProgressDialog();
                        }

                    } else {
                        // This toast uses the application context rather than the host activity.
                        ToastUtils.showToast(MainApplication.getApplication(), "请输入评论！");
                    }
                    InputMethodManager manager = ((InputMethodManager) mContent.getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                    return true;
                }


                return false;
            }
        });
        et_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("et_send",event.getAction()+"");
                // Opens login on ACTION_DOWN while logged out, so login is offered before typing
                // as well as on submit. Returning false keeps normal focus and cursor handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!Config.getInstance().isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("startHomeAty",false);
                        mContent.startActivity(LoginAty.class,bundle);
                    }

                }
                return  false;
            }
        });
    }
    /**
     * Applies UTF-8 form encoding: "a&b=c" becomes "a%26b%3Dc" and a space becomes '+'. The result
     * stays null if the encoder throws.
     */
    public static String stringToUtf8(String text) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  encoded;
    }

    /**
     * Skips when nothing in the dialog has focus. HIDE_NOT_ALWAYS keeps a keyboard that was opened
     * with SHOW_FORCED on screen.
     */
    public void hideDialogKeyBoard() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) mContent.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    /**
     * Reached only for touches no child view consumed. A touch outside the window first hides the
     * keyboard, and then the Dialog's default handling decides whether to cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isOutOfBounds(getContext(), event)) {
            hideDialogKeyBoard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * A point counts as outside when it lies more than the window touch slop beyond the decor
     * view's edges. With slop 16 and height 600, y = 610 is inside and y = 617 is outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

}
