/*
 * Robolectric tests that reach three weather-map screens the way a banner entry would, with race
 * id "12", and check the viewMap request each screen sends and what it shows. fromBanner runs
 * BannerIntentUtils.processRealJump, takes the two started intents off the queue and hands the
 * screen's intent to open. The seeded isCheck value picks the case: "N" gives a refusal toast and
 * "Y" lets the map load. The third test shows WeatherMapAty sending nothing on open and asking
 * only when an EventBus refresh message arrives.
 */
package com.elrenix.elrenix.home.match;

import android.app.Activity;
import android.content.Intent;

import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.utils.BannerIntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.elrenix.elrenix.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The match weather maps. Nothing in the app links to them but an entry or banner whose
 * android_class_name names one, with the race id in its android_param ("matchid").
 */
public class MatchWeatherMapJobTest extends ShopTestBase {

    private Intent fromBanner(Class<? extends Activity> screen) {
        Map<String, String> param = new HashMap<>();
        param.put("matchid", "12");
        // The param map carries matchid "12", which each test later finds as matchId in the
        // viewMap form.
        BannerIntentUtils.processRealJump(RuntimeEnvironment.getApplication(), "1", screen.getName(), param);
        // The route starts the home (HomeAty2) first when it is not open, then the screen.
        Intent started = nextStarted();
        // The calls must stay in this order: the first intent taken, held in started, is the
        // screen's and the second is the home's.
        assertEquals("com.elrenix.elrenix.home.HomeAty2", nextStarted().getComponent().getClassName());
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void aMapThatMayNotBeViewedSaysSo() {
        logIn("5");
        // isCheck "N" is the answer that makes both screens refuse the map.
        backend.seed("/api/match/viewMap", "{\"code\":\"1\",\"message\":\"\",\"isCheck\":\"N\"}");
        open(NewWeatherMapAty.class, fromBanner(NewWeatherMapAty.class));
        assertEquals("12", request("/api/match/viewMap").form.get("matchId"));
        assertEquals("暂无法查看！", ShadowToast.getTextOfLatestToast());

        // Without this clear, the first screen's viewMap request would still satisfy the next
        // check even if the second screen sent none.
        backend.clearRequests();
        open(NewWeatherMapAtys.class, fromBanner(NewWeatherMapAtys.class));
        assertEquals("12", request("/api/match/viewMap").form.get("matchId"));
        // The same "N" answer gives each of the two screens a different refusal text.
        assertEquals("暂时无法查看地图，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aViewableMapLeavesNoLoadingDialogUp() {
        logIn("5");
        backend.seed("/api/match/viewMap", "{\"code\":\"1\",\"message\":\"\",\"isCheck\":\"Y\",\"matchLat\":\"30.5\","
                + "\"matchLng\":\"114.3\",\"loftLat\":\"31.2\",\"loftLng\":\"121.4\"}");
        open(NewWeatherMapAty.class, fromBanner(NewWeatherMapAty.class));
        assertEquals("12", request("/api/match/viewMap").form.get("matchId"));
        // getLatestDialog must return a dialog here, so the screen has to have shown one, and it
        // must be dismissed once the answer is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theWeatherMapAsksForItsMapAgainOnARefreshMessage() {
        logIn("5");
        backend.seed("/api/match/viewMap", "{\"code\":\"1\",\"message\":\"\",\"isCheck\":\"Y\"}");
        WeatherMapAty map = open(WeatherMapAty.class, fromBanner(WeatherMapAty.class));
        // Opening WeatherMapAty alone sends no request; only the refresh message below does.
        assertTrue(backend.requests().isEmpty());
        try {
            EventBus.getDefault().post(new MessageEvent("比赛,刷新地图"));
            settle();
            assertEquals("12", request("/api/match/viewMap").form.get("matchId"));
        } finally {
            // Unregistering in finally keeps the activity off the default bus for later tests even
            // when an assertion fails.
            EventBus.getDefault().unregister(map);
        }
    }
}
