/*
 * Drives the member's order list under Robolectric against a seeded fake backend: the shop hub's
 * order entry opens the list, a row opens its detail, and each row's buttons change the order's
 * status once a popup is confirmed. Each test logs a member in and seeds the backend paths it will
 * hit. It then opens a screen, taps views and reads both the shown text and the query of the
 * recorded request. The two JSON fixtures are package-visible so the refund test can reuse the
 * detail.
 */
package com.elrenix.elrenix.home.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, from the shop hub. */
public class MyOrderJobTest extends ShopTestBase {
    /**
     * One order, id 501, with status 1 and a single goods row; the status picks the row's label
     * and buttons, and the second test swaps it to 3 by a plain string replace, so the exact
     * "order_status":"1" spelling must stay.
     */
    static final String ORDERS = "{\"code\":\"1\",\"count\":\"1\",\"data\":[{\"order_id\":\"501\",\"order_sn\":\"SN501\","
            + "\"order_status\":\"1\",\"order_type\":\"1\",\"is_splicing\":\"0\",\"goods_num\":\"2\",\"order_amount\":\"88.00\","
            + "\"total_sale_price\":\"0\",\"goods_list\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_num\":\"2\","
            + "\"goods_price\":\"44.00\",\"goods_status\":\"1\"}]}]}";

    /**
     * Detail of the same order 501 with one goods row whose goods_id 9 the refund form later
     * posts; RefundJobTest builds its paid variant by replacing the order_status and goods_status
     * substrings here, so those must stay exactly as written.
     */
    static final String DETAIL = "{\"code\":\"1\",\"data\":{\"order_id\":\"501\",\"order_sn\":\"SN501\",\"order_status\":\"1\",\"is_splicing\":\"0\","
            + "\"contact_name\":\"Li Lei\",\"contact_mobile\":\"13800000001\",\"contact_address\":\"8 Dove Road\",\"order_amount\":\"88.00\","
            + "\"goods_price\":\"88.00\",\"create_time\":\"2026-12-01 10:00\",\"goods_list\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\","
            + "\"goods_num\":\"2\",\"goods_price\":\"44.00\",\"goods_status\":\"1\",\"activity_gift\":{}}]}}";

    @Test
    public void orderListShowsTheMembersOrdersAndOpensTheDetail() {
        // Member 7 is the user_id the list request is expected to carry below.
        logIn("7");
        backend.seed("/v6/ShopOrder/find", ORDERS);
        MineShopAty hub = open(MineShopAty.class, null);
        hub.findViewById(R.id.tv_order).performClick();
        // follow gives the activity the hub started, so the tap has to come first.
        Activity orders = follow(hub);
        assertTrue(orders instanceof MyOrderAty);

        assertEquals("7", request("/v6/ShopOrder/find").query.get("user_id"));
        // Opening the list asks for page 1.
        assertEquals("1", request("/v6/ShopOrder/find").query.get("page"));
        assertTrue(texts(orders).toString(), texts(orders).contains("订单编号：SN501"));
        assertTrue(texts(orders).contains("待付款"));

        RecyclerView rv = orders.findViewById(R.id.rv_order);
        // findViewByPosition only returns rows already laid out, so this relies on the list having
        // bound the one seeded order.
        View row = rv.getLayoutManager().findViewByPosition(0);
        row.performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsAty.class.getName(), detail.getComponent().getClassName());
        // The row passes on the order_id string 501 from the list reply, which the detail request
        // then echoes.
        assertEquals("501", detail.getExtras().getString("order_id"));

        // The detail shows the order the server gives for that id.
        backend.seed("/v6/ShopOrder/detail", DETAIL);
        // Robolectric only records the started intent, so the detail is opened by hand with that
        // same intent.
        Activity details = open(OrderDetailsAty.class, detail);
        assertEquals("501", request("/v6/ShopOrder/detail").query.get("order_id"));
        assertTrue(texts(details).toString(), texts(details).contains("SN501"));
        assertTrue(texts(details).contains("8 Dove Road"));
    }

    @Test
    public void anOrdersButtonsFollowItsStatus() {
        logIn("7");
        // Awaiting payment: cancelling, once confirmed, sends status 2.
        backend.seed("/v6/ShopOrder/find", ORDERS);
        backend.seed("/v6/ShopOrder/editStatus", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // Opened straight on with type 1, without going through the hub.
        MyOrderAty orders = open(MyOrderAty.class, new Intent().putExtra("type", "1"));
        View row = ((RecyclerView) orders.findViewById(R.id.rv_order)).getLayoutManager().findViewByPosition(0);
        assertEquals("取消订单", ((TextView) row.findViewById(R.id.tv_btn1)).getText().toString());
        tap(row.findViewById(R.id.tv_btn1));
        // The cancel button only opens a confirmation popup; the request goes out once its confirm
        // view is tapped, and settle is called before the request is read.
        tap(latestPopup().findViewById(R.id.tv_go_dredge));
        settle();
        assertEquals("501", request("/v6/ShopOrder/editStatus").query.get("order_id"));
        assertEquals("2", request("/v6/ShopOrder/editStatus").query.get("status"));

        // Shipped: confirming receipt sends status 3 and says so (another member: the HTTP tool
        // keeps GET answers a while).
        logIn("8");
        // Same fixture with status 3, which moves the confirm-receipt action onto the second
        // button.
        backend.seed("/v6/ShopOrder/find", ORDERS.replace("\"order_status\":\"1\"", "\"order_status\":\"3\""));
        MyOrderAty shipped = open(MyOrderAty.class, new Intent().putExtra("type", "3"));
        row = ((RecyclerView) shipped.findViewById(R.id.rv_order)).getLayoutManager().findViewByPosition(0);
        assertEquals("确认收货", ((TextView) row.findViewById(R.id.tv_btn2)).getText().toString());
        tap(row.findViewById(R.id.tv_btn2));
        tap(latestPopup().findViewById(R.id.tv_go_dredge));
        settle();
        // Read after the second confirmation, so this must be the later editStatus call and not
        // the cancel's, which carried 2.
        assertEquals("3", request("/v6/ShopOrder/editStatus").query.get("status"));
        assertTrue(ShadowToast.showedToast("确认收货成功"));
    }

    /**
     * Content of the most recent popup the app showed, taken from Robolectric's shadow
     * application; callers read it right after the tap that opens it.
     */
    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
