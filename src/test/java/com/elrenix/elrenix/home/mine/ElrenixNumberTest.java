/*
 * A Robolectric test of changing the member's elrenix number, starting from "7000001". The change
 * screen lists the two numbers seeded in lowSgNumList, and picking the second sets the pay button
 * to its price. Paying opens a window that shows the coin balance from getAccount and the number.
 * Confirming posts saveUserSgNum, finishes the screen and starts the number page; after that page
 * is set up, Config holds the new number.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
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
import static org.robolectric.Shadows.shadowOf;

/** A member picks a new elrenix number, pays for it in coins and sees it on the number page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class ElrenixNumberTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("7");
        // The number before the change, which matches sg_num in the seeded detail; the last
        // assertion shows it replaced.
        Config.getInstance().setElrenixNumber("7000001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aPickedNumberIsPaidForAndShownOnTheNumberPage() {
        backend.seed("/v6/MemberSuper/detail", "{\"code\":1,\"msg\":\"\",\"data\":{\"user\":{\"sg_num\":\"7000001\",\"sg_used_num\":\"0\"}}}");
        backend.seed("/v6/UserSgNum/lowSgNumList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"sgNum\":\"8888888\",\"elrenix_currency\":\"20\"},"
                + "{\"sgNum\":\"9999999\",\"elrenix_currency\":\"50\"}]}");
        backend.seed("/v6/Member/getAccount", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"elrenix_currency\":\"120\"}}");
        backend.seed("/v6/UserSgNum/saveUserSgNum", "{\"code\":\"1\",\"msg\":\"ok\"}");
        ElreNixChangeId change = Robolectric.buildActivity(ElreNixChangeId.class).setup().get();
        GridView numbers = change.findViewById(R.id.gridView);
        waitFor("the numbers", () -> numbers.getAdapter() != null && numbers.getAdapter().getCount() == 2);

        // Without a free change the button asks for the picked number's price.
        View second = numbers.getAdapter().getView(1, null, numbers);
        second.performClick();
        TextView pay = change.findViewById(R.id.tv_go_vip);
        // 50 is the picked row's elrenix_currency, so the button shows that number's own price.
        assertEquals("确认支付·搜鸽币50", pay.getText().toString());
        pay.performClick();
        waitFor("the pay window", () -> Screens.shownView(change, R.id.tv_ok) != null);
        // 120 is the balance from the seeded getAccount answer.
        assertEquals("120", ((TextView) Screens.shownView(change, R.id.tv_sougebi)).getText().toString());
        assertEquals("确认支付 9999999", ((TextView) Screens.shownView(change, R.id.tv_title)).getText().toString());
        Screens.shownView(change, R.id.tv_ok).performClick();

        // The screen finishes only after confirming, so this waits for the save to be done.
        waitFor("the number page", change::isFinishing);
        Backend.Request save = backend.requests().stream().filter(r -> r.path.equals("/v6/UserSgNum/saveUserSgNum")).findFirst().get();
        assertEquals("9999999", save.form.get("sgNum"));
        assertEquals("7", save.form.get("user_id"));
        Intent page = shadowOf(change).getNextStartedActivity();
        assertEquals(ElreNixId.class.getName(), page.getComponent().getClassName());
        // Config's number is checked only after the number page has been set up with the started
        // intent.
        Robolectric.buildActivity(ElreNixId.class, page).setup();
        assertEquals("9999999", Config.getInstance().getElrenixNumber());
    }
}
