/*
 * Starts rn/MainActivity as the React Native host, from a fresh app state and with a stub backend
 * running. It waits for the React context, then reaches the native side that the JS side uses.
 * That covers the bridge module, the view managers, the launch properties, view manager commands
 * sent to the tab fragments, the pay result callback and tracked events. Every test depends on
 * startHost having waited for the context before it returns.
 */
package com.elrenix.elrenix.rn;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.fgt.CircleFgt;
import com.elrenix.elrenix.utils.WXPayUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rn/MainActivity as the React Native host of the app and what its JS side reaches. */
@RunWith(RobolectricTestRunner.class)
public class ReactHostTest {
    private Backend backend;
    private MainActivity main;
    private ReactInstanceManager manager;
    /**
     * Every value the pay callback receives, in order, so the tests can check how often it fired
     * and with what.
     */
    private final List<String> payResults = new ArrayList<>();
    /**
     * Records only the first argument of each call, turned into a string.
     */
    private final Callback payCallback = args -> payResults.add(String.valueOf(args[0]));

    @Before
    public void startHost() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = main.getReactActivityDelegate().getReactInstanceManager();
        waitFor("the React context", () -> manager.getCurrentReactContext() != null);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void theHostRunsTheAppPackageWithItsLaunchOptionsTabsAndEvents() {
        // InterfaceReactPackage, handed on by MainApplication: the bridge module and six view managers.
        assertNotNull(manager.getNativeModule("RNBridgeController"));
        // The list is compared in order, so the view manager names must be registered in exactly
        // this sequence.
        assertEquals(Arrays.asList("HomeView", "CommunityView", "KnowledgeView", "MineView", "SeekView", "AuctionView"),
                manager.getViewManagerNames());
        // MyReactDelegate's launch options.
        Bundle props = main.getReactActivityDelegate().getRootView().getAppProperties();
        assertEquals("production", props.getString("BUILD_TYPE"));
        assertNotNull(props.getBundle("TARO_STORAGE"));

        // The Community tab: "create" mounts CircleFgt, "selectType" switches its tab.
        waitFor("the tabs", () -> shownText(main, "Community") != null);
        // Clicking the Community tab has the JS side mount CircleFgt.
        shownText(main, "Community").performClick();
        waitFor("CircleFgt mounted", () -> circle() != null && circle().getView() != null);
        // Commands are dispatched to the parent of the fragment's view.
        View circleView = (View) circle().getView().getParent();
        // Command "2" with "circle_2" moves the circle pager to item 2.
        manager.dispatchViewManagerCommand(circleView, "2", JavaOnlyArray.of("circle_2"));
        assertEquals(2, ((ViewPager) circle().getView().findViewById(R.id.vp_circle)).getCurrentItem());

        // The JS side asks for the pay result; WeChat Pay (unpaid) posts its failure to the host.
        manager.callNativeModule("RNBridgeController", "setPayResultHandle", payCallback);
        new WXPayUtils.WXPayBuilder().build().toWXPayNotSign(main);
        // Exactly one "fail" reached the callback.
        assertEquals(Arrays.asList("fail"), payResults);

        // A tracked event reaches the JS side.
        DeviceEventManagerModule.clearEmittedEvents();
        // The type "register" with "sms" is sent as the GetCode event, with get_type "sms" in its
        // properties.
        GodUtils.getCodeResult("register", "sms");
        DeviceEventManagerModule.Event event = DeviceEventManagerModule.getEmittedEvents().get(0);
        assertEquals(RNBridgeController.EVENT_RECORD_TRACK, event.name);
        ReadableMap data = (ReadableMap) event.data;
        assertEquals("GetCode", data.getString("eventName"));
        assertEquals("sms", data.getMap("properties").getString("get_type"));
    }

    @Test
    public void aPayCallbackFiresOnceAndAnyOtherEventDropsIt() {
        manager.callNativeModule("RNBridgeController", "setPayResultHandle", payCallback);
        EventBus.getDefault().post(new MessageEvent("支付成功"));
        EventBus.getDefault().post(new MessageEvent("支付成功"));
        // The second success post added nothing, because the callback was used up by the first.
        assertEquals(Arrays.asList("success"), payResults);

        manager.callNativeModule("RNBridgeController", "setPayResultHandle", payCallback);
        EventBus.getDefault().post(new MessageEvent("刷新界面"));
        EventBus.getDefault().post(new MessageEvent("支付失败"));
        // The non-pay event dropped the newly registered callback, so the later failure message
        // reached no one.
        assertEquals(Arrays.asList("success"), payResults);
    }

    @Test
    public void selectTypeLeavesOtherTabsAndUnknownTypesAlone() {
        // The first fragment is taken as HomeView's fragment once its view exists.
        waitFor("HomeFgt3 mounted", () -> main.getSupportFragmentManager().getFragments().size() > 0
                && main.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View home = (View) main.getSupportFragmentManager().getFragments().get(0).getView().getParent();
        // HomeView's fragment is no CircleFgt: the command is ignored.
        manager.dispatchViewManagerCommand(home, "2", JavaOnlyArray.of("circle_1"));
        waitFor("the tabs", () -> shownText(main, "Community") != null);
        shownText(main, "Community").performClick();
        waitFor("CircleFgt mounted", () -> circle() != null && circle().getView() != null);
        View circleView = (View) circle().getView().getParent();
        // "circle_5" leaves the pager where it was.
        manager.dispatchViewManagerCommand(circleView, "2", JavaOnlyArray.of("circle_5"));
        // Missing args are swallowed.
        manager.dispatchViewManagerCommand(circleView, "2", JavaOnlyArray.of());
        // It stays on its first choice, the 推荐 page.
        assertEquals(1, ((ViewPager) circle().getView().findViewById(R.id.vp_circle)).getCurrentItem());
        // None of the commands passed anything to the fragment as arguments.
        assertNull(circle().getArguments());
    }

    /**
     * Returns the first CircleFgt among the activity's fragments, or null until the Community tab
     * mounts it. waitFor calls it repeatedly until it returns one.
     */
    private CircleFgt circle() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFgt) return (CircleFgt) f;
        }
        return null;
    }
}
