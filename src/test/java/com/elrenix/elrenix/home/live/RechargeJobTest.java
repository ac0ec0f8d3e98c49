/*
 * Drives the coin recharge screen through a logged-in user's taps against seeded backend answers,
 * and checks the order and payment requests it sends. The first test reaches the screen from a
 * live room's gift panel as a result-returning start, then goes back to the room. The other two
 * tests open the screen directly. Each test seeds the package list and the account balance before
 * the screen opens. The custom-amount cell sits right after the seeded packages.
 */
package com.elrenix.elrenix.home.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharging coins from a live room's gift panel; the payment answers unpaid. */
public class RechargeJobTest extends LiveTestBase {
    /**
     * Two packages: 60 coins for 6 and 300 coins for 30, at an exchange of 10 coins per unit of
     * money. The tests rely on this order: cell 0 is id 3, cell 1 is id 4, and the custom cell
     * follows at position 2.
     */
    static final String PACKAGES = "{\"code\":\"1\",\"exchange\":10,\"data\":[{\"id\":\"3\",\"elrenix_currency\":\"60\",\"amount\":\"6\",\"device\":\"2\",\"status\":\"1\"},"
            + "{\"id\":\"4\",\"elrenix_currency\":\"300\",\"amount\":\"30\",\"device\":\"2\",\"status\":\"1\"}]}";

    /**
     * Clicks a grid cell using the adapter's own view for that position, so the screen's item
     * listener runs as it would for a real tap; with PACKAGES, position 2 is the custom-amount
     * cell.
     */
    private static void tapCell(RechargeMoneyAty recharge, int position) {
        GridView grid = recharge.findViewById(R.id.gv_face_type);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void theGiftPanelsRechargeOrdersAPackageAndThePaymentAnswersUnpaid() {
        logIn("9");
        backend.seed("/v6/LiveRoom/detail", LiveRoomJobTest.detail("2", ""));
        backend.seed("/v6/LiveRoom/enter", LiveRoomJobTest.OK);
        // The gift list's balance of 5 differs from the account's 8, so the last check can tell
        // that the panel read its balance from getAccount after the recharge screen returned.
        backend.seed("/v6/LiveGift/find", "{\"code\":\"1\",\"balance\":\"5\",\"data\":[]}");
        backend.seed("/v6/Recharge/param", PACKAGES);
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"8\"}}");
        backend.seed("/v6/RechargeOrder/add", "{\"code\":\"1\",\"order_id\":\"51\",\"order_sn\":\"R51\"}");
        // A code of 200 with signed payment fields lets the flow reach the payment step, whose
        // outcome this test treats as unpaid.
        backend.seed("/v6/PayWeixin/unifiedOrder", "{\"code\":\"200\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}");
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, LiveRoomJobTest.playerIntent());
        tap(play.findViewById(R.id.switch_gift_fa));
        View panel = latestPopup().getContentView();
        tap(panel.findViewById(R.id.iv_add_money));
        // The recharge intent is kept here so the result can be delivered against it at the end.
        Intent toRecharge = shadowOf(play).peekNextStartedActivity();
        // The panel starts the screen for a result with request code 1, which receiveResult below
        // answers.
        assertEquals(1, shadowOf(play).peekNextStartedActivityForResult().requestCode);
        RechargeMoneyAty recharge = (RechargeMoneyAty) follow(play);
        // The screen shows the account balance 8 and each package as its coins and a price
        // prefixed with ¥.
        assertTrue(texts(recharge).containsAll(Arrays.asList("8", "60", "¥6", "300", "¥30")));
        // Cell 1 is the second package, id 4 for 30, which the order below must carry.
        tapCell(recharge, 1);
        tap(recharge.findViewById(R.id.tv_sure_pay));
        settle();
        Backend.Request order = request("/v6/RechargeOrder/add");
        // recharge_id and amount come from the chosen package (4 and 30); user_id comes from the
        // login above.
        assertEquals("4", order.form.get("recharge_id"));
        assertEquals("30", order.form.get("amount"));
        assertEquals("9", order.form.get("user_id"));
        Backend.Request pay = request("/v6/PayWeixin/unifiedOrder");
        // The payment request takes order_id and order_sn from the order's answer (51 and R51) and
        // total_price from the package amount (30).
        assertEquals("51", pay.query.get("order_id"));
        assertEquals("R51", pay.query.get("order_sn"));
        assertEquals("30", pay.query.get("total_price"));
        // Unpaid: the screen stays, its pay button off until another package is chosen.
        assertFalse(recharge.findViewById(R.id.tv_sure_pay).isEnabled());
        assertFalse(recharge.isFinishing());

        // Back in the room, the panel shows the account's balance again.
        tap(recharge.findViewById(R.id.img_left));
        // The back arrow sets this result code, and the test passes it on to the room unchanged.
        assertEquals(1000110010, shadowOf(recharge).getResultCode());
        shadowOf(play).receiveResult(toRecharge, shadowOf(recharge).getResultCode(), null);
        settle();
        // Finding 8 here, not the gift list's 5, shows the balance was read again from the
        // account.
        assertTrue(texts(panel).contains("8"));
    }

    @Test
    public void aCustomAmountClosedUnsetLeavesNothingToPay() {
        logIn("9");
        backend.seed("/v6/Recharge/param", PACKAGES);
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"8\"}}");
        RechargeMoneyAty recharge = open(RechargeMoneyAty.class, null);
        // Position 2 opens the custom-amount pop-up.
        tapCell(recharge, 2);
        // Closing the pop-up with its back control chooses nothing. The pay tap below is then
        // refused with the choose-or-enter toast, and the screen stays open.
        tap(latestPopup().getContentView().findViewById(R.id.tv_back));
        tap(recharge.findViewById(R.id.tv_sure_pay));
        assertEquals("请选择或输入购买的搜鸽币数量", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void payingNeedsTheAgreementAndAPackageAndACustomAmountOfAtLeastSix() {
        logIn("9");
        backend.seed("/v6/Recharge/param", PACKAGES);
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"8\"}}");
        backend.seed("/v6/RechargeOrder/add", "{\"code\":\"1\",\"order_id\":\"52\",\"order_sn\":\"R52\"}");
        RechargeMoneyAty recharge = open(RechargeMoneyAty.class, null);
        // With no package chosen, paying is refused before the agreement is looked at.
        tap(recharge.findViewById(R.id.tv_sure_pay));
        assertEquals("请选择或输入购买的搜鸽币数量", ShadowToast.getTextOfLatestToast());
        tapCell(recharge, 0);
        // The agreement box starts ticked, so this tap unticks it. Paying with cell 0 chosen is
        // then refused with the agreement toast, and the next tap ticks the box again.
        tap(recharge.findViewById(R.id.iv_rule_check));
        tap(recharge.findViewById(R.id.tv_sure_pay));
        assertEquals("请先同意搜鸽币充值服务协议", ShadowToast.getTextOfLatestToast());
        tap(recharge.findViewById(R.id.iv_rule_check));

        // The last cell takes an amount of the member's own: below 6 it is refused, else it becomes a package.
        tapCell(recharge, 2);
        View custom = latestPopup().getContentView();
        EditText amount = custom.findViewById(R.id.et_write);
        amount.setText("5");
        tap(custom.findViewById(R.id.tv_sure));
        // An amount of 5 is refused with the minimum-of-6 toast.
        assertEquals("充值金额不能小于6元", ShadowToast.getTextOfLatestToast());
        amount.setText("25");
        // The preview multiplies the typed amount by the exchange of 10: 25 gives 250 coins.
        assertEquals("250", ((TextView) custom.findViewById(R.id.tv_show)).getText().toString());
        tap(custom.findViewById(R.id.tv_sure));
        settle();
        // Confirming turns the amount into a package shown on the screen as 250 coins for ¥25.
        assertTrue(texts(recharge).containsAll(Arrays.asList("250", "¥25")));
        tap(recharge.findViewById(R.id.tv_sure_pay));
        settle();
        Backend.Request order = request("/v6/RechargeOrder/add");
        // A custom package is ordered with recharge_id 0 and the typed amount, not with an id from
        // the list.
        assertEquals("0", order.form.get("recharge_id"));
        assertEquals("25", order.form.get("amount"));
    }
}
