/*
 * Shared base for the live job tests, run by Robolectric with MainApplication and a fixed 360 by
 * 640 dp xhdpi screen. Before each test the app's screen state is reset, a fresh Backend is
 * started, and a successful IM sign answer is seeded. Activities opened through open or follow are
 * tracked in opened; close removes them, and teardown destroys the rest newest first before
 * stopping the backend. tap and settle advance the main looper, and request, requested, texts and
 * withText let tests inspect what was sent and what is shown.
 */
package com.elrenix.elrenix.home.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.rn.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the live job tests share: the backend stand-in, a signed-in member, opening and following screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class LiveTestBase {
    protected Backend backend;
    /**
     * Controllers in the order their activities were opened; close removes entries, and teardown
     * closes whatever is left.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        // Every test starts with a successful IM sign answer. A test that needs sign-in to fail
        // seeds over this path.
        backend.seed("/v6/Im/userSign", "{\"code\":\"1\",\"data\":{\"sign\":\"sig\"}}");
    }

    @After
    public void stopBackend() throws Exception {
        try {
            // Screens are closed newest first, then queued main-thread work runs. The finally
            // block stops the backend even if a close throws.
            for (int i = opened.size() - 1; i >= 0; i--) close(opened.get(i).get());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            backend.stop();
        }
    }

    protected static void logIn(String id) {
        // Sets login state, id and a token of "token-" plus the id in the Config singleton. It has
        // to run before opening any screen that reads them.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId(id);
        Config.getInstance().setToken("token-" + id);
    }

    /** A user's tap, once the app's repeat-tap filters take it (Screens.tap). */
    protected static void tap(View view) {
        assertNotNull("no view to tap", view);
        Screens.tap(view);
        // Only the main looper is idled here, not settle, so answers to requests the tap sends may
        // not have arrived yet; callers settle when they need them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes an empty one. setup() drives the activity through create, start
        // and resume before it is tracked and settled.
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Closes a screen as the system does once it has finished (or the test is over). */
    protected void close(Activity activity) {
        // Iterates over a copy because matching controllers are removed from opened inside the
        // loop. A RuntimeException from an activity already torn down is ignored.
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get() != activity) continue;
            opened.remove(c);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        settle();
    }

    /** Opens the activity that this one started, with its intent. */
    protected Activity follow(Activity from) {
        // Takes the started intent off the queue, fails if there is none, and loads the target
        // class by name. A missing class becomes an AssertionError.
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

    /** The React Native host with the community tab mounted. */
    protected MainActivity community() {
        MainActivity main = open(MainActivity.class, null);
        // The main screen is opened, then its tab labeled Community is tapped.
        tap(shownText(main, "Community"));
        settle();
        return main;
    }

    /** Runs the main looper until the backend has been quiet a while (its answers come in then). */
    protected void settle() {
        com.elrenix.elrenix.Screens.settle(backend, 6);
    }

    protected Backend.Request request(String path) {
        Backend.Request found = null;
        // Keeps the last match, so the latest request to the path is returned. The failure message
        // lists every recorded request.
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        if (found == null) fail("no request to " + path + " in " + backend.requests());
        return found;
    }

    protected boolean requested(String path) {
        // True on the first request whose path matches exactly.
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) return true;
        return false;
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with all its children, and empty text views are
        // left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text view showing exactly this text, or null. */
    protected static TextView withText(View v, String text) {
        // Exact match, depth first, returning the first hit in child order. Unlike texts, it does
        // not check visibility.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
