package com.elrenix.elrenix.home.tool;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The tools screen loads its entries and opens the tool each one names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NewToolAtyTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aLoadedEntryOpensItsPageAndTheRingTableOpens() {
        backend.seed("/Api/FindMatchPartner/find", "{\"code\":\"1\",\"data\":[{\"name\":\"赛绩查询\","
                + "\"url\":\"https://appphpapi.service.example/h5/score\",\"is_refresh\":\"1\"}]}");
        NewToolAty screen = Robolectric.buildActivity(NewToolAty.class).setup().get();
        GridViewForScrollView grid = screen.findViewById(R.id.gv_datas);
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        ListAdapter adapter = grid.getAdapter();
        assertNotNull(adapter);
        assertEquals(1, adapter.getCount());
        View entry = adapter.getView(0, null, grid);
        assertEquals("赛绩查询", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());

        entry.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), web.getComponent().getClassName());
        assertEquals("https://appphpapi.service.example/h5/score", web.getStringExtra("url"));
        assertEquals("赛绩查询", web.getStringExtra("title"));
        assertEquals("1", web.getStringExtra("is_refresh"));

        screen.findViewById(R.id.tv_foot_id).performClick();
        Intent foot = shadowOf(screen).getNextStartedActivity();
        assertEquals(FootIdAty.class.getName(), foot.getComponent().getClassName());
        FootIdAty table = Robolectric.buildActivity(FootIdAty.class, foot).setup().get();
        assertEquals("足环号对照表", ((TextView) table.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void patrolAsksALoggedOutUserToLogInWithoutGoingHome() {
        NewToolAty screen = Robolectric.buildActivity(NewToolAty.class).setup().get();
        screen.findViewById(R.id.tv_patrol).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("startHomeAty", true));
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
