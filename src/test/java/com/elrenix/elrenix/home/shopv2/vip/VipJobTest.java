/*
 * Robolectric tests that drive the VIP screens against seeded backend replies. Each test logs in,
 * seeds the JSON the screens ask for, opens an activity and taps its views. It then checks the
 * shown text, the forms and queries sent, and the activities started. The info helper builds the
 * member-detail reply for the first two tests, so a member and a non-member differ only in its
 * is_super value. Config's VIP flag is read after the centre has loaded that reply.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.content.Intent;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP centre for a member who is not VIP yet, ordering a membership and the payment that stays unpaid. */
public class VipJobTest extends ShopTestBase {
    /**
     * Builds the MemberSuper/detail body with super_price 99, save_money 120 and make_money 300
     * fixed; only is_super varies, "1" for the member and "2" for the non-member below.
     */
    static String info(String isSuper) {
        return "{\"code\":200,\"data\":{\"super_price\":\"99\",\"super_scratch_price\":\"199\",\"user\":{\"is_super\":\"" + isSuper + "\","
                + "\"card_type\":1,\"save_money\":\"120\",\"make_money\":\"300\",\"level_title\":\"Gold\",\"super_end_time\":\"2027-01-01\",\"number\":0},"
                + "\"gift_banner_text\":{},\"next_gift_banner_text\":{\"activity_id\":\"\"},\"notify_list\":[]}}";
    }

    @Test
    public void aNonMemberOrdersTheYearlyMembershipAndThePaymentStaysUnpaid() {
        logIn("7");
        backend.seed("/v6/MemberSuper/detail", info("2"));
        backend.seed("/v6/ShopActive/findMember", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/SuperPolicy/find", "{\"code\":200,\"data\":[]}");
        // The order_id 900 in this reply must come back as the order_id query of the unified-order
        // call after the pay tap.
        backend.seed("/v6/SuperOrder/add", "{\"code\":200,\"data\":{\"order_id\":\"900\",\"order_sn\":\"SV900\"}}");
        backend.seed("/v6/PayWeixin/unifiedOrder", "{\"code\":200,\"data\":{\"appid\":\"wx\",\"prepayid\":\"p1\"}}");
        // what the coupon centre's member tab puts (CouponFgt)
        SuperVipCenterAty centre = open(SuperVipCenterAty.class, new Intent().putExtra("type", "coupon").putExtra("user_id", "7"));
        // The 99 from super_price fills the open button, and save_money 120 and make_money 300
        // fill the yearly estimate under it.
        assertEquals("立即开通¥ 99/年", ((TextView) centre.findViewById(R.id.tv_clickopen)).getText().toString());
        assertEquals("预计可省 ¥120/年，可赚 ¥300/年", ((TextView) centre.findViewById(R.id.tv_enddata)).getText().toString());

        // Tapping open places the order: the form carries amount 99 from super_price, type 1 and
        // the user id 7 given in the intent.
        tap(centre.findViewById(R.id.ll_clickopen));
        settle();
        java.util.Map<String, String> order = request("/v6/SuperOrder/add").form;
        assertEquals("99", order.get("amount"));
        assertEquals("1", order.get("type"));
        assertEquals("7", order.get("user_id"));
        // The confirm-payment view is looked up among the shown views once the order reply has
        // arrived, and it must carry the same 99 price.
        TextView pay = (TextView) Screens.shownView(centre, R.id.tv_pay);
        assertNotNull(pay);
        assertEquals("确认支付·¥99", pay.getText().toString());
        tap(pay);
        settle();
        // The pay tap asks for a unified order with the id 900 from the add reply; nothing reports
        // the payment done, so the VIP flag is still false.
        assertEquals("900", request("/v6/PayWeixin/unifiedOrder").query.get("order_id"));
        assertFalse(Config.getInstance().isVip());
    }

    @Test
    public void aMemberIsOfferedTheRenewalAndTheSavingsLogButNoOrderWithoutTheAgreement() {
        logIn("7");
        // With is_super 1 the button offers a renewal, the level_title Gold is shown and Config's
        // VIP flag is true.
        backend.seed("/v6/MemberSuper/detail", info("1"));
        backend.seed("/v6/ShopActive/findMember", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/SuperPolicy/find", "{\"code\":200,\"data\":[]}");
        SuperVipCenterAty centre = open(SuperVipCenterAty.class, null);
        assertEquals("立即续费 99/年", ((TextView) centre.findViewById(R.id.tv_clickopen)).getText().toString());
        assertEquals("Gold", ((TextView) centre.findViewById(R.id.tv_level)).getText().toString());
        assertTrue(Config.getInstance().isVip());

        // The head picture starts the level page; the savings link then starts the balance log
        // with type 1, which the log titles as the savings record.
        tap(centre.findViewById(R.id.iv_sghead));
        assertEquals(VipLevelInfoAty.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        tap(centre.findViewById(R.id.tv_clickmore1));
        Intent log = Screens.nextStarted();
        assertEquals(SuperVipBalanceLogAty.class.getName(), log.getComponent().getClassName());
        assertEquals(1, log.getIntExtra("type", 0));
        SuperVipBalanceLogAty savings = open(SuperVipBalanceLogAty.class, log);
        assertEquals("会员权益 省钱记录", ((TextView) savings.findViewById(R.id.tv_title)).getText().toString());

        tap(centre.findViewById(R.id.checkbox)); // the agreement, ticked at first, is unticked
        tap(centre.findViewById(R.id.ll_clickopen));
        settle();
        // With the agreement unticked, tapping open only shows the agreement toast and no
        // SuperOrder/add request is sent at all.
        assertEquals("请阅读并同意飞羽网超级会员用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/SuperOrder/add")));
    }

    @Test
    public void theSavingsChartShowsASliceForEachOfSevenSavings() {
        logIn("7");
        StringBuilder list = new StringBuilder();
        // Seven savings with amounts 1 to 7, joined with a comma before every entry but the first;
        // 1+2+...+7 = 28, the seeded save_money.
        for (int i = 1; i <= 7; i++) list.append(i > 1 ? "," : "").append("{\"name\":\"Saving ").append(i).append("\",\"action\":\"").append(i).append("\",\"amount\":\"").append(i).append("\"}");
        backend.seed("/v6/MemberBalance/bag", "{\"code\":200,\"data\":{\"nickname\":\"Li\",\"save_money\":\"28\",\"save_money_list\":[" + list + "]}}");
        SuperVipBalanceLogAty savings = open(SuperVipBalanceLogAty.class, new Intent().putExtra("type", 1));
        com.github.mikephil.charting.charts.PieChart chart = savings.findViewById(R.id.chart1);
        // There is one pie slice per list entry, so the first data set holds 7 entries.
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void aFailedPullOnTheRewardDetailEndsTheSpinner() {
        logIn("7");
        // The string code "0" with msg busy is a failed reply to the reward-detail pull.
        backend.seed("/v6/MemberShopTeam/find", "{\"code\":\"0\",\"msg\":\"busy\"}");
        VipRewardDetailAty detail = open(VipRewardDetailAty.class, null);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = (com.scwang.smartrefresh.layout.SmartRefreshLayout) Screens.shownView(detail, R.id.freshlayout);
        Screens.pastGetMemory();
        // Clearing the recorded requests leaves only the pull's own request for the lookup below.
        backend.clearRequests();
        // SmartRefreshLayout's autoRefresh returns true only when it can start a refresh. The
        // first call starts the pull, and the second succeeds only if the failed reply ended the
        // first one.
        assertTrue(pull.autoRefresh());
        settle();
        request("/v6/MemberShopTeam/find");
        assertTrue("the pull is still spinning", pull.autoRefresh());
    }

    @Test
    public void aLevelPageWithoutTheMembersLevelSendsBackToTheVipCentre() {
        logIn("7");
        Config.getInstance().setIsVip(true);
        // The user's level is an empty string, so the page has no member level to show.
        backend.seed("/v6/ShopLevel/detail", "{\"code\":200,\"data\":{\"user\":{\"nickname\":\"Li\",\"level\":\"\"},"
                + "\"level_current_value\":\"100\",\"level_upgrade_value\":500,\"level_info\":[],\"level_policy\":[]}}");
        VipLevelInfoAty level = open(VipLevelInfoAty.class, null);
        java.util.Set<String> levels = new java.util.TreeSet<>();
        // The page asks for each level; the TreeSet drops repeats and sorts them, so the five
        // levels print as [1, 2, 3, 4, 5].
        for (backend.Backend.Request r : backend.requests()) if (r.path.equals("/v6/ShopLevel/detail")) levels.add(r.query.get("level"));
        assertEquals("[1, 2, 3, 4, 5]", levels.toString());
        // Without a level, the page shows the invalid-identity toast, starts the VIP centre and
        // finishes itself.
        assertEquals("用户VIP身份非法", ShadowToast.getTextOfLatestToast());
        assertEquals(SuperVipCenterAty.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
        assertTrue(level.isFinishing());
    }
}
