/*
 * Robolectric tests for following and fans, run as signed-in user "77" against a per-test Backend
 * seeded with JSON answers. fromMineTab opens the Mine tab of MainActivity, taps an entry and
 * returns the intent it starts. The test then builds that screen, waits for its request and checks
 * the query or form fields, the rows shown and the toasts. openRecommendations reaches
 * RecommendedAttentionAty through the header of the circle's follow feed, and two tests build on
 * it for following and for the contacts permission. For the address book, a ContentProvider
 * registered under the contacts authority answers queries with a fixed cursor.
 */
package com.elrenix.elrenix.home.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.fgt.MineFgt2;
import com.elrenix.elrenix.home.shopv2.user.PersonHomePageAty;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Following and fans, from the Mine tab and the circle's recommendations. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    /**
     * Builds one user row for the follow and fans lists. identify and is_friend are written as
     * unquoted JSON numbers, and is_friend takes the given value.
     */
    private static String user(String id, String name, int isFriend) {
        return "{\"user_id\":\"" + id + "\",\"nickname\":\"" + name + "\",\"pic_url\":\"\",\"identify\":0,\"is_super\":\"0\","
                + "\"is_friend\":" + isFriend + "}";
    }

    private Backend backend;
    /**
     * Set only by fromMineTab() and openRecommendations(), which is what makes mine() usable.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Screens.freshStart();
        // Signs in before the backend starts, so every screen in these tests sends "77" as the
        // user.
        CircleScreens.signIn();
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** Taps an entry of the Mine tab and returns the screen it starts. */
    private Intent fromMineTab(int entry) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the tabs", () -> shownText(main, "Mine") != null);
        shownText(main, "Mine").performClick();
        waitFor("MineFgt2 mounted", () -> mine() != null && mine().getView() != null);
        // Takes whatever intent was started while the tab mounted, so the intent returned below is
        // the one the entry's tap starts.
        nextStarted();
        tap(mine().getView().findViewById(entry));
        return nextStarted();
    }

    /**
     * Returns the first MineFgt2 among the activity's fragments, or null before it is mounted;
     * fromMineTab polls this until it has a view.
     */
    private Fragment mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgt2) return f;
        }
        return null;
    }

    @Test
    public void theFollowListShowsWhoTheUserFollowsAndUnfollowsAfterAskingThenFollowsAgain() {
        backend.seed("/v6/Member/findFollow", "{\"code\":200,\"data\":[" + user("31", "Dee", 1) + "," + user("32", "Eve", 2) + "]}");
        backend.seed("/v6/Member/delFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        Intent intent = fromMineTab(R.id.lin_mine_attention);
        assertEquals(FollowAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("77", intent.getStringExtra("userId"));
        // true means the follow list shows its name search field; the false default makes a
        // missing extra fail the check.
        assertEquals(true, intent.getBooleanExtra("hasSearch", false));

        FollowAty follow = Robolectric.buildActivity(FollowAty.class, intent).setup().get();
        assertEquals("77", request(backend, "/v6/Member/findFollow").query.get("user_id"));
        waitFor("the followed users", () -> shownText(follow, "Dee") != null && shownText(follow, "Eve") != null);

        // The search field filters the loaded rows by name.
        ((EditText) follow.findViewById(R.id.et_userName)).setText("Ev");
        waitFor("the filter", () -> shownText(follow, "Dee") == null && shownText(follow, "Eve") != null);
        ((EditText) follow.findViewById(R.id.et_userName)).setText("");
        waitFor("all rows again", () -> shownText(follow, "Dee") != null);

        View row = (View) shownText(follow, "Dee").getParent();
        tap(row.findViewById(R.id.img_attention));
        // A followed user is unfollowed only after the confirmation.
        assertNull(CircleScreens.last(backend, "/v6/Member/delFollow"));
        Dialog ask = ShadowDialog.getLatestDialog();
        // tv_no_atttention is the dialog's confirm button; its id is used as it stands.
        tap(ask.findViewById(R.id.tv_no_atttention));
        Backend.Request del = request(backend, "/v6/Member/delFollow");
        // delFollow carries user_id and member_id in the query, while addFollow sends them as form
        // fields.
        assertEquals("77", del.query.get("user_id"));
        assertEquals("31", del.query.get("member_id"));
        waitFor("the unfollow toast", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row stays and a second tap follows again at once.
        tap(row.findViewById(R.id.img_attention));
        Backend.Request add = request(backend, "/v6/Member/addFollow");
        assertEquals("31", add.form.get("member_id"));
        waitFor("the follow toast", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // A row opens that user's page.
        ListView list = follow.findViewById(R.id.lv_follow);
        // The row's list position comes from getPositionForView; the id argument is not checked
        // here.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent page = nextStarted();
        assertEquals(PersonHomePageAty.class.getName(), page.getComponent().getClassName());
        assertEquals("31", page.getStringExtra("userId"));
    }

    @Test
    public void aNameFilterTypedBeforeLoadingMoreKeepsTheEarlierRows() {
        backend.seed("/v6/Member/findFollow", "{\"code\":200,\"data\":[" + user("31", "Dee", 1) + "," + user("32", "Eve", 2) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowAty.class).putExtra("userId", "77").putExtra("hasSearch", true);
        FollowAty follow = Robolectric.buildActivity(FollowAty.class, intent).setup().get();
        waitFor("the followed users", () -> shownText(follow, "Dee") != null);
        ((EditText) follow.findViewById(R.id.et_userName)).setText("Ev");
        // Reseeded so the next request, for page 2, answers with a new user while the "Ev" filter
        // is still typed.
        backend.seed("/v6/Member/findFollow", "{\"code\":200,\"data\":[" + user("33", "Fay", 2) + "]}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) follow.findViewById(R.id.small_window_layout)).autoLoadMore();
        waitFor("the next page", () -> shownText(follow, "Fay") != null);
        // The load-more request asks for page "2".
        assertEquals("2", CircleScreens.last(backend, "/v6/Member/findFollow").query.get("page"));
        ((EditText) follow.findViewById(R.id.et_userName)).setText("");
        // Clearing the filter shows the first page's rows too, so loading more under a filter did
        // not drop them.
        waitFor("every loaded row again", () -> shownText(follow, "Dee") != null && shownText(follow, "Eve") != null);
    }

    @Test
    public void theFansListFollowsAFanBackAtOnce() {
        // is_friend 1 here leads to a follow without a confirmation dialog, as the comment in the
        // test says.
        backend.seed("/v6/Member/findFans", "{\"code\":200,\"data\":[" + user("41", "Fay", 1) + "]}");
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        Intent intent = fromMineTab(R.id.lin_mine_fans);
        assertEquals(FansAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("77", intent.getStringExtra("userId"));

        FansAty fans = Robolectric.buildActivity(FansAty.class, intent).setup().get();
        assertEquals("77", request(backend, "/v6/Member/findFans").query.get("user_id"));
        waitFor("the fan", () -> shownText(fans, "Fay") != null);
        // is_friend 1: the fan is not followed back, so the tap follows without asking.
        tap(((View) shownText(fans, "Fay").getParent()).findViewById(R.id.img_attention));
        Backend.Request add = request(backend, "/v6/Member/addFollow");
        // The fan is followed back with the signed-in id as user_id and the fan's id as member_id.
        assertEquals("77", add.form.get("user_id"));
        assertEquals("41", add.form.get("member_id"));
        waitFor("the follow toast", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A single recommended user with sg_num "S31". The code here is a JSON number.
     */
    private static final String RECOMMENDED = "{\"code\":200,\"data\":[{\"user_id\":\"31\",\"nickname\":\"Dee\",\"sg_num\":\"S31\","
            + "\"pic_url\":\"\",\"identify\":\"0\",\"is_super\":\"0\",\"is_follow\":1,\"publish\":[]}]}";

    /** RecommendedAttentionAty, opened from the header of the circle's 关注 page ("see more"). */
    private RecommendedAttentionAty openRecommendations() {
        // The recommended feed answers with an empty list, so only the follow feed, answering with
        // one post, has content to show.
        backend.seed("/v6/Article/find", "{\"code\":\"200\",\"data\":[]}");
        backend.seed("/v6/Article/follow", "{\"code\":\"200\",\"data\":[" + CircleFeedTest.POST + "]}");
        backend.seed("/v6/Member/findUserByRecommend", RECOMMENDED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleScreens.openCommunity(main);
        ((androidx.viewpager.widget.ViewPager) CircleScreens.circle(main).getView().findViewById(R.id.vp_circle)).setCurrentItem(0);
        request(backend, "/v6/Article/follow");
        // The followed feed's header: a strip of recommended users.
        waitFor("the recommended strip", () -> shownText(main, "Dee") != null);
        tap(CircleScreens.feed(main, "2").getView().findViewById(R.id.img_most));
        Intent intent = nextStarted();
        assertEquals(RecommendedAttentionAty.class.getName(), intent.getComponent().getClassName());
        // Clearing here makes later counts of findUserByRecommend start from the list screen's own
        // requests.
        backend.clearRequests();
        com.elrenix.elrenix.Screens.pastGetMemory(); // the list asks for the users the strip had
        // Built by hand from the captured intent, since Robolectric does not start it.
        RecommendedAttentionAty recommended = Robolectric.buildActivity(RecommendedAttentionAty.class, intent).setup().get();
        // (The strip behind shows the name too; the number is only in this list.)
        waitFor("the recommended user", () -> shownText(recommended, "S31") != null);
        return recommended;
    }

    @Test
    public void theRecommendedUsersAreFollowedAndTheContactsFindFriends() {
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        backend.seed("/v6/Member/findPhoneBook", "{\"code\":200,\"data\":[{\"user_id\":\"51\",\"nickname\":\"Gus\","
                + "\"sg_num\":\"S51\",\"pic_url\":\"\",\"identify\":\"0\",\"is_super\":\"0\",\"is_follow\":1,\"publish\":[]}]}");
        // This opens the list, which sends one findUserByRecommend request. After the follow it
        // sends a second one, which makes the count of 2 below.
        RecommendedAttentionAty recommended = openRecommendations();
        com.elrenix.elrenix.Screens.pastGetMemory(); // the list is asked for again after the follow
        // The name's parent is the row, and its img_attention button sends the follow.
        tap(((View) shownText(recommended, "Dee").getParent()).findViewById(R.id.img_attention));
        assertEquals("31", request(backend, "/v6/Member/addFollow").form.get("member_id"));
        waitFor("the follow toast", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list is asked for again after the follow.
        waitFor("the reload", () -> backend.requests().stream().filter(r -> r.path.equals("/v6/Member/findUserByRecommend")).count() == 2);

        // The address book, with the permission granted, finds the contacts who use the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        waitFor("the reloaded list", () -> recommended.findViewById(R.id.rel_tel) != null && recommended.findViewById(R.id.rel_tel).isShown());
        // The tap starts TelephoneBookAty, whose setup reads the contacts through the provider
        // registered below.
        tap(recommended.findViewById(R.id.rel_tel));
        Intent intent = nextStarted();
        assertEquals(TelephoneBookAty.class.getName(), intent.getComponent().getClassName());
        // Two columns, display name and number, with one row for a contact who uses the app.
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        contacts.addRow(new Object[]{"Gus", "138 0000-0051"});
        // Registered before TelephoneBookAty is built, so the contacts query it runs in its setup
        // gets this cursor.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // Returns the same cursor for any uri, projection or selection.
                return contacts;
            }

            @Override
            public String getType(Uri uri) {
                // Only query returns data; the other overrides return null or 0.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        TelephoneBookAty book = Robolectric.buildActivity(TelephoneBookAty.class, intent).setup().get();
        Backend.Request find = request(backend, "/v6/Member/findPhoneBook");
        assertEquals("77", find.form.get("user_id"));
        // The number "138 0000-0051" is sent as "13800000051", without the space or hyphen, as the
        // first entry of an indexed data array.
        assertEquals("13800000051", find.form.get("data[0][mobile]"));
        assertEquals("Gus", find.form.get("data[0][name]"));
        waitFor("the contact who uses the app", () -> shownText(book, "Gus") != null);
    }

    @Test
    public void aSearchAnsweredWithAnotherCodeLeavesNoRowOfTheLastResults() {
        backend.seed("/v6/Member/findUserByRecommend", RECOMMENDED);
        backend.seed("/v6/Member/search", "{\"code\":200,\"data\":[{\"user_id\":\"41\",\"nickname\":\"Fay\",\"sg_num\":\"S41\","
                + "\"pic_url\":\"\",\"identify\":\"0\",\"is_super\":\"0\"}]}");
        // Built with no intent extras; typing into et_search sends the search.
        SearchPersonAty search = Robolectric.buildActivity(SearchPersonAty.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("Fa");
        waitFor("the result", () -> shownText(search, "Fay") != null);
        Screens.settle(backend, 2);
        // The second search is answered with code 1 and no data.
        backend.seed("/v6/Member/search", "{\"code\":1,\"msg\":\"\"}");
        ((EditText) search.findViewById(R.id.et_search)).setText("Fax");
        // Waits until the latest search request carries "Fax", so the check below is about the
        // answer to that request.
        waitFor("the second search", () -> "Fax".equals(request(backend, "/v6/Member/search").query.get("search")));
        // The results are emptied for any answer: no row of the last ones stays shown.
        waitFor("the emptied results", () -> shownText(search, "Fay") == null);
    }

    @Test
    public void anAddressBookWithNoFriendOnTheAppShowsTheEmptyNote() {
        backend.seed("/v6/Member/findPhoneBook", "{\"code\":200,\"data\":[]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Built with the permission already granted, so the contacts are read and sent at once. An
        // empty data array brings up iv_null.
        TelephoneBookAty book = Robolectric.buildActivity(TelephoneBookAty.class).setup().get();
        request(backend, "/v6/Member/findPhoneBook");
        waitFor("the empty note", () -> book.findViewById(R.id.iv_null).isShown());
    }

    @Test
    public void aDeniedContactsPermissionIsToldAndOpensNothing() {
        RecommendedAttentionAty recommended = openRecommendations();
        // The permission was never granted in this test, so the tap asks the system for
        // READ_CONTACTS instead of starting the address book.
        tap(recommended.findViewById(R.id.rel_tel));
        // The system is asked for the permission; its answer is a refusal.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(recommended).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1; the result below is delivered with the same code.
        assertEquals(1, shadowOf(recommended).getLastRequestedPermission().requestCode);
        // Takes any intent started so far, so the null checked below reflects only the denied
        // result.
        nextStarted();
        // Robolectric does not answer permission requests, so the refusal is handed to the
        // activity directly.
        recommended.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开通讯录权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
