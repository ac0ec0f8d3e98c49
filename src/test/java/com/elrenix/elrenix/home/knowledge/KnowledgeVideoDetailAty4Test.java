/*
 * A Robolectric test opens KnowledgeVideoDetailAty4 as a list would and follows one video page
 * from start to end. It checks the shown detail, the player and the detail query. It then collects
 * the video twice, once through the count and once through the word beside it, and opens a
 * recommended article. setUp signs in as member 77 before anything starts, and tearDown closes the
 * activity, stops the Backend and signs out again. last() returns the newest recorded request to a
 * path.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/** A knowledge video's page: its detail, the player for a video file, collecting it and a recommended article. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeVideoDetailAty4Test {
    private Backend backend;
    private ActivityController<KnowledgeVideoDetailAty4> controller;

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        // Signed in before the activity starts, so a collect tap sends a request instead of
        // opening the login screen.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        Config.getInstance().setLoginState(false);
    }

    private Backend.Request last(String path) {
        Backend.Request found = null;
        // A later match overwrites an earlier one, so the newest request to the path is returned,
        // or null when there is none.
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void theVideoShowsIsCollectedAndARecommendedArticleOpens() {
        // This detail has know_param "1" and a file address in know_description, and for it the
        // test expects the player view to be visible. The single recommend_list entry is the row
        // tapped at the end.
        backend.seed("/v6/Know/detail", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"know_title\":\"Clock training\",\"know_excerpt\":\"Ten minutes a day\","
                + "\"know_views\":\"40\",\"know_cover\":\"\",\"know_comments\":\"0\",\"know_fav\":\"2\",\"is_fav\":\"2\",\"know_param\":\"1\","
                + "\"know_description\":\"https://videosite.example/clock.mp4\",\"create_time\":\"2026-03-01\",\"goods_list\":[],"
                + "\"recommend_list\":[{\"post_id\":\"102\",\"post_title\":\"Clocks compared\",\"type\":\"1\",\"img\":[],\"create_time\":\"\","
                + "\"post_hits\":\"5\",\"post_collection\":\"0\",\"category_id\":\"3\",\"video_time\":\"\"}]}}");
        // An empty comment list is seeded so the comment request also finds an answer.
        backend.seed("/v6/Comment/getCommentList", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        // "201" must return as know_id in both the detail query and the collect form, and "49" as
        // category_id in the form.
        Intent fromList = new Intent().putExtra("articleId", "201").putExtra("category_id", "49");
        controller = Robolectric.buildActivity(KnowledgeVideoDetailAty4.class, fromList).setup();
        KnowledgeVideoDetailAty4 aty = controller.get();
        waitFor("the video's detail", () -> shownText(aty, "Clock training") != null);
        // The excerpt is shown behind a fixed bracketed label, not on its own.
        assertEquals("【视频简介】Ten minutes a day", ((TextView) aty.findViewById(R.id.tv_knowledge_content)).getText().toString());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.nice_video_player).getVisibility());
        assertEquals("201", last("/v6/Know/detail").query.get("know_id"));

        backend.seed("/v6/Know/favorite", "{\"code\":\"1\",\"msg\":\"Collected\",\"data\":[]}");
        aty.findViewById(R.id.tv_circle_detail_collect).performClick();
        waitFor("the collect answer", () -> "Collected".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request collect = last("/v6/Know/favorite");
        assertEquals("201", collect.form.get("know_id"));
        // The collect form here carries type "0" beside the ids.
        assertEquals("0", collect.form.get("type"));
        assertEquals("49", collect.form.get("category_id"));

        // The word 收藏 beside the count is part of the same control: a tap on it collects too.
        View word = aty.findViewById(R.id.tv_collect_word);
        // Called on the count view just tapped, before the touch on the word sends the second
        // collect.
        Screens.pastTapFilters(aty.findViewById(R.id.tv_circle_detail_collect));
        Screens.touch(aty, word);
        // Counting every favorite request, not just the newest one, shows the tap on the word sent
        // a request of its own.
        waitFor("a second collect request", () -> backend.requests().stream().filter(r -> r.path.equals("/v6/Know/favorite")).count() == 2);

        waitFor("the recommended article", () -> shownText(aty, "Clocks compared") != null);
        View row = shownText(aty, "Clocks compared");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent article = nextStarted();
        assertEquals(KnowledgeArticleDetailAty.class.getName(), article.getComponent().getClassName());
        // The row's post_id "102" and category_id "3" become the extras of the article screen it
        // opens.
        assertEquals("102", article.getStringExtra("articleId"));
        assertEquals("3", article.getStringExtra("category_id"));
    }
}
