/*
 * Tests the coin-exchange screens. The exchange home reads the sign card, the categories and the
 * goods, and a goods leads to its detail, an order form and a result screen. Each flow seeds
 * answers, taps through and checks the requests sent and what the screens show. The flows cover
 * the daily sign, the lottery grid, the sales ranking, and refusals for too few coins or a missing
 * address. SIGN, GOODS and DETAIL give the member 860 coins and one goods, id 51, costing 300
 * coins.
 */
package com.elrenix.elrenix.home.shopv2.exchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.exchange.ExchangeAddOrderAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsDetailsAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangePayResultAty;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points exchange home, a goods' detail, and exchanging it for coins. */
public class ExchangeJobTest extends ShopTestBase {
    /**
     * is_daily 0 leaves today unsigned, so the sign button offers to sign. 860 is the coin count
     * the home shows.
     */
    static final String SIGN = "{\"code\":200,\"data\":{\"daily_day\":\"2\",\"day\":\"3\",\"elrenix_currency\":\"860\",\"is_daily\":\"0\","
            + "\"daily_remind\":\"0\",\"pic_url\":\"\",\"list\":[]}}";
    static final String GOODS = "{\"code\":200,\"count\":\"1\",\"data\":[{\"id\":\"51\",\"goods_name\":\"Grit bucket\",\"goods_price\":\"30\","
            + "\"active_type\":\"1\",\"exchange_elrenix_currency\":\"300\",\"exchange_status\":\"1\",\"exchange_btn_label\":\"立即兑换\"}]}";
    /**
     * Detail for goods 51: 300 coins are needed and the user holds 860, so the exchange can go
     * ahead.
     */
    static final String DETAIL = "{\"code\":200,\"data\":{\"id\":\"51\",\"goods_id\":\"9\",\"goods_title\":\"Grit bucket\",\"goods_price\":\"30\","
            + "\"active_type\":\"1\",\"exchange_amount\":\"0\",\"exchange_elrenix_currency\":\"300\",\"exchange_status\":1,"
            + "\"exchange_btn_label\":\"立即兑换\",\"exchange_bar_label\":\"\",\"user\":{\"elrenix_currency\":\"860\"},"
            + "\"shipping_info\":{\"title\":\"Free shipping\"}}}";

    /**
     * Seeds the answers for the sign card, the category list, the goods list and the goods detail.
     * The goods list is asked for the first category's id, 3.
     */
    void seedExchange() {
        backend.seed("/v6/Daily/getList", SIGN);
        backend.seed("/v6/ExchangeGoods/findActive", "{\"code\":200,\"data\":[{\"id\":\"3\",\"name\":\"Feed\"}]}");
        backend.seed("/v6/ExchangeGoods/find", GOODS);
        backend.seed("/v6/ExchangeGoods/detail", DETAIL);
    }

    @Test
    public void aGoodsIsExchangedForCoinsFromTheExchangeHome() {
        logIn("7");
        seedExchange();
        backend.seed("/v6/ExchangeGoods/checkGoodsState", "{\"code\":200,\"msg\":\"ok\"}");
        backend.seed("/v6/MemberAddress/getDefault", "{\"code\":200,\"data\":{\"address_id\":\"12\",\"name\":\"Li\",\"mobile\":\"13800000000\","
                + "\"address\":\"1 Loft Road\",\"is_default\":\"1\",\"region\":\"110\"}}");
        backend.seed("/v6/ExchangeGoods/getOrderShippingFree", "{\"code\":200,\"data\":{\"shipping_price\":\"0\",\"balance\":\"5\"}}");
        backend.seed("/v6/ExchangeOrder/add", "{\"code\":200,\"data\":{\"order_id\":\"700\",\"order_sn\":\"EX700\"}}");

        ExchangeHomeAty home = open(ExchangeHomeAty.class, null);
        assertEquals("860", ((TextView) home.findViewById(R.id.tv_sgCount)).getText().toString());
        assertEquals("立即签到", ((TextView) home.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("3", request("/v6/ExchangeGoods/find").query.get("active_id"));
        TextView goods = withText(home.findViewById(R.id.rv_content), "立即兑换");
        assertNotNull(texts(home).toString(), goods);
        tap(goods);
        Activity detail = follow(home);
        assertTrue(detail instanceof ExchangeGoodsDetailsAty);
        assertEquals("51", request("/v6/ExchangeGoods/detail").query.get("id"));
        // The detail states the user's coin balance, 860, taken from DETAIL's user block.
        assertEquals("当前还有860个搜鸽币", ((TextView) detail.findViewById(R.id.tv_sougebi2)).getText().toString());

        tap(detail.findViewById(R.id.tv_add_cart));
        settle();
        // The exchange button first checks the goods' state by id; with a code 200 answer, the
        // confirm popup appears.
        assertEquals("51", request("/v6/ExchangeGoods/checkGoodsState").query.get("id"));
        tap(Screens.shownView(detail, R.id.tv_go_dredge));
        Activity order = follow(detail);
        assertTrue(order instanceof ExchangeAddOrderAty);
        assertEquals("1 Loft Road", ((TextView) order.findViewById(R.id.tv_user_address)).getText().toString());
        // The default address's region 110 is sent as region_id when the shipping is fetched.
        assertEquals("110", request("/v6/ExchangeGoods/getOrderShippingFree").query.get("region_id"));

        tap(order.findViewById(R.id.tv_submit));
        // Submitting needs a second confirmation in a popup before the order is sent.
        tap(Screens.shownView(order, R.id.tv_go_dredge));
        settle();
        java.util.Map<String, String> form = request("/v6/ExchangeOrder/add").form;
        assertEquals("51", form.get("id"));
        assertEquals("12", form.get("address_id"));
        // The seeded shipping price is 0, and the order is sent with order_amount 0.
        assertEquals("0", form.get("order_amount"));
        // The result screen receives the new order_id 700 and a successful pay_status, and the
        // order form finishes.
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(ExchangePayResultAty.class.getName(), result.getComponent().getClassName());
        assertEquals("700", result.getStringExtra("order_id"));
        assertTrue(result.getBooleanExtra("pay_status", false));
        assertTrue(order.isFinishing());
    }

    @Test
    public void signingInSendsTheDailySignOnceAndShowsTheReward() throws InterruptedException {
        logIn("7");
        seedExchange();
        // The daily answer's param 10 is the reward expected as the +10 text.
        backend.seed("/v6/Daily/daily", "{\"code\":200,\"data\":{\"type\":\"1\",\"img\":\"\",\"content\":\"\",\"param\":\"10\"}}");
        ExchangeHomeAty home = open(ExchangeHomeAty.class, null);
        // Reseeded after the home has loaded: the card now reads as signed with 870 coins, which
        // the home shows after the sign.
        backend.seed("/v6/Daily/getList", SIGN.replace("\"is_daily\":\"0\"", "\"is_daily\":\"1\"").replace("860", "870"));
        com.elrenix.elrenix.Screens.pastGetMemory(); // the card reloads a while later: the HTTP tool keeps a GET answer for a second
        tap(home.findViewById(R.id.tv_sign));
        settle();
        assertEquals("7", request("/v6/Daily/daily").form.get("user_id"));
        assertNotNull(Screens.shownText(home, "签到成功"));
        assertNotNull(Screens.shownText(home, "+10"));
        assertEquals("今日已签到", ((TextView) home.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("870", ((TextView) home.findViewById(R.id.tv_sgCount)).getText().toString());

        backend.clearRequests();
        // Once signed, a second tap sends no further daily request.
        tap(home.findViewById(R.id.tv_sign));
        settle();
        assertTrue(backend.requests().toString(), backend.requests().stream().noneMatch(r -> r.path.equals("/v6/Daily/daily")));
    }

    @Test
    public void tooFewCoinsGreysTheExchangeAndOffersARecharge() {
        logIn("7");
        backend.seed("/v6/ExchangeGoods/detail", DETAIL);
        // Code 405 from the state check is the case of too few coins.
        backend.seed("/v6/ExchangeGoods/checkGoodsState", "{\"code\":405,\"msg\":\"not enough\"}");
        ExchangeGoodsDetailsAty detail = open(ExchangeGoodsDetailsAty.class, new Intent().putExtra("goods_id", "51"));
        tap(detail.findViewById(R.id.tv_add_cart));
        settle();
        TextView button = detail.findViewById(R.id.tv_add_cart);
        assertEquals("搜鸽币不足", button.getText().toString());
        // The button turns to the shortage label and stops taking taps. The popup's confirm button
        // reads as the task centre, and tv_back leads to recharge.
        assertTrue(!button.isClickable());
        assertEquals("任务中心", ((TextView) Screens.shownView(detail, R.id.tv_go_dredge)).getText().toString());
        tap(Screens.shownView(detail, R.id.tv_back));
        assertEquals(com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterARefusalTheExchangeCanBeTriedAgainOnReturn() {
        logIn("7");
        backend.seed("/v6/ExchangeGoods/detail", DETAIL);
        backend.seed("/v6/ExchangeGoods/checkGoodsState", "{\"code\":405,\"msg\":\"not enough\"}");
        ExchangeGoodsDetailsAty detail = open(ExchangeGoodsDetailsAty.class, new Intent().putExtra("goods_id", "51"));
        tap(detail.findViewById(R.id.tv_add_cart));
        settle();

        // Back from a recharge, the screen reloads the goods and the button takes taps again.
        Screens.pastGetMemory();
        // Pausing and resuming the detail makes it reload; pastGetMemory runs first so the reload
        // sees a fresh answer.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        settle();
        TextView button = detail.findViewById(R.id.tv_add_cart);
        assertEquals("立即兑换", button.getText().toString());
        // The seeded label returns, and the button takes taps again.
        assertTrue(button.isClickable());
    }

    @Test
    public void theShareAUserSeesOnAGoodsOpensTheShareDialog() {
        logIn("7");
        backend.seed("/v6/ExchangeGoods/detail", DETAIL);
        ExchangeGoodsDetailsAty detail = open(ExchangeGoodsDetailsAty.class, new Intent().putExtra("goods_id", "51"));
        View share = Screens.shownText(detail, "分享");
        assertNotNull(texts(detail).toString(), share);
        Screens.touch(detail, share); // a finger on the word reaches the view that takes the tap
        settle();
        // The share tap must open a showing dialog without closing the screen, and a WeChat
        // friends option must be among its texts.
        assertTrue("the screen closed", !detail.isFinishing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertNotNull(Screens.shownText(detail, "微信好友"));
    }

    @Test
    public void anOrderWithoutAnAddressIsRefused() {
        logIn("7");
        // An empty data object means the member has no default address.
        backend.seed("/v6/MemberAddress/getDefault", "{\"code\":200,\"data\":{}}");
        // The order form is opened directly, with the DETAIL data parsed by the app's Gson helper
        // as selectedDatas.
        Intent intent = new Intent().putExtra("selectedDatas", com.elrenix.elrenix.utils.GsonUtil.GsonToBean(DETAIL,
                com.elrenix.elrenix.bean.ExchangeGoodsBean.class).getData());
        ExchangeAddOrderAty order = open(ExchangeAddOrderAty.class, intent);
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_no_addrress).getVisibility());
        // Toasts are reset so the check below only sees a toast raised by the submit.
        org.robolectric.shadows.ShadowToast.reset();
        tap(order.findViewById(R.id.tv_submit));
        settle();
        assertEquals("请选择收货地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Without an address, no order request is sent.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/ExchangeOrder/add")));
    }

    @Test
    public void theExchangeResultLeadsToTheExchangedOrder() {
        logIn("7");
        // order_status 2 is expected to show the paid label; contact_address and order_sn fill the
        // address and order code rows.
        backend.seed("/v6/ShopOrder/detail", "{\"code\":200,\"data\":{\"order_id\":\"700\",\"order_sn\":\"EX700\",\"order_status\":\"2\","
                + "\"contact_name\":\"Li\",\"contact_address\":\"1 Loft Road\",\"goods_price\":\"30\",\"balance\":\"0\",\"shipping_fee\":\"0\","
                + "\"order_amount\":\"0\",\"elrenix_currency_price\":\"300\",\"goods_list\":[]}}");
        // what the order screen puts once the coins are spent (ExchangeAddOrderAty.onPaySuccess)
        ExchangePayResultAty result = open(ExchangePayResultAty.class, new Intent().putExtra("order_id", "700").putExtra("pay_status", true));
        assertEquals("兑换成功", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // tv_02 opens the order detail for order 700; tv_01 later restarts the exchange home and
        // finishes the result screen.
        tap(result.findViewById(R.id.tv_02));
        Activity order = follow(result);
        assertEquals("700", request("/v6/ShopOrder/detail").query.get("order_id"));
        assertEquals("已付款", ((TextView) order.findViewById(R.id.order_status)).getText().toString());
        assertEquals("1 Loft Road", ((TextView) order.findViewById(R.id.tv_user_address)).getText().toString());
        assertEquals("EX700", ((TextView) order.findViewById(R.id.tv_order_code_desc)).getText().toString());

        tap(result.findViewById(R.id.tv_01));
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(ExchangeHomeAty.class.getName(), home.getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void theHotRankingListsTheGoodsAndSortsThemBySales() {
        logIn("7");
        seedExchange();
        ExchangeHomeAty home = open(ExchangeHomeAty.class, null);
        tap(home.findViewById(R.id.rl_layout2));
        Activity ranking = follow(home);
        assertTrue(ranking instanceof com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsListAty);
        assertEquals("热门兑换排行榜", ((TextView) ranking.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(texts(ranking).toString(), withText(ranking.getWindow().getDecorView(), "Grit bucket"));

        // Cleared so the request checked below is the one sent by the sales tap.
        backend.clearRequests();
        tap(ranking.findViewById(R.id.tv_sales));
        settle();
        Backend.Request sorted = request("/v6/ExchangeGoods/find");
        // Sorting by sales sends sort 3 with sort_mode 2.
        assertEquals("3", sorted.query.get("sort"));
        assertEquals("2", sorted.query.get("sort_mode"));
        assertEquals("", sorted.query.get("user_id"));
    }

    /**
     * Eight prizes, ids 11 to 18, and a 20-coin cost per draw, which the draw text states.
     */
    static final String LOTTERY = "{\"code\":200,\"data\":{\"id\":\"1\",\"elrenix_currency\":\"20\",\"list\":["
            + "{\"id\":\"11\",\"name\":\"Grain\"},{\"id\":\"12\",\"name\":\"Coins\"},{\"id\":\"13\",\"name\":\"Ring\"},{\"id\":\"14\",\"name\":\"Cup\"},"
            + "{\"id\":\"15\",\"name\":\"Bag\"},{\"id\":\"16\",\"name\":\"Box\"},{\"id\":\"17\",\"name\":\"Pen\"},{\"id\":\"18\",\"name\":\"Hat\"}]}}";

    @Test
    public void theLotteryDrawsAPrizeForCoinsAndRefusesWhenCoinsAreShort() throws InterruptedException {
        logIn("7");
        seedExchange();
        backend.seed("/v6/ExchangeLottery/getLotteryList", LOTTERY);
        backend.seed("/v6/ExchangeLottery/lotteryDraw", "{\"code\":200,\"data\":{\"id\":\"12\",\"type\":\"2\",\"name\":\"50 coins\",\"param\":\"50\"}}");
        ExchangeHomeAty home = open(ExchangeHomeAty.class, null);
        // The draw text sits inside the grid's centre cell; drawButton climbs from it to the
        // layout that takes the tap.
        TextView draw = withText(home.findViewById(R.id.shop_winning_view), "消耗20搜鸽币");
        assertNotNull(texts(home.findViewById(R.id.shop_winning_view)).toString(), draw);
        tap(drawButton(draw));
        settle();
        java.util.Map<String, String> form = request("/v6/ExchangeLottery/lotteryDraw").form;
        // The draw sends every prize id in list order, joined by commas.
        assertEquals("11,12,13,14,15,16,17,18", form.get("lottery_prize_id"));
        // The prize message is polled for with Screens.waitFor rather than read at once. It names
        // the 50 coins from param 50.
        Screens.waitFor("the prize", () -> Screens.shownText(home, "恭喜您中奖啦！\n50枚搜鸽币已发送至您的账户") != null);
        tap(Screens.shownView(home, R.id.on_click_cancle));
        // The main looper is idled so the popup's dismissal has run before the next draw.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Code 401 on a draw is the case of too few coins: the shortage text and a recharge button
        // are expected.
        backend.seed("/v6/ExchangeLottery/lotteryDraw", "{\"code\":401,\"msg\":\"short\"}");
        com.elrenix.elrenix.Screens.pastGetMemory(); // a while later: the HTTP tool keeps a GET answer for a second
        tap(drawButton(withText(home.findViewById(R.id.shop_winning_view), "消耗20搜鸽币")));
        settle();
        assertNotNull(Screens.shownText(home, "当前搜鸽币不足，不能参与抽奖哦，去赢取更多搜鸽币吧"));
        assertEquals("去充值", ((TextView) Screens.shownView(home, R.id.tv_back)).getText().toString());
    }

    @Test
    public void aTickerEntryWithoutAWinnerShowsWhole() {
        logIn("7");
        seedExchange();
        backend.seed("/v6/ExchangeLottery/getLotteryList", LOTTERY);
        // An empty lottery_list and one ad entry: the ticker shows the ad content after its fixed
        // prefix and leaves the winner text empty.
        backend.seed("/v6/ExchangeLotteryAd/getLotteryAdList", "{\"code\":200,\"data\":{\"lottery_list\":[],"
                + "\"ad_list\":[{\"content\":\"Spring feed sale\"}]}}");
        ExchangeHomeAty home = open(ExchangeHomeAty.class, null);
        assertEquals("恭喜Spring feed sale", ((TextView) home.findViewById(R.id.tv_user_name1)).getText().toString());
        assertEquals("", ((TextView) home.findViewById(R.id.tv_user_text1)).getText().toString());
    }

    /** The centre cell of the lottery grid that holds this text. */
    private static View drawButton(View text) {
        // Starts at the text and climbs through its parents until it reaches a view whose subtree
        // holds winning_layout.
        View cell = text;
        while (cell.findViewById(R.id.winning_layout) == null) cell = (View) cell.getParent();
        return cell.findViewById(R.id.winning_layout);
    }
}
