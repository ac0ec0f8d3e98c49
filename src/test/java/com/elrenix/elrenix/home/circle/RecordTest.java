/*
 * Tests the camera screen, background music chosen in the editor, and a user's live replays on
 * their home page, each against a local Backend seeded per test. PRESETS is the camera's init
 * answer, shared with PublishTest. fromPublishPopup walks from the main activity through the
 * circle fragment's publish pop-up to the intent that opens the camera. The replay tests seed
 * findReplay, switch the home page's pager to its second tab and wait until the replay's duration
 * is shown.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.home.fgt.CircleFgt;
import com.elrenix.elrenix.home.shopv2.user.PersonHomePageAty;
import com.tencent.liteav.demo.play.SuperPlayerView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen opened from the circle's publish pop-up, on the short-video stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    /**
     * Two presets, named for 15 and 60 seconds; the camera shows the first name in tv_02.
     */
    static final String PRESETS = "{\"code\":\"200\",\"data\":{\"short_param\":[{\"name\":\"15秒\",\"second\":15},"
            + "{\"name\":\"60秒\",\"second\":60}]}}";

    /**
     * Started for each test after sign-in and stopped in teardown.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        Screens.freshStart();
        CircleScreens.signIn();
        backend = Backend.start();
        backend.seed("/v6/Article/init", PRESETS);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** CameraAty4 as the "短视频" entry of the circle's publish pop-up starts it. */
    static Intent fromPublishPopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFgt circle = CircleScreens.openCommunity(main);
        // Consumes the one intent started while the community opens, so the intent returned at the
        // end is the pop-up entry's.
        nextStarted();
        tap(circle.getView().findViewById(R.id.layout_start));
        waitFor("the publish pop-up", () -> shownText(main, "短视频") != null);
        // The entry's row (the pop-up's item_layout).
        tap(((View) shownText(main, "短视频").getParent()).findViewById(R.id.item_layout));
        return nextStarted();
    }

    @Test
    public void theCameraShowsTheServersPresetsAndTheRecorderRefusesWithoutALicence() {
        Intent intent = fromPublishPopup();
        assertEquals(CameraAty4.class.getName(), intent.getComponent().getClassName());
        CameraAty4 camera = Robolectric.buildActivity(CameraAty4.class, intent).setup().get();
        // The init request carries user id 77 and is_sign 1.
        Backend.Request init = request(backend, "/v6/Article/init");
        assertEquals("77", init.form.get("user_id"));
        assertEquals("1", init.form.get("is_sign"));
        waitFor("the presets", () -> shownText(camera, "60秒") != null);
        assertEquals("15秒", ((TextView) camera.findViewById(R.id.tv_02)).getText().toString());
        assertNotNull(shownText(camera, "15秒"));

        // The stand-in recorder has no licence: the code's message, and no recording.
        tap(camera, R.id.record);
        // The exact toast text the camera shows when the recorder refuses, and the recorder is
        // left not recording.
        assertEquals("licence 验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(CameraImplV2.getInstance().isRecording());
    }

    @Test
    public void musicChosenInTheEditorIsFetchedAndShownOnThePublishScreen() throws Exception {
        // The list, the history acknowledgement and the track's bytes at its path are all served
        // by the backend.
        backend.seed("/v6/Bgm/find", "{\"code\":\"200\",\"data\":[{\"id\":\"7\",\"bgm_id\":\"70\",\"name\":\"Homing song\","
                + "\"author\":\"Fay\",\"bgm_time\":\"00:30\",\"pic_url\":\"\",\"file_url\":\"https://app.service.example/bgm/70.mp3\","
                + "\"is_favorite\":1}]}");
        backend.seed("/v6/Bgm/addHistory", "{\"code\":\"200\",\"msg\":\"\"}");
        backend.seed("/bgm/70.mp3", "ID3-song");
        // The list plays a preview of the row tapped (Robolectric's player needs to know the track).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://app.service.example/bgm/70.mp3"),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        CameraVideoEditAty edit = PublishTest.editThreePictures();
        tap(edit, R.id.rl_music);
        Intent choose = nextStarted();
        assertEquals(ChooseBgmAty.class.getName(), choose.getComponent().getClassName());
        ChooseBgmAty bgm = Robolectric.buildActivity(ChooseBgmAty.class, choose).setup().get();
        waitFor("the music list", () -> shownText(bgm, "Homing song") != null);
        View row = (View) shownText(bgm, "Homing song").getParent();
        // Tapping the row selects it; its own confirm button then returns the choice.
        tap(row);
        tap(row.findViewById(R.id.tv_music_ok));
        // Confirming records the choice in the history with the track's bgm_id, not the list row's
        // id.
        Backend.Request history = request(backend, "/v6/Bgm/addHistory");
        assertEquals("70", history.form.get("bgm_id"));
        // The result intent is read only after the picker finishes.
        waitFor("the choice", () -> bgm.isFinishing());
        Intent result = shadowOf(bgm).getResultIntent();
        assertEquals("https://app.service.example/bgm/70.mp3", result.getStringExtra("musicUrl"));
        assertEquals("Homing song", result.getStringExtra("musicName"));
        assertEquals("70", result.getStringExtra("bgm_id"));

        // The editor fetches the track and puts it under the video; the publish screen names it.
        shadowOf(edit).receiveResult(choose, 0, result);
        // The editor must fetch the track from its URL before it lands in the wrapper's bundle.
        request(backend, "/bgm/70.mp3");
        waitFor("the track added", () -> "Homing song".equals(TCVideoEditerWrapper.getInstance().getBundleParam().getBgmName()));
        assertEquals("70", TCVideoEditerWrapper.getInstance().getBundleParam().getBgmId());
        tap(edit, R.id.iv_next);
        PushCircleAty push = Robolectric.buildActivity(PushCircleAty.class, nextStarted()).setup().get();
        assertEquals("Homing song", ((TextView) push.findViewById(R.id.tv_music_name)).getText().toString());
    }

    @Test
    public void aUsersLiveReplaysAreListedOnTheirPageAndOnePlays() {
        // The title is percent-encoded; the page shows its decoded text, matched below up to the
        // part before the @.
        backend.seed("/v6/LiveRoom/findReplay", "{\"code\":200,\"data\":[{\"cover_image\":\"\",\"duration\":\"01:02:03\","
                + "\"replay_id\":\"66\",\"title\":\"Race%20day%20@Bo\",\"url\":\"https://video.service.example/replay/66.mp4\","
                + "\"views\":\"120\"}]}");
        // The author's page, as the post screen's author picture opens it.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageAty.class).putExtra("userId", "12");
        PersonHomePageAty home = Robolectric.buildActivity(PersonHomePageAty.class, page).setup().get();
        // The page reads the userId extra and asks for that user's replays as the user_id query.
        assertEquals("12", request(backend, "/v6/LiveRoom/findReplay").query.get("user_id"));
        ((ViewPager) home.findViewById(R.id.vp_subject_detail)).setCurrentItem(1);
        waitFor("the replay", () -> shownText(home, "01:02:03") != null);
        assertNotNull(shownText(home, "Race day "));
        View card = shownText(home, "01:02:03");
        while (card.findViewById(R.id.mCardView) == null) card = (View) card.getParent();
        // The first load asks for page 1 twice (on creation and on resume); the record shows once.
        Screens.settle(backend, 3);
        View list = card;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
        tap(card.findViewById(R.id.mCardView));
        Intent replay = nextStarted();
        assertEquals(Live_Recordaty.class.getName(), replay.getComponent().getClassName());
        // The card passes its replay_id on, and the player asks getReplay for that same id.
        assertEquals("66", replay.getStringExtra("replay_id"));

        Live_Recordaty player = Robolectric.buildActivity(Live_Recordaty.class, replay).setup().get();
        assertEquals("66", request(backend, "/v6/LiveRoom/getReplay").query.get("replay_id"));
        SuperPlayerView view = player.findViewById(R.id.nice_video_player);
        // The player view's model plays the URL from the replay record.
        assertEquals("https://video.service.example/replay/66.mp4", view.getModel().url);
    }

    @Test
    public void aRefreshTheServerRefusesLeavesNoReplayOfTheOldList() {
        backend.seed("/v6/LiveRoom/findReplay", "{\"code\":200,\"data\":[{\"cover_image\":\"\",\"duration\":\"01:02:03\","
                + "\"replay_id\":\"66\",\"title\":\"Race\",\"url\":\"\",\"views\":\"120\"}]}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageAty.class).putExtra("userId", "12");
        PersonHomePageAty home = Robolectric.buildActivity(PersonHomePageAty.class, page).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_subject_detail)).setCurrentItem(1);
        waitFor("the replay", () -> shownText(home, "01:02:03") != null);
        // The refresh empties the list: a card still shown would open a replay it no longer has.
        CircleScreens.pullRefused(backend, home, "01:02:03", "/v6/LiveRoom/findReplay");
    }

    @Test
    public void theReplaysOfTheSameUserComeBackWhenTheSystemRecreatesTheirPage() {
        backend.seed("/v6/LiveRoom/findReplay", "{\"code\":200,\"data\":[{\"cover_image\":\"\",\"duration\":\"01:02:03\","
                + "\"replay_id\":\"66\",\"title\":\"Race\",\"url\":\"\",\"views\":\"120\"}]}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageAty.class).putExtra("userId", "12");
        // The first instance loads replays before its state is saved.
        ActivityController<PersonHomePageAty> first = Robolectric.buildActivity(PersonHomePageAty.class, page).setup();
        request(backend, "/v6/LiveRoom/findReplay");
        Screens.settle(backend, 2);
        Bundle saved = new Bundle();
        // Saving state before tearing down mirrors the system destroying the page in the
        // background.
        first.saveInstanceState(saved).pause().stop().destroy();
        // Cleared so the request checked next can only come from the recreated page.
        backend.clearRequests();
        Screens.pastGetMemory();
        // The system recreates the page from its saved state: the replay page asks for the same user's.
        PersonHomePageAty home = Robolectric.buildActivity(PersonHomePageAty.class, page).setup(saved).get();
        assertEquals("12", request(backend, "/v6/LiveRoom/findReplay").query.get("user_id"));
        ((ViewPager) home.findViewById(R.id.vp_subject_detail)).setCurrentItem(1);
        waitFor("the replay", () -> shownText(home, "01:02:03") != null);
    }
}
