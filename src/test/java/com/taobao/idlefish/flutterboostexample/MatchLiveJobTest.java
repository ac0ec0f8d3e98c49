package com.taobao.idlefish.flutterboostexample;

import android.content.Intent;
import android.view.View;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.utils.data.DataManager;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 47: match live. The Flutter match list asks the native router for "match_live_detail"; the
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
        FlutterBoost.instance().open(RuntimeEnvironment.getApplication(), "match_live_detail", params, 0);
        Intent page = nextStarted();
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

        DataManager.getInstance().sendData("Key_Open_Chat", "");
        waitFor("the chat shown", () -> live.headView.getVisibility() == View.VISIBLE);
        tap(live.headView.findViewById(R.id.iv_close));
        assertEquals(View.INVISIBLE, live.headView.getVisibility());
    }

    private static Map sent(String name) {
        List<FlutterBoostPlugin.SentEvent> events = FlutterBoost.instance().channel().getSentEvents();
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).name.equals(name)) return events.get(i).args;
        return null;
    }
}
