/*
 * Mounts the search fragment in a plain AppCompatActivity with no login set. It checks the page
 * the fragment starts on and its four tabs, and that picking the users tab starts the login
 * screen. A fresh Backend runs around each test.
 */
package com.elrenix.elrenix.home.seek;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.seek.fragment.RNSeekForFirstFgt;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The search tab that the React Native host mounts: its tabs and the users tab's login rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RNSeekForFirstFgtTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Earlier tests' screen state is cleared before the backend starts, so nothing carries
        // over.
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aLoggedOutUserStartsOnGoodsAndTheUsersTabAsksForALogin() {
        // Any activity can host the fragment. commitNow adds it at once, so its view exists for
        // the lookups below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RNSeekForFirstFgt tab = new RNSeekForFirstFgt();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ViewPager pages = tab.getView().findViewById(R.id.vp_circle);
        TabLayout tabs = tab.getView().findViewById(R.id.tl_circle);
        // A logged-out user starts on page 1, not 0.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(4, tabs.getTabCount());
        assertEquals("用户", tabs.getTabAt(0).getText().toString());
        assertEquals("知识", tabs.getTabAt(3).getText().toString());

        tabs.getTabAt(0).select();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        // The default given here is true, so a missing extra fails the check just as a true one
        // would.
        assertFalse(login.getBooleanExtra("startHomeAty", true));
    }
}
