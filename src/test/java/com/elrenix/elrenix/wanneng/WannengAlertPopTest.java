package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.gamesLive.GameSelectAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The global alert pop shows over the top screen and its buttons act. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WannengAlertPopTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void pickingARaceShowsTheBindAlertWhoseConfirmSavesTheRace() {
        backend.seed("/match_live/api/mobile/matches/type/0", "{\"code\":\"1\",\"data\":{\"list\":["
                + "{\"id\":\"31\",\"name\":\"春季公棚赛\",\"match_address\":\"江苏\"}]}}");
        backend.seed("/v6/LiveMatch/saveMatch", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Activity screen = Robolectric.buildActivity(GameSelectAty.class,
                new Intent(RuntimeEnvironment.getApplication(), GameSelectAty.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_circle);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        layout(screen.getWindow().getDecorView());
        View row = list.getChildAt(0);
        assertEquals("春季公棚赛", ((TextView) row.findViewById(R.id.item_select_name)).getText().toString());

        row.performClick();
        View pop = lastWindow();
        assertEquals("确定绑定该比赛？", text(pop, R.id.tv_title));
        assertEquals("春季公棚赛", text(pop, R.id.tv_content));
        assertEquals("确定", text(pop, R.id.tv_go_dredge));
        pop.findViewById(R.id.tv_go_dredge).performClick();

        await(screen::isFinishing);
        Backend.Request save = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/v6/LiveMatch/saveMatch", save.path);
        assertEquals("31", save.form.get("match_id"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backReportsCancelThenDismissAndTheCloseAreaOnlyDismiss() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        com.quatevo.leen_frame.util.AppManager.getInstance().addActivity(screen);
        List<String> events = new ArrayList<>();
        WannengAlertPop.AlertClickListener listener = new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {
                events.add("confirm");
            }

            @Override
            public void settingView(View view) {
                view.findViewById(R.id.tv_go_dredge).setVisibility(View.GONE);
            }

            @Override
            public void cancle() {
                events.add("cancle");
            }

            @Override
            public void dissmis() {
                events.add("dissmis");
            }
        };
        WannengAlertPop.newInstance().showAlert("提示", "内容", listener);
        View pop = lastWindow();
        // A hidden button takes the divider with it.
        assertEquals(View.GONE, pop.findViewById(R.id.view1).getVisibility());
        pop.findViewById(R.id.tv_back).performClick();
        assertEquals("[cancle, dissmis]", events.toString());

        events.clear();
        WannengAlertPop.newInstance().showAlert("提示", "内容", listener);
        lastWindow().findViewById(R.id.rl_close).performClick();
        assertEquals("[dissmis]", events.toString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The content of the window added last (the pop-up). */
    @SuppressWarnings("unchecked")
    static View lastWindow() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(instance);
            View last = all.get(all.size() - 1);
            assertNotNull(last);
            return last;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
