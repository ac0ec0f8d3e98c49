/*
 * Tests the race achievements screens under Robolectric, using ShopTestBase's backend and helpers.
 * From a race's info screen, a bound user reaches their results, a pigeon's speed chart, a
 * full-screen table and a per-race summary. An unbound user searches for their loft member and
 * binds it. Two tests check that a search, or a switch to another member, that yields nothing
 * clears the earlier rows. Each step seeds its path's JSON before the action that requests it,
 * then checks the query or form the screen sent and the text it shows.
 */
package com.elrenix.elrenix.home.bigdata;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fancier's achievements, from a bound race's info (GamesInfoAty, with the match_id its list row puts). */
public class AchievementJobTest extends ShopTestBase {
    /**
     * One member, A-7; the results screen loads the first listed member's results.
     */
    static final String MEMBERS = "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"}]}";
    static final String RESULT = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"match_name\":\"Autumn Derby\",\"pigeon_count\":\"12\","
            + "\"pigeon_result_count\":\"9\",\"pigeon_ratio\":\"75%\",\"max_rank\":\"3\"}}";
    /**
     * One distance column and one pigeon. The results list shows a distance row first, then a row
     * for the pigeon whose first text is match7.
     */
    static final String RESULT_LIST = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"match_ullage_list\":[{\"id\":\"7\",\"ullage\":\"152.8\"}],"
            + "\"match_list\":[{\"pigeon_id\":\"2026-01-1234\",\"color\":\"Blue\",\"sex\":\"Cock\",\"eye\":\"Yellow\",\"match7\":\"3\"}]}}";

    @Test
    public void aBoundMemberSeesTheResultsAndAPigeonsSpeedChart() {
        Activity mine = openAchievements(MEMBERS);
        assertTrue(mine instanceof MyAchievementAty);
        // The match_id 12 comes from the intent given to the race info screen.
        assertEquals("12", request("/v6/LoftUser/userLoftMemberList").query.get("match_id"));
        assertEquals("A-7", request("/v6/LoftUser/userMatchPigeonResultList").query.get("shed_id"));
        assertEquals("Lee", ((TextView) mine.findViewById(R.id.tv_name_id)).getText().toString());
        assertEquals("Autumn Derby", ((TextView) mine.findViewById(R.id.se_name)).getText().toString());
        assertEquals("75%", ((TextView) mine.findViewById(R.id.tv_cunpenglv)).getText().toString());
        ListView results = mine.findViewById(R.id.lv2);
        // Ullage 152.8 is shown as its whole part with a unit, so the fraction is dropped, not
        // rounded up to 153.
        assertEquals("152公里", texts(results.getAdapter().getView(0, null, results)).get(0));
        assertEquals("3", texts(results.getAdapter().getView(1, null, results)).get(0));

        backend.seed("/v6/LoftUser/getPigeonResultInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"distance\":\"152.8\",\"speed\":\"1320.5\","
                + "\"match_list\":[{\"ullage\":\"152.8\",\"rank\":\"3\"}],\"list\":[{\"list\":{\"first_speed\":\"1400\",\"pigeon_speed\":\"1320.5\"}}]}}");
        // Tapping the pigeon row opens the chart for that row's pigeon_id.
        tap(results.getAdapter().getView(1, null, results));
        Activity chart = follow(mine);
        assertTrue(chart instanceof BigDataLineChartAty);
        assertEquals("2026-01-1234", request("/v6/LoftUser/getPigeonResultInfo").query.get("pigeon_id"));
        assertEquals("2026-01-1234数据分析", ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("152.8KM", ((TextView) chart.findViewById(R.id.tv_distance)).getText().toString());
        LineChart line = chart.findViewById(R.id.mLineChar);
        // Two data sets are drawn; the second entry of the first set is the pigeon's own speed,
        // 1320.5.
        assertEquals(2, line.getData().getDataSetCount());
        assertEquals(1320.5f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);

        // The full-screen table of the same results, and from it the per-race summary.
        tap(mine.findViewById(R.id.iv_quanping));
        Activity table = follow(mine);
        assertTrue(table instanceof MyAchievementHorizontalAty);
        // The table screen gets the member's nickname as the shed_name extra.
        assertEquals("Lee", table.getIntent().getStringExtra("shed_name"));
        ListView cells = table.findViewById(R.id.lv2);
        assertEquals("3", texts(cells.getAdapter().getView(1, null, cells)).get(0));
        backend.seed("/v6/LoftUser/userMatchResultList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"match_name\":\"Autumn Derby\","
                + "\"match_list\":[{\"match_name\":\"Final 500km\",\"pigeon_count\":\"12\",\"pigeon_result_count\":\"9\",\"pigeon_ratio\":\"75%\",\"max_rank\":\"3\"}]}}");
        tap(table.findViewById(R.id.tv_look));
        Activity races = follow(table);
        assertTrue(races instanceof MyAchievementListAty);
        // The summary is requested for the same shed as the results.
        assertEquals("A-7", request("/v6/LoftUser/userMatchResultList").query.get("shed_id"));
        assertEquals("Autumn Derby", ((TextView) races.findViewById(R.id.tv_match_title)).getText().toString());
        assertNotNull(withText(races.getWindow().getDecorView(), "Final 500km"));
    }

    @Test
    public void anUnboundUserFindsTheirMemberBindsItAndSeesTheResults() {
        // Here is_bind is "2" and the member list is empty, so 查看 on the race info leads to the
        // member search instead of the results.
        logIn("5");
        backend.seed("/v6/LoftMatch/getLoftMatchInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"member_id\":\"40\",\"match_name\":\"Autumn Derby\","
                + "\"club_name\":\"Blue Loft\",\"sg_num\":\"S-88\",\"pic_url\":\"\",\"pigeon_count\":\"320\",\"is_bind\":\"2\",\"follow\":\"1\",\"train_list\":[]}}");
        backend.seed("/v6/LoftUser/userLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        Intent intent = new Intent();
        intent.putExtra("match_id", "12");
        Activity info = open(GamesInfoAty.class, intent);
        tap(info.findViewById(R.id.tv_looking));
        Activity search = follow(info);
        assertTrue(search instanceof MyBindSearcyUserAty);

        tap(search.findViewById(R.id.tv_cancel));
        // Searching with an empty box only shows a prompt toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        backend.seed("/v6/LoftUser/getLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"71\",\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"}]}");
        ((EditText) search.findViewById(R.id.et_search)).setText("Lee");
        tap(search.findViewById(R.id.tv_cancel));
        settle();
        // The keyword typed and the race's match_id are both sent as query values.
        assertEquals("Lee", request("/v6/LoftUser/getLoftMemberList").query.get("keyword"));
        assertEquals("12", request("/v6/LoftUser/getLoftMemberList").query.get("match_id"));

        backend.seed("/v6/LoftUser/userMemberInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"90\",\"match_name\":\"Autumn Derby\","
                + "\"club_name\":\"Blue Loft\",\"pic_url\":\"\",\"sgNum\":\"S-88\",\"is_bind\":\"2\",\"pigeon_list\":[{\"pigeon_id\":\"2026-01-1234\"}]}}");
        backend.seed("/v6/LoftUser/bindLoftMember", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // Climbs from the row's label to its parent to reach the row's clickable rl_layout.
        tap(((View) withText(search.getWindow().getDecorView(), "查看信息并绑定").getParent()).findViewById(R.id.rl_layout));
        Activity member = follow(search);
        assertTrue(member instanceof BindUserInfoAty);
        assertEquals("A-7", request("/v6/LoftUser/userMemberInfo").query.get("shed_id"));
        assertNotNull(withText(member.getWindow().getDecorView(), "2026-01-1234"));
        TextView bind = member.findViewById(R.id.tv_looking);
        assertEquals("确认绑定查看成绩", bind.getText().toString());
        tap(bind);
        // The bind is posted as a form with the logged-in user 5, the picked shed and nickname,
        // and the match.
        settle();
        Backend.Request sent = request("/v6/LoftUser/bindLoftMember");
        assertEquals("5", sent.form.get("user_id"));
        assertEquals("A-7", sent.form.get("shed_id"));
        assertEquals("12", sent.form.get("match_id"));
        assertEquals("Lee", sent.form.get("user_nickname"));
        // After a successful bind the results screen is started for the same match.
        Intent results = shadowOf(member).getNextStartedActivity();
        assertEquals(MyAchievementAty.class.getName(), results.getComponent().getClassName());
        assertEquals("12", results.getStringExtra("match_id"));
    }

    @Test
    public void aSearchThatFindsNoMemberOrFailsAfterOneThatDidLeavesNoStaleRow() {
        logIn("5");
        backend.seed("/v6/LoftUser/userLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/v6/LoftUser/getLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"71\",\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"}]}");
        Activity search = open(MyBindSearcyUserAty.class, new Intent().putExtra("match_id", "12"));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("Lee");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView found = search.findViewById(R.id.gv_result);
        assertEquals(1, found.getChildCount());

        // Code "1" with no data field counts as no members found: the rows empty and tv_null
        // shows.
        backend.seed("/v6/LoftUser/getLoftMemberList", "{\"code\":\"1\",\"msg\":\"\"}");
        box.setText("Zed");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("Zed", request("/v6/LoftUser/getLoftMemberList").query.get("keyword"));
        assertEquals(0, found.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_null).getVisibility());

        // A search that fails after one that found a member leaves none of its rows either.
        backend.seed("/v6/LoftUser/getLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"71\",\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"}]}");
        box.setText("Lee");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, found.getChildCount());
        // A failing code "0" also clears the rows left by the earlier search.
        backend.seed("/v6/LoftUser/getLoftMemberList", "{\"code\":\"0\",\"msg\":\"busy\"}");
        box.setText("Kim");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(0, found.getChildCount());
    }

    /** GamesInfoAty (match 12, bound) → 查看成绩 → MyAchievementAty with these members. */
    private Activity openAchievements(String members) {
        logIn("5");
        backend.seed("/v6/LoftMatch/getLoftMatchInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"member_id\":\"40\",\"match_name\":\"Autumn Derby\","
                + "\"club_name\":\"Blue Loft\",\"sg_num\":\"S-88\",\"pic_url\":\"\",\"pigeon_count\":\"320\",\"is_bind\":\"1\",\"follow\":\"1\",\"train_list\":[]}}");
        backend.seed("/v6/LoftUser/userLoftMemberList", members);
        backend.seed("/v6/LoftUser/userMatchPigeonResult", RESULT);
        backend.seed("/v6/LoftUser/userMatchPigeonResultList", RESULT_LIST);
        Activity info = open(GamesInfoAty.class, new Intent().putExtra("match_id", "12"));
        tap(info.findViewById(R.id.tv_looking));
        return follow(info);
    }

    @Test
    public void aMemberPickedFromTheNamePopHasTheirResultsLoaded() {
        // Adds a second member, B-9. "}]" occurs once in MEMBERS, at the end of its data array, so
        // the new member is appended there.
        Activity mine = openAchievements(MEMBERS.replace("}]", "},{\"shed_id\":\"B-9\",\"user_nickname\":\"Kim\"}]"));
        assertEquals("A-7", request("/v6/LoftUser/userMatchPigeonResultList").query.get("shed_id"));

        // Changes the only pigeon's match7 from "3" to "5" so the reload can be seen; "\"3\"}]"
        // matches only there.
        backend.seed("/v6/LoftUser/userMatchPigeonResultList", RESULT_LIST.replace("\"3\"}]", "\"5\"}]"));
        tap(mine.findViewById(R.id.tv_name_id));
        settle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(withText(pop, "Lee"));
        // Picking a member in the popup reloads both the result and the result list for that shed
        // and renames the header.
        tap(clickable(withText(pop, "Kim")));
        settle();
        assertEquals("B-9", request("/v6/LoftUser/userMatchPigeonResultList").query.get("shed_id"));
        assertEquals("B-9", request("/v6/LoftUser/userMatchPigeonResult").query.get("shed_id"));
        assertEquals("Kim", ((TextView) mine.findViewById(R.id.tv_name_id)).getText().toString());
        ListView results = mine.findViewById(R.id.lv2);
        assertEquals("5", texts(results.getAdapter().getView(1, null, results)).get(0));
    }

    @Test
    public void aMemberWithNoRacesPickedAfterOneWithResultsShowsNoRows() {
        Activity mine = openAchievements(MEMBERS.replace("}]", "},{\"shed_id\":\"B-9\",\"user_nickname\":\"Kim\"}]"));
        ListView results = mine.findViewById(R.id.lv2);
        // Two rows: the distance row and the one pigeon.
        assertEquals(2, results.getChildCount());

        // An empty distance list and no match_list at all; the screen must clear the old rows and
        // show its empty text.
        backend.seed("/v6/LoftUser/userMatchPigeonResultList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"match_ullage_list\":[]}}");
        tap(mine.findViewById(R.id.tv_name_id));
        settle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(clickable(withText(pop, "Kim")));
        settle();
        assertEquals("B-9", request("/v6/LoftUser/userMatchPigeonResultList").query.get("shed_id"));
        assertEquals("暂无赛事", ((TextView) mine.findViewById(R.id.tv_null)).getText().toString());
        assertEquals(0, results.getChildCount());
    }
}
