/*
 * Robolectric tests cover SubjectListAty, opened with a subject's catalogId and optional
 * catalogName. It asks for the subject's child catalogues and shows each catalogue as a tab whose
 * page lists that catalogue's videos. The pages come from a FragmentPagerAdapter, so firstPage()
 * and rowOf() reach into a page's own views to find a row. The tests cover opening a video,
 * rebuilding the screen and the video grid after recreation, loading the next page after a sort,
 * and the pager's height on a page far along. All answers are seeded per path before the activity
 * is built, and tearDown closes the activity and stops the Backend.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A subject (SubjectListAty, as a banner opens it) with its child catalogues as tabs of MyListViewFragment lists. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListAtyTest {
    private Backend backend;
    private ActivityController<SubjectListAty> controller;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        // Set explicitly so that no login left over from another test changes what the screen
        // does.
        Config.getInstance().setLoginState(false);
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theSubjectShowsItsCataloguesAndAVideoOpensItsPage() {
        backend.seed("/api/knowLedge/slidePic", "{\"code\":\"1\",\"data\":[{\"image\":\"\"}]}");
        // Two catalogues: "41" comes first and is the page expected to be shown, and "42" must at
        // least appear as a tab.
        backend.seed("/api/knowLedge/childCatalogList", "{\"code\":\"1\",\"data\":[{\"catalogId\":\"41\",\"catalogName\":\"Season one\","
                + "\"cover\":\"\",\"isPigeon\":\"0\",\"vcount\":\"1\"},{\"catalogId\":\"42\",\"catalogName\":\"Season two\",\"cover\":\"\","
                + "\"isPigeon\":\"0\",\"vcount\":\"0\"}]}");
        // Every catalogue's list request gets this same answer, so the row alone cannot tell pages
        // apart; the catalogue id is checked in the recorded request instead.
        backend.seed("/api/knowLedge/knowledgeList", "{\"code\":\"1\",\"pages\":\"1\",\"data\":[{\"knowledgeId\":\"501\","
                + "\"title\":\"Basket training\",\"cover\":\"\",\"content\":\"\",\"createTime\":\"2026-05-01\",\"browseCount\":\"33\","
                + "\"collect\":\"0\",\"videoTime\":\"03:20\"}]}");
        // "40" is the subject: it must come back as catalogId in the child catalogue request, and
        // catalogName becomes the title.
        Intent banner = new Intent().putExtra("catalogId", "40").putExtra("catalogName", "I am a fancier");
        controller = Robolectric.buildActivity(SubjectListAty.class, banner).setup();
        SubjectListAty aty = controller.get();
        // Each catalogue's page lists its own answer (the same seed here), whichever comes first: the
        // row is the first catalogue's, the page shown.
        androidx.viewpager.widget.ViewPager pager = aty.findViewById(R.id.viewpager);
        // The adapter count is 0 until the catalogues arrive, and rowOf returns null until the
        // page has a view and its list is filled, so both must hold.
        waitFor("the first catalogue's list", () -> pager.getAdapter().getCount() > 0 && rowOf(firstPage(pager), "Basket training") != null);
        androidx.fragment.app.Fragment first = firstPage(pager);
        assertEquals("I am a fancier", ((TextView) aty.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shownText(aty, "Season two"));
        // Both flags are built up with |= over every recorded request, because the requests may
        // come in any order and each needs only one match.
        boolean childrenAsked = false, listAsked = false;
        for (Backend.Request r : backend.requests()) {
            childrenAsked |= r.path.equals("/api/knowLedge/childCatalogList") && "40".equals(r.form.get("catalogId"));
            listAsked |= r.path.equals("/api/knowLedge/knowledgeList") && "41".equals(r.form.get("catalogId"));
        }
        assertTrue(childrenAsked && listAsked);

        View row = rowOf(first, "Basket training");
        ListView list = (ListView) row.getParent();
        // The position passed is the adapter position: the row's index among the list's children
        // plus the first visible position. With the first row and no scrolling, that is 0 + 0 = 0.
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        Intent video = nextStarted();
        assertEquals(KnowledgeVideoDetailAty4.class.getName(), video.getComponent().getClassName());
        assertEquals("501", video.getStringExtra("articleId"));
        // The video screen gets the video id as articleId, the catalogue id "41" as getPast, and
        // fromSubject set to true.
        assertEquals("41", video.getStringExtra("getPast"));
        assertTrue(video.getBooleanExtra("fromSubject", false));
    }

    @Test
    public void theCatalogueListsComeBackWhenTheSystemRecreatesTheScreen() {
        backend.seed("/api/knowLedge/slidePic", "{\"code\":\"1\",\"data\":[]}");
        backend.seed("/api/knowLedge/childCatalogList", "{\"code\":\"1\",\"data\":[{\"catalogId\":\"41\",\"catalogName\":\"Season one\","
                + "\"cover\":\"\",\"isPigeon\":\"0\",\"vcount\":\"1\"}]}");
        backend.seed("/api/knowLedge/knowledgeList", "{\"code\":\"1\",\"pages\":\"1\",\"data\":[{\"knowledgeId\":\"501\","
                + "\"title\":\"Basket training\",\"cover\":\"\",\"content\":\"\",\"createTime\":\"2026-05-01\",\"browseCount\":\"33\","
                + "\"collect\":\"0\",\"videoTime\":\"03:20\"}]}");
        // No catalogName is given here; the test only needs the list to come back.
        Intent banner = new Intent().putExtra("catalogId", "40");
        ActivityController<SubjectListAty> first = Robolectric.buildActivity(SubjectListAty.class, banner).setup();
        waitFor("the catalogue's list", () -> shownText(first.get(), "Basket training") != null);
        Bundle saved = new Bundle();
        // The state is saved before pause, stop and destroy, as the system does, so the bundle
        // holds the pager's fragment state.
        first.saveInstanceState(saved).pause().stop().destroy();
        // Cleared so that the request checked below can only come from the recreated screen.
        backend.clearRequests();
        // The system recreates the screen from its saved state.
        controller = Robolectric.buildActivity(SubjectListAty.class, banner).setup(saved);
        SubjectListAty aty = controller.get();
        waitFor("the catalogue's list again", () -> shownText(aty, "Basket training") != null);
        boolean listAsked = false;
        for (Backend.Request r : backend.requests()) {
            listAsked |= r.path.equals("/api/knowLedge/knowledgeList") && "41".equals(r.form.get("catalogId"));
        }
        // The recreated page asks for catalogue 41's list again instead of showing an empty page.
        assertTrue(listAsked);
    }

    @Test
    public void aCatalogueVideoGridComesBackWhenTheSystemRecreatesItsScreen() {
        // A plain AppCompatActivity hosts the fragment, so only KnowledgeVideoFgt's own save and
        // restore is exercised.
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment at once, so it is in the fragment manager before the
        // state is saved.
        first.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KnowledgeVideoFgt("41")).commitNow();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();
        // The system recreates the screen from its saved state.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup(saved);
        androidx.fragment.app.Fragment grid = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(grid instanceof KnowledgeVideoFgt);
        assertNotNull(grid.getView().findViewById(R.id.gv_videos));
        // Closed here directly, because the controller field that tearDown closes is not used in
        // this test.
        host.pause().stop().destroy();
    }

    @Test
    public void afterASortTheShownCatalogueLoadsItsNextPage() {
        backend.seed("/api/knowLedge/slidePic", "{\"code\":\"1\",\"data\":[]}");
        backend.seed("/api/knowLedge/childCatalogList", "{\"code\":\"1\",\"data\":[{\"catalogId\":\"41\",\"catalogName\":\"Season one\","
                + "\"cover\":\"\",\"isPigeon\":\"0\",\"vcount\":\"1\"}]}");
        // pages "2" means a second page exists, so a load-more has something to ask for.
        backend.seed("/api/knowLedge/knowledgeList", "{\"code\":\"1\",\"pages\":\"2\",\"data\":[{\"knowledgeId\":\"501\","
                + "\"title\":\"Basket training\",\"cover\":\"\",\"content\":\"\",\"createTime\":\"2026-05-01\",\"browseCount\":\"33\","
                + "\"collect\":\"0\",\"videoTime\":\"03:20\"}]}");
        controller = Robolectric.buildActivity(SubjectListAty.class, new Intent().putExtra("catalogId", "40")).setup();
        SubjectListAty aty = controller.get();
        androidx.viewpager.widget.ViewPager pager = aty.findViewById(R.id.viewpager);
        waitFor("the catalogue's list", () -> pager.getAdapter().getCount() > 0 && rowOf(firstPage(pager), "Basket training") != null);
        // Opens the sort choices and picks tv_hot, which is expected to arrive as ordering "1".
        Screens.tap(aty.findViewById(R.id.iv_order));
        Screens.tap(Screens.shownView(aty, R.id.tv_hot));
        Screens.settle(backend, 3);
        // The sort's own reload is let through first and then cleared, so only the load-more
        // request remains to be checked.
        backend.clearRequests();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) aty.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        Screens.settle(backend, 3);
        Backend.Request more = null;
        // Kept as the newest list request, since the load-more may not be the only one.
        for (Backend.Request r : backend.requests()) if (r.path.equals("/api/knowLedge/knowledgeList")) more = r;
        assertNotNull(more);
        // The sort does not stop the shown catalogue from paging: the next request asks for page 2
        // and keeps the chosen ordering.
        assertEquals("2", more.form.get("pageNum"));
        assertEquals("1", more.form.get("ordering"));
    }

    @Test
    public void aCataloguePageFarAlongGivesThePagerItsOwnHeight() {
        StringBuilder catalogues = new StringBuilder();
        // Builds 13 catalogue entries with ids 50 to 62 and names "Part 0" to "Part 12", putting a
        // comma before every entry but the first.
        for (int i = 0; i < 13; i++) {
            catalogues.append(i == 0 ? "" : ",").append("{\"catalogId\":\"").append(50 + i).append("\",\"catalogName\":\"Part ")
                    .append(i).append("\",\"cover\":\"\",\"isPigeon\":\"0\",\"vcount\":\"1\"}");
        }
        backend.seed("/api/knowLedge/slidePic", "{\"code\":\"1\",\"data\":[]}");
        backend.seed("/api/knowLedge/childCatalogList", "{\"code\":\"1\",\"data\":[" + catalogues + "]}");
        backend.seed("/api/knowLedge/knowledgeList", "{\"code\":\"1\",\"pages\":\"1\",\"data\":[" + video("501", "Basket training") + "]}");
        controller = Robolectric.buildActivity(SubjectListAty.class, new Intent().putExtra("catalogId", "40")).setup();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.viewpager);
        // All 13 tabs must exist before the jump to the last page.
        waitFor("the first catalogue's list", () -> pager.getAdapter().getCount() == 13 && rowOf(firstPage(pager), "Basket training") != null);
        Screens.settle(backend, 3);
        // The pages made from here on list three videos; the first eleven pages list one.
        backend.seed("/api/knowLedge/knowledgeList", "{\"code\":\"1\",\"pages\":\"1\",\"data\":[" + video("501", "Basket training") + ","
                + video("502", "Road training") + "," + video("503", "Loft care") + "]}");
        // false jumps straight to page 12 with no smooth scroll.
        pager.setCurrentItem(12, false);
        androidx.fragment.app.Fragment last = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(12);
        waitFor("the last catalogue's list", () -> rowOf(last, "Loft care") != null);
        Screens.settle(backend, 3);
        View page = last.getView();
        // Measured at the pager's exact width with no height limit, the page reports its natural
        // height, and the pager must be exactly that tall.
        page.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(page.getMeasuredHeight(), pager.getHeight());
    }

    private static String video(String id, String title) {
        // Every row has the same fields except id and title, so two rows differ only by what is
        // passed in.
        return "{\"knowledgeId\":\"" + id + "\",\"title\":\"" + title + "\",\"cover\":\"\",\"content\":\"\",\"createTime\":\"2026-05-01\","
                + "\"browseCount\":\"33\",\"collect\":\"0\",\"videoTime\":\"03:20\"}";
    }

    /** The pager's first page (its catalogues come with the subject's answer). */
    private static androidx.fragment.app.Fragment firstPage(androidx.viewpager.widget.ViewPager pager) {
        // getItem(0) is asked of the adapter, so the page exists only once the catalogues have
        // filled it.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    /** The list row of this page that shows the text, or null. */
    private static View rowOf(androidx.fragment.app.Fragment page, String text) {
        // A page whose view is not created yet has no rows, so the caller's wait keeps trying.
        if (page.getView() == null) return null;
        // A breadth-first walk over the page's view tree, checking a view before any of its
        // children.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(page.getView());
        while (!views.isEmpty()) {
            View v = views.poll();
            // Only shown TextViews count, and contentEquals compares the shown text as a
            // CharSequence without turning it into a String first.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
                return v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
