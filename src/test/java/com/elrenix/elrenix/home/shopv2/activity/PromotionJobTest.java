/*
 * Exercises the shop's promotion screens against seeded backend replies: a hot promotion with
 * sub-activity tabs, its goods and its add-to-cart button, and an image promotion that closes with
 * a toast when the id or the activity is missing. It also covers a good-shop promotion, today's
 * new goods, the shop tab's promotion popup that hands out a gift, and the hot promotion's
 * back-to-top button. Intents are built by hand with the extras each screen reads. Assertions
 * compare shown text and toasts, and the query or form of recorded requests.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import com.elrenix.elrenix.a_v2021.ui.ActiveImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A hot promotion from the shop home's banner, its sub-activity tabs and goods, adding one to the cart. */
public class PromotionJobTest extends ShopTestBase {
    /**
     * A master activity name plus two sub-activities, 51 and 52, whose names become the tabs.
     */
    static final String SUBS = "{\"code\":200,\"master_activity_name\":\"Spring sale\",\"data\":["
            + "{\"active_id\":\"51\",\"active_name\":\"Feeds\",\"good_shop_type\":\"1\"},"
            + "{\"active_id\":\"52\",\"active_name\":\"Lofts\",\"good_shop_type\":\"1\"}]}";
    /**
     * One goods, id 9 at 44.00; its only pair of square brackets is what the last test's substring
     * relies on to cut out the row.
     */
    static final String GOODS = "{\"code\":200,\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_price\":\"44.00\","
            + "\"goods_origin_price\":\"50.00\",\"goods_is_on_sale\":\"1\",\"goods_is_sell_out\":\"1\",\"tags\":{}}]}";

    @Test
    public void aHotPromotionShowsItsTabsAndGoodsAndAddsAGoodsToTheCart() throws InterruptedException {
        logIn("7");
        backend.seed("/v6/ShopActive/findSub", SUBS);
        backend.seed("/v6/ShopActive/subHotActivity", GOODS);
        backend.seed("/v6/shop/getTips", "{\"code\":200,\"data\":{\"shop_cart_count\":\"0\"}}");
        backend.seed("/v6/ShopCart/add", "{\"code\":200,\"msg\":\"ok\"}");
        // what the shop home's hot banner puts (InAdapter, hot_active)
        ShopActivityHotAty hot = open(ShopActivityHotAty.class, new Intent().putExtra("active_id", "5").putExtra("color", "#FF3300"));
        // The hot screen asks for its sub-activities with the active_id from the intent.
        assertEquals("5", request("/v6/ShopActive/findSub").query.get("active_id"));
        assertEquals("Spring sale", ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
        View root = hot.getWindow().getDecorView();
        assertNotNull(withText(root, "Feeds"));
        assertNotNull(withText(root, "Lofts"));
        assertNotNull(texts(hot).toString(), withText(root, "Racing feed"));

        // The cart count is reseeded to 1 so the count fetched after adding differs from the
        // opening 0.
        backend.seed("/v6/shop/getTips", "{\"code\":200,\"data\":{\"shop_cart_count\":\"1\"}}");
        com.elrenix.elrenix.Screens.pastGetMemory(); // a while later: the HTTP tool keeps a GET answer for a second
        tap(root.findViewById(R.id.tv_buy));
        settle();
        assertEquals("9", request("/v6/ShopCart/add").form.get("goods_id"));
        assertEquals("44.00", request("/v6/ShopCart/add").form.get("goods_price"));
        // The badge shows 1, the reseeded count, so the cart tips were asked for again after the
        // add.
        assertEquals("1", ((TextView) hot.findViewById(R.id.tv_shop_num)).getText().toString());
    }

    @Test
    public void anImagePromotionShowsItsNameAndOneWithoutAnIdCloses() {
        logIn("7");
        backend.seed("/v6/ShopActive/goodShopActivity", "{\"code\":200,\"active_info\":{\"activity_name\":\"Loft week\",\"article_explain\":\"\"},\"data\":[]}");
        ActiveImageActivity image = open(ActiveImageActivity.class, new Intent().putExtra("active_id", "8"));
        assertEquals("8", request("/v6/ShopActive/goodShopActivity").query.get("active_id"));
        assertEquals("Loft week", ((TextView) image.findViewById(R.id.tv_title)).getText().toString());

        // Opened with no intent and so no active_id: the screen finishes and toasts.
        ActiveImageActivity none = open(ActiveImageActivity.class, null);
        assertTrue(none.isFinishing());
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImagePromotionWhoseReplyHasNoActivityClosesWithAFailure() {
        logIn("7");
        // A 200 reply that carries no active_info.
        backend.seed("/v6/ShopActive/goodShopActivity", "{\"code\":200,\"data\":[]}");
        ActiveImageActivity image = open(ActiveImageActivity.class, new Intent().putExtra("active_id", "8"));
        assertTrue(image.isFinishing());
        assertEquals("活动获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodShopPromotionAndTodaysNewGoodsShowTheirGoods() {
        logIn("7");
        backend.seed("/v6/shop/getTips", "{\"code\":200,\"data\":{\"shop_cart_count\":\"0\"}}");
        // GOODS gains an active_info holding the title, and its empty tags gain one key with an
        // empty list.
        backend.seed("/v6/ShopActive/goodShopActivity", GOODS.replace("{\"code\":200,", "{\"code\":200,\"active_info\":{\"activity_name\":\"Loft week\"},")
                .replace("\"tags\":{}", "\"tags\":{\"position_wapper_border_right\":[]}"));
        // Today's goods are the same row renamed, so the two screens' lists can be told apart.
        backend.seed("/v6/ShopGoods/today", GOODS.replace("Racing feed", "New grit"));
        // what the shop home's good-shop row puts (InAdapter.toGoodsAty)
        ShopActivityGoodsAty goods = open(ShopActivityGoodsAty.class, new Intent().putExtra("active_id", "8"));
        assertEquals("8", request("/v6/ShopActive/goodShopActivity").query.get("active_id"));
        assertEquals("Loft week", ((TextView) goods.findViewById(R.id.rel_shop_top_title)).getText().toString());
        assertNotNull(texts(goods).toString(), withText(goods.getWindow().getDecorView(), "Racing feed"));

        // the shop home's "more" of today's sale
        ShopActivityTodayAty today = open(ShopActivityTodayAty.class, null);
        // firstRequest reads the earliest today call, which asks for page 1.
        assertEquals("1", firstRequest("/v6/ShopGoods/today").query.get("page"));
        assertNotNull(texts(today).toString(), withText(today.getWindow().getDecorView(), "New grit"));
    }

    @Test
    public void theShopTabsPromotionPopHandsOutItsGift() {
        // Empty layout, categories, banners and nav so the shop tab loads with nothing in it;
        // there is no logIn here, as openShopTab is handed member 7.
        backend.seed("/v6/Shop/new_index", "{\"code\":\"1\",\"data\":{\"layout\":[],\"category\":[],\"banner\":[],\"nav\":[],\"active_banner\":{}}}");
        backend.seed("/v6/shop/getTips", "{\"code\":200,\"data\":{\"shop_cart_count\":\"0\"}}");
        backend.seed("/v6/ShopActive/getDialog", "{\"code\":200,\"data\":{\"dialog_id\":\"3\",\"is_show\":\"2\",\"dialog_type\":\"1\","
                + "\"dialog_param\":\"2\",\"dialog_action\":\"pack-9\",\"dialog_button_name\":\"Take the gift\"}}");
        backend.seed("/v6/ShopActive/receiveDialog", "{\"code\":200,\"msg\":\"Gift taken\"}");
        backend.seed("/v6/ShopActive/addDialogPush", "{\"code\":200,\"msg\":\"ok\"}");
        com.elrenix.elrenix.home.HomeAty2 home = openShopTab("7");
        // The popup is asked for with show_page 2.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/v6/ShopActive/getDialog") && "2".equals(r.query.get("show_page"))));
        TextView ok = com.elrenix.elrenix.Screens.shownText(home, "Take the gift");
        assertNotNull(ok);
        tap(ok);
        settle();
        java.util.Map<String, String> form = request("/v6/ShopActive/receiveDialog").form;
        assertEquals("2", form.get("dialog_param"));
        // The reply's dialog_action is posted as dialog_value, next to dialog_param.
        assertEquals("pack-9", form.get("dialog_value"));
        // The toast shows the msg of the receive reply.
        assertEquals("Gift taken", ShadowToast.getTextOfLatestToast());
        // After the gift is taken, the push is sent with the dialog's id, 3, and the button is no
        // longer shown.
        assertEquals("3", request("/v6/ShopActive/addDialogPush").query.get("dialog_id"));
        assertEquals(null, com.elrenix.elrenix.Screens.shownText(home, "Take the gift"));
    }

    @Test
    public void aHotPromotionsBackToTopButtonShowsOnlyOffTheTopOfItsGoods() {
        logIn("7");
        // Cuts the one goods object out from between the data array's brackets.
        String row = GOODS.substring(GOODS.indexOf('[') + 1, GOODS.lastIndexOf(']'));
        StringBuilder rows = new StringBuilder(row);
        // Appends 19 renamed copies, for i from 2 to 20, giving 20 goods in all.
        for (int i = 2; i <= 20; i++) rows.append(',').append(row.replace("Racing feed", "Feed " + i));
        backend.seed("/v6/ShopActive/findSub", SUBS);
        // The single row is swapped for all 20, so the list is tall enough to scroll.
        backend.seed("/v6/ShopActive/subHotActivity", GOODS.replace(row, rows));
        backend.seed("/v6/shop/getTips", "{\"code\":200,\"data\":{\"shop_cart_count\":\"0\"}}");
        ShopActivityHotAty hot = open(ShopActivityHotAty.class, new Intent().putExtra("active_id", "5").putExtra("color", "#FF3300"));
        RecyclerView list = (RecyclerView) Screens.shownView(hot, R.id.rv_choice);
        // The button sits two parents above the list.
        View backToTop = ((View) list.getParent().getParent()).findViewById(R.id.ll_top);

        list.smoothScrollBy(0, 3000); // a fling down the goods
        // Waiting for the idle state lets the scroll finish before the visibility is read.
        Screens.waitFor("the list at rest", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, backToTop.getVisibility());

        // Scrolling up by 30000 overshoots the content and stops at the top.
        list.smoothScrollBy(0, -30000); // and one back up to the first goods
        Screens.waitFor("the list at rest", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, backToTop.getVisibility());
    }
}
