/*
 * Drives the viewer side of live rooms under Robolectric: the community tab's live list, the
 * standalone list, and the player with its chat, likes, gifts, banned words and swipe. ROOMS and
 * detail() build the JSON answers seeded for the list and detail paths; LiveHostJobTest reuses
 * detail and OK. The player is reached by tapping a list card or opened directly with
 * playerIntent, carrying the same extras the list passes. fromViewer12 injects a message into the
 * IM group g77, the group named by detail's im_group_id. touch dispatches raw motion events, and
 * findEdit finds the chat dialog's input.
 */
package com.elrenix.elrenix.home.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.rn.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live list of the community tab and watching a room: stream, chat, likes, gifts. */
public class LiveRoomJobTest extends LiveTestBase {
    /**
     * One room, 77, with anchor Wing Loft and an online count of 12. The notice text is what the
     * list tests look for on screen.
     */
    static final String ROOMS = "{\"code\":200,\"notice\":\"Races are streamed nightly\",\"data\":[{\"room_id\":\"77\",\"title\":\"Evening sale@x\","
            + "\"anchor_nickname\":\"Wing Loft\",\"anchor_pic_url\":\"\",\"cover_image\":\"\",\"cover_width\":\"200\",\"cover_height\":\"200\",\"online_num\":12}]}";

    /** The room's detail, as the list and the room screens read it; the viewer is member 9, the anchor 501. */
    static String detail(String status, String sensitive) {
        // Only status and sensitive vary. The tests use status "1" for a closed room (popup or
        // toast, nothing started) and "2" for an open one. sensitive is spliced unquoted into a
        // JSON array, so it must be "" for no banned words or one complete JSON object.
        return "{\"code\":200,\"msg\":\"\",\"data\":{\"status\":\"" + status + "\",\"room_type\":\"2\",\"is_auction\":\"1\",\"is_auction_pigeon\":\"1\",\"is_random_pigeon\":\"1\",\"room_id\":\"77\",\"anchor_id\":\"501\",\"anchor_pic_url\":\"\","
                + "\"anchor_nickname\":\"Wing Loft\",\"viewer_count\":\"3\",\"user_id\":\"9\",\"elrenix_number\":\"8801\",\"title\":\"Evening sale\","
                + "\"viewer\":[],\"is_follow\":\"0\",\"is_mic\":\"1\",\"mic_type\":\"0\",\"im_group_id\":\"g77\",\"is_manager\":\"0\",\"mic_user\":[],"
                + "\"system_notice\":\"Be kind in the chat\",\"notice\":\"Auction at eight\",\"live_url\":\"rtmp://live.service.example/77\","
                + "\"push_url\":\"rtmp://push.service.example/77\",\"goods_btn_state\":\"0\",\"sensitive\":[" + sensitive + "],\"manager\":[],"
                + "\"buyer_deposit\":\"1\",\"seller_deposit\":\"1\"}}";
    }

    /**
     * Generic success answer with the code as the string "1", seeded for paths whose content the
     * tests do not read.
     */
    static final String OK = "{\"code\":\"1\",\"msg\":\"ok\"}";

    /** The player as the live list opens it for member 9. */
    static Intent playerIntent() {
        // Room 77, streamer 501 and viewer 9: the same extras the list is shown to pass to the
        // player in the first test and the standalone list test.
        return new Intent().putExtra("room_id", "77").putExtra("streamerId", "501").putExtra("user_id", "9");
    }

    @Test
    public void aRoomOfTheLiveTabPlaysAndTakesChatLikesAndGifts() {
        logIn("9");
        backend.seed("/v6/LiveRoom/find", ROOMS);
        backend.seed("/v6/LiveRoom/detail", detail("2", ""));
        backend.seed("/v6/LiveRoom/enter", OK);
        // One gift, Rose, priced 20, with a balance of 120. The send answer's balance of 100 is
        // 120 minus one Rose.
        backend.seed("/v6/LiveGift/find", "{\"code\":\"1\",\"balance\":\"120\",\"data\":[{\"gift_id\":\"4\",\"gift_name\":\"Rose\","
                + "\"gift_image\":\"\",\"gift_price\":\"20\",\"is_animation\":\"1\"}]}");
        backend.seed("/v6/LiveGift/send", "{\"code\":\"1\",\"balance\":\"100\"}");
        MainActivity main = community();
        ((TabLayout) main.findViewById(R.id.tl_circle)).getTabAt(2).select();
        settle();
        assertNotNull(shownText(main, "Races are streamed nightly"));
        // The card view is not the title text; it is found under the title's parent.
        tap(((View) shownText(main, "Evening sale").getParent()).findViewById(R.id.mCardView));
        settle();
        // Tapping the card fetches the room's detail first, and only an open status leads to the
        // player being started.
        assertEquals("77", request("/v6/LiveRoom/detail").query.get("room_id"));
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertEquals(LiveRoomPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra("streamerId"));
        assertEquals("9", started.getStringExtra("user_id"));

        LiveRoomPlayActivity play = (LiveRoomPlayActivity) follow(main);
        assertTrue(texts(play).containsAll(java.util.Arrays.asList("Wing Loft", "Auction at eight", "搜鸽号:8801", "Be kind in the chat")));
        // Opening the player starts its stream player and sends the enter request with the
        // viewer's id.
        assertTrue(play.getiLiveRoom().getLivePlayer().sgIsPlaying());
        assertEquals("9", request("/v6/LiveRoom/enter").query.get("user_id"));

        // Chat: the message sent goes through the room's group and shows in its chat list.
        tap(play.findViewById(R.id.tv_chat));
        // The chat input is a Dialog rather than a popup, so it is taken from ShadowDialog, and
        // its text field is found by findEdit.
        Dialog input = ShadowDialog.getLatestDialog();
        findEdit(input.getWindow().getDecorView()).setText("Good luck tonight");
        tap(withText(input.getWindow().getDecorView(), "发送"));
        settle();
        // The sent line then shows in the player's own chat list.
        assertTrue(texts(play).contains("Good luck tonight"));

        // Likes are counted and reported once the taps stop.
        tap(play.findViewById(R.id.btn_like));
        tap(play.findViewById(R.id.btn_like));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertTrue(texts(play).contains("2点赞"));

        // A gift: the panel shows the gifts and the balance, sending one charges it.
        tap(play.findViewById(R.id.switch_gift_fa));
        settle();
        View panel = latestPopup().getContentView();
        assertTrue(texts(panel).containsAll(java.util.Arrays.asList("Rose", "20", "120")));
        // Sending posts one unit of gift 4 with viewer, room and anchor ids. The panel's balance
        // then changes to the 100 from the send answer.
        tap(panel.findViewById(R.id.tv_send_gift));
        settle();
        Backend.Request gift = request("/v6/LiveGift/send");
        assertEquals("4", gift.form.get("gift_id"));
        assertEquals("1", gift.form.get("num"));
        assertEquals("9", gift.form.get("user_id"));
        assertEquals("77", gift.form.get("room_id"));
        assertEquals("501", gift.form.get("anchor_id"));
        assertTrue(texts(panel).contains("100"));
    }

    @Test
    public void aClosedRoomOpensNothingAndAChatLineLosesTheRoomsBannedWords() {
        logIn("9");
        backend.seed("/v6/LiveRoom/find", ROOMS);
        backend.seed("/v6/LiveRoom/detail", detail("1", ""));
        MainActivity main = community();
        ((TabLayout) main.findViewById(R.id.tl_circle)).getTabAt(2).select();
        settle();
        tap(((View) shownText(main, "Evening sale").getParent()).findViewById(R.id.mCardView));
        settle();
        // A closed room starts no activity and shows a popup with a confirm button instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        PopupWindow closed = latestPopup();
        assertTrue(closed.isShowing());
        assertNotNull(closed.getContentView().findViewById(R.id.tv_sure));

        Screens.pastGetMemory(); // no cached answer of the closed room
        // Banned word "cheat" for room 77. The sent line "no cheat here" shows as "no ** here":
        // the five-letter word becomes exactly two asterisks, and the original line is not shown.
        backend.seed("/v6/LiveRoom/detail", detail("2", "{\"room_id\":\"77\",\"content\":\"cheat\",\"id\":\"1\",\"create_time\":\"\"}"));
        backend.seed("/v6/LiveRoom/enter", OK);
        // The player is opened directly, skipping the list, since the detail answer for the list
        // has been replaced.
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, playerIntent());
        tap(play.findViewById(R.id.tv_chat));
        Dialog input = ShadowDialog.getLatestDialog();
        findEdit(input.getWindow().getDecorView()).setText("no cheat here");
        tap(withText(input.getWindow().getDecorView(), "发送"));
        settle();
        assertTrue(texts(play).contains("no ** here"));
        assertFalse(texts(play).contains("no cheat here"));
    }

    @Test
    public void aRoomThatRefusesEntryWarnsAndClosesThePlayer() {
        logIn("9");
        backend.seed("/v6/LiveRoom/detail", detail("2", ""));
        // An enter answer with code "3" makes the player show a failure dialog; confirming it
        // finishes the player.
        backend.seed("/v6/LiveRoom/enter", "{\"code\":\"3\",\"msg\":\"room full\"}");
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, playerIntent());
        assertNotNull(shownText(play, "加入房间失败"));
        tap(shownText(play, "确定"));
        assertTrue(play.isFinishing());
    }

    @Test
    public void theStandAloneLiveListOpensALiveRoomAndToastsAClosedOne() {
        logIn("9");
        backend.seed("/v6/LiveRoom/find", ROOMS);
        backend.seed("/v6/LiveRoom/detail", detail("1", ""));
        AliLiveListAty list = open(AliLiveListAty.class, null);
        assertTrue(texts(list).contains("Races are streamed nightly"));
        // The loop climbs from the nickname text to the first ancestor holding an mCardView, then
        // takes that card, which is tapped twice below.
        View card = withText(list.getWindow().getDecorView(), "Wing Loft");
        while (card.findViewById(R.id.mCardView) == null) card = (View) card.getParent();
        card = card.findViewById(R.id.mCardView);
        tap(card);
        settle();
        // For a closed room the standalone list only toasts and starts nothing.
        assertEquals("直播间已关闭", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        Screens.pastGetMemory(); // no cached answer of the closed room
        backend.seed("/v6/LiveRoom/detail", detail("2", ""));
        // The same card, tapped again after the detail answer turns open, starts the player with
        // the expected extras.
        tap(card);
        settle();
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveRoomPlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("77", room.getStringExtra("room_id"));
        assertEquals("501", room.getStringExtra("streamerId"));
        assertEquals("9", room.getStringExtra("user_id"));
    }

    @Test
    public void anotherViewersChatLineAndLikesReachTheRoom() {
        logIn("9");
        backend.seed("/v6/LiveRoom/detail", detail("2", ""));
        backend.seed("/v6/LiveRoom/enter", OK);
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, playerIntent());
        // Type 1 carries chat content. Type 6 carries a likeCount in message_ext and no content.
        fromViewer12(1, "Nice bird", "");
        fromViewer12(6, "", "{\"likeCount\":\"3\"}");
        settle();
        // The chat line ends with the sender's nickname, a colon, two spaces and the content; the
        // text before it is not checked, hence endsWith.
        assertTrue(texts(play).stream().anyMatch(t -> t.endsWith("Feather Lee:  Nice bird")));
        assertTrue(texts(play).contains("3点赞"));
    }

    @Test
    public void aRoomWhoseChatCannotSignInClosesThePlayer() {
        logIn("9");
        // Logging the IM SDK out forces the player to sign in again. The seeded userSign answer
        // with code "0" overrides the base class's successful one.
        com.tencent.imsdk.TIMManager.getInstance().logout(null);
        settle();
        backend.seed("/v6/Im/userSign", "{\"code\":\"0\",\"msg\":\"busy\"}");
        backend.seed("/v6/LiveRoom/detail", detail("2", ""));
        backend.seed("/v6/LiveRoom/enter", OK);
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, playerIntent());
        // Without a chat sign-in the player finishes and never sends the enter request.
        assertTrue(play.isFinishing());
        assertFalse(requested("/v6/LiveRoom/enter"));
    }

    @Test
    public void aTapDuringTheSwipeSettleStillClearsTheScreen() {
        logIn("9");
        backend.seed("/v6/LiveRoom/detail", detail("2", ""));
        backend.seed("/v6/LiveRoom/enter", OK);
        LiveRoomPlayActivity play = open(LiveRoomPlayActivity.class, playerIntent());
        ViewGroup swipe = play.findViewById(R.id.swipeMoveRelativeLayout);
        // The width is read after layout and is used both for the swipe distance and for the
        // expected final offset.
        int width = swipe.getWidth();
        // A swipe past half-way, released: the content settles off to the right.
        touch(swipe, MotionEvent.ACTION_DOWN, 100);
        touch(swipe, MotionEvent.ACTION_MOVE, 160);
        touch(swipe, MotionEvent.ACTION_MOVE, 160 + width * 2 / 3);
        touch(swipe, MotionEvent.ACTION_UP, 160 + width * 2 / 3);
        // Only 50 ms pass, so the settle animation is still running when the tap arrives.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A tap while it settles.
        touch(swipe, MotionEvent.ACTION_DOWN, 100);
        touch(swipe, MotionEvent.ACTION_UP, 100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second, the first child sits translated by the full width, within half a pixel.
        assertEquals(width, swipe.getChildAt(0).getTranslationX(), 0.5f);
    }

    private static void touch(View v, int action, float x) {
        // downTime is 0 and eventTime is now; y is fixed at 300 and no meta state is set. recycle
        // returns the event to the pool after dispatch.
        MotionEvent e = MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, 300, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A room message of member 12, as the room's IM group delivers it. */
    private static void fromViewer12(int type, String content, String ext) {
        com.tencent.imsdk.TIMTextElem text = new com.tencent.imsdk.TIMTextElem();
        // message_ext becomes the JSON string "" when ext is empty, otherwise the given JSON
        // object inserted as is. content is inserted unescaped, so it must not contain quotes.
        text.setText("{\"user_info\":{\"user_id\":\"12\",\"nickname\":\"Feather Lee\",\"pic_url\":\"\",\"elrenix_number\":\"1200\","
                + "\"is_super\":\"2\",\"is_sell\":\"1\",\"is_buy\":\"1\",\"user_identify\":\"3\"},\"message_type\":" + type
                + ",\"content\":\"" + content + "\",\"message_ext\":" + (ext.isEmpty() ? "\"\"" : ext) + "}");
        com.tencent.imsdk.TIMMessage message = new com.tencent.imsdk.TIMMessage();
        message.addElement(text);
        // The message arrives in group g77 from sender "12", the group the player joined from
        // detail's im_group_id.
        com.tencent.imsdk.TIMManager.getInstance().receiveNewMessage(com.tencent.imsdk.TIMConversationType.Group, "g77", "12", message);
    }

    /**
     * Depth first, in child order: returns the first EditText found, or null when there is none.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
