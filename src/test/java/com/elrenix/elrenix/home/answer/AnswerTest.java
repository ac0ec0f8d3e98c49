/*
 * Drives the Q&A flows through Robolectric: listing questions on the home, opening and answering
 * one, recreating the home, refusing short answers, listing my answers, reading and commenting on
 * an answer, and the reward list. A local backend answers each request path with seeded JSON and
 * records each request. `setUp` logs in as 77 and seeds the banner, question info and answer list
 * shared by most tests. Each test seeds the rest, clicks through screens with `nextStarted`
 * handing each started intent to `open`, and asserts on the form fields of the latest request from
 * `last`.
 */
package com.elrenix.elrenix.home.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Q&A home lists questions; a question's page leads to answering it; my Q&A; an answer's page. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    /**
     * Shared question, id 31, also used by other tests, which edit it with string `replace`.
     * Substrings such as `"is_author":"1"`, `"is_reward":"1"` and `"31"` must stay exactly as
     * written, or those replacements match nothing and the edited copy stays unchanged without any
     * error. `"31"` occurs only as the id.
     */
    static final String QUESTION = "{\"id\":\"31\",\"user_id\":\"5\",\"question_title\":\"Road training age\",\"question_content\":\"\","
            + "\"nickName\":\"Bob\",\"pic_url\":\"\",\"is_anonymous\":\"1\",\"is_over\":\"1\",\"is_reward\":\"1\",\"is_author\":\"1\","
            + "\"is_follow\":\"1\",\"answer_count\":\"1\",\"browse_count\":\"10\",\"comment_count\":\"2\",\"collect_count\":\"3\",\"file\":[]}";
    /**
     * One answer, id 81, to question 31, with plus-encoded content; the screens are expected to
     * show it with spaces.
     */
    static final String ANSWERS = "{\"code\":\"1\",\"msg\":\"\",\"count\":\"1\",\"data\":[{\"id\":\"81\",\"question_id\":\"31\","
            + "\"answer_content\":\"Start+at+ten+weeks\",\"nickName\":\"Carl\",\"pic_url\":\"\",\"up_count\":\"4\",\"down_count\":\"0\","
            + "\"is_over\":\"1\",\"action_type\":\"0\",\"is_anonymous\":\"1\",\"is_author\":\"2\",\"is_attention\":\"1\",\"comment_count\":\"0\"}]}";

    private Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        // The backend is started before seeding, because `seed` is called on this instance.
        backend = Backend.start();
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/v6/Question/QuestionInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":" + QUESTION + "}");
        backend.seed("/v6/QuestionAnswer/AnswerList", ANSWERS);
    }

    @After
    public void tearDown() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        backend.stop();
        Config.getInstance().setLoginState(false);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Returns the latest recorded request with exactly this path, or null when there is none.
     */
    Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void aQuestionOfTheHomeListIsOpenedAndAnswered() {
        // Empty page used for the three tabs the test does not look at.
        String empty = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[],\"num\":\"1\"}}";
        backend.seed("/v6/Question/QuestionRecommendList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[" + QUESTION + "],\"num\":\"1\"}}");
        backend.seed("/v6/Question/QuestionNewList", empty);
        backend.seed("/v6/Question/QuestionOverList", empty);
        backend.seed("/v6/Question/QuestionFollowList", empty);
        backend.seed("/v6/QuestionMember/QuestionUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        AnswerHome home = open(AnswerHome.class, new Intent());
        waitFor("the recommended question", () -> shownText(home, "Road training age") != null);
        // The followed-questions tab sends the logged-in id as a form field.
        assertEquals("77", last("/v6/Question/QuestionFollowList").form.get("user_id"));

        // Climbs to the list's direct child, so the click lands on the whole row.
        View row = shownText(home, "Road training age");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent question = nextStarted();
        assertEquals(FastAnswerInfoAty.class.getName(), question.getComponent().getClassName());
        assertEquals("31", question.getStringExtra("questionId"));

        FastAnswerInfoAty info = open(FastAnswerInfoAty.class, question);
        // The question and its answers come in two answers, in either order.
        TextView title = info.findViewById(R.id.tv_title);
        // Both conditions must hold, since either response may arrive first.
        waitFor("the question and its answer", () -> shownText(info, "Start at ten weeks") != null && "Road training age".contentEquals(title.getText()));
        // Both the question's `answer_count` and the list's `count` are 1, so either could supply
        // the number in this label.
        assertEquals("1人贡献回答", ((TextView) info.findViewById(R.id.tv_answer_number)).getText().toString());
        assertEquals("31", last("/v6/Question/QuestionInfo").form.get("question_id"));

        // On the question page, the send button starts the answer screen with the question id as
        // `id`.
        info.findViewById(R.id.tv_send).performClick();
        Intent answer = nextStarted();
        assertEquals(AnsWerAty.class.getName(), answer.getComponent().getClassName());
        assertEquals("31", answer.getStringExtra("id"));

        // Seeded before the answer screen opens; the question title shown on it comes from the
        // `QuestionInfo` response seeded in `setUp`.
        backend.seed("/v6/QuestionAnswer/AnswerAddPost", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        AnsWerAty write = open(AnsWerAty.class, answer);
        waitFor("the question above the answer", () -> "Road training age".contentEquals(((TextView) write.findViewById(R.id.tv_title)).getText()));
        ((EditText) write.findViewById(R.id.tv_content)).setText("Short tosses first");
        // The send button's repeat filter (half a second, same id as the question's send button) takes the tap.
        Screens.tap(write.findViewById(R.id.tv_send));
        waitFor("the answer sent", () -> last("/v6/QuestionAnswer/AnswerAddPost") != null);
        Backend.Request post = last("/v6/QuestionAnswer/AnswerAddPost");
        // The answer form sends the logged-in id 77, the question id 31 and the content with each
        // space encoded as %20.
        assertEquals("77", post.form.get("user_id"));
        assertEquals("31", post.form.get("question_id"));
        assertEquals("Short%20tosses%20first", post.form.get("answer_content"));
        // The success layout turns visible only after the post has been answered, so the test
        // waits for it.
        waitFor("the success layout", () -> write.findViewById(R.id.rl_bg_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theQuestionListsComeBackWhenTheSystemRecreatesTheHome() {
        String empty = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[],\"num\":\"1\"}}";
        backend.seed("/v6/Question/QuestionRecommendList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[" + QUESTION + "],\"num\":\"1\"}}");
        backend.seed("/v6/Question/QuestionNewList", empty);
        backend.seed("/v6/Question/QuestionOverList", empty);
        backend.seed("/v6/Question/QuestionFollowList", empty);
        backend.seed("/v6/QuestionMember/QuestionUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        // Kept out of `opened`, because it is destroyed by hand once its state is saved.
        ActivityController<AnswerHome> first = Robolectric.buildActivity(AnswerHome.class, new Intent()).setup();
        waitFor("the recommended question", () -> shownText(first.get(), "Road training age") != null);
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();
        // Clears the log so that the waits below match only requests made by the recreated screen;
        // otherwise the first screen's follow-list request would satisfy them.
        backend.clearRequests();
        // The system recreates the screen from its saved state.
        ActivityController<AnswerHome> again = Robolectric.buildActivity(AnswerHome.class, new Intent()).setup(saved);
        opened.add(again);
        AnswerHome home = again.get();
        waitFor("the recommended question again", () -> shownText(home, "Road training age") != null);
        waitFor("the followed questions asked again", () -> last("/v6/Question/QuestionFollowList") != null);
        assertEquals("77", last("/v6/Question/QuestionFollowList").form.get("user_id"));
    }

    @Test
    public void anAnswerShorterThanFiveCharactersIsRefused() {
        // "Yes" has 3 characters, below the minimum of 5, so the tap must show the toast and send
        // no post.
        AnsWerAty write = open(AnsWerAty.class, new Intent().putExtra("id", "31"));
        ((EditText) write.findViewById(R.id.tv_content)).setText("Yes");
        write.findViewById(R.id.tv_send).performClick();
        assertEquals("回答问题字数必须大于等于5个字", ShadowToast.getTextOfLatestToast());
        assertNull(last("/v6/QuestionAnswer/AnswerAddPost"));
    }

    /**
     * `question_user_id` 77 matches the id set in `setUp`, which makes the viewer the asker.
     * `is_attention` is "0" here.
     */
    private static final String ANSWER_INFO = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"81\",\"user_id\":\"5\",\"nickName\":\"Carl\","
            + "\"pic_url\":\"\",\"answer_content\":\"Start+at+ten+weeks\",\"answer_action\":\"0\",\"is_anonymous\":\"1\",\"is_attention\":\"0\","
            + "\"question_user_id\":\"77\",\"question_is_over\":\"1\",\"is_over\":\"1\",\"question_title\":\"Road+training+age\",\"audio_url\":\"\"}}";

    @Test
    public void myAnswersListTheQuestionsIAnswered() {
        // The entry carries both the question id 31 and the answer id 81; the row is expected to
        // open the question, not the answer.
        backend.seed("/v6/QuestionMember/UserAnswerList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"num\":\"1\",\"list\":[{\"id\":\"31\","
                + "\"answer_id\":\"81\",\"question_title\":\"Road training age\",\"nickName\":\"Ann\",\"pic_url\":\"\",\"is_anonymous\":\"1\","
                + "\"is_over\":\"1\",\"is_reward\":\"1\",\"recommended\":\"1\",\"answer_count\":\"1\",\"browse_count\":\"10\",\"comment_count\":\"0\"}]}}");
        AnswerHome home = open(AnswerHome.class, new Intent());
        home.findViewById(R.id.ll3).performClick();
        Intent mine = nextStarted();
        assertEquals(MyAnswer.class.getName(), mine.getComponent().getClassName());
        // -1 is the fallback, so it shows up only if the `pos` extra is missing.
        assertEquals(1, mine.getIntExtra("pos", -1));

        MyAnswer aty = open(MyAnswer.class, mine);
        waitFor("my answers", () -> shownText(aty, "Road training age") != null);
        assertEquals("77", last("/v6/QuestionMember/UserAnswerList").form.get("user_id"));
        View row = shownText(aty, "Road training age");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent question = nextStarted();
        assertEquals(FastAnswerInfoAty.class.getName(), question.getComponent().getClassName());
        assertEquals("31", question.getStringExtra("questionId"));
    }

    @Test
    public void theAskerReadsAnAnswerCommentsOnItAndAnEmptyCommentIsRefused() {
        // Answer info, an empty comment list and an accepting comment post, on top of the question
        // and answers seeded in `setUp`.
        backend.seed("/v6/QuestionAnswer/AnswerInfo", ANSWER_INFO);
        backend.seed("/v6/QuestionComment/CommentList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/QuestionComment/CommentAddPost", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        FastAnswerInfoAty info = open(FastAnswerInfoAty.class, new Intent().putExtra("questionId", "31"));
        waitFor("the answer", () -> shownText(info, "Start at ten weeks") != null);
        View row = shownText(info, "Start at ten weeks");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent answer = nextStarted();
        assertEquals(AnsWerInfoAty.class.getName(), answer.getComponent().getClassName());
        // The answer row opens the answer page with the answer's own id 81, not the question id.
        assertEquals("81", answer.getStringExtra("id"));

        AnsWerInfoAty aty = open(AnsWerInfoAty.class, answer);
        waitFor("the answer's page", () -> "Start at ten weeks".contentEquals(((TextView) aty.findViewById(R.id.answer_content)).getText()));
        assertEquals("Carl", ((TextView) aty.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.tv_nice).getVisibility());   // the asker may accept it
        // With `is_attention` "0", the follow button shows the unfollowed label.
        assertEquals("关注", ((TextView) aty.findViewById(R.id.tv_follow)).getText().toString());

        aty.findViewById(R.id.text_send).performClick();
        // An empty comment is refused with a toast before any request is made.
        assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());
        assertNull(last("/v6/QuestionComment/CommentAddPost"));

        ((EditText) aty.findViewById(R.id.et_send)).setText("Worked for me");
        Screens.tap(aty.findViewById(R.id.text_send)); // once the send button's repeat filter takes it
        waitFor("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("81", last("/v6/QuestionComment/CommentAddPost").form.get("answer_id"));
        // The comment is expected with spaces as '+', unlike the `answer_content` of the answer
        // post, which uses %20.
        assertEquals("Worked+for+me", last("/v6/QuestionComment/CommentAddPost").form.get("comment_content"));
    }

    @Test
    public void theRewardListShowsOpenRewardedQuestionsAndSwitchesToSolvedOnes() {
        // The question becomes rewarded (`is_reward` "2") with 50 coins, which the row shows as
        // the number directly followed by the unit label.
        backend.seed("/v6/Question/QuestionSearch", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"num\":\"1\",\"list\":["
                + QUESTION.replace("\"is_reward\":\"1\"", "\"is_reward\":\"2\",\"elrenix_currency\":\"50\"") + "]}}");
        AnswerHome home = open(AnswerHome.class, new Intent());
        home.findViewById(R.id.ll1).performClick();
        Intent reward = nextStarted();
        assertEquals(AnswerRewardAty.class.getName(), reward.getComponent().getClassName());

        AnswerRewardAty aty = open(AnswerRewardAty.class, reward);
        waitFor("the rewarded question", () -> shownText(aty, "50搜鸽币") != null);
        Backend.Request open = last("/v6/Question/QuestionSearch");
        // The first list asks for rewarded (`is_reward` "2") and open (`is_over` "1") questions.
        assertEquals("2", open.form.get("is_reward"));
        assertEquals("1", open.form.get("is_over"));

        // Clears the log so the next wait matches only the request made by the tab switch.
        backend.clearRequests();
        aty.findViewById(R.id.iv_click2).performClick();
        waitFor("the solved ones", () -> last("/v6/Question/QuestionSearch") != null);
        // The switched tab asks for `is_over` "2" and restarts at page 1.
        assertEquals("2", last("/v6/Question/QuestionSearch").form.get("is_over"));
        assertEquals("1", last("/v6/Question/QuestionSearch").form.get("page"));
    }
}
