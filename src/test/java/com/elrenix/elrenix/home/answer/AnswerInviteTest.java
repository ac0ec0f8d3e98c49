/*
 * Drives the flow for inviting other users to answer a question through Robolectric, against a
 * local backend that returns canned JSON per request path and records each request. Each test
 * seeds the responses a screen needs before opening it, then clicks views, waits for the data to
 * show and checks the recorded query parameters. One screen leads to the next: `nextStarted`
 * yields the intent a click started, and that intent opens the next activity. Every screen opened
 * through `open` is registered in `opened`, and `tearDown` closes them in reverse order before
 * stopping the backend and logging out.
 */
package com.elrenix.elrenix.home.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting users to answer one's question (FollowAnswerAty and its user lists). */
@RunWith(RobolectricTestRunner.class)
public class AnswerInviteTest {
    /**
     * A new backend is started in `setUp` and stopped in `tearDown`, so seeded responses and
     * recorded requests never carry from one test to the next.
     */
    private Backend backend;
    /**
     * Controllers of the activities still to be torn down; `open` appends to it, and a controller
     * built by hand must be added here unless the test destroys it itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Starts logged in with id "77", the value the invite request is expected to send as
     * `user_id`.
     */
    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Goes from the last entry back to the first, so screens opened later are paused, stopped
        // and destroyed before the screens that opened them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        backend.stop();
        Config.getInstance().setLoginState(false);
    }

    /**
     * Runs the activity through Robolectric's `setup` (create, start, resume, visible), records
     * its controller for teardown and returns the live activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Scans every recorded request and overwrites `found` on each path match, so it returns the
     * latest one; for example, with two Invite requests it returns the second. It returns null
     * when no request had that path.
     */
    private Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void theAskerInvitesARecommendedUser() {
        // Reuses the shared question, id 31 and title "Road training age", with only `is_author`
        // changed from "1" to "2" before it is wrapped in the response envelope.
        backend.seed("/v6/Question/QuestionInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":"
                + AnswerTest.QUESTION.replace("\"is_author\":\"1\"", "\"is_author\":\"2\"") + "}");
        backend.seed("/v6/QuestionAnswer/AnswerList", "{\"code\":\"1\",\"msg\":\"\",\"count\":\"1\",\"data\":[]}");
        FastAnswerInfoAty info = open(FastAnswerInfoAty.class, new Intent().putExtra("questionId", "31"));
        // The title arrives from the backend after the screen opens, so the test waits for it
        // before tapping the invitation control.
        waitFor("the question", () -> "Road training age".contentEquals(((TextView) info.findViewById(R.id.tv_title)).getText()));
        info.findViewById(R.id.tv_invitation).performClick();
        Intent invite = nextStarted();
        assertEquals(FollowAnswerAty.class.getName(), invite.getComponent().getClassName());
        assertEquals("31", invite.getStringExtra("id"));
        assertEquals("Road training age", invite.getStringExtra("share_title"));

        // Seeded after the invite intent is captured but before the invite screen opens, because
        // that screen requests its lists while it is being set up. The single recommended user (id
        // 5) has `is_invite` "1".
        backend.seed("/v6/QuestionMember/InviteUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"user_id\":\"5\","
                + "\"nickname\":\"Dora\",\"sg_num\":\"S5\",\"pic_url\":\"\",\"is_super\":\"2\",\"is_follow\":\"1\",\"is_invite\":\"1\"}]}");
        backend.seed("/v6/QuestionMember/InviteUserFollow", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/QuestionMember/Invite", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        FollowAnswerAty aty = open(FollowAnswerAty.class, invite);
        waitFor("the recommended user", () -> shownText(aty, "Dora") != null);
        // The recommend request carries the question id from the intent's `id` extra in its query
        // string, not in a form body.
        assertEquals("31", last("/v6/QuestionMember/InviteUserRecommend").query.get("question_id"));

        // Climbs from the name's text view up to the list's direct child, so that `tv_send` is
        // looked up inside this user's row and not in another row.
        View row = shownText(aty, "Dora");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        TextView send = row.findViewById(R.id.tv_send);
        assertEquals("邀请", send.getText().toString());
        send.performClick();
        // The label changes only after the click has been handled, so the test waits for it before
        // reading the Invite request.
        waitFor("the invitation", () -> "已邀请".contentEquals(send.getText()));
        // The Invite query joins the logged-in id 77, the question id 31 and the invited row's
        // `user_id` 5.
        Backend.Request sent = last("/v6/QuestionMember/Invite");
        assertEquals("77", sent.query.get("user_id"));
        assertEquals("31", sent.query.get("question_id"));
        assertEquals("5", sent.query.get("invite_id"));
    }

    @Test
    public void anInvitedUserStaysInvitedWhenTheListScrollsBackToThem() {
        // Builds 30 users with ids 5 to 34. The first is named "Dora" and the others "User i", and
        // each entry except the first is preceded by a comma so the array is valid JSON.
        StringBuilder users = new StringBuilder();
        for (int i = 5; i < 35; i++) {
            users.append(i == 5 ? "" : ",").append("{\"user_id\":\"").append(i).append("\",\"nickname\":\"")
                    .append(i == 5 ? "Dora" : "User " + i).append("\",\"sg_num\":\"S").append(i)
                    .append("\",\"pic_url\":\"\",\"is_super\":\"2\",\"is_follow\":\"1\",\"is_invite\":\"1\"}");
        }
        backend.seed("/v6/QuestionMember/InviteUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + users + "]}");
        backend.seed("/v6/QuestionMember/InviteUserFollow", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/QuestionMember/Invite", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        FollowAnswerAty aty = open(FollowAnswerAty.class, new Intent().putExtra("id", "31"));
        waitFor("the recommended users", () -> shownText(aty, "Dora") != null);
        View row = shownText(aty, "Dora");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // After the climb, the row's parent is the RecyclerView itself, which is kept for
        // scrolling.
        RecyclerView list = (RecyclerView) row.getParent();
        TextView send = row.findViewById(R.id.tv_send);
        send.performClick();
        waitFor("the invitation", () -> "已邀请".contentEquals(send.getText()));

        // The row scrolls off the screen and back, and is bound again.
        list.scrollToPosition(29);
        // Position 29 is the 30th entry, id 34 ("User 34"). Waiting until the first user is no
        // longer shown ensures its row was detached, so returning to position 0 binds it again.
        waitFor("the end of the list", () -> shownText(aty, "User 34") != null && shownText(aty, "Dora") == null);
        list.scrollToPosition(0);
        waitFor("the first user again", () -> shownText(aty, "Dora") != null);
        View again = shownText(aty, "Dora");
        while (!(again.getParent() instanceof RecyclerView)) again = (View) again.getParent();
        // A row that is bound again must still carry the invited label, so the invite state has to
        // survive rebinding and not live only in the old view.
        assertEquals("已邀请", ((TextView) again.findViewById(R.id.tv_send)).getText().toString());
    }

    @Test
    public void theListsAndTheShareComeBackWhenTheSystemRecreatesTheScreen() {
        backend.seed("/v6/QuestionMember/InviteUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"user_id\":\"5\","
                + "\"nickname\":\"Dora\",\"sg_num\":\"S5\",\"pic_url\":\"\",\"is_super\":\"2\",\"is_follow\":\"1\",\"is_invite\":\"1\"}]}");
        backend.seed("/v6/QuestionMember/InviteUserFollow", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        Intent intent = new Intent().putExtra("id", "31").putExtra("share_title", "Road training age");
        // Not added to `opened`, because this controller is destroyed by hand right after its
        // state is saved.
        ActivityController<FollowAnswerAty> first = Robolectric.buildActivity(FollowAnswerAty.class, intent).setup();
        waitFor("the recommended user", () -> shownText(first.get(), "Dora") != null);
        Bundle saved = new Bundle();
        // The state is saved before teardown, and the same intent is reused together with that
        // bundle to build the second instance.
        first.saveInstanceState(saved).pause().stop().destroy();
        // The system recreates the screen from its saved state.
        ActivityController<FollowAnswerAty> again = Robolectric.buildActivity(FollowAnswerAty.class, intent).setup(saved);
        opened.add(again);
        FollowAnswerAty aty = again.get();
        waitFor("the recommended user again", () -> shownText(aty, "Dora") != null);
        // The friends tab's header still shares the question.
        ((View) shownText(aty, "微信").getParent()).findViewById(R.id.iv_weixin).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theAskerSearchesAUserToInviteAndAnInvitedOneIsMarked() {
        // Both invite lists are empty, because this test works only through the search screen.
        backend.seed("/v6/QuestionMember/InviteUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/v6/QuestionMember/InviteUserFollow", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        FollowAnswerAty invite = open(FollowAnswerAty.class, new Intent().putExtra("id", "31"));
        // The search field acts as a button that starts the user search screen, passing the
        // question id along.
        invite.findViewById(R.id.et_search).performClick();
        Intent search = nextStarted();
        assertEquals(AnsWerSearcyUserAty.class.getName(), search.getComponent().getClassName());
        assertEquals("31", search.getStringExtra("id"));

        // The found user has `is_invite` "2", whereas the recommended users above, with "1",
        // started with the invite label.
        backend.seed("/v6/QuestionMember/UserSearchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"user_id\":\"6\",\"nickname\":\"Eva Lin\",\"sg_num\":\"S6\",\"pic_url\":\"\",\"is_super\":\"2\",\"is_invite\":\"2\"}]}}");
        AnsWerSearcyUserAty aty = open(AnsWerSearcyUserAty.class, search);
        EditText box = aty.findViewById(R.id.et_search);
        box.setText("Eva");
        // Fires the editor's search action as the keyboard's search key would, which is what
        // starts the request.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the user found", () -> shownText(aty, "Eva Lin") != null);
        Backend.Request sent = last("/v6/QuestionMember/UserSearchList");
        assertEquals("Eva", sent.query.get("keyword"));
        assertEquals("31", sent.query.get("question_id"));
        View row = shownText(aty, "Eva Lin");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The row shows the invited label as soon as it is bound, with no click.
        assertEquals("已邀请", ((TextView) row.findViewById(R.id.tv_send)).getText().toString());
    }
}
