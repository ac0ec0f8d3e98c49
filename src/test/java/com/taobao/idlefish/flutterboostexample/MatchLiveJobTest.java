package com.taobao.idlefish.flutterboostexample;

import android.content.Intent;
import android.view.View;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.gamesLive.GameChatAty;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Match live. The Flutter match list asks the native router for "match_live_detail"; the
 * screen joins the live chat when the Flutter side sends its group id and passes the chat's
 * online count back to Flutter.
 */
public class MatchLiveJobTest extends ShopTestBase {

    @Test
    public void theMatchLivePageJoinsTheGroupChatAndPassesItsOnlineCountToFlutter() {
        logIn("5");
        TIMManager.getInstance().login("5", "sig-5", null);
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", "12");
        CustomBoostNormalActivity list = matchList();
        FlutterBoost.instance().open(list, "match_live_detail", params, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(MatchLiveFlutterAty.class.getName(), page.getComponent().getClassName());
        MatchLiveFlutterAty live = open(MatchLiveFlutterAty.class, page);

        Map<String, Object> group = new HashMap<>();
        group.put("groupid", "match-g12");
        FlutterBoost.instance().channel().dispatchEventFromFlutter("liveMatchSendGroupidEvent", group);
        waitFor("the chat overlay", () -> live.headView != null);
        assertEquals("match-g12", live.flutter_match_live_group_id);
        assertEquals(View.INVISIBLE, live.headView.getVisibility());

        TIMMessage system = new TIMMessage();
        system.addElement(new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO, "match-g12", "admin",
                "{\"imType\":\"1\",\"nums\":\"452\",\"member_list\":[\"https://img.service.example/a.png\"]}".getBytes(StandardCharsets.UTF_8)));
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.System, "", "admin", system);
        waitFor("the online count sent to Flutter", () -> sent("liveMatchChatNumberEvent") != null);
        assertEquals("300+", sent("liveMatchChatNumberEvent").get("onlineNumber"));

        // The Flutter page's chat button asks for the native chat page, which shows the overlay.
        Map<String, Object> chat = new HashMap<>();
        chat.put("is_login", "1");
        chat.put("android_class_name", GameChatAty.class.getName());
        chat.put("android_param", new HashMap<>());
        FlutterBoost.instance().open(live, PageRouter.NATIVE_PAGE_URL, chat, 0);
        waitFor("the chat shown", () -> live.headView.getVisibility() == View.VISIBLE);
        tap(live.headView.findViewById(R.id.iv_close));
        assertEquals(View.INVISIBLE, live.headView.getVisibility());
    }

    @Test
    public void theRaceAnimationGetsTheSunTimesAndDistanceWorkedOutByTheHiddenPage() {
        logIn("5");
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", "12");
        CustomBoostNormalActivity list = matchList();
        FlutterBoost.instance().open(list, "match_live_detail", params, 0);
        MatchLiveFlutterAty live = open(MatchLiveFlutterAty.class, shadowOf(list).getNextStartedActivity());

        Map<String, Object> speed = new HashMap<>();
        speed.put("sunTime", "sunTimes(30.5, 114.3)");
        speed.put("distance", "distance(30.5, 114.3, 31.2, 121.4)");
        FlutterBoost.instance().channel().dispatchEventFromFlutter("live_match_send_anmation_speed_data", speed);
        ShadowWebView page = shadowOf(live.matchCamulateWeb);
        waitFor("the sun-time script", () -> "sunTimes(30.5, 114.3)".equals(page.getLastEvaluatedJavascript()));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"05:31\",\"18:42\"]");
        assertEquals("distance(30.5, 114.3, 31.2, 121.4)", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("812.4");
        Map result = sent("live_match_get_sun_time_distance");
        assertEquals("05:31", result.get("sunRise"));
        assertEquals("18:42", result.get("sunSet"));
        assertEquals("812.4", result.get("distance"));
    }

    @Test
    public void aMatchPageThatNeedsLoginAsksASignedOutUserToLogInFirst() {
        Config.getInstance().setLoginState(false);
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", "12");
        params.put("is_login", "2");
        CustomBoostNormalActivity list = matchList();
        FlutterBoost.instance().open(list, "match_live_detail", params, 0);
        // Only the login screen opens (on this branch the router has no page intent to start).
        List<String> started = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Intent next = Screens.nextStarted();
            if (next != null) started.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(LoginAty.class.getName()), started);
    }

    @Test
    public void aNativePageAskedWithANumericLoginFlagSendsASignedOutUserToLogInFirst() {
        Config.getInstance().setLoginState(false);
        Map<String, Object> page = new HashMap<>();
        page.put("is_login", 2);
        page.put("android_class_name", WebAty.class.getName());
        page.put("android_param", new HashMap<>());
        FlutterBoost.instance().open(matchList(), PageRouter.NATIVE_PAGE_URL, page, 0);
        Intent login = Screens.nextStarted();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        assertEquals(WebAty.class.getName(), login.getStringExtra("class_name"));
    }

    /** The Flutter match list's page (opened natively as "match_live_list"), whose Flutter side opens a match. */
    private CustomBoostNormalActivity matchList() {
        Intent intent = CustomBoostNormalActivity.withNewEngine().url(PageRouter.match_live_list).params(new HashMap<>())
                .backgroundMode(CustomBoostCompatActivity.BackgroundMode.opaque).build(RuntimeEnvironment.getApplication());
        return open(CustomBoostNormalActivity.class, intent);
    }

    private static Map sent(String name) {
        List<FlutterBoostPlugin.SentEvent> events = FlutterBoost.instance().channel().getSentEvents();
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).name.equals(name)) return events.get(i).args;
        return null;
    }
}
