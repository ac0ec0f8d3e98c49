/*
 * Shows a comment box anchored to the bottom of the screen at full width, opens the soft keyboard,
 * and submits the trimmed text through DoveCircle.saveComment. The text is URL-encoded first, and
 * the call carries the article id, the current user id and the reply comment id, with the result
 * going to the caller's ApiListener. The send button submits and then dismisses the dialog, while
 * the keyboard's send action submits and leaves it open. Touching the text field while logged out
 * opens the login screen, and a touch outside the window hides the keyboard.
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
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EditDialog extends Dialog {


    /**
     * Assigned in onCreate. The listeners and the delayed keyboard task all read it, so none of
     * them may run before onCreate.
     */
    private EditText et_send;
    private BaseAty mContent;
    private String articleId;
    private String commentId;
    private String hintTxt;
    private ApiListener apiListener;

    /**
     * articleId, commentId and apiListener are passed unchanged to saveComment on each submit. The
     * host activity supplies the toasts, the progress dialog and the login launch.
     */
    public EditDialog(BaseAty context, String articleId, String commentId, String hintTxt, ApiListener apiListener) {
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

        // Anchors the window to the bottom edge and stretches it to the screen width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = GlobalValue.getScreenWidth();
        getWindow().setAttributes(lp);

        et_send = (EditText) view.findViewById(R.id.et_send);
        TextView tv_send = (TextView) view.findViewById(R.id.text_send);

        et_send.setFocusable(true);
        et_send.setFocusableInTouchMode(true);
        et_send.requestFocus();
        et_send.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_send.setGravity(Gravity.TOP);
        et_send.setSingleLine(false);
        et_send.setHorizontallyScrolling(false);
        et_send.setHint(hintTxt);
        // Delayed by 50 ms because showSoftInput only takes effect once the view's window has
        // focus, which is not yet the case while onCreate runs.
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
                // Trimming makes whitespace-only input count as empty. The dialog is dismissed on
                // both branches, so empty input shows the toast and also closes the box.
                String comment = et_send.getText().toString().trim();
                hideDialogKeyBoard();
                if (!TextUtils.isEmpty(comment)) {
                    // The text is URL-encoded first; for example "a b&c" is sent as "a+b%26c". The
                    // progress dialog is opened on the host after the request starts, and nothing
                    // here closes it.
                    DoveCircle.saveComment(articleId, stringToUtf8(comment), Config.getInstance().getId(), commentId, "0", apiListener);
                    mContent.showProgressDialog();
                } else {
                    ToastUtils.showToast(mContent, "请输入评论！");
                }
                dismiss();
            }
        });


        et_send.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled, and it is consumed by returning true. Any
                // other action returns false so the editor's default handling runs. Unlike the
                // button, this path leaves the dialog open.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String comment = et_send.getText().toString().trim();
                    if (!TextUtils.isEmpty(comment)) {
                        DoveCircle.saveComment(articleId, stringToUtf8(comment), Config.getInstance().getId(), commentId, "0", apiListener);
                        mContent.showProgressDialog();
                    } else {
                        ToastUtils.showToast(mContent, "请输入评论！");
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
                // On ACTION_DOWN while logged out, opens the login screen with startHomeAty false.
                // Returning false lets the field still take focus and place the cursor from the
                // same touch.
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
     * Form-encodes the text as UTF-8, so spaces become '+' and other non-alphanumeric characters
     * become %XX bytes. The result stays null if the encoder throws.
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
     * Does nothing when no view in the dialog has focus. HIDE_NOT_ALWAYS leaves the keyboard up if
     * it was shown with SHOW_FORCED.
     */
    public void hideDialogKeyBoard() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) mContent.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    /**
     * A Dialog only receives touches that no view consumed. If such a touch lands outside the
     * window, the keyboard is hidden first, and then the default handling decides whether to
     * cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isOutOfBounds(getContext(), event)) {
            hideDialogKeyBoard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the dialog window, so a point counts as outside when it is
     * negative or beyond the decor view's size by more than the slop. With slop 16 and width 1080,
     * x = -10 and x = 1090 are inside, while x = -20 and x = 1100 are outside.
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
