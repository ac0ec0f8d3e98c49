package com.elrenix.elrenix.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.fgt.MineFgt2;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the pigeon-house job tests share: the backend stand-in, a logged-in fancier, opening and following screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class HouseTestBase {
    protected Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-77");
    }

    @After
    public void stopBackend() throws Exception {
        try {
            for (int i = opened.size() - 1; i >= 0; i--) {
                try {
                    opened.get(i).pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // a screen that finished itself is already gone
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            backend.stop();
        }
    }

    /** One pigeon of the dovecot, as its list and its info answer it. */
    protected static final String PIGEON = "{\"id\":\"501\",\"country_id\":\"1\",\"foot_ring\":\"CHN2020-01-0123456\",\"ring_num\":\"0123456\","
            + "\"name\":\"Blue\",\"sex\":\"1\",\"eyed_sand_id\":\"3\",\"plumage_color\":\"grey\",\"ancestry\":\"Janssen\","
            + "\"educator\":\"Ann\",\"attach\":\"1\",\"pigeon_state\":\"1\",\"pigeon_type\":\"2\",\"origin\":\"1\",\"is_exhibition\":\"2\",\"image\":[]}";

    protected void seedPigeon() {
        String list = "{\"code\":200,\"message\":\"ok\",\"data\":{\"pigeon_exhibition_count\":\"1\",\"list\":[" + PIGEON + "]}}";
        backend.seed("/Pigeon/app_get_pigeon_list", list);
        backend.seed("/Pigeon/getPigeonList", list);
        backend.seed("/Pigeon/get_pigeon_info", "{\"code\":200,\"data\":" + PIGEON + "}");
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** "My loft" as the mine tab of the home (React Native host) opens it. */
    protected MyPigeonholeAty openLoftFromTheMineTab() {
        backend.seed("/v6/Member/detail", "{\"code\":200,\"msg\":\"\",\"data\":{\"user_id\":\"77\",\"nickname\":\"Ann\",\"pic_url\":\"\","
                + "\"is_super\":\"0\",\"identify\":0,\"identify_audit\":0,\"sg_num\":\"S700\",\"fans_count\":\"3\",\"follow_count\":\"5\","
                + "\"zan_count\":\"9\",\"member_count\":\"2\",\"elrenix_currency\":\"30\",\"balance\":\"\",\"coupon_count\":\"4\","
                + "\"notify_count\":\"0\",\"wait_pay_num\":\"1\",\"wait_shipping_num\":\"0\",\"wait_receive_num\":\"0\","
                + "\"shop_cart_count\":\"0\",\"seller_deposit\":\"2\",\"buyer_deposit\":\"1\"}}");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(host);
        MainActivity main = host.get();
        Screens.waitFor("the tabs", () -> Screens.shownText(main, "Mine") != null);
        Screens.shownText(main, "Mine").performClick();
        Fragment[] mine = new Fragment[1];
        Screens.waitFor("the mine tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFgt2 && f.getView() != null) mine[0] = f;
            }
            return mine[0] != null;
        });
        tap(mine[0].getView().findViewById(R.id.rl_pigeonry));
        return follow(MyPigeonholeAty.class);
    }

    /** The intent of the next screen started, of this class (others started before are passed over). */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent next;
        while ((next = Screens.nextStarted()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        fail(cls.getSimpleName() + " was not started");
        return null;
    }

    /** Opens the next started screen of this class with its intent. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** A user's tap a while after the last one: the main looper's clock moves on, and the repeat-tap filters take it (Screens.tap). */
    protected void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Screens.tap(view);
        settle();
    }

    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Runs the main looper until the backend has been quiet a while (its answers come in then). */
    protected void settle() {
        com.elrenix.elrenix.Screens.settle(backend, 5);
    }

    /** The last request to this path, or null. */
    protected Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    /** The last request to this path. */
    protected Backend.Request request(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        if (found == null) fail("no request to " + path + " in " + backend.requests());
        return found;
    }

    protected static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The shown text view with exactly this text, in the activity or a window in front of it. */
    protected static TextView shown(Activity activity, String text) {
        TextView found = Screens.shownText(activity, text);
        assertNotNull("not shown: " + text + " in " + texts(activity.getWindow().getDecorView()), found);
        return found;
    }

    /** The nearest view, from this one up, that takes clicks (a list row holding the text). */
    protected static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
