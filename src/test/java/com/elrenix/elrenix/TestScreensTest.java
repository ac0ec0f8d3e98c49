/*
 * Starts TestActivity and LiaoTianTest under Robolectric with MainApplication and checks that each
 * has inflated its layout. TestActivity must contain rel_top. LiaoTianTest must show its title,
 * hold a ViewPager whose adapter has exactly one page, and have a TIMChatFgt as the first fragment
 * in its support fragment manager.
 */
package com.elrenix.elrenix;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.fgt.TIMChatFgt;
import com.elrenix.elrenix.home.mine.LiaoTianTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** TestActivity and LiaoTianTest open as far as their code goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TestScreensTest {
    @Test
    public void theTestScreensOpenWithTheirLayouts() {
        // setup() carries the activity through create, start and resume, so findViewById already
        // sees the inflated layout.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(test.findViewById(R.id.rel_top));

        LiaoTianTest chat = Robolectric.buildActivity(LiaoTianTest.class).setup().get();
        assertEquals("收到礼物", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pages = chat.findViewById(R.id.vp_subject_detail);
        // getAdapter() is dereferenced without a null check, so a pager left without an adapter
        // fails here with an exception rather than an assertion.
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(chat.getSupportFragmentManager().getFragments().get(0) instanceof TIMChatFgt);
    }
}
