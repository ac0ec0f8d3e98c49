package com.elrenix.elrenix.home.shopv2.account;

import android.content.Intent;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.shopv2.MineTabTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
}
