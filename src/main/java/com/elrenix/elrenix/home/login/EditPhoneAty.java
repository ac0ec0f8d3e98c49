/*
 * Changes the account's phone number, checked by an SMS code. Tapping the captcha text checks the
 * number's format, records which number the code is for, asks Auction.send to text a code and
 * shows progress. A "200" reply stores the returned verification_code, sets getCaptcha and starts
 * the countdown on the captcha text. Commit needs a login password, a received code, an entered
 * code equal to the stored one and a current number equal to the one the code went to; it then
 * calls User.updatePhonePhp. A "200" reply from editMobile saves the new number in preferences and
 * closes the screen.
 */
package com.elrenix.elrenix.home.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.SendMessageUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.RegexUtil;

import java.util.Map;

public class EditPhoneAty extends BaseAty {

    @ViewInject(R.id.tv_captcha)
    private TextView tv_captcha;
    @ViewInject(R.id.et_new_phone)
    private EditText et_new_phone;
    @ViewInject(R.id.et_captcha)
    private EditText et_captcha;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private SendMessageUtils messageUtils;
    @ViewInject(R.id.et_password)
    private EditText et_password; //登录密码

    private boolean getCaptcha = false;
    private String verification_code; //获取到的验证码
    private String verification_code_phone; //获取到的验证码对应的手机号
    private String phone = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_edit_phone;
    }

    @Override
    protected void initialized() {
        tv_title.setText("修改手机号");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Built here, before any click, so the code reply can call start() on it.
        messageUtils = new SendMessageUtils(60000, 1000, tv_captcha);
    }

    @Override
    @OnClick({
            R.id.tv_captcha,
            R.id.btn_commit,
    })
    public void onClick(View view) {
        //过滤重复点击
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        // The number is read again on every click, commit included. If a code goes to number A and
        // the field is then changed to B, the match below fails and the wrong-code toast shows.
        phone = et_new_phone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_captcha:
                if (RegexUtil.isRightPhone(phone)) {
                    GodUtils.getCodeResult("修改手机号", phone);
                    // The number is recorded when the code is requested, before any reply comes
                    // back.
                    verification_code_phone = phone;
                    Auction.send(phone, "修改手机号", this);
                    showProgressDialog();
                } else {
                    showToast("手机号码不正确!");
                }
                break;
            case R.id.btn_commit:
                String password = et_password.getText().toString();
                // The password is checked first, so an empty password is reported even when no
                // code has been requested yet.
                if (M.checkNullEmpty(password)) {
                    showToast("请输入登录密码");
                    return;
                }
                if (getCaptcha) {
                    String captcha = et_captcha.getText().toString();

                    // Both must match: the typed code against the stored code, and the current
                    // number against the number the code was sent to.
                    if (captcha.equals(verification_code) && phone.equals(verification_code_phone)) {
                        User.updatePhonePhp(password, phone, this);
                        showProgressDialog();
                    } else {
                        showToast("验证码不正确!");
                    }
                } else {
                    showToast("请获取验证码");
                }
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The progress dialog is removed for every reply before the URL is checked, so both
        // requests clear it.
        removeProgressDialog();
        if (url.contains("Sms/send")) {
            // On a non-"200" reply, getCaptcha and the countdown stay as they were, but the server
            // message is still shown below.
            if (map.containsKey("code") && "200".equals(map.get("code"))) {
                verification_code = map.get("verification_code");
                getCaptcha = true;
                messageUtils.start();
            }
            showToast(msg);
        }

        if (url.contains("/Member/editMobile")) {
            if (map.containsKey("code") && "200".equals(map.get("code"))) {
                showToast("修改成功!");
                // The number from the field is saved under "phone" only after the server confirms
                // the change; other codes leave the screen open.
                PreferencesUtils.putString(this, "phone", phone);
                finish();
            }
        }
    }
}
