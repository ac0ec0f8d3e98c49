/*
 * Opens the pigeon detail Flutter page through PageRouter and builds its activity from the intent
 * it started. It then invokes methods on the page's message channel as if they came from Dart, and
 * checks which native screen each call starts. The setup must run before each test, because it
 * takes the Dart executor from the engine FlutterBoost provides once the page is built.
 */
package com.elrenix.elrenix.rn;

import android.content.Intent;
import android.os.Looper;

import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.home.shop.aty.ShoppingListAty;
import com.elrenix.elrenix.home.tool.WebAtyWithRequest;
import com.idlefish.flutterboost.FlutterBoost;
import com.taobao.idlefish.flutterboostexample.CustomBoostCompatActivity;
import com.taobao.idlefish.flutterboostexample.PageRouter;
import com.taobao.idlefish.flutterboostexample.PigeonDetailFlutterAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;

import static com.elrenix.elrenix.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Flutter page opens and its method-channel calls reach rn/DefaultMethodCallHandler. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelTest {
    /**
     * Dart executor of the FlutterBoost engine, set in the setup once the page exists.
     */
    private DartExecutor dart;

    @Before
    public void openAFlutterPage() {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "88");
        // openPageByUrl returns true here for the pigeon detail URL. Its id param ends up in the
        // container's URL params, as checked below.
        assertTrue(PageRouter.openPageByUrl(RuntimeEnvironment.getApplication(), PageRouter.train_pigeon_detail, params));
        Intent page = nextStarted();
        assertEquals(PigeonDetailFlutterAty.class.getName(), page.getComponent().getClassName());
        PigeonDetailFlutterAty activity = Robolectric.buildActivity(PigeonDetailFlutterAty.class, page).setup().get();
        assertEquals(PageRouter.train_pigeon_detail, activity.getContainerUrl());
        assertEquals("88", activity.getContainerUrlParams().get("id"));
        dart = FlutterBoost.instance().engineProvider().getDartExecutor();
    }

    private void fromDart(String method, Object arguments) {
        // The reply callback is null because the test checks the started screen, not the handler's
        // reply. Idling runs any work the handler posted to the main looper.
        dart.invokeFromDart(PlatformUtil.CHANNEL_MESSAGE, method, arguments, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsFromTheFlutterPageOpenTheNativeScreensTheyName() {
        // A String argument is taken as the category id and passed to the shop list as
        // category_id.
        fromDart("goPurchaseDevice", "12");
        Intent shop = nextStarted();
        assertEquals(ShoppingListAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra("category_id"));

        Map<String, String> web = new HashMap<>();
        web.put("url", "https://appapi.example/Mobile/Index/privacy");
        web.put("title", "Privacy");
        // A map with url and title opens WebAtyWithRequest with both values as extras.
        fromDart("key_web_detail", web);
        Intent page = nextStarted();
        assertEquals(WebAtyWithRequest.class.getName(), page.getComponent().getClassName());
        assertEquals("Privacy", page.getStringExtra("title"));
        assertEquals("https://appapi.example/Mobile/Index/privacy", page.getStringExtra("url"));

        Map<String, String> phone = new HashMap<>();
        phone.put("mobile", "13800000000");
        // A map with mobile opens the dialer with a tel: URI. ACTION_DIAL only fills in the number
        // and places no call.
        fromDart("key_call_phone", phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void callsWithArgumentsOfAnotherKindOrUnknownNamesOpenNothing() {
        Map<String, String> notAnId = new HashMap<>();
        notAnId.put("category_id", "12");
        // A map where an id string is expected, a string where a map is expected, and an unknown
        // method name each start nothing. A single assertNull covers all three, since nextStarted
        // would return any screen they had started.
        fromDart("goPurchaseDevice", notAnId);
        fromDart("key_web_detail", "https://appapi.example/");
        fromDart("noSuchMethod", null);
        assertNull(nextStarted());
    }
}
