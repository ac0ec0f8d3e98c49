/*
 * Drives the free-auction order screens end to end under Robolectric, against a local Backend that
 * answers seeded JSON by path and records each request. setUp signs a member in before any screen
 * opens. Each test seeds every endpoint its screens call before opening them, because the screens
 * load as they are created. open runs each activity through its full start-up and keeps its
 * controller, so tearDown can destroy every screen before the backend stops. The assertions check
 * the query or form fields of recorded requests, the intents the screens start and the text they
 * show.
 */
package com.elrenix.elrenix.home.FreeAuction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.mine.SellerAuctionAty;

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
import static com.elrenix.elrenix.home.login.Screens.popup;
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The seller's free-auction orders, filtered by state, and shipping one; the buyer's address for one. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class FreeAuctionJobTest {
    /**
     * A new backend for each test: setUp starts it and tearDown stops it once the screens that
     * call it are gone.
     */
    private Backend backend;
    /**
     * Controllers of the activities opened in a test, in opening order, so tearDown can pause,
     * stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        // Signed in as member 77 with a token before any screen opens, so screens that read this
        // state when created see a signed-in member.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
    }

    @After
    public void tearDown() throws Exception {
        // The screens are torn down before the backend stops, so none of them is left calling a
        // backend that has gone.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests have already gone out when this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aSellerFiltersTheFreeAuctionOrdersAndShipsOne() {
        // The seller page shows the deposit price, 2000, and the test waits for it before opening
        // the order list.
        backend.seed("/v6/Member/detail", "{\"code\":\"200\",\"data\":{\"seller_deposit\":\"2\",\"seller_deposit_price\":\"2000\"}}");
        // One order with status 1, which the list shows under its ring number, and the test finds
        // the row by that number.
        backend.seed("/v6/AuctionRandomOrder/findSeller", "{\"code\":200,\"data\":[{\"order_id\":\"901\",\"pigeon_id\":\"601\",\"status\":\"1\","
                + "\"pigeon_sex\":\"2\",\"pigeon_eye\":\"1\",\"pigeon_plume\":\"grizzle\",\"pigeon_foot_ring_num\":\"CHN-2025-601\","
                + "\"amount\":\"300\",\"create_time\":\"2026-03-02 21:00\"}]}");
        // Detail for the same order 901, with the buyer address and the seller contact that the
        // form fills in and later sends back.
        backend.seed("/v6/AuctionRandomOrder/detail", "{\"code\":200,\"data\":{\"order_id\":\"901\",\"status\":\"1\",\"buyer_name\":\"Cai\","
                + "\"buyer_mobile\":\"13600000000\",\"buyer_address\":\"2 Loft Road\",\"seller_name\":\"Wang\",\"seller_mobile\":\"13900000000\","
                + "\"buy_price\":[{\"buyer_nickname\":\"Cai\",\"buyer_elrenix_number\":\"S8\",\"price\":\"300\",\"create_time\":\"21:00\"}]}}");
        backend.seed("/v6/AuctionRandomOrder/saveShipping", "{\"code\":\"200\",\"msg\":\"ok\"}");

        SellerAuctionAty seller = open(SellerAuctionAty.class, new Intent());
        request(backend, "/v6/Member/detail");
        waitFor("the deposit", () -> "2000".equals(((TextView) seller.findViewById(R.id.tv_money)).getText().toString()));
        tap(seller, R.id.rlv_item5);
        FreeAuctionMainAty orders = open(FreeAuctionMainAty.class, started(seller, FreeAuctionMainAty.class));
        // Opening the list with no filter sends an empty order_status.
        assertEquals("", request(backend, "/v6/AuctionRandomOrder/findSeller").query.get("order_status"));
        waitFor("the order", () -> shownText(orders, "CHN-2025-601") != null);

        // The state filter: 待发货 asks for order status 1.
        backend.clearRequests();
        // img_right opens the filter popup; position 1 of its state grid is picked, then tv_sure
        // confirms the choice.
        tap(orders, R.id.img_right);
        GridView states = popup().findViewById(R.id.gv_zt);
        states.performItemClick(states.getChildAt(1), 1, 0);
        tap(popup().findViewById(R.id.tv_sure));
        assertEquals("1", request(backend, "/v6/AuctionRandomOrder/findSeller").query.get("order_status"));
        waitFor("the filtered order", () -> shownText(orders, "CHN-2025-601") != null);
        // rowOf climbs from the ring-number text to its list row, and the row is what gets tapped.
        tap(rowOf(shownText(orders, "CHN-2025-601")));

        // The detail screen opens from the intent the list started, so it carries the list's
        // extras; its request asks for order 901.
        FreeAuctionDetail_SellerAty detail = open(FreeAuctionDetail_SellerAty.class, started(orders, FreeAuctionDetail_SellerAty.class));
        assertEquals("901", request(backend, "/v6/AuctionRandomOrder/detail").query.get("order_id"));
        TextView status = detail.findViewById(R.id.tv_status);
        // Status 1 from the seeded detail is shown as 待发货.
        waitFor("the order state", () -> "待发货".equals(status.getText().toString()));
        assertEquals("2 Loft Road", ((TextView) detail.findViewById(R.id.buyer_address)).getText().toString());
        // The seller contact field is filled in from seller_name in the detail.
        assertEquals("Wang", ((EditText) detail.findViewById(R.id.ed_seller_contact_name)).getText().toString());

        // No way of shipping chosen yet: refused with the code's message.
        tap(detail, R.id.tv_ensure_send);
        // Each refusal is a toast, checked in turn: the shipping method first, then the contact.
        assertEquals("请选择运输方式", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.rl_logistics);
        tap(popup().findViewById(R.id.rl_air));
        assertEquals("空运", ((TextView) detail.findViewById(R.id.tv_traslate_way)).getText().toString());
        tap(detail, R.id.tv_ensure_send);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, because no saveShipping request is recorded.
        assertNull(com.elrenix.elrenix.home.login.Screens.last(backend, "/v6/AuctionRandomOrder/saveShipping"));
        ((EditText) detail.findViewById(R.id.ed_container_name)).setText("Li");
        ((EditText) detail.findViewById(R.id.ed_phonenumber)).setText("13700000000");
        ((EditText) detail.findViewById(R.id.ed_note)).setText("flight CA1");
        // With a method, contact, phone and note all set, the send goes through.
        tap(detail, R.id.tv_ensure_send);
        Backend.Request ship = request(backend, "/v6/AuctionRandomOrder/saveShipping");
        assertEquals("901", ship.form.get("order_id"));
        // Air freight, picked with rl_air, goes out as shipping_type 3.
        assertEquals("3", ship.form.get("shipping_type"));
        assertEquals("Li", ship.form.get("shipping_contact"));
        assertEquals("13700000000", ship.form.get("shipping_mobile"));
        assertEquals("flight CA1", ship.form.get("shipping_remark"));
        // Seller name and mobile come from the filled-in fields, which still hold the seller
        // values from the detail.
        assertEquals("Wang", ship.form.get("seller_name"));
        assertEquals("13900000000", ship.form.get("seller_mobile"));
        // After the save, the status text changes to 已发货 without the screen being reopened.
        waitFor("the shipped order", () -> "已发货".equals(status.getText().toString()));
        assertNotNull(shownText(detail, "已发货"));
    }

    @Test
    public void aBuyerGivesTheAddressForAFreeAuctionPigeonTheyWon() {
        // The regular auction list is empty, so the only row is the free-auction order.
        backend.seed("/v6/AuctionOrder/findBuyer", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/AuctionRandomOrder/findBuyer", "{\"code\":200,\"data\":[{\"order_id\":\"902\",\"pigeon_id\":\"602\",\"status\":\"1\","
                + "\"pigeon_sex\":\"1\",\"pigeon_eye\":\"2\",\"pigeon_plume\":\"red\",\"pigeon_foot_ring_num\":\"CHN-2025-602\","
                + "\"amount\":\"260\",\"create_time\":\"2026-03-03 21:00\"}]}");
        // This detail has no buyer address, which is why the filled-in buyer panel stays hidden
        // below.
        backend.seed("/v6/AuctionRandomOrder/detail", "{\"code\":200,\"data\":{\"order_id\":\"902\",\"status\":\"1\",\"seller_name\":\"Wang\","
                + "\"seller_mobile\":\"13900000000\",\"buy_price\":[{\"buyer_nickname\":\"Ann\",\"buyer_elrenix_number\":\"S77\",\"price\":\"260\","
                + "\"create_time\":\"21:00\"}]}}");
        backend.seed("/v6/AuctionRandomOrder/saveBuyerInfo", "{\"code\":\"200\",\"msg\":\"ok\"}");

        com.elrenix.elrenix.home.mine.MyAuction.MyAuction_OrederAty orders =
                open(com.elrenix.elrenix.home.mine.MyAuction.MyAuction_OrederAty.class, new Intent());
        waitFor("the free-auction order", () -> shownText(orders, "CHN-2025-602") != null);
        tap(rowOf(shownText(orders, "CHN-2025-602")));
        FreeAuctionDetail_BuyerAty detail = open(FreeAuctionDetail_BuyerAty.class, started(orders, FreeAuctionDetail_BuyerAty.class));
        assertEquals("902", request(backend, "/v6/AuctionRandomOrder/detail").query.get("order_id"));
        waitFor("the order state", () -> "待发货".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        // With no address, ly_buyer_info_normal is GONE, and ly_buyer_info_empty is the part to
        // tap.
        assertEquals(View.GONE, detail.findViewById(R.id.ly_buyer_info_normal).getVisibility());

        // No address yet: the address list is asked for one.
        tap(detail, R.id.ly_buyer_info_empty);
        // The address list is started with Flag "ship".
        Intent pick = started(detail, com.elrenix.elrenix.home.shop.address.AddressListAty.class);
        assertEquals("ship", pick.getStringExtra("Flag"));
        // Gives the detail screen a picked address as a result with request code 24, in the form
        // the address list returns it; the screen sends it straight on to saveBuyerInfo.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(pick, 24, new Intent()
                .putExtra("name", "Ann").putExtra("mobile", "13800000000").putExtra("address", "1 Loft Road"));
        Backend.Request save = request(backend, "/v6/AuctionRandomOrder/saveBuyerInfo");
        assertEquals("902", save.form.get("order_id"));
        assertEquals("Ann", save.form.get("name"));
        assertEquals("13800000000", save.form.get("mobile"));
        assertEquals("1 Loft Road", save.form.get("address"));
        // The saved address then appears in buyer_address, and a toast confirms the save.
        waitFor("the saved address", () -> "1 Loft Road".equals(((TextView) detail.findViewById(R.id.buyer_address)).getText().toString()));
        assertEquals("买家信息保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** The list row that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Returns the row: the first ancestor whose parent is a RecyclerView. The view passed in
        // must sit inside a RecyclerView row.
        return view;
    }
}
