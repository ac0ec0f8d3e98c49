/*
 * Drives the group-chat screen and its neighbours under Robolectric, using the IM SDK's TIMManager
 * and a seeded backend. Each test starts the backend, logs user 77 in both to the app Config and
 * to the IM manager, and seeds checkEachFollow, the relationship check the chat screen makes on
 * open. Its answer decides what the chat allows: for a single chat a false status or a failing
 * code blocks sending and settings, while a group chat ignores the status. Tests then send text,
 * images, voice or a friend card, deliver incoming messages through TIMManager, and check the
 * adapter's rows, the conversation's last message and its unread count, sometimes through the
 * conversation list and the friend picker.
 */
package com.elrenix.elrenix.home.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.adapter.ChatDetailAdapter;
import com.elrenix.elrenix.home.chat.bean.ChatBean_v2;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.ui.ChatMsgDetailAty;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.entity.LocalMedia;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.home.chat.ChatScreens.await;
import static com.elrenix.elrenix.home.chat.ChatScreens.request;
import static com.elrenix.elrenix.home.chat.ChatScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chatting in a conversation (ChatMsgDetailAty, ChatGroupTIMMsg, TIMMsgImpl). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class ChatMsgDetailAtyTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        // The same id, 77, goes to Config and to the IM login; the friend picker's request later
        // carries it as user_id.
        Config.getInstance().setId("77");
        TIMManager.getInstance().login("77", "sig-77", null);
        // Runs the work the login posted to the main looper before a test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Opens a chat for a group id with the display name Bob and is_Group 1; what the chat treats
     * as a group comes from the check's group_type, not this extra, as the settings test shows.
     */
    static ChatMsgDetailAty openChat(String groupId) {
        Intent intent = new Intent(MainApplication.getInstance(), ChatMsgDetailAty.class);
        TIMConversationBean bean = new TIMConversationBean(groupId, "Bob", "", "0", "Work");
        bean.setGroup_url("");
        intent.putExtra("group", bean);
        intent.putExtra("is_Group", 1);
        return ChatScreens.open(ChatMsgDetailAty.class, intent);
    }

    static List<ChatBean_v2> rows(ChatMsgDetailAty chat) {
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The chat's rows are the adapter's data list, so tests wait on its size to know that a
        // message was added.
        return ((ChatDetailAdapter) list.getAdapter()).getData();
    }

    /**
     * One chat end to end: the list shows an unread message, opening reads it, text, image and
     * voice are sent, and a later incoming message shows as the other side's.
     */
    @Test
    public void textImageAndVoiceSentShowInTheChatAndItsConversationAndAReceivedMessageShowsAsOthers() throws Exception {
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":true,\"group_type\":\"1\"}");
        // A single chat with Bob (made as FriendsAty makes one) where Bob has written.
        final String[] created = {null};
        com.tencent.imsdk.v2.V2TIMGroupInfo info = new com.tencent.imsdk.v2.V2TIMGroupInfo();
        info.setGroupName("单聊");
        info.setGroupType("Work");
        // The group is made through the V2 group manager; its id arrives in the callback, so the
        // test waits for it before using it.
        com.tencent.imsdk.v2.V2TIMManager.getGroupManager().createGroup(info, new java.util.ArrayList<>(), new com.tencent.imsdk.v2.V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                created[0] = id;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("the chat group", () -> created[0] != null);
        String groupId = created[0];
        // Delivered from user 88 before any screen opens, so it is unread when the list loads.
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, groupId, "88", textMessage("are you there?"));

        // The messages tab of the pigeon man's home lists the chat with its unread message.
        Intent toHome = new Intent(MainApplication.getInstance(), com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome.class);
        // helpPageIndex "1" opens the home on its messages tab.
        toHome.putExtra("helpPageIndex", "1");
        Activity home = ChatScreens.open(com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome.class, toHome);
        await("the conversation", () -> ChatScreens.texts(home).contains("are you there?"));
        List<String> listed = ChatScreens.texts(home);
        assertTrue(listed.contains("单聊"));
        // "1" is the unread badge of the single received message.
        assertTrue(listed.contains("1"));
        assertTrue(listed.contains("消息(1)"));
        RecyclerView conversations = home.findViewById(R.id.rv_msg);
        tap(conversations.getChildAt(0));
        // Tapping the row starts the chat with that conversation's bean, checked by group id, and
        // that same intent is then opened.
        Intent toChat = ChatScreens.started(home, ChatMsgDetailAty.class);
        assertEquals(groupId, ((TIMConversationBean) toChat.getSerializableExtra("group")).getGroup_id());
        ChatMsgDetailAty chat = ChatScreens.open(ChatMsgDetailAty.class, toChat);
        await("the history", () -> rows(chat).size() == 1);
        // The earlier message from 88 is the only history row and is laid out as another user's
        // text.
        assertEquals(ChatDetailAdapter.ITEM_TEXT_OTHER, rows(chat).get(0).getItemType());
        // Opening the chat read it.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Opening the chat read the conversation, bringing its unread count from 1 to 0.
        assertEquals(0, conversation.getUnreadMessageNum());

        assertEquals(groupId, request(backend, "/v6/Member/checkEachFollow").form.get("group_id"));
        assertTrue(ChatScreens.texts(chat).contains("单聊"));

        // Text: typed, then sent with the send button.
        ((EditText) chat.findViewById(R.id.edit_text)).setText("hello Bob");
        tap(chat, R.id.tv_send);
        await("the text row", () -> rows(chat).size() == 2);
        assertEquals(ChatDetailAdapter.ITEM_TEXT_MINE, rows(chat).get(1).getItemType());
        assertTrue(ChatScreens.texts(chat).contains("hello Bob"));
        // After sending, the input is emptied and the conversation's last message holds the sent
        // text.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_text)).getText().toString());
        assertEquals("hello Bob", ((TIMTextElem) conversation.lastMessage().getElement(0)).getText());

        // Image: picked in the gallery, sent on its result.
        File picture = File.createTempFile("pick", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(picture.getPath(), 0, 1, "image/png", 10, 10);
        tap(chat, R.id.rl_more);
        tap(chat, R.id.send_image_layout);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker's started intent is answered with RESULT_OK and the media list packed by
        // PictureSelector, which sends the image.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        await("the image row", () -> rows(chat).size() == 3);
        assertEquals(ChatDetailAdapter.ITEM_IMAGE_MINE, rows(chat).get(2).getItemType());
        assertTrue(conversation.lastMessage().getElement(0) instanceof TIMImageElem);

        // Voice: the record button held for more than a second.
        tap(chat, R.id.rl_audio);
        android.view.View record = chat.findViewById(R.id.audio_button);
        // Down and up events 1100 ms apart, with a real sleep in between, make a recording over
        // one second; the sent sound's duration is then at least 1.
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ChatScreens.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        await("the voice row", () -> rows(chat).size() == 4);
        assertEquals(ChatDetailAdapter.ITEM_AUDIO_MINE, rows(chat).get(3).getItemType());
        assertTrue(((TIMSoundElem) conversation.lastMessage().getElement(0)).getDuration() >= 1);

        // A message from Bob delivered to the listeners shows as his.
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, groupId, "88", textMessage("hi Ann"));
        await("the received row", () -> rows(chat).size() == 5);
        assertEquals(ChatDetailAdapter.ITEM_TEXT_OTHER, rows(chat).get(4).getItemType());
        await("the received text", () -> ChatScreens.texts(chat).contains("hi Ann"));
        assertEquals(0, conversation.getUnreadMessageNum());

        // Back on the list the chat shows its last message.
        await("the list's last message", () -> ChatScreens.texts(home).contains("hi Ann"));
    }

    /**
     * Builds a message holding one text element, for delivery through receiveNewMessage.
     */
    static TIMMessage textMessage(String content) {
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText(content);
        message.addElement(text);
        return message;
    }

    /** Waits for the relationship check's answer (it closes the progress dialog). */
    private static void checked() {
        // The check's answer closes the progress dialog shown on open, so its closing marks the
        // check as done.
        await("the relationship check", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private static void type(ChatMsgDetailAty chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_text)).setText(text);
    }

    /**
     * With status false and group_type 1, send and settings are both refused; with group_type 2
     * the same status lets both through.
     */
    @Test
    public void withoutTheFriendshipAPrivateChatRefusesSendingAndSettingsButAGroupChatAllowsThem() {
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":false,\"group_type\":\"1\"}");
        ChatMsgDetailAty chat = openChat("g-private");
        checked();
        type(chat, "anyone there?");
        tap(chat, R.id.tv_send);
        assertEquals("发送失败，好友关系不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refused text never reached the conversation, which still has no last message.
        assertEquals(null, TIMManager.getInstance().getConversation(TIMConversationType.Group, "g-private").lastMessage());
        // Clears the toast so the next assertion reflects only the settings tap.
        org.robolectric.shadows.ShadowToast.reset();
        tap(chat, R.id.rl_right);
        assertEquals("发送失败，好友关系不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(chat).getNextStartedActivity());

        // In a group chat the check's status does not count: the settings open with the group.
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":false,\"group_type\":\"2\"}");
        ChatMsgDetailAty group = openChat("g-group");
        checked();
        tap(group, R.id.rl_right);
        Intent settings = ChatScreens.started(group, com.elrenix.elrenix.home.chat.ui.ChatMsgSetAty.class);
        assertEquals("g-group", ((TIMConversationBean) settings.getSerializableExtra("group")).getGroup_id());
        // Settings receive is_Group 2 here, although openChat passed 1.
        assertEquals(2, settings.getIntExtra("is_Group", 0));
        type(group, "hello all");
        tap(group, R.id.tv_send);
        await("the text row", () -> rows(group).size() == 1);
    }

    /**
     * A failing check code shows the expiry toast; afterwards voice is refused while text is still
     * sent.
     */
    @Test
    public void anExpiredChatIsToldAndUntilTheCheckPassesVoiceIsRefusedWhileTextGoes() {
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"404\",\"msg\":\"gone\"}");
        ChatMsgDetailAty chat = openChat("g-old");
        checked();
        assertEquals("会话已过期,请重新发起会话", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        tap(chat, R.id.rl_audio);
        android.view.View record = chat.findViewById(R.id.audio_button);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ChatScreens.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        // Running the posted work first lets the refusal toast appear before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("发送失败，好友关系不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(chat).size());

        // iv_text switches from the voice button back to text input before typing.
        tap(chat, R.id.iv_text);
        type(chat, "still here");
        tap(chat, R.id.tv_send);
        await("the text row", () -> rows(chat).size() == 1);
    }

    /**
     * A chat opened with is_NewGroup "1" sends a greeting row by itself, and a message for another
     * group adds no row.
     */
    @Test
    public void aNewChatGreetsByItselfAndOnlyTheChatsOwnMessagesShow() {
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":true,\"group_type\":\"1\"}");
        Intent intent = new Intent(MainApplication.getInstance(), ChatMsgDetailAty.class);
        intent.putExtra("group", new TIMConversationBean("g-new", "Bob", "", "0", "Work"));
        intent.putExtra("is_NewGroup", "1");
        ChatMsgDetailAty chat = ChatScreens.open(ChatMsgDetailAty.class, intent);
        await("the greeting", () -> rows(chat).size() == 1);
        assertTrue(ChatScreens.texts(chat).contains("我发起了一个新的聊天会话,快来一起聊天吧"));

        // A message of another conversation is not shown here.
        TIMMessage elsewhere = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("other chat");
        elsewhere.addElement(text);
        // Delivered to g-other while the chat shows g-new, so after idling the row count must stay
        // at 1.
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, "g-other", "99", elsewhere);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, rows(chat).size());
    }

    /**
     * The card button opens the friend picker; the picked friend's card comes back as a result and
     * is sent as a custom row.
     */
    @Test
    public void aFriendsCardPickedIsSentAsACard() {
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":true,\"group_type\":\"1\"}");
        backend.seed("/v6/Member/selectFriend", "{\"code\":\"1\",\"data\":[{\"user_id\":\"99\",\"nickname\":\"Cat\",\"sgNum\":\"S9\"}]}");
        ChatMsgDetailAty chat = openChat("g-card");
        tap(chat, R.id.rl_more);
        tap(chat, R.id.send_card_layout);
        Intent toPick = ChatScreens.started(chat, com.elrenix.elrenix.home.chat.ui.ChatSelectFriendsAty.class);
        // fromClass 3 is the value the chat passes to the picker.
        assertEquals(3, toPick.getIntExtra("fromClass", 0));
        com.elrenix.elrenix.home.chat.ui.ChatSelectFriendsAty pick = ChatScreens.open(com.elrenix.elrenix.home.chat.ui.ChatSelectFriendsAty.class, toPick);
        assertEquals("77", request(backend, "/v6/Member/selectFriend").query.get("user_id"));
        await("the friend", () -> ChatScreens.texts(pick).contains("Cat"));
        android.widget.ListView list = pick.findViewById(R.id.lv_follow);
        tap(list.getChildAt(0));
        // Tapping a friend shows a preview dialog with the card text and the chat's name Bob
        // before sending.
        android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("[好友名片]Cat", ((android.widget.TextView) preview.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("Bob", ((android.widget.TextView) preview.findViewById(R.id.tv_name)).getText().toString());
        tap(preview.findViewById(R.id.tv_submit));
        assertTrue(pick.isFinishing());
        // Submitting finishes the picker with result code 10086, the code the chat is then given
        // below.
        assertEquals(10086, shadowOf(pick).getResultCode());

        // Passing the picker's result intent to the chat sends the card, shown as a custom row
        // with the friend's nickname and sgNum.
        shadowOf(chat).receiveResult(toPick, 10086, shadowOf(pick).getResultIntent());
        await("the card row", () -> rows(chat).size() == 1);
        assertEquals(ChatDetailAdapter.ITEM_CUSTOM_MINE, rows(chat).get(0).getItemType());
        List<String> shown = ChatScreens.texts(chat);
        assertTrue(shown.contains("Cat"));
        assertTrue(shown.contains("S9"));
    }
}
