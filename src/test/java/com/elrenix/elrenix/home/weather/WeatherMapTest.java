/*
 * Covers the route weather map and the weather home that opens it, using a local backend that
 * answers the weather path "/9-5". The map screen takes start and end latitude and longitude as
 * string extras. It asks the weather of each route point, marks the points, draws the route on a
 * BaiduMap and fills a seven-entry day list; a tapped mark starts the details screen. The home
 * test instead picks both points through the address picker, carries them back with receiveResult
 * and checks the extras of the map intent. Each test gets a fresh backend from setUp, stopped in
 * tearDown.
 */
package com.elrenix.elrenix.home.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

import static com.elrenix.elrenix.Screens.tap;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the weather home the release and home points are picked on the map and 查询 opens
 * the route map; it asks the weather of each point on the route, marks them, and a mark opens its
 * details.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class WeatherMapTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void eachPointOfTheRouteGetsItsWeatherAndAMarkOpensTheDetails() throws IOException {
        // The day icon path names a real PNG in the cache dir, so loading the weather picture
        // finds an image without any network.
        File icon = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sun.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String day = "{\"day_weather\":\"小雨\",\"day_wind_direction\":\"东风\",\"night_air_temperature\":\"9\",\"day_air_temperature\":\"15\","
                + "\"day_weather_pic\":\"" + icon.getPath() + "\"}";
        // The same day object fills f1 to f7, which gives the day list its seven entries. cityInfo
        // and time are what the details screen shows below.
        backend.seed("/9-5", "{\"showapi_res_code\":0,\"showapi_res_body\":{\"f1\":" + day + ",\"f2\":" + day + ",\"f3\":" + day + ",\"f4\":" + day
                + ",\"f5\":" + day + ",\"f6\":" + day + ",\"f7\":" + day + ",\"now\":{\"weather\":\"小雨\",\"temperature\":\"12\",\"wind_direction\":\"东风\","
                + "\"wind_power\":\"3级\"},\"time\":\"20261215083000\",\"cityInfo\":{\"c3\":\"Hill town\"}}}");
        // As the training helper opens it: about 70 km, two legs, three points.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWeatherMapAty.class)
                .putExtra("startLat", "30.0").putExtra("startLng", "120.0").putExtra("endLat", "30.5").putExtra("endLng", "120.5");
        NewWeatherMapAty screen = Robolectric.buildActivity(NewWeatherMapAty.class, intent).setup().get();
        BaiduMap map = ((MapView) screen.findViewById(R.id.mMapView)).getMap();
        // The marks appear only after the weather answers arrive, so the test polls until all
        // three are on the map.
        waitFor("three marks", () -> markers(map).size() == 3);

        List<Backend.Request> asked = backend.requests().stream().filter(r -> r.path.equals("/9-5")).collect(Collectors.toList());
        // One weather call per point: the first carries the start latitude 30.0 and the last the
        // end latitude 30.5.
        assertEquals(3, asked.size());
        assertEquals("30.0", asked.get(0).query.get("lat"));
        assertEquals("30.5", asked.get(2).query.get("lat"));
        assertTrue(map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.rv_weather)).getAdapter().getItemCount());
        // The map zooms to hold the route's 70 km.
        assertEquals(11f, map.getMapStatus().zoom, 0f);

        // The middle mark is tapped, and the start of the details screen is polled for rather than
        // read at once.
        map.performMarkerClick(markers(map).get(1));
        waitFor("the details", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeatherDetailsAty.class.getName(), details.getComponent().getClassName());
        WeatherDetailsAty shown = Robolectric.buildActivity(WeatherDetailsAty.class, details).setup().get();
        assertEquals("Hill town", ((TextView) shown.findViewById(R.id.tv_city)).getText().toString());
        // The hour and minute digits of the time value (0830, after the first eight digits) are
        // shown as "08:30" followed by the update label.
        assertEquals("08:30更新", ((TextView) shown.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void theDayListIsBuiltWhenTheWeatherOfThePointsCannotBeFetched() throws IOException {
        // The weather host does not answer: every point's request fails.
        backend.stop();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWeatherMapAty.class)
                    .putExtra("startLat", "30.0").putExtra("startLng", "120.0").putExtra("endLat", "30.5").putExtra("endLng", "120.5");
            NewWeatherMapAty screen = Robolectric.buildActivity(NewWeatherMapAty.class, intent).setup().get();
            RecyclerView days = screen.findViewById(R.id.rv_weather);
            waitFor("the day list", () -> days.getAdapter() != null);
            // The day list still gets an adapter with seven days, so building it does not depend
            // on the point weather answers.
            assertEquals(7, days.getAdapter().getItemCount());
        } finally {
            // Restarted in finally so tearDown has a running backend to stop, even when an
            // assertion above fails.
            backend = Backend.start();
        }
    }

    @Test
    public void thePickedHomePointAndReleasePointOpenTheRouteMap() {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        backend.seed("/v6/FindTrainWeatherHistory/add", "{\"code\":\"200\",\"msg\":\"ok\"}");
        WeatherHomeAty home = Robolectric.buildActivity(WeatherHomeAty.class).setup().get();
        // Lets the home screen's startup calls to the backend finish before any point is picked.
        com.elrenix.elrenix.Screens.settle(backend, 3);

        // The picker learns which point it serves from the type extra: "2" for the release point
        // and "3" for the home point.
        pick(home, R.id.et_start_address, "2", "30.0", "120.0");
        pick(home, R.id.et_end_address, "3", "30.5", "120.5");
        tap(home.findViewById(R.id.img_query));

        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(NewWeatherMapAty.class.getName(), map.getComponent().getClassName());
        // The coordinates come back unchanged as the typed strings.
        assertEquals("30.0", map.getStringExtra("startLat"));
        assertEquals("120.0", map.getStringExtra("startLng"));
        assertEquals("30.5", map.getStringExtra("endLat"));
        assertEquals("120.5", map.getStringExtra("endLng"));
    }

    /** Taps the address field, types the point's coordinates in the picker, 查询, 确定, and hands its result back. */
    private static void pick(WeatherHomeAty home, int field, String type, String lat, String lng) {
        tap(home.findViewById(field));
        // The field starts the picker for a result, so its intent is taken from the for-result
        // queue.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SetAddressAty.class.getName(), asked.getComponent().getClassName());
        assertEquals(type, asked.getStringExtra("type"));
        SetAddressAty picker = Robolectric.buildActivity(SetAddressAty.class, asked).setup().get();
        // No device location here: the picker asks for coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(R.id.et_lat)).setText(lat);
        ((EditText) picker.findViewById(R.id.et_lng)).setText(lng);
        // tv_search looks up the typed point and tv_submit confirms it, which finishes the picker
        // with its result.
        tap(picker.findViewById(R.id.tv_search));
        tap(picker.findViewById(R.id.tv_submit));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data back to the home screen, as the system would on
        // return.
        shadowOf(home).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static List<Marker> markers(BaiduMap map) {
        // Keeps only the Marker overlays in overlay order, so get(1) is the second mark added.
        return map.getOverlays().stream().filter(o -> o instanceof Marker).map(o -> (Marker) o).collect(Collectors.toList());
    }
}
