/*
 * Drives the phone-and-password login screen against a seeded local backend and checks three
 * things: what the screen sends, what it stores in Config and UserDataManager, and which screen it
 * opens next. In setUp, each test forgets earlier tests' screens, starts a fresh backend and logs
 * out; tearDown stops the backend, so seeded answers and recorded requests belong to one test. A
 * successful login makes the login request, then the member detail request, then the IM signature
 * request. The tests wait on each of these in that order before checking the stored user.
 */
package com.elrenix.elrenix.home.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrenix.elrenix.GuideAty;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.home.HomeAty2;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.home.login.Screens.await;
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in with phone and password (LoginAty, LoginUtils). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class LoginAtyTest {
    /**
     * Member detail for user 77, whose fields Config must hold after login. For example, sg_num
     * S100 becomes the number, shed_info.number L5 the loft id, and user.shop_level 2 the VIP
     * level.
     */
    static final String DETAIL = "{\"code\":\"1\",\"data\":{\"user_id\":\"77\",\"nickname\":\"Ann\",\"mobile\":\"13800000000\","
            + "\"pic_url\":\"https://img.service.example/a.png\",\"sg_num\":\"S100\",\"is_super\":\"3\","
            + "\"shed_info\":{\"number\":\"L5\"},\"user\":{\"shop_level\":\"2\"}}}";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        // Starting logged out makes LoginAty and the login-guarded screens take their logged-out
        // paths.
        Config.getInstance().setLoginState(false);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void loginFromTheGuideStoresTheUserLogsIntoImAndOpensTheMineHome() {
        // The login answer's user_id 70 differs from the detail's 77, so the checks below can tell
        // which one each step uses. The detail request goes out with 70, while Config, the IM
        // signature and the IM login all end up with 77.
        backend.seed("/v6/User/login", "{\"code\":\"200\",\"msg\":\"ok\",\"token\":\"tk-9\",\"user_id\":\"70\"}");
        backend.seed("/v6/Member/detail", DETAIL);
        backend.seed("/v6/Im/userSign", "{\"code\":\"1\",\"data\":{\"sign\":\"sig-77\"}}");

        // The first run's guide: agree to the protocol, then "log in".
        GuideAty guide = Robolectric.buildActivity(GuideAty.class).setup().get();
        // The protocol pop-up may appear only after the looper runs. Screens.popup asserts when no
        // pop-up exists, so its AssertionError counts here as not yet shown.
        await("the protocol pop", () -> {
            try {
                return Screens.popup().findViewById(R.id.tv_protocol_yes) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        tap(Screens.popup().findViewById(R.id.tv_protocol_yes));
        tap(guide, R.id.tv_login);
        // Opened from the guide, the login screen is told to start the home screen afterwards.
        Intent toLogin = started(guide, LoginAty.class);
        assertTrue(toLogin.getBooleanExtra("startHomeAty", false));

        LoginAty login = Screens.open(LoginAty.class, toLogin);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.tv_login);

        Backend.Request sent = request(backend, "/v6/User/login");
        assertEquals("13800000000", sent.form.get("username"));
        assertEquals("secret1", sent.form.get("password"));
        // A phone-and-password login sends both from and type as 1.
        assertEquals("1", sent.form.get("from"));
        assertEquals("1", sent.form.get("type"));
        assertEquals("70", request(backend, "/v6/Member/detail").query.get("user_id"));
        await("the home", () -> login.isFinishing());

        Intent home = started(login, HomeAty2.class);
        // The home screen opens on its mine tab.
        assertEquals("mine", home.getStringExtra("type"));
        Config config = Config.getInstance();
        assertTrue(config.isLogin());
        assertEquals("tk-9", config.getToken());
        assertEquals("77", config.getId());
        assertEquals("Ann", config.getName());
        assertEquals("13800000000", config.getPhone());
        assertEquals("S100", config.getElrenixNumber());
        assertEquals("L5", config.getLoftID());
        assertEquals("2", config.getVipLevel());
        // isVip is true for this detail, whose is_super is 3 and shop_level 2.
        assertTrue(config.isVip());
        assertEquals("Ann", UserDataManager.getInstance().getUserDetailData().getNickname());
        assertEquals("77", Screens.last(backend, "/v6/Im/userSign").query.get("user_id"));
        // The IM SDK's login user is the detail's id, set after the signature request.
        assertEquals("77", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void emptyFieldsAndAnUncheckedAgreementAreRefusedAndARefusedLoginShowsTheServersMessage() {
        LoginAty login = Screens.open(LoginAty.class, new Intent());
        EditText account = login.findViewById(R.id.et_account);
        EditText password = login.findViewById(R.id.et_password);
        // The checks run in order: phone, then password, then the agreement box. Each stops the
        // login with its own toast before any request is sent.
        tap(login, R.id.tv_login);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        account.setText("13800000000");
        tap(login, R.id.tv_login);
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        password.setText("wrong1");
        tap(login, R.id.tv_login);
        assertEquals("请先同意并勾选《用户协议》 《用户隐私政策》", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the backend.
        assertEquals(null, Screens.last(backend, "/v6/User/login"));

        backend.seed("/v6/User/login", "{\"code\":\"0\",\"msg\":\"密码错误\"}");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.tv_login);
        // Waiting for the request first means the toast checked next can only come from the
        // server's answer.
        request(backend, "/v6/User/login");
        // A code other than 200 shows the server's msg as the toast, leaves the user logged out
        // and the screen open, and skips the detail request.
        await("the message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Config.getInstance().isLogin());
        assertFalse(login.isFinishing());
        assertEquals(null, Screens.last(backend, "/v6/Member/detail"));
    }

    @Test
    public void aScreenThatNeedsTheLoginOpensAfterIt() {
        backend.seed("/v6/User/login", "{\"code\":\"200\",\"token\":\"tk-9\",\"user_id\":\"77\"}");
        backend.seed("/v6/Member/detail", DETAIL);
        backend.seed("/v6/Im/userSign", "{\"code\":\"1\",\"data\":{\"sign\":\"sig-77\"}}");
        // The Mine tab's settings entry, logged out.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("weixin_nickname", "Bo");
        // Opening settings while logged out leads to the login screen instead, and the intent to
        // it carries the bundle.
        com.elrenix.elrenix.utils.IntentUtils.execIntentActivityEvent(app, com.elrenix.elrenix.home.mine.SettingAty.class, bundle);
        Intent toLogin = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), toLogin.getComponent().getClassName());

        LoginAty login = Screens.open(LoginAty.class, toLogin);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.tv_login);
        // After login, the screen starts the settings screen first asked for, with its original
        // extras, and then closes.
        Intent settings = started(login, com.elrenix.elrenix.home.mine.SettingAty.class);
        assertEquals("Bo", settings.getStringExtra("weixin_nickname"));
        assertTrue(login.isFinishing());
        assertTrue(Config.getInstance().isLogin());
    }
}
