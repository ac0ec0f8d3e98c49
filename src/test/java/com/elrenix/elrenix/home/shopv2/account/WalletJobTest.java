package com.elrenix.elrenix.home.shopv2.account;

import android.content.Intent;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.shopv2.MineTabTestBase;

import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceLogAty;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the wallet and account screens. */
public class WalletJobTest extends MineTabTestBase {
    @Test
    public void myAccountFromTheMineTabShowsTheCoinsAndBalance() {
        logIn("7");
        backend.seed("/Api/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"120\",\"balance\":\"35.50\"}}");
        Intent intent = tapEntry(mineTab(), R.id.rl_account);
        assertEquals(MyAccountAty.class.getName(), intent.getComponent().getClassName());
        MyAccountAty account = open(MyAccountAty.class, intent);
        assertEquals("7", request("/Api/Member/getAccount").query.get("user_id"));
        assertEquals("120", ((TextView) account.findViewById(R.id.tv_elrenix_coin_num)).getText().toString());
        assertEquals("35.50", ((TextView) account.findViewById(R.id.tv_wallet_num)).getText().toString());

        tap(account.findViewById(R.id.rl_recharge));
        assertEquals(RechargeMoneyAty.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    static final String BAG = "{\"code\":200,\"data\":{\"balance\":\"35.50\",\"cashing\":\"\",\"save_money\":\"12\","
            + "\"make_money\":\"40\",\"cash_money\":\"4.50\",\"today_plan_save_money\":\"1.20\",\"month_plan_save_money\":\"9\","
            + "\"today_plan_list\":[{\"name\":\"Rebates\",\"amount\":\"1.00\"},{\"name\":\"Shares\",\"amount\":\"0.20\"},"
            + "{\"name\":\"Invites\",\"amount\":\"0\"}],\"month_plan_list\":[]}}";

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
        assertEquals("￥35.50", text(wallet, R.id.tv_wallet_balance_num));
        assertEquals("提现中金额 ￥0", text(wallet, R.id.tv_wallet_cashing_num));
        assertEquals("12", text(wallet, R.id.tv_save_total));
        assertEquals("40", text(wallet, R.id.tv_income_total));

        // The bill list: one section a month, its records signed by their cost type.
        tap(wallet.findViewById(R.id.tv_right));
        Activity bills = follow(wallet);
        assertTrue(bills instanceof MyBillListAty);
        assertEquals("3", request("/v6/MemberBalance/findLog").query.get("type"));
        assertEquals("", request("/v6/MemberBalance/findLog").query.get("action"));
        assertTrue(texts(bills).toString(), texts(bills).containsAll(java.util.Arrays.asList("2026-12", "Order rebate", "+5.00")));

        // The income: its totals, the expected income of today (two in the head row, one more below).
        tap(wallet.findViewById(R.id.rl_activity_detail2));
        Activity income = follow(wallet);
        assertTrue(income instanceof WalletInComeAty);
        assertEquals("40", text(income, R.id.tv_income_total));
        assertEquals("4.50", text(income, R.id.tv_income_cashed));
        assertEquals(View.VISIBLE, income.findViewById(R.id.expanded_menu1_action).getVisibility());
        assertTrue(texts(income).toString(), texts(income).containsAll(java.util.Arrays.asList("Rebates", "Shares", "Invites", "Invite reward", "+8.00")));
        // Its three tabs (all, today, this month) each ask for their own records.
        java.util.Set<String> types = new java.util.HashSet<>();
        for (backend.Backend.Request r : backend.requests()) if (r.path.equals("/v6/MemberBalance/findIncome")) types.add(r.query.get("date_type"));
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList("", "1", "2")));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
