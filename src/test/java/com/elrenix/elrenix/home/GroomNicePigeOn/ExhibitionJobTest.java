/*
 * Tests the exhibition-room screens under Robolectric using the helpers of HouseTestBase. Each
 * test seeds backend replies by path, opens an activity, taps or types in it, then checks the
 * recorded request's query or form fields, the intents started, the toasts and the text shown.
 * Screens send their first request as they open, so every reply a screen needs at start is seeded
 * before open. Several tests follow a chain of screens, opening each one from the intent the
 * previous one started, so the extras pass along as the app builds them. openGoldenSlots and
 * adListLoads serve the countdown tests, which wait for the ad list to be fetched again.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.ExhibitionRoom.PigeonholeInfoAty;
import com.elrenix.elrenix.home.ExhibitionRoom.PigeonholeInfoForBloodAty;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.mine.HouseTestBase;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The exhibition room: my shown pigeons on the promotion screen, a shown pigeon's page and following its owner. */
public class ExhibitionJobTest extends HouseTestBase {
    /**
     * Reply for one shown pigeon with exhibition id 900 and pigeon id 501; is_show_parent is 1 for
     * the pigeon whose pedigree is opened below, and eyed_sand_id 3 is shown as 黄眼.
     */
    private static final String INFO = "{\"code\":200,\"data\":{\"id\":\"900\",\"pigeon_id\":\"501\",\"foot_ring\":\"CHN2020-01-0123456\","
            + "\"pigeon_exhibition_title\":\"Blue the sprinter\",\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"ancestry\":\"Janssen\","
            + "\"plumage_color\":\"grey\",\"educator\":\"Ann\",\"is_show_parent\":\"1\",\"attach\":\"1\",\"pigeon_image\":[]}}";

    /**
     * Opens the page of exhibition 900 as a circle link would, with ownerId as its owner; the
     * follow test compares this owner with the signed-in member 77.
     */
    private PigeonholeInfoAty openShownPigeon(String ownerId) {
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_info", INFO);
        Intent intent = new Intent();
        intent.putExtra("id", "900");
        intent.putExtra("user_id", ownerId);
        intent.putExtra("type", "FromCircle");
        return open(PigeonholeInfoAty.class, intent);
    }

    @Test
    public void myShownPigeonsOpenTheirPageInTheExhibitionRoom() {
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"900\",\"pigeon_id\":\"501\","
                + "\"foot_ring\":\"CHN2020-01-0123456\",\"pigeon_exhibition_title\":\"Blue the sprinter\",\"sex\":\"1\",\"browse_num\":\"5\",\"ancestry\":\"Janssen\"}]}}");
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_info", INFO);
        // As the home feed's "铭鸽" entry opens it.
        Intent entry = new Intent();
        // Index 1 makes the ViewPager start on its second page, as the assertion below shows.
        entry.putExtra("index", 1);
        GroomMainAty groom = open(GroomMainAty.class, entry);
        androidx.viewpager.widget.ViewPager pages = groom.findViewById(R.id.vp_subject_detail);
        assertEquals(1, pages.getCurrentItem());
        // When opened this way, the parent of img_right, the action in the header, is hidden.
        assertEquals(android.view.View.GONE, ((android.view.View) groom.findViewById(R.id.img_right).getParent()).getVisibility());
        com.google.android.material.tabs.TabLayout tabs = groom.findViewById(R.id.tl_subject_detail);
        assertEquals("我的铭鸽", tabs.getTabAt(0).getText().toString());
        // Tab 0 switches the pager to page 0, which lists my shown pigeons.
        tap(tabs.getTabAt(0).view);
        assertEquals(0, pages.getCurrentItem());
        Backend.Request list = request("/PigeonExhibition/get_pigeon_exhibition_list");
        // The first load asks for page 1 of member 77's list.
        assertEquals("1", list.query.get("page"));
        assertEquals("77", list.query.get("user_id"));
        shown(groom, "Blue the sprinter");
        RecyclerView cards = groom.findViewById(R.id.rv_circle);
        tap(cards.getChildAt(0).findViewById(R.id.mCardView));
        Intent page = started(PigeonholeInfoAty.class);
        // The card carries the exhibition id 900, not the pigeon id 501, and marks the page as
        // opened FromCircle.
        assertEquals("900", page.getStringExtra("id"));
        assertEquals("FromCircle", page.getStringExtra("type"));

        PigeonholeInfoAty shownPigeon = open(PigeonholeInfoAty.class, page);
        assertEquals("900", request("/ShowPigeonExhibition/get_pigeon_exhibition_info").query.get("id"));
        shown(shownPigeon, "Blue the sprinter");
        shown(shownPigeon, "CHN2020-01-0123456");
        // eyed_sand_id 3 from INFO is shown as this eye label.
        shown(shownPigeon, "黄眼");
        // The pedigree of a pigeon that shows its parents.
        tap(shownPigeon, R.id.pigeon_peidui);
        Intent pedigree = started(com.elrenix.elrenix.home.mine.BloodLineageAty.class);
        // The pedigree is keyed by the pigeon id 501, not the exhibition id, and is tagged
        // from_exhibition.
        assertEquals("501", pedigree.getStringExtra("id"));
        assertEquals("from_exhibition", pedigree.getStringExtra("intent_type"));

        // Three generations linked by f_parent: pigeon 501, its father 400 and his father 300,
        // each shown by ring number.
        backend.seed("/Index/get_ancestry", "{\"code\":200,\"data\":{\"list\":{\"id\":\"501\",\"foot_ring\":\"CHN2020-01-0123456\",\"sex\":\"1\","
                + "\"name\":\"Blue\",\"ancestry\":\"Janssen\",\"f_parent\":{\"id\":\"400\",\"foot_ring\":\"CHN2016-02-222\",\"sex\":\"1\",\"name\":\"Old Blue\","
                + "\"f_parent\":{\"id\":\"300\",\"foot_ring\":\"BE2012-333\",\"sex\":\"1\"}}}}}");
        com.elrenix.elrenix.home.mine.BloodLineageAty tree = open(com.elrenix.elrenix.home.mine.BloodLineageAty.class, pedigree);
        assertEquals("501", request("/Index/get_ancestry").query.get("id"));
        shown(tree, "CHN2016-02-222");
        shown(tree, "Old Blue");
        shown(tree, "BE2012-333");
        // The first child of scroll_ll holds the father's card, so tapping its ll opens pigeon
        // 400.
        tap(((android.view.ViewGroup) tree.findViewById(R.id.scroll_ll)).getChildAt(0).findViewById(R.id.ll));
        Intent father = started(PigeonholeInfoForBloodAty.class);
        assertEquals("400", father.getStringExtra("PigeOn_id"));
        // A pigeon the server no longer has: its message is shown.
        backend.seed("/index/get_pigeon_info", "{\"code\":\"1\",\"message\":\"鸽子不存在\"}");
        open(PigeonholeInfoForBloodAty.class, father);
        // The toast shows the message the server sent with code 1.
        assertToast("鸽子不存在");
    }

    @Test
    public void aRefreshTheServerRefusesLeavesNoCardOfMyOldList() {
        // The same one-card list as above, so the card exists before the refused reload.
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"900\",\"pigeon_id\":\"501\","
                + "\"foot_ring\":\"CHN2020-01-0123456\",\"pigeon_exhibition_title\":\"Blue the sprinter\",\"sex\":\"1\",\"browse_num\":\"5\",\"ancestry\":\"Janssen\"}]}}");
        Intent entry = new Intent();
        entry.putExtra("index", 1);
        GroomMainAty groom = open(GroomMainAty.class, entry);
        tap(((com.google.android.material.tabs.TabLayout) groom.findViewById(R.id.tl_subject_detail)).getTabAt(0).view);
        // shown returns the view that holds the title; the loop after it climbs to the
        // refreshLayout that wraps the list.
        android.view.View refresh = shown(groom, "Blue the sprinter");
        while (refresh.getId() != R.id.refreshLayout) refresh = (android.view.View) refresh.getParent();

        // A finger pulls the list down, and the server refuses the new list.
        backend.seed("/PigeonExhibition/get_pigeon_exhibition_list", "{\"code\":\"0\",\"msg\":\"busy\"}");
        Screens.pastGetMemory();
        long now = android.os.SystemClock.uptimeMillis();
        // A drag from y 10 to y 600, 590 pixels down, makes the pull to refresh; all four events
        // share one timestamp.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 100, 60, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
        // The msg of the refusal, busy, is shown as a toast.
        Screens.waitFor("the refusal", () -> "busy".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refresh emptied the list: a card still shown would open a pigeon it no longer has.
        assertNull(Screens.shownText(groom, "Blue the sprinter"));
        // The refusal ends the pull, so the list can be pulled again.
        settle();
        // SmartRefreshLayout's autoRefresh returns false while a refresh is still running, so true
        // here means the refused pull has ended.
        org.junit.Assert.assertTrue("the pull is still spinning", ((com.scwang.smartrefresh.layout.SmartRefreshLayout) refresh).autoRefresh());
    }

    @Test
    public void aNormalPromotionIsPaidForThePickedPigeon() {
        backend.seed("/AppPigeonExhibitionAd/getAdList", "{\"code\":200,\"data\":{}}");
        // Two candidate pigeons; pigeon 501 is the one picked below.
        backend.seed("/AppPigeonExhibitionAd/getPigeonList", "{\"code\":200,\"data\":{\"count\":\"2\",\"list\":[{\"pigeon_id\":\"501\","
                + "\"foot_ring\":\"CHN2020-01-0123456\",\"sex\":\"1\",\"is_ad\":2,\"is_exhibition\":1},{\"pigeon_id\":\"502\","
                + "\"foot_ring\":\"CHN2021-01-0654321\",\"sex\":\"2\",\"is_ad\":2,\"is_exhibition\":2}]}}");
        backend.seed("/AppPigeonExhibition/getPigeonExhibitionInfo", "{\"code\":200,\"data\":{\"pigeon_id\":\"501\","
                + "\"pigeon_exhibition_title\":\"Blue the sprinter\",\"cover_img\":\"https://img.example/blue.jpg\",\"image\":[]}}");
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"data\":{\"elrenix_currency\":\"50\"}}");
        // Common promotion price 30 with a rebate of 0.8.
        backend.seed("/AppPigeonExhibitionAd/getAdPriceList", "{\"code\":200,\"data\":{\"common_price\":\"30\",\"common_rebate\":\"0.8\","
                + "\"gold_rebate\":\"0.8\",\"gold_price\":[]}}");
        backend.seed("/AppPigeonExhibitionAd/payAdPigeonExhibition", "{\"code\":200,\"message\":\"ok\"}");
        Intent entry = new Intent();
        entry.putExtra("index", 1);
        GroomMainAty groom = open(GroomMainAty.class, entry);
        tap(clickable(shown(groom, "申请普通推广")));
        SelectNicePigeOnAty picker = follow(SelectNicePigeOnAty.class);
        tap(clickable(shown(picker, "CHN2020-01-0123456")));
        // tv_select confirms the picked pigeon and opens the promotion form.
        tap(picker, R.id.tv_select);
        ShowToExhibitionRoomAty form = follow(ShowToExhibitionRoomAty.class);
        // Parentage is shown once the toggle is switched on.
        tap(form, R.id.iv_blood_tog);
        tap(form, R.id.tv_select);
        tap(shown(form, "购买"));
        Backend.Request pay = request("/AppPigeonExhibitionAd/payAdPigeonExhibition");
        assertEquals("501", pay.form.get("pigeon_id"));
        // Switching iv_blood_tog on sends is_show_parent 1.
        assertEquals("1", pay.form.get("is_show_parent"));
        // The amount sent is common_price, 30, unchanged, not 30 × 0.8 = 24.
        assertEquals("30", pay.form.get("amount"));
        assertToast("购买成功");
    }

    @Test
    public void loadingMoreOfASearchForAPigeonToPromoteKeepsToTheSearch() {
        backend.seed("/AppPigeonExhibitionAd/getPigeonList", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"pigeon_id\":\"502\","
                + "\"foot_ring\":\"CHN2021-01-0654321\",\"sex\":\"2\",\"is_ad\":2,\"is_exhibition\":2}]}}");
        Intent entry = new Intent();
        // intent_type pigeon_groom_normal opens the picker as it opens for a normal promotion.
        entry.putExtra("intent_type", "pigeon_groom_normal");
        SelectNicePigeOnAty picker = open(SelectNicePigeOnAty.class, entry);
        android.widget.EditText term = picker.findViewById(R.id.et_seek);
        // The field the user types in has the focus (Robolectric's activity keeps its own).
        org.robolectric.Shadows.shadowOf(picker).setCurrentFocus(term);
        term.setText("0654321");
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The typed term goes out as keyword.
        assertEquals("0654321", request("/AppPigeonExhibitionAd/getPigeonList").query.get("keyword"));
        shown(picker, "CHN2021-01-0654321");

        // A finger pushes the list up at its end, which asks for the next page.
        android.view.View refresh = picker.findViewById(R.id.freshlayout);
        long now = android.os.SystemClock.uptimeMillis();
        // A 100-pixel upward drag, from y 600 to y 500, at the end of the list asks to load more.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 100, 500, 0));
        settle();
        Backend.Request more = request("/AppPigeonExhibitionAd/getPigeonList");
        // The next page, 2, still carries the search term rather than asking for the plain list.
        assertEquals("2", more.query.get("page"));
        assertEquals("0654321", more.query.get("keyword"));
    }

    @Test
    public void followingTheOwnerNeedsALogInAndAnotherFancier() {
        backend.seed("/v6/Member/addFollow", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // Owner 77 is the signed-in member, so the follow is refused without a request.
        PigeonholeInfoAty own = openShownPigeon("77");
        tap(own, R.id.tv_guanzhu);
        assertToast("不可以自己关注自己");
        // The refusal sends no addFollow request.
        assertNull(last("/v6/Member/addFollow"));

        PigeonholeInfoAty other = openShownPigeon("88");
        tap(other, R.id.tv_guanzhu);
        Backend.Request follow = request("/v6/Member/addFollow");
        // user_id is the follower, 77, and member_id is the owner from the intent, 88.
        assertEquals("77", follow.form.get("user_id"));
        assertEquals("88", follow.form.get("member_id"));

        // Once signed out, the same tap sends the user to login instead.
        Config.getInstance().setLoginState(false);
        tap(other, R.id.tv_guanzhu);
        assertToast("请先登录");
        assertEquals(LoginAty.class.getName(), started(LoginAty.class).getComponent().getClassName());
    }

    @Test
    public void followingTheOwnerFromAPigeonOfAPedigreeFollowsTheOwner() {
        backend.seed("/index/get_pigeon_info", "{\"code\":\"200\",\"data\":{\"id\":\"400\",\"foot_ring\":\"CHN2016-02-222\",\"name\":\"Old Blue\","
                + "\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"attach\":\"1\",\"pigeon_state\":\"1\",\"pigeon_type\":\"2\",\"image\":[]}}");
        backend.seed("/v6/Member/addFollow", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // As a banner that names the pigeon and its owner opens it.
        Intent intent = new Intent();
        // The owner comes from the user_id extra of the intent, because the seeded pigeon info
        // names no owner.
        intent.putExtra("PigeOn_id", "400");
        intent.putExtra("user_id", "88");
        PigeonholeInfoForBloodAty pigeon = open(PigeonholeInfoForBloodAty.class, intent);
        shown(pigeon, "Old Blue");
        tap(pigeon, R.id.tv_guanzhu);
        Backend.Request follow = request("/v6/Member/addFollow");
        assertEquals("77", follow.form.get("user_id"));
        assertEquals("88", follow.form.get("member_id"));
    }

    @Test
    public void recommendedPigeonsAreFilteredByPlaceAndOpenTheirPage() {
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"910\","
                + "\"pigeon_id\":\"601\",\"user_id\":\"88\",\"nickName\":\"Bo\",\"foot_ring\":\"BE2019-4444\",\"pigeon_exhibition_title\":\"Red king\","
                + "\"ancestry\":\"Gaby\",\"plumage_color\":\"red\",\"eyed_sand_id\":\"1\",\"sex\":\"1\",\"browse_num\":\"12\",\"is_super\":\"0\"}]}}");
        backend.seed("/ShowExhibition/get_region_exhibition_list", "{\"code\":200,\"data\":[{\"id\":\"11\",\"name\":\"North\"},{\"id\":\"12\",\"name\":\"South\"}]}");
        // As the home feed's "推荐铭鸽" entry opens it.
        com.elrenix.elrenix.home.ExhibitionRoom.GroomPigeonAty recommended = open(com.elrenix.elrenix.home.ExhibitionRoom.GroomPigeonAty.class, null);
        Backend.Request first = request("/ShowPigeonExhibition/get_pigeon_exhibition_list");
        // The first load asks for type 6, exhibition_type_state 1 and page 1.
        assertEquals("6", first.query.get("type"));
        assertEquals("1", first.query.get("exhibition_type_state"));
        assertEquals("1", first.query.get("page"));
        shown(recommended, "Red king");
        shown(recommended, "Bo");

        tap(recommended, R.id.img_right);
        android.widget.GridView places = (android.widget.GridView) com.elrenix.elrenix.Screens.shownView(recommended, R.id.gv_place);
        // Position 1 of the place grid is the second region, id 12, from the seeded region list.
        places.performItemClick(places.getChildAt(1), 1, 0);
        // Earlier requests are cleared, so the lookup below can only find the filtered load.
        backend.clearRequests();
        Screens.pastGetMemory();
        tap(com.elrenix.elrenix.Screens.shownView(recommended, R.id.tv_sure));
        // The picked region's id goes out as province_id.
        assertEquals("12", request("/ShowPigeonExhibition/get_pigeon_exhibition_list").query.get("province_id"));

        RecyclerView rows = recommended.findViewById(R.id.rv_hot_pigeon);
        tap(rows.getChildAt(0));
        Intent page = started(PigeonholeInfoAty.class);
        // Tapping a row opens its page with the row's exhibition id and owner, typed FromCircle as
        // a card is.
        assertEquals("910", page.getStringExtra("id"));
        assertEquals("88", page.getStringExtra("user_id"));
        assertEquals("FromCircle", page.getStringExtra("type"));
    }

    @Test
    public void thePlaceFilterOpensEmptyWhenThePlaceListFailed() {
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"0\",\"list\":[]}}");
        // The place list is not seeded, so its request fails.
        com.elrenix.elrenix.home.ExhibitionRoom.GroomPigeonAty recommended = open(com.elrenix.elrenix.home.ExhibitionRoom.GroomPigeonAty.class, null);
        tap(recommended, R.id.img_right);
        android.widget.GridView places = (android.widget.GridView) Screens.shownView(recommended, R.id.gv_place);
        // The grid opens with zero places.
        assertEquals(0, places.getCount());
    }

    @Test
    public void aSearchNeedsATermAndKeepsItInTheHistory() {
        backend.seed("/ShowAppPigeonExhibition/getPigeonExhibitionKeywordList", "{\"code\":200,\"data\":[]}");
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"910\","
                + "\"user_id\":\"88\",\"nickName\":\"Bo\",\"pigeon_exhibition_title\":\"Red king\",\"ancestry\":\"Gaby\",\"plumage_color\":\"red\","
                + "\"eyed_sand_id\":\"1\",\"sex\":\"1\",\"browse_num\":\"12\",\"is_super\":\"0\"}]}}");
        com.elrenix.elrenix.home.ExhibitionRoom.SearchNicePigeOnAty search = open(com.elrenix.elrenix.home.ExhibitionRoom.SearchNicePigeOnAty.class, null);
        android.widget.EditText term = search.findViewById(R.id.et_search);
        // A search with an empty box shows a toast and sends no list request.
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertToast("请输入搜索内容");
        assertNull(last("/ShowPigeonExhibition/get_pigeon_exhibition_list"));

        term.setText("Red");
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The term goes out as pigeon_keyword.
        assertEquals("Red", request("/ShowPigeonExhibition/get_pigeon_exhibition_list").query.get("pigeon_keyword"));
        // The term is stored in the preference nicepigone_history followed by a comma, so one
        // search leaves "Red,".
        assertEquals("Red,", com.quatevo.leen_frame.util.PreferencesUtils.getString(search, "nicepigone_history"));
        shown(search, "Red king");
        android.widget.GridView results = search.findViewById(R.id.gv_result);
        // Tapping the first result opens that pigeon's page with its exhibition id and owner.
        tap(results.getChildAt(0));
        Intent page = started(PigeonholeInfoAty.class);
        assertEquals("910", page.getStringExtra("id"));
        assertEquals("88", page.getStringExtra("user_id"));
    }

    @Test
    public void aNewSearchShowsOnlyItsOwnPigeons() {
        backend.seed("/ShowAppPigeonExhibition/getPigeonExhibitionKeywordList", "{\"code\":200,\"data\":[]}");
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"910\","
                + "\"user_id\":\"88\",\"nickName\":\"Bo\",\"pigeon_exhibition_title\":\"Red king\",\"browse_num\":\"12\",\"eyed_sand_id\":\"1\",\"sex\":\"1\",\"is_super\":\"0\"}]}}");
        com.elrenix.elrenix.home.ExhibitionRoom.SearchNicePigeOnAty search = open(com.elrenix.elrenix.home.ExhibitionRoom.SearchNicePigeOnAty.class, null);
        android.widget.EditText term = search.findViewById(R.id.et_search);
        term.setText("Red");
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        shown(search, "Red king");

        // Another term typed over the first one, without emptying the box.
        backend.seed("/ShowPigeonExhibition/get_pigeon_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"911\","
                + "\"user_id\":\"89\",\"nickName\":\"Cy\",\"pigeon_exhibition_title\":\"Blue queen\",\"browse_num\":\"12\",\"eyed_sand_id\":\"2\",\"sex\":\"2\",\"is_super\":\"0\"}]}}");
        // The new term replaces the old one, and its results replace the old results instead of
        // being added to them.
        term.setText("Blue");
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("Blue", request("/ShowPigeonExhibition/get_pigeon_exhibition_list").query.get("pigeon_keyword"));
        shown(search, "Blue queen");
        // Red king, found by the first search, is no longer shown.
        assertNull(com.elrenix.elrenix.Screens.shownText(search, "Red king"));
    }

    @Test
    public void aLoftFoundBySearchOpensOnATapAndShowsItsCallOnThePhoneIcon() {
        backend.seed("/ShowAppPigeonExhibition/getExhibitionKeywordList", "{\"code\":200,\"data\":[]}");
        backend.seed("/ShowExhibition/get_exhibition_list", "{\"code\":200,\"data\":{\"count\":\"1\",\"list\":[{\"id\":\"31\",\"user_id\":\"88\","
                + "\"name\":\"North loft\",\"nickName\":\"Bo\",\"phone\":\"13800000000\",\"sgNum\":\"S88\",\"identify\":1,\"add_time\":\"2020-01-01\"}]}}");
        com.elrenix.elrenix.home.ExhibitionRoom.SearchGeSheAty search = open(com.elrenix.elrenix.home.ExhibitionRoom.SearchGeSheAty.class, null);
        android.widget.EditText term = search.findViewById(R.id.et_search);
        term.setText("North");
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The loft search sends its term as keyword.
        assertEquals("North", request("/ShowExhibition/get_exhibition_list").query.get("keyword"));

        // A finger on the loft's name opens it.
        Screens.touch(search, shown(search, "North loft"));
        settle();
        // The loft's id, 31, is passed as goods_id to the detail screen.
        assertEquals("31", started(com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty.class).getStringExtra("goods_id"));
        // The phone icon shows the call button.
        tap(shown(search, "电话"));
        shown(search, "确认拨打");
    }

    /** Opens the promotion page with golden slots of these owners, each ending this many seconds after the server's time. */
    private GroomMainAty openGoldenSlots(int seconds, String... owners) {
        // Entries are joined with commas, and each one has ad_id and user_id set to the owner.
        String slots = "";
        for (String owner : owners) {
            // end_time is server_time plus seconds: with 4 it is 1700000000 + 4 = 1700000004, four
            // seconds after the server time the slot reports.
            slots += (slots.isEmpty() ? "" : ",") + "{\"ad_id\":\"" + owner + "\",\"user_id\":\"" + owner + "\",\"ad_title\":\"Blue\",\"sex\":\"1\","
                    + "\"eyed_sand_id\":\"1\",\"server_time\":1700000000,\"end_time\":" + (1700000000 + seconds) + "}";
        }
        // The ad list reply holds only gold_list.
        backend.seed("/AppPigeonExhibitionAd/getAdList", "{\"code\":200,\"data\":{\"gold_list\":[" + slots + "]}}");
        Intent entry = new Intent();
        entry.putExtra("index", 1);
        return open(GroomMainAty.class, entry);
    }

    /**
     * Counts the getAdList requests recorded so far; the countdown tests compare this count before
     * and after waiting.
     */
    private int adListLoads() {
        int loads = 0;
        for (Backend.Request r : backend.requests()) if (r.path.equals("/AppPigeonExhibitionAd/getAdList")) loads++;
        return loads;
    }

    @Test
    public void thePromotionReloadsWhenTheCountdownToAFreeGoldenSlotEnds() {
        // Two slots held by other owners, 88 and 89, each ending four seconds after the server
        // time.
        openGoldenSlots(4, "88", "89");
        int loads = adListLoads();
        // The count is taken just after opening, so it already includes the first load, and only a
        // reload can raise it.
        Screens.waitFor("a reload when the countdown ends", () -> adListLoads() > loads);
    }

    @Test
    public void thePromotionReloadsWhenMyGoldenSlotRunsOut() {
        // A single slot held by member 77, the signed-in member, also ending after four seconds.
        openGoldenSlots(4, "77");
        int loads = adListLoads();
        Screens.waitFor("a reload when the countdown ends", () -> adListLoads() > loads);
    }

    @Test
    public void theCountdownToAFreeGoldenSlotGoesOnPastADay() {
        // The slot ends 24 × 3600 + 2 = 86402 seconds ahead, that is 24 hours and 2 seconds.
        android.view.View timer = openGoldenSlots(24 * 3600 + 2, "88", "89").findViewById(R.id.tc_golden_buy_timerView);
        // After more than two seconds less than 24 hours remain, so the hour digits read 2 and 3.
        Screens.waitFor("23 hours left", () -> "2".equals(((android.widget.TextView) timer.findViewById(R.id.tv_hour_decade)).getText().toString())
                && "3".equals(((android.widget.TextView) timer.findViewById(R.id.tv_hour_unit)).getText().toString()));
    }
}
