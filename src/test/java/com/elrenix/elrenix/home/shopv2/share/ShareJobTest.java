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

import androidx.fragment.app.Fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: inviting members and sharing the invitation. */
public class ShareJobTest extends ShopTestBase {
    static final String ACTIVITY = "{\"code\":200,\"data\":[{\"active_info\":{\"id\":\"31\",\"activity_name\":\"Member goods\"},"
            + "\"goods_list\":[{\"goods_id\":\"9\"}]}]}";
    static final String GOODS = "{\"code\":200,\"data\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_price\":\"44.00\"}]}";

    static String invite(String level, String count) {
        return "{\"code\":200,\"data\":{\"invite_amount\":\"30\",\"current_super_count\":\"" + count + "\",\"super_total_amount\":\"90\","
                + "\"super_total_count\":\"" + count + "\",\"next_level_title\":\"Diamond\",\"next_level_invite_num\":\"6\","
                + "\"next_level_invite_amount\":\"50\",\"user\":{\"level\":\"" + level + "\",\"level_title\":\"Gold\"}}}";
    }

    @Before
    public void member() {
        com.elrenix.elrenix.Screens.freshStart();
        logIn("7");
        Config.getInstance().setIsVip(true);
    }

    @Test
    public void aSuperMemberWithNoFriendsInvitesThemAndSharesTheInvitationToWeChat() {
        backend.seed("/v6/MemberShopTeam/find", "{\"code\":200,\"data\":[]}");
        backend.seed("/v6/ShopActive/findMember", ACTIVITY);
        backend.seed("/v6/ShopActive/findMemberList", GOODS);
        backend.seed("/v6/MemberSuper/invite", invite("2", "3"));
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"data\":{\"user_id\":\"7\",\"super_share_img\":\"\","
                + "\"super_share_small_img\":\"https://img.service.example/invite.png\",\"super_share_small_title\":\"Join my loft\"}}");
        Activity friends = open(MyPigeonFriendAty.class, null);
        View tab = friendsTab(friends);
        assertEquals("邀请好友注册", ((TextView) tab.findViewById(R.id.tv_go_vip)).getText().toString());
        tap(tab.findViewById(R.id.tv_go_vip));
        Activity invite = follow(friends);
        assertTrue(invite instanceof InviteMemberAty);

        // The member activity's goods, and the invitation's progress: two more steps, then the next level.
        assertEquals("31", request("/v6/ShopActive/findMemberList").query.get("active_id"));
        assertEquals("user-activity", request("/v6/ShopActive/findMemberList").query.get("type"));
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
        assertEquals("/pages/newVipCenter/index?recommend_userId=7", shared.get("wxPath"));
        assertEquals("https://appphpapi.videosite.example/small_code_super?param=7", shared.getUrl());
    }

    static View friendsTab(Activity friends) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) friends).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPigeonFriendFgt && f.isVisible() && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no friends tab shown");
    }
}
