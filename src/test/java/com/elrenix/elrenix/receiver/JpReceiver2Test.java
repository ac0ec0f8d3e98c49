/*
 * Checks the push receivers and the click-through screen by calling their callbacks directly. Each
 * test then reads which activities the application was asked to start and which requests reached
 * the stub backend. The notification extras are JSON that names an activity class and its params,
 * and can also carry a login flag and a message id. The tests cover opening a notification,
 * reporting its arrival, the login and unknown-class paths, and the alias retry timing on the main
 * looper's clock. next() removes one started intent per call, and the assertNull checks at the
 * ends prove nothing extra was queued.
 */
package com.elrenix.elrenix.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.mine.ServiceAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.quatevo.leen_frame.util.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages handed to the app's receivers open the screen they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class JpReceiver2Test {
    /**
     * Shared extras payload: WebAty as the class, url and title params, message id m7 and the
     * platform. It is used on its own as notificationExtras, and nested as n_extras in the click
     * screen's JSON.
     */
    private static final String WEB_PAGE = "{\"android_class_name\":\"" + WebAty.class.getName()
            + "\",\"android_param\":{\"url\":\"https://appphpapi.service.example/h5/rule\",\"title\":\"赛事规则\"},"
            + "\"message_id\":\"m7\",\"platform\":\"android\"}";

    private Backend backend;
    /**
     * Robolectric's application, passed to the receivers as their context. Its shadow records
     * every activity started through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anOpenedNotificationOpensTheNamedScreenWithItsParamsAndLogsTheClick() {
        backend.seed("/v6/User/addActionLog", "{\"code\":\"1\"}");
        NotificationMessage message = new NotificationMessage();
        message.msgId = "2001";
        message.notificationContent = "新赛事规则已发布";
        message.notificationExtras = WEB_PAGE;

        // The receiver gets the application context, not an activity.
        new JpReceiver2().onNotifyMessageOpened(app, message);

        // No home screen runs yet: it is started under the named screen (latest first here).
        Intent page = next();
        assertEquals(WebAty.class.getName(), page.getComponent().getClassName());
        assertEquals(HomeAty2.class.getName(), next().getComponent().getClassName());
        assertEquals("https://appphpapi.service.example/h5/rule", page.getStringExtra("url"));
        // Building WebAty from the captured intent shows that the title param reaches the screen's
        // title view.
        Activity web = Robolectric.buildActivity(WebAty.class, page).setup().get();
        assertEquals("赛事规则", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // The log is awaited, not read at once, because the request may reach the backend only
        // after the looper has been idled and the network call has run.
        Backend.Request log = awaitRequest("/v6/User/addActionLog");
        // The click is logged with action "6", and the notification content is sent as its param.
        assertEquals("6", log.form.get("action"));
        assertEquals("新赛事规则已发布", log.form.get("action_param"));
    }

    @Test
    public void theClickScreenOpensThePayloadsScreenReportsItsMessageAndCloses() {
        backend.seed("/v6/JPush/editPushMessageStatus", "{\"code\":\"1\"}");
        // The click screen gets the whole message as JSON under JMessageExtra, with the shared
        // payload nested in it as n_extras.
        Intent click = new Intent(app, JPOpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"2002\",\"rom_type\":1,\"n_content\":\"规则\",\"n_extras\":" + WEB_PAGE + "}");

        Activity screen = Robolectric.buildActivity(JPOpenClickActivity.class, click).setup().get();

        // Setup alone is enough: the screen dispatches the page and finishes itself before the
        // test acts.
        assertTrue(screen.isFinishing());
        assertEquals("赛事规则", next().getStringExtra("title"));
        assertEquals(HomeAty2.class.getName(), next().getComponent().getClassName());
        // The status report sends the payload's own message_id, m7, not the msg_id of 2002.
        assertEquals("m7", awaitRequest("/v6/JPush/editPushMessageStatus").form.get("message_id"));

        // A payload without msg_id opens nothing and the screen stays.
        Intent broken = new Intent(app, JPOpenClickActivity.class).putExtra("JMessageExtra",
                "{\"rom_type\":1,\"n_extras\":" + WEB_PAGE + "}");
        assertFalse(Robolectric.buildActivity(JPOpenClickActivity.class, broken).setup().get().isFinishing());
        // Neither the broken payload nor anything earlier left a started intent behind.
        assertNull(next());
    }

    @Test
    public void aPageThatNeedsLoginOpensLoginWithThePageAndAnUnknownPageOpensHome() {
        NotificationMessage message = new NotificationMessage();
        // With is_login "2", the named class is not opened directly. LoginAty gets the class name,
        // and the params as a raw JSON string.
        message.notificationExtras = "{\"android_class_name\":\"com.elrenix.elrenix.home.mine.SettingAty\","
                + "\"is_login\":\"2\",\"android_param\":{\"id\":\"9\"}}";
        new JpReceiver2().onNotifyMessageOpened(app, message);
        Intent login = next();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        assertEquals("com.elrenix.elrenix.home.mine.SettingAty", login.getStringExtra("class_name"));
        assertEquals("{\"id\":\"9\"}", login.getStringExtra("android_param"));
        // Home is also started under the login screen.
        assertEquals(HomeAty2.class.getName(), next().getComponent().getClassName());

        // A class name that resolves to no class falls back to home alone, and nothing else is
        // queued.
        message.notificationExtras = "{\"android_class_name\":\"com.elrenix.elrenix.NoSuchAty\"}";
        new JpReceiver2().onNotifyMessageOpened(app, message);
        assertEquals(HomeAty2.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void anArrivedNotificationIsReportedWithItsPageAndPlatform() {
        NotificationMessage message = new NotificationMessage();
        message.msgId = "2003";
        message.notificationContent = "开奖啦";
        // A leading byte order mark is put before the JSON to check that the arrival path still
        // parses the extras.
        message.notificationExtras = "\uFEFF" + WEB_PAGE;
        new JpReceiver2().onNotifyMessageArrived(app, message);

        // The arrival is reported with the push id, the content, the target class name and the
        // platform, and is then logged with action "5".
        Backend.Request report = awaitRequest("/v6/JPush/pushSensorsData");
        assertEquals("2003", report.form.get("pushID"));
        assertEquals("开奖啦", report.form.get("push_content"));
        assertEquals(WebAty.class.getName(), report.form.get("page_redirect"));
        assertEquals("android", report.form.get("segmentation_name"));
        assertEquals("5", awaitRequest("/v6/User/addActionLog").form.get("action"));
        // Arrival only reports the notification; it starts no screen.
        assertNull(next());
    }

    @Test
    public void theDeprecatedClickReceiverOpensTheServiceScreen() {
        new NotificationClickReceiver().onReceive(app, new Intent("any"));
        Intent service = next();
        assertEquals(ServiceAty.class.getName(), service.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver's context, not
        // an activity, and Android requires the flag in that case.
        assertTrue((service.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aBusyAliasResultRetriesAfterTwentySecondsAndAnInvalidOneNever() {
        // The in-register flag is set as if a register call were in progress, so the test can see
        // the result clear it.
        JPushUtil.getInstance().setInRegister(true);
        int before = JPushInterface.getAliasSequence();
        // Result code 6002 for the current sequence number clears the flag at once and schedules a
        // retry.
        new JpReceiver2().onAliasOperatorResult(app, new JPushMessage(before, 6002, null));
        assertFalse(JPushUtil.getInstance().isInRegister());
        // At 19 seconds no new alias call has been made; one more second, 20 in all, triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(before, JPushInterface.getAliasSequence());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The alias set again is this device's id, under the next sequence number.
        assertEquals(before + 1, JPushInterface.getAliasSequence());
        assertEquals(DeviceUtils.getUniqueId(app), JPushInterface.getAlias());
        assertTrue(JPushUtil.getInstance().isInRegister());

        // Result code 6013 for the new sequence schedules nothing. Even after 120 more seconds,
        // the sequence stays at before + 1 and the flag stays false.
        new JpReceiver2().onAliasOperatorResult(app, new JPushMessage(before + 1, 6013, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(before + 1, JPushInterface.getAliasSequence());
        assertFalse(JPushUtil.getInstance().isInRegister());
    }

    /**
     * Removes and returns one intent the application was asked to start, or null once none are
     * left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Polls through await until any recorded request has exactly this path, then returns the first
     * match. If none arrives, it fails with the list of requests received.
     */
    private Backend.Request awaitRequest(String path) {
        final Backend.Request[] found = {null};
        await(() -> {
            for (Backend.Request r : backend.requests()) {
                if (r.path.equals(path)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        assertTrue("no request to " + path + " in " + backend.requests(), found[0] != null);
        return found[0];
    }

    /**
     * Polls up to 100 times. Each pass advances the main looper's clock by 100 ms and sleeps 50 ms
     * of real time so other threads can progress, which gives at most 10 simulated and about 5
     * real seconds. It stops as soon as done returns true. The final idle runs any task already
     * due. On timeout it returns quietly and leaves the check to the caller.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it. The loop carries on
                // polling.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
