/*
 * Opens the knowledge tab of MainActivity by tapping its label and checks its lists, its search
 * screen and its tag editor, each against a local Backend seeded per test. Screens started from
 * the tab are not run on their own: a test reads the started intents, skips ahead to the one it
 * wants and builds that activity itself with the same intent. Requests to /v6/Know/find are read
 * back through lastFind to check the query the screen sent. Login state starts and ends false, and
 * only the tag editor test signs in.
 */
package com.elrenix.elrenix.home.home_v42;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;

import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.knowledge.KnowledgeArticleDetailAty;
import com.elrenix.elrenix.home.knowledge.SearchKnowledgeAty;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The knowledge tab mounted by the React Native host, its lists, its search and its tag editor. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTabTest {
    private Backend backend;

    /**
     * Every test begins signed out with a fresh Backend; each test seeds its own responses before
     * building the activity.
     */
    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        Config.getInstance().setLoginState(false);
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Resetting login here undoes the sign-in of the tag editor test for whatever runs next.
        Config.getInstance().setLoginState(false);
    }

    @Test
    public void theTabListsTheRecommendedPostsAndOneOpensItsArticle() {
        // One chosen category, Feeding, and none left to add.
        backend.seed("/v6/Know/userCategory", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"user_category\":["
                + "{\"id\":\"5\",\"name\":\"Feeding\",\"is_person\":\"2\",\"is_page\":\"2\"}],\"user_not_category\":[]}}");
        backend.seed("/v6/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"post_id\":\"101\","
                + "\"post_title\":\"Feeding before a long race\",\"type\":\"1\",\"img\":[],\"create_time\":\"2026-03-01\","
                + "\"post_hits\":\"120\",\"post_collection\":\"8\",\"category_id\":\"3\",\"video_time\":\"\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tab label shows the tab and makes it load its categories and the recommended
        // list.
        shownText(main, "Knowledge").performClick();
        waitFor("the recommended list", () -> shownText(main, "Feeding before a long race") != null);
        assertNotNull(shownText(main, "推荐"));
        assertNotNull(shownText(main, "Feeding"));

        ((View) shownText(main, "Feeding before a long race").getParent()).performClick();
        Intent article = nextStarted();
        while (article != null && !article.getComponent().getClassName().equals(KnowledgeArticleDetailAty.class.getName())) article = nextStarted();
        assertNotNull(article);
        assertEquals("101", article.getStringExtra("articleId"));
        assertEquals("49", article.getStringExtra("category_id"));
    }

    @Test
    public void theTabsSearchFindsPostsByAHotOrTypedKeyword() {
        backend.seed("/v6/Know/userCategory", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"user_category\":[],\"user_not_category\":[]}}");
        backend.seed("/v6/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/Know/keywordList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"Moult\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownText(main, "Knowledge").performClick();
        waitFor("the tab", () -> shownText(main, "推荐") != null);
        main.findViewById(R.id.rl_search).performClick();
        Intent search = nextStarted();
        while (search != null && !search.getComponent().getClassName().equals(SearchKnowledgeAty.class.getName())) search = nextStarted();
        assertNotNull(search);

        // The started intent is not run by Robolectric, so the search screen is built from it
        // here.
        SearchKnowledgeAty aty = Robolectric.buildActivity(SearchKnowledgeAty.class, search).setup().get();
        waitFor("the hot keywords", () -> shownText(aty, "Moult") != null);
        // Reseeded before the tap, so the keyword search gets a result while the tab's earlier
        // list stayed empty.
        backend.seed("/v6/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"post_id\":\"103\","
                + "\"post_title\":\"Feeding through the moult\",\"type\":\"1\",\"img\":[],\"create_time\":\"\",\"post_hits\":\"7\","
                + "\"post_collection\":\"0\",\"category_id\":\"5\",\"video_time\":\"\"}]}}");
        shownText(aty, "Moult").performClick();
        waitFor("the posts found", () -> shownText(aty, "Feeding through the moult") != null);
        // A hot keyword tap searches with that keyword as it is shown in the list.
        assertEquals("Moult", lastFind().query.get("keyword"));

        EditText box = aty.findViewById(R.id.et_search);
        box.setText("moult feed");
        // IME_ACTION_SEARCH runs the search for the box's text, as the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls the last find request, since the seeded result is already on screen before this
        // search returns.
        waitFor("the typed search", () -> "moult feed".equals(lastFind().query.get("keyword")));
        View row = shownText(aty, "Feeding through the moult");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent article = nextStarted();
        assertEquals(KnowledgeArticleDetailAty.class.getName(), article.getComponent().getClassName());
        assertEquals("103", article.getStringExtra("articleId"));
        // Here category_id is the post's own 5.
        assertEquals("5", article.getStringExtra("category_id"));
        // Finished so the search screen does not outlive the test.
        aty.finish();
    }

    /**
     * Returns the latest /v6/Know/find request, or null when none has been sent.
     */
    private Backend.Request lastFind() {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals("/v6/Know/find")) found = r;
        return found;
    }

    @Test
    public void addingATagInTheEditorSavesItAndTheTabShowsItsPage() {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        // Feeding (5) is already chosen and Moult (6) is not, so adding Moult should make the
        // saved list 5 then 6.
        backend.seed("/v6/Know/userCategory", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"user_category\":["
                + "{\"id\":\"5\",\"name\":\"Feeding\",\"is_person\":\"2\",\"is_page\":\"2\"}],\"user_not_category\":["
                + "{\"id\":\"6\",\"name\":\"Moult\",\"is_person\":\"2\",\"is_page\":\"2\"}]}}");
        backend.seed("/v6/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/Know/usercategoryPost", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownText(main, "Knowledge").performClick();
        waitFor("the tabs", () -> shownText(main, "Feeding") != null);
        // rl_edit opens the tag editor with the selected page's id and the login state as extras.
        main.findViewById(R.id.rl_edit).performClick();
        Intent edit = nextStarted();
        while (edit != null && !edit.getComponent().getClassName().equals(KnowledgeTagEditAty.class.getName())) edit = nextStarted();
        assertNotNull(edit);
        assertEquals("49", edit.getStringExtra("select_id"));
        assertEquals(true, edit.getBooleanExtra("login_status", false));

        KnowledgeTagEditAty editor = Robolectric.buildActivity(KnowledgeTagEditAty.class, edit).setup().get();
        waitFor("the labels", () -> shownText(editor, "Moult") != null);
        // The first label switches the editor into editing so that a tap moves a tag; the second
        // ends editing before Moult is tapped again.
        shownText(editor, "编辑").performClick();
        shownText(editor, "Moult").performClick();   // moves it to the chosen tags
        shownText(editor, "完成").performClick();
        shownText(editor, "Moult").performClick();   // opens its page
        // Saving finishes the editor, so isFinishing marks the save as done.
        waitFor("the tags saved", () -> editor.isFinishing());
        Backend.Request saved = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals("/v6/Know/usercategoryPost")) saved = r;
        assertEquals("77", saved.form.get("user_id"));
        // The chosen tags are posted as indexed form fields in order, the existing Feeding first
        // and the added Moult after it.
        assertEquals("5", saved.form.get("category_list[0]"));
        assertEquals("6", saved.form.get("category_list[1]"));

        ViewPager pages = main.findViewById(R.id.viewpager);
        // Back on the tab the new tag's page is selected: index 2, after the first page and
        // Feeding.
        waitFor("the new tag's page", () -> shownText(main, "Moult") != null && pages.getCurrentItem() == 2);
    }
}
