/*
 * Runs the training helper screen against a local backend and a test geocoder whose reverse lookup
 * is fixed in setUp. The saved loft comes from the weather address path, the release point is
 * entered as degrees, minutes and seconds, and the query opens the weather map with both points as
 * string extras. The route is then posted to the history path without the test driving it, so
 * waitFor polls for that request before its fields are read. setUp logs in as member 7; tearDown
 * clears the geocoder answer and stops the backend.
 */
package com.elrenix.elrenix.home.training;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.weather.NewWeatherMapAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The training helper takes a release point by its coordinates, flies to the saved loft and keeps the route. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class TrainingAssistantTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("7");
        // Every reverse lookup answers "Hill top", which is what the kept route must send as
        // start_address.
        GeoCoder.setReverseAddress("Hill top");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so the fixed answer does not carry into other tests.
        GeoCoder.setReverseAddress(null);
        backend.stop();
    }

    @Test
    public void aReleasePointByCoordinatesOpensTheWeatherMapAndTheRouteIsKept() {
        backend.seed("/v6/FindTrainWeatherAddress/get", "{\"code\":\"200\",\"msg\":\"\",\"data\":[{\"address\":\"Home loft\","
                + "\"latitude\":\"31.2\",\"longitude\":\"121.4\"}]}");
        backend.seed("/v6/FindTrainWeatherHistory/add", "{\"code\":\"1\",\"msg\":\"ok\"}");
        TrainingAssistantAty screen = Robolectric.buildActivity(TrainingAssistantAty.class).setup().get();
        TextView end = screen.findViewById(R.id.tv_end_address);
        // The saved loft arrives from the backend after the screen is up, so the test waits for
        // its name before querying.
        waitFor("the saved loft", () -> "Home loft".equals(end.getText().toString()));

        // No release point yet.
        screen.findViewById(R.id.img_query).performClick();
        assertEquals("请填写放飞地和归巢地", ShadowToast.getTextOfLatestToast());
        // Coordinates asked for, then typed in degrees, minutes and seconds.
        screen.findViewById(R.id.tv_start).performClick();
        screen.findViewById(R.id.img_query).performClick();
        assertEquals("请输入放飞地经纬度", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.et_start_lat_d, R.id.et_start_lat_f, R.id.et_start_lat_m, R.id.et_start_lng_d, R.id.et_start_lng_f, R.id.et_start_lng_m};
        String[] values = {"30", "15", "0", "120", "30", "0"};
        // Field order is degrees, minutes, seconds for the latitude, then the same for the
        // longitude.
        for (int i = 0; i < fields.length; i++) ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        screen.findViewById(R.id.img_query).performClick();

        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewWeatherMapAty.class.getName(), map.getComponent().getClassName());
        // The parts become decimal degrees: 30 + 15/60 + 0/3600 = 30.25, and 120 + 30/60 + 0/3600
        // = 120.5.
        assertEquals(30.25, Double.parseDouble(map.getStringExtra("startLat")), 1e-9);
        assertEquals(120.5, Double.parseDouble(map.getStringExtra("startLng")), 1e-9);
        // The end point is the saved loft's latitude, passed on unchanged as a string.
        assertEquals("31.2", map.getStringExtra("endLat"));
        waitFor("the route kept", () -> backend.requests().stream().anyMatch(r -> r.path.equals("/v6/FindTrainWeatherHistory/add")));
        Backend.Request kept = backend.requests().stream().filter(r -> r.path.equals("/v6/FindTrainWeatherHistory/add")).findFirst().get();
        assertEquals("Hill top", field(kept, "start_address"));
        assertEquals("Home loft", field(kept, "end_address"));
        assertEquals("121.4", field(kept, "end_longitude"));
    }

    /**
     * Reads a sent field from the form body first and from the query string otherwise, so the
     * check holds however the route is posted.
     */
    private static String field(Backend.Request r, String name) {
        return r.form.get(name) != null ? r.form.get(name) : r.query.get(name);
    }
}
