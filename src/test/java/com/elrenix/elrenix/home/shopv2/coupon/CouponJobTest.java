/*
 * Checks the coupon screens. The hub's coupon entry leads to the member's own coupons, and their
 * right-hand button opens the coupon centre, where receiving a coupon sends its id with the user
 * and hides the button. Other tests cover the member-only tab seen by a non-member, a receive the
 * backend refuses, and the coupon popup used from goods details, where a single receive reaches
 * the coupon's limit. Every test logs in as user 7, and coupon lookups are answered from the MINE
 * and CENTRE fixtures.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.home.mine.MineShopAty;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons from the shop hub, then the coupon centre and receiving a coupon there. */
public class CouponJobTest extends ShopTestBase {
    /**
     * One coupon belonging to the member; only its coupon_name is looked for on screen.
     */
    static final String MINE = "{\"code\":200,\"data\":[{\"coupon_id\":\"31\",\"coupon_name\":\"Feed 10 off\",\"money\":\"10\","
            + "\"use_start_time\":\"2026-01-01 00:00:00\",\"use_end_time\":\"2026-12-31 00:00:00\",\"bottom_name\":\"All goods\","
            + "\"bottom_text\":\"over 99\",\"coupon_number\":\"1\",\"coupon_type\":\"1\",\"type\":1}]}";
    /**
     * One centre coupon, id 44, with a receive count of 0 and limit_num 1. Removing the receive
     * count changes the button's label, as the last test shows.
     */
    static final String CENTRE = "{\"code\":200,\"data\":[{\"coupon_id\":\"44\",\"coupon_name\":\"Loft 5 off\",\"money\":\"5\","
            + "\"use_start_time\":\"2026-01-01 00:00:00\",\"use_end_time\":\"2026-12-31 00:00:00\",\"bottom_name\":\"Lofts\","
            + "\"coupon_type\":\"1\",\"type\":1,\"user_coupon_receive_count\":\"0\",\"limit_condition\":\"2\",\"limit_num\":\"1\"}]}";

    @Test
    public void myCouponsShowTheMembersCouponsAndTheCentreHandsOutANewOne() {
        logIn("7");
        backend.seed("/v6/MemberCoupon/find", MINE);
        backend.seed("/v6/ShopCoupon/find", CENTRE);
        backend.seed("/v6/ShopCoupon/receive", "{\"code\":200,\"msg\":\"ok\"}");
        MineShopAty hub = open(MineShopAty.class, null);
        tap(hub.findViewById(R.id.tv_coupon));
        Activity mine = follow(hub);
        assertTrue(mine instanceof CouponMineAty);
        assertEquals("7", firstRequest("/v6/MemberCoupon/find").form.get("user_id"));
        assertNotNull(texts(mine).toString(), withText(mine.getWindow().getDecorView(), "Feed 10 off"));

        // tv_right starts the centre, tagging the intent with this screen's simple class name
        // under the cart controller's from-class key.
        tap(mine.findViewById(R.id.tv_right));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(CouponMineAty.class.getSimpleName(), next.getStringExtra(CartController.KEY_FROMCLASS));
        // Any further queued start is taken off the queue and ignored; the centre is opened from
        // the intent captured above.
        shadowOf(mine).getNextStartedActivity();
        Activity centre = open(CouponCenterAty.class, next);
        // The centre requests the find path once per type. A TreeSet sorts the collected types, so
        // the check does not depend on request order, and repeated types collapse into one.
        java.util.Set<String> types = new java.util.TreeSet<>();
        for (backend.Backend.Request r : backend.requests()) if (r.path.equals("/v6/ShopCoupon/find")) types.add(r.query.get("type"));
        assertEquals("[1, 2, 3]", types.toString());
        View receive = withText(centre.getWindow().getDecorView(), "立即领取");
        assertNotNull(texts(centre).toString(), receive);
        tap(receive);
        settle();
        assertEquals("44", request("/v6/ShopCoupon/receive").form.get("coupon_id"));
        assertEquals("7", request("/v6/ShopCoupon/receive").form.get("user_id"));
        // The success toast uses a custom view, so its text is read from the toasttxt view inside
        // it.
        assertEquals("领券成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttxt)).getText().toString());
        // The receive button hides once the coupon is received.
        assertEquals(View.GONE, receive.getVisibility());

        // the centre's "mine" button goes back to my coupons rather than opening another copy
        tap(centre.findViewById(R.id.iv_coupon_mine));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void theMemberTabOffersTheVipCentreToANonMemberAndLocksItsCoupons() throws InterruptedException {
        logIn("7");
        com.elrenix.elrenix.base.Config.getInstance().setIsVip(false);
        backend.seed("/v6/ShopCoupon/find", "{\"code\":200,\"data\":[]}");
        // Type 2 selects the second page: the ViewPager's current item is 1, counting from 0.
        CouponCenterAty centre = open(CouponCenterAty.class, new Intent().putExtra("type", "2"));
        // The first fragment in the activity's manager is the tab host. Its fragmentList holds the
        // pages, with index 1 being the member tab.
        CouponCenterFgt tabs = (CouponCenterFgt) centre.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) centre.findViewById(R.id.vp_circle)).getCurrentItem());
        View open = tabs.fragmentList.get(1).getView().findViewById(R.id.result_container).findViewById(R.id.tv_vip_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        tap(open);
        // The VIP centre is started with type coupon and the user id.
        Intent vip = shadowOf(centre).getNextStartedActivity();
        assertEquals(com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty.class.getName(), vip.getComponent().getClassName());
        assertEquals("coupon", vip.getStringExtra("type"));
        assertEquals("7", vip.getStringExtra("user_id"));

        // with coupons on the tab, a member-only coupon is locked for a non-member: neither received nor used
        backend.seed("/v6/ShopCoupon/find", CENTRE);
        com.elrenix.elrenix.Screens.pastGetMemory(); // a while later: the HTTP tool keeps a GET answer for a second
        // toCouponRefreshData reloads the tabs, now answered with the reseeded CENTRE coupon.
        centre.toCouponRefreshData();
        settle();
        View page = tabs.fragmentList.get(1).getView();
        TextView receive = withText(page, "立即领取");
        assertNotNull(texts(page).toString(), receive);
        // For a non-member, the member coupon keeps its receive and use buttons hidden and the VIP
        // prompt visible.
        assertEquals(View.GONE, receive.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_right1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_vip_open).getVisibility());
    }

    @Test
    public void aCouponTheBackendRefusesShowsItsMessageAndStaysOnOffer() {
        logIn("7");
        backend.seed("/v6/ShopCoupon/find", CENTRE);
        // Code 400 with a message: the message becomes the toast, and the coupon stays on offer.
        backend.seed("/v6/ShopCoupon/receive", "{\"code\":400,\"msg\":\"Coupons are all gone\"}");
        CouponCenterAty centre = open(CouponCenterAty.class, null);
        tap(withText(centre.getWindow().getDecorView(), "立即领取"));
        settle();
        assertEquals("Coupons are all gone", ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(centre.getWindow().getDecorView(), "立即领取"));
    }

    @Test
    public void theGoodsDetailsCouponPopMarksACouponReceivedUpToItsLimit() {
        logIn("7");
        backend.seed("/v6/ShopCoupon/find", CENTRE);
        backend.seed("/v6/ShopCoupon/receive", "{\"code\":200,\"msg\":\"ok\"}");
        // what the goods details' coupon row puts (GoodsDetailsAty, rl_lingquan_layout)
        CouponPopAty pop = open(CouponPopAty.class, new Intent().putExtra("fromClass", "GoodsDetailsAty"));
        assertEquals("优惠券", ((TextView) pop.findViewById(R.id.tv_title1)).getText().toString());
        View root = pop.getWindow().getDecorView();
        TextView receive = withText(root, "立即领取");
        assertNotNull(texts(root).toString(), receive);
        // The use button in the same row as the receive button starts out hidden.
        assertEquals(View.GONE, ((View) receive.getParent()).findViewById(R.id.tv_right1).getVisibility());
        tap(receive);
        settle();
        assertEquals("44", request("/v6/ShopCoupon/receive").form.get("coupon_id"));
        // After one receive, the coupon, whose limit_num is 1, is shown as received.
        assertNotNull(texts(root).toString(), withText(root, "已领取"));

        // Tapping the outer layout closes the popup.
        tap(pop.findViewById(R.id.ll_layout));
        assertTrue(pop.isFinishing());
    }

    @Test
    public void theGoodsDetailsCouponPopHandsOutACouponWithoutAReceiveCount() {
        logIn("7");
        // Dropping the receive count from CENTRE gives the button a different label before any
        // receive.
        backend.seed("/v6/ShopCoupon/find", CENTRE.replace("\"user_coupon_receive_count\":\"0\",", ""));
        backend.seed("/v6/ShopCoupon/receive", "{\"code\":200,\"msg\":\"ok\"}");
        CouponPopAty pop = open(CouponPopAty.class, new Intent().putExtra("fromClass", "GoodsDetailsAty"));
        View root = pop.getWindow().getDecorView();
        TextView receive = withText(root, "继续领取");
        assertNotNull(texts(root).toString(), receive);
        tap(receive);
        settle();
        assertNotNull(texts(root).toString(), withText(root, "已领取"));
    }
}
