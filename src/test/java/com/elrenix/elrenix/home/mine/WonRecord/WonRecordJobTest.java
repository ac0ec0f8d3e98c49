/*
 * Robolectric tests for the draw-record screens reached from the points exchange: WonMainAty with
 * its two tabs, WonDetailAty for a win and StartWonDetailAty for a draw the user started. setUp
 * signs in user 77 and seeds both list endpoints. records() taps through from ExchangeHomeAty and
 * waits until the wins tab, at index 1, shows its first row. Each test finds a row by its text,
 * taps it, and checks the started Intent's extras. It then opens the target with that same intent
 * and compares the seeded JSON with the fields shown. The open helper keeps every controller, so
 * tearDown can take each one down before stopping the backend.
 */
package com.elrenix.elrenix.home.mine.WonRecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shopv2.exchange.ExchangeHomeAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The draw records, from the points exchange: one's wins and the draws one started. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class WonRecordJobTest {
    private Backend backend;
    /**
     * This holds every controller opened by open(), in order, so that tearDown can end each
     * activity's lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        // These are two wins, id 41 with type "1" and id 42 with type "2"; the row's type becomes
        // the "type" extra that the detail screen receives.
        backend.seed("/v6/Member/myLotteryDrawList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"41\",\"name\":\"Pigeon feed 5kg\","
                + "\"start_time\":\"1772300000\",\"type\":\"1\"},{\"id\":\"42\",\"name\":\"Loft clock\",\"start_time\":\"1772400000\",\"type\":\"2\"}]}}");
        // This is the one draw the user started, listed on tab 0.
        backend.seed("/v6/Member/myLotteryList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"51\",\"name\":\"Race basket\","
                + "\"start_time\":\"1772500000\",\"type\":\"1\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        // Each activity is paused, stopped and destroyed in lifecycle order before the backend it
        // talks to shuts down.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the views exist and the
        // first load has begun on return.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private WonMainAty records() {
        ExchangeHomeAty exchange = open(ExchangeHomeAty.class, new Intent());
        tap(exchange, R.id.tv_record);
        Intent intent = started(exchange, WonMainAty.class);
        // Because getIntExtra defaults to 0, a missing "pos" extra fails this check instead of
        // passing by chance.
        assertEquals(1, intent.getIntExtra("pos", 0));
        WonMainAty records = open(WonMainAty.class, intent);
        // Both conditions are needed: the pager must be on the wins tab, and its list must have
        // loaded the first seeded row.
        waitFor("the wins tab", () -> ((ViewPager) records.findViewById(R.id.vp_subject_detail)).getCurrentItem() == 1
                && shownText(records, "Pigeon feed 5kg") != null);
        return records;
    }

    @Test
    public void aUserOpensTheirWinsFromThePointsExchangeAndSeesALiveRoomWin() {
        // The detail endpoint is seeded before records() runs, because WonDetailAty fetches it as
        // soon as it opens; lottery_type "2" selects the live-room layout.
        backend.seed("/v6/Member/myLotteryDrawInfo", "{\"code\":200,\"data\":{\"lottery_type\":\"2\",\"nickName\":\"Ann\",\"sgNum\":\"S77\","
                + "\"lottery_name\":\"Pigeon feed 5kg\",\"lottery_num\":\"2\",\"create_time\":1772300000,\"is_super\":\"2\",\"pic_url\":\"\","
                + "\"live_nickName\":\"Loft Wang\",\"live_sgNum\":\"S90\",\"live_is_super\":\"1\",\"live_pic_url\":\"\"}}");
        WonMainAty records = records();
        assertEquals("77", request(backend, "/v6/Member/myLotteryDrawList").query.get("user_id"));
        assertNotNull(shownText(records, "直播中奖"));
        assertNotNull(shownText(records, "商城中奖"));

        // The tap goes to the enclosing list row, not the text view, since the row holds the click
        // that starts the detail screen.
        tap(rowOf(shownText(records, "Pigeon feed 5kg")));
        Intent win = started(records, WonDetailAty.class);
        assertEquals("41", win.getStringExtra("id"));
        assertEquals("1", win.getStringExtra("type"));
        WonDetailAty detail = open(WonDetailAty.class, win);
        assertEquals("41", request(backend, "/v6/Member/myLotteryDrawInfo").query.get("id"));
        TextView gift = detail.findViewById(R.id.tv_gift_name);
        waitFor("the win", () -> "Pigeon feed 5kg".equals(gift.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_1).getVisibility());
        // The seeded lottery_num "2" is shown as the count.
        assertEquals("数量 x2", ((TextView) detail.findViewById(R.id.tv_gift_num)).getText().toString());
        assertEquals("Loft Wang", ((TextView) detail.findViewById(R.id.tv_host_geshe)).getText().toString());
        assertEquals("仅限超级会员参与，分享直播间并关注主播", ((TextView) detail.findViewById(R.id.tv_start_factor)).getText().toString());
    }

    @Test
    public void aDrawTheUserStartedShowsItsTakersAndAShopWinOnlyItsPrizeAndService() {
        // These fields feed the started-draw screen, for example participants_num "30" in
        // tv_join_num and nickName "Cai" in tv_won_geshe.
        backend.seed("/v6/Member/myLotteryInfo", "{\"code\":200,\"data\":{\"id\":\"51\",\"lottery_type\":\"1\",\"participants_num\":\"30\","
                + "\"sum\":\"12\",\"fans_num\":\"9\",\"nickName\":\"Cai\",\"sgNum\":\"S8\",\"lottery_name\":\"Race basket\",\"lottery_num\":\"1\","
                + "\"start_time\":1772500000,\"pic_url\":\"\"}}");
        // The shop win only needs a name and a time; it has no lottery_type, unlike the live-room
        // win.
        backend.seed("/v6/Member/myLotteryDrawInfo", "{\"code\":200,\"data\":{\"lottery_name\":\"Loft clock\",\"create_time\":1772400000}}");
        WonMainAty records = records();

        // A shop win: the short layout with the service button.
        tap(rowOf(shownText(records, "Loft clock")));
        Intent shopWin = started(records, WonDetailAty.class);
        assertEquals("2", shopWin.getStringExtra("type"));
        WonDetailAty shop = open(WonDetailAty.class, shopWin);
        // The shop layout writes the prize to tv_gift_namex, not tv_gift_name, and hides rl_1.
        waitFor("the prize", () -> "Loft clock".equals(((TextView) shop.findViewById(R.id.tv_gift_namex)).getText().toString()));
        assertEquals(View.GONE, shop.findViewById(R.id.rl_1).getVisibility());
        // The service button's visibility is set on img_right's parent container, so that is the
        // view checked.
        assertEquals(View.VISIBLE, ((View) shop.findViewById(R.id.img_right).getParent()).getVisibility());

        // The draws the user started, on the first tab.
        ((ViewPager) records.findViewById(R.id.vp_subject_detail)).setCurrentItem(0);
        waitFor("the started draw", () -> shownText(records, "Race basket") != null);
        assertNotNull(shownText(records, "抽奖"));
        tap(rowOf(shownText(records, "Race basket")));
        Intent started = started(records, StartWonDetailAty.class);
        assertEquals("51", started.getStringExtra("id"));
        StartWonDetailAty draw = open(StartWonDetailAty.class, started);
        assertEquals("51", request(backend, "/v6/Member/myLotteryInfo").query.get("id"));
        waitFor("the draw", () -> "Race basket".equals(((TextView) draw.findViewById(R.id.tv_gift_name)).getText().toString()));
        assertEquals("30", ((TextView) draw.findViewById(R.id.tv_join_num)).getText().toString());
        assertEquals("Cai", ((TextView) draw.findViewById(R.id.tv_won_geshe)).getText().toString());
        assertEquals("分享并关注的鸽友", ((TextView) draw.findViewById(R.id.tv_start_factor)).getText().toString());
    }

    @Test
    public void aFailedPullOnTheWinsLeavesNoStaleRowsAndTheNextPullReloadsThem() {
        WonMainAty records = records();
        // The loop climbs from the row's text up to the SmartRefreshLayout that wraps the wins
        // list.
        View view = shownText(records, "Pigeon feed 5kg");
        while (!(view instanceof SmartRefreshLayout)) view = (View) view.getParent();
        SmartRefreshLayout wins = (SmartRefreshLayout) view;
        // Code "0" with msg "busy" is a failed pull; the msg is expected as the toast text.
        backend.seed("/v6/Member/myLotteryDrawList", "{\"code\":\"0\",\"msg\":\"busy\"}");
        // Requests are cleared so request() returns this pull's call, which must ask for page "1".
        backend.clearRequests();
        Screens.pastGetMemory();
        // autoRefresh returns true only when it actually starts a pull.
        assertTrue(wins.autoRefresh());
        assertEquals("1", request(backend, "/v6/Member/myLotteryDrawList").query.get("page"));
        waitFor("the error", () -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the earlier rows must no longer be shown.
        assertNull(shownText(records, "Pigeon feed 5kg"));

        backend.seed("/v6/Member/myLotteryDrawList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"43\",\"name\":\"Water trough\","
                + "\"start_time\":\"1772600000\",\"type\":\"1\"}]}}");
        Screens.pastGetMemory();
        // Calling autoRefresh repeatedly keeps failing until the previous pull has ended, and then
        // it starts the next pull against the new seed.
        waitFor("the pull to end", wins::autoRefresh);
        waitFor("the reloaded win", () -> shownText(records, "Water trough") != null);
    }

    /** The list row that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
