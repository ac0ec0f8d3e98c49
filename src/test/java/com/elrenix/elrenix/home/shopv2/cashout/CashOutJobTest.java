package com.elrenix.elrenix.home.shopv2.cashout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shopv2.account.WalletAty;
import com.elrenix.elrenix.home.shopv2.account.WalletBalanceAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: cashing out the wallet balance, with the SMS code and the wallet password. */
public class CashOutJobTest extends ShopTestBase {
    static final String BAG = "{\"code\":200,\"data\":{\"balance\":\"35.50\",\"cashing\":\"5\"}}";

    static String init(int identify, int audit, int payPassword) {
        return "{\"code\":200,\"data\":{\"balance\":\"35.50\",\"cash_condition\":10,\"identify\":" + identify + ",\"identify_is_audit\":" + audit
                + ",\"is_pay_password\":" + payPassword + ",\"mobile\":\"13800000001\",\"open_id\":\"wx-7\"}}";
    }

    @Before
    public void member() {
        com.elrenix.elrenix.Screens.freshStart();
        logIn("7");
        Config.getInstance().setPhone("13800000001");
    }

    @Test
    public void theBalanceIsCashedOutWithTheCodeAndPassword() {
        backend.seed("/v6/MemberBalance/bag", BAG);
        backend.seed("/v6/MemberCash/find", "{\"code\":200,\"data\":[{\"title\":\"To WeChat\",\"create_time\":\"12-01\",\"status\":\"1\",\"statusStr\":\"Pending\"}]}");
        backend.seed("/v6/MemberCash/init", init(1, 3, 2));
        backend.seed("/Api/Sms/send", "{\"code\":\"1\",\"msg\":\"sent\",\"verification_code\":\"4321\"}");
        backend.seed("/v6/MemberPayPassword/validate", "{\"code\":200,\"msg\":\"ok\"}");
        backend.seed("/v6/MemberCash/cash", "{\"code\":200,\"msg\":\"ok\"}");

        // The wallet's balance detail: the balance, the amount being cashed and the past cash-outs.
        WalletAty wallet = open(WalletAty.class, null);
        tap(wallet.findViewById(R.id.tv_detail));
        Activity balance = follow(wallet);
        assertTrue(balance instanceof WalletBalanceAty);
        assertEquals("35.50", text(balance, R.id.tv_wallet_balance_num));
        assertEquals("5", text(balance, R.id.tv_wallet_cashing_num));
        assertTrue(texts(balance).toString(), texts(balance).containsAll(java.util.Arrays.asList("To WeChat", "Pending")));

        // Cash out: the member's cash-out terms are loaded and handed on.
        tap(balance.findViewById(R.id.rl_cash));
        settle();
        assertEquals("7", request("/v6/MemberCash/init").query.get("user_id"));
        Activity cash = follow(balance);
        assertTrue(cash instanceof CashOutAty);
        assertEquals("满10.0元可提现，可提现金额 35.50元", text(cash, R.id.tv_money));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.rl_check_status).getVisibility());

        ((EditText) cash.findViewById(R.id.et_money)).setText("20");
        tap(cash.findViewById(R.id.rl_send_code));
        settle();
        assertEquals("13800000001", request("/Api/Sms/send").form.get("mobile"));
        assertEquals("申请提现", request("/Api/Sms/send").form.get("type"));
        ((EditText) cash.findViewById(R.id.et_code)).setText("4321");
        tap(cash.findViewById(R.id.btn_ok));
        Intent pwd = shadowOf(cash).getNextStartedActivity();
        assertEquals(CashPwdInputAty.class.getName(), pwd.getComponent().getClassName());
        assertEquals("CashOutAty", pwd.getStringExtra("from"));

        // The wallet password on the keypad: checked, then the cash-out sent with it.
        Activity keypad = open(CashPwdInputAty.class, pwd);
        type(keypad, "123456");
        settle();
        assertEquals("123456", request("/v6/MemberPayPassword/validate").form.get("pay_password"));
        assertTrue(keypad.isFinishing());
        assertEquals("20", request("/v6/MemberCash/cash").form.get("amount"));
        assertEquals("123456", request("/v6/MemberCash/cash").form.get("pay_password"));
        assertEquals("7", request("/v6/MemberCash/cash").form.get("user_id"));
        assertTrue(ShadowToast.showedToast("申请提现成功"));
        assertEquals(CashResultAty.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ((EditText) cash.findViewById(R.id.et_money)).getText().toString());
    }

    static void type(Activity keypad, String digits) {
        for (char c : digits.toCharArray()) {
            tap(withText(keypad.getWindow().getDecorView(), String.valueOf(c)));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String alert() {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) pop.findViewById(R.id.tv_content)).getText().toString();
    }
}
