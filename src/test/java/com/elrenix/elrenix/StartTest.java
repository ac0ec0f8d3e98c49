/*
 * A Robolectric test of the app start against a local backend seeded with an empty banner list and
 * a home index holding one question. The single test takes a clean install from the launcher
 * through the guide and its protocol pop-up to the home tab, then launches again and checks that
 * the guide is skipped. Robolectric only records started intents, so each next activity is built
 * by hand from the intent that nextStarted returns.
 */
package com.elrenix.elrenix;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.fgt.HomeFgt3;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.shownView;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app start: launcher, the guide with the protocol on a clean install, the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Goes into the seeded home answer, so finding this text on screen shows that the home tab
     * rendered the backend's data.
     */
    static final String QUESTION = "When should young birds start road training?";

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        // The banner answer is seeded before any activity starts, because the launcher asks for it
        // at once.
        backend.seed("/v6/Banner/getAppBanner", "{\"code\":\"200\",\"msg\":\"\",\"data\":[],\"second\":\"3\"}");
        backend.seed("/v6/Home/new_index", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"ad\":[],\"banner\":[],"
                + "\"home_page\":[],\"live_room\":[],\"nav_list\":[],"
                + "\"question_list\":[{\"id\":\"31\",\"question_title\":\"" + QUESTION + "\",\"answer_count\":\"4\"}]}}");
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    private static Intent launcher() {
        return new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void cleanInstallGoesThroughTheGuideToTheHomeTabAndALaterStartSkipsTheGuide() {
        Robolectric.buildActivity(FirstActivity.class, launcher()).setup();
        Intent guideIntent = nextStarted();
        assertEquals(GuideAty.class.getName(), guideIntent.getComponent().getClassName());
        waitFor("the startup banner request", () -> !backend.requests().isEmpty());
        // The first request the launcher sends is the banner one, with classify id 23.
        assertEquals("23", backend.requests().get(0).query.get("banner_classify_id"));

        GuideAty guide = Robolectric.buildActivity(GuideAty.class, guideIntent).setup().get();
        waitFor("the protocol pop", () -> shownView(guide, R.id.tv_protocol_yes) != null);
        // Entering before agreeing does nothing.
        guide.findViewById(R.id.tv_finish).performClick();
        // Entering before agreeing starts nothing, so no started intent is queued.
        assertEquals(null, nextStarted());

        shownView(guide, R.id.tv_protocol_yes).performClick();
        assertTrue(Config.getInstance().isAgreeProtocol());
        // The button takes one click in 500 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Unlike performClick, tap also waits in real time for the wall-clock repeat-tap filters.
        Screens.tap(guide.findViewById(R.id.tv_finish));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        waitFor("the seeded question on the home tab", () -> shownText(main, QUESTION) != null);
        boolean mounted = false;
        // Checks that a HomeFgt3 is among the fragments now attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) mounted |= f instanceof HomeFgt3;
        assertTrue(mounted);

        // A second start: the protocol is agreed, so the launcher goes on to the home after its delay.
        Activity first = Robolectric.buildActivity(FirstActivity.class, launcher()).setup().get();
        // Peeked and not taken, so the intent stays queued for nextStarted below.
        assertFalse(GuideAty.class.getName().equals(peekClass()));
        // 1100 ms of looper time lets the launcher's delayed start run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent again = nextStarted();
        assertNotNull(again);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    private static String peekClass() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
