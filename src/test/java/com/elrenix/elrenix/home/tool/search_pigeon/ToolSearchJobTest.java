/*
 * Exercises the pigeon search screen reached from the tools home against a seeded local backend.
 * Each test seeds JSON answers for the match-live paths, drives the screen by taps and typed text,
 * then checks both what was sent (query fields and the user-id header, read back through request)
 * and what the lists and started intents show. A search by ring leads to the ring record screen,
 * and a search by fancier leads to the fancier's results screen with its distance and year filter.
 * Login, opening, tapping, settling and the backend come from ShopTestBase. settle follows each
 * search tap so the answer is in place before the assertions.
 */
package com.elrenix.elrenix.home.tool.search_pigeon;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.SearchFootID;
import com.elrenix.elrenix.home.NewToolAty;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools' pigeon search, by foot ring and by fancier, to their result screens. */
public class ToolSearchJobTest extends ShopTestBase {
    /**
     * Common prefix of every search path the screens call; the logged-out test also uses it to
     * prove no such call was made.
     */
    private static final String LIVE = "/match_live/api/web/";
    /**
     * One ranking row, which makes the rank lists on both record screens hold two entries, with
     * the row itself at position 1.
     */
    private static final String ROWS = "{\"code\":\"200\",\"data\":{\"list\":[{\"match_name\":\"Autumn 500km\",\"ranking\":\"3\","
            + "\"organizer_sponsor_name\":\"North Club\",\"join_number\":\"1200\",\"time\":\"2026-10-01\",\"speed\":\"1320.5\","
            + "\"gap\":\"500\",\"ring_number\":\"2024-01-123456\"}]}}";

    @Test
    public void aRingFoundFromTheToolsOpensItsRecord() {
        // The id passed here comes back as the user-id header of the search call.
        logIn("31");
        backend.seed(LIVE + "search", "{\"code\":\"200\",\"data\":{\"list\":[{\"ring_number\":\"2024-01-123456\",\"master\":\"Wang Fei\","
                + "\"sex\":\"雄\",\"feather_color\":\"灰\",\"eye_sand\":\"\"}]}}");
        backend.seed(LIVE + "searchInfo", "{\"code\":\"200\",\"data\":{\"match_num\":\"4\",\"best_rank\":\"3\",\"match_gap\":\"500\"}}");
        backend.seed(LIVE + "searchResultList", ROWS);
        NewToolAty tools = open(NewToolAty.class, null);
        tap(tools.findViewById(R.id.tv_course));
        Activity search = follow(tools);
        assertTrue(search instanceof ToolSearchAty);

        ((EditText) search.findViewById(R.id.et_search)).setText("2024-01-123456");
        tap(search.findViewById(R.id.tv_search));
        settle();
        // A ring search is sent as type 1, with the typed ring as keyword and the first page as
        // page 1.
        assertEquals("1", request(LIVE + "search").query.get("type"));
        assertEquals("2024-01-123456", request(LIVE + "search").query.get("keyword"));
        assertEquals("1", request(LIVE + "search").query.get("page"));
        assertEquals("31", request(LIVE + "search").header("user-id"));
        ListView list = search.findViewById(R.id.lv_data);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row's info line is the master name behind a fixed label, so "Wang Fei" gives
        // "鸽主：Wang Fei".
        assertEquals("鸽主：Wang Fei", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());

        // A tapped row starts the ring record with the row's ring number as footId.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchPigeonAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-01-123456", next.getStringExtra("footId"));
        // The record is opened from the very intent the search started, so its extras are the ones
        // the search put in.
        Activity record = open(SearchPigeonAty.class, next);
        assertEquals("2024-01-123456", request(LIVE + "searchInfo").query.get("ring_number"));
        assertEquals("1", request(LIVE + "searchResultList").query.get("page"));
        assertTrue(texts(record).toString(), texts(record).contains("Wang Fei"));
        assertTrue(texts(record).contains("3名"));
        assertTrue(texts(record).contains("500公里"));
        // An empty eye value shows as unknown.
        assertTrue(texts(record).contains("未知"));
        ListView ranks = record.findViewById(R.id.lv_data);
        // One seeded ranking row gives two entries; the ranking itself sits at position 1.
        assertEquals(2, ranks.getAdapter().getCount());
        View rank = ranks.getAdapter().getView(1, null, ranks);
        assertEquals("Autumn 500km", ((TextView) rank.findViewById(R.id.tv_matchName)).getText().toString());
        // On a ring's own record the ring-number line of each ranking is hidden.
        assertEquals(View.GONE, rank.findViewById(R.id.lin_foodId).getVisibility());
    }

    @Test
    public void aRingRecordOpenedWithoutItsSearchRowShowsTheRecord() {
        logIn("34");
        backend.seed(LIVE + "searchInfo", "{\"code\":\"200\",\"data\":{\"match_num\":\"4\",\"best_rank\":\"3\",\"match_gap\":\"500\"}}");
        backend.seed(LIVE + "searchResultList", ROWS);
        // Built with only type "1" and footId, as if no search row came before, so every figure
        // checked must come from searchInfo and searchResultList alone.
        Activity record = open(SearchPigeonAty.class, new Intent().putExtra("type", "1").putExtra("footId", "2024-01-123456"));
        assertTrue(texts(record).toString(), texts(record).contains("3名"));
        assertTrue(texts(record).contains("500公里"));
    }

    @Test
    public void aFancierFoundByNameOpensHisResultsAndTheFilterNarrowsThem() {
        logIn("32");
        backend.seed(LIVE + "search", "{\"code\":\"200\",\"data\":{\"list\":[{\"master\":\"Zhao Lan\",\"house_number\":\"L-88\"}]}}");
        backend.seed(LIVE + "searchInfo", "{\"code\":\"200\",\"data\":{\"match_num\":\"9\",\"best_rank\":\"1\",\"match_gap\":\"700\","
                + "\"match_pigeon_num\":\"40\",\"ring_number_num\":\"12\"}}");
        backend.seed(LIVE + "searchResultList", ROWS);
        backend.seed(LIVE + "gap", "{\"code\":\"200\",\"data\":[[\"0\",\"300\"],[\"300\",\"600\"]]}");
        backend.seed(LIVE + "year", "{\"code\":\"200\",\"data\":[\"2025\",\"2026\"]}");
        ToolSearchAty search = open(ToolSearchAty.class, null);
        // Tapping the type label switches to a fancier search, as the new hint shows and the type
        // 2 in the request below confirms.
        tap(search.findViewById(R.id.tv_type_name));
        assertEquals("请输入鸽主姓名", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        ((EditText) search.findViewById(R.id.et_search)).setText("Zhao Lan");
        tap(search.findViewById(R.id.tv_search));
        settle();
        assertEquals("2", request(LIVE + "search").query.get("type"));
        ListView list = search.findViewById(R.id.lv_data);
        View row = list.getAdapter().getView(0, null, list);
        // For a fancier the info line shows the loft number instead of the master name.
        assertEquals("鸽舍编号：L-88", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchPeopleAty.class.getName(), next.getComponent().getClassName());
        // The loft number travels as loftId; the searchInfo call below still receives the master
        // name.
        assertEquals("L-88", next.getStringExtra("loftId"));

        SearchPeopleAty people = (SearchPeopleAty) open(SearchPeopleAty.class, next);
        assertEquals("Zhao Lan", request(LIVE + "searchInfo").query.get("master"));
        assertEquals("L-88", request(LIVE + "searchResultList").query.get("house_number"));
        ListView ranks = people.findViewById(R.id.lv_data);
        // Position 0 of the results list is a header with the loft number, the ring count (12) and
        // the distance (700 shown as "700公里"), ahead of the ranking rows.
        View header = ranks.getAdapter().getView(0, null, ranks);
        assertTrue(texts(header).toString(), texts(header).contains("L-88"));
        assertTrue(texts(header).contains("12"));
        assertTrue(texts(header).contains("700公里"));
        View rank = ranks.getAdapter().getView(1, null, ranks);
        assertEquals("2024-01-123456", ((TextView) rank.findViewById(R.id.tv_footId)).getText().toString());

        // The filter: the second distance band and the first year, applied from page 1.
        backend.clearRequests();
        // Requests were cleared just before, so request(...) below can only find calls the filter
        // makes.
        people.findViewById(R.id.img_right).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView gaps = pop.findViewById(R.id.gv_distance);
        // Two seeded bands give three entries, so one entry sits ahead of them and "300-600" lands
        // at position 2.
        assertEquals(3, gaps.getAdapter().getCount());
        assertEquals("300-600", ((TextView) gaps.getAdapter().getView(2, null, gaps).findViewById(R.id.textView)).getText().toString());
        gaps.performItemClick(null, 2, 2);
        GridView years = pop.findViewById(R.id.gv_date);
        years.performItemClick(null, 1, 1);
        pop.findViewById(R.id.tv_done).performClick();
        settle();
        // Grid positions go out shifted down by one: gap position 2 is sent as "1" and year
        // position 1 as "0". The same gap also reaches searchInfo, so the header is refetched with
        // the filter.
        assertEquals("1", request(LIVE + "searchResultList").query.get("gap"));
        assertEquals("0", request(LIVE + "searchResultList").query.get("year"));
        assertEquals("1", request(LIVE + "searchInfo").query.get("gap"));
    }

    @Test
    public void aSearchNeedsWordsAndALoggedInUserAndTellsWhenNothingIsFound() {
        // Logged out first: with an empty query the check on the words comes first, so a blank
        // search only toasts and starts nothing.
        com.elrenix.elrenix.base.Config.getInstance().setLoginState(false);
        ToolSearchAty search = open(ToolSearchAty.class, null);
        tap(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("2024-01-123456");
        tap(search.findViewById(R.id.tv_search));
        settle();
        // With text but no login, the search starts the login screen instead.
        Intent login = shadowOf(search).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        // No match-live path was called while logged out.
        for (backend.Backend.Request r : backend.requests()) assertFalse(r.path.startsWith(LIVE));

        // Logged in, a search that finds nothing says so.
        logIn("33");
        // The same screen is reused after login; an empty list must make tv_null visible.
        backend.seed(LIVE + "search", "{\"code\":\"200\",\"data\":{\"list\":[]}}");
        tap(search.findViewById(R.id.tv_search));
        settle();
        assertEquals("33", request(LIVE + "search").header("user-id"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_null).getVisibility());
    }
}
