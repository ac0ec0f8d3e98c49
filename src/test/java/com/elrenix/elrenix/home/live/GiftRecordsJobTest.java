package com.elrenix.elrenix.home.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.mine.GetGiftList;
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

/** Job 30: the member's gift and coin records, from the Mine tab. */
public class GiftRecordsJobTest extends LiveTestBase {
    static String giftRow(String nickname, String gift, String num, String total) {
        return "{\"gift_id\":\"4\",\"price\":\"20\",\"num\":\"" + num + "\",\"total_amount\":\"" + total + "\",\"gift_name\":\"" + gift
                + "\",\"gift_image\":\"\",\"nickname\":\"" + nickname + "\",\"create_time\":\"20:15\"}";
    }

    private MainActivity mine() {
        MainActivity main = open(MainActivity.class, null);
        tap(shownText(main, "Mine"));
        settle();
        return main;
    }

    @Test
    public void theAccountLeadsToTheGiftsReceivedTheirDetailAndTheGiftsGiven() {
        logIn("501");
        backend.seed("/Api/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"340\",\"balance\":\"12.50\"}}");
        backend.seed("/Api/LiveGift/receive", "{\"code\":\"200\",\"data\":[{\"elrenix_currency\":\"200\",\"is_super\":\"0\",\"nickname\":\"Feather Lee\","
                + "\"num\":\"10\",\"pic_url\":\"\",\"user_id\":\"9\"}]}");
        backend.seed("/Api/LiveGift/receiveDetail", "{\"code\":\"200\",\"data\":{\"2026-12-14\":[" + giftRow("Feather Lee", "Rose", "10", "200") + "]}}");
        backend.seed("/Api/LiveGift/give", "{\"code\":\"200\",\"data\":{\"2026-12-13\":[" + giftRow("Wing Loft", "Crown", "1", "500") + "]}}");
        MainActivity main = mine();
        tap(main.findViewById(R.id.rl_account));
        MyAccountAty account = (MyAccountAty) follow(main);
        System.out.println("ACCOUNT " + texts(account));
        tap(account.findViewById(R.id.rlv_item2));
        GetGiftList received = (GetGiftList) follow(account);
        System.out.println("RECEIVED " + texts(received) + request("/Api/LiveGift/receive").query);
        tap(((View) withText(received.getWindow().getDecorView(), "Feather Lee").getParent()));
        RemoveMoneyGiftInfoList detail = (RemoveMoneyGiftInfoList) follow(received);
        System.out.println("DETAIL " + texts(detail) + request("/Api/LiveGift/receiveDetail").query);
        tap(account.findViewById(R.id.rlv_item3));
        RemoveMoneyGiftList given = (RemoveMoneyGiftList) follow(account);
        System.out.println("GIVEN " + texts(given) + request("/Api/LiveGift/give").query);
    }
}
