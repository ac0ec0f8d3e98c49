/*
 * Tests of the member's money screens reached from the Mine tab of MainActivity. They use
 * LiveTestBase's helpers, and follow() takes the activity a screen started. The first test goes
 * from the account to gifts received, one giver's detail and gifts given. It checks the shown
 * texts and the query of each request along the way. The second test checks what the deposits
 * screen shows and which screen each of its buttons starts, then shows the given list with no
 * records.
 */
package com.elrenix.elrenix.home.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.GetGiftList;
import com.elrenix.elrenix.home.mine.MyBMoneyAty;
import com.elrenix.elrenix.home.mine.SellerAuctionDredgeAty;
import com.elrenix.elrenix.home.mine.SellerAuctionPledgeAty;
import com.elrenix.elrenix.home.mine.RemoveMoneyGiftInfoList;
import com.elrenix.elrenix.home.mine.RemoveMoneyGiftList;
import com.elrenix.elrenix.home.shopv2.account.MyAccountAty;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's gift and coin records, from the Mine tab. */
public class GiftRecordsJobTest extends LiveTestBase {
    /**
     * Builds one gift record with a fixed gift_id and price, and the given name, gift, count and
     * total. For example, a count of "10" and a total of "200" are expected on screen as they are.
     */
    static String giftRow(String nickname, String gift, String num, String total) {
        return "{\"gift_id\":\"4\",\"price\":\"20\",\"num\":\"" + num + "\",\"total_amount\":\"" + total + "\",\"gift_name\":\"" + gift
                + "\",\"gift_image\":\"\",\"nickname\":\"" + nickname + "\",\"create_time\":\"20:15\"}";
    }

    /**
     * Opens MainActivity and taps the text "Mine"; settle() then lets the tab's requests finish
     * before the caller goes on.
     */
    private MainActivity mine() {
        MainActivity main = open(MainActivity.class, null);
        tap(shownText(main, "Mine"));
        settle();
        return main;
    }

    @Test
    public void theAccountLeadsToTheGiftsReceivedTheirDetailAndTheGiftsGiven() {
        // The member "501" must come back as anchor_id for the gifts received and as user_id for
        // the gifts given.
        logIn("501");
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"340\",\"balance\":\"12.50\"}}");
        backend.seed("/v6/LiveGift/receive", "{\"code\":\"200\",\"data\":[{\"elrenix_currency\":\"200\",\"is_super\":\"0\",\"nickname\":\"Feather Lee\","
                + "\"num\":\"10\",\"pic_url\":\"\",\"user_id\":\"9\"}]}");
        // The detail answer groups records under a day key, and the detail screen is expected to
        // show that day as a heading text.
        backend.seed("/v6/LiveGift/receiveDetail", "{\"code\":\"200\",\"data\":{\"2026-12-14\":[" + giftRow("Feather Lee", "Rose", "10", "200") + "]}}");
        backend.seed("/v6/LiveGift/give", "{\"code\":\"200\",\"data\":{\"2026-12-13\":[" + giftRow("Wing Loft", "Crown", "1", "500") + "]}}");
        MainActivity main = mine();
        tap(main.findViewById(R.id.rl_account));
        // The account screen is expected to show the coin count and balance from the getAccount
        // answer.
        MyAccountAty account = (MyAccountAty) follow(main);
        assertTrue(texts(account).containsAll(Arrays.asList("340", "12.50")));

        // Gifts received: the day ranking, and a giver's gifts in detail.
        tap(account.findViewById(R.id.rlv_item2));
        GetGiftList received = (GetGiftList) follow(account);
        // The giver's count is shown with an "x" before it, so "10" appears as "x10".
        assertTrue(texts(received).containsAll(Arrays.asList("日榜", "周榜", "Feather Lee", "x10", "200")));
        assertEquals("501", request("/v6/LiveGift/receive").query.get("anchor_id"));
        // The giver's name is used to find the row, and the tap goes to that row's rootView, which
        // is what starts the detail.
        tap(((View) withText(received.getWindow().getDecorView(), "Feather Lee").getParent()).findViewById(R.id.rootView));
        // peek leaves the intent in place, so follow() can still open the same screen next.
        Intent detailIntent = shadowOf(received).peekNextStartedActivity();
        // The detail intent carries param "1" and the giver's user_id "9" as its anchor_id.
        assertEquals("1", detailIntent.getStringExtra("param"));
        assertEquals("9", detailIntent.getStringExtra("anchor_id"));
        RemoveMoneyGiftInfoList detail = (RemoveMoneyGiftInfoList) follow(received);
        Backend.Request detailRequest = request("/v6/LiveGift/receiveDetail");
        // In the detail request the roles are swapped: user_id is the giver "9" and anchor_id is
        // the member "501".
        assertEquals("9", detailRequest.query.get("user_id"));
        assertEquals("501", detailRequest.query.get("anchor_id"));
        assertEquals("1", detailRequest.query.get("param"));
        assertTrue(texts(detail).containsAll(Arrays.asList("2026-12-14", "Feather Lee", "Rose", "10", "200")));

        // Gifts given, by day.
        tap(account.findViewById(R.id.rlv_item3));
        RemoveMoneyGiftList given = (RemoveMoneyGiftList) follow(account);
        // Gifts given are asked for by the member's own id as user_id.
        assertEquals("501", request("/v6/LiveGift/give").query.get("user_id"));
        assertTrue(texts(given).containsAll(Arrays.asList("2026-12-13", "Wing Loft", "Crown", "1", "500")));
    }

    @Test
    public void theDepositsShowWhatIsPaidAndLeadToPayingOrToTheAuctionSetUp() {
        logIn("501");
        // The deposit fields used here are buyer_deposit "2" with price "500" and seller_deposit
        // "1" with price "1000".
        backend.seed("/v6/Member/detail", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"user_id\":\"501\",\"nickname\":\"Wing Loft\",\"pic_url\":\"\","
                + "\"is_super\":\"0\",\"identify\":0,\"identify_audit\":0,\"sg_num\":\"S501\",\"fans_count\":\"3\",\"follow_count\":\"5\","
                + "\"zan_count\":\"9\",\"member_count\":\"2\",\"elrenix_currency\":\"30\",\"balance\":\"\",\"coupon_count\":\"4\","
                + "\"notify_count\":\"0\",\"wait_pay_num\":\"0\",\"wait_shipping_num\":\"0\",\"wait_receive_num\":\"0\",\"shop_cart_count\":\"0\","
                + "\"seller_deposit\":\"1\",\"buyer_deposit\":\"2\",\"seller_deposit_price\":\"1000\",\"buyer_deposit_price\":\"500\"}}");
        // An empty data object gives the given list no records, which the last check relies on.
        backend.seed("/v6/LiveGift/give", "{\"code\":\"200\",\"data\":{}}");
        MainActivity main = mine();
        tap(main.findViewById(R.id.rl_deposit));
        MyBMoneyAty deposits = (MyBMoneyAty) follow(main);
        // With these values the buyer amount shows "500" and the seller amount is only hidden, not
        // removed from the layout.
        assertEquals(View.VISIBLE, deposits.findViewById(R.id.tv_buyer_money).getVisibility());
        assertEquals("500", ((TextView) deposits.findViewById(R.id.tv_buyer_money)).getText().toString());
        assertEquals(View.INVISIBLE, deposits.findViewById(R.id.tv_seller_money).getVisibility());
        tap(deposits.findViewById(R.id.iv_buyer));
        // getNextStartedActivity takes the intent out of the queue, so the second call returns the
        // next screen started.
        Intent pledge = shadowOf(deposits).getNextStartedActivity();
        assertEquals(SellerAuctionPledgeAty.class.getName(), pledge.getComponent().getClassName());
        // The buyer button opens SellerAuctionPledgeAty with type "1" and the buyer's deposit
        // price.
        assertEquals("1", pledge.getStringExtra("type"));
        assertEquals("500", pledge.getStringExtra("deposit_price"));
        tap(deposits.findViewById(R.id.iv_seller));
        Intent dredge = shadowOf(deposits).getNextStartedActivity();
        assertEquals(SellerAuctionDredgeAty.class.getName(), dredge.getComponent().getClassName());
        // The seller button opens SellerAuctionDredgeAty instead, with type "2".
        assertEquals("2", dredge.getStringExtra("type"));

        // No gift given yet: the given list shows its empty view.
        RemoveMoneyGiftList given = open(RemoveMoneyGiftList.class, null);
        // With no records, the list screen shows its empty view.
        assertEquals(View.VISIBLE, given.findViewById(R.id.rv_noorder_rootview).getVisibility());
    }
}
