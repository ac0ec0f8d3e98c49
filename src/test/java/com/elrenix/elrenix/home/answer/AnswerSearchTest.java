/*
 * Drives question search from the Q&A home through Robolectric, against a local backend that
 * answers each request path with seeded JSON and records each request. `setUp` logs out and seeds
 * the hot terms, and one test then follows home, then search screen, then question page. The other
 * test checks that an empty search sends nothing. `open` and `tearDown` pair up through `opened`,
 * and `last` reads back the latest recorded request for a path.
 */
package com.elrenix.elrenix.home.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.quatevo.leen_frame.util.PreferencesUtils;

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

/** Searching questions from the Q&A home. */
@RunWith(RobolectricTestRunner.class)
public class AnswerSearchTest {
    /**
     * A single search hit for question 31 whose title is plus-encoded; the test expects it to
     * appear on screen with spaces.
     */
    private static final String FOUND = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"31\",\"nickName\":\"Bob\",\"pic_url\":\"\","
            + "\"question_title\":\"Weaning+squabs+early\",\"question_img\":\"\",\"is_anonymous\":\"1\",\"is_reward\":\"1\",\"is_over\":\"1\","
            + "\"recommended\":\"1\",\"answer_count\":\"2\",\"browse_count\":\"9\",\"comment_count\":\"0\"}]}}";

    private Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        // Unlike the other answer tests, search runs logged out.
        Config.getInstance().setLoginState(false);
        backend = Backend.start();
        // Two hot terms, whose names become tappable entries on the search screen.
        backend.seed("/v6/Question/QuestionRecommend", "{\"code\":\"200\",\"msg\":\"\",\"data\":[{\"name\":\"Weaning\"},{\"name\":\"Moult\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void aHotTermOrATypedOneFindsQuestionsThatOpenTheirPage() {
        AnswerHome home = open(AnswerHome.class, new Intent());
        home.findViewById(R.id.et_search).performClick();
        Intent search = nextStarted();
        assertEquals(AnsWerSearcyAty.class.getName(), search.getComponent().getClassName());

        backend.seed("/v6/Question/QuestionSearch", FOUND);
        AnsWerSearcyAty aty = open(AnsWerSearcyAty.class, search);
        waitFor("the hot terms", () -> shownText(aty, "Moult") != null);
        // Tapping a hot term searches with it as the keyword, starting at page 1, and the
        // parameters are sent as form fields.
        shownText(aty, "Weaning").performClick();
        waitFor("the questions found", () -> shownText(aty, "Weaning squabs early") != null);
        assertEquals("Weaning", last("/v6/Question/QuestionSearch").form.get("keyword"));
        assertEquals("1", last("/v6/Question/QuestionSearch").form.get("page"));

        ((EditText) aty.findViewById(R.id.et_search)).setText("squabs");
        // `tv_cancel` is the button that runs the search for the typed text; the wait ends once
        // the latest search request carries that text.
        aty.findViewById(R.id.tv_cancel).performClick();
        waitFor("the typed search", () -> "squabs".equals(last("/v6/Question/QuestionSearch").form.get("keyword")));
        // History holds only the typed term followed by a comma, so the earlier hot-term search
        // was not recorded in it.
        assertEquals("squabs,", PreferencesUtils.getString(aty, "answer_history", ""));

        View row = shownText(aty, "Weaning squabs early");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Clicking a result row starts the question page, with the result's id as `questionId`.
        row.performClick();
        Intent question = nextStarted();
        assertEquals(FastAnswerInfoAty.class.getName(), question.getComponent().getClassName());
        assertEquals("31", question.getStringExtra("questionId"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        // Opened directly with an empty intent, so the field is still empty when search is
        // pressed.
        AnsWerSearcyAty aty = open(AnsWerSearcyAty.class, new Intent());
        aty.findViewById(R.id.tv_cancel).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A null result from `last` means no search request was sent at all.
        assertNull(last("/v6/Question/QuestionSearch"));
    }
}
