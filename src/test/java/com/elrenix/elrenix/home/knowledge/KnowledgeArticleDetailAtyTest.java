/*
 * Robolectric tests drive KnowledgeArticleDetailAty against a Backend that answers each path with
 * the JSON seeded for it and records every request, then check both the screen and those recorded
 * requests. setUp seeds the article detail and a one-comment list before any activity exists, so
 * the first load finds answers. open() builds the activity with the article and category extras
 * and waits for both texts. last() then picks the newest recorded request to a path for the
 * assertions. Login state lives in the shared Config singleton, so each test sets it first and
 * tearDown clears it.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.login.LoginAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The article page a knowledge list opens: its detail and comments, collecting and commenting. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeArticleDetailAtyTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no seeded answer or recorded request
     * carries over into the next test.
     */
    private Backend backend;
    /**
     * Set only by open(); it stays null in a test that never builds the activity, which is why
     * tearDown checks for null.
     */
    private ActivityController<KnowledgeArticleDetailAty> controller;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        // The counts in this answer are what the first test reads back: know_comments "1" fills
        // the comment counter and know_fav "8" the collect counter.
        backend.seed("/v6/Know/detail", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"know_title\":\"Feeding before a long race\","
                + "\"know_views\":\"120\",\"know_cover\":\"\",\"know_comments\":\"1\",\"know_fav\":\"8\",\"is_fav\":\"2\","
                + "\"create_time\":\"2026-03-01\",\"goods_list\":[],\"recommend_list\":[]}}");
        // The one comment has comment_id "9", which the reply test expects as the target of a
        // reply made from its row.
        backend.seed("/v6/Comment/getCommentList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"comment_id\":\"9\","
                + "\"article_id\":\"101\",\"from_user\":\"5\",\"nickName\":\"Bob\",\"pic_url\":\"\",\"content\":\"Good advice\","
                + "\"add_time\":\"2026-03-02\",\"upCount\":\"2\",\"is_up\":0,\"is_author\":0,\"child_list\":[]}]}}");
    }

    @After
    public void tearDown() throws Exception {
        // The activity is closed first so that none of its pending work reaches a Backend that has
        // already stopped.
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        // Config is a process-wide singleton, so a signed-in state left over here would change the
        // next test's login checks.
        Config.getInstance().setLoginState(false);
    }

    private KnowledgeArticleDetailAty open() {
        // The first test expects "101" to come back as know_id in the detail query and as know_id
        // in the collect form, and "49" as category_id in that form.
        Intent intent = new Intent().putExtra("articleId", "101").putExtra("category_id", "49");
        // setup() runs the activity through create, start and resume, so its requests are already
        // sent when waitFor begins.
        controller = Robolectric.buildActivity(KnowledgeArticleDetailAty.class, intent).setup();
        KnowledgeArticleDetailAty aty = controller.get();
        // The detail and the comments are separate requests that may finish in either order, so
        // the wait holds until both texts are on screen.
        waitFor("the detail and comments", () -> shownText(aty, "Feeding before a long race") != null && shownText(aty, "Good advice") != null);
        return aty;
    }

    /**
     * Returns null when no request went to the path, which the signed-out test relies on to prove
     * nothing was sent.
     */
    private Backend.Request last(String path) {
        Backend.Request found = null;
        // The loop never stops early, so each later match overwrites the earlier one and the
        // newest request wins. For example, after a reply and then a comment, it returns the
        // comment.
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void aSignedInReaderSeesTheArticleCollectsItAndComments() throws InterruptedException {
        // The user id "77" is what the collect form must carry as user_id.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        KnowledgeArticleDetailAty aty = open();
        assertEquals("101", last("/v6/Know/detail").query.get("know_id"));
        assertEquals("1", ((TextView) aty.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("8", ((TextView) aty.findViewById(R.id.tv_circle_detail_collect)).getText().toString());

        // Seeded before the click so the request finds an answer; the waited-for toast is this
        // answer's msg, which ties the toast to this request.
        backend.seed("/v6/Know/favorite", "{\"code\":\"1\",\"msg\":\"Collected\",\"data\":[]}");
        aty.findViewById(R.id.ll_circle_detail_collect).performClick();
        waitFor("the collect answer", () -> "Collected".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request collect = last("/v6/Know/favorite");
        assertEquals("77", collect.form.get("user_id"));
        assertEquals("101", collect.form.get("know_id"));
        assertEquals("49", collect.form.get("category_id"));

        // The comment list is re-seeded with only the new comment, so a reload that shows "Thanks
        // a lot" can only come from the list asked for after the send.
        backend.seed("/v6/Comment/add", "{\"code\":\"1\",\"msg\":\"\",\"message\":\"\",\"data\":[]}");
        backend.seed("/v6/Comment/getCommentList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"comment_id\":\"10\","
                + "\"article_id\":\"101\",\"from_user\":\"77\",\"nickName\":\"Ann\",\"pic_url\":\"\",\"content\":\"Thanks a lot\","
                + "\"add_time\":\"2026-03-03\",\"upCount\":\"0\",\"is_up\":0,\"is_author\":0,\"child_list\":[]}]}}");
        Screens.pastGetMemory(); // the comments reload a while later
        ((EditText) aty.findViewById(R.id.et_send)).setText("Thanks a lot");
        aty.findViewById(R.id.text_send).performClick();
        // The toast awaited is a fixed text of the activity, since the seeded msg and message are
        // both empty.
        waitFor("the comment answer", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request comment = last("/v6/Comment/add");
        assertEquals("101", comment.form.get("article_id"));
        // The content is sent form-encoded, so each space becomes '+': "Thanks a lot" arrives as
        // "Thanks+a+lot".
        assertEquals("Thanks+a+lot", comment.form.get("content"));
        // A comment sent from the bottom bar carries an empty comment_id, unlike a reply, which
        // the next test shows carrying the comment's id.
        assertEquals("", comment.form.get("comment_id"));
        // The counter goes from the detail's 1 to 2 as soon as the send succeeds, before the
        // reloaded list arrives.
        assertEquals("2", ((TextView) aty.findViewById(R.id.tv_comment)).getText().toString());
        // The comments reload from page 1 and the page scrolls to them: the new comment shows.
        waitFor("the reloaded comments", () -> shownText(aty, "Thanks a lot") != null);
        // After the remaining requests are let through, the comment is checked again so that a
        // later reload cannot have dropped it.
        Screens.settle(backend, 3);
        assertNotNull(shownText(aty, "Thanks a lot"));
    }

    @Test
    public void afterAReplyInItsPopupTheBottomBarSendsItsOwnComment() {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        KnowledgeArticleDetailAty aty = open();
        backend.seed("/v6/Comment/add", "{\"code\":\"1\",\"msg\":\"\",\"message\":\"\",\"data\":[]}");
        // shownView picks the reply button on the comment row that is actually shown. The tap
        // opens the reply input whose field and send button are used next.
        Screens.tap(Screens.shownView(aty, R.id.img_message));
        ((EditText) Screens.shownView(aty, R.id.et_send)).setText("Me too");
        Screens.tap(Screens.shownView(aty, R.id.text_send));
        waitFor("the reply", () -> last("/v6/Comment/add") != null);
        // The reply carries the tapped comment's id "9" as comment_id.
        assertEquals("9", last("/v6/Comment/add").form.get("comment_id"));
        Screens.settle(backend, 3);

        ((EditText) aty.findViewById(R.id.et_send)).setText("One more thing");
        Screens.tap(aty.findViewById(R.id.text_send));
        // The wait is on the content, because until the new request arrives last() still returns
        // the reply.
        waitFor("the comment", () -> "One+more+thing".equals(last("/v6/Comment/add").form.get("content")));
        // An empty comment_id shows the reply's target was not kept for the bottom bar's own
        // comment.
        assertEquals("", last("/v6/Comment/add").form.get("comment_id"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndASignedOutCollectAsksForALogin() {
        // No login is set, so Config stays signed out, as tearDown left it.
        KnowledgeArticleDetailAty aty = open();
        // Cleared so that the requests made while opening do not count in the null checks at the
        // end.
        backend.clearRequests();
        // The field is still empty, so the send is refused with a toast and no request.
        aty.findViewById(R.id.text_send).performClick();
        assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());

        aty.findViewById(R.id.ll_circle_detail_collect).performClick();
        Intent login = nextStarted();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        // The default given is true, so this passes only when the activity set the extra to false
        // itself.
        assertEquals(false, login.getBooleanExtra("startHomeAty", true));
        assertNull(last("/v6/Comment/add"));
        assertNull(last("/v6/Know/favorite"));
    }
}
