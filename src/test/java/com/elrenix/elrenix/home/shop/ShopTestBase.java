package com.elrenix.elrenix.home.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the shop job tests: the backend stand-in and a logged-in member. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ShopTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        com.elrenix.elrenix.Screens.freshStart();
        backend = Backend.start();
    }

    /** The screens a test opened are closed after it, so the app's activity list forgets them. */
    private final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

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
            if (backend != null) backend.stop();
        }
    }

    /** A user's tap, once the app's repeat-tap filters take it (Screens.tap). */
    protected static void tap(View view) {
        com.elrenix.elrenix.Screens.tap(view);
    }

    protected void logIn(String id) {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId(id);
        Config.getInstance().setToken("token-" + id);
    }

    /**
     * The native home (HomeAty2) on its shop tab, as a logged-in member opens it. The home first
     * checks the member's stored login (User/login with the token, then Member/detail); a failed
     * check logs the member out and turns the home to its first tab, so here the server takes the
     * login as it takes a valid one.
     */
    protected com.elrenix.elrenix.home.HomeAty2 openShopTab(String id) {
        logIn(id);
        backend.seed("/v6/User/login", "{\"code\":\"200\",\"msg\":\"ok\",\"token\":\"token-" + id + "\",\"user_id\":\"" + id + "\"}");
        backend.seed("/v6/Member/detail", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"user_id\":\"" + id + "\",\"nickname\":\"Ann\"}}");
        return open(com.elrenix.elrenix.home.HomeAty2.class, new Intent().putExtra("type", "shop"));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        else intent.setClass(RuntimeEnvironment.getApplication(), cls);
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        settle();
        return activity;
    }

    /** Opens the activity that the last one started, with its intent. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the backend has been quiet a while (its answers come in then). */
    protected void settle() {
        com.elrenix.elrenix.Screens.settle(backend, 6);
    }

    protected Backend.Request request(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        if (found == null) fail("no request to " + path + " in " + backend.requests());
        return found;
    }

    protected Backend.Request firstRequest(String path) {
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) return r;
        fail("no request to " + path + " in " + backend.requests());
        return null;
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text view showing exactly this text, or null. */
    protected static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest view, from this one up, that takes clicks (a list row holding the text). */
    protected static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
