/*
 * Walks the auction order screens as a buyer and as a seller under Robolectric, with a local
 * Backend answering seeded JSON per path and recording requests. Each test logs in a fixed member,
 * seeds the responses a flow needs, then opens screens in turn from the intents the previous
 * screen started. It checks both the request fields sent and the states shown. Activities opened
 * through open are kept in a shared list and torn down after each test. Two static helpers find
 * the bid area on the pigeon page and the list row that holds a shown view; other tests in the
 * package may use them.
 */
package com.elrenix.elrenix.home.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.mine.MyAuction.MyAction_OrderDetailAty;
import com.elrenix.elrenix.home.mine.auction.MyAuctionBuyerAty;
import com.elrenix.elrenix.home.mine.MyAuction.MyAuction_OrederAty;
import com.elrenix.elrenix.home.mine.MyAuction.MyAuction_Order_TanslateAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

/** The buyer's auction orders and confirming receipt; the seller's auctions and shipping a sold pigeon. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class MyAuctionOrdersJobTest {
    private Backend backend;
    /**
     * Controllers of every activity opened through open, torn down in tearDown; activities built
     * directly elsewhere are only added here when still alive.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
    }

    @After
    public void tearDown() throws Exception {
        // Each opened activity goes through pause, stop and destroy before the backend stops, so
        // no screen is left running against a stopped server.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    /**
     * Builds and fully sets up the activity for the intent, records its controller for teardown
     * and returns the activity.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Opens the buyer page with a seeded deposit flag and a deposit price of 500, and returns once
     * "500" is shown, proving the detail response was applied.
     */
    private BuyerAuctionAty buyerPage(String deposit) {
        backend.seed("/v6/Member/detail", "{\"code\":\"200\",\"data\":{\"buyer_deposit\":\"" + deposit + "\",\"buyer_deposit_price\":\"500\"}}");
        BuyerAuctionAty buyer = open(BuyerAuctionAty.class, new Intent());
        waitFor("the deposit", () -> "500".equals(((TextView) buyer.findViewById(R.id.tv_money)).getText().toString()));
        return buyer;
    }

    @Test
    public void aBuyerOpensAnAuctionOrderAndConfirmsTheShippedPigeonArrived() {
        // An empty random-order list is seeded so the order screen's second request still gets a
        // response.
        backend.seed("/v6/AuctionRandomOrder/findBuyer", "{\"code\":\"200\",\"data\":[]}");
        // One auction holding one pigeon whose order_status "2" is the shipped state and whose
        // order id 801 flows through to the confirm request.
        backend.seed("/v6/AuctionOrder/findBuyer", "{\"code\":200,\"data\":[{\"auction_id\":\"31\",\"auction_title\":\"Spring sale\","
                + "\"auction_type\":\"1\",\"auction_start_time\":\"2026-03-01 10:00:00\",\"auction_end_time\":\"2026-03-09 20:00:00\","
                + "\"pigeon_count\":\"1\",\"seller_name\":\"Wang\",\"seller_mobile\":\"13900000000\",\"pigeon_image\":\"\","
                + "\"pigeon_list\":[{\"order_id\":\"801\",\"pigeon_id\":\"501\",\"pigeon_title\":\"Blue cock 501\",\"pigeon_foot_ring_num\":\"CHN-2025-501\","
                + "\"pigeon_sex\":\"1\",\"pigeon_eye\":\"3\",\"pigeon_plume_color\":\"blue bar\",\"amount\":\"540\",\"order_status\":\"2\",\"file\":[]}]}]}");
        backend.seed("/v6/AuctionPrice/find", "{\"code\":200,\"data\":[{\"buyer_nickname\":\"Ann\",\"buyer_elrenix_number\":\"S77\","
                + "\"price\":\"540\",\"create_time\":\"2026-03-09 19:59\"}]}");
        // Shipping type "3" with contact and remark stands for a shipped order that the buyer can
        // confirm.
        backend.seed("/v6/AuctionOrder/detail", "{\"code\":200,\"data\":{\"order_id\":\"801\",\"order_status\":\"2\",\"buyer_name\":\"Ann\","
                + "\"buyer_mobile\":\"13800000000\",\"buyer_address\":\"1 Loft Road\",\"shipping_type\":\"3\",\"shipping_contact\":\"Li\","
                + "\"shipping_mobile\":\"13700000000\",\"shipping_remark\":\"flight CA1\"}}");
        backend.seed("/v6/AuctionBuyer/confirm", "{\"code\":\"200\",\"msg\":\"ok\"}");

        BuyerAuctionAty buyer = buyerPage("2");
        // Tapping the third item opens the auction order list; its intent is fetched with started
        // and opened for real.
        tap(buyer, R.id.rlv_item3);
        MyAuction_OrederAty orders = open(MyAuction_OrederAty.class, started(buyer, MyAuction_OrederAty.class));
        // The order list asks for the logged-in member's orders by user_id "77".
        assertEquals("77", request(backend, "/v6/AuctionOrder/findBuyer").query.get("user_id"));
        waitFor("the auction order", () -> shownText(orders, "Spring sale") != null);
        // The end time is shown trimmed to month, day, hours and minutes, followed by "结束".
        assertNotNull(shownText(orders, "03-09 20:00结束"));
        tap(rowOf(shownText(orders, "Spring sale")));

        MyAction_OrderDetailAty detail = open(MyAction_OrderDetailAty.class, started(orders, MyAction_OrderDetailAty.class));
        // Auction type "1" is shown as "传统竞拍" in the detail's top bar.
        assertEquals("传统竞拍", ((TextView) detail.findViewById(R.id.tv_subject_detail_topbar_way)).getText().toString());
        waitFor("the pigeon", () -> shownText(detail, "CHN-2025-501") != null);
        assertNotNull(shownText(detail, "¥540"));
        // Tapping the pigeon row passes order_id, pigeon_id and auction_id as string extras to the
        // order screen.
        tap(rowOf(shownText(detail, "CHN-2025-501")));
        Intent order = started(detail, MyAuction_Order_TanslateAty.class);
        assertEquals("801", order.getStringExtra("order_id"));
        assertEquals("501", order.getStringExtra("pigeon_id"));
        assertEquals("31", order.getStringExtra("auction_id"));

        MyAuction_Order_TanslateAty shipped = open(MyAuction_Order_TanslateAty.class, order);
        TextView status = shipped.findViewById(R.id.tv_status);
        // Order status "2" shows as "已发货", shipping type "3" as "空运", and only then is the confirm
        // button visible.
        waitFor("the order state", () -> "已发货".equals(status.getText().toString()));
        assertEquals("空运", ((TextView) shipped.findViewById(R.id.tv_traslate_way)).getText().toString());
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.tv_ensure_send).getVisibility());
        tap(shipped, R.id.tv_ensure_send);
        // The confirm request carries the order id, type "1" and the member id from Config.
        Backend.Request confirm = request(backend, "/v6/AuctionBuyer/confirm");
        assertEquals("801", confirm.form.get("order_id"));
        assertEquals("1", confirm.form.get("type"));
        assertEquals("77", confirm.form.get("user_id"));
        // After the confirm response, the same status view turns to "已完成" without reopening the
        // screen.
        waitFor("the finished order", () -> "已完成".equals(status.getText().toString()));
    }

    @Test
    public void aSellerOpensOneOfTheirAuctionsAndShipsASoldPigeon() {
        // The seller page reads seller_deposit and seller_deposit_price, so only these fields are
        // seeded.
        backend.seed("/v6/Member/detail", "{\"code\":\"200\",\"data\":{\"seller_deposit\":\"2\",\"seller_deposit_price\":\"2000\"}}");
        // One approved auction, audit_status "2" and status "4", with one pigeon whose status "3"
        // leads to the shipping view.
        backend.seed("/v6/AuctionSeller/find", "{\"code\":200,\"data\":[{\"auction_id\":\"31\",\"title\":\"Spring sale\",\"type\":\"1\","
                + "\"audit_status\":\"2\",\"status\":\"4\",\"start_time\":\"2026-03-01 10:00:00\",\"end_time\":\"2026-03-09 20:00:00\","
                + "\"intro_desc\":\"Young birds\",\"publicity_desc\":\"Rules\",\"files\":[],\"pigeon\":[{\"auction_id\":\"31\",\"pigeon_id\":\"501\","
                + "\"title\":\"Blue cock 501\",\"name\":\"Blue\",\"sex\":\"1\",\"foot_ring_num\":\"CHN-2025-501\",\"status\":\"3\","
                + "\"start_price\":\"100\",\"pigeon_buy_price\":\"540\",\"files\":[{\"type\":\"1\",\"url\":\"\"}]}]}]}");
        backend.seed("/v6/AuctionPrice/find", "{\"code\":200,\"data\":[{\"buyer_nickname\":\"Ann\",\"buyer_elrenix_number\":\"S77\","
                + "\"price\":\"540\",\"create_time\":\"2026-03-09 19:59\"}]}");
        // Order status "1" means not yet shipped, so the seller sees the shipping form.
        backend.seed("/v6/AuctionOrder/detail", "{\"code\":200,\"data\":{\"order_id\":\"801\",\"order_status\":\"1\",\"seller_name\":\"Wang\","
                + "\"seller_mobile\":\"13900000000\",\"buyer_name\":\"Ann\",\"buyer_mobile\":\"13800000000\",\"buyer_address\":\"1 Loft Road\"}}");
        backend.seed("/v6/AuctionOrder/saveShipping", "{\"code\":\"200\",\"msg\":\"ok\"}");

        SellerAuctionAty seller = open(SellerAuctionAty.class, new Intent());
        waitFor("the deposit", () -> "2000".equals(((TextView) seller.findViewById(R.id.tv_money)).getText().toString()));
        tap(seller, R.id.rlv_item2);
        MyAuctionAty mine = open(MyAuctionAty.class, started(seller, MyAuctionAty.class));
        waitFor("the seller's auction", () -> shownText(mine, "Spring sale") != null);
        assertNotNull(shownText(mine, "传统网络拍卖"));
        // The tap goes to the row's ll_item_father child, which is what opens the auction detail.
        tap(rowOf(shownText(mine, "Spring sale")).findViewById(R.id.ll_item_father));

        com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty subject =
                open(com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty.class, started(mine, com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty.class));
        waitFor("the pigeon list tab", () -> shownText(subject, "Blue cock 501") != null);
        tap(rowOf(shownText(subject, "Blue cock 501")));
        Intent pigeon = started(subject, com.elrenix.elrenix.home.mine.OfferPrice.OfferPriceAty.class);
        // The pigeon's status "3" and audit_status "2" are passed on as the strings "logistics"
        // and "pass".
        assertEquals("logistics", pigeon.getStringExtra("status"));
        assertEquals("pass", pigeon.getStringExtra("audit_status"));

        com.elrenix.elrenix.home.mine.OfferPrice.OfferPriceAty offer = open(com.elrenix.elrenix.home.mine.OfferPrice.OfferPriceAty.class, pigeon);
        // The offer page asks for the order detail by pigeon_id.
        assertEquals("501", request(backend, "/v6/AuctionOrder/detail").query.get("pigeon_id"));
        waitFor("the winning bid", () -> "540".equals(((TextView) offer.findViewById(R.id.tv_outprice)).getText().toString()));
        waitFor("the buyer", () -> "1 Loft Road".equals(((TextView) offer.findViewById(R.id.buyer_address)).getText().toString()));
        assertEquals("未发货", ((TextView) offer.findViewById(R.id.tv_status)).getText().toString());

        // Submitting before a transport mode is chosen shows the "请选择运输方式" toast and sends
        // nothing.
        tap(offer, R.id.tv_ensure_send);
        assertEquals("请选择运输方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(offer, R.id.rl_logistics);
        // The train option is picked from the popup that rl_logistics opens; it is sent as
        // shipping_type "2".
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.rl_train));
        ((android.widget.EditText) offer.findViewById(R.id.ed_container_name)).setText("Li");
        ((android.widget.EditText) offer.findViewById(R.id.ed_phonenumber)).setText("13700000000");
        tap(offer, R.id.tv_ensure_send);
        Backend.Request ship = request(backend, "/v6/AuctionOrder/saveShipping");
        assertEquals("801", ship.form.get("order_id"));
        assertEquals("2", ship.form.get("shipping_type"));
        assertEquals("Li", ship.form.get("shipping_contact"));
        assertEquals("13700000000", ship.form.get("shipping_mobile"));
        // The status turns from "未发货" to "已发货" once the save response returns.
        waitFor("the shipped state", () -> "已发货".equals(((TextView) offer.findViewById(R.id.tv_status)).getText().toString()));
    }

    @Test
    public void anAuctionsDetailKeepsItsTabsWhenTheSystemRecreatesIt() {
        // The auction bean is parsed with Gson straight from JSON, so the detail screen opens
        // without any backend request for it.
        com.elrenix.elrenix.bean.MyAuctionListBean.DataBean auction = new com.google.gson.Gson().fromJson("{\"auction_id\":\"31\",\"title\":\"Spring sale\","
                + "\"type\":\"1\",\"audit_status\":\"2\",\"status\":\"4\",\"seller_name\":\"Wang\",\"intro_desc\":\"Young birds\","
                + "\"publicity_title\":\"Payment\",\"publicity_desc\":\"Rules\",\"files\":[],\"pigeon\":[{\"auction_id\":\"31\",\"pigeon_id\":\"501\","
                + "\"title\":\"Blue cock 501\",\"sex\":\"1\",\"status\":\"3\",\"files\":[]}]}", com.elrenix.elrenix.bean.MyAuctionListBean.DataBean.class);
        // The bean travels as the "listobj" extra, which compiles only because DataBean is
        // Serializable or Parcelable.
        Intent intent = new Intent().putExtra("listobj", auction);
        ActivityController<com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty> first =
                Robolectric.buildActivity(com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty.class, intent).setup();
        waitFor("the pigeon list tab", () -> shownText(first.get(), "Blue cock 501") != null);
        android.os.Bundle saved = new android.os.Bundle();
        // State is saved before the first instance is paused, stopped and destroyed, as the system
        // does before recreating a screen.
        first.saveInstanceState(saved).pause().stop().destroy();
        // The system recreates the screen from its saved state: its three tabs come back with the auction.
        ActivityController<com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty> again =
                Robolectric.buildActivity(com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty.class, intent).setup(saved);
        // Only the recreated controller is tracked; the first one is already destroyed.
        opened.add(again);
        Activity subject = again.get();
        waitFor("the pigeon list tab again", () -> shownText(subject, "Blue cock 501") != null);
        // The intro and the publicity title, with a colon appended, come back in the restored
        // tabs.
        assertEquals("Young birds", ((TextView) subject.findViewById(R.id.tv_my_pigeon_house_information_status_show)).getText().toString());
        assertEquals("Payment:", ((TextView) subject.findViewById(R.id.tv_pulbicity_tittle)).getText().toString());
    }

    @Test
    public void aBuyerFiltersThePigeonsTheyBidOnAndOpensOneWithoutTheBidArea() {
        // One pigeon the buyer bid on; the list prefixes the title with its position, so the first
        // row reads "1." before the title.
        backend.seed("/v6/AuctionBuyer/find", "{\"code\":200,\"data\":[{\"auction_id\":\"31\",\"pigeon_id\":\"501\",\"pigeon_title\":\"Blue cock 501\","
                + "\"pigeon_ring\":\"CHN-2025-501\",\"pigeon_sex\":\"1\",\"pigeon_status\":\"2\",\"pigeon_buy_price\":\"540\","
                + "\"pigeon_buy_count\":4,\"pigeon_buy_user_count\":2,\"pigeon_start_price\":\"100\",\"nickname\":\"Loft Wang\","
                + "\"pigeon_views\":\"30\",\"pigeon_image\":\"\",\"pic_url\":\"\"}]}");
        // Reuses the pigeon detail response defined in BiddingJobTest.
        backend.seed("/v6/Auction/getPigeon", com.elrenix.elrenix.home.auction.BiddingJobTest.PIGEON);
        BuyerAuctionAty buyer = buyerPage("2");
        tap(buyer, R.id.rlv_item2);
        MyAuctionBuyerAty bids = open(MyAuctionBuyerAty.class, started(buyer, MyAuctionBuyerAty.class));
        waitFor("the pigeon bid on", () -> shownText(bids, "1.Blue cock 501") != null);
        assertNotNull(shownText(bids, "Loft Wang"));

        // Requests are cleared so the lookup below finds the filtered request and not the first
        // load.
        backend.clearRequests();
        tap(bids, R.id.img_right);
        android.widget.GridView types = com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.gv_lx);
        // Position 1 in the type grid and position 2 in the state grid give type "1" and status
        // "2" in the request.
        types.performItemClick(types.getChildAt(1), 1, 0);
        android.widget.GridView states = com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.gv_zt);
        states.performItemClick(states.getChildAt(2), 2, 0);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.tv_sure));
        Backend.Request filtered = request(backend, "/v6/AuctionBuyer/find");
        assertEquals("1", filtered.query.get("type"));
        assertEquals("2", filtered.query.get("status"));
        // Applying a filter restarts paging at page "1".
        assertEquals("1", filtered.query.get("page"));

        waitFor("the filtered pigeon", () -> shownText(bids, "1.Blue cock 501") != null);
        tap(rowOf(shownText(bids, "1.Blue cock 501")));
        Intent pigeon = started(bids, com.elrenix.elrenix.home.auction.RushMoneyAty.class);
        assertEquals("501", pigeon.getStringExtra("pigeon_id"));
        // The row passes pigeon_id "501" and type "2" to the pigeon page.
        assertEquals("2", pigeon.getStringExtra("type"));
        com.elrenix.elrenix.home.auction.RushMoneyAty rush = open(com.elrenix.elrenix.home.auction.RushMoneyAty.class, pigeon);
        waitFor("the pigeon", () -> "Blue cock 501".equals(((TextView) rush.findViewById(R.id.tv_pigeon_name)).getText().toString()));
        // A pigeon opened from this list hides the bid area, keeping its space, and removes
        // rl_layout5 entirely.
        assertEquals(View.INVISIBLE, bidArea(rush).getVisibility());
        assertEquals(View.GONE, rush.findViewById(R.id.rl_layout5).getVisibility());
    }

    @Test
    public void aBuyersBidListLoadsTheSamePageAgainAfterARefusedLoadMore() throws InterruptedException {
        // A single-row page that is seeded again after the refusal, so the retry gets a normal
        // answer.
        String page = "{\"code\":200,\"data\":[{\"auction_id\":\"31\",\"pigeon_id\":\"501\",\"pigeon_title\":\"Blue cock 501\","
                + "\"pigeon_sex\":\"1\",\"pigeon_status\":\"2\",\"nickname\":\"Loft Wang\",\"pigeon_image\":\"\",\"pic_url\":\"\"}]}";
        backend.seed("/v6/AuctionBuyer/find", page);
        MyAuctionBuyerAty bids = open(MyAuctionBuyerAty.class, new Intent());
        waitFor("the pigeon bid on", () -> shownText(bids, "1.Blue cock 501") != null);
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = bids.findViewById(R.id.freshlayout);

        // A code 500 with a message makes the load-more fail; the message "busy" is shown as a
        // toast.
        backend.seed("/v6/AuctionBuyer/find", "{\"code\":500,\"msg\":\"busy\"}");
        more.autoLoadMore();
        waitFor("the refusal", () -> "busy".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        backend.seed("/v6/AuctionBuyer/find", page);
        Thread.sleep(1100); // past the second the HTTP client answers a repeated GET from memory
        // Cleared so the lookup sees only the retried load.
        backend.clearRequests();
        // autoLoadMore is retried until it returns true, since it returns false while a load
        // cannot start.
        waitFor("a second load-more", more::autoLoadMore);
        // The first load used page 1 and the refused load asked for page 2; the retry asks for
        // page 2 again, so a failed load does not advance the page.
        assertEquals("2", request(backend, "/v6/AuctionBuyer/find").query.get("page"));
    }

    /** The pigeon page's bid area: the ll_layout beside its bid list (each bid row holds an ll_layout of its own). */
    static View bidArea(Activity rush) {
        // Searches only the direct children of the bid list's parent, since each bid row inside
        // the list has its own ll_layout with the same id.
        android.view.ViewGroup column = (android.view.ViewGroup) rush.findViewById(R.id.listView).getParent();
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i).getId() == R.id.ll_layout) return column.getChildAt(i);
        }
        // Fails the test if no direct child carries that id.
        throw new AssertionError("no bid area");
    }

    /** The list row that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Climbs parents until the next one is a RecyclerView, so the returned view is the row
        // itself, which the callers tap.
        return view;
    }
}
