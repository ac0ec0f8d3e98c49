/*
 * Resets a forgotten password by SMS code. Tapping the captcha text checks the phone format,
 * records which number the code is for, requests a code through Auction.send and shows progress.
 * Commit passes only when a code has been received, the typed code equals it, the number has not
 * changed since the request, both password fields match and the password has at least 6
 * characters; it then calls User.forgotPassword. onComplete sorts replies by URL substring. The
 * reset reply closes the screen, the SMS reply stores the code and starts the countdown, and a
 * userLogin reply stores the session and restarts into HomeAty2.
 */
package com.elrenix.elrenix.home.login;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.SendMessageUtils;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserLogin;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.RegexUtil;

import java.util.Map;

/**
 * 忘记密码修改等
 */
public class ForgetPasswordAty extends BaseAty {

    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.tv_captcha)
    private TextView tv_captcha;
    @ViewInject(R.id.et_captcha)
    private EditText et_captcha;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_repeat_password)
    private EditText et_repeat_password;
    /**
     * Created in requestData so the SMS reply can start its countdown on tv_captcha.
     */
    private SendMessageUtils messageUtils;

    private boolean getCaptcha = false;
    private String phone = "";
    String password = "";
    /**
     * Starts as "", so getCaptcha must be checked before comparing; otherwise an empty entry would
     * equal it.
     */
    private String verification_code = "";
    private String verification_code_phone = ""; //获取到的验证码对应的手机号

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_forget_password;
    }

    @Override
    protected void initialized() {
        tv_title.setText("忘记密码");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        messageUtils = new SendMessageUtils(60000, 1000, tv_captcha);
    }

    @Override
    @OnClick({
            R.id.btn_commit,
            R.id.tv_captcha,
    })
    public void onClick(View view) {
        // Read on every click, so the number checked at commit is whatever the field holds then.
        phone = et_phone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_captcha:
                if (RegexUtil.isRightPhone(phone)) {
                    GodUtils.getCodeResult("找回密码", phone);
                    // Recorded when the code is requested, before the reply, so it ties the later
                    // code to this number.
                    verification_code_phone = phone;
                    Auction.send(phone, "找回密码", this);
                    showProgressDialog();
                } else {
                    showToast("手机号码不正确!");
                }
                break;
            case R.id.btn_commit:
                String captcha = et_captcha.getText().toString();
                // The checks run in order and each stops at its first failure: received code,
                // typed code, same number, matching passwords, then length.
                if (!getCaptcha) {
                    showToast("请输入正确的验证码");
                    return;
                }
                if (!captcha.equals(verification_code)) {
                    showToast("请输入正确的验证码");
                    return;
                }
                if (!phone.equals(verification_code_phone)) {
                    showToast("验证码与手机号不匹配");
                    return;
                }
                password = et_password.getText().toString();
                String repeatPassword = et_repeat_password.getText().toString();
                // Matching is checked before length, so "abc" typed twice passes this test and is
                // then stopped by the 6-character minimum.
                if (password == null || !password.equals(repeatPassword)) {
                    showToast("两次密码不一致");
                    return;
                }
                // There is only a lower bound here; any longer password is accepted.
                if (password.length() < 6) {
                    showToast("密码不可小于6位");
                    return;
                }
                User.forgotPassword(phone, password, this);
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("User/forgotPassword")) {
            showToast("修改密码成功");
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method reports itself active, and always
            // before the screen finishes.
            if (mInputMethodManager.isActive()) {
                KeyboardUtil.hideKeyboard(this);
            }
            finish();
        }

        if (url.contains("Api/Sms/send")) {
            getCaptcha = true;
            // The code comes from the reply map; if the key is missing, map.get returns null, and
            // no typed string equals null.
            verification_code = map.get("verification_code");
            messageUtils.start();
        }

        if (url.contains("userLogin")) {
            // The whole reply body is parsed into UserLogin with Gson, and only a code of "1" goes
            // on to store anything.
            UserLogin userLogin = new Gson().fromJson(strResult, UserLogin.class);
            if (userLogin.getCode().equals("1")) {
                // Token, id, phone and sgNum go to preferences, while name and loft id go to
                // Config. All of this is stored before the login flag is set, the data is synced,
                // every activity is cleared and HomeAty2 is started.
                PreferencesUtils.putString(this, "token", userLogin.getToken());
                PreferencesUtils.putString(this, "id", userLogin.getData().getId());
                Config.getInstance().setName(userLogin.getData().getNickName());
                Config.getInstance().setLoftID(userLogin.getData().getLoftId());
                PreferencesUtils.putString(this, "phone", userLogin.getData().getPhone());
                PreferencesUtils.putString(this, "sgNum", userLogin.getData().getSgNum());
                Config.getInstance().setLoginState(true);
                Config.getInstance().syncRnStorage();
                AppManager.getInstance().killAllActivity();
                startActivity(HomeAty2.class, null);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
