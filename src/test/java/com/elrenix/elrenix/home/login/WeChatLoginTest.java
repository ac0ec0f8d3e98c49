/*
 * Tests WeChat sign-in from the login screen: the ShareSDK platform is given the next
 * authorisation result, and the backend is seeded for each step. An unbound account goes to the
 * phone registration screen with its open id, nickname and union id. From there the steps run in
 * order: a code, a mobile check, registration, binding, and an openid login. A bound account logs
 * in at once. Without a preset result the authorisation fails and the backend is not called.
 */
package com.elrenix.elrenix.home.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.HomeAty2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import backend.Backend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static com.elrenix.elrenix.home.login.Screens.await;
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat sign-in through the sign-in stand-in, and registering its phone (WeiXinRegisterAty). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class WeChatLoginTest {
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
     * The profile the authorisation hands back; the tests check that its values reappear in extras
     * and requests as open_id, openid, nickname and unionid.
     */
    static HashMap<String, Object> weChatUser() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", "wx-open-1");
        user.put("headimgurl", "https://img.service.example/wx.png");
        user.put("nickname", "Bo");
        user.put("unionid", "wx-union-1");
        return user;
    }

    @Test
    public void anUnboundWeChatAccountRegistersItsPhoneBindsAndLogsIn() {
        // The next WeChat authorisation returns this profile.
        Platform.setNextResultForTest(Wechat.NAME, weChatUser());
        // A 406 answer for this open id sends the user to WeiXinRegisterAty.
        backend.seed("/v6/Member/isWeChatApp", "{\"code\":\"406\",\"msg\":\"no phone bound\"}");
        LoginAty login = Screens.open(LoginAty.class, new Intent());
        tap(login, R.id.lin_wechat_layout);
        assertEquals("wx-open-1", request(backend, "/v6/Member/isWeChatApp").query.get("open_id"));
        Intent toRegister = started(login, WeiXinRegisterAty.class);
        assertEquals("wx-open-1", toRegister.getStringExtra("open_id"));
        assertEquals("Bo", toRegister.getStringExtra("nickname"));
        assertEquals("wx-union-1", toRegister.getStringExtra("unionid"));

        backend.seed("/v6/Sms/send", "{\"code\":\"200\",\"msg\":\"sent\",\"verification_code\":\"1234\"}");
        backend.seed("/v6/Member/validateMobile", "{\"code\":\"1\",\"status\":\"1\"}");
        backend.seed("/v6/user/userRegister", "{\"code\":\"200\",\"data\":{\"userId\":\"88\"}}");
        backend.seed("/v6/Member/editOpenId", "{\"code\":\"1\"}");
        backend.seed("/v6/User/login", "{\"code\":\"200\",\"token\":\"tk-w\",\"user_id\":\"88\"}");
        // Detail for user 88, so the stored id matches the new account.
        backend.seed("/v6/Member/detail", LoginAtyTest.DETAIL.replace("\"77\"", "\"88\""));
        backend.seed("/v6/Im/userSign", "{\"code\":\"1\",\"data\":{\"sign\":\"sig-88\"}}");
        WeiXinRegisterAty register = Screens.open(WeiXinRegisterAty.class, toRegister);
        ((EditText) register.findViewById(R.id.et_phone)).setText("13900000000");
        tap(register, R.id.tv_captcha);
        Backend.Request sms = request(backend, "/v6/Sms/send");
        assertEquals("13900000000", sms.form.get("mobile"));
        // The code is requested with the bind-WeChat type.
        assertEquals("绑定微信", sms.form.get("type"));
        await("the code", () -> !register.findViewById(R.id.tv_captcha).isEnabled());
        ((EditText) register.findViewById(R.id.et_captcha)).setText("1234");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(register, R.id.tv_register);

        Backend.Request validate = request(backend, "/v6/Member/validateMobile");
        assertEquals("13900000000", validate.query.get("phone"));
        assertEquals("wx-open-1", validate.query.get("openid"));
        Backend.Request saved = request(backend, "/v6/user/userRegister");
        assertEquals("13900000000", saved.form.get("phone"));
        assertEquals("1234", saved.form.get("verification_code"));
        // A WeChat registration sends from as 2, where the plain register screen sends 4.
        assertEquals("2", saved.form.get("from"));
        Backend.Request bind = request(backend, "/v6/Member/editOpenId");
        // Binding uses the userId 88 from the register answer's data.
        assertEquals("88", bind.form.get("user_id"));
        assertEquals("wx-open-1", bind.form.get("openid"));
        assertEquals("wx-union-1", bind.form.get("unionid"));
        Backend.Request signIn = request(backend, "/v6/User/login");
        assertEquals("wx-open-1", signIn.form.get("openid"));
        assertEquals("2", signIn.form.get("from"));
        // The WeChat login sends the openid, from 2 and an empty password.
        assertEquals("", signIn.form.get("password"));
        await("the home", register::isFinishing);
        started(register, HomeAty2.class);
        assertTrue(Config.getInstance().isLogin());
        assertEquals("tk-w", Config.getInstance().getToken());
        assertEquals("88", Config.getInstance().getId());
    }

    @Test
    public void withoutAuthorisationNothingIsSentAndABoundAccountLogsInAtOnce() {
        LoginAty login = Screens.open(LoginAty.class, new Intent());
        tap(login, R.id.lin_wechat_layout);
        // No result was preset, so the authorisation fails and its dialog closes without any
        // request being sent.
        await("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screens.last(backend, "/v6/Member/isWeChatApp"));
        assertFalse(login.isFinishing());

        Platform.setNextResultForTest(Wechat.NAME, weChatUser());
        // Code 1 with a user_id marks the open id as bound, so login follows with no registration.
        backend.seed("/v6/Member/isWeChatApp", "{\"code\":\"1\",\"user_id\":\"88\"}");
        backend.seed("/v6/User/login", "{\"code\":\"200\",\"token\":\"tk-w\",\"user_id\":\"88\"}");
        backend.seed("/v6/Member/detail", LoginAtyTest.DETAIL.replace("\"77\"", "\"88\""));
        tap(login, R.id.lin_wechat_layout);
        assertEquals("wx-open-1", request(backend, "/v6/User/login").form.get("openid"));
        await("the login", login::isFinishing);
        assertTrue(Config.getInstance().isLogin());
        assertEquals("88", Config.getInstance().getId());
    }
}
