package com.elrenix.elrenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the start tests share: running the main looper while the backend answers, finding shown views. */
public final class Screens {
    private Screens() {
    }

    /**
     * Before a test: frames only as the clock moves on (BaseViewManager's frame callback posts
     * itself again every frame, which would keep the main looper from ever running dry), and no
     * tap remembered from an earlier test: ClickUtils keeps the last tapped view and its time, and
     * every test's clock starts at the same time, so the same tap would be taken for a double tap.
     */
    public static void freshStart() {
        ShadowChoreographer.setPaused(true);
        try {
            java.lang.reflect.Field tapped = com.elrenix.elrenix.utils.ClickUtils.class.getDeclaredField("temp_v_id");
            tapped.setAccessible(true);
            tapped.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the backend has been quiet for this many 200 ms rounds (its
     * answers come in then), at most 15 s.
     */
    public static void settle(backend.Backend backend, int quietRounds) {
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < quietRounds && System.currentTimeMillis() < end) {
            int before = backend.requests().size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = backend.requests().size() == before ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the clock moving on) until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A shown text view with this text, in the activity or a window in front of it. */
    public static TextView shownText(Activity activity, String text) {
        for (View root : windows(activity)) {
            TextView found = findText(root, text);
            if (found != null) return found;
        }
        return null;
    }

    /** A shown view with this id, in the activity or a window in front of it (pop-ups). */
    public static View shownView(Activity activity, int id) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity activity) {
        List<View> out = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        out.add(decor);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                if (v != decor && v.isShown()) out.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
