package com.elrenix.elrenix.home.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: my orders, from the shop hub. */
public class MyOrderJobTest extends ShopTestBase {
    static final String ORDERS = "{\"code\":\"1\",\"count\":\"1\",\"data\":[{\"order_id\":\"501\",\"order_sn\":\"SN501\","
            + "\"order_status\":\"1\",\"order_type\":\"1\",\"is_splicing\":\"0\",\"goods_num\":\"2\",\"order_amount\":\"88.00\","
            + "\"total_sale_price\":\"0\",\"goods_list\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_num\":\"2\","
            + "\"goods_price\":\"44.00\",\"goods_status\":\"1\"}]}]}";

    @Test
    public void orderListShowsTheMembersOrdersAndOpensTheDetail() {
        logIn("7");
        backend.seed("/v6/ShopOrder/find", ORDERS);
        MineShopAty hub = open(MineShopAty.class, null);
        hub.findViewById(R.id.tv_order).performClick();
        Activity orders = follow(hub);
        assertTrue(orders instanceof MyOrderAty);

        assertEquals("7", request("/v6/ShopOrder/find").query.get("user_id"));
        assertEquals("1", request("/v6/ShopOrder/find").query.get("page"));
        assertTrue(texts(orders).toString(), texts(orders).contains("订单编号：SN501"));
        assertTrue(texts(orders).contains("待付款"));

        RecyclerView rv = orders.findViewById(R.id.rv_order);
        View row = rv.getLayoutManager().findViewByPosition(0);
        row.performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getExtras().getString("order_id"));
    }
}
