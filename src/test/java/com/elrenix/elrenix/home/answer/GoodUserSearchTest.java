/*
 * Drives the Q&A home's recommended answerers row into the answerer search screen under
 * Robolectric. It then checks a typed keyword search, the saved search history, a repeat search
 * from that history, loading a second page and opening a found user. A local Backend serves seeded
 * JSON for each path and records every request, and the searches helper counts those requests.
 * Each activity started through open is kept, so tearDown can wind them down, newest first, before
 * the backend stops.
 */
package com.elrenix.elrenix.home.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/** The recommended answerers row of the Q&A home opens the answerer search (AnsWerSearcyGoodUserAty). */
@RunWith(RobolectricTestRunner.class)
public class GoodUserSearchTest {
    /**
     * Seeded answerer JSON. Its user_id "6" is what the final row click must pass on as userId,
     * and String.replace swaps its nickname so the search result can be told apart from the
     * recommendation.
     */
    private static final String USER = "{\"user_id\":\"6\",\"nickname\":\"Eva Lin\",\"sg_num\":\"S6\",\"pic_url\":\"\",\"is_super\":\"1\",\"is_follow\":\"1\"}";
    private Backend backend;
    /**
     * Controllers of every activity this test opens, in opening order, kept for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        // Login state and id "77" go on the Config singleton before any screen is built, so every
        // screen sees a logged-in user.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Iterating backwards destroys the search screen before the home that started it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        backend.stop();
        // Clears the login flag on the shared singleton so it cannot leak into the next test.
        Config.getInstance().setLoginState(false);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are already sent.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Counts recorded requests to the member search path whose search query equals keyword;
     * calling equals on keyword keeps a request without that query from throwing. For example,
     * after the typed search and the history click, two matching requests give 2.
     */
    private int searches(String keyword) {
        int n = 0;
        for (Backend.Request r : backend.requests()) if (r.path.equals("/v6/Member/search") && keyword.equals(r.query.get("search"))) n++;
        return n;
    }

    /** The first row of the recommended tab's list once it holds the answerers row. */
    private static View answerersRow(AnswerHome home) {
        // Scans every fragment of the home and returns null until a FollowAnswerFgt's list holds
        // exactly one adapter item and one laid-out child, which waitFor polls for.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FollowAnswerFgt) || ((FollowAnswerFgt) f).rv_circle == null) continue;
            RecyclerView list = ((FollowAnswerFgt) f).rv_circle;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1) return list.getChildAt(0);
        }
        return null;
    }

    @Test
    public void theRecommendedAnswerersAreListedAndSearchedAgainFromTheHistory() throws InterruptedException {
        backend.seed("/v6/QuestionMember/QuestionUserRecommend", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + USER + "]}");
        // The question list is seeded empty, so the only row in the recommended list is the
        // answerers row.
        backend.seed("/v6/Question/QuestionRecommendList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[],\"num\":\"1\"}}");
        AnswerHome home = open(AnswerHome.class, new Intent());
        waitFor("the answerers row", () -> answerersRow(home) != null);
        answerersRow(home).performClick();
        // The row's click starts an activity rather than switching a fragment, so the started
        // intent is checked and then opened by hand.
        Intent good = nextStarted();
        assertEquals(AnsWerSearcyGoodUserAty.class.getName(), good.getComponent().getClassName());

        // Seeded before the screen opens, so the first search it sends gets the renamed user back.
        backend.seed("/v6/Member/search", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + USER.replace("Eva Lin", "Eva Moss") + "]}");
        AnsWerSearcyGoodUserAty aty = open(AnsWerSearcyGoodUserAty.class, good);
        waitFor("the recommended answerer", () -> shownText(aty, "Eva Lin") != null);
        EditText box = aty.findViewById(R.id.et_search);
        box.setText("Eva");
        // Fires the keyboard's search action as if the key were pressed, which is what triggers
        // the request.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the answerer found", () -> shownText(aty, "Eva Moss") != null);
        // Exactly one request shows the action searched once.
        assertEquals(1, searches("Eva"));
        // History is kept in preferences as keywords each followed by a comma: one search of "Eva"
        // stores "Eva,".
        assertEquals("Eva,", PreferencesUtils.getString(aty, "answer_good_user_history", ""));

        ListView history = aty.findViewById(R.id.lv_history);
        waitFor("the history entry", () -> history.getChildCount() == 1);
        com.elrenix.elrenix.Screens.pastGetMemory(); // a second later: the HTTP client answers a repeated GET within a second from its cache
        // Clicking history position 0 searches its keyword again, which raises the count from 1 to
        // 2.
        history.performItemClick(history.getChildAt(0), 0, 0);
        waitFor("the search again", () -> searches("Eva") == 2);
        // Pulling up asks for the next page of the results.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) aty.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The load-more request is recognised by its page query "2".
        waitFor("the second page", () -> backend.requests().stream().anyMatch(r -> r.path.equals("/v6/Member/search") && "2".equals(r.query.get("page"))));

        View row = shownText(aty, "Eva Moss");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent person = nextStarted();
        // The userId extra is the seeded user_id.
        assertEquals("6", person.getStringExtra("userId"));
    }
}
