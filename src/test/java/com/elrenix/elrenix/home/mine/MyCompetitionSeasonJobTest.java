/*
 * Checks MyCompetitionSeasonAty against seeded match_live endpoints, using the backend and the
 * logIn, open, tap, request, withText and settle helpers of ShopTestBase. The first test puts a
 * loft id and name in Config, opens the screen with no extras, and checks that the result list
 * request carries them with the user header and that the summary and a result row render. It then
 * picks a distance range in the filter panel and checks that both the list and summary requests
 * are sent again with that range's gap index. The second test shows that an empty loft id leads to
 * a toast and no match_live request.
 */
package com.elrenix.elrenix.home.mine;

import android.widget.GridView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The season results of the user's loft (MineFgt2's season entry opens it, with no extras,
 * once the signed-in user's loft is known: Config's loft id and name).
 */
public class MyCompetitionSeasonJobTest extends ShopTestBase {

    @Test
    public void theLoftsResultsShowAndADistanceFilterNarrowsThem() {
        // The id 5 given here is what later appears as the user-id header.
        logIn("5");
        // The screen takes the loft from Config, not the intent; id and name are sent as
        // house_number and master.
        Config.getInstance().setLoftID("L-9");
        Config.getInstance().setLoftName("Blue Loft");
        backend.seed("/match_live/api/web/searchInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"best_rank\":\"3\",\"match_gap\":\"520\",\"match_num\":\"4\","
                + "\"match_pigeon_num\":\"30\",\"ring_number_num\":\"12\"}}");
        backend.seed("/match_live/api/web/searchResultList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"gap\":\"152\",\"join_number\":\"800\","
                + "\"match_name\":\"Autumn Derby\",\"organizer_sponsor_name\":\"River Club\",\"ranking\":\"3\",\"ring_number\":\"2026-01-1234\","
                + "\"speed\":\"1320.5\",\"time\":\"2026-10-01\"}]}}");
        // Two from/to pairs; 100-300 is index 1 here but appears at grid position 2, so the grid
        // holds one extra leading cell, and the filter sends gap 1, the data index.
        backend.seed("/match_live/api/web/gap", "{\"code\":\"1\",\"msg\":\"\",\"data\":[[\"0\",\"100\"],[\"100\",\"300\"]]}");
        backend.seed("/match_live/api/web/year", "{\"code\":\"1\",\"msg\":\"\",\"data\":[\"2025\",\"2026\"]}");
        MyCompetitionSeasonAty season = open(MyCompetitionSeasonAty.class, null);
        Backend.Request list = request("/match_live/api/web/searchResultList");
        assertEquals("L-9", list.query.get("house_number"));
        assertEquals("Blue Loft", list.query.get("master"));
        assertEquals("5", list.headers.get("user-id"));
        assertEquals("3", ((TextView) season.findViewById(R.id.bestRank)).getText().toString());
        // match_gap 520 is shown with a unit suffix appended.
        assertEquals("520公里", ((TextView) season.findViewById(R.id.disCount)).getText().toString());
        assertNotNull(withText(season.getWindow().getDecorView(), "Autumn Derby"));
        assertNotNull(withText(season.getWindow().getDecorView(), "River Club"));

        // tv_right opens the filter panel holding the distance grid.
        tap(season.findViewById(R.id.tv_right));
        GridView distances = (GridView) Screens.shownView(season, R.id.gv_distance);
        // The cell is built straight from the adapter, so the check does not rely on the grid
        // having laid out its children.
        assertEquals("100-300", ((TextView) distances.getAdapter().getView(2, null, distances).findViewById(R.id.textView)).getText().toString());
        distances.performItemClick(distances.getAdapter().getView(2, null, distances), 2, 2);
        // Clearing the log makes the later request lookups see only what the done tap sends, not
        // the first load.
        backend.clearRequests();
        tap(Screens.shownView(season, R.id.tv_done));
        settle();
        // Both requests take the chosen range as gap 1, the index traced at the seeded gap list.
        assertEquals("1", request("/match_live/api/web/searchResultList").query.get("gap"));
        assertEquals("1", request("/match_live/api/web/searchInfo").query.get("gap"));
    }

    @Test
    public void withoutALoftNothingIsAsked() {
        logIn("5");
        // An empty loft id is the case that ends in the toast and no match_live call.
        Config.getInstance().setLoftID("");
        open(MyCompetitionSeasonAty.class, null);
        assertEquals("无比赛成绩", ShadowToast.getTextOfLatestToast());
        // The whole log is checked, so the year and gap lookups count as well as the result calls.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("/match_live/")));
    }
}
