/*
 * Opens the search activity against a seeded Backend and checks that the typed word reaches the
 * goods or member search. It also checks how the member result list and the loading dialog react
 * to refused and failing answers. Requests are answered off the main thread, so awaitPath and
 * waitFor alternate between running the main looper and real sleeps until the request or state
 * shows. The member tests set a login through Config before building the activity, which then
 * starts on the users page (item 0).
 */
package com.elrenix.elrenix.home.seek;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.seek.activity.SeekForFirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen sends the typed word to the page that shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SeekForFirstActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aLoggedOutSearchOpensOnGoodsAndSearchesTheTypedWord() {
        backend.seed("/v6/ShopGoods/findRecommend", "{\"code\":\"1\",\"data\":[]}");
        backend.seed("/v6/ShopGoods/search", "{\"code\":\"1\",\"data\":[]}");
        SeekForFirstActivity screen = Robolectric.buildActivity(SeekForFirstActivity.class).setup().get();
        // The users page needs a login: a logged-out user starts on the goods page.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_circle)).getCurrentItem());
        // The goods page asks for its recommendations as it opens. Waiting here lets that request
        // finish before the search.
        awaitPath("/v6/ShopGoods/findRecommend");

        EditText search = screen.findViewById(R.id.tv_search);
        // The spaces around the word are trimmed before sending: "  鸽粮 " goes as "鸽粮", with page
        // 1.
        search.setText("  鸽粮 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.Request request = awaitPath("/v6/ShopGoods/search");
        // The word may travel in the form or in the query, so each assert takes the form value and
        // falls back to the query.
        assertEquals("鸽粮", request.form.get("content") != null ? request.form.get("content") : request.query.get("content"));
        assertEquals("1", request.form.get("page") != null ? request.form.get("page") : request.query.get("page"));
    }

    @Test
    public void aRefusedNameSearchEmptiesTheShownResults() {
        // With a login for id 5, the activity starts on the users page (item 0).
        com.elrenix.elrenix.base.Config.getInstance().setLoginState(true);
        com.elrenix.elrenix.base.Config.getInstance().setId("5");
        backend.seed("/v6/Member/findUserByRecommend", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/Member/search", "{\"code\":200,\"data\":[{\"user_id\":\"8\",\"nickname\":\"Ann\",\"pic_url\":\"\",\"sg_num\":\"S8\","
                + "\"seller_deposit\":\"1\",\"buyer_deposit\":\"1\",\"live_rooms_state\":\"0\",\"is_super\":\"0\",\"identify\":\"0\"}]}");
        SeekForFirstActivity screen = Robolectric.buildActivity(SeekForFirstActivity.class).setup().get();
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.vp_circle)).getCurrentItem());
        EditText search = screen.findViewById(R.id.tv_search);
        ListView results = screen.findViewById(R.id.lv_search);
        search.setText("Ann");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitPath("/v6/Member/search");
        // The request arrives before the list updates, so waitFor polls until the single row is
        // counted.
        waitFor("the result row", () -> results.getCount() == 1);

        // A later answer that is no list of users (code 1) empties the list, and the list is told:
        // the row goes and the list counts no rows.
        backend.clearRequests();
        backend.seed("/v6/Member/search", "{\"code\":1,\"msg\":\"busy\"}");
        search.setText("Bob");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitPath("/v6/Member/search");
        waitFor("the emptied list", () -> results.getCount() == 0);
        // Twenty more looper runs of 100 ms let any delayed redraw happen. The child count then
        // shows that the row is gone from the view itself, not only from the adapter's count.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, results.getChildCount());
    }

    @Test
    public void aNameSearchThatFailsTakesTheLoadingDialogDown() {
        com.elrenix.elrenix.base.Config.getInstance().setLoginState(true);
        com.elrenix.elrenix.base.Config.getInstance().setId("5");
        backend.seed("/v6/Member/findUserByRecommend", "{\"code\":200,\"data\":[]}");
        // The search answers with an HTML body in place of JSON. waitFor then checks that the
        // latest dialog, the loading one, is no longer showing.
        backend.seed("/v6/Member/search", "<html>502 Bad Gateway</html>");
        SeekForFirstActivity screen = Robolectric.buildActivity(SeekForFirstActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.tv_search);
        search.setText("Ann");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitPath("/v6/Member/search");
        waitFor("the loading dialog down", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Tries up to 100 rounds. Each round returns the first recorded request for the path, or else
     * runs the looper 100 ms and sleeps 50 ms of real time, so it gives up after about 5 seconds
     * of real time. An interrupt keeps the interrupt flag and goes on looping. If no request
     * comes, assertTrue fails and lists every request, so the null return is never reached.
     */
    private Backend.Request awaitPath(String path) {
        for (int i = 0; i < 100; i++) {
            for (Backend.Request r : backend.requests()) {
                if (r.path.equals(path)) return r;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no request to " + path + " in " + backend.requests(), false);
        return null;
    }
}
