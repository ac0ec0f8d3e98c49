/*
 * Exercises Notice2Aty in two roles: started with no extras it is the notice centre listing unread
 * counts per kind, and started with the intent it builds for one kind it lists that kind's
 * notices. The test seeds /v6/Message/index, reads the summed count in the title, clicks the
 * system row to capture its intent, seeds the system list and the read call, then builds a second
 * Notice2Aty from that intent. Clicking a notice starts the class and parameters named in its skip
 * object and marks it read, which lowers the title count. The helpers find the RecyclerView inside
 * the refresh layout and force a layout pass so a row's view holder exists.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.tool.WebAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notice centre counts the unread notices per kind; reading one counts it down and opens its target. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class NoticesTest {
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

    /**
     * Builds one index row of the given kind and unread count; the count may be blank, as the
     * video row shows.
     */
    private static String row(String count, String fromType) {
        return "{\"id\":\"\",\"content\":\"latest\",\"read_flag\":\"0\",\"count\":\"" + count + "\",\"from_type\":\"" + fromType + "\",\"datetime\":\"09:00\"}";
    }

    private static String title(Notice2Aty screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * The RecyclerView sits somewhere under smartRefreshListLayout, so find searches that subtree
     * and returns the first one, or null.
     */
    private static RecyclerView list(Notice2Aty screen) {
        return find(screen.findViewById(R.id.smartRefreshListLayout));
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 first, because
     * findViewHolderForAdapterPosition only finds holders bound in a layout pass; rl_layout2 is
     * the part of the row that takes the click.
     */
    private static View rowView(Notice2Aty screen, int position) {
        RecyclerView list = list(screen);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_layout2);
    }

    @Test
    public void theOverviewCountsTheUnreadAndANoticeReadCountsDownAndOpensItsTarget() {
        // The title total of 3 is 1 for fans plus 2 for system; the blank video count adds
        // nothing.
        backend.seed("/v6/Message/index", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[" + row("1", "fans") + "," + row("0", "qa") + ","
                + row("", "video") + "," + row("0", "shop") + "," + row("0", "match") + "," + row("2", "system") + "]}}");
        Notice2Aty overview = Robolectric.buildActivity(Notice2Aty.class).setup().get();
        waitFor("the overview", () -> "消息中心 (3)".equals(title(overview)));
        // The last recorded request is taken as the index call, and it must carry the signed-in id
        // 7.
        assertEquals("7", backend.requests().get(backend.requests().size() - 1).query.get("user_id"));

        // The sixth row is the system notices, with its own count.
        rowView(overview, 5).performClick();
        Intent toSystem = shadowOf(overview).getNextStartedActivity();
        // The system kind is type 6 and passes its unread 2 as msg_count, which the second screen
        // shows in its title.
        assertEquals("6", toSystem.getStringExtra("type"));
        assertEquals("system", toSystem.getStringExtra("msgType"));
        assertEquals("2", toSystem.getStringExtra("msg_count"));

        // The notice's skip object names WebAty as the class and its url as the parameter; that is
        // what the click starts.
        backend.seed("/v6/Message/system", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"31\",\"title\":\"Race day\","
                + "\"content\":\"Entries close tonight\",\"read_flag\":\"0\",\"create_time\":\"2026-12-01\",\"skip\":{\"is_login\":\"1\","
                + "\"android_class_name\":\"" + WebAty.class.getName() + "\",\"android_param\":{\"url\":\"https://app.service.example/race\"}}}]}}");
        backend.seed("/v6/Message/noticeRead", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // setClass makes the captured intent name Notice2Aty explicitly, keeping its extras, so
        // buildActivity can start the system list from it.
        toSystem.setClass(RuntimeEnvironment.getApplication(), Notice2Aty.class);
        Notice2Aty system = Robolectric.buildActivity(Notice2Aty.class, toSystem).setup().get();
        // The title is checked without waiting, so it comes from the extras before any list reply.
        assertEquals("系统通知 (2)", title(system));
        waitFor("the notices", () -> list(system).getAdapter().getItemCount() == 1);
        rowView(system, 0).performClick();
        Intent target = shadowOf(system).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), target.getComponent().getClassName());
        assertEquals("https://app.service.example/race", target.getStringExtra("url"));
        // After the read reply the count from msg_count goes from 2 to 1.
        waitFor("the notice read", () -> "系统通知 (1)".equals(title(system)));
        Backend.Request read = backend.requests().stream().filter(r -> r.path.equals("/v6/Message/noticeRead")).findFirst().get();
        // The id may be sent in the form body or the query, so either is accepted.
        assertEquals("31", read.form.get("id") != null ? read.form.get("id") : read.query.get("id"));
    }
}
