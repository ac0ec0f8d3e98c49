/*
 * Resets the wallet payment password after an SMS check. requestData first fetches the member's
 * cash-out info to learn the bound phone, and shows it masked in tv_hint. Tapping tv_captcha sends
 * an SMS to that phone; the activity's own onComplete then stores the code returned with the
 * response and starts the resend countdown. Meanwhile the on-screen keypad builds up to six digits
 * in password, mirrored by six dot views. Commit checks the typed code against the stored code and
 * the phone it was sent to, and only then calls setCashPwd to save the keypad digits.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.SendMessageUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.CashInitBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.RegexUtil;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.data.DataManager;

import java.util.Map;

/**
 * 重置支付密码
 */
public class CashPwdForgetAty extends BaseAty {
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.v_pass1)
    private View v_pass1;
    @ViewInject(R.id.v_pass2)
    private View v_pass2;
    @ViewInject(R.id.v_pass3)
    private View v_pass3;
    @ViewInject(R.id.v_pass4)
    private View v_pass4;
    @ViewInject(R.id.v_pass5)
    private View v_pass5;
    @ViewInject(R.id.v_pass6)
    private View v_pass6;
    /**
     * Dot views in display order, filled in requestData after the injected views exist;
     * inputNumber shows dot i only while at least i+1 digits are held.
     */
    private View[] vPass = new View[6];
    /**
     * Digits typed on the keypad, at most six; setCashPwd sends this value as the new password.
     */
    private String password = "";

    @ViewInject(R.id.et_captcha)
    private EditText et_captcha;
    @ViewInject(R.id.tv_captcha)
    private TextView tv_captcha;
    private SendMessageUtils messageUtils;
    /**
     * Becomes true only after an SMS send response arrives; commit needs it together with a
     * matching code.
     */
    private boolean getCaptcha = false;
    private String phone = "";
    /**
     * Code read from the send response's map; commit compares the captcha field against it.
     */
    private String verification_code = "";
    private String verification_code_phone = ""; //目前已经发送验证码的手机号码

    @Override
    protected void initialized() {
        tv_title.setText("重置钱包密码");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        vPass = new View[]{v_pass1, v_pass2, v_pass3, v_pass4, v_pass5, v_pass6};
        // Countdown bound to tv_captcha with 60,000 ms total and 1,000 ms ticks; it is created
        // here so onComplete can start it after a send.
        messageUtils = new SendMessageUtils(60 * 1000L, 1000L, tv_captcha);
        // phone stays empty until this response arrives, so the send button validates it with
        // RegexUtil before any send.
        Capital.getMemberCashInit(Config.getInstance().getId(),
                new LiveApiListener(this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        CashInitBean cashInitBean = GsonUtil.GsonToBean(strResult, CashInitBean.class);
                        // The bound mobile becomes both the SMS target and the value that
                        // verification_code_phone must equal at commit.
                        phone = cashInitBean.getData().getMobile();
                        tv_hint.setText("本次操作需要短信验证码\n" + "请输入" + Util.getPhoneShort(phone) + "收到的短信验证码");
                    }
                });
    }

    /**
     * Receives responses for requests that were given this activity as listener, such as
     * Auction.send; only the SMS send URL is acted on.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Api/Sms/send")) {
            getCaptcha = true;
            verification_code = map.get("verification_code");
            messageUtils.start();
        }
    }

    @Override
    @OnClick({R.id.btn_commit, R.id.ll_layout, R.id.tv_captcha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (TextUtils.isEmpty(verification_code)) {//还未发送验证码
                    showToast("请发送验证码");
                    return;
                }
                String pwd = et_captcha.getText().toString();
                if (getCaptcha && pwd.equals(verification_code)) {//验证码是否合法
                    // verification_code_phone is recorded at send time, so a difference means the
                    // stored code was not sent to the current phone.
                    if (!phone.equals(verification_code_phone)) {
                        showToast("验证码与手机号不匹配");
                        return;
                    }
                    // Saves the keypad digits held in password.
                    setCashPwd();
                } else {
                    showToast("请输入正确的验证码");
                }
                break;
            case R.id.ll_layout:
                hideKeyboard(et_captcha);
                break;
            case R.id.tv_captcha:
                if (RegexUtil.isRightPhone(phone)) {
                    // The assignment inside the argument records phone as the number the code is
                    // sent to, before the send request is made.
                    GodUtils.getCodeResult("重置钱包密码", verification_code_phone = phone);
                    Auction.send(phone, "重置钱包密码", this);
                    showProgressDialog();
                } else {
                    showToast("手机号码不正确!");
                }
                break;
        }
    }

    /**
     * Keypad handlers are public with one View parameter, the shape Android needs for an
     * android:onClick target; each forwards its digit, and numberdel forwards -1 to delete.
     */
    public void number1(View view) {
        inputNumber(1);
    }

    public void number2(View view) {
        inputNumber(2);
    }

    public void number3(View view) {
        inputNumber(3);
    }

    public void number4(View view) {
        inputNumber(4);
    }

    public void number5(View view) {
        inputNumber(5);
    }

    public void number6(View view) {
        inputNumber(6);
    }

    public void number7(View view) {
        inputNumber(7);
    }

    public void number8(View view) {
        inputNumber(8);
    }

    public void number9(View view) {
        inputNumber(9);
    }

    public void number0(View view) {
        inputNumber(0);
    }

    public void numberdel(View view) {
        inputNumber(-1);
    }

    /**
     * Appends a digit or, for -1, removes the last one, then redraws the dots. Example: with
     * "123", a 4 gives "1234" and four visible dots, while -1 gives "12" and two.
     */
    private void inputNumber(int number) {
        // At six digits further digits are ignored, but delete still works.
        if (password.length() >= 6 && number != -1) {
            return;
        }
        // Delete on an empty password does nothing, which keeps substring from getting an end
        // index of -1.
        if (password.length() == 0 && number == -1) {
            return;
        }
        if (number == -1) {
            password = password.substring(0, password.length() - 1);
        } else {
            password += number;
        }
        for (int i = 0; i < vPass.length; i++) {
            if (i + 1 <= password.length()) {
                vPass[i].setVisibility(View.VISIBLE);
            } else {
                vPass[i].setVisibility(View.INVISIBLE);
            }
        }
        // Reaching six digits calls checkState, which in this class only redraws the dots.
        if (password.length() >= 6 && number != -1) {
            checkState(2);
        }
    }

    /**
     * The type argument is not read; the method repeats the dot redraw from inputNumber.
     */
    private void checkState(int type) {
        for (int i = 0; i < vPass.length; i++) {
            if (i + 1 <= password.length()) {
                vPass[i].setVisibility(View.VISIBLE);
            } else {
                vPass[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows a progress dialog and saves password for the current member id; on completion it
     * toasts success, closes, and posts an empty value under Key_Cash_Info through DataManager.
     */
    private void setCashPwd() {
        showProgressDialog();
        Capital.getMemberCashPwdSave(Config.getInstance().getId(),
                password,
                new LiveApiListener(this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        showToast("支付密码设置成功");
                        finish();
                        // finish() only schedules the close, so this post still runs after it.
                        DataManager.getInstance().sendData("Key_Cash_Info", "");
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cash_pwd_forget;
    }
}
