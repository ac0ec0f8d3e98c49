/*
 * Robolectric tests for the settings screen (SettingAty): logging out, and binding or unbinding
 * WeChat. Each test runs against a local Backend that answers seeded JSON by path and records
 * every request it gets. setUp signs in user 77 through the Config singleton, so the screen opens
 * with a phone and number to show. Tests seed responses, tap views through the Screens helpers,
 * then check the recorded requests, the labels shown and the state left in Config, preferences and
 * the IM SDK.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.home.login.Screens;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.tencent.imsdk.TIMManager;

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
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Logging out in the settings; binding WeChat there. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class SettingAtyTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // This runs before the backend starts and before Config is filled, so whatever it resets
        // cannot undo the values set below.
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        Config.getInstance().setPhone("13800000000");
        Config.getInstance().setName("Ann");
        Config.getInstance().setElrenixNumber("S100");
        Config.getInstance().setUserInfo("{\"user_id\":\"77\",\"nickname\":\"Ann\"}");
        // This must follow setUserInfo, because it parses the JSON just stored; the logout test
        // later checks that the parsed data is dropped again.
        UserDataManager.getInstance().parseData();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The extras MineFgt2's settings entry puts, for an account without WeChat. */
    private SettingAty open() {
        // An empty nickname extra makes the screen open in the unbound state, which the bind test
        // checks first.
        Intent intent = new Intent();
        intent.putExtra("weixin_nickname", "");
        return Screens.open(SettingAty.class, intent);
    }

    @Test
    public void loggingOutClearsTheStoredUserAndLogsOutOfIm() {
        // The logout call must be seeded before the tap, so that the request gets the success code
        // "1".
        backend.seed("/v6/User/logout", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // The IM login makes getLoginUser non-empty, so the final await can show that logout
        // really signs out of IM.
        TIMManager.getInstance().login("77", "sig-77", null);
        SettingAty settings = open();
        // The expected phone text keeps its trailing space, because the screen's exact text is
        // being pinned.
        assertEquals("13800000000 ", ((TextView) settings.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("S100 更换", ((TextView) settings.findViewById(R.id.tv_sgnumber)).getText().toString());

        tap(settings, R.id.tv_logout);
        assertEquals("77", request(backend, "/v6/User/logout").query.get("user_id"));
        // Logout completes asynchronously, so the cleared state is only checked once the activity
        // is finishing.
        await("the settings to close", settings::isFinishing);
        assertFalse(Config.getInstance().isLogin());
        assertEquals("", Config.getInstance().getToken());
        assertEquals("", Config.getInstance().getId());
        assertEquals("", Config.getInstance().getPhone());
        assertEquals("", PreferencesUtils.getString(settings, "sgNum"));
        assertEquals("", Config.getInstance().getUserInfo());
        assertNull(UserDataManager.getInstance().getUserDetailData());
        await("the IM log-out", () -> TIMManager.getInstance().getLoginUser().isEmpty());
    }

    @Test
    public void weChatIsBoundOnlyWhenItsAccountHasNoPhoneYet() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", "wx-open-1");
        user.put("headimgurl", "https://img.service.example/wx.png");
        user.put("nickname", "Bo");
        user.put("unionid", "wx-union-1");
        // Code "406" means this WeChat account has no phone yet, which is the only case in this
        // test that goes on to editOpenId.
        backend.seed("/v6/Member/isWeChatApp", "{\"code\":\"406\",\"msg\":\"no phone bound\"}");
        backend.seed("/v6/Member/editOpenId", "{\"code\":\"1\"}");
        SettingAty settings = open();
        TextView state = settings.findViewById(R.id.tv_weixin_state);
        assertEquals("未绑定", state.getText().toString());

        // Not authorised by the sign-in stand-in: nothing is asked.
        tap(settings, R.id.weixin_bind);
        Screens.await("the refusal", () -> true);
        assertNull(Screens.last(backend, "/v6/Member/isWeChatApp"));

        // Only the next WeChat authorisation returns this user map; the earlier tap had none
        // queued, so it sent no request.
        Platform.setNextResultForTest(Wechat.NAME, user);
        tap(settings, R.id.weixin_bind);
        assertEquals("wx-open-1", request(backend, "/v6/Member/isWeChatApp").query.get("open_id"));
        Backend.Request bind = request(backend, "/v6/Member/editOpenId");
        assertEquals("77", bind.form.get("user_id"));
        assertEquals("wx-open-1", bind.form.get("openid"));
        assertEquals("Bo", bind.form.get("nickname"));
        await("the bound label", () -> "去解绑".equals(state.getText().toString()));

        // A WeChat account already bound to another phone is only told so.
        backend.seed("/v6/Member/isWeChatApp", "{\"code\":\"1\",\"user_id\":\"90\"}");
        // Requests are cleared so that last() cannot find the editOpenId sent by the first bind
        // and fail the assertNull below.
        backend.clearRequests();
        // The label is reset by hand, so the last assert proves that this refused attempt left it
        // unchanged.
        state.setText("未绑定");
        // A new openid lets the isWeChatApp check below tell this attempt's request from the first
        // one.
        user.put("openid", "wx-open-2");
        Platform.setNextResultForTest(Wechat.NAME, user);
        tap(settings, R.id.weixin_bind);
        assertEquals("wx-open-2", request(backend, "/v6/Member/isWeChatApp").query.get("open_id"));
        // The test waits for the dialog that tells the user the outcome to close before it checks
        // that nothing was bound.
        await("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screens.last(backend, "/v6/Member/editOpenId"));
        assertEquals("未绑定", state.getText().toString());
    }

    @Test
    public void aWeChatNicknameWithAPercentSignCanStillBeUnbound() {
        backend.seed("/v6/Member/cancelWeixin", "{\"code\":\"1\"}");
        Intent intent = new Intent();
        // A nickname with a percent sign must still appear verbatim in the confirmation text and
        // must not stop the unbind.
        intent.putExtra("weixin_nickname", "Bo 100%");
        // Passing an openid together with a nickname opens the screen in the bound state.
        intent.putExtra("weixin_openid", "wx-open-1");
        SettingAty settings = Screens.open(SettingAty.class, intent);
        TextView state = settings.findViewById(R.id.tv_weixin_state);
        assertEquals("去解绑", state.getText().toString());

        tap(settings, R.id.weixin_bind);
        assertNotNull(com.elrenix.elrenix.Screens.shownText(settings, "解除绑定后将无法使用 Bo 100% 微信登录"));
        tap(com.elrenix.elrenix.Screens.shownText(settings, "确定"));
        // Only after the confirm button is tapped does the cancelWeixin request go out, carrying
        // the signed-in id.
        assertEquals("77", request(backend, "/v6/Member/cancelWeixin").query.get("user_id"));
        await("the unbound label", () -> "未绑定".equals(state.getText().toString()));
    }
}
