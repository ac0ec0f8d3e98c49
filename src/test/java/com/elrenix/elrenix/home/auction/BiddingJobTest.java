/*
 * Exercises the auction flow under Robolectric with MainApplication. The auction tab, a fragment
 * mounted through React Native, lists seeded auctions; a row opens the auction detail, a pigeon
 * row opens the bid screen, and a bid posts the shown price. Further tests cover a bid refused for
 * want of a deposit, following and unfollowing the seller, the service that reports a newer bid,
 * retrying a failed load-more, and the post button's animation thread. Each test seeds JSON per
 * path in a local Backend, drives views with tap and waitFor, and then checks the recorded
 * requests. Activities opened through open are destroyed in tearDown before the backend stops.
 */
package com.elrenix.elrenix.home.auction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.rn.MainActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The auction tab, an auction's detail, one pigeon of it and a bid on it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class BiddingJobTest {
    /**
     * Pigeon response used by the bid screen. High price 500 plus step jia_price 20 gives the 520
     * that the screen first offers, and it holds one earlier bid row.
     */
    public static final String PIGEON = "{\"code\":\"200\",\"data\":{\"pigeon_id\":\"501\",\"pigeon_high_price\":\"500\",\"jia_price\":\"20\","
            + "\"files\":[],\"pigeon_title\":\"Blue cock 501\",\"pigeon_name\":\"Blue\",\"pigeon_foot_ring_num\":\"CHN-2025-501\","
            + "\"status\":\"2\",\"pigeon_start_time_strto\":\"1000\",\"pigeon_end_time_strto\":\"5000\",\"pigeon_current_time_strto\":\"2000\","
            + "\"pigeon_is_follow\":\"1\",\"pigeon_start_price\":\"100\",\"pigeon_sex\":\"1\",\"pigeon_blood\":\"Janssen\",\"pigeon_eye\":\"3\","
            + "\"pigeon_plume_color\":\"blue bar\",\"pigeon_end_time\":\"\",\"pigeon_buy_count\":\"4\",\"pigeon_buy_user_count\":\"2\","
            + "\"pigeon_desc\":\"A fast one\",\"buy_price\":[{\"buyer_nickname\":\"Cai\",\"buyer_elrenix_number\":\"S7\",\"price\":\"500\","
            + "\"create_time\":\"2026-03-01 10:00\",\"buyer_image\":\"\"}]}}";

    /**
     * Auction detail with seller 90 and a single pigeon, 501, in pigeon_list; that pigeon is the
     * row the detail's pigeon tab lists.
     */
    static final String DETAIL = "{\"code\":\"200\",\"data\":{\"seller_user_id\":\"90\",\"seller_pic_url\":\"\",\"seller_is_super\":\"0\","
            + "\"seller_elrenix_number\":\"S90\",\"room_id\":\"\",\"seller_nickname\":\"Loft Wang\",\"seller_follow_count\":\"3\","
            + "\"seller_fans_count\":\"8\",\"seller_zan_count\":\"5\",\"seller_is_follow\":\"1\",\"type\":\"1\",\"status\":\"3\","
            + "\"start_time\":\"2026-03-01\",\"end_time\":\"2026-03-09\",\"seller_deposit\":\"2\",\"buyer_deposit\":\"1\",\"title\":\"Spring sale\","
            + "\"intro_desc\":\"Young birds\",\"publicity_desc\":\"Rules\",\"files\":[],\"pigeon_list\":[{\"auction_id\":\"31\",\"pigeon_id\":\"501\","
            + "\"title\":\"Blue cock 501\",\"sex\":\"1\",\"foot_ring_num\":\"CHN-2025-501\",\"pigeon_buy_price\":\"500\",\"start_price\":\"100\","
            + "\"pigeon_buy_count\":\"4\",\"pigeon_buy_user_count\":\"2\",\"views\":\"30\",\"status\":\"2\",\"files\":[{\"type\":\"1\",\"url\":\"\"}]}]}}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        // User 77 is logged in, and the bid and follow requests are later checked to carry user_id
        // 77.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        Config.getInstance().setName("Ann");
    }

    @After
    public void tearDown() throws Exception {
        // Each opened activity is paused, stopped and destroyed before the backend is stopped.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    /**
     * Declared below its first textual use; Java runs field initialisers before any method, so
     * open and tearDown always see the list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aUserBrowsesTheAuctionTabOpensAPigeonAndBidsOneStepAboveTheHighPrice() {
        // A single auction with 12 pigeons; the row must show its title, seller and that count.
        backend.seed("/v6/Auction/find", "{\"code\":\"200\",\"data\":[{\"auction_id\":\"31\",\"user_id\":\"90\",\"pic_url\":\"\","
                + "\"nickname\":\"Loft Wang\",\"status\":\"3\",\"title\":\"Spring sale\",\"start_time\":\"03-01\",\"end_time\":\"03-09\","
                + "\"pigeon_count\":\"12\",\"buy_count\":\"40\",\"buy_user_count\":\"9\",\"views\":\"300\"}]}");
        backend.seed("/v6/Auction/detail", DETAIL);
        backend.seed("/v6/Auction/getPigeon", PIGEON);
        backend.seed("/v6/AuctionPrice/goBuy", "{\"code\":\"200\",\"msg\":\"ok\"}");

        MainActivity main = open(MainActivity.class, new Intent());
        RNAuctionFgt tab = mountAuctionTab(main);
        waitFor("the seeded auction", () -> shownText(main, "Spring sale") != null);
        // Counts the distinct type query values across every find request; the tab must request
        // the find path with two different type values.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("/v6/Auction/find")).map(r -> r.query.get("type")).distinct().count());
        assertNotNull(shownText(main, "Loft Wang"));
        assertNotNull(shownText(main, "12"));

        // The click listener sits on the row's rootView, found from the row that holds the title.
        tap(itemOf(shownText(main, "Spring sale")).findViewById(R.id.rootView));
        Intent detail = started(main, AuctionInfoAty.class);
        assertEquals("31", detail.getStringExtra("auctionId"));
        assertEquals("90", detail.getStringExtra("userId"));

        AuctionInfoAty info = open(AuctionInfoAty.class, detail);
        assertEquals("31", request(backend, "/v6/Auction/detail").query.get("auction_id"));
        waitFor("the seller", () -> "Loft Wang".equals(((TextView) info.findViewById(R.id.tv_userName)).getText().toString()));
        // The intro line is a fixed label followed by DETAIL's end_time.
        assertEquals("结拍时间:  2026-03-09", ((TextView) info.findViewById(R.id.tv_intro)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_seller_icon).getVisibility());
        waitFor("the pigeon list tab", () -> shownText(info, "Blue cock 501") != null);
        // The click goes to the whole list row that holds the pigeon title.
        itemOf(shownText(info, "Blue cock 501")).performClick();
        Intent pigeon = started(info, RushMoneyAty.class);
        assertEquals("31", pigeon.getStringExtra("auction_id"));
        assertEquals("501", pigeon.getStringExtra("pigeon_id"));
        assertEquals("1", pigeon.getStringExtra("type"));

        RushMoneyAty rush = open(RushMoneyAty.class, pigeon);
        waitFor("the pigeon", () -> "Blue cock 501".equals(((TextView) rush.findViewById(R.id.tv_pigeon_name)).getText().toString()));
        // Starting offer: high price 500 + step 20 = 520.
        assertEquals("520", ((TextView) rush.findViewById(R.id.tv_money)).getText().toString());
        waitFor("the bids", () -> shownText(rush, "Cai") != null);
        // One step up: 520 + 20 = 540.
        tap(rush, R.id.iv_jia);
        assertEquals("540", ((TextView) rush.findViewById(R.id.tv_money)).getText().toString());

        tap(rush, R.id.rl_kill_layout);
        // The bid is only sent once the confirm dialog's positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.Request bid = request(backend, "/v6/AuctionPrice/goBuy");
        // The bid is posted as a form, with the auction and pigeon ids taken from the intent
        // extras and the price as shown.
        assertEquals("77", bid.form.get("user_id"));
        assertEquals("31", bid.form.get("auction_id"));
        assertEquals("501", bid.form.get("pigeon_id"));
        assertEquals("540", bid.form.get("price"));
    }

    @Test
    public void aBidRefusedForWantOfADepositOffersToPayTheBuyerDeposit() {
        backend.seed("/v6/Auction/getPigeon", PIGEON);
        // Code 403 with a message; the screen shows that message in a dialog.
        backend.seed("/v6/AuctionPrice/goBuy", "{\"code\":\"403\",\"msg\":\"请先缴纳买家保证金\"}");
        // Opens the bid screen directly, with the extras the detail screen would put.
        Intent intent = new Intent().putExtra("auction_id", "31").putExtra("pigeon_id", "501").putExtra("type", "1");
        RushMoneyAty rush = open(RushMoneyAty.class, intent);
        waitFor("the pigeon", () -> "520".equals(((TextView) rush.findViewById(R.id.tv_money)).getText().toString()));
        tap(rush, R.id.rl_kill_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No step was added, so the untouched starting offer of 520 is what gets sent.
        assertEquals("520", request(backend, "/v6/AuctionPrice/goBuy").form.get("price"));
        waitFor("the refusal", () -> shownText(rush, "请先缴纳买家保证金") != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the refusal dialog starts the seller deposit screen with type "1".
        Intent dredge = started(rush, com.elrenix.elrenix.home.mine.SellerAuctionDredgeAty.class);
        assertEquals("1", dredge.getStringExtra("type"));
    }

    @Test
    public void theSellerIsFollowedAndUnfollowedFromTheAuctionOnlyWhenTheServerConfirms() throws InterruptedException {
        backend.seed("/v6/Auction/detail", DETAIL);
        // Follow succeeds while unfollow fails with code 500, so the test can tell whether the
        // screen waits for the server before it changes state.
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\"}");
        backend.seed("/v6/Member/delFollow", "{\"code\":\"500\",\"msg\":\"稍后再试\"}");
        Intent intent = new Intent().putExtra("auctionId", "31").putExtra("userId", "90");
        AuctionInfoAty info = open(AuctionInfoAty.class, intent);
        waitFor("the seller", () -> "Loft Wang".equals(((TextView) info.findViewById(R.id.tv_userName)).getText().toString()));

        tap(info, R.id.img_Attention);
        // The first tap sends addFollow as a form, with the viewer as user_id and the seller 90 as
        // member_id.
        Backend.Request follow = request(backend, "/v6/Member/addFollow");
        assertEquals("77", follow.form.get("user_id"));
        assertEquals("90", follow.form.get("member_id"));
        waitFor("the confirmation", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // Now followed: a tap unfollows; a refusal keeps the seller followed.
        tap(info, R.id.img_Attention);
        // Unfollow is sent with member_id in the query, unlike the form-bodied follow.
        assertEquals("90", request(backend, "/v6/Member/delFollow").query.get("member_id"));
        waitFor("the refusal", () -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing before the third tap means any unfollow found afterwards is a new one, which
        // shows that the refused unfollow left the seller followed.
        backend.clearRequests();
        com.elrenix.elrenix.Screens.pastGetMemory(); // past xUtils' one-second cache of the same GET
        tap(info, R.id.img_Attention);
        waitFor("another unfollow", () -> com.elrenix.elrenix.home.login.Screens.last(backend, "/v6/Member/delFollow") != null);
    }

    @Test
    public void whileBiddingIsOpenANewBidOfAnotherIsToldAndThePigeonReloaded() {
        backend.seed("/v6/Auction/getPigeon", PIGEON);
        // Here code is a JSON number, not a string.
        backend.seed("/v6/AuctionPrice/find", "{\"code\":200,\"data\":[{\"buyer_user_id\":\"60\",\"buyer_nickname\":\"Cai\","
                + "\"price\":\"500\",\"create_time\":\"10:00\"}]}");
        Intent intent = new Intent().putExtra("auction_id", "31").putExtra("pigeon_id", "501").putExtra("type", "1");
        RushMoneyAty rush = open(RushMoneyAty.class, intent);
        waitFor("the pigeon", () -> "520".equals(((TextView) rush.findViewById(R.id.tv_money)).getText().toString()));
        // Robolectric records startService without running the service, so the test takes the
        // started intent and runs AuctionService itself.
        Intent watch = org.robolectric.Shadows.shadowOf(rush).getNextStartedService();
        assertEquals(AuctionService.class.getName(), watch.getComponent().getClassName());
        assertEquals("501", watch.getStringExtra("pigeon_id"));
        assertEquals("31", watch.getStringExtra("auction_id"));
        org.robolectric.android.controller.ServiceController<AuctionService> service =
                Robolectric.buildService(AuctionService.class, watch).create().startCommand(0, 1);
        try {
            // The first answer only notes the top bid; a newer one is told and reloads the pigeon.
            assertEquals("501", request(backend, "/v6/AuctionPrice/find").query.get("pigeon_id"));
            // The next poll answers with a higher bid from another buyer listed first; this is
            // what triggers the notice.
            backend.seed("/v6/AuctionPrice/find", "{\"code\":200,\"data\":[{\"buyer_user_id\":\"61\",\"buyer_nickname\":\"Bo\","
                    + "\"price\":\"560\",\"create_time\":\"10:05\"},{\"buyer_user_id\":\"60\",\"buyer_nickname\":\"Cai\",\"price\":\"500\","
                    + "\"create_time\":\"10:00\"}]}");
            // Cleared so the getPigeon request looked up below can only be the reload made after
            // the notice.
            backend.clearRequests();
            // The notice joins the new bidder's nickname and price.
            waitFor("the notice", () -> "Bo出价【560元】".equals(ShadowToast.getTextOfLatestToast()));
            request(backend, "/v6/Auction/getPigeon");
        } finally {
            // Destroyed in finally so the service stops polling even when an assertion fails.
            service.destroy();
        }
    }

    @Test
    public void aFailedLoadMoreOfTheAuctionTabIsAskedForAgain() {
        backend.seed("/v6/Auction/find", "{\"code\":\"200\",\"data\":[{\"auction_id\":\"31\",\"user_id\":\"90\",\"pic_url\":\"\","
                + "\"nickname\":\"Loft Wang\",\"status\":\"3\",\"title\":\"Spring sale\",\"start_time\":\"03-01\",\"end_time\":\"03-09\","
                + "\"pigeon_count\":\"12\",\"buy_count\":\"40\",\"buy_user_count\":\"9\",\"views\":\"300\"}]}");
        MainActivity main = open(MainActivity.class, new Intent());
        RNAuctionFgt tab = mountAuctionTab(main);
        waitFor("the seeded auction", () -> shownText(main, "Spring sale") != null);
        SmartRefreshLayout list = tab.getView().findViewById(R.id.freshlayout);

        // Load-more gets code "0", which the tab treats as a failure.
        backend.seed("/v6/Auction/find", "{\"code\":\"0\",\"msg\":\"busy\"}");
        backend.clearRequests();
        list.autoLoadMore();
        // The first page came from mounting, so load-more asks for page 2.
        assertEquals("2", request(backend, "/v6/Auction/find").query.get("page"));
        Screens.settle(backend, 3);

        // The user pulls up again once the answer is in: the page that failed is asked for again.
        backend.clearRequests();
        // Moves past the HTTP cache's window, so the repeated identical GET actually reaches the
        // backend.
        Screens.pastGetMemory();
        list.autoLoadMore();
        // The failed page was not counted as loaded, so the retry asks for page 2 again, not 3.
        assertEquals("2", request(backend, "/v6/Auction/find").query.get("page"));
    }

    @Test
    public void thePostButtonsThreadEndsOffScreenAndAnimatesAgainBackOnIt() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        com.elrenix.elrenix.view.HomeView post = mountAuctionTab(main).getView().findViewById(R.id.homeview_home);
        // The post button runs its animation on a private thread field, read here by reflection.
        Thread first = (Thread) field(post, "thread");
        android.view.ViewGroup parent = (android.view.ViewGroup) post.getParent();
        int at = parent.indexOfChild(post);
        // Taking the view off the window must end that thread; join waits up to two seconds before
        // isAlive is checked.
        parent.removeView(post);
        first.join(2000);
        assertFalse(first.isAlive());

        // Put back at its old index, the view must animate again: hide2 makes right shrink step by
        // step on a new live thread.
        parent.addView(post, at);
        float wide = (float) field(post, "right");
        post.hide2();
        waitFor("a step of the hide", () -> (float) field(post, "right") < wide);
        assertTrue(((Thread) field(post, "thread")).isAlive());
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField does not search
     * superclasses. Any reflection failure becomes an AssertionError, so the test fails instead of
     * erroring.
     */
    static Object field(Object of, String name) {
        try {
            java.lang.reflect.Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row that holds this view. */
    static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Mounts the AuctionView component in the host as its JS side does: a view, then "create". */
    static RNAuctionFgt mountAuctionTab(MainActivity main) {
        ReactInstanceManager manager = main.getReactActivityDelegate().getReactInstanceManager();
        // createView needs a running React context, so this waits for one first.
        waitFor("the React context", () -> manager.getCurrentReactContext() != null);
        FrameLayout root = main.getReactActivityDelegate().getRootView();
        // Hides the root's existing children so the newly created view is the one on screen.
        for (int i = 0; i < root.getChildCount(); i++) root.getChildAt(i).setVisibility(View.GONE);
        View view = manager.createView(root, "AuctionView");
        // Command "1" with the view id and a 1080 by 1920 size is the create command that adds
        // RNAuctionFgt to the activity.
        manager.dispatchViewManagerCommand(view, "1", JavaOnlyArray.of(view.getId(), 1080, 1920));
        // A one-element array lets the polling lambda hand the found fragment back out.
        RNAuctionFgt[] tab = new RNAuctionFgt[1];
        waitFor("RNAuctionFgt mounted", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose view exists counts, so callers can search its views
                // straight away.
                if (f instanceof RNAuctionFgt && f.getView() != null) tab[0] = (RNAuctionFgt) f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }
}
