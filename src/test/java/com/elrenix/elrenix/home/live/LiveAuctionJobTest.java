/*
 * Tests of a running auction and the goods of a live room, as seen by viewer 9. auctionRoom()
 * builds its room answer by editing the text of LiveRoomJobTest's detail. enter() signs in, seeds
 * the detail, enter and member answers, and opens the player, with the buyer deposit chosen by the
 * test. The tests cover raising and placing a bid, the opening offer when no one has bid, the
 * deposit needed to bid, and a bid the server refuses. Each bid check reads the price field, the
 * question shown in a popup, and the form of the bid request.
 */
package com.elrenix.elrenix.home.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A running auction and the goods of a live room, as a viewer (member 9) sees them. */
public class LiveAuctionJobTest extends LiveTestBase {
    /** A room whose free auction of pigeon 31 runs (highest bid 100 by Feather Lee, rises by 10) and whose goods button is on. */
    static String auctionRoom() {
        // replace changes only exact matches of these substrings: is_random_pigeon goes from "1"
        // to "2", the goods button is turned on, and the random object for pigeon 31 is added. A
        // text with no match is left as it is.
        return LiveRoomJobTest.detail("2", "").replace("\"is_random_pigeon\":\"1\"", "\"is_random_pigeon\":\"2\"")
                .replace("\"goods_btn_state\":\"0\"", "\"goods_btn_state\":\"1\",\"random\":{\"pigeon_id\":\"31\",\"high_price\":\"100\","
                        + "\"jia_price\":\"10\",\"pigeon_foot_ring_num\":\"2026-01-12345\",\"pigeon_plume\":\"灰\",\"pigeon_sex\":\"1\","
                        + "\"high_price_buyer_nickname\":\"Feather Lee\",\"pigeon_eye\":\"3\",\"pigeon_start_price\":\"50\"}");
    }

    /** The player as the live list opens it, the member's buyer deposit as given. */
    private LiveRoomPlayActivity enter(String buyerDeposit) {
        logIn("9");
        backend.seed("/v6/LiveRoom/detail", auctionRoom());
        backend.seed("/v6/LiveRoom/enter", LiveRoomJobTest.OK);
        // The tests pass "2" to reach the bid question and "1" to get the deposit prompt instead.
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"data\":{\"buyer_deposit\":\"" + buyerDeposit + "\",\"seller_deposit\":\"1\"}}");
        return open(LiveRoomPlayActivity.class, LiveRoomJobTest.playerIntent());
    }

    @Test
    public void aViewerBidsInTheRunningAuctionAndOpensAGoodsOfTheRoom() {
        LiveRoomPlayActivity play = enter("2");
        // The pigeon's ring number, the eye and plume line, the high price and the top bidder all
        // show from the random object.
        assertTrue(texts(play).containsAll(Arrays.asList("2026-01-12345", "黄眼 | 灰", "¥100", "Feather Lee")));
        // The offer starts one step above the highest bid: 100 + 10 = 110.
        assertEquals("110", ((TextView) play.findViewById(R.id.tv_money)).getText().toString());
        tap(play.findViewById(R.id.iv_jia));
        // Each tap on iv_jia adds one step: 110 + 10 = 120.
        assertEquals("120", ((TextView) play.findViewById(R.id.tv_money)).getText().toString());

        backend.seed("/v6/AuctionRandom/goBuy", LiveRoomJobTest.OK);
        tap(play.findViewById(R.id.rl_outprice_btn));
        View ask = latestPopup().getContentView();
        // The question repeats the price that will be sent, ¥120.
        assertTrue(texts(ask).contains("是否以 ¥120 的价格出价本拍卖鸽"));
        tap(ask.findViewById(R.id.tv_sure));
        settle();
        // The bid form carries the viewer, the pigeon, the offered price 120 and room "77".
        Backend.Request bid = request("/v6/AuctionRandom/goBuy");
        assertEquals("9", bid.form.get("user_id"));
        assertEquals("31", bid.form.get("pigeon_id"));
        assertEquals("120", bid.form.get("price"));
        assertEquals("77", bid.form.get("room_id"));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());

        // The room's goods: the list pop-up and a goods' detail.
        backend.seed("/v6/LiveShop/getLiveGoodsList", "{\"code\":\"1\",\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"9\",\"goods_title\":\"Racing feed\","
                + "\"goods_price\":\"44.00\",\"image_url\":\"\",\"is_recommend\":\"1\",\"rebate_price\":\"\"}]}}");
        tap(play.findViewById(R.id.iv_live_shopping));
        settle();
        // The goods list is asked for by the room's id.
        assertEquals("77", request("/v6/LiveShop/getLiveGoodsList").query.get("room_id"));
        View goods = latestPopup().getContentView();
        // The goods popup shows the total count with its label, then each goods' title and price.
        assertTrue(texts(goods).containsAll(Arrays.asList("全部商品 1", "Racing feed", "44.00")));
        tap(goods.findViewById(R.id.bt_check_goods));
        Intent detail = shadowOf(play).getNextStartedActivity();
        assertEquals(GoodsDetailsAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("goods_id"));
        // The goods screen gets the goods id "9" and "501" as live_detail.
        assertEquals("501", detail.getStringExtra("live_detail"));
    }

    @Test
    public void aFreeAuctionWithoutABidOffersTheStartPricePlusOneStep() {
        logIn("9");
        // With high_price "0" there is no bid yet, so the offer is based on the start price.
        backend.seed("/v6/LiveRoom/detail", auctionRoom().replace("\"high_price\":\"100\"", "\"high_price\":\"0\""));
        backend.seed("/v6/LiveRoom/enter", LiveRoomJobTest.OK);
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"data\":{\"buyer_deposit\":\"2\",\"seller_deposit\":\"1\"}}");
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, LiveRoomJobTest.playerIntent());
        // The opening offer is the start price plus one step: 50 + 10 = 60.
        assertEquals("60", ((TextView) play.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void aBidNeedsTheBuyerDepositAndARefusedBidShowsWhy() {
        // Buyer deposit "1" makes the bid button show the deposit prompt instead of the bid
        // question.
        LiveRoomPlayActivity play = enter("1");
        tap(play.findViewById(R.id.rl_outprice_btn));
        View pay = latestPopup().getContentView();
        assertTrue(texts(pay).contains("尚未开通拍卖"));
        tap(pay.findViewById(R.id.tv_sure));
        settle();
        // Confirming the prompt sends no bid; it opens the deposit screen with type "1".
        assertFalse(requested("/v6/AuctionRandom/goBuy"));
        Intent deposit = shadowOf(play).getNextStartedActivity();
        assertEquals("com.elrenix.elrenix.home.mine.SellerAuctionDredgeAty", deposit.getComponent().getClassName());
        assertEquals("1", deposit.getStringExtra("type"));

        // With the deposit paid, a bid the server refuses shows its message and leaves the question open.
        close(play);
        Screens.pastGetMemory(); // no cached answer of the unpaid member
        play = enter("2");
        // A code other than "1" makes the bid a refusal, and its msg is what the toast shows.
        backend.seed("/v6/AuctionRandom/goBuy", "{\"code\":\"2\",\"msg\":\"出价低于当前价\"}");
        tap(play.findViewById(R.id.rl_outprice_btn));
        View ask = latestPopup().getContentView();
        tap(ask.findViewById(R.id.tv_sure));
        settle();
        assertEquals("出价低于当前价", ShadowToast.getTextOfLatestToast());
        // After a refusal the question popup is still showing, so the viewer can try again.
        assertTrue(latestPopup().isShowing());
    }
}
