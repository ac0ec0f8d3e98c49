/*
 * Exercises the member invitation and sharing screens for logged-in user 7, whose VIP flag
 * member() turns on before each test and notASuperMember() clears after. Tests seed endpoint
 * responses, open a screen directly or reach it from the friends list, then assert on rendered
 * texts, visibilities, recorded requests and the last share handed to each ShareSDK platform. The
 * poster dialog's buttons are tapped in turn to cover mini-program sharing, image sharing, saving
 * and the scan pop-up. The share-to-earn screen is checked for its goods, rank and banner.
 */
package com.elrenix.elrenix.home.shopv2.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shopv2.user.MyPigeonFriendAty;
import com.elrenix.elrenix.home.shopv2.user.MyPigeonFriendFgt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Inviting members and sharing the invitation. */
public class ShareJobTest extends ShopTestBase {
    /**
     * One member activity with id 31 and one goods id; the invite screen asks for that activity's
     * goods with active_id 31.
     */
    static final String ACTIVITY = "{\"code\":200,\"data\":[{\"active_info\":{\"id\":\"31\",\"activity_name\":\"Member goods\"},"
            + "\"goods_list\":[{\"goods_id\":\"9\"}]}]}";
    static final String GOODS = "{\"code\":200,\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_price\":\"44.00\"}]}";

    /**
     * Builds the invite progress response. Level is the member's level and count is both the
     * current and total invited count, while the next level is fixed at 6 invitations. With level
     * 2 and count 3 the screen shows steps 4, 5 and 6, the last being where Diamond begins.
     */
    static String invite(String level, String count) {
        return "{\"code\":200,\"data\":{\"invite_amount\":\"30\",\"current_super_count\":\"" + count + "\",\"super_total_amount\":\"90\","
                + "\"super_total_count\":\"" + count + "\",\"next_level_title\":\"Diamond\",\"next_level_invite_num\":\"6\","
                + "\"next_level_invite_amount\":\"50\",\"user\":{\"level\":\"" + level + "\",\"level_title\":\"Gold\"}}}";
    }

    @Before
    public void member() {
        logIn("7");
        Config.getInstance().setIsVip(true);
    }

    /** Later tests start from a member who is no super member. */
    @org.junit.After
    public void notASuperMember() {
        // The flag is held by the object Config.getInstance() returns, not by this test instance,
        // so it must be cleared here.
        Config.getInstance().setIsVip(false);
    }

    @Test
    public void aSuperMemberWithNoFriendsInvitesThemAndSharesTheInvitationToWeChat() {
        backend.seed("/v6/MemberShopTeam/find", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/ShopActive/findMember", ACTIVITY);
        backend.seed("/v6/ShopActive/findMemberList", GOODS);
        backend.seed("/v6/MemberSuper/invite", invite("2", "3"));
        // super_share_img is empty while the small image and title are set; these feed the image
        // and title of the mini-program share checked below.
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"data\":{\"user_id\":\"7\",\"super_share_img\":\"\","
                + "\"super_share_small_img\":\"https://img.service.example/invite.png\",\"super_share_small_title\":\"Join my loft\"}}");
        Activity friends = open(MyPigeonFriendAty.class, null);
        // The friends screen can hold several tabs of the same fragment type; friendsTab picks the
        // one on screen.
        View tab = friendsTab(friends);
        assertEquals("邀请好友注册", ((TextView) tab.findViewById(R.id.tv_go_vip)).getText().toString());
        tap(tab.findViewById(R.id.tv_go_vip));
        Activity invite = follow(friends);
        assertTrue(invite instanceof InviteMemberAty);

        // The member activity's goods, and the invitation's progress: two more steps, then the next level.
        assertEquals("31", request("/v6/ShopActive/findMemberList").query.get("active_id"));
        assertEquals("user-activity", request("/v6/ShopActive/findMemberList").query.get("type"));
        // containsAll ignores order and any other texts, and the failure message prints every text
        // on the screen. The label with a line break joins the next level's title with its
        // per-invite amount, 50 from invite().
        assertTrue(texts(invite).toString(), texts(invite).containsAll(java.util.Arrays.asList("Racing feed", "您是Gold",
                "邀请4人", "邀请5人", "邀请6人", "升级Diamond后\n每邀请1人赚¥50", "您已成功邀请 3 位")));

        // The share poster, then to a WeChat friend as a page of the mini program.
        tap(invite.findViewById(R.id.tv_06));
        settle();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof NormalShareDialog);
        tap(poster.findViewById(R.id.lin_wechat));
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals(Platform.SHARE_WXMINIPROGRAM, shared.getShareType());
        assertEquals("Join my loft", shared.getTitle());
        assertEquals("https://img.service.example/invite.png", shared.getImageUrl());
        // Both the mini-program path and the page URL end in user id 7, the id logged in by
        // member().
        assertEquals("/pages/newVipCenter/index?recommend_userId=7", shared.get("wxPath"));
        assertEquals("https://appphpapi.videosite.example/small_code_super?param=7", shared.getUrl());
    }

    @Test
    public void thePosterGoesToMomentsAsAPictureOrIsSaved() {
        backend.seed("/v6/ShopActive/findMember", ACTIVITY);
        backend.seed("/v6/ShopActive/findMemberList", GOODS);
        backend.seed("/v6/MemberSuper/invite", invite("2", "3"));
        // Only a title is seeded here, no share images; the moments share is still sent as an
        // image carrying raw image data.
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"data\":{\"user_id\":\"7\",\"super_share_small_title\":\"Join my loft\"}}");
        InviteMemberAty invite = open(InviteMemberAty.class, null);
        tap(invite.findViewById(R.id.tv_06));
        settle();
        Dialog poster = ShadowDialog.getLatestDialog();
        tap(poster.findViewById(R.id.lin_wechat_moment));
        Platform.ShareParams shared = ShareSDK.getPlatform(WechatMoments.NAME).getLastShare();
        assertEquals(Platform.SHARE_IMAGE, shared.getShareType());
        assertNotNull(shared.get("imageData"));
        tap(poster.findViewById(R.id.lin_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The scan pop-up takes the poster's place, with the invitation's code to buy a membership.
        tap(poster.findViewById(R.id.lin_scan));
        // Scan closes the poster dialog first; its pop-up is then read as the application's latest
        // pop-up window.
        assertFalse(poster.isShowing());
        View scan = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("扫码购买会员", ((TextView) scan.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((android.widget.ImageView) scan.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void theInvitationStepsFollowTheMembersLevelAndWithoutAMemberActivityTheHeaderHides() {
        // From level 4 on there is no next level: the next two steps only.
        backend.seed("/v6/ShopActive/findMember", ACTIVITY);
        backend.seed("/v6/ShopActive/findMemberList", GOODS);
        // Level 4 with 7 invited gives only steps 8 and 9; the fourth step and its row hide
        // because there is no next level.
        backend.seed("/v6/MemberSuper/invite", invite("4", "7"));
        InviteMemberAty top = open(InviteMemberAty.class, null);
        assertEquals("邀请8人", ((TextView) top.findViewById(R.id.tv_btn1)).getText().toString());
        assertEquals("邀请9人", ((TextView) top.findViewById(R.id.tv_btn2)).getText().toString());
        assertEquals(View.GONE, top.findViewById(R.id.tv_btn4).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.rl_04).getVisibility());

        // Below it, a step shows only while it stays under the next level's count (5 of 6 invited).
        logIn("8");
        backend.seed("/v6/MemberSuper/invite", invite("2", "5"));
        backend.seed("/v6/ShopActive/findMember", "{\"code\":200,\"data\":[]}");
        // Clearing the recorded requests lets the final check see only what the second screen
        // sent, not the first screen's goods request.
        backend.clearRequests();
        InviteMemberAty low = open(InviteMemberAty.class, null);
        // Level 2 with 5 invited hides the first two step rows, and the fourth step reads 6, the
        // next level's count.
        assertEquals(View.GONE, low.findViewById(R.id.rl_01).getVisibility());
        assertEquals(View.GONE, low.findViewById(R.id.rl_02).getVisibility());
        assertEquals("邀请6人", ((TextView) low.findViewById(R.id.tv_btn4)).getText().toString());
        // No member activity: no goods are asked for and the header hides.
        assertEquals(View.GONE, low.findViewById(R.id.rl_head_vip).getVisibility());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/ShopActive/findMemberList")));
    }

    @Test
    public void shareToEarnListsItsGoodsRankAndBannerWhichOpensItsScreen() {
        // Opened by the VIP level page's "go" button, with no extras.
        backend.seed("/v6/shopGoodsCategory/findGoods", GOODS.replace("\"44.00\"", "\"44.00\",\"tags\":{}"));
        backend.seed("/v6/ShopLeague/rank", "{\"code\":200,\"data\":[{\"user_id\":\"12\",\"nickname\":\"Li Lei\",\"amount\":\"66\"}]}");
        backend.seed("/v6/AdBar/sharePageAd", "{\"code\":200,\"data\":{\"id\":\"3\",\"image\":\"https://img.service.example/ad.png\",\"is_skip\":\"1\","
                + "\"is_login\":\"1\",\"android_class_name\":\"" + com.elrenix.elrenix.home.tool.WebAty.class.getName() + "\","
                + "\"android_param\":{\"url\":\"https://app.service.example/earn\"}}}");
        backend.seed("/v6/AdBar/sharePageAdClicked", "{\"code\":200}");
        ShareMakeAty earn = open(ShareMakeAty.class, null);
        // Goods are asked for by a fixed category id, and the rank by the logged-in user, 7.
        assertEquals("460", request("/v6/shopGoodsCategory/findGoods").query.get("category_id"));
        assertEquals("1", firstRequest("/v6/shopGoodsCategory/findGoods").query.get("page"));
        assertEquals("7", request("/v6/ShopLeague/rank").query.get("user_id"));
        // The rank amount is shown with a currency sign, so the seeded 66 appears as ¥66.
        assertTrue(texts(earn).toString(), texts(earn).containsAll(java.util.Arrays.asList("Racing feed", "Li Lei", "¥66")));
        assertEquals(View.VISIBLE, earn.findViewById(R.id.iv_01).getVisibility());

        // The banner tap first reports the click with ad id 3. It then starts the class named in
        // android_class_name, with android_param's url passed as the url extra.
        tap(earn.findViewById(R.id.iv_01));
        settle();
        assertEquals("3", request("/v6/AdBar/sharePageAdClicked").query.get("id"));
        android.content.Intent web = org.robolectric.Shadows.shadowOf(earn).getNextStartedActivity();
        assertEquals(com.elrenix.elrenix.home.tool.WebAty.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.service.example/earn", web.getStringExtra("url"));
    }

    /**
     * Returns the view of the friends tab fragment that is both visible and marked user-visible,
     * since other tabs of the same type may be attached. Throws AssertionError when none matches.
     */
    static View friendsTab(Activity friends) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) friends).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPigeonFriendFgt && f.isVisible() && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no friends tab shown");
    }
}
