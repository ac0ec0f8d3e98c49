/*
 * Robolectric tests for the sponsor pages: the sponsor home's two notice lists, the sponsor
 * search, a sponsor's member page and following it, the region filter, and the add-sponsor Flutter
 * page asking for its location. Every test starts logged in as user 5, with an empty banner list
 * and the single region North (id 8), then seeds the rest and follows the screens each tap starts.
 * lastNotices tells the two notice lists apart by their follow_id: empty for the latest list, the
 * user id for the followed list. provinces reads the events sent back to Flutter, so the location
 * test counts replies.
 */
package com.elrenix.elrenix.home.sponsor;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.bigdata.UserInfoAty;
import com.elrenix.elrenix.home.bigdata.UserInfoAty2;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.taobao.idlefish.flutterboostexample.CustomBoostCompatActivity;
import com.taobao.idlefish.flutterboostexample.CustomBoostNormalActivity;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sponsors. SponsorHomeAty is opened by a banner or entry whose android_class_name names it
 * (no extras); a sponsor's article opens the sponsor's page with its loft data (SponsorInfoFgt).
 */
public class SponsorJobTest extends ShopTestBase {
    /**
     * Member home-page reply shared by the article and search tests: nickname Blue Loft,
     * fans_count 210 shown as the fans number, is_follow "1".
     */
    private static final String HOME_PAGE = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"club_name\":\"Blue Loft\",\"club_type\":\"2\","
            + "\"loft_region_name\":\"North\",\"sg_num\":\"S-40\",\"pic_url\":\"\",\"nickname\":\"Blue Loft\",\"is_blacklist\":\"1\","
            + "\"is_follow\":\"1\",\"follow_count\":\"4\",\"fans_count\":\"210\",\"zan_count\":\"33\"}}";

    @Before
    public void seedLists() {
        // User 5 is the id that the followed list and the follow request are expected to carry.
        logIn("5");
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        // A single region, North with region_id 8, which the region test picks.
        backend.seed("/match/live/ClubRegionList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"North\",\"region_id\":\"8\"}]}");
    }

    @Test
    public void aSponsorsArticleOpensTheSponsorsPageWithItsLoftData() {
        // One notice by user 40; its add_time text is what the test taps to open the sponsor.
        backend.seed("/province/Notice/NoticeList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"add_time\":\"2026-09-01\","
                + "\"title\":\"Entries open for the autumn race\",\"user_id\":\"40\"}]}}");
        backend.seed("/v6/Member/getHomePage", HOME_PAGE);
        backend.seed("/v6/LoftUser/getLoftInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"intro\":\"A loft by the river\",\"mobile\":\"13900000000\","
                + "\"loft_founding_time\":\"2010\",\"loft_area\":\"800\",\"loft_limit_num\":\"3000\",\"club_type\":\"1\",\"address\":\"River Road 1\"}}");
        backend.seed("/v6/LoftUser/getNoticeList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/v6/LoftUser/getLoftMatchList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"12\",\"match_name\":\"Autumn Derby\"}]}");
        SponsorHomeAty home = open(SponsorHomeAty.class, null);
        // The latest list's request (the followed list's may come first).
        Backend.Request latest = lastNotices(false);
        // The latest list asks for is_super 1 and business_sponsor_type 3; the search's ClubList
        // asks for the same sponsor type.
        assertEquals("1", latest.query.get("is_super"));
        assertEquals("3", latest.query.get("business_sponsor_type"));

        // Tapping the notice opens the sponsor's UserInfoAty, which loads both the member home
        // page and the loft info for user 40.
        tap(clickable(withText(home.getWindow().getDecorView(), "2026-09-01")));
        Activity page = follow(home);
        assertTrue(page instanceof UserInfoAty);
        assertEquals("40", request("/v6/Member/getHomePage").query.get("member_id"));
        assertEquals("40", request("/v6/LoftUser/getLoftInfo").query.get("user_id"));
        // The name and fans count come from HOME_PAGE; the intro, address and match name come from
        // the loft-info and match-list replies.
        assertEquals("Blue Loft", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("秋棚", ((TextView) page.findViewById(R.id.tv_peng)).getText().toString());
        assertEquals("210", ((TextView) page.findViewById(R.id.tv_fans_number)).getText().toString());
        assertNotNull(withText(page.getWindow().getDecorView(), "A loft by the river"));
        assertNotNull(withText(page.getWindow().getDecorView(), "River Road 1"));
        assertNotNull(withText(page.getWindow().getDecorView(), "Autumn Derby"));
    }

    @Test
    public void aSearchedSponsorOpensItsPageWhereTheUserFollowsIt() {
        backend.seed("/province/Notice/NoticeList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        backend.seed("/province/Club/getRecommendList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"business_name\":\"Green Loft\"}]}");
        backend.seed("/province/Club/ClubList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"business_name\":\"Blue Loft\",\"user_id\":\"40\"}]}}");
        SponsorHomeAty home = open(SponsorHomeAty.class, null);
        // Tapping the search field opens SponsorBindSearcyAty, which lists the recommended
        // sponsors before any search.
        tap(home.findViewById(R.id.toolbar_et_search));
        Activity search = follow(home);
        assertTrue(search instanceof SponsorBindSearcyAty);
        assertNotNull(withText(search.getWindow().getDecorView(), "Green Loft"));

        // Cleared so that the ClubList lookup below sees the typed search's request.
        backend.clearRequests();
        ((EditText) search.findViewById(R.id.et_search)).setText("Blue");
        // tv_cancel sends the search: the typed "Blue" goes out as business_name, along with
        // sponsor type 3.
        tap(search.findViewById(R.id.tv_cancel));
        settle();
        Backend.Request clubs = request("/province/Club/ClubList");
        assertEquals("Blue", clubs.query.get("business_name"));
        assertEquals("3", clubs.query.get("business_sponsor_type"));

        // Seeded only now, because the member page is opened from the search result.
        backend.seed("/v6/Member/getHomePage", HOME_PAGE);
        backend.seed("/v6/Member/addFollow", "{\"code\":\"1\",\"msg\":\"ok\"}");
        tap(clickable(withText(search.getWindow().getDecorView(), "Blue Loft")));
        Activity page = follow(search);
        // From the search the sponsor opens in UserInfoAty2, not in UserInfoAty as it does from a
        // notice.
        assertTrue(page instanceof UserInfoAty2);
        assertEquals("40", request("/v6/Member/getHomePage").query.get("member_id"));
        TextView follow = page.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        // Following sends the logged-in user 5 and the sponsor 40 as a form, and after the reply
        // the button shows the followed text.
        tap(follow);
        settle();
        Backend.Request sent = request("/v6/Member/addFollow");
        assertEquals("5", sent.form.get("user_id"));
        assertEquals("40", sent.form.get("member_id"));
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void aRegionReloadsBothListsAndAnEmptyFollowedListOffersTheSearch() {
        backend.seed("/province/Notice/NoticeList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        SponsorHomeAty home = open(SponsorHomeAty.class, null);
        // The followed list (follow_id set) is empty: it offers the sponsor search instead.
        assertEquals("5", lastNotices(true).query.get("follow_id"));
        // The bottom offer is kept so it can be tapped after the region reload below.
        View offer = Screens.shownView(home, R.id.ll_bottom);
        assertNotNull(offer);

        // Cleared so that lastNotices only sees the requests sent after the region choice.
        backend.clearRequests();
        tap(home.findViewById(R.id.filter_ll));
        settle();
        // Choosing North sets the filter label and reloads both lists, each now with region_id 8.
        tap(clickable(Screens.shownText(home, "North")));
        settle();
        assertEquals("North", ((TextView) home.findViewById(R.id.filter_tv)).getText().toString());
        assertEquals("8", lastNotices(false).query.get("region_id"));
        assertEquals("8", lastNotices(true).query.get("region_id"));

        tap(offer);
        Activity search = follow(home);
        assertTrue(search instanceof SponsorBindSearcyAty);
    }

    @Test
    public void theAddSponsorPageGetsItsProvinceEachTimeItAsks() {
        // Sets the location that LocationClient hands out to one in the province Hubei; the
        // finally block sets null again so other tests do not get it.
        BDLocation here = new BDLocation();
        here.setProvince("Hubei");
        LocationClient.setLocation(here);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Opens the add-sponsor Flutter route in a new engine, with an opaque background and
            // no params.
            open(CustomBoostNormalActivity.class, CustomBoostNormalActivity.withNewEngine().url(PageRouter.AddSponsorPage).params(new HashMap<>())
                    .backgroundMode(CustomBoostCompatActivity.BackgroundMode.opaque).build(RuntimeEnvironment.getApplication()));
            // Events already sent are counted first, so only the replies to the asks below are
            // checked.
            int before = provinces().size();
            // Two asks check that the province is fetched each time. With before = 0, the first
            // ask must make the list 1 long with Hubei at index 0, and the second 2 long with
            // Hubei at index 1.
            for (int ask = 1; ask <= 2; ask++) {
                FlutterBoost.instance().channel().dispatchEventFromFlutter("key_get_location", new HashMap<>());
                settle();
                assertEquals(before + ask, provinces().size());
                assertEquals("Hubei", provinces().get(before + ask - 1));
            }
        } finally {
            LocationClient.setLocation(null);
        }
    }

    /** The provinces of the locations sent to the Flutter side so far. */
    private static List<Object> provinces() {
        List<Object> names = new ArrayList<>();
        for (FlutterBoostPlugin.SentEvent e : FlutterBoost.instance().channel().getSentEvents()) {
            // Only get_location events whose code is the string "1" count; "1".equals also leaves
            // out events without a code.
            if (e.name.equals("get_location") && "1".equals(e.args.get("code"))) names.add(e.args.get("name"));
        }
        return names;
    }

    /** The last sponsor-notice request of the latest list (is_super 1) or the followed list (a follow_id). */
    private Backend.Request lastNotices(boolean followed) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) {
            // found is overwritten on each match, so the last matching request wins. Every
            // NoticeList request must carry the follow_id key, because isEmpty is called on its
            // value.
            if (r.path.equals("/province/Notice/NoticeList") && followed == !r.query.get("follow_id").isEmpty()) found = r;
        }
        // Fails the test when no request of that kind was sent.
        assertNotNull(found);
        return found;
    }
}
