/*
 * Covers the pigeon friends list and a member's home page. Tests log in user 7, seed the team and
 * home-page endpoints, and drive MyPigeonFriendAty or PersonHomePageAty, checking rendered text,
 * visibility, recorded requests and toasts. The friends list is reached from the mine tab;
 * shownTab finds its visible tab and firstRow finds that tab's first row. A row opens the friend's
 * home page, where following, blocking, unblocking, reporting and editing one's own profile are
 * checked. The VIP flag some tests set is cleared after each.
 */
package com.elrenix.elrenix.home.shopv2.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shopv2.MineTabTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My pigeon friends and a member's home page. */
public class FriendsJobTest extends MineTabTestBase {
    /**
     * One friend, user 12, with an empty level. The row shows only the date part of join_time and
     * the bonus with a yuan suffix, 8.00元.
     */
    static final String TEAM = "{\"code\":200,\"data\":[{\"user_id\":\"12\",\"nickname\":\"Li Lei\",\"join_time\":\"2026-11-02 08:00\",\"bonus\":\"8.00\",\"level\":\"\"}]}";

    /**
     * Builds a home page for member Li Lei, with follow and blacklist placed in is_follow and
     * is_blacklist. With both set to 1, the follow button sends addFollow; with blacklist 2, it
     * removes the block instead.
     */
    static String home(String follow, String blacklist) {
        return "{\"code\":\"200\",\"data\":{\"nickname\":\"Li Lei\",\"pic_url\":\"\",\"identify\":\"1\",\"is_super\":\"2\",\"follow_count\":\"3\","
                + "\"fans_count\":\"41\",\"zan_count\":\"9\",\"is_follow\":\"" + follow + "\",\"is_blacklist\":\"" + blacklist + "\",\"room_id\":\"5\","
                + "\"room_status\":\"1\",\"goods_btn_state\":\"2\",\"sg_num\":\"SG12\",\"region\":\"Guangdong\",\"city\":\"Shenzhen\",\"intro\":\"Racing since 1998\"}}";
    }

    /** Later tests start from a member who is no super member. */
    @org.junit.After
    public void notASuperMember() {
        Config.getInstance().setIsVip(false);
    }

    @Test
    public void myFriendsFromTheMineTabListBothKindsAndOpenAFriendsPageToFollow() {
        logIn("7");
        // Set explicitly so the friends screen opens for a non-super member, whatever an earlier
        // test left behind.
        Config.getInstance().setIsVip(false);
        backend.seed("/v6/MemberShopTeam/find", TEAM);
        backend.seed("/v6/Member/getHomePage", home("1", "1"));
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // The intent comes from tapping the friends entry on the mine tab, so the screen opens
        // with the extras that entry supplies.
        Intent intent = tapEntry(mineTab(), R.id.ll_user);
        Activity friends = open(MyPigeonFriendAty.class, intent);
        // One tab each for the friends who are not and who are super members; by sales, descending.
        Set<String> kinds = new HashSet<>();
        // Every team query must carry user 7, sort 1 and sort_mode 2. Collecting is_super across
        // them proves both tabs, 1 and 2, were loaded.
        for (Backend.Request r : backend.requests()) {
            if (!r.path.equals("/v6/MemberShopTeam/find")) continue;
            kinds.add(r.query.get("is_super"));
            assertEquals("7", r.query.get("user_id"));
            assertEquals("1", r.query.get("sort"));
            assertEquals("2", r.query.get("sort_mode"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("1", "2")), kinds);
        View row = firstRow(friends);
        assertEquals("Li Lei", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-11-02", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("8.00元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // The friend's home page.
        tap(row);
        Activity page = follow(friends);
        assertTrue(page instanceof PersonHomePageAty);
        assertEquals("12", request("/v6/Member/getHomePage").query.get("member_id"));
        assertEquals("7", request("/v6/Member/getHomePage").query.get("user_id"));
        assertEquals("Li Lei", text(page, R.id.tv_userName));
        assertEquals("41", text(page, R.id.tv_fansCount));
        // Region and city are joined with no separator.
        assertEquals("GuangdongShenzhen", text(page, R.id.tv_address));
        assertEquals("Racing since 1998", text(page, R.id.tv_intro));
        assertEquals("SG12", text(page, R.id.tv_sgnum));
        // The follow icon's parent is the container hidden on a member's own page; here it shows
        // because member 12 is not user 7.
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.img_Attention).getParent()).getVisibility());

        tap(page.findViewById(R.id.img_Attention));
        settle();
        assertEquals("7", request("/v6/Member/addFollow").form.get("user_id"));
        assertEquals("12", request("/v6/Member/addFollow").form.get("member_id"));
        assertTrue(ShadowToast.showedToast("关注成功"));
    }

    /**
     * Opens a home page directly for the given member id, passed as the userId extra, without
     * going through the friends list.
     */
    private PersonHomePageAty page(String userId) {
        return open(PersonHomePageAty.class, new Intent().putExtra("userId", userId));
    }

    /**
     * Reads the latest pop-up window anew on each call, so a pop-up shown by an earlier tap is the
     * one inspected.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aMemberIsBlockedFromTheMenuAndUnblockedFromTheFollowButton() {
        logIn("7");
        backend.seed("/v6/Member/getHomePage", home("1", "1"));
        backend.seed("/v6/Member/addBlacklist", "{\"code\":\"1\",\"message\":\"已加入黑名单\"}");
        PersonHomePageAty page = page("12");
        tap(page.findViewById(R.id.img_menu));
        assertEquals("拉黑", ((TextView) popup().findViewById(R.id.tv_02)).getText().toString());
        tap(popup().findViewById(R.id.tv_02));
        // Re-seeded before confirming, so the reload after blocking returns is_blacklist 2 and the
        // follow button switches to unblocking.
        backend.seed("/v6/Member/getHomePage", home("1", "2"));
        backend.clearRequests();
        com.elrenix.elrenix.Screens.pastGetMemory();
        tap(popup().findViewById(R.id.tv_done));
        settle();
        // The block is posted as a form, while the unblock below sends black_user_id as a query
        // parameter.
        assertEquals("12", request("/v6/Member/addBlacklist").form.get("black_user_id"));
        // Blocked: the server's word is shown and the page reloads.
        assertTrue(ShadowToast.showedToast("已加入黑名单"));
        request("/v6/Member/getHomePage");

        // The follow button now removes the block.
        backend.seed("/v6/Member/delBlacklist", "{\"code\":\"200\",\"msg\":\"ok\"}");
        tap(page.findViewById(R.id.img_Attention));
        settle();
        assertEquals("12", request("/v6/Member/delBlacklist").query.get("black_user_id"));
        assertTrue(ShadowToast.showedToast("移除成功"));
    }

    @Test
    public void aFollowTapOnAPageThatFailedToLoadSendsNothing() {
        logIn("7");
        // Code 0 with a message, so the page never receives its data.
        backend.seed("/v6/Member/getHomePage", "{\"code\":\"0\",\"msg\":\"busy\"}");
        PersonHomePageAty page = page("12");
        tap(page.findViewById(R.id.img_Attention));
        settle();
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/Member/addFollow")));
    }

    @Test
    public void aMemberIsReportedWithTheReasonPicked() {
        logIn("7");
        backend.seed("/v6/Member/getHomePage", home("2", "1"));
        backend.seed("/v6/Feedback/addReport", "{\"code\":\"1\",\"msg\":\"ok\"}");
        PersonHomePageAty page = page("12");
        tap(page.findViewById(R.id.img_menu));
        tap(popup().findViewById(R.id.tv_01));
        // The reasons appear in the pop-up after the report entry is tapped; the third reason is
        // sent as report type 3.
        assertEquals("政治有害类", ((TextView) popup().findViewById(R.id.tv_03)).getText().toString());
        tap(popup().findViewById(R.id.tv_03));
        settle();
        assertEquals("3", request("/v6/Feedback/addReport").form.get("type"));
        assertEquals("12", request("/v6/Feedback/addReport").form.get("member_id"));
        assertTrue(ShadowToast.showedToast("举报成功"));
    }

    @Test
    public void onTheirOwnPageAMemberEditsTheirProfileInsteadOfFollowing() {
        logIn("7");
        // The intro is emptied so the page shows its prompt to fill one in.
        backend.seed("/v6/Member/getHomePage", home("1", "1").replace("Racing since 1998", ""));
        // The page belongs to the logged-in id, 7, so follow and menu hide, and the info area
        // opens profile editing with that same userId.
        PersonHomePageAty page = page("7");
        assertEquals(View.GONE, ((View) page.findViewById(R.id.img_Attention).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) page.findViewById(R.id.img_menu).getParent()).getVisibility());
        assertEquals("填写个人简介更容易获得关注哦，点击此处填写", text(page, R.id.tv_intro));
        tap(page.findViewById(R.id.ll_info));
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(com.elrenix.elrenix.home.mine.PersonDataAty.class.getName(), edit.getComponent().getClassName());
        assertEquals("7", edit.getStringExtra("userId"));
    }

    @Test
    public void withNoFriendsAMemberIsOfferedTheSuperMembershipOrTheInvitation() {
        logIn("7");
        Config.getInstance().setIsVip(false);
        backend.seed("/v6/MemberShopTeam/find", "{\"code\":200,\"data\":[]}");
        Activity friends = open(MyPigeonFriendAty.class, null);
        // With no friends, the first row is null and the shown tab is used for the empty-state
        // checks.
        View tab = firstRow(friends) == null ? shownTab(friends) : null;
        assertEquals("快成为超级会员，享下单返\n分享赚吧", ((TextView) tab.findViewById(R.id.tv_null)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_top).getVisibility());
        tap(tab.findViewById(R.id.tv_go_vip));
        assertEquals(com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty.class.getName(),
                shadowOf(friends).getNextStartedActivity().getComponent().getClassName());

        // A super member is asked to invite friends.
        Config.getInstance().setIsVip(true);
        // Tapping the price sort reloads the team list with sort 2 and sort_mode 2. Now a super
        // member, the empty-state button turns into the invite prompt.
        tap(tab.findViewById(R.id.tv_price));
        settle();
        assertEquals("2", request("/v6/MemberShopTeam/find").query.get("sort"));
        assertEquals("2", request("/v6/MemberShopTeam/find").query.get("sort_mode"));
        assertEquals("邀请好友注册", ((TextView) tab.findViewById(R.id.tv_go_vip)).getText().toString());
        tap(tab.findViewById(R.id.tv_go_vip));
        assertEquals(com.elrenix.elrenix.home.shopv2.share.InviteMemberAty.class.getName(),
                shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Several friends tab fragments may be attached; the one both visible and marked user-visible
     * is the tab on screen. An AssertionError fails the test when none is.
     */
    static View shownTab(Activity friends) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) friends).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPigeonFriendFgt && f.isVisible() && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no friends tab shown");
    }

    /**
     * Asks the shown tab's layout manager for the view at position 0, which is null when the list
     * is empty or that row is not laid out.
     */
    static View firstRow(Activity friends) {
        RecyclerView rv = shownTab(friends).findViewById(R.id.rv_circle);
        return rv.getLayoutManager().findViewByPosition(0);
    }

    /**
     * Reads the text of the TextView found by id on the activity.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
