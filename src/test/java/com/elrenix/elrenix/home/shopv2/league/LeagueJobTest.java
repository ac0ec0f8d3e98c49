/*
 * Drives the shop league screens against seeded backend responses. Each test seeds endpoints by
 * path, opens ShopLeagueAty, moves its view pager to the second page, and then checks both what is
 * drawn and which requests went out. The first test follows a claimable task through the claim
 * request and on to the task's goods screen. The second checks that a task not yet open sends no
 * claim and that the header opens the member's own task list.
 */
package com.elrenix.elrenix.home.shopv2.league;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.SgLeagueActivity;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop league, claiming a league task and the task's goods. */
public class LeagueJobTest extends ShopTestBase {
    /**
     * Returns one league task object with league_id 61, whose receive_status is the given number,
     * unquoted. Status 2 shows the claim label, 1 shows the not-claimable label, and 3 is used for
     * a task listed among the member's own tasks.
     */
    static String task(int receiveStatus) {
        return "{\"league_id\":\"61\",\"league_name\":\"May league\",\"league_level_name\":\"Gold\",\"top_bonus\":\"300\","
                + "\"receive_status\":" + receiveStatus + ",\"start_time\":\"2026-05-01 00:00:00\",\"end_time\":\"2026-05-31 00:00:00\","
                + "\"activity_scope\":\"1\",\"examine_type\":\"1\",\"explain\":\"Sell feed\",\"current\":{\"team_amount\":\"200\"},"
                + "\"target\":[{\"examine_type\":\"1\",\"examine_num\":\"1000\",\"reward_num\":\"50\"}]}";
    }

    @Test
    public void aLeagueTaskIsClaimedAndItsGoodsOpen() {
        logIn("7");
        backend.seed("/v6/MemberLeague/init", "{\"code\":200,\"data\":{\"get_bonus\":\"120.50\",\"league_count\":\"3\"}}");
        backend.seed("/v6/MemberLeague/find", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/ShopLeague/find", "{\"code\":200,\"data\":[" + task(2) + "]}");
        backend.seed("/v6/MemberLeague/receive", "{\"code\":200,\"msg\":\"ok\"}");
        backend.seed("/v6/ShopLeague/leagueGoods", "{\"code\":200,\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\","
                + "\"goods_price\":\"44.00\",\"goods_is_on_sale\":\"1\",\"goods_is_sell_out\":\"1\",\"tags\":{}}]}");
        ShopLeagueAty league = open(ShopLeagueAty.class, null);
        assertEquals("120.50", ((TextView) league.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("3", ((TextView) league.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", request("/v6/MemberLeague/find").query.get("status"));

        ((ViewPager) league.findViewById(R.id.vp_circle)).setCurrentItem(1);
        // Lets the page switch and any queued loads finish before the second fragment's view is
        // read.
        settle();
        android.view.View all = league.fragmentList.get(1).getView();
        // The failure message lists every text on the page, which shows what was drawn instead of
        // the league name.
        assertNotNull(texts(all).toString(), withText(all, "May league"));
        tap(withText(all, "立即领取"));
        settle();
        // The claim is posted as a form carrying the task's league_id, 61 from task().
        assertEquals("61", request("/v6/MemberLeague/receive").form.get("league_id"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        tap(all.findViewById(R.id.tv_goodsdetail));
        Activity goods = follow(league);
        assertTrue(goods instanceof SgLeagueActivity);
        assertEquals("61", request("/v6/ShopLeague/leagueGoods").form.get("league_id"));
        assertNotNull(texts(goods).toString(), withText(goods.getWindow().getDecorView(), "Racing feed"));
    }

    @Test
    public void aTaskNotYetOpenCannotBeClaimedAndMyTasksOpenFromTheHeader() {
        logIn("7");
        backend.seed("/v6/MemberLeague/init", "{\"code\":200,\"data\":{\"get_bonus\":\"0\",\"league_count\":\"0\"}}");
        // Renaming the member's own task to April league keeps it apart from the shop task, so the
        // last check proves the mine screen shows its own list.
        backend.seed("/v6/MemberLeague/find", "{\"code\":200,\"data\":[" + task(3).replace("May league", "April league") + "]}");
        backend.seed("/v6/ShopLeague/find", "{\"code\":200,\"data\":[" + task(1) + "]}");
        ShopLeagueAty league = open(ShopLeagueAty.class, null);
        ((ViewPager) league.findViewById(R.id.vp_circle)).setCurrentItem(1);
        settle();
        android.view.View all = league.fragmentList.get(1).getView();
        assertNotNull(texts(all).toString(), withText(all, "不可领取"));
        tap(withText(all, "不可领取"));
        settle();
        // The not-claimable label still takes a tap, but the tap must send no claim request.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/MemberLeague/receive")));

        tap(league.findViewById(R.id.ll_detail));
        Activity mine = follow(league);
        assertTrue(mine instanceof ShopLeagueMineAty);
        // A TreeSet sorts and dedupes the status values, so the check holds whatever order the
        // queries ran in; the league screen's own status 1 query lands in the same set.
        java.util.Set<String> statuses = new java.util.TreeSet<>();
        for (backend.Backend.Request r : backend.requests()) if (r.path.equals("/v6/MemberLeague/find")) statuses.add(r.query.get("status"));
        assertEquals("[1, 2, 3, 4]", statuses.toString());
        assertNotNull(texts(mine).toString(), withText(mine.getWindow().getDecorView(), "April league"));
    }
}
