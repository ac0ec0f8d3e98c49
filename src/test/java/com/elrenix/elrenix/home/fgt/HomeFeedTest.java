/*
 * Checks the home feed that MainActivity shows on start, against a local Backend seeded before the
 * activity is built. The setup seeds the home index with one banner, three navigation entries and
 * one question, plus one knowledge post, then waits until an entry name and the post title are on
 * screen. Tests tap the question row, an entry cell or the banner and read the next started intent
 * and the addActionLog requests the taps send; for the Taro entry they read the event emitted to
 * the JavaScript side. A last test feeds a live room into ViewPagerMainHotLiveAdapter directly.
 */
package com.elrenix.elrenix.home.fgt;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.adapter.ViewPagerMainHotLiveAdapter;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.home.NewToolAty;
import com.elrenix.elrenix.home.answer.FastAnswerInfoAty;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.rn.MainActivity;
import com.elrenix.elrenix.rn.RNBridgeController;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home feed of HomeFgt3, mounted by the React Native host, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Builds one nav_list entry; param is pasted in unquoted, so it must be a JSON object such as
     * {"type":"3"}, and taro_param is always id 9. For example nav("7", "Tools", "1", NewToolAty's
     * name, {"type":"3"}, "") gives an entry whose tap starts NewToolAty with type 3 and logs
     * action_param 7.
     */
    private static String nav(String id, String name, String login, String cls, String param, String taro) {
        return "{\"nav_id\":\"" + id + "\",\"nav_name\":\"" + name + "\",\"nav_image\":\"\",\"is_hot\":\"1\",\"is_login\":\""
                + login + "\",\"android_class_name\":\"" + cls + "\",\"android_param\":" + param
                + ",\"taro_class_name\":\"" + taro + "\",\"taro_param\":{\"id\":\"9\"}}";
    }

    private Backend backend;
    /**
     * The activity built in setup, shared by every test for lookups and as the adapter's context.
     */
    private MainActivity main;

    @Before
    public void mountTheHomeTab() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        // Seeds banner id 5 opening WebAty with a url, the entries Tools (is_login 1), Season
        // (is_login 2) and Taro page (no Android class, a Taro page name instead), and question
        // 31.
        backend.seed("/v6/Home/new_index", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"ad\":[],\"home_page\":[],\"live_room\":[],"
                + "\"banner\":[{\"id\":\"5\",\"name\":\"Spring race\",\"image\":\"\",\"is_login\":\"1\","
                + "\"android_class_name\":\"" + WebAty.class.getName() + "\",\"android_param\":{\"url\":\"https://app.service.example/spring\"},"
                + "\"taro_class_name\":\"\",\"taro_param\":{}}],"
                + "\"nav_list\":[" + nav("7", "Tools", "1", NewToolAty.class.getName(), "{\"type\":\"3\"}", "") + ","
                + nav("8", "Season", "2", NewToolAty.class.getName(), "{}", "") + ","
                + nav("9", "Taro page", "1", "", "{}", "pages/race/index") + "],"
                + "\"question_list\":[{\"id\":\"31\",\"question_title\":\"When to start road training?\",\"answer_count\":\"4\"}]}}");
        backend.seed("/v6/Home/HomeKnowList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"post_id\":\"101\","
                + "\"post_title\":\"Feeding before a long race\",\"type\":\"1\",\"img\":[],\"create_time\":\"2026-03-01\","
                + "\"post_hits\":\"120\",\"post_collection\":\"8\",\"category_id\":\"3\",\"video_time\":\"\"}]}}");
        // Waiting on both texts makes sure both seeded responses were rendered before any test
        // taps.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the seeded feed", () -> shownText(main, "Tools") != null && shownText(main, "Feeding before a long race") != null);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Scans from the newest request backwards, so it returns the latest action log, or null when
     * none has been sent yet, which is what the waits poll for.
     */
    private Backend.Request actionLog() {
        List<Backend.Request> requests = backend.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals("/v6/User/addActionLog")) return requests.get(i);
        }
        return null;
    }

    @Test
    public void theFeedShowsTheSeededItemsAndAQuestionEntryOrBannerOpensItsScreen() {
        assertNotNull(shownText(main, "When to start road training?"));
        assertNotNull(shownText(main, "更多"));

        // The question's row, as a tap on it in the host that is no BaseActivity.
        ((View) shownText(main, "When to start road training?").getParent()).findViewById(R.id.rl_layout1).performClick();
        Intent question = nextStarted();
        assertEquals(FastAnswerInfoAty.class.getName(), question.getComponent().getClassName());
        // questionId is the question's id 31 from the seed.
        assertEquals("31", question.getStringExtra("questionId"));

        clickEntry("Tools");
        Intent tools = nextStarted();
        assertEquals(NewToolAty.class.getName(), tools.getComponent().getClassName());
        // The entry's android_param fields become string extras, here type 3.
        assertEquals("3", tools.getStringExtra("type"));
        waitFor("the action log", () -> actionLog() != null);
        // The entry tap logs action 16 with the entry's nav_id 7 as its parameter.
        assertEquals("16", actionLog().form.get("action"));
        assertEquals("7", actionLog().form.get("action_param"));

        // Clearing drops the Tools log, so actionLog below can only return the banner's.
        backend.clearRequests();
        clickFirstPage(main.findViewById(R.id.banner));
        Intent web = nextStarted();
        assertEquals(WebAty.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.service.example/spring", web.getStringExtra("url"));
        waitFor("the banner's action log", () -> actionLog() != null);
        // The banner logs action 19 with the banner id 5.
        assertEquals("19", actionLog().form.get("action"));
        assertEquals("5", actionLog().form.get("action_param"));
    }

    @Test
    public void aLoginEntryAsksASignedOutUserToLogInAndATaroEntryGoesToTheJsSide() {
        // Season carries is_login 2 and, with nobody signed in, goes to LoginAty instead of
        // NewToolAty.
        clickEntry("Season");
        Intent login = nextStarted();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        assertEquals(false, login.getBooleanExtra("startHomeAty", true));

        // Emptied first so that get(0) below is the event from this tap.
        DeviceEventManagerModule.clearEmittedEvents();
        clickEntry("Taro page");
        // An entry with an empty Android class starts no activity; it emits EVENT_NAVIGATE_TO
        // carrying the Taro page name and its taro_param.
        assertNull(nextStarted());
        DeviceEventManagerModule.Event event = DeviceEventManagerModule.getEmittedEvents().get(0);
        assertEquals(RNBridgeController.EVENT_NAVIGATE_TO, event.name);
        ReadableMap params = ((ReadableMap) event.data).getMap("params");
        assertEquals("pages/race/index", params.getString("taro_class_name"));
        assertEquals("9", params.getMap("taro_param").getString("id"));
    }

    @Test
    public void anAdapterGivenTheNewHomesLiveRoomsShowsAPageForEachBeforeTheMorePage() {
        NewHome2Bean.DataBean.LiveRoomBean room = new Gson().fromJson("{\"room_id\":\"61\",\"room_title\":\"Loft at dawn\","
                + "\"type\":\"1\",\"is_super\":\"0\",\"nickName\":\"Ada\",\"online_num\":\"12\",\"cover_image\":\"\",\"pic_url\":\"\"}",
                NewHome2Bean.DataBean.LiveRoomBean.class);
        ViewPagerMainHotLiveAdapter adapter = new ViewPagerMainHotLiveAdapter(Collections.singletonList(room), main);
        // One room gives two pages: the room's own page and one page after it.
        assertEquals(2, adapter.getCount());
        // instantiateItem builds page 0 into the given container, a bare FrameLayout here, and
        // returns its view.
        View page = (View) adapter.instantiateItem(new FrameLayout(main), 0);
        assertEquals("Loft at dawn", ((TextView) page.findViewById(R.id.tv_live_name)).getText().toString());
    }

    /** Clicks a navigation entry: its cell's click area, next to its name. */
    private void clickEntry(String name) {
        ((View) shownText(main, name).getParent()).findViewById(R.id.item_title_layout).performClick();
    }

    /** Clicks the banner's first page, as a tap on it does. */
    private static void clickFirstPage(View view) {
        // Walks the tree depth first and clicks each ImageView with a click listener that it
        // reaches; the return only keeps it from looking inside a clicked view, and other views
        // are skipped.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) clickFirstPage(g.getChildAt(i));
        }
    }
}
