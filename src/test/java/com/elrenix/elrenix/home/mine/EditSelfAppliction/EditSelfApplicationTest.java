/*
 * Robolectric tests of the home-entry editor and its search screen, against a backend seeded in
 * setUp. The seeded HomeNav index lists Results, Weather and Training under Racing, allows at most
 * two entries, and has Results already chosen by the member. The first test turns on editing and
 * adds Weather, which fills the limit. It checks that Training is then refused and that saving
 * posts both ids in order. The second searches "Res" and pulls up the results, expecting page 2
 * with the same keyword. item and frame find the grid cells by their text and let the main looper
 * lay out changes between taps.
 */
package com.elrenix.elrenix.home.mine.EditSelfAppliction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/** A member adds an entry to the home's own applications and saves the list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class EditSelfApplicationTest {
    /**
     * One nav entry's JSON in which only the id and name vary; the class name is empty, and login
     * is required.
     */
    private static String entry(String id, String name) {
        return "{\"nav_id\":\"" + id + "\",\"name\":\"" + name + "\",\"image\":\"\",\"type\":\"1\",\"is_hot\":\"0\",\"is_login\":\"1\","
                + "\"android_class_name\":\"\",\"android_param\":{}}";
    }

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("7");
        // max_num 2 with Results already in user_list means one more addition reaches the limit.
        backend.seed("/v6/HomeNav/index", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"max_num\":2,\"nav_list\":[{\"name\":\"Racing\",\"list\":["
                + entry("3", "Results") + "," + entry("5", "Weather") + "," + entry("6", "Training") + "]}],\"user_list\":[" + entry("3", "Results") + "]}}");
        backend.seed("/v6/HomeNav/add", "{\"code\":\"1\",\"msg\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anAddedEntryIsSavedWithTheOthersAndNoMoreThanTheMostAreTaken() {
        EditSelfApplicationAty screen = Robolectric.buildActivity(EditSelfApplicationAty.class).setup().get();
        View categories = screen.findViewById(R.id.ly_navi_lst);
        waitFor("the entries", () -> item(categories, "Weather") != null);
        // The index is asked for the logged-in user, "7".
        assertEquals("7", backend.requests().stream().filter(r -> r.path.equals("/v6/HomeNav/index")).findFirst().get().query.get("user_id"));

        screen.findViewById(R.id.tv_edit_application).performClick();
        // Lets the grids lay out the add buttons that edit mode shows before one is tapped.
        frame();
        item(categories, "Weather").findViewById(R.id.add).performClick();
        frame();
        // Two of at most two: a third is refused.
        item(categories, "Training").findViewById(R.id.add).performClick();
        assertEquals("最多可以选2个", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_right).performClick();
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request save = backend.requests().stream().filter(r -> r.path.equals("/v6/HomeNav/add")).findFirst().get();
        // The saved ids are comma-joined, with the already chosen Results (3) first and the added
        // Weather (5) after it.
        assertEquals("3,5", save.form.get("nav_id"));
        assertEquals("7", save.form.get("user_id"));
        // After the save, the edit button is shown again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_edit_application).getVisibility());
    }

    @Test
    public void pullingUpTheSearchResultsAsksForTheNextPage() {
        backend.seed("/v6/HomeNav/HomeNavKeywordList", "{\"code\":200,\"data\":[{\"name\":\"Results\"}]}");
        backend.seed("/v6/HomeNav/getHomeNavList", "{\"code\":200,\"msg\":\"\",\"data\":[" + entry("3", "Results") + "]}");
        SearchEditSelfApplicationAty screen = Robolectric.buildActivity(SearchEditSelfApplicationAty.class).setup().get();
        android.widget.EditText search = screen.findViewById(R.id.et_search);
        search.setText("Res");
        // The search action sends the keyword and fills the result grid with the one seeded entry.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> ((android.widget.GridView) screen.findViewById(R.id.gv_result)).getCount() == 1);

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> backend.requests().stream().anyMatch(r -> r.path.equals("/v6/HomeNav/getHomeNavList")
                && "Res".equals(r.query.get("keyword")) && "2".equals(r.query.get("page"))));
    }

    /** The next frame: the lists lay out their changed rows. */
    private static void frame() {
        // Moves the main looper's clock on 100 ms and runs whatever has come due.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The grid cell showing this name. */
    private static View item(View root, String name) {
        // The text must match exactly; on a match, the search climbs to the first ancestor holding
        // an add button, which is the grid cell.
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) {
            View cell = root;
            while (cell.findViewById(R.id.add) == null) cell = (View) cell.getParent();
            return cell;
        }
        // Searches children depth-first and returns the first match in child order, or null when
        // no view shows the name.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
