/*
 * Robolectric tests that drive the Community tab inside MainActivity, and a user's home page,
 * against a local Backend that answers each path with JSON seeded by the test. Each test seeds its
 * answers before opening a screen, because the screen sends its requests while it is being set up.
 * It then waits for the request it expects through CircleScreens.request, and checks the query or
 * form fields sent, the text shown and the intents started. A fresh backend runs for each test,
 * and a test starts signed out unless it calls CircleScreens.signIn, which makes the user id "77".
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.fgt.CircleFgt;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.shopv2.user.PersonHomePageAty;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The circle feeds of CircleFgt, mounted by the React Native host as its Community tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {
    /**
     * One post shared by both test classes. Its content is percent-encoded ("%20"), and the tests
     * expect it shown decoded and cut before the '@'. picWidth and picUrl come back as intent
     * extras when its card is tapped.
     */
    static final String POST = "{\"id\":\"501\",\"type\":\"2\",\"content\":\"Home%20in%20time%20@Bo\",\"userName\":\"Cai\","
            + "\"userPic\":\"\",\"picUrl\":\"https://img.service.example/501.jpg\",\"picWidth\":\"720\",\"picHeight\":\"1280\","
            + "\"cmpPicUrl\":\"\",\"cmpPicWidth\":\"\",\"cmpPicHeight\":\"\",\"browseCount\":\"41\",\"user_id\":\"12\"}";

    /**
     * Started anew in start() and stopped in stopBackend(), so seeds and recorded requests never
     * carry from one test to the next.
     */
    private Backend backend;
    /**
     * Set only by openCommunity(), so circle() and page() work only after a test has opened the
     * tab.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The reset comes first and the guest state after it, so each test begins signed out.
        Screens.freshStart();
        Config.getInstance().setLoginState(false);
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        // @After runs even when a test fails, so the backend is stopped after every test.
        backend.stop();
    }

    private CircleFgt openCommunity() {
        // setup() takes the activity through create, start and resume, so the React Native host
        // can mount its tabs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return CircleScreens.openCommunity(main);
    }

    private CircleFgt circle() {
        return CircleScreens.circle(main);
    }

    private RecommendFgt page(int position) {
        // Maps a pager position to the feed type its RecommendFgt was given: position 0 asks for
        // type "2" (the follow feed), and any other position asks for "1" (the recommended feed).
        // For example, page(1) returns the recommended feed.
        return CircleScreens.feed(main, position == 0 ? "2" : "1");
    }

    @Test
    public void theRecommendedFeedShowsThePostsAndACardOpensTheVideoScreen() {
        // Seeded before the tab opens, because the recommended feed asks for its first page as
        // soon as it is mounted.
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[" + POST + "]}");
        openCommunity();
        // The circle pager opens on item 1, the recommended feed, and not on the follow feed at
        // item 0.
        assertEquals(1, ((ViewPager) circle().getView().findViewById(R.id.vp_circle)).getCurrentItem());
        Backend.Request find = request(backend, "/v6/Article/find");
        assertEquals("1", find.query.get("page"));
        // The answer is shown asynchronously, so the test polls for the author's name instead of
        // checking it at once.
        waitFor("the seeded post", () -> shownText(main, "Cai") != null);
        // The content shows up to its first '@'.
        assertNotNull(shownText(main, "Home in time "));
        assertNotNull(shownText(main, "41"));

        // The card lives inside the recommended feed, so it is looked up in page(1)'s view and not
        // in the whole activity.
        View card = page(1).getView().findViewById(R.id.mCardView);
        tap(card);
        Intent video = nextStarted();
        assertEquals(ElreNixVideoAty2.class.getName(), video.getComponent().getClassName());
        assertEquals("501", video.getStringExtra("articleId"));
        // The index of the tapped post in the feed's list; -1 is the default, so a missing extra
        // fails the check.
        assertEquals(0, video.getIntExtra("position", -1));
        // Taken from the post's picWidth and sent as a string, not parsed into a number.
        assertEquals("720", video.getStringExtra("player_width"));
        assertEquals("https://img.service.example/501.jpg", video.getStringExtra("cut_to_url"));
    }

    @Test
    public void aPictureWithAFractionalHeightStillShowsItsCard() {
        // Only picHeight changes, from "1280" to "1280.5". The test passes when the card is still
        // shown with that height.
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[" + POST.replace("\"1280\"", "\"1280.5\"") + "]}");
        openCommunity();
        request(backend, "/v6/Article/find");
        waitFor("the seeded post", () -> shownText(main, "Cai") != null);
    }

    @Test
    public void aGuestPickingTheFollowTabIsAskedToLogInAndAnEmptyFeedSaysSo() {
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[]}");
        openCommunity();
        request(backend, "/v6/Article/find");
        // An empty data array makes the recommended feed show its tv_null note instead of cards.
        waitFor("the empty note", () -> page(1).getView().findViewById(R.id.tv_null).isShown());

        ((ViewPager) circle().getView().findViewById(R.id.vp_circle)).setCurrentItem(0);
        // Switching a guest to the follow feed starts LoginAty at once, so the next started intent
        // is the login screen.
        Intent login = nextStarted();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        // The default passed to each getBooleanExtra is the opposite of the expected value, so a
        // missing extra fails the check.
        assertEquals(false, login.getBooleanExtra("startHomeAty", true));
        assertEquals(true, login.getBooleanExtra("backRecommand", false));
        // The follow feed asks for nothing while signed out.
        assertNull(CircleScreens.last(backend, "/v6/Article/follow"));
    }

    @Test
    public void anEmptyFollowFeedShowsRecommendedUsersWhoseFollowButtonSendsTheFollow() {
        // Signs in before the tab opens, because the follow feed checks the login state when it is
        // mounted.
        CircleScreens.signIn();
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[]}");
        // This answer's code is a JSON number, while the other seeds here use the string "200".
        backend.seed("/v6/Member/detail", "{\"code\":200,\"data\":{\"identify\":\"1\"}}");
        backend.seed("/v6/Article/follow", "{\"code\":\"200\",\"data\":[]}");
        backend.seed("/v6/Member/findUserByRecommend", "{\"code\":\"200\",\"data\":[{\"user_id\":\"31\",\"nickname\":\"Dee\","
                + "\"sg_num\":\"S31\",\"pic_url\":\"\",\"identify\":\"0\",\"is_super\":\"0\",\"is_follow\":1,\"publish\":[]}]}");
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        openCommunity();
        Backend.Request follow = request(backend, "/v6/Article/follow");
        // The follow feed asks for its page as soon as the tab mounts, before the pager is moved
        // to it, and sends the signed-in id from signIn.
        assertEquals("77", follow.query.get("user_id"));
        ((ViewPager) circle().getView().findViewById(R.id.vp_circle)).setCurrentItem(0);
        // The empty feed's list, not the strip above the feed that the same answer fills first.
        waitFor("the recommended user", () -> page(0).getView().findViewById(R.id.lv_follow).isShown()
                && shownText(main, "Dee") != null);
        // The name's text view sits directly inside the row, so its parent holds that user's
        // follow button.
        View row = (View) shownText(main, "Dee").getParent();
        tap(row.findViewById(R.id.img_attention));
        Backend.Request add = request(backend, "/v6/Member/addFollow");
        // addFollow is sent as form fields, with user_id the follower and member_id the user being
        // followed.
        assertEquals("77", add.form.get("user_id"));
        assertEquals("31", add.form.get("member_id"));
    }

    @Test
    public void theHeadOpensTheUsersOwnPageWhoseCirclePageListsTheirPosts() {
        CircleScreens.signIn();
        backend.seed("/PigeonClassify/get_pigeon_classify_list", "{\"code\":200,\"data\":[{\"id\":\"4\",\"name\":\"Sprint\",\"count\":\"2\"}]}");
        backend.seed("/v6/Article/findMine", "{\"code\":\"200\",\"data\":[" + POST.replace("Cai", "Ann") + "]}");
        openCommunity();
        // ll_head is the signed-in user's head in the circle header, and tapping it starts that
        // user's own page.
        tap(circle().getView().findViewById(R.id.ll_head));
        Intent home = nextStarted();
        assertEquals(PersonHomePageAty.class.getName(), home.getComponent().getClassName());
        assertEquals("77", home.getStringExtra("userId"));

        // Robolectric does not launch started activities, so the test builds the page from the
        // intent it captured.
        PersonHomePageAty page = Robolectric.buildActivity(PersonHomePageAty.class, home).setup().get();
        Backend.Request mine = request(backend, "/v6/Article/findMine");
        assertEquals("77", mine.query.get("user_id"));
        // A user's own page asks for their posts through findMine, starting at page 1.
        assertEquals("1", mine.query.get("page"));
        waitFor("the user's post", () -> shownText(page, "Ann") != null);
        assertNotNull(shownText(page, "Home in time "));

        // The 铭鸽 page: the two fixed lists ahead of the user's own categories.
        Backend.Request classes = request(backend, "/PigeonClassify/get_pigeon_classify_list");
        // The category list is requested for the page's user, here the signed-in "77".
        assertEquals("77", classes.query.get("user_id"));
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_subject_detail)).setCurrentItem(2);
        waitFor("the categories", () -> shownText(page, "Sprint") != null);
        assertNotNull(shownText(page, "推荐铭鸽"));
        assertNotNull(shownText(page, "人气铭鸽"));
    }

    @Test
    public void aRefreshTheServerRefusesLeavesNoPostOfTheOldListOnTheUsersPage() {
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[" + POST + "]}");
        // A guest opens user "12"'s page, which asks for posts through /v6/Article/find and not
        // findMine.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageAty.class).putExtra("userId", "12");
        PersonHomePageAty page = Robolectric.buildActivity(PersonHomePageAty.class, home).setup().get();
        waitFor("the user's post", () -> shownText(page, "Cai") != null);
        // The refresh empties the list: a card still shown would open a post it no longer has.
        CircleScreens.pullRefused(backend, page, "Cai", "/v6/Article/find");
    }

    @Test
    public void theUsersPostsComeBackWhenTheSystemRecreatesTheirPage() {
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[" + POST + "]}");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageAty.class).putExtra("userId", "12");
        ActivityController<PersonHomePageAty> first = Robolectric.buildActivity(PersonHomePageAty.class, home).setup();
        waitFor("the user's post", () -> shownText(first.get(), "Cai") != null);
        Bundle saved = new Bundle();
        // The state is saved before the pause, stop and destroy, as the system does when it tears
        // an activity down. The recreated page gets this bundle through setup(saved).
        first.saveInstanceState(saved).pause().stop().destroy();
        // Clearing the recorded requests makes the request() below match only what the recreated
        // page sends.
        backend.clearRequests();
        // Called before a repeat request to the same path, as elsewhere in these tests.
        Screens.pastGetMemory();
        // The system recreates the page from its saved state: its circle page asks for the same user's posts.
        PersonHomePageAty again = Robolectric.buildActivity(PersonHomePageAty.class, home).setup(saved).get();
        // The recreated page still knows its user from the saved state and the intent, and sends
        // it as member_id.
        assertEquals("12", request(backend, "/v6/Article/find").query.get("member_id"));
        waitFor("the user's post again", () -> shownText(again, "Cai") != null);
    }
}
