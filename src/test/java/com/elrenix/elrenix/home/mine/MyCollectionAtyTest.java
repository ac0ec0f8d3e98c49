/*
 * Drives MyCollectionAty under Robolectric against a local Backend that replays JSON seeded per
 * path and records the requests it receives. setUp resets screen state, signs in as user 77 and
 * starts the backend. tearDown runs the activity down before stopping the backend and signing out.
 * Each test seeds its replies, builds the activity, waits for the counts, switches to one
 * collection page, then opens a row through its ListView and removes it through the long-click
 * dialog, checking the recorded request parameters. count and last read the request log, page
 * finds a fragment's view by class, and textIn searches a view tree for exact text.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.knowledge.KnowledgeArticleDetailAty;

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
import static com.elrenix.elrenix.Screens.shownView;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The collections screen, its counts, the knowledge page, opening and removing an entry. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionAtyTest {
    /**
     * Its request log is what count, last and the parameter checks read; replies must be seeded
     * before the activity is built, as both tests do.
     */
    private Backend backend;
    /**
     * Null until a test builds the activity, which is why tearDown checks it before running the
     * lifecycle down.
     */
    private ActivityController<MyCollectionAty> controller;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        // The login flag and id 77 are set before any activity starts, and the tests expect
        // user_id 77 on the count and list requests.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that fails before it builds the activity.
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        // Config is reached through getInstance, so the login flag would otherwise carry into the
        // next test.
        Config.getInstance().setLoginState(false);
    }

    /**
     * Counts recorded requests whose path matches exactly; the query is held apart in
     * Request.query, so parameters do not affect the match.
     */
    private int count(String path) {
        int n = 0;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    /**
     * Each later match overwrites the earlier one, so of three calls to a path the third is
     * returned; null when the path was never asked.
     */
    private Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    /**
     * Returns the root view of the first attached fragment of the given class, or null while none
     * is attached, which the waits treat as not ready yet.
     */
    private static View page(MyCollectionAty aty, Class<?> type) {
        for (androidx.fragment.app.Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * Depth-first search in child order for a TextView whose text equals the string; contentEquals
     * compares characters, so a styled CharSequence still matches. Null when nothing matches.
     */
    private static TextView textIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theCountsAndCollectedArticlesShowAndAnArticleOpensOrIsRemoved() throws InterruptedException {
        // One knowledge item and none elsewhere, which the screen renders as the count text the
        // first wait looks for.
        backend.seed("/v6/MemberFavorite/myFavoriteStatistic", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"community_count\":\"0\","
                + "\"knowLedge_count\":\"1\",\"shop_count\":\"0\"}}");
        // One favourite with id 101 and category 3; the plus signs in content appear as spaces on
        // screen, since the later wait looks for the spaced title.
        backend.seed("/v6/MemberFavorite/find", "{\"code\":\"1\",\"msg\":\"\",\"pages\":\"1\",\"data\":[{\"id\":\"101\",\"type\":\"1\","
                + "\"category_id\":\"3\",\"content\":\"Feeding+before+a+long+race\",\"browseCount\":\"120\",\"picUrl\":\"\","
                + "\"duration\":\"\",\"collectTime\":\"2026-03-01\"}]}");
        // setup() takes the activity through create, start and resume, so the statistic request is
        // sent here.
        controller = Robolectric.buildActivity(MyCollectionAty.class).setup();
        MyCollectionAty aty = controller.get();
        waitFor("the counts", () -> shownText(aty, "知识 1") != null);
        assertEquals("77", last("/v6/MemberFavorite/myFavoriteStatistic").query.get("user_id"));

        // The knowledge tab attaches CollectionArticleFgt; the list arrives asynchronously, so the
        // wait needs both the fragment and its row.
        aty.findViewById(R.id.rel_message).performClick();
        waitFor("the collected article", () -> page(aty, CollectionArticleFgt.class) != null && textIn(page(aty, CollectionArticleFgt.class), "Feeding before a long race") != null);
        View page = page(aty, CollectionArticleFgt.class);
        // The list request need not be the last one recorded, so every request is scanned and the
        // result ORed in, proving a find with type 1 for user 77.
        boolean articlesAsked = false;
        for (Backend.Request r : backend.requests()) {
            articlesAsked |= r.path.equals("/v6/MemberFavorite/find") && "1".equals(r.query.get("type")) && "77".equals(r.query.get("user_id"));
        }
        assertTrue(articlesAsked);

        // Climbs from the title's TextView until its parent is the ListView, so row ends as the
        // list's item view.
        View row = textIn(page, "Feeding before a long race");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // performItemClick runs the item click listener for position 0 with id 0; nextStarted
        // returns the intent it starts.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent article = nextStarted();
        assertEquals(KnowledgeArticleDetailAty.class.getName(), article.getComponent().getClassName());
        // The favourite's id and category travel as the string extras articleId and category_id.
        assertEquals("101", article.getStringExtra("articleId"));
        assertEquals("3", article.getStringExtra("category_id"));

        // The removal posts to the knowledge favourite endpoint, so its reply is seeded before the
        // long click.
        backend.seed("/v6/Know/favorite", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        com.elrenix.elrenix.Screens.pastGetMemory(); // a second on: the HTTP client answers a repeated GET within a second from its cache
        // Taken before the removal so the last wait can show the statistic was fetched again, not
        // only at start.
        int countsBefore = count("/v6/MemberFavorite/myFavoriteStatistic");
        // Calls the long-click listener directly, which opens the confirmation dialog checked
        // next.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertNotNull(shownText(aty, "是否删除此条收藏记录?"));
        shownView(aty, R.id.submit).performClick();
        waitFor("the removal", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request remove = last("/v6/Know/favorite");
        // The removal sends the favourite's id as the form field know_id together with type 1.
        assertEquals("101", remove.form.get("know_id"));
        assertEquals("1", remove.form.get("type"));
        // After the success reply the adapter holds no rows.
        assertEquals(0, list.getCount());
        // A count above countsBefore shows the statistic was requested again after the removal.
        waitFor("the counts again", () -> count("/v6/MemberFavorite/myFavoriteStatistic") > countsBefore);
    }

    @Test
    public void aCollectedGoodOpensItsPageOrIsRemoved() {
        // Only the shop count is 1, so the shop count text is the one awaited.
        backend.seed("/v6/MemberFavorite/myFavoriteStatistic", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"community_count\":\"0\","
                + "\"knowLedge_count\":\"0\",\"shop_count\":\"1\"}}");
        // This endpoint answers code as the number 200 rather than the string used elsewhere;
        // goods id 88 is what the detail intent and the removal carry.
        backend.seed("/v6/ShopGoodsFavorite/find", "{\"code\":200,\"msg\":\"\",\"count\":\"1\",\"data\":[{\"goods_id\":\"88\","
                + "\"goods_title\":\"Vitamin mix\",\"goods_is_on\":\"1\",\"goods_is_sell_out\":\"1\",\"goods_type\":\"2\","
                + "\"goods_price\":\"25.00\",\"goods_image\":\"\",\"create_time\":\"2026-03-01\"}]}");
        controller = Robolectric.buildActivity(MyCollectionAty.class).setup();
        MyCollectionAty aty = controller.get();
        waitFor("the counts", () -> shownText(aty, "商城 1") != null);
        // The shop tab attaches CollectionShopFgt, which asks /v6/ShopGoodsFavorite/find with the
        // signed-in user_id.
        aty.findViewById(R.id.rel_shop).performClick();
        waitFor("the collected good", () -> page(aty, CollectionShopFgt.class) != null
                && textIn(page(aty, CollectionShopFgt.class), "Vitamin mix") != null);
        assertEquals("77", last("/v6/ShopGoodsFavorite/find").query.get("user_id"));

        View row = textIn(page(aty, CollectionShopFgt.class), "Vitamin mix");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // The item click starts GoodsDetailsAty with the goods id as the goods_id extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent goods = nextStarted();
        assertEquals(com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty.class.getName(), goods.getComponent().getClassName());
        assertEquals("88", goods.getStringExtra("goods_id"));

        // Seeded before the long click so the confirmed removal gets a code 200 reply.
        backend.seed("/v6/ShopGoodsFavorite/del", "{\"code\":\"200\",\"msg\":\"\"}");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shownView(aty, R.id.submit).performClick();
        waitFor("the removal", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The shop removal posts goods_id 88 to its own del endpoint instead of the knowledge
        // favourite endpoint.
        assertEquals("88", last("/v6/ShopGoodsFavorite/del").form.get("goods_id"));
        assertEquals(0, list.getCount());
    }
}
