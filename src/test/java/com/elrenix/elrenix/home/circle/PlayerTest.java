/*
 * Drives a Flutter detail page under Robolectric and checks which Android screen each method call
 * from Dart starts, and with which extras. Setup routes to the detail page with id 88 and keeps
 * the engine's DartExecutor. fromDart then sends a method on the message channel, drains the main
 * looper so the platform handler runs, and returns the next started intent. Every test depends on
 * that setup having run first.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.idlefish.flutterboost.FlutterBoost;
import com.taobao.idlefish.flutterboostexample.PageRouter;
import com.taobao.idlefish.flutterboostexample.PigeonDetailFlutterAty;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;

import static com.elrenix.elrenix.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The players a Flutter page (a training post) opens: a post, a video and a picture. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Executor of the engine FlutterBoost provides, set once the detail page is built; fromDart
     * sends every call through it.
     */
    private DartExecutor dart;

    @Before
    public void openAFlutterPage() {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "88");
        // openPageByUrl only starts the page; the activity itself is built on the next line from
        // the intent it started.
        assertTrue(PageRouter.openPageByUrl(RuntimeEnvironment.getApplication(), PageRouter.train_pigeon_detail, params));
        // setup() takes the activity through create, start and resume, so the page is live before
        // the engine's executor is read.
        Robolectric.buildActivity(PigeonDetailFlutterAty.class, nextStarted()).setup();
        dart = FlutterBoost.instance().engineProvider().getDartExecutor();
    }

    private Intent fromDart(String method, Object arguments) {
        // No result handler is passed: the reply is never read, and each call's effect is observed
        // as the activity it starts.
        dart.invokeFromDart(PlatformUtil.CHANNEL_MESSAGE, method, arguments, null);
        // Idling runs the work posted to the main thread, so the handler has started its screen
        // before nextStarted looks.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the call started nothing, which the bad-index case asserts.
        return nextStarted();
    }

    @Test
    public void aVideoPlaysAndBackFirstLeavesFullScreen() {
        Map<String, String> args = new HashMap<>();
        args.put("videoUrl", "https://video.service.example/train.mp4");
        Intent intent = fromDart("browseVideo", args);
        assertEquals(SuperVideoPlayerAty.class.getName(), intent.getComponent().getClassName());
        SuperVideoPlayerAty player = Robolectric.buildActivity(SuperVideoPlayerAty.class, intent).setup().get();
        SuperPlayerView view = player.findViewById(R.id.nice_video_player);
        assertEquals("https://video.service.example/train.mp4", view.getModel().url);
        // The 1 and 2 used here are the player view's own play-state and mode codes, compared as
        // they stand.
        assertEquals(1, view.getPlayState());

        // In full screen the back key only returns to the window.
        view.requestPlayMode(2);
        // onKeyDown returns true when the key is consumed; the mode drops back to 1 and the
        // activity keeps running.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, view.getPlayMode());
        assertFalse(player.isFinishing());
    }

    @Test
    public void aPictureOpensInTheViewerAndABadIndexOpensNothing() {
        Map<String, Object> args = new HashMap<>();
        args.put("picList", Arrays.asList("https://img.service.example/1.jpg", "https://img.service.example/2.jpg"));
        // The index arrives as a string and counts from zero, so "1" picks the second of the two
        // URLs.
        args.put("selectedIndex", "1");
        Intent intent = fromDart("browsePic", args);
        assertEquals(VideoPlayAty1.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://img.service.example/2.jpg", intent.getStringExtra("imageUrl"));
        Robolectric.buildActivity(VideoPlayAty1.class, intent).setup();

        args.put("selectedIndex", "2");
        // With two pictures, index 2 is past the end, so no viewer is started and fromDart returns
        // null.
        assertNull(fromDart("browsePic", args));
    }

    @Test
    public void aTrainingPostOpensThePostScreenWithItsSize() {
        Map<String, String> args = new HashMap<>();
        args.put("article_id", "501");
        args.put("pic_url", "https://img.service.example/501.jpg");
        args.put("pic_width", "720");
        args.put("pic_height", "1280");
        // The post's fields come back under other keys: article_id as articleId, pic_width and
        // pic_height as player_width and player_height, all still strings.
        Intent intent = fromDart("trainArticleDetail", args);
        assertEquals(ElreNixVideoAty2.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("articleId"));
        assertEquals("720", intent.getStringExtra("player_width"));
        assertEquals("1280", intent.getStringExtra("player_height"));
    }
}
