package com.elrenix.elrenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
     * itself again every frame, which would keep the main looper from ever running dry), and
     * nothing left over from an earlier test (forgetEarlierTests).
     */
    public static void freshStart() {
        ShadowChoreographer.setPaused(true);
        forgetEarlierTests();
    }

    /**
     * Before a test: nothing the app keeps in statics between its screens left over from an
     * earlier test of this JVM: the repeat-tap filters (ClickUtils' last tapped id and its time,
     * UtilTools' last tap), the activity stack (AppManager; an earlier test's screens that were
     * never destroyed would stay on top of it), the DataManager listeners those screens
     * registered, the conversations of the IM stand-in, and the GET answers the HTTP client keeps
     * a second (a test that starts no backend would be answered from an earlier test's).
     */
    public static void forgetEarlierTests() {
        setStatic(com.elrenix.elrenix.utils.ClickUtils.class, "temp_v_id", 0);
        setStatic(com.elrenix.elrenix.utils.ClickUtils.class, "lastClickTime", 0L);
        setStatic(com.elrenix.elrenix.utils.UtilTools.class, "lastClickTime", 0L);
        com.quatevo.leen_frame.util.AppManager.getInstance().getActivityStack().clear();
        com.elrenix.elrenix.utils.data.DataManager.getInstance().clearAllListeners();
        com.tencent.imsdk.TIMManager im = com.tencent.imsdk.TIMManager.getInstance();
        for (com.tencent.imsdk.TIMConversation c : im.getConversationList()) {
            im.deleteConversation(c.getType(), c.getPeer());
        }
        java.util.Map<?, ?> kept = (java.util.Map<?, ?>) read(com.lidroid.xutils.HttpUtils.class, "getCache", null);
        synchronized (kept) {
            kept.clear();
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object read(Class<?> cls, String name, Object of) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A user's tap, taken by the app's repeat-tap filters: these read the wall clock
     * (System.currentTimeMillis, which Robolectric's clock does not move) and drop a tap within
     * 500 ms of the last one taken by the same MyOnClickListenerer, 1000 ms by the same
     * MyOnClickListenerer2, or 500 ms of the last tap ClickUtils took on the same view id. The tap
     * waits, in real time, as long as the filter of this view still has to.
     */
    public static void tap(View view) {
        pastTapFilters(view);
        view.performClick();
    }

    /**
     * A finger's tap at the middle of a view, through its activity's window once laid out: it reaches
     * the view that takes touches there, and a disabled view takes none (performClick ignores both).
     */
    public static void touch(Activity activity, View at) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the window laid out
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        float x = xy[0] + at.getWidth() / 2f, y = xy[1] + at.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, in real time, until the app's repeat-tap filters take a tap on this view (see tap). */
    public static void pastTapFilters(View view) {
        long until = 0;
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        for (Class<?> c : new Class<?>[] {com.elrenix.elrenix.utils.hook.MyOnClickListenerer.class,
                com.elrenix.elrenix.utils.hook.MyOnClickListenerer2.class}) {
            if (c.isInstance(listener)) {
                until = (Long) read(c, "lastClick", listener) + (Long) read(c, "DELAY", listener);
            }
        }
        Class<?> clicks = com.elrenix.elrenix.utils.ClickUtils.class;
        if (view.getId() != View.NO_ID && view.getId() == (Integer) read(clicks, "temp_v_id", null)) {
            until = Math.max(until, (Long) read(clicks, "lastClickTime", null) + 500);
        }
        sleep(until - System.currentTimeMillis());
    }

    /**
     * The app's HTTP client (the xUtils replacement, with ApiTool's expiry) answers a GET of the
     * same URL within a second from memory: a test that asks again for a new answer first lets
     * that second pass, in real time.
     */
    public static void pastGetMemory() {
        sleep(1100);
    }

    private static void sleep(long ms) {
        if (ms <= 0) return;
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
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
