/*
 * Covers the member's money screens: the account screen reached from the Mine tab, and the wallet
 * with its bill list, saved-money log and income screen. It also covers the coin records with
 * their month, type and sort filters, the bill type filter, and the income ranking. Each test
 * seeds the fake backend and opens or reaches a screen. It then compares shown texts with the
 * seeded JSON and checks the queries of recorded requests. The BAG and BILLS fixtures are shared
 * by several tests, and the text helper reads a TextView's text by id.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.shopv2.MineTabTestBase;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceLogAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet and account screens. */
public class WalletJobTest extends MineTabTestBase {
    @Test
    public void myAccountFromTheMineTabShowsTheCoinsAndBalance() {
        logIn("7");
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"120\",\"balance\":\"35.50\"}}");
        // tapEntry mounts the home's Mine tab, taps the account row and returns the intent it
        // started; that intent is then opened by hand.
        Intent intent = tapEntry(mineTab(), R.id.rl_account);
        assertEquals(MyAccountAty.class.getName(), intent.getComponent().getClassName());
        MyAccountAty account = open(MyAccountAty.class, intent);
        assertEquals("7", request("/v6/Member/getAccount").query.get("user_id"));
        assertEquals("120", ((TextView) account.findViewById(R.id.tv_elrenix_coin_num)).getText().toString());
        assertEquals("35.50", ((TextView) account.findViewById(R.id.tv_wallet_num)).getText().toString());

        tap(account.findViewById(R.id.rl_recharge));
        // The recharge row starts the recharge screen.
        assertEquals(RechargeMoneyAty.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wallet totals: balance 35.50, an empty cashing string, saved 12, earned 40, cashed 4.50,
     * three expected-income entries for today and none for the month; code is the number 200 here,
     * not the string "1" the order fixtures use.
     */
    static final String BAG = "{\"code\":200,\"data\":{\"balance\":\"35.50\",\"cashing\":\"\",\"save_money\":\"12\","
            + "\"make_money\":\"40\",\"cash_money\":\"4.50\",\"today_plan_save_money\":\"1.20\",\"month_plan_save_money\":\"9\","
            + "\"today_plan_list\":[{\"name\":\"Rebates\",\"amount\":\"1.00\"},{\"name\":\"Shares\",\"amount\":\"0.20\"},"
            + "{\"name\":\"Invites\",\"amount\":\"0\"}],\"month_plan_list\":[]}}";

    /**
     * Bills grouped under a month key with one record of cost type 1 and amount 5.00, plus a
     * filter list with the single action id 3.
     */
    static final String BILLS = "{\"code\":200,\"data\":{\"2026-12\":[{\"id\":\"1\",\"action_name\":\"Order rebate\","
            + "\"amount\":\"5.00\",\"cost_type\":\"1\",\"create_time\":\"12-01 10:00\"}]},\"action_list\":[{\"id\":3,\"name\":\"Rebate\"}]}";

    @Test
    public void theWalletShowsItsAmountsAndOpensTheBillsAndTheIncome() {
        // The wallet entry of the Mine tab asks the JS side for its "my-account" page; WalletAty is
        // that page's native screen, opened here as the entry.
        logIn("7");
        backend.seed("/v6/MemberBalance/bag", BAG);
        backend.seed("/v6/MemberBalance/findLog", BILLS);
        backend.seed("/v6/MemberBalance/findIncome", "{\"code\":200,\"data\":[{\"id\":\"4\",\"nickname\":\"Li Lei\","
                + "\"action_name\":\"Invite reward\",\"amount\":\"8.00\",\"cost_type\":\"1\",\"status\":\"Paid\",\"create_time\":\"12-02\"}]}");
        WalletAty wallet = open(WalletAty.class, null);
        assertEquals("7", request("/v6/MemberBalance/bag").query.get("user_id"));
        // The balance is shown with a currency sign in front.
        assertEquals("￥35.50", text(wallet, R.id.tv_wallet_balance_num));
        // The empty cashing string is shown as 0 after the label.
        assertEquals("提现中金额 ￥0", text(wallet, R.id.tv_wallet_cashing_num));
        assertEquals("12", text(wallet, R.id.tv_save_total));
        assertEquals("40", text(wallet, R.id.tv_income_total));

        // The saved-money log of the super membership.
        tap(wallet.findViewById(R.id.rl_activity_detail1));
        Intent saved = shadowOf(wallet).getNextStartedActivity();
        assertEquals(SuperVipBalanceLogAty.class.getName(), saved.getComponent().getClassName());
        // The default of 0 means a missing extra fails, since only 1 passes.
        assertEquals(1, saved.getIntExtra("type", 0));

        // The bill list: one section a month, its records signed by their cost type.
        tap(wallet.findViewById(R.id.tv_right));
        Activity bills = follow(wallet);
        assertTrue(bills instanceof MyBillListAty);
        // Before any filter is picked, the bill list asks with type 3 and an empty action.
        assertEquals("3", request("/v6/MemberBalance/findLog").query.get("type"));
        assertEquals("", request("/v6/MemberBalance/findLog").query.get("action"));
        // cost_type 1 makes the 5.00 record show signed as +5.00.
        assertTrue(texts(bills).toString(), texts(bills).containsAll(java.util.Arrays.asList("2026-12", "Order rebate", "+5.00")));

        // The income: its totals, the expected income of today (two in the head row, one more below).
        tap(wallet.findViewById(R.id.rl_activity_detail2));
        Activity income = follow(wallet);
        assertTrue(income instanceof WalletInComeAty);
        assertEquals("40", text(income, R.id.tv_income_total));
        assertEquals("4.50", text(income, R.id.tv_income_cashed));
        assertEquals(View.VISIBLE, income.findViewById(R.id.expanded_menu1_action).getVisibility());
        // All three of today's entries show although the head row holds two, and the one income
        // record's 8.00 shows signed.
        assertTrue(texts(income).toString(), texts(income).containsAll(java.util.Arrays.asList("Rebates", "Shares", "Invites", "Invite reward", "+8.00")));
        // Its three tabs (all, today, this month) each ask for their own records.
        java.util.Set<String> types = new java.util.HashSet<>();
        // Collects the date_type of every findIncome request recorded so far, so a tab that never
        // asked would leave its value out of the set.
        for (backend.Backend.Request r : backend.requests()) if (r.path.equals("/v6/MemberBalance/findIncome")) types.add(r.query.get("date_type"));
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList("", "1", "2")));
    }

    @Test
    public void coinRecordsFollowTheMonthTypeAndSortChosen() {
        logIn("7");
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"data\":{\"user_id\":\"7\",\"elrenix_currency\":\"120\"}}");
        backend.seed("/v6/MemberSougeCurrency/find", "{\"code\":200,\"data\":[{\"name\":\"Live gift\",\"create_time\":\"12-03\",\"cost_type\":\"1\",\"num\":\"5\"}]}");
        Intent intent = tapEntry(mineTab(), R.id.rl_elrenix_coin);
        ElrenixCoinAty coins = open(ElrenixCoinAty.class, intent);
        // The coin count comes from the member detail reply.
        assertEquals("120", text(coins, R.id.tv_elrenix_coin_num));
        assertTrue(texts(coins).toString(), texts(coins).containsAll(java.util.Arrays.asList("Live gift", "+5")));
        // This month, zero-padded; every type; by sales, descending.
        java.util.Calendar now = java.util.Calendar.getInstance();
        Backend.Request first = request("/v6/MemberSougeCurrency/find");
        // Calendar.MONTH counts from 0, so one is added, and %02d pads it: the fourth month gives
        // -04 after the year.
        assertEquals(String.format("%d-%02d", now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1), first.query.get("month"));
        // The cost_type parameter is absent altogether, not empty, while every type is shown.
        assertNull(first.query.get("cost_type"));
        assertEquals("1", first.query.get("sort"));
        assertEquals("2", first.query.get("sort_mode"));

        // The price column: descending on the first tap, ascending on the next.
        tap(coins.findViewById(R.id.tv_price));
        settle();
        // The first tap on the price column switches sort to 2 and keeps the descending mode 2.
        assertEquals("2", request("/v6/MemberSougeCurrency/find").query.get("sort"));
        assertEquals("2", request("/v6/MemberSougeCurrency/find").query.get("sort_mode"));
        tap(coins.findViewById(R.id.tv_price));
        settle();
        // A second tap on the same column flips only sort_mode, to 1.
        assertEquals("1", request("/v6/MemberSougeCurrency/find").query.get("sort_mode"));

        // Income only, picked on the wheel.
        tap(coins.findViewById(R.id.rl_type));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.aigestudio.wheelpicker.WheelPicker) pop.findViewById(R.id.wheel_picker)).setSelectedItemPosition(1, false);
        tap(pop.findViewById(R.id.tv_sure));
        settle();
        assertEquals("1", request("/v6/MemberSougeCurrency/find").query.get("cost_type"));
        assertEquals("收入", text(coins, R.id.tv_type));
    }

    @Test
    public void theBillListFiltersByTheTypePicked() {
        logIn("7");
        backend.seed("/v6/MemberBalance/findLog", BILLS);
        MyBillListAty bills = open(MyBillListAty.class, null);
        tap(bills.findViewById(R.id.ll_type));
        settle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        androidx.recyclerview.widget.RecyclerView types = pop.findViewById(R.id.rv_data);
        // The popup list is laid out by hand at 720 by 600 so its children exist; two rows come
        // out, the all entry first and then the one action of BILLS.
        types.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 720, 600);
        assertEquals(2, types.getChildCount());
        assertEquals("全部", ((TextView) types.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // No records of that type: the list says so and the filter stays to pick another.
        backend.seed("/v6/MemberBalance/findLog", "{\"code\":200,\"data\":[],\"action_list\":[{\"id\":3,\"name\":\"Rebate\"}]}");
        tap(types.getChildAt(1).findViewById(R.id.rl_top));
        settle();
        // Picking the second row sends its action id 3 and shows its name.
        assertEquals("3", request("/v6/MemberBalance/findLog").query.get("action"));
        assertEquals("Rebate", text(bills, R.id.tv_type));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.tv_null).getVisibility());
        assertEquals(View.VISIBLE, bills.findViewById(R.id.ll_type).getVisibility());
        // The earlier record is gone, so the list was replaced rather than appended to.
        assertFalse(texts(bills).contains("Order rebate"));
    }

    @Test
    public void withoutIncomeTheEmptyViewShowsAndTheRankingListsTheTopEarners() {
        logIn("7");
        backend.seed("/v6/MemberBalance/bag", BAG);
        // Every income request gets an empty data array.
        backend.seed("/v6/MemberBalance/findIncome", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/MemberBalance/findIncomeRank", "{\"code\":200,\"data\":[{\"user_id\":\"12\",\"nickname\":\"Li Lei\",\"amount\":\"880\"}]}");
        WalletInComeAty income = open(WalletInComeAty.class, null);
        // No income: the tabs give way to the empty view.
        assertEquals(View.VISIBLE, income.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, income.findViewById(R.id.tab_layout).getVisibility());

        // Today's expected income unfolds and folds again.
        tap(income.findViewById(R.id.expanded_menu1_container));
        // Advancing the main looper's clock by 500 ms runs the unfold's delayed work before the
        // label is read; the fold below needs the same.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("收起", text(income, R.id.tv_expanded_menu1_action));
        tap(income.findViewById(R.id.expanded_menu1_container));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("展开", text(income, R.id.tv_expanded_menu1_action));

        tap(income.findViewById(R.id.ll_income_rank));
        settle();
        com.google.android.material.tabs.TabLayout tabs = income.findViewById(R.id.tab_layout);
        // Only tab 0 and tab 2 are checked.
        assertEquals("总榜", tabs.getTabAt(0).getText().toString());
        assertEquals("周榜", tabs.getTabAt(2).getText().toString());
        assertEquals("7", request("/v6/MemberBalance/findIncomeRank").query.get("user_id"));
        // The ranking reply swaps the empty view for the ranking pager.
        assertEquals(View.GONE, income.findViewById(R.id.empty).getVisibility());
        assertEquals(View.VISIBLE, income.findViewById(R.id.vp_circle).getVisibility());
        assertTrue(texts(income).toString(), texts(income).containsAll(java.util.Arrays.asList("Li Lei", "880")));
    }

    /**
     * Text of the view with that id in the activity; the view has to be a TextView or the cast
     * fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
