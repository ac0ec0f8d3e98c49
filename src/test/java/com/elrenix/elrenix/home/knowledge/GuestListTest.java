/*
 * Follows a category whose is_person is 1 on the knowledge tab from its list of guests to one
 * guest's own posts, against a local Backend whose /v6/Know/find answer is reseeded between the
 * two screens. The tab's list request carries the category id, and the guest row starts
 * BaijiatanDetailAty with the category, the guest id and a type. The test builds that activity
 * from the started intent and keeps its controller for teardown. The detail screen asks for posts
 * by guest and category and shows the guest's name and course count.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.rn.MainActivity;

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

/** A guest category of the knowledge tab lists its guests; a guest opens his own list (BaijiatanDetailAty). */
@RunWith(RobolectricTestRunner.class)
public class GuestListTest {
    private Backend backend;
    /**
     * Kept so tearDown can take the detail screen through pause, stop and destroy; null when a
     * test never built it.
     */
    private ActivityController<BaijiatanDetailAty> detail;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        Config.getInstance().setLoginState(false);
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // The detail screen is torn down before the server stops.
        if (detail != null) detail.pause().stop().destroy();
        backend.stop();
    }

    private Backend.Request lastFind() {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals("/v6/Know/find")) found = r;
        return found;
    }

    @Test
    public void aGuestOfTheWhereToCategoryOpensHisPostsList() {
        backend.seed("/v6/Know/userCategory", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"user_category\":["
                + "{\"id\":\"60\",\"name\":\"搜鸽去哪\",\"is_person\":\"1\",\"is_page\":\"2\"}],\"user_not_category\":[]}}");
        backend.seed("/v6/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"12\",\"guestName\":\"Master Li\","
                + "\"title\":\"Loft visits\",\"avatar\":\"\",\"content\":\"Forty years of racing\",\"video_num\":\"3\",\"post_hits\":\"50\",\"img\":[]}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownText(main, "Knowledge").performClick();
        waitFor("the tabs", () -> shownText(main, "搜鸽去哪") != null);
        shownText(main, "搜鸽去哪").performClick();
        waitFor("the guests", () -> shownText(main, "Master Li") != null);
        // The guest list is asked for with the category's id 60.
        assertEquals("60", lastFind().query.get("category_id"));
        assertNotNull(shownText(main, "Loft visits"));

        ((View) shownText(main, "Master Li").getParent()).findViewById(R.id.itemView).performClick();
        Intent open = nextStarted();
        while (open != null && !open.getComponent().getClassName().equals(BaijiatanDetailAty.class.getName())) open = nextStarted();
        assertNotNull(open);
        // Type 1 goes out together with the category 60 and the guest 12.
        assertEquals("60", open.getStringExtra("catalogId"));
        assertEquals("12", open.getStringExtra("guestId"));
        assertEquals("1", open.getStringExtra("type"));

        // Reseeded so the detail screen's find request gets posts instead of guests.
        backend.seed("/v6/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"post_id\":\"301\","
                + "\"post_title\":\"Visiting a Belgian loft\",\"type\":\"1\",\"img\":[],\"create_time\":\"2026-04-01\","
                + "\"post_hits\":\"9\",\"post_collection\":\"1\",\"category_id\":\"60\",\"video_time\":\"\"}]}}");
        detail = Robolectric.buildActivity(BaijiatanDetailAty.class, open).setup();
        BaijiatanDetailAty aty = detail.get();
        waitFor("the guest's posts", () -> shownText(aty, "Visiting a Belgian loft") != null);
        assertEquals("Master Li", ((TextView) aty.findViewById(R.id.tv_name)).getText().toString());
        // The course count shows video_num 3 from the guest's seed.
        assertEquals("3个课程", ((TextView) aty.findViewById(R.id.tv_course)).getText().toString());
        // The detail's post request filters by the guest id and the category.
        assertEquals("12", lastFind().query.get("guest_id"));
        assertEquals("60", lastFind().query.get("category_id"));
    }
}
