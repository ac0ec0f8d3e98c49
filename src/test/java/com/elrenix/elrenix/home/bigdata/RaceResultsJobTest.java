/*
 * Drives the race-results screens through whole user flows under Robolectric, using the login,
 * screen and request helpers of ShopTestBase. Each test seeds the backend's JSON answer for every
 * path the screens will call, opens a screen, then taps views and reads the resulting widgets,
 * toasts, started intents and the query or form fields of recorded requests. Seeds must be in
 * place before the tap or open that triggers the call, so their order follows the screens' request
 * order. The flows cover the home page's bound race and its info, binding and unbinding members, a
 * loft's page and notices, the live-room race picker, and the entry-fee filter of the big-data
 * search. MATCH_INFO is shared by the tests that reach the race info page.
 */
package com.elrenix.elrenix.home.bigdata;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Race results and data. PubShedHomeAty is opened by a home entry or banner whose
 * android_class_name names it (no extras); from there a bound race, its info, its pigeon list.
 */
public class RaceResultsJobTest extends ShopTestBase {
    /**
     * Race info answer reused by three tests: member_id 40 is the only 40 in
     * aRaceWithoutANoticeSaysSo's seeds, so the notice query's user_id 40 must come from it;
     * pigeon_count 320 fills tv_yu_number; follow "2" leaves the follow button on its unfollowed
     * label; the single train_list entry's match_date shows in the open-time row.
     */
    private static final String MATCH_INFO = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"member_id\":\"40\",\"match_name\":\"Autumn Derby\","
            + "\"club_name\":\"Blue Loft\",\"sg_num\":\"S-88\",\"pic_url\":\"\",\"pigeon_count\":\"320\",\"is_bind\":\"1\",\"follow\":\"2\","
            + "\"train_list\":[{\"id\":\"1\",\"match_name\":\"Training 150km\",\"back_count\":\"290\",\"match_date\":\"2026-10-01 07:00\","
            + "\"ullage\":\"150km\",\"master_place\":\"Hill\",\"back_rate\":\"90%\"}]}}";

    /**
     * Bound race on the home page, then its info page, the follow action and the member pigeon
     * list, in one chain of opened activities.
     */
    @Test
    public void aBoundRaceOpensItsInfoWhereItIsFollowedAndItsPigeonsListed() {
        logIn("5");
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/v6/LoftUser/getBindLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"club_name\":\"Blue Loft\","
                + "\"club_type\":\"1\",\"is_super\":\"1\",\"match_id\":\"12\",\"match_name\":\"Autumn Derby\",\"pic_url\":\"\",\"user_id\":\"40\"}]}}");
        backend.seed("/v6/LoftUser/userFollowMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        // The home activity needs no extras, so a null intent is passed; its first load sends the
        // banner and bound-list requests checked next.
        PubShedHomeAty home = open(PubShedHomeAty.class, null);
        // The bound list is asked for the logged-in user id, 5, not the loft's user id 40.
        assertEquals("5", request("/v6/LoftUser/getBindLoftMatchList").query.get("user_id"));
        assertEquals("32", request("/v6/Banner/getAppBanner").query.get("banner_classify_id"));
        // This label appears for the seeded bound row, whose club_type and is_super are both "1".
        assertNotNull(withText(home.getWindow().getDecorView(), "春棚"));

        // Seeded before the tap because the info page requests it while opening.
        backend.seed("/v6/LoftMatch/getLoftMatchInfo", MATCH_INFO);
        // The bound row's text is the prefix plus match_name; clickable lifts the found text view
        // to the view that takes the click.
        tap(clickable(withText(home.getWindow().getDecorView(), "绑定赛季：Autumn Derby")));
        Activity info = follow(home);
        assertTrue(info instanceof GamesInfoAty);
        // The info request carries the bound row's match_id, 12, passed on from the home row.
        assertEquals("12", request("/v6/LoftMatch/getLoftMatchInfo").query.get("match_id"));
        assertEquals("Autumn Derby", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Blue Loft", ((TextView) info.findViewById(R.id.user_name)).getText().toString());
        assertEquals("320", ((TextView) info.findViewById(R.id.tv_yu_number)).getText().toString());
        assertNotNull(withText(info.getWindow().getDecorView(), "开笼时间: 2026-10-01 07:00"));

        backend.seed("/v6/LoftUser/followLoftMatch", "{\"code\":\"1\",\"msg\":\"ok\"}");
        TextView follow = info.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        // The follow form is built from three sources: type "1" for this action, match_id 12 from
        // the page, user_id 5 from the login; the button text changes only after the answer, hence
        // settle before the reads.
        tap(follow);
        settle();
        Backend.Request sent = request("/v6/LoftUser/followLoftMatch");
        assertEquals("1", sent.form.get("type"));
        assertEquals("12", sent.form.get("match_id"));
        assertEquals("5", sent.form.get("user_id"));
        assertEquals("已关注", follow.getText().toString());

        // The list is seeded before tv_see is tapped because the pigeon page loads it on open.
        backend.seed("/v6/LoftMatch/getMemberPigeonList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"count\":\"1\",\"list\":[{\"shed_id\":\"A-7\","
                + "\"user_nickname\":\"Lee\",\"plumage_color\":\"Blue\",\"sex\":\"Cock\",\"eyed_sand\":\"Yellow\",\"pigeon_id\":\"2026-01-1234\",\"area\":\"North\"}]}}");
        tap(info.findViewById(R.id.tv_see));
        Activity pigeons = follow(info);
        assertTrue(pigeons instanceof PubShedCollectSearchAty);
        Backend.Request list = request("/v6/LoftMatch/getMemberPigeonList");
        assertEquals("12", list.query.get("match_id"));
        // channel "1" is sent along with the race's match_id 12.
        assertEquals("1", list.query.get("channel"));
        // The label is built from the answer's count field, here "1", not from the number of list
        // rows.
        assertEquals("集鸽:1羽", ((TextView) pigeons.findViewById(R.id.tv_collect)).getText().toString());
        assertNotNull(withText(pigeons.getWindow().getDecorView(), "2026-01-1234"));
    }

    /**
     * With nothing bound, the home page shows the bind hint and layout_bind leads to the loft
     * search, where a single member of a loft is bound.
     */
    @Test
    public void withNoBoundRaceTheUserSearchesALoftAndBindsAMemberButOnlyOneChosen() {
        logIn("5");
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        // An empty bound list is what makes the home page show the hint checked below.
        backend.seed("/v6/LoftUser/getBindLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/LoftUser/userFollowMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        PubShedHomeAty home = open(PubShedHomeAty.class, null);
        assertNotNull(withText(home.getWindow().getDecorView(), "注：绑定后，获取实时公棚动态、比赛提醒、我的成绩和奖金。"));

        tap(home.findViewById(R.id.layout_bind));
        Activity search = follow(home);
        assertTrue(search instanceof PubShedSearchAty);
        // Loft list, member list and bind answers are seeded together since each later tap
        // triggers one of them.
        backend.seed("/v6/LoftUser/getLoftList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"pic_url\":\"\",\"club_name\":\"Blue Loft\","
                + "\"is_super\":\"2\",\"club_type\":\"2\",\"user_id\":\"40\",\"lately_match_name\":\"Autumn Derby\",\"lately_match_id\":\"12\"}]}");
        backend.seed("/v6/LoftUser/getLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"71\",\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"},"
                + "{\"id\":\"72\",\"shed_id\":\"A-8\",\"user_nickname\":\"Lin\"}]}");
        backend.seed("/v6/LoftUser/bindLoftMember", "{\"code\":\"1\",\"msg\":\"ok\"}");
        ((EditText) search.findViewById(R.id.et_search)).setText("Blue");
        tap(search.findViewById(R.id.tv_search));
        settle();
        // The search button sends the typed text as keyword.
        assertEquals("Blue", request("/v6/LoftUser/getLoftList").query.get("keyword"));

        // Confirming with no member chosen sends nothing.
        View row = clickable(withText(search.getWindow().getDecorView(), "最近赛季：Autumn Derby"));
        // Tapping the loft row asks for its members with the same keyword and the row's
        // lately_match_id, 12, then shows the member pop.
        tap(row);
        settle();
        assertEquals("Blue", request("/v6/LoftUser/getLoftMemberList").query.get("keyword"));
        assertEquals("12", request("/v6/LoftUser/getLoftMemberList").query.get("match_id"));
        // pop_bottom_tv2 is the pop's confirm button; with no member chosen it only shows the
        // prompt toast.
        tap(Screens.shownView(search, R.id.pop_bottom_tv2));
        settle();
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        // No bind request at all may have been recorded at this point.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/LoftUser/bindLoftMember")));

        // The member list picks one: the last tapped.
        tap(row);
        // The pop is reopened through the same row; a fresh member request is made for it.
        settle();
        tap(clickable(shownText(search, "Lin")));
        // Tapping Lin then Lee leaves only Lee chosen, so the bind form carries Lee's shed_id A-7
        // and nickname rather than Lin's.
        tap(clickable(shownText(search, "Lee")));
        tap(Screens.shownView(search, R.id.pop_bottom_tv2));
        settle();
        // user_id comes from the login, match_id from the loft row's lately_match_id.
        Backend.Request bind = request("/v6/LoftUser/bindLoftMember");
        assertEquals("5", bind.form.get("user_id"));
        assertEquals("A-7", bind.form.get("shed_id"));
        assertEquals("12", bind.form.get("match_id"));
        assertEquals("Lee", bind.form.get("user_nickname"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(PubShedHomeAty.class.getName(), back.getComponent().getClassName());
        // Only the two flag bits are compared, so other flags may also be set; with CLEAR_TOP and
        // SINGLE_TOP the running home activity is brought back rather than a second one stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * A loft's page, opened with a member_id, loads its notices and season races; a notice row
     * opens the notice page and a race row starts the race info page.
     */
    @Test
    public void aLoftsPageOpensItsNoticesAndItsSeasonsRaces() {
        logIn("5");
        backend.seed("/v6/Member/getHomePage", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"club_name\":\"Blue Loft\",\"club_type\":\"1\","
                + "\"loft_region_name\":\"North\",\"sg_num\":\"S-40\",\"pic_url\":\"\",\"nickname\":\"Blue Loft\",\"is_blacklist\":\"1\","
                + "\"is_follow\":\"2\",\"follow_count\":\"4\",\"fans_count\":\"210\",\"zan_count\":\"33\"}}");
        backend.seed("/v6/LoftUser/getNoticeList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"301\",\"title\":\"Basketing on Friday\",\"add_time\":\"2026-09-20\"}]}}");
        backend.seed("/v6/LoftUser/getLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"12\",\"match_name\":\"Autumn Derby\"}]}");
        backend.seed("/v6/LoftUser/getLoftInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"intro\":\"\",\"mobile\":\"\",\"club_type\":\"1\",\"address\":\"\"}}");
        backend.seed("/v6/LoftUser/getNoticeInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"title\":\"Basketing on Friday\",\"add_time\":\"2026-09-20\",\"content\":\"<p>Bring the birds by 18:00.</p>\"}}");
        // A bound race row's avatar opens the loft's page with the row's user id.
        Intent intent = new Intent();
        // member_id 40 is passed on as user_id in both list requests checked below.
        intent.putExtra("member_id", "40");
        Activity page = open(UserInfoAty.class, intent);
        assertEquals("40", request("/v6/LoftUser/getNoticeList").query.get("user_id"));
        assertEquals("40", request("/v6/LoftUser/getLoftMatchList").query.get("user_id"));
        // club_type "1" from getHomePage gives the same label as on the home page.
        assertEquals("春棚", ((TextView) page.findViewById(R.id.tv_peng)).getText().toString());

        // rowOf taps the row's rl_layout, the view that handles clicks.
        tap(rowOf(page, "Basketing on Friday"));
        Activity notice = follow(page);
        assertTrue(notice instanceof NoticeInfoAty);
        // The notice page asks by the row's id, 301; its tv_title shows the loft's club_name from
        // getHomePage.
        assertEquals("301", request("/v6/LoftUser/getNoticeInfo").query.get("id"));
        assertEquals("Basketing on Friday", ((TextView) notice.findViewById(R.id.tv_article_title)).getText().toString());
        assertEquals("Blue Loft", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());

        backend.seed("/v6/LoftMatch/getLoftMatchInfo", MATCH_INFO);
        tap(rowOf(page, "Autumn Derby"));
        // The race intent is only read, not launched, so only its match_id extra, the season row's
        // id 12, is checked.
        Intent race = shadowOf(page).getNextStartedActivity();
        assertEquals(GamesInfoAty.class.getName(), race.getComponent().getClassName());
        assertEquals("12", race.getStringExtra("match_id"));
    }

    /**
     * A race whose notice answer is an empty array opens a notice page showing the empty label.
     */
    @Test
    public void aRaceWithoutANoticeSaysSo() {
        logIn("5");
        backend.seed("/v6/LoftMatch/getLoftMatchInfo", MATCH_INFO);
        backend.seed("/v6/LoftUser/getLoftNoticeInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        Intent intent = new Intent();
        intent.putExtra("match_id", "12");
        Activity info = open(GamesInfoAty.class, intent);
        tap(info.findViewById(R.id.tv_gamesg_notify));
        Activity notice = follow(info);
        Backend.Request asked = request("/v6/LoftUser/getLoftNoticeInfo");
        assertEquals("12", asked.query.get("match_id"));
        // Together with match_id, the notice request carries user_id 40, which only MATCH_INFO's
        // member_id supplies.
        assertEquals("40", asked.query.get("user_id"));
        assertEquals("Blue Loft", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // The empty data array leads to tv_null showing the no-information text.
        assertEquals("暂无信息", ((TextView) notice.findViewById(R.id.tv_null)).getText().toString());
    }

    /**
     * The live room's race picker: loft search, then the loft's seasons, then a season's races,
     * then saving the chosen race and returning to the live room.
     */
    @Test
    public void aStreamerPicksALoftsRaceForTheLiveRoom() {
        logIn("5");
        backend.seed("/v6/LoftMatch/getLoftList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"club_name\":\"Blue Loft\",\"user_id\":\"40\"}]}}");
        backend.seed("/v6/LoftUser/getLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"12\",\"match_name\":\"Autumn Derby\"}]}");
        backend.seed("/v6/LoftMatch/getLoftLiveMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"15\",\"match_name\":\"Final 500km\"}]}");
        backend.seed("/v6/LiveMatch/saveMatch", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // A one-element array lets the anonymous listener store what it receives.
        final Object[] chosen = {null};
        // The listener on this key receives the race that the picker saves.
        DataManager.getInstance().addListener("Key_LiveGame_PubShed", new IDataListener() {
            @Override
            public <T> void receive(T data) {
                chosen[0] = data;
            }
        });
        // The live room's race pop opens the loft search with the race now bound.
        Intent intent = new Intent();
        // matchId and matchName come from the live room; the name shows in the title bar.
        intent.putExtra("matchId", "9");
        intent.putExtra("matchName", "Spring Cup");
        Activity lofts = open(PubShedSelectAty.class, intent);
        assertEquals("Spring Cup", ((TextView) lofts.findViewById(R.id.action_tv_name)).getText().toString());
        ((EditText) lofts.findViewById(R.id.et_search)).setText("Blue");
        tap(lofts.findViewById(R.id.tv_search));
        settle();
        assertEquals("Blue", request("/v6/LoftMatch/getLoftList").query.get("keyword"));

        tap(clickable(withText(lofts.getWindow().getDecorView(), "Blue Loft")));
        Activity seasons = follow(lofts);
        assertTrue(seasons instanceof PubShedSelect1Aty);
        // Opening a loft asks for its seasons by the loft row's user_id, 40.
        assertEquals("40", request("/v6/LoftUser/getLoftMatchList").query.get("user_id"));
        tap(clickable(withText(seasons.getWindow().getDecorView(), "Autumn Derby")));
        Activity races = follow(seasons);
        assertTrue(races instanceof PubShedSelect2Aty);
        // The races list is asked for by the chosen season's id, 12.
        assertEquals("12", request("/v6/LoftMatch/getLoftLiveMatchList").query.get("match_id"));

        tap(clickable(withText(races.getWindow().getDecorView(), "Final 500km")));
        // tv_go_dredge saves the chosen race: match_id is that race's id 15, user_id the login's
        // 5.
        tap(Screens.shownView(races, R.id.tv_go_dredge));
        settle();
        assertEquals("15", request("/v6/LiveMatch/saveMatch").form.get("match_id"));
        assertEquals("5", request("/v6/LiveMatch/saveMatch").form.get("user_id"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After saving, the listener holds a MatchEntity for race 15.
        assertEquals("15", ((MvmLiveDetail.DataEntity.MatchEntity) chosen[0]).getId());
        Intent back = shadowOf(races).getNextStartedActivity();
        assertEquals(LiveRoomPushActivity.class.getName(), back.getComponent().getClassName());
        // The listener is removed at the end, so it does not stay registered on the DataManager
        // singleton.
        DataManager.getInstance().removeListener("Key_LiveGame_PubShed");
    }

    /**
     * Unbinding from the home page: a member pop that refuses to confirm with none chosen, then a
     * select-all that removes both members.
     */
    @Test
    public void unbindingNeedsAChosenMemberAndJoinsTheChosenIds() {
        logIn("5");
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/v6/LoftUser/getBindLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"club_name\":\"Blue Loft\","
                + "\"club_type\":\"2\",\"is_super\":\"2\",\"match_id\":\"12\",\"match_name\":\"Autumn Derby\",\"pic_url\":\"\",\"user_id\":\"40\"}]}}");
        backend.seed("/v6/LoftUser/userFollowMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/LoftUser/userLoftMemberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"71\",\"shed_id\":\"A-7\",\"user_nickname\":\"Lee\"},"
                + "{\"id\":\"72\",\"shed_id\":\"A-8\",\"user_nickname\":\"Lin\"}]}");
        backend.seed("/v6/LoftUser/removeBindLoftMember", "{\"code\":\"1\",\"msg\":\"ok\"}");
        PubShedHomeAty home = open(PubShedHomeAty.class, null);
        // aciton_unbind opens the member pop after asking for the members of the bound race.
        View unbind = home.findViewById(R.id.aciton_unbind);
        tap(unbind);
        settle();
        // The member list is asked for by the bound race's match_id, 12.
        assertEquals("12", request("/v6/LoftUser/userLoftMemberList").query.get("match_id"));
        assertNotNull(shownText(home, "Lin"));
        tap(Screens.shownView(home, R.id.pop_bottom_tv2));
        // With no member chosen, confirming shows the prompt toast and sends no remove request.
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/LoftUser/removeBindLoftMember")));

        // The button takes a tap again once its 500 ms double-tap window has passed.
        Screens.waitFor("the member pop again", () -> {
            // Taps inside the double-tap window are ignored, so the button is tapped again each
            // round until the pop with action_all_select is showing.
            if (Screens.shownView(home, R.id.action_all_select) == null) tap(unbind);
            return Screens.shownView(home, R.id.action_all_select) != null;
        });
        settle();
        tap(Screens.shownView(home, R.id.action_all_select));
        tap(Screens.shownView(home, R.id.pop_bottom_tv2));
        settle();
        // The chosen ids are joined with commas in list order: 71 then 72 gives "71,72".
        assertEquals("71,72", request("/v6/LoftUser/removeBindLoftMember").query.get("id"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After a successful unbind, the home page is started again.
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(PubShedHomeAty.class.getName(), back.getComponent().getClassName());
    }

    /**
     * The big-data search: its entry-fee filter sends price bounds, and a result row opens that
     * loft's page.
     */
    @Test
    public void theBigDataSearchFiltersByEntryFeeAndOpensALoftsPage() {
        logIn("5");
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.seed("/v6/LoftUser/getBindLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/LoftUser/userFollowMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        // Region and match lists are seeded up front because the search page loads both on open.
        backend.seed("/v6/LoftMatch/LoftRegionList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"North\",\"region_id\":\"8\"}]}");
        backend.seed("/v6/LoftMatch/getLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"match_id\":\"12\",\"pic_url\":\"\","
                + "\"club_name\":\"Blue Loft\",\"business_sponsor_type\":\"1\",\"is_super\":\"2\",\"loft_match_price\":\"1200\",\"loft_total_bonus\":\"500000\","
                + "\"loft_final_award\":\"a car\",\"loft_final_rank\":\"1\",\"loft_toll_gate\":\"2026-09-01\",\"user_id\":\"40\"}]}}");
        PubShedHomeAty home = open(PubShedHomeAty.class, null);
        tap(home.findViewById(R.id.search_button));
        Activity search = follow(home);
        assertTrue(search instanceof PubShedBigDataAty);
        // The row's loft_match_price is shown with a space and the currency suffix: 1200 becomes
        // "1200 元".
        assertNotNull(withText(search.getWindow().getDecorView(), "1200 元"));

        // Clearing the recorded requests keeps the initial load's request out of the checks that
        // follow.
        backend.clearRequests();
        tap(search.findViewById(R.id.rl_entry_fee));
        settle();
        // A range option sends both bounds: "1000～1500元" gives start_price 1000 and end_price
        // 1500.
        tap(clickable(shownText(search, "1000～1500元")));
        settle();
        assertEquals("1000", request("/v6/LoftMatch/getLoftMatchList").query.get("start_price"));
        assertEquals("1500", request("/v6/LoftMatch/getLoftMatchList").query.get("end_price"));
        tap(search.findViewById(R.id.rl_entry_fee));
        settle();
        tap(clickable(shownText(search, "6000元以上")));
        settle();
        assertEquals("6000", request("/v6/LoftMatch/getLoftMatchList").query.get("start_price"));
        // An open-ended option sends its lower bound and an empty end_price.
        assertEquals("", request("/v6/LoftMatch/getLoftMatchList").query.get("end_price"));

        tap(clickable(withText(search.getWindow().getDecorView(), "Blue Loft")));
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInfoAty.class.getName(), page.getComponent().getClassName());
        // The row's user_id, 40, goes to the loft page as member_id, the same extra the page's own
        // test opens it with.
        assertEquals("40", page.getStringExtra("member_id"));
    }

    /** The click area (rl_layout) of the list row showing this text. */
    static View rowOf(Activity activity, String text) {
        // Assumes the found text view sits directly inside the row that holds rl_layout; a text
        // found elsewhere leads to another or no view.
        return ((View) withText(activity.getWindow().getDecorView(), text).getParent()).findViewById(R.id.rl_layout);
    }
}
