/*
 * Robolectric tests with their own backend and a member logged in as "7". The first follows the
 * settings' blacklist entry to BlackListAty and waits for the one seeded member, Bob, to show. It
 * then reseeds an empty list, taps Bob's remove icon and waits for the list to empty, checking
 * that the removal carried Bob's id. The second calls Member.addMoneylist directly and checks that
 * it asks for recharges, page 2.
 */
package com.elrenix.elrenix.home.mine;

import android.widget.ListView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/** The blacklist, opened from the settings, lists the blocked members and takes one off. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class BlackListTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("7");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aBlockedMemberIsTakenOffTheList() throws InterruptedException {
        backend.seed("/v6/Member/findBlacklist", "{\"code\":200,\"data\":[{\"blackUserId\":\"42\",\"identify\":0,\"nickname\":\"Bob\",\"pic_url\":\"\"}]}");
        backend.seed("/v6/Member/delBlacklist", "{\"code\":\"1\",\"message\":\"ok\"}");
        SettingAty settings = Robolectric.buildActivity(SettingAty.class).setup().get();
        settings.findViewById(R.id.tv_blackList).performClick();
        // Only the started intent is checked here; the blacklist screen is built on its own on the
        // next line.
        assertEquals(BlackListAty.class.getName(), org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        BlackListAty screen = Robolectric.buildActivity(BlackListAty.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_blackList);
        // Polls until the adapter exists and holds exactly the one seeded row.
        waitFor("Bob", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A user's tap comes later than the app's HTTP client keeps the list (a second).
        com.elrenix.elrenix.Screens.pastGetMemory();
        // The list is reseeded empty before the tap, so the reload after removal returns no rows;
        // with the old seed the count would stay at 1 and the wait below would time out.
        backend.seed("/v6/Member/findBlacklist", "{\"code\":200,\"data\":[]}");
        // getView builds row 0 afresh from the adapter, and its remove icon's click runs the
        // removal.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_remove).performClick();
        waitFor("the list without Bob", () -> list.getAdapter().getCount() == 0);
        Backend.Request removed = backend.requests().stream().filter(r -> r.path.equals("/v6/Member/delBlacklist")).findFirst().get();
        // The id is accepted in either the form or the query, so the check holds whichever way the
        // request sends it.
        assertEquals("42", removed.form.get("black_user_id") != null ? removed.form.get("black_user_id") : removed.query.get("black_user_id"));
    }

    @Test
    public void theMoneyListAsksForTheRechargesNotABlacklistRemoval() {
        backend.seed("/v6/Recharge/find", "{\"code\":200,\"data\":[]}");
        // The arguments "7" and "2" are the user id and the page; the check below finds "2" as the
        // page query value.
        com.elrenix.elrenix.http.Member.addMoneylist("7", "2", new com.elrenix.elrenix.home.live.LiveApiListener());
        waitFor("the request", () -> !backend.requests().isEmpty());
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/v6/Recharge/find", sent.path);
        assertEquals("2", sent.query.get("page"));
    }
}
