/*
 * Tests the shopping cart screen against a seeded cart response. Whether reached from the shop hub
 * or opened directly, the cart must show its goods, count the selected pieces on the settle
 * button, and hand the selected goods to the order screen. cart() builds a one-goods cart whose
 * selected flag is the only variable; the tests use it to check settling, refusal with nothing
 * selected, and the select-all edit. An empty cart is checked for its recommended goods instead.
 */
package com.elrenix.elrenix.home.shopv2.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, from the shop hub, on to the order with the selected goods. */
public class ShoppingCartJobTest extends ShopTestBase {
    /**
     * Builds a cart with one group holding goods 9 at quantity 2. Selected "2" marks it selected,
     * giving a settle label of (2); "1" leaves it unselected, giving (0).
     */
    static String cart(String selected) {
        return "{\"code\":200,\"data\":{\"btn_type\":\"1\",\"all_origin_price\":100,\"cart_all_origin_price\":88,\"sale_user_id\":\"\","
                + "\"today\":[],\"sale_out\":[],\"off_sale\":[],\"all_gift_list\":[],\"list\":[{\"activity_true_id\":\"0\",\"goods\":["
                + "{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_num\":\"2\",\"goods_price\":\"44.00\",\"cart_good_price\":\"44.00\","
                + "\"goods_origin_price\":\"50.00\",\"selected\":\"" + selected + "\",\"goods_is_on_sale\":\"1\",\"goods_is_sell_out\":1,\"activity_gift\":{},\"tags\":{}}]}]}}";
    }

    @Test
    public void cartShowsTheGoodsAndItsTotalAndSettlesTheSelectedOnes() {
        logIn("7");
        backend.seed("/v6/ShopCart/all", cart("2"));
        MineShopAty hub = open(MineShopAty.class, null);
        tap(hub.findViewById(R.id.tv_shopcart));
        Activity cart = follow(hub);
        assertTrue(cart instanceof ShoppingCartAty);
        assertEquals("7", request("/v6/ShopCart/all").query.get("user_id"));
        // The cart request carries the logged-in user twice: as the user_id query and in the token
        // header, token-7 for user 7.
        assertEquals("token-7", request("/v6/ShopCart/all").header("token"));
        RecyclerView list = cart.findViewById(R.id.rv_content);
        // Scrolls to position 1 and settles so that row is laid out before its texts are read.
        list.scrollToPosition(1);
        settle();
        assertTrue(texts(list).toString(), texts(list).contains("Racing feed"));
        assertEquals("去结算 (2)", ((TextView) cart.findViewById(R.id.tv_next)).getText().toString());

        tap(cart.findViewById(R.id.tv_next));
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddOrderAty.class.getName(), order.getComponent().getClassName());
        // The order screen gets only goods id and quantity as a JSON list, plus the total piece
        // count, 2.
        assertEquals("[{\"goods_id\":\"9\",\"goods_num\":\"2\"}]", order.getStringExtra(CartController.KEY_GOODLIST));
        assertEquals(2, order.getIntExtra(CartController.KEY_GOODSNUM, 0));
    }

    @Test
    public void settlingWithNothingSelectedIsRefusedAndSelectAllSelectsTheGoods() {
        logIn("7");
        backend.seed("/v6/ShopCart/all", cart("1"));
        backend.seed("/v6/ShopCart/edit", "{\"code\":200,\"msg\":\"ok\"}");
        ShoppingCartAty cart = open(ShoppingCartAty.class, null);
        assertEquals("去结算 (0)", ((TextView) cart.findViewById(R.id.tv_next)).getText().toString());
        tap(cart.findViewById(R.id.tv_next));
        assertEquals("请选择要购买的商品~", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and starts no screen.
        assertNull(shadowOf(cart).getNextStartedActivity());

        tap(cart.findViewById(R.id.tv_all));
        settle();
        // Select all posts an edit whose goods_list marks goods 9 with is_selected 2, the selected
        // value cart() uses.
        String goods = request("/v6/ShopCart/edit").form.get("goods_list");
        assertTrue(goods, goods.contains("\"is_selected\":\"2\""));
        assertTrue(goods.contains("\"goods_id\":\"9\""));
    }

    @Test
    public void aGoodsRecommendedUnderTheEmptyCartOpensItsDetail() {
        logIn("7");
        backend.seed("/v6/ShopCart/all", "{\"code\":200,\"data\":{\"btn_type\":\"1\",\"all_origin_price\":0,\"cart_all_origin_price\":0,"
                + "\"sale_user_id\":\"\",\"today\":[],\"sale_out\":[],\"off_sale\":[],\"all_gift_list\":[],\"list\":[]}}");
        backend.seed("/v6/ShopGoods/findRecommend", "{\"code\":200,\"count\":\"1\",\"data\":[{\"goods_id\":\"12\",\"goods_title\":\"Loft grit\","
                + "\"goods_price\":\"9.00\",\"goods_is_on_sale\":\"1\",\"goods_is_sell_out\":\"1\",\"tags\":{}}]}");
        ShoppingCartAty cart = open(ShoppingCartAty.class, null);
        TextView goods = withText(cart.findViewById(R.id.rv_recommend), "Loft grit");
        assertTrue(texts(cart).toString(), goods != null);
        tap(clickable(goods));
        // The detail screen is opened with goods_id as a string extra, 12 from the recommendation.
        Intent detail = com.elrenix.elrenix.Screens.nextStarted();
        assertEquals(GoodsDetailsAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("goods_id"));
    }
}
