/*
 * Checks the goods detail screen against a detail answer built for each test. It covers the detail
 * request, the shown fields, the add-to-cart popup's request and the cart link. It also checks how
 * the add button reacts to sale state. detail() varies only goods_is_on_sale and
 * goods_is_sell_out. With on-sale 1 and sell-out 1 the goods can be added, on-sale 0 is refused
 * with a toast, and sell-out 2 opens similar goods.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;
import android.widget.PopupWindow;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, opened with the goods id a shop list puts. */
public class GoodsDetailsJobTest extends ShopTestBase {
    /**
     * Fixed goods 9 at 44.00, with 120 virtual sales and 3 already in the cart. Only the two state
     * flags are parameters.
     */
    static String detail(String onSale, String sellOut) {
        return "{\"code\":\"1\",\"data\":{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_type\":\"1\",\"goods_price\":\"44.00\","
                + "\"goods_origin_price\":\"50.00\",\"goods_virtual_sales_sum\":\"120\",\"goods_is_on_sale\":\"" + onSale + "\","
                + "\"goods_is_sell_out\":\"" + sellOut + "\",\"service_title\":\"7 days return\",\"shop_cart_count\":\"3\","
                + "\"user\":{\"is_favorite\":\"1\"},\"shipping_info\":{\"title\":\"Free shipping\"},\"images\":[],\"relevance\":[],\"activity_gift\":{},\"ranking\":{}}}";
    }

    private GoodsDetailsAty openGoods(String goodsId) {
        return open(GoodsDetailsAty.class, new Intent().putExtra("goods_id", goodsId));
    }

    @Test
    public void detailShowsTheGoodsAndLeadsToTheCart() {
        logIn("7");
        backend.seed("/v6/ShopGoods/detail", detail("1", "1"));
        GoodsDetailsAty goods = openGoods("9");
        // The goods id from the intent extra is sent as the detail request's goods_id.
        assertEquals("9", request("/v6/ShopGoods/detail").query.get("goods_id"));
        // The virtual sales count 120 appears inside the total-sales label.
        assertTrue(texts(goods).toString(), texts(goods).contains("总销量 120"));
        assertTrue(texts(goods).contains("7 days return"));
        assertTrue(((android.widget.TextView) goods.findViewById(R.id.tv_goods_name)).getText().toString().contains("Racing feed"));
        assertTrue(texts(goods).contains("Free shipping"));

        // Add to cart: the popup's add button sends the goods, count and total.
        backend.seed("/v6/ShopCart/add", "{\"code\":\"1\",\"msg\":\"ok\",\"shop_cart_count\":\"4\"}");
        tap(goods.findViewById(R.id.tv_add_cart));
        PopupWindow add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping add in the popup with its initial count sends num 1. The price goes as a parsed
        // number, so "44.00" arrives as "44.0".
        tap(add.getContentView().findViewById(R.id.tv_add));
        settle();
        Backend.Request cartAdd = request("/v6/ShopCart/add");
        assertEquals("9", cartAdd.form.get("goods_id"));
        assertEquals("1", cartAdd.form.get("num"));
        assertEquals("44.0", cartAdd.form.get("goods_price"));
        assertEquals("宝贝已经放入购物车了，请记得及时付款哦", ShadowToast.getTextOfLatestToast());

        // The cart icon starts ShoppingCartAty.
        tap(goods.findViewById(R.id.rl_shopping_cart));
        Intent cart = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShoppingCartAty.class.getName(), cart.getComponent().getClassName());
    }

    @Test
    public void addingToCartFollowsTheGoodsState() {
        logIn("7");
        // Off sale: refused with the code's message.
        backend.seed("/v6/ShopGoods/detail", detail("0", "1"));
        GoodsDetailsAty offSale = openGoods("9");
        tap(offSale.findViewById(R.id.tv_add_cart));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        // For goods off sale, no popup opens at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Sold out: similar goods open instead (another id: the HTTP tool keeps GET answers a while).
        backend.seed("/v6/ShopGoods/detail", detail("1", "2"));
        GoodsDetailsAty soldOut = openGoods("10");
        tap(soldOut.findViewById(R.id.tv_add_cart));
        // With sell-out 2, an add tap starts FindAlikeAty instead of the popup.
        Intent alike = shadowOf(soldOut).getNextStartedActivity();
        assertEquals(FindAlikeAty.class.getName(), alike.getComponent().getClassName());
    }
}
