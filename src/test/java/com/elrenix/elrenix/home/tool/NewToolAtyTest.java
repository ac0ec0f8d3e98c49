/*
 * Robolectric tests for the tools screen, run under MainApplication with their own backend started
 * before each test and stopped after it. The first test waits for the tool entries to load. It
 * then checks that an entry and the ring-number table each start the right page with the right
 * extras. The second checks that patrol sends a logged-out user to login, and the third feeds
 * scanner results back and checks that a link, plain text and a failure each take their own path.
 */
package com.elrenix.elrenix.home.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.NewToolAty;
import com.elrenix.elrenix.home.login.LoginAty;
import com.quatevo.leen_frame.Widget.view.GridViewForScrollView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools screen loads its entries and opens the tool each one names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NewToolAtyTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only its own seeded
     * replies and recorded requests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aLoadedEntryOpensItsPageAndTheRingTableOpens() {
        // One entry whose name, url and is_refresh must come back as the web page's extras.
        backend.seed("/v6/FindMatchPartner/find", "{\"code\":\"1\",\"data\":[{\"name\":\"赛绩查询\","
                + "\"url\":\"https://appphpapi.service.example/h5/score\",\"is_refresh\":\"1\"}]}");
        NewToolAty screen = Robolectric.buildActivity(NewToolAty.class).setup().get();
        GridViewForScrollView grid = screen.findViewById(R.id.gv_datas);
        // The grid's adapter is set only once the entries have loaded. Each round idles the main
        // looper for 100 ms and then sleeps 50 ms of real time, for up to 100 rounds: at most 10 s
        // of looper time and about 5 s of waiting.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        ListAdapter adapter = grid.getAdapter();
        assertNotNull(adapter);
        assertEquals(1, adapter.getCount());
        // The row is built straight from the adapter, so clicking it does what the grid entry
        // does.
        View entry = adapter.getView(0, null, grid);
        assertEquals("赛绩查询", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());

        // The click opens WebAty with the entry's url, its name as the title and its is_refresh
        // value.
        entry.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), web.getComponent().getClassName());
        assertEquals("https://appphpapi.service.example/h5/score", web.getStringExtra("url"));
        assertEquals("赛绩查询", web.getStringExtra("title"));
        assertEquals("1", web.getStringExtra("is_refresh"));

        screen.findViewById(R.id.tv_foot_id).performClick();
        Intent foot = shadowOf(screen).getNextStartedActivity();
        assertEquals(FootIdAty.class.getName(), foot.getComponent().getClassName());
        // The table page is built from the started intent itself, so it gets whatever extras the
        // tools screen put there.
        FootIdAty table = Robolectric.buildActivity(FootIdAty.class, foot).setup().get();
        assertEquals("足环号对照表", ((TextView) table.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void patrolAsksALoggedOutUserToLogInWithoutGoingHome() {
        NewToolAty screen = Robolectric.buildActivity(NewToolAty.class).setup().get();
        screen.findViewById(R.id.tv_patrol).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        // With true as the default, a missing extra would fail the check; the login must be told
        // not to start the home screen.
        assertFalse(login.getBooleanExtra("startHomeAty", true));
    }

    @Test
    public void aScannedLinkOpensAsAPageOtherTextShowsInADialogAndAFailureIsTold() {
        NewToolAty screen = Robolectric.buildActivity(NewToolAty.class).setup().get();
        screen.findViewById(R.id.tv_scanning).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // result_type 1 with a link opens WebAty with the scan-result title and the scanned url.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "https://appphpapi.service.example/p/1"));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), web.getComponent().getClassName());
        assertEquals("扫描结果", web.getStringExtra("title"));
        assertEquals("https://appphpapi.service.example/p/1", web.getStringExtra("url"));

        rescan(screen, scan);
        // Scanned text that is not a link starts nothing and shows a dialog instead.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "CHN2024-01-123456"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        rescan(screen, scan);
        // result_type 2 is a failed decode, reported by a toast.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    /** The scanner started again by the screen's request code 1, as its scan button does. */
    private static void rescan(NewToolAty screen, Intent scan) {
        // Starts the scanner again with request code 1 so that the next receiveResult has a
        // request to answer. Popping the started intent leaves getNextStartedActivity to see only
        // what the result starts.
        screen.startActivityForResult(scan, 1);
        shadowOf(screen).getNextStartedActivity();
    }

    private static void sleep() {
        try {
            // A pause in real time between looper idles; an interruption ends it and sets the
            // thread's interrupted flag again.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
