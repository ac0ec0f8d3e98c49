/*
 * Drives the pigeon-man helper home. Its message tab's top-right menu starts the app scanner for a
 * result, and the returned text decides the next step: a goods page for a goods link, or a follow
 * request for a member's code. Other tests open the device tab against seeded loft, category and
 * device lists, refresh it through a DataManager key, and let a Flutter page ask the native side
 * for a scan over the platform channel. pickPicture feeds a generated QR image to a scanner
 * through its gallery pick, and idle drains the main looper after each step that posts work.
 * Native graphics mode is set for the class, so bitmaps made in the tests hold real pixels.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.a_v2021.ui.qrcode.MyCaptureActivity;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.view.NoSrcollViewPage;
import com.idlefish.flutterboost.FlutterBoost;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pigeon-man helper's message tab scans a QR code, and the scan leads where its text says (such as a friend's code). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PigeonManHelperTest {
    @org.junit.Before
    public void forgetEarlierTests() {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
    }

    /**
     * A goods link whose param holds two comma-separated ids; the first, 123, is what the goods
     * page must receive as goods_id.
     */
    private static final String GOODS_CODE = "https://api.example/Mobile/Index/small_code_goods_detail?param=123,456";

    @Test
    public void theHelpersScanOpensTheGoodsItsCodeNames() throws IOException {
        // A chat notice opens the helper on its message tab (TIMTool's "helpPageIndex").
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PigeonManHelperHome.class).putExtra("helpPageIndex", "1");
        // helpPageIndex "1" makes the view pager start on item 1, the message tab.
        PigeonManHelperHome home = Robolectric.buildActivity(PigeonManHelperHome.class, open).setup().get();
        NoSrcollViewPage pager = home.getHome_fragment_vp();
        assertEquals(1, pager.getCurrentItem());
        idle();

        // The menu at the top right: "scan" opens the app's scanner for a result.
        home.findViewById(R.id.rl_right).performClick();
        View scan = Screens.shownView(home, R.id.ll_sys);
        // The menu must be showing its scan entry for the test to go on.
        assertNotNull(scan);
        scan.performClick();
        ShadowActivity.IntentForResult forScan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), forScan.intent.getComponent().getClassName());

        // The scanner reads the code from a picture taken from the gallery, and hands its text back.
        MyCaptureActivity scanner = Robolectric.buildActivity(MyCaptureActivity.class, forScan.intent).setup().get();
        Intent result = pickPicture(scanner, GOODS_CODE);
        assertEquals(GOODS_CODE, result.getStringExtra(CaptureActivity.KEY_RESULT));

        // Returning the scanned text as RESULT_OK makes the home act on it: from "param=123,456"
        // it takes 123 as goods_id.
        shadowOf(home).receiveResult(forScan.intent, Activity.RESULT_OK, result);
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailsAty.class.getName(), goods.getComponent().getClassName());
        assertEquals("123", goods.getStringExtra("goods_id"));
    }

    @Test
    public void aScannedFriendCodeFollowsItsOwner() throws Exception {
        Backend backend = Backend.start();
        try {
            backend.seed("/v6/Member/eachFollow", "{\"code\":\"1\",\"msg\":\"ok\"}");
            Config.getInstance().setLoginState(true);
            Config.getInstance().setId("7");
            PigeonManHelperHome home = Robolectric.buildActivity(PigeonManHelperHome.class,
                    new Intent().putExtra("helpPageIndex", "1")).setup().get();
            idle();
            // The code a member's "我的二维码" shows.
            String code = M.toJson(new ImConfig.ErCodeEntity(1, "42"));
            home.findViewById(R.id.rl_right).performClick();
            Screens.shownView(home, R.id.ll_sys).performClick();
            ShadowActivity.IntentForResult forScan = shadowOf(home).getNextStartedActivityForResult();
            // The scanner itself is skipped here: the result intent is built directly with the
            // code under KEY_RESULT.
            shadowOf(home).receiveResult(forScan.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.KEY_RESULT, code));
            // The follow goes through the backend first, so the test waits for the success toast
            // before reading the request.
            Screens.waitFor("the follow", () -> ShadowToast.showedToast("添加好友成功"));
            Backend.Request follow = backend.requests().stream().filter(r -> r.path.equals("/v6/Member/eachFollow")).findFirst().get();
            assertEquals("7", follow.form.get("user_id"));
            assertEquals("42", follow.form.get("member_id"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theDeviceTabListsTheLoftsDevices() throws Exception {
        Backend backend = Backend.start();
        try {
            backend.seed("/match_live/api/house", "{\"code\":\"1\",\"data\":{\"data\":[{\"id\":\"5\",\"name\":\"一号舍\",\"lat\":\"30\",\"lng\":\"120\"}]}}");
            backend.seed("/match_live/api/device/categories", "{\"code\":\"1\",\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"鸽钟\"}]}}");
            backend.seed("/match_live/api/device", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"data\":["
                    + "{\"device_name\":\"鸽钟A\",\"house_name\":\"一号舍\",\"category_id\":\"1\",\"device_monitor\":{\"is_exception\":\"1\"}},"
                    + "{\"device_name\":\"鸽钟B\",\"house_name\":\"一号舍\",\"category_id\":\"1\"}]}}");
            // The bottom tab 设备 (PigeonMan3Fgt): one page of devices per class, 全部 first.
            PigeonManHelperHome home = Robolectric.buildActivity(PigeonManHelperHome.class).setup().get();
            Screens.shownText(home, "设备").performClick();
            Screens.settle(backend, 3);
            assertNotNull(Screens.shownText(home, "鸽钟A"));
            assertNotNull(Screens.shownText(home, "鸽钟B"));
            // With devices listed, the empty-list prompt must not be displayed.
            assertEquals(null, Screens.shownText(home, "暂无设备，点击添加"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aDeviceChangeReachesTheDeviceTabOfAFancierWithoutLofts() throws Exception {
        Backend backend = Backend.start();
        try {
            // An empty loft list; the device tab must still show its device classes once it is
            // told of a change.
            backend.seed("/match_live/api/house", "{\"code\":\"1\",\"data\":{\"data\":[]}}");
            backend.seed("/match_live/api/device/categories", "{\"code\":\"1\",\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"鸽钟\"}]}}");
            PigeonManHelperHome home = Robolectric.buildActivity(PigeonManHelperHome.class).setup().get();
            Screens.shownText(home, "设备").performClick();
            Screens.settle(backend, 3);
            // What another screen sends once a device was added or removed.
            com.elrenix.elrenix.utils.data.DataManager.getInstance().sendData("Key_Refresh_Device", "");
            idle();
            // The class name from the categories path appears after the refresh, even with no
            // loft.
            assertNotNull(Screens.shownText(home, "鸽钟"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aFlutterPageAsksForACodeAndGetsTheScannedText() throws IOException {
        // The helper's ring page is a Flutter page; it asks the native side for a scan.
        assertTrue(PageRouter.openPageByUrl(RuntimeEnvironment.getApplication(), PageRouter.electronic_ring_manage, new HashMap<>()));
        Intent page = Screens.nextStarted();
        Robolectric.buildActivity(classOf(page), page).setup();
        List<Object> answers = new ArrayList<>();
        // Calls the native handler as Dart would, with method "getQrcodeInfo" and no arguments.
        // Only success adds to answers, so a single entry proves exactly one successful reply.
        FlutterBoost.instance().engineProvider().getDartExecutor().invokeFromDart(PlatformUtil.CHANNEL_MESSAGE,
                "getQrcodeInfo", null, new MethodChannel.Result() {
                    @Override
                    public void success(Object o) {
                        answers.add(o);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        idle();
        Intent started = Screens.nextStarted();
        // The request starts the library's own CaptureActivity, not the app's subclass.
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        pickPicture(scanner, "pigeon-ring-2026-0001");
        idle();
        assertEquals(1, answers.size());
        // The scanned text arrives inside a map under the key "data".
        assertEquals("pigeon-ring-2026-0001", ((Map<?, ?>) answers.get(0)).get("data"));
    }

    /** Taps "相册", answers the gallery with a picture of this code; the scanner's own result. */
    private static Intent pickPicture(CaptureActivity scanner, String code) throws IOException {
        Screens.shownText(scanner, "相册").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        // The "相册" tap must start a gallery pick (ACTION_PICK) for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(scanner.getCacheDir(), "code.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 400-pixel QR image of the code, saved as a PNG that the scanner reads back through
            // its file Uri.
            CodeUtils.createQRCode(code, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Decoding the picture finishes the scanner, and its result intent is what the caller
        // gets.
        assertTrue(scanner.isFinishing());
        return shadowOf(scanner).getResultIntent();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class by name so Robolectric can build whichever activity the router
            // started; a missing class fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
