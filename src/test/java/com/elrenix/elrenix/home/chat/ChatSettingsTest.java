/*
 * Runs a chat's settings screen (ChatMsgSetAty) against a local fake backend and the in-process IM
 * manager. Each test makes a chat group, opens it in ChatMsgDetailAty, and reaches settings
 * through the chat's right-hand button. It then drives the record, clear, unfollow and quit
 * actions, checking the requests, toasts, result intents and IM state. The seeded
 * `checkEachFollow` answer decides which delete action settings offers: with `group_type` "1"
 * settings show the unfollow label, with "2" the quit label.
 */
package com.elrenix.elrenix.home.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.ui.ChatHistoryActivity;
import com.elrenix.elrenix.home.chat.ui.ChatMsgDetailAty;
import com.elrenix.elrenix.home.chat.ui.ChatMsgSetAty;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.home.chat.ChatMsgDetailAtyTest.rows;
import static com.elrenix.elrenix.home.chat.ChatMsgDetailAtyTest.textMessage;
import static com.elrenix.elrenix.home.chat.ChatScreens.await;
import static com.elrenix.elrenix.home.chat.ChatScreens.request;
import static com.elrenix.elrenix.home.chat.ChatScreens.started;
import static com.elrenix.elrenix.home.chat.ChatScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat's settings (ChatMsgSetAty): its record, clearing it, and ending the friendship. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class ChatSettingsTest {
    /**
     * Started fresh before each test and stopped after it, so seeds and recorded requests never
     * carry over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Clears app state left by earlier tests before this test's login and seeds.
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setId("77");
        // Logs in as user 77 to match the Config id, and idles the looper so the login's callbacks
        // have run before any screen opens.
        TIMManager.getInstance().login("77", "sig-77", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The default relationship answer: `group_type` "1" makes settings offer ending the
        // friendship. The quit test overrides it.
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":true,\"group_type\":\"1\"}");
        // Chats are reached from the messages tab, whose list follows what the chats change.
        Intent toHome = new Intent(MainApplication.getInstance(), com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome.class);
        ChatScreens.open(com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome.class, toHome.putExtra("helpPageIndex", "1"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** A single chat of the user with Bob, as FriendsAty makes it. */
    private static String singleChatWithBob() {
        // Builds the group the way the app does for a one-to-one chat: the name "单聊", type "Work",
        // and Bob (88) as the only invited member.
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupName("单聊");
        info.setGroupType("Work");
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        V2TIMCreateGroupMemberInfo bob = new V2TIMCreateGroupMemberInfo();
        bob.setUserID("88");
        members.add(bob);
        // A one-element array, because the anonymous callback can only write to an effectively
        // final local.
        final String[] id = {null};
        V2TIMManager.getGroupManager().createGroup(info, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                // Reached only on success; after onError the id stays null, and await fails after
                // its 20-second limit with "timed out waiting for the chat group".
                id[0] = groupId;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("the chat group", () -> id[0] != null);
        return id[0];
    }

    /**
     * Kept so the unfollow test can hand the same request intent back to the chat through
     * receiveResult.
     */
    private Intent toSettings;

    private ChatMsgSetAty settingsOf(ChatMsgDetailAty chat) {
        // The chat shows a dialog while it checks the relationship (the await's label); settings
        // are opened only after the dialog shown last has closed.
        await("the relationship check", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(chat, R.id.rl_right);
        // started consumes the chat's started intents up to and including the first ChatMsgSetAty,
        // so a later call only sees newer ones.
        toSettings = started(chat, ChatMsgSetAty.class);
        return ChatScreens.open(ChatMsgSetAty.class, toSettings);
    }

    /** Presses the confirm button of the dialog shown last. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails fast if no confirmation dialog is up, rather than tapping a submit button in a
        // closed window.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.submit));
    }

    @Test
    public void theRecordOpensAndClearingItEmptiesTheConversationAndTheChat() {
        String groupId = singleChatWithBob();
        // Two messages from Bob land in the group's conversation before the chat opens, so the
        // chat loads them as history (two rows).
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, groupId, "88", textMessage("one"));
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, groupId, "88", textMessage("two"));
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgDetailAty chat = ChatMsgDetailAtyTest.openChat(groupId);
        await("the history", () -> rows(chat).size() == 2);
        ChatMsgSetAty settings = settingsOf(chat);
        // The unfollow label is there because setUp seeded `group_type` "1".
        assertTrue(ChatScreens.texts(settings).contains("取消关注"));

        tap(settings, R.id.rl_msg_record);
        assertEquals(groupId, started(settings, ChatHistoryActivity.class).getStringExtra("talkId"));

        tap(settings, R.id.rl_msg_clear);
        confirm();
        await("the clearing", () -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Clearing empties the IM conversation as well as the chat screen that is still open
        // behind settings.
        assertEquals(null, conversation.lastMessage());
        assertEquals(0, rows(chat).size());
    }

    @Test
    public void endingTheFriendshipUnfollowsTheOtherAndClosesSettingsAndChat() {
        // Unlike quitting, ending the friendship asks for no confirmation, so the tap goes
        // straight to this request.
        backend.seed("/v6/Member/delFollow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        String groupId = singleChatWithBob();
        ChatMsgDetailAty chat = ChatMsgDetailAtyTest.openChat(groupId);
        ChatMsgSetAty settings = settingsOf(chat);
        await("the members", () -> ChatScreens.texts(settings).contains("取消关注"));
        tap(settings, R.id.rl_delete);
        Backend.Request unfollow = request(backend, "/v6/Member/delFollow");
        // The user is the one in Config, and the member is the group's other person (Bob, 88).
        assertEquals("77", unfollow.query.get("user_id"));
        assertEquals("88", unfollow.query.get("member_id"));
        await("the settings closing", settings::isFinishing);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // Settings return code 10001 with a `needFinish` extra; the chat below acts on that pair.
        assertEquals(10001, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        assertTrue(result.hasExtra("needFinish"));

        // The chat takes the result and closes too.
        shadowOf(chat).receiveResult(toSettings, 10001, result);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aGroupMemberQuitsTheGroup() {
        // `group_type` "2" makes settings treat the chat as a group, so the delete row quits
        // instead of unfollowing.
        backend.seed("/v6/Member/checkEachFollow", "{\"code\":\"1\",\"status\":true,\"group_type\":\"2\"}");
        // Bob's group, which the user was invited into.
        TIMManager.getInstance().login("88", "sig-88", null);
        shadowOf(Looper.getMainLooper()).idle();
        String groupId = singleChatWithBob();
        List<String> invited = new ArrayList<>();
        invited.add("77");
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, invited, null);
        TIMManager.getInstance().login("77", "sig-77", null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(MainApplication.getInstance(), ChatMsgDetailAty.class);
        // The chat is opened straight from a conversation bean, not through
        // ChatMsgDetailAtyTest.openChat.
        intent.putExtra("group", new TIMConversationBean(groupId, "Bob、Ann", "", "0", "Work"));
        ChatMsgDetailAty chat = ChatScreens.open(ChatMsgDetailAty.class, intent);
        ChatMsgSetAty settings = settingsOf(chat);
        assertTrue(ChatScreens.texts(settings).contains("退出群聊"));
        tap(settings, R.id.rl_delete);
        confirm();
        await("the quitting", settings::isFinishing);
        assertEquals("已退出群聊", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(settings).getResultIntent().hasExtra("needFinish"));
    }
}
