/*
 * Drives the friend screens (adding by recommendation, the friends list, removing members,
 * inviting, and the address book) against a fake backend and the in-process IM manager. Tests open
 * an activity with ChatScreens.open, find a list row by its name with row, tap it, and then check
 * the recorded backend requests, toasts, started intents and IM group members. The user is 77
 * ("Ann"). FRIENDS supplies Bob (88) and Cat (99), whose picks decide between a single chat, a
 * group chat and an invitation.
 */
package com.elrenix.elrenix.home.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.ui.AddFriendActivity;
import com.elrenix.elrenix.home.chat.ui.ChatMsgDetailAty;
import com.elrenix.elrenix.home.chat.ui.FriendsAty;
import com.elrenix.elrenix.home.chat.ui.FriendsDelActivity;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

import static com.elrenix.elrenix.home.chat.ChatScreens.await;
import static com.elrenix.elrenix.home.chat.ChatScreens.request;
import static com.elrenix.elrenix.home.chat.ChatScreens.started;
import static com.elrenix.elrenix.home.chat.ChatScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends added, listed (a chat started with one) and removed from a chat. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class FriendsTest {
    /**
     * Bob (88) and Cat (99), in that order; the group name test relies on the order the friends
     * are picked, not on this order.
     */
    static final String FRIENDS = "{\"code\":\"1\",\"data\":[{\"user_id\":\"88\",\"nickname\":\"Bob\",\"pic_url\":\"\"},"
            + "{\"user_id\":\"99\",\"nickname\":\"Cat\",\"pic_url\":\"\"}]}";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setId("77");
        // The user's own name is appended to new group names ("Bob、Cat、Ann") and returned when
        // members are removed.
        Config.getInstance().setName("Ann");
        TIMManager.getInstance().login("77", "sig-77", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The row of a list showing this text, once the list has laid it out. */
    static View row(Activity screen, ViewGroupFinder list, String text) {
        // First waits until the text shows anywhere on screen; ChatScreens.texts also lays the
        // window out at 1080×1920, so the list has children to scan.
        await("a row " + text, () -> ChatScreens.texts(screen).contains(text));
        android.view.ViewGroup group = list.get();
        // Only direct children of the list are scanned. A row matches if either name view,
        // `tv_userName` or `tv_username`, holds exactly the text, since the screens use both ids.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.findViewById(R.id.tv_userName) != null
                    && text.equals(((android.widget.TextView) child.findViewById(R.id.tv_userName)).getText().toString())) return child;
            if (child.findViewById(R.id.tv_username) != null
                    && text.equals(((android.widget.TextView) child.findViewById(R.id.tv_username)).getText().toString())) return child;
        }
        // The text showed somewhere, but not as a row name in this list.
        throw new AssertionError("no row " + text);
    }

    /**
     * Unlike ChatScreens.collect, this keeps hidden views, and it is used on a dialog's own
     * window, which ChatScreens.texts doesn't cover.
     */
    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Looks the list up lazily, only after row's await has seen the text.
     */
    interface ViewGroupFinder {
        android.view.ViewGroup get();
    }

    @Test
    public void aFriendIsFollowedListedChattedWithAndRemovedFromTheChat() {
        // Adding: the recommended user is followed.
        backend.seed("/v6/Member/findUserByRecommend", "{\"code\":200,\"data\":[{\"user_id\":\"88\",\"nickname\":\"Bob\",\"is_follow\":1}]}");
        // `is_follow` 1 marks Bob as not followed, so his button follows; after the follow the
        // screen shows the unfollow label.
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        AddFriendActivity add = ChatScreens.open(AddFriendActivity.class, new Intent());
        assertEquals("77", request(backend, "/v6/Member/findUserByRecommend").query.get("user_id"));
        View bob = row(add, () -> add.findViewById(R.id.rv_content), "Bob");
        tap(bob.findViewById(R.id.tv_click));
        Backend.Request follow = request(backend, "/v6/Member/addFollow");
        assertEquals("77", follow.form.get("user_id"));
        assertEquals("88", follow.form.get("member_id"));
        await("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ChatScreens.texts(add).contains("取消关注"));

        // Listing: the friends show; Bob picked starts a new single chat, kept on the server.
        backend.seed("/v6/Member/selectFriend", FRIENDS);
        // An empty `groupId` means no single chat exists yet, so FriendsAty creates an IM group
        // and saves it with `addSingleChatGroup`.
        backend.seed("/v6/Member/checkUserSingleChat", "{\"code\":\"1\",\"groupId\":\"\"}");
        backend.seed("/v6/Member/addSingleChatGroup", "{\"code\":\"1\"}");
        FriendsAty friends = ChatScreens.open(FriendsAty.class, new Intent());
        assertEquals("77", request(backend, "/v6/Member/selectFriend").query.get("user_id"));
        // Tapping a row's layout picks that friend; Cat stays listed but unpicked.
        tap(row(friends, () -> friends.findViewById(R.id.lv_follow), "Bob").findViewById(R.id.ll_layout));
        assertTrue(ChatScreens.texts(friends).contains("Cat"));
        tap(friends, R.id.tv_right);
        Backend.Request check = request(backend, "/v6/Member/checkUserSingleChat");
        assertEquals("77", check.form.get("initiator_id"));
        assertEquals("88", check.form.get("recipient_id"));
        Backend.Request save = request(backend, "/v6/Member/addSingleChatGroup");
        assertEquals("77", save.form.get("initiator_id"));
        assertEquals("88", save.form.get("recipient_id"));
        assertEquals("1", save.form.get("group_type"));
        String groupId = save.form.get("group_id");
        // The id saved on the server is the IM group's own id, which starts with "@TGS#".
        assertTrue(groupId.startsWith("@TGS#"));
        await("the chat", friends::isFinishing);
        Intent chat = started(friends, ChatMsgDetailAty.class);
        TIMConversationBean bean = (TIMConversationBean) chat.getSerializableExtra("group");
        assertEquals(groupId, bean.getGroup_id());
        assertEquals("Bob", bean.getGroup_name());
        // A single chat has `is_Group` 1, and `is_NewGroup` "1" because the group was just made.
        assertEquals(1, chat.getIntExtra("is_Group", 0));
        assertEquals("1", chat.getStringExtra("is_NewGroup"));

        // Removing: from the chat's members Bob is taken out of the IM group.
        backend.seed("/v6/Member/usersInfo", "{\"code\":\"1\",\"data\":[{\"user_id\":\"88\",\"nickname\":\"Bob\",\"pic_url\":\"\"}]}");
        // The chat's members, the user included; the flag is false for both.
        ArrayList<ImConfig.GroupUserData> members = new ArrayList<>();
        members.add(new ImConfig.GroupUserData("77", "", "Ann", false));
        members.add(new ImConfig.GroupUserData("88", "", "Bob", false));
        Intent toDel = new Intent().putExtra("AddFriends_Select", members).putExtra("group_id", groupId);
        FriendsDelActivity del = ChatScreens.open(FriendsDelActivity.class, toDel);
        // Only the members other than the user are looked up, so the array holds just "88".
        assertEquals("[\"88\"]", request(backend, "/v6/Member/usersInfo").form.get("user_id"));
        tap(row(del, () -> del.findViewById(R.id.rv_content), "Bob").findViewById(R.id.ll_layout));
        tap(del, R.id.tv_right);
        await("the removal", del::isFinishing);
        assertEquals("删除群成员成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, shadowOf(del).getResultCode());
        // The name returned for the chat is built from the remaining members, here only Ann.
        assertEquals("Ann", shadowOf(del).getResultIntent().getStringExtra("hasData_GroupName"));
        final V2TIMGroupMemberInfoResult[] left = {null};
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                left[0] = result;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("the members", () -> left[0] != null);
        // The IM group now holds only the user: removing Bob acts on the IM server's group, not
        // just on the screen.
        assertEquals(1, left[0].getMemberInfoList().size());
        assertEquals("77", left[0].getMemberInfoList().get(0).getUserID());
    }

    /**
     * Waits for the friend's row and returns its layout, which is the part a tap picks.
     */
    private static View friend(FriendsAty friends, String name) {
        return row(friends, () -> friends.findViewById(R.id.lv_follow), name).findViewById(R.id.ll_layout);
    }

    @Test
    public void nothingPickedIsRefusedAndAnExistingSingleChatIsOpenedAsItIs() {
        backend.seed("/v6/Member/selectFriend", FRIENDS);
        backend.seed("/v6/Member/checkUserSingleChat", "{\"code\":\"1\",\"groupId\":\"g-9\"}");
        FriendsAty friends = ChatScreens.open(FriendsAty.class, new Intent());
        // Only waits for the list to load; nothing is picked yet.
        friend(friends, "Bob");
        tap(friends, R.id.tv_right);
        assertEquals("请先选择至少一个好友", ShadowToast.getTextOfLatestToast());
        // With no friend picked, the screen shows a toast and sends no request.
        assertEquals(null, ChatScreens.last(backend, "/v6/Member/checkUserSingleChat"));

        tap(friend(friends, "Bob"));
        tap(friends, R.id.tv_right);
        assertEquals("88", request(backend, "/v6/Member/checkUserSingleChat").form.get("recipient_id"));
        await("the chat", friends::isFinishing);
        Intent chat = started(friends, ChatMsgDetailAty.class);
        // A non-empty `groupId` ("g-9") is opened as it is: no new group, no `is_NewGroup` and no
        // `addSingleChatGroup`.
        assertEquals("g-9", ((TIMConversationBean) chat.getSerializableExtra("group")).getGroup_id());
        assertEquals("Bob", ((TIMConversationBean) chat.getSerializableExtra("group")).getGroup_name());
        assertFalse(chat.hasExtra("is_NewGroup"));
        assertEquals(null, ChatScreens.last(backend, "/v6/Member/addSingleChatGroup"));
    }

    @Test
    public void twoFriendsMakeAGroupChatNamedAfterEveryone() {
        backend.seed("/v6/Member/selectFriend", FRIENDS);
        backend.seed("/v6/Member/addSingleChatGroup", "{\"code\":\"1\"}");
        FriendsAty friends = ChatScreens.open(FriendsAty.class, new Intent());
        tap(friend(friends, "Bob"));
        tap(friend(friends, "Cat"));
        tap(friends, R.id.tv_right);
        Backend.Request save = request(backend, "/v6/Member/addSingleChatGroup");
        // Two picks make a group chat: `group_type` "2" with an empty `recipient_id`, and the
        // single-chat check is skipped.
        assertEquals("2", save.form.get("group_type"));
        assertEquals("", save.form.get("recipient_id"));
        await("the chat", friends::isFinishing);
        Intent chat = started(friends, ChatMsgDetailAty.class);
        // The name joins the picked friends in the order they were tapped, then the user's own
        // name, with "、".
        assertEquals("Bob、Cat、Ann", ((TIMConversationBean) chat.getSerializableExtra("group")).getGroup_name());
        assertEquals(2, chat.getIntExtra("is_Group", 0));
        assertEquals("1", chat.getStringExtra("is_NewGroup"));
        assertEquals(null, ChatScreens.last(backend, "/v6/Member/checkUserSingleChat"));
    }

    @Test
    public void theServersRefusalsAreShown() {
        backend.seed("/v6/Member/selectFriend", FRIENDS);
        // A `code` other than "1" is a refusal: the screen shows a toast and stays open.
        backend.seed("/v6/Member/checkUserSingleChat", "{\"code\":\"0\",\"msg\":\"busy\"}");
        FriendsAty friends = ChatScreens.open(FriendsAty.class, new Intent());
        tap(friend(friends, "Bob"));
        tap(friends, R.id.tv_right);
        request(backend, "/v6/Member/checkUserSingleChat");
        await("the refusal", () -> "发起聊天失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(friends.isFinishing());

        // The new chat's id not kept by the server: the user is told to create it again.
        backend.seed("/v6/Member/addSingleChatGroup", "{\"code\":\"0\",\"msg\":\"busy\"}");
        // Cat is picked next and the button pressed again, which this time reaches the server
        // through `addSingleChatGroup`.
        tap(friend(friends, "Cat"));
        tap(friends, R.id.tv_right);
        request(backend, "/v6/Member/addSingleChatGroup");
        // The failure is reported in a dialog, so its text is read from the dialog's own window;
        // waiting stops only once that dialog is showing with the message.
        await("the dialog", () -> {
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (shown == null || !shown.isShowing()) return false;
            java.util.List<String> texts = new ArrayList<>();
            collect(shown.getWindow().getDecorView(), texts);
            return texts.contains("聊天室创建失败,请重新创建");
        });
        assertFalse(friends.isFinishing());
    }

    @Test
    public void invitingToAChatSendsOnlyTheFriendsFoundByTheSearchWhoAreNotMembersYet() {
        backend.seed("/v6/Member/selectFriend", FRIENDS);
        ArrayList<ImConfig.GroupUserData> members = new ArrayList<>();
        // Bob is passed as a current member, with the flag set to true.
        members.add(new ImConfig.GroupUserData("88", "", "Bob", true));
        final String[] group = {null};
        // An empty group made while logged in as 77, so the user is its only member before the
        // invitation.
        V2TIMManager.getGroupManager().createGroup(new com.tencent.imsdk.v2.V2TIMGroupInfo(), new ArrayList<>(), new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                group[0] = id;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("the group", () -> group[0] != null);
        Intent intent = new Intent().putExtra("group_id", group[0]).putExtra("AddFriends_Select", members)
                .putExtra("AddFriends_Type", 2).putExtra("is_Group", 2);
        FriendsAty friends = ChatScreens.open(FriendsAty.class, intent);
        // The first call waits for Cat's row to load; the second returns the row again and taps
        // it.
        friend(friends, "Cat");
        tap(friend(friends, "Cat"));
        ((android.widget.EditText) friends.findViewById(R.id.et_userName)).setText("Ca");
        // After typing "Ca" into the search box, Bob's row is no longer shown.
        assertFalse(ChatScreens.texts(friends).contains("Bob"));
        tap(friends, R.id.tv_right);
        await("the invitation", friends::isFinishing);
        assertEquals("添加成员成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, shadowOf(friends).getResultCode());
        final V2TIMGroupMemberInfoResult[] now = {null};
        V2TIMManager.getGroupManager().getGroupMemberList(group[0], 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                now[0] = result;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("the members", () -> now[0] != null);
        // The user plus Cat (99): Bob, passed as a member already, was not invited again.
        assertEquals(2, now[0].getMemberInfoList().size());
        assertEquals("99", now[0].getMemberInfoList().get(1).getUserID());
    }

    @Test
    public void aFollowedRecommendationIsUnfollowed() {
        // `is_follow` 2 marks Bob as followed already, so his button shows the unfollow label.
        backend.seed("/v6/Member/findUserByRecommend", "{\"code\":200,\"data\":[{\"user_id\":\"88\",\"nickname\":\"Bob\",\"is_follow\":2}]}");
        backend.seed("/v6/Member/delFollow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        AddFriendActivity add = ChatScreens.open(AddFriendActivity.class, new Intent());
        View bob = row(add, () -> add.findViewById(R.id.rv_content), "Bob");
        assertTrue(ChatScreens.texts(add).contains("取消关注"));
        tap(bob.findViewById(R.id.tv_click));
        Backend.Request unfollow = request(backend, "/v6/Member/delFollow");
        // Unfollowing goes as a GET with its ids in the query, while following posts them as a
        // form.
        assertEquals("GET", unfollow.method);
        assertEquals("77", unfollow.query.get("user_id"));
        assertEquals("88", unfollow.query.get("member_id"));
        await("the unfollow", () -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // After the unfollow the label goes back to the follow one.
        assertTrue(ChatScreens.texts(add).contains("关注"));
    }

    @Test
    public void theAddressBookListsTheChatsByLetterAndOpensTheOnePicked() {
        // The server lists Zed before Bob; the screen must reorder them.
        backend.seed("/v6/Member/userAddressList", "{\"code\":\"1\",\"data\":[{\"group_id\":\"g-z\",\"nickname\":\"Zed\"},"
                + "{\"group_id\":\"g-b\",\"nickname\":\"Bob\"}]}");
        com.elrenix.elrenix.home.chat.ui.ChatAddressBooksAty book = ChatScreens.open(com.elrenix.elrenix.home.chat.ui.ChatAddressBooksAty.class, new Intent());
        assertEquals("77", request(backend, "/v6/Member/userAddressList").form.get("user_id"));
        View bob = row(book, () -> book.findViewById(R.id.lv_follow), "Bob");
        java.util.List<String> shown = ChatScreens.texts(book);
        // The screen sorts the chats by letter, so Bob is shown above Zed.
        assertTrue(shown.indexOf("Bob") < shown.indexOf("Zed"));
        tap(bob);
        Intent chat = started(book, ChatMsgDetailAty.class);
        assertEquals("g-b", ((TIMConversationBean) chat.getSerializableExtra("group")).getGroup_id());
        assertEquals("Bob", ((TIMConversationBean) chat.getSerializableExtra("group")).getGroup_name());
        // The address book opens the picked chat and closes itself.
        assertTrue(book.isFinishing());
    }
}
