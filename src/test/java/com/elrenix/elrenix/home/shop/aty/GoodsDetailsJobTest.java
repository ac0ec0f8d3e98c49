package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: goods detail, opened with the goods id a shop list puts. */
public class GoodsDetailsJobTest extends ShopTestBase {
    static String detail(String onSale, String sellOut) {
        return "{\"code\":\"1\",\"data\":{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_type\":\"1\",\"goods_price\":\"44.00\","
                + "\"goods_origin_price\":\"50.00\",\"goods_virtual_sales_sum\":\"120\",\"goods_is_on_sale\":\"" + onSale + "\","
                + "\"goods_is_sell_out\":\"" + sellOut + "\",\"service_title\":\"7 days return\",\"shop_cart_count\":\"3\","
                + "\"user\":{\"is_favorite\":\"1\"},\"shipping_info\":{\"title\":\"Free shipping\"},\"images\":[],\"relevance\":[],\"activity_gift\":{},\"ranking\":{}}}";
    }

    private GoodsDetailsAty openGoods() {
        return open(GoodsDetailsAty.class, new Intent().putExtra("goods_id", "9"));
    }

    @Test
    public void detailShowsTheGoodsAndLeadsToTheCart() {
        logIn("7");
        backend.seed("/v6/ShopGoods/detail", detail("1", "1"));
        GoodsDetailsAty goods = openGoods();
        assertEquals("9", request("/v6/ShopGoods/detail").query.get("goods_id"));
        assertTrue(texts(goods).toString(), texts(goods).contains("总销量 120"));
        assertTrue(texts(goods).contains("7 days return"));
        assertTrue(((android.widget.TextView) goods.findViewById(R.id.tv_goods_name)).getText().toString().contains("Racing feed"));
        assertTrue(texts(goods).contains("Free shipping"));

        tap(goods.findViewById(R.id.rl_shopping_cart));
        Intent cart = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShoppingCartAty.class.getName(), cart.getComponent().getClassName());
    }
}
