package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.fgt.CircleFgt;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Job 35: the camera screen opened from the circle's publish pop-up, on the short-video stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    static final String PRESETS = "{\"code\":\"200\",\"data\":{\"short_param\":[{\"name\":\"15秒\",\"second\":15},"
            + "{\"name\":\"60秒\",\"second\":60}]}}";

    private Backend backend;

    @Before
    public void start() throws Exception {
        Screens.freshStart();
        CircleScreens.signIn();
        backend = Backend.start();
        backend.seed("/Api/Article/init", PRESETS);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** CameraAty4 as the "短视频" entry of the circle's publish pop-up starts it. */
    static Intent fromPublishPopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFgt circle = CircleScreens.openCommunity(main);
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
        Backend.Request init = request(backend, "/Api/Article/init");
        assertEquals("77", init.form.get("user_id"));
        assertEquals("1", init.form.get("is_sign"));
        waitFor("the presets", () -> shownText(camera, "60秒") != null);
        assertEquals("15秒", ((TextView) camera.findViewById(R.id.tv_02)).getText().toString());
        assertNotNull(shownText(camera, "15秒"));

        // The stand-in recorder has no licence: the code's message, and no recording.
        tap(camera, R.id.record);
        assertEquals("licence 验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(CameraImplV2.getInstance().isRecording());
    }
}
