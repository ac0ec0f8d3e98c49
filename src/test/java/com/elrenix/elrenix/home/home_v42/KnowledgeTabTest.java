package com.elrenix.elrenix.home.home_v42;

import android.content.Intent;
import android.view.View;

import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.knowledge.KnowledgeArticleDetailAty;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 38: the knowledge tab mounted by the React Native host, its lists and the article detail. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTabTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        Config.getInstance().setLoginState(false);
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theTabListsTheRecommendedPostsAndOneOpensItsArticle() {
        backend.seed("/Api/Know/userCategory", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"user_category\":["
                + "{\"id\":\"5\",\"name\":\"Feeding\",\"is_person\":\"2\",\"is_page\":\"2\"}],\"user_not_category\":[]}}");
        backend.seed("/Api/Know/find", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"post_id\":\"101\","
                + "\"post_title\":\"Feeding before a long race\",\"type\":\"1\",\"img\":[],\"create_time\":\"2026-03-01\","
                + "\"post_hits\":\"120\",\"post_collection\":\"8\",\"category_id\":\"3\",\"video_time\":\"\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownText(main, "Knowledge").performClick();
        waitFor("the recommended list", () -> shownText(main, "Feeding before a long race") != null);
        assertNotNull(shownText(main, "推荐"));
        assertNotNull(shownText(main, "Feeding"));

        ((View) shownText(main, "Feeding before a long race").getParent()).performClick();
        Intent article = nextStarted();
        while (article != null && !article.getComponent().getClassName().equals(KnowledgeArticleDetailAty.class.getName())) article = nextStarted();
        assertNotNull(article);
        assertEquals("101", article.getStringExtra("articleId"));
        assertEquals("49", article.getStringExtra("category_id"));
    }
}
