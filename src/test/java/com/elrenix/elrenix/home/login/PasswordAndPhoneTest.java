/*
 * Covers the account screens reached from login and settings: registering, resetting a forgotten
 * password, and changing the phone, the password and the nickname. Each test types into the
 * screen's fields and taps its buttons through Screens. It checks both the refusal toasts and the
 * form or query that the first accepted tap sends to the seeded backend. Each Sms/send request
 * carries a type naming its purpose, and a disabled code button marks the running count-down.
 * Where the Sms answer carries a verification_code, a typed code that differs from it is refused
 * with a toast. setUp and tearDown give each test its own backend and a logged-out start.
 */
package com.elrenix.elrenix.home.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.mine.SettingAty;
import com.quatevo.leen_frame.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.home.login.Screens.await;
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering, a forgotten password, and changing the phone and the password (home/login). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class PasswordAndPhoneTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(false);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Sets a text field's content directly, as typing would leave it.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The code button is disabled while its count-down runs. The tests treat that as the sign the
     * code answer was handled, and read its toast next.
     */
    private static void awaitCode(android.app.Activity a) {
        await("the code's count-down", () -> !a.findViewById(R.id.tv_captcha).isEnabled());
    }

    @Test
    public void registeringFromTheLoginScreenSendsTheCodeRegistersAndLogsIn() {
        backend.seed("/v6/Sms/send", "{\"code\":\"200\",\"msg\":\"验证码已发送\"}");
        backend.seed("/v6/user/userRegister", "{\"code\":\"200\",\"msg\":\"ok\"}");
        backend.seed("/v6/User/login", "{\"code\":\"200\",\"token\":\"tk-r\",\"user_id\":\"77\"}");
        backend.seed("/v6/Member/detail", LoginAtyTest.DETAIL);
        backend.seed("/v6/Im/userSign", "{\"code\":\"1\",\"data\":{\"sign\":\"sig-77\"}}");
        LoginAty login = Screens.open(LoginAty.class, new Intent());
        tap(login, R.id.tv_register);
        RegisterAty register = Screens.open(RegisterAty.class, started(login, RegisterAty.class));

        // Without a phone, the code request is refused; registering before a code was requested is
        // refused too.
        tap(register, R.id.tv_captcha);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.tv_register);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13800000000");
        tap(register, R.id.tv_captcha);
        // The code is requested with the registration type.
        assertEquals("注册", request(backend, "/v6/Sms/send").form.get("type"));
        awaitCode(register);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_captcha, "2468");
        type(register, R.id.et_password, "secret1");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(register, R.id.tv_register);
        Backend.Request saved = request(backend, "/v6/user/userRegister");
        assertEquals("13800000000", saved.form.get("phone"));
        assertEquals("secret1", saved.form.get("password"));
        assertEquals("2468", saved.form.get("verification_code"));
        // A phone registration sends from as 4. The login request that follows uses the same
        // password, so registering also logs the user in.
        assertEquals("4", saved.form.get("from"));
        assertEquals("secret1", request(backend, "/v6/User/login").form.get("password"));
        await("the home", register::isFinishing);
        // Registering ends on the home screen, logged in with the login answer's token tk-r.
        started(register, HomeAty2.class);
        assertTrue(Config.getInstance().isLogin());
        assertEquals("tk-r", Config.getInstance().getToken());
    }

    @Test
    public void aForgottenPasswordIsSetAfterTheCodeTheRepeatAndTheLengthAreRight() {
        // This answer carries the code 5678, which the screen keeps and checks typed codes
        // against.
        backend.seed("/v6/Sms/send", "{\"code\":\"200\",\"verification_code\":\"5678\"}");
        backend.seed("/v6/User/forgotPassword", "{\"code\":\"1\"}");
        LoginAty login = Screens.open(LoginAty.class, new Intent());
        tap(login, R.id.tv_forget_password);
        ForgetPasswordAty forget = Screens.open(ForgetPasswordAty.class, started(login, ForgetPasswordAty.class));

        // Seven digits is not a valid phone number, so no code is requested.
        type(forget, R.id.et_phone, "1380000");
        tap(forget, R.id.tv_captcha);
        assertEquals("手机号码不正确!", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, "13800000000");
        tap(forget, R.id.tv_captcha);
        assertEquals("找回密码", request(backend, "/v6/Sms/send").form.get("type"));
        awaitCode(forget);

        // On commit the checks run in this order: the code, the phone the code was sent to, the
        // repeated password, then the length. Each one is shown failing while the earlier ones
        // pass.
        type(forget, R.id.et_captcha, "0000");
        tap(forget, R.id.btn_commit);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_captcha, "5678");
        // A correct code typed with a different phone than it was sent to is refused.
        type(forget, R.id.et_phone, "13900000000");
        tap(forget, R.id.btn_commit);
        assertEquals("验证码与手机号不匹配", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, "13800000000");
        type(forget, R.id.et_password, "abc12");
        // abc12 and abc13 differ, so the mismatch is caught before the length check.
        type(forget, R.id.et_repeat_password, "abc13");
        tap(forget, R.id.btn_commit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_repeat_password, "abc12");
        tap(forget, R.id.btn_commit);
        // abc12 has 5 characters, below the minimum of 6.
        assertEquals("密码不可小于6位", ShadowToast.getTextOfLatestToast());
        // None of the refusals reached the backend.
        assertNull(Screens.last(backend, "/v6/User/forgotPassword"));

        type(forget, R.id.et_password, "abc123");
        type(forget, R.id.et_repeat_password, "abc123");
        tap(forget, R.id.btn_commit);
        Backend.Request sent = request(backend, "/v6/User/forgotPassword");
        assertEquals("13800000000", sent.form.get("phone"));
        assertEquals("abc123", sent.form.get("password"));
        // Success closes the screen with a success toast.
        await("the screen to close", forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Puts a logged-in user straight into Config (id 77 with a token and phone), so the settings
     * screen opens without going through login.
     */
    private SettingAty loggedInSettings() {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        Config.getInstance().setPhone("13800000000");
        return Screens.open(SettingAty.class, new Intent());
    }

    @Test
    public void thePhoneIsChangedFromTheSettingsWithTheLoginPasswordAndTheCode() {
        // The answer's code 4321 is the one the commit accepts.
        backend.seed("/v6/Sms/send", "{\"code\":\"200\",\"msg\":\"发送成功\",\"verification_code\":\"4321\"}");
        backend.seed("/v6/Member/editMobile", "{\"code\":\"200\"}");
        SettingAty settings = loggedInSettings();
        tap(settings, R.id.rel_tel);
        EditPhoneAty edit = Screens.open(EditPhoneAty.class, started(settings, EditPhoneAty.class));

        // The login password is checked first, then whether a code was requested, then the code
        // itself.
        tap(edit, R.id.btn_commit);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_password, "secret1");
        tap(edit, R.id.btn_commit);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_new_phone, "13900000000");
        tap(edit, R.id.tv_captcha);
        assertEquals("修改手机号", request(backend, "/v6/Sms/send").form.get("type"));
        awaitCode(edit);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_captcha, "1111");
        tap(edit, R.id.btn_commit);
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_captcha, "4321");
        tap(edit, R.id.btn_commit);
        Backend.Request sent = request(backend, "/v6/Member/editMobile");
        // editMobile takes the user id, the login password and the new phone as query parameters,
        // not form fields.
        assertEquals("77", sent.query.get("user_id"));
        assertEquals("secret1", sent.query.get("password"));
        assertEquals("13900000000", sent.query.get("mobile"));
        await("the screen to close", edit::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The new phone is also saved to preferences under the key phone.
        assertEquals("13900000000", PreferencesUtils.getString(edit, "phone"));
    }

    @Test
    public void thePasswordIsChangedFromTheSettingsAndTheUserMustLogInAgain() {
        backend.seed("/v6/user/updateUserById", "{\"code\":\"200\",\"msg\":\"ok\"}");
        SettingAty settings = loggedInSettings();
        tap(settings, R.id.tv_edite_password);
        EditPasswordAty edit = Screens.open(EditPasswordAty.class, started(settings, EditPasswordAty.class));

        // Refusals come in this order: a missing old password, a new password outside 6 to 13
        // characters, then a repeat mismatch; none of them sends a request.
        tap(edit, R.id.btn_commit);
        assertEquals("请输入原始密码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_password, "secret1");
        type(edit, R.id.et_new_password, "abc12");
        tap(edit, R.id.btn_commit);
        assertEquals("密码长度在6到13位", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_new_password, "abc123");
        type(edit, R.id.et_repeat_password, "abc124");
        tap(edit, R.id.btn_commit);
        assertEquals("您输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.last(backend, "/v6/user/updateUserById"));

        type(edit, R.id.et_repeat_password, "abc123");
        tap(edit, R.id.btn_commit);
        Backend.Request sent = request(backend, "/v6/user/updateUserById");
        assertEquals("77", sent.form.get("id"));
        // The request carries type 1 together with the old and new passwords; the nickname test
        // below uses the same endpoint with nickName instead.
        assertEquals("1", sent.form.get("type"));
        assertEquals("secret1", sent.form.get("password"));
        assertEquals("abc123", sent.form.get("newPassword"));
        await("the home", edit::isFinishing);
        started(edit, HomeAty2.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A changed password logs the user out and returns to the home screen.
        assertFalse(Config.getInstance().isLogin());
    }

    @Test
    public void aNewNicknameIsSentAndKept() {
        // For this screen, a code of 1 counts as success.
        backend.seed("/v6/user/updateUserById", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        EditNickAty edit = Screens.open(EditNickAty.class, new Intent());
        type(edit, R.id.et_new_nick, "Bo");
        tap(edit, R.id.btn_commit);
        Backend.Request sent = request(backend, "/v6/user/updateUserById");
        assertEquals("77", sent.form.get("id"));
        assertEquals("Bo", sent.form.get("nickName"));
        await("the screen to close", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new nickname is kept in Config as the user's name.
        assertEquals("Bo", Config.getInstance().getName());
    }
}
