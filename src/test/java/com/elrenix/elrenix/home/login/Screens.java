package com.elrenix.elrenix.home.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: running the main looper until the backend's answers came, and a user's taps. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (moving its clock on) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for a request to this path and returns the last one. */
    public static Backend.Request request(Backend backend, String path) {
        await("a request to " + path, () -> last(backend, path) != null);
        return last(backend, path);
    }

    public static Backend.Request last(Backend backend, String path) {
        List<Backend.Request> requests = backend.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    /**
     * Taps a view as a user does, a while after the last tap: the main looper's clock moves on, and
     * the app's repeat-tap filters, which read the real one, take the tap (the shared Screens.tap).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(510));
        assertTrue("not shown: " + view, view.isShown());
        com.elrenix.elrenix.Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up shown", window);
        return window.getContentView();
    }

    /** The next started activity of the given class, waiting for it (others started before are passed over). */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        await(cls.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
