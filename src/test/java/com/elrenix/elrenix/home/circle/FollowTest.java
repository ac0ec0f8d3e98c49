package com.elrenix.elrenix.home.circle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.fgt.MineFgt2;
import com.elrenix.elrenix.home.shopv2.user.PersonHomePageAty;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 37: following and fans, from the Mine tab and the circle's recommendations. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private static String user(String id, String name, int isFriend) {
        return "{\"user_id\":\"" + id + "\",\"nickname\":\"" + name + "\",\"pic_url\":\"\",\"identify\":0,\"is_super\":\"0\","
                + "\"is_friend\":" + isFriend + "}";
    }

    private Backend backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Screens.freshStart();
        CircleScreens.signIn();
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** Taps an entry of the Mine tab and returns the screen it starts. */
    private Intent fromMineTab(int entry) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the tabs", () -> shownText(main, "Mine") != null);
        shownText(main, "Mine").performClick();
        waitFor("MineFgt2 mounted", () -> mine() != null && mine().getView() != null);
        nextStarted();
        tap(mine().getView().findViewById(entry));
        return nextStarted();
    }

    private Fragment mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgt2) return f;
        }
        return null;
    }

    @Test
    public void theFollowListShowsWhoTheUserFollowsAndUnfollowsAfterAskingThenFollowsAgain() {
        backend.seed("/Api/Member/findFollow", "{\"code\":200,\"data\":[" + user("31", "Dee", 1) + "," + user("32", "Eve", 2) + "]}");
        backend.seed("/Api/Member/delFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        backend.seed("/Api/Member/addFollow", "{\"code\":\"200\",\"msg\":\"\"}");
        Intent intent = fromMineTab(R.id.lin_mine_attention);
        assertEquals(FollowAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("77", intent.getStringExtra("userId"));
        assertEquals(true, intent.getBooleanExtra("hasSearch", false));

        FollowAty follow = Robolectric.buildActivity(FollowAty.class, intent).setup().get();
        assertEquals("77", request(backend, "/Api/Member/findFollow").query.get("user_id"));
        waitFor("the followed users", () -> shownText(follow, "Dee") != null && shownText(follow, "Eve") != null);

        // The search field filters the loaded rows by name.
        ((EditText) follow.findViewById(R.id.et_userName)).setText("Ev");
        waitFor("the filter", () -> shownText(follow, "Dee") == null && shownText(follow, "Eve") != null);
        ((EditText) follow.findViewById(R.id.et_userName)).setText("");
        waitFor("all rows again", () -> shownText(follow, "Dee") != null);

        View row = (View) shownText(follow, "Dee").getParent();
        tap(row.findViewById(R.id.img_attention));
        // A followed user is unfollowed only after the confirmation.
        assertNull(CircleScreens.last(backend, "/Api/Member/delFollow"));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.tv_no_atttention));
        Backend.Request del = request(backend, "/Api/Member/delFollow");
        assertEquals("77", del.query.get("user_id"));
        assertEquals("31", del.query.get("member_id"));
        waitFor("the unfollow toast", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row stays and a second tap follows again at once.
        tap(row.findViewById(R.id.img_attention));
        Backend.Request add = request(backend, "/Api/Member/addFollow");
        assertEquals("31", add.form.get("member_id"));
        waitFor("the follow toast", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // A row opens that user's page.
        ListView list = follow.findViewById(R.id.lv_follow);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent page = nextStarted();
        assertEquals(PersonHomePageAty.class.getName(), page.getComponent().getClassName());
        assertEquals("31", page.getStringExtra("userId"));
    }
}
