package com.elrenix.elrenix.home.circle;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.fgt.CircleFgt;
import com.elrenix.elrenix.rn.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the circle tests share: a signed-in user, a user's taps and the requests the app sent. */
final class CircleScreens {
    private CircleScreens() {
    }

    static void signIn() {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        Config.getInstance().setName("Ann");
    }

    /**
     * Taps a view as a user does, a while after the last tap: the main looper's clock moves on a
     * second, and the app's repeat-tap filters, which read the real one, take the tap (Screens.tap).
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1010));
        assertTrue("not shown: " + view, view.isShown());
        com.elrenix.elrenix.Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /**
     * A finger pulls down the list around the row showing {@code shown}, and the server refuses
     * {@code path}: the refusal is told, no row of the emptied list stays shown, and the pull
     * ends, so the list can be pulled again.
     */
    static void pullRefused(Backend backend, Activity page, String shown, String path) {
        Screens.settle(backend, 2);
        View refresh = shownText(page, shown);
        while (refresh.getId() != R.id.mRefreshLayout) refresh = (View) refresh.getParent();
        backend.seed(path, "{\"code\":\"0\",\"msg\":\"busy\"}");
        Screens.pastGetMemory();
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 40, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor("the refusal", () -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("a row of the emptied list is still shown", shownText(page, shown));
        Screens.settle(backend, 2);
        assertTrue("the pull is still spinning", ((SmartRefreshLayout) refresh).autoRefresh());
    }

    /** Mounts the Community tab (CircleFgt) in the React Native host, as a tap on its tab does. */
    static CircleFgt openCommunity(MainActivity main) {
        waitFor("the tabs", () -> shownText(main, "Community") != null);
        shownText(main, "Community").performClick();
        waitFor("CircleFgt mounted", () -> circle(main) != null && circle(main).getView() != null);
        return circle(main);
    }

    static CircleFgt circle(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFgt) return (CircleFgt) f;
        }
        return null;
    }

    /** The feed page of CircleFgt: type "2" (关注) or "1" (推荐). */
    static RecommendFgt feed(MainActivity main, String type) {
        for (Fragment f : circle(main).getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFgt && type.equals(f.getArguments().getString("type"))) return (RecommendFgt) f;
        }
        return null;
    }

    /** Waits for a request to this path and returns the last one. */
    static Backend.Request request(Backend backend, String path) {
        waitFor("a request to " + path, () -> last(backend, path) != null);
        return last(backend, path);
    }

    static Backend.Request last(Backend backend, String path) {
        List<Backend.Request> requests = backend.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }
}
