package com.elrenix.elrenix.home.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

/** Job 41: the Q&A home lists questions; a question's page leads to answering it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    static final String QUESTION = "{\"id\":\"31\",\"user_id\":\"5\",\"question_title\":\"Road training age\",\"question_content\":\"\","
            + "\"nickName\":\"Bob\",\"pic_url\":\"\",\"is_anonymous\":\"1\",\"is_over\":\"1\",\"is_reward\":\"1\",\"is_author\":\"1\","
            + "\"is_follow\":\"1\",\"answer_count\":\"1\",\"browse_count\":\"10\",\"comment_count\":\"2\",\"collect_count\":\"3\",\"file\":[]}";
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
        backend = Backend.start();
        backend.seed("/Api/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/Api/Question/QuestionInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":" + QUESTION + "}");
        backend.seed("/Api/QuestionAnswer/AnswerList", ANSWERS);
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

    Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void aQuestionOfTheHomeListIsOpenedAndAnswered() throws InterruptedException {
        String empty = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[],\"num\":\"1\"}}";
        backend.seed("/Api/Question/QuestionRecommendList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[" + QUESTION + "],\"num\":\"1\"}}");
        backend.seed("/Api/Question/QuestionNewList", empty);
        backend.seed("/Api/Question/QuestionOverList", empty);
        backend.seed("/Api/Question/QuestionFollowList", empty);
        backend.seed("/Api/QuestionMember/QuestionUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        AnswerHome home = open(AnswerHome.class, new Intent());
        waitFor("the recommended question", () -> shownText(home, "Road training age") != null);
        assertEquals("77", last("/Api/Question/QuestionFollowList").form.get("user_id"));

        View row = shownText(home, "Road training age");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent question = nextStarted();
        assertEquals(FastAnswerInfoAty.class.getName(), question.getComponent().getClassName());
        assertEquals("31", question.getStringExtra("questionId"));

        FastAnswerInfoAty info = open(FastAnswerInfoAty.class, question);
        waitFor("the question and its answer", () -> shownText(info, "Start at ten weeks") != null);
        assertEquals("Road training age", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1人贡献回答", ((TextView) info.findViewById(R.id.tv_answer_number)).getText().toString());
        assertEquals("31", last("/Api/Question/QuestionInfo").form.get("question_id"));

        info.findViewById(R.id.tv_send).performClick();
        Intent answer = nextStarted();
        assertEquals(AnsWerAty.class.getName(), answer.getComponent().getClassName());
        assertEquals("31", answer.getStringExtra("id"));

        backend.seed("/Api/QuestionAnswer/AnswerAddPost", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        AnsWerAty write = open(AnsWerAty.class, answer);
        waitFor("the question above the answer", () -> "Road training age".contentEquals(((TextView) write.findViewById(R.id.tv_title)).getText()));
        ((EditText) write.findViewById(R.id.tv_content)).setText("Short tosses first");
        Thread.sleep(600); // the user types: the send button's repeat filter (half a second, same id as the last tap) lets the tap through
        write.findViewById(R.id.tv_send).performClick();
        waitFor("the answer sent", () -> last("/Api/QuestionAnswer/AnswerAddPost") != null);
        Backend.Request post = last("/Api/QuestionAnswer/AnswerAddPost");
        assertEquals("77", post.form.get("user_id"));
        assertEquals("31", post.form.get("question_id"));
        assertEquals("Short%20tosses%20first", post.form.get("answer_content"));
        waitFor("the success layout", () -> write.findViewById(R.id.rl_bg_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAnswerShorterThanFiveCharactersIsRefused() {
        AnsWerAty write = open(AnsWerAty.class, new Intent().putExtra("id", "31"));
        ((EditText) write.findViewById(R.id.tv_content)).setText("Yes");
        write.findViewById(R.id.tv_send).performClick();
        assertEquals("回答问题字数必须大于等于5个字", ShadowToast.getTextOfLatestToast());
        assertNull(last("/Api/QuestionAnswer/AnswerAddPost"));
    }
}
