/*
 * Drives the post screen ElreNixVideoAty2 under Robolectric against a local Backend that serves
 * seeded JSON per path and records each request. Each test relies on the detail and comment list
 * seeded in start, opens the post with the extras a feed card sends, and waits until both
 * responses are rendered. The tests then tap the comment row, the reply dialog, the like area, the
 * follow button or the player. They check the recorded requests, the shown texts, the toasts and
 * the next started activity. The signed-in state is set per test, either by CircleScreens.signIn
 * or by clearing the login flag.
 */
package com.elrenix.elrenix.home.circle;

import android.app.Dialog;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A post opened from the circle feed, its video and its comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentTest {
    /**
     * Post detail the screen renders: article_views 41 feeds the view count, article_zam 3 the
     * like count and article_comment 1 the comment count, and article_user_id 12 is the member a
     * follow sends. Width 720 and height 1280 give the player a known size, which the last test
     * blanks out.
     */
    private static final String DETAIL = "{\"code\":\"200\",\"data\":{\"article_user_id\":\"12\",\"article_user_nickname\":\"Cai\","
            + "\"article_content\":\"Home in time\",\"article_comment\":\"1\",\"article_create_time\":\"2026-03-01\","
            + "\"article_views\":\"41\",\"article_width\":\"720\",\"article_height\":\"1280\",\"article_image\":\"\","
            + "\"article_video_url\":\"https://video.service.example/501.mp4\",\"article_user_headimg\":\"\",\"article_zam\":\"3\","
            + "\"article_is_zan\":\"1\",\"article_is_favorite\":\"1\",\"article_is_follow\":\"1\"}}";
    /**
     * One comment, id 88, by user 31, whose content is percent-encoded; the screen shows it as
     * Fast bird, so the waits on that text prove the content is decoded. Its comment_id is what a
     * reply must send.
     */
    private static final String COMMENTS = "{\"code\":\"200\",\"data\":{\"list\":[{\"comment_id\":\"88\",\"article_id\":\"501\","
            + "\"from_user\":\"31\",\"nickName\":\"Dee\",\"pic_url\":\"\",\"content\":\"Fast%20bird\",\"add_time\":\"1 h\","
            + "\"upCount\":\"2\",\"is_up\":1,\"is_author\":1,\"child_list\":[]}]}}";

    private Backend backend;

    /**
     * Runs before every test: Screens.freshStart comes first, then a new Backend with the two
     * responses every openPost call waits on. A test may seed the same path again before opening
     * the post to change the answer.
     */
    @Before
    public void start() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        backend.seed("/v6/Article/detail", DETAIL);
        backend.seed("/v6/Comment/getCommentList", COMMENTS);
    }

    /**
     * Stops each test's server, so the next test's Backend.start begins its own.
     */
    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** ElreNixVideoAty2 as the feed card starts it (CircleFeedTest checks those extras). */
    private ElreNixVideoAty2 openPost() {
        // The articleId extra 501 is what the detail request carries as article_id; the size
        // extras repeat the seeded 720 by 1280.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElreNixVideoAty2.class)
                .putExtra("articleId", "501").putExtra("position", 0)
                .putExtra("url", "https://img.service.example/501.jpg").putExtra("player_width", "720")
                .putExtra("player_height", "1280").putExtra("cut_to_url", "https://img.service.example/501.jpg");
        // setup() takes the activity through create, start and resume, so its requests for the
        // detail and the comments go out here.
        ElreNixVideoAty2 post = Robolectric.buildActivity(ElreNixVideoAty2.class, intent).setup().get();
        // Both texts must show: the decoded comment proves the comment list was rendered, and the
        // nickname joined to the content proves the detail was, so later asserts do not race the
        // two responses.
        waitFor("the post and its comment", () -> shownText(post, "Fast bird") != null
                && shownText(post, "Cai：Home in time") != null);
        return post;
    }

    @Test
    public void aPostShowsItsDetailAndCommentsAndAReplyIsSentAndCounted() {
        CircleScreens.signIn();
        backend.seed("/v6/Comment/add", "{\"code\":\"200\",\"msg\":\"\"}");
        ElreNixVideoAty2 post = openPost();
        Backend.Request detail = request(backend, "/v6/Article/detail");
        // The detail is asked for with the post id from the intent and the user id 77 this test
        // expects after signing in.
        assertEquals("501", detail.query.get("article_id"));
        assertEquals("77", detail.query.get("user_id"));
        // Counts come straight from DETAIL: views 41 beside the create time, likes 3 from
        // article_zam and comments 1 from article_comment.
        assertNotNull(shownText(post, "41播放     2026-03-01"));
        assertNotNull(shownText(post, "3赞"));
        assertNotNull(shownText(post, "1评论"));

        // A tap on another user's comment replies to it.
        tap((android.view.View) shownText(post, "Fast bird").getParent());
        // The row tap opens a reply dialog, and its hint is @ followed by the comment's nickName.
        Dialog reply = ShadowDialog.getLatestDialog();
        EditText field = reply.findViewById(R.id.et_send);
        assertEquals("@Dee", field.getHint().toString());
        field.setText("Well done");
        // Clearing here leaves only what the send triggers, so the lookups below cannot match the
        // comment list fetched when the post opened.
        backend.clearRequests();
        com.elrenix.elrenix.Screens.pastGetMemory(); // the comments are asked for again after the reply
        tap(reply.findViewById(R.id.text_send));
        Backend.Request add = request(backend, "/v6/Comment/add");
        assertEquals("501", add.form.get("article_id"));
        assertEquals("88", add.form.get("comment_id"));
        assertEquals("77", add.form.get("user_id"));
        // The content is form-encoded, so the space typed in the reply comes back as a plus sign.
        assertEquals("Well+done", add.form.get("content"));
        // A successful add raises the shown count by one, from the seeded 1 to 2.
        waitFor("the count", () -> shownText(post, "2评论") != null);
        // The list is fetched again after the reply; this lookup can only find that second fetch
        // because of the earlier clearRequests.
        request(backend, "/v6/Comment/getCommentList");
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGuestIsSentToLogInToLikeOrFollow() {
        // Signed out from the start, so the reply, like and follow paths take their guest
        // branches.
        Config.getInstance().setLoginState(false);
        ElreNixVideoAty2 post = openPost();
        tap((android.view.View) shownText(post, "Fast bird").getParent());
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with the field left empty shows a toast and sends no add request.
        tap(reply.findViewById(R.id.text_send));
        assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());
        assertNull(CircleScreens.last(backend, "/v6/Comment/add"));

        tap(post, R.id.ll_upCount);
        Intent login = nextStarted();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        // The extra is read with a default of true, so reading false proves the screen set
        // startHomeAty to false.
        assertEquals(false, login.getBooleanExtra("startHomeAty", true));
        // Follow also sends a guest to LoginAty, and no addFollow request is recorded.
        tap(post, R.id.img_attention);
        assertEquals(LoginAty.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(CircleScreens.last(backend, "/v6/Member/addFollow"));
    }

    @Test
    public void aSignedInLikeSendsTheLikeAndAFollowHidesTheButton() {
        CircleScreens.signIn();
        backend.seed("/v6/Article/zan", "{\"code\":\"200\",\"msg\":\"\"}");
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        ElreNixVideoAty2 post = openPost();
        tap(post, R.id.ll_upCount);
        // article_is_zan "1": not liked yet, so the tap likes.
        assertEquals("501", request(backend, "/v6/Article/zan").form.get("article_id"));
        tap(post, R.id.img_attention);
        Backend.Request follow = request(backend, "/v6/Member/addFollow");
        // member_id is article_user_id 12 from DETAIL, the post's author.
        assertEquals("12", follow.form.get("member_id"));
        waitFor("the follow toast", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the follow button's layout width is 0, which is how a follow
        // hides it.
        assertEquals(0, post.findViewById(R.id.img_attention).getLayoutParams().width);
    }

    @Test
    public void aPostOfUnknownSizeGoesFullScreenAndBack() {
        // Both size fields are blanked, so the player gets no width or height from the detail.
        backend.seed("/v6/Article/detail", DETAIL.replace("\"article_width\":\"720\",\"article_height\":\"1280\"",
                "\"article_width\":\"\",\"article_height\":\"\""));
        ElreNixVideoAty2 post = openPost();
        com.tencent.liteav.demo.play.SuperPlayerView player = post.findViewById(R.id.nice_video_player);
        // Switches the play mode to 2 and back to 1; the asserts check that the player settles in
        // mode 1 and the comment is still shown.
        player.requestPlayMode(2);
        player.requestPlayMode(1);
        assertEquals(1, player.getPlayMode());
        assertNotNull(shownText(post, "Fast bird"));
    }
}
