package com.elrenix.elrenix.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** BaseAty's start order, its injection, and what it does with its requests' answers. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class BaseAtyTest {

    public static class Screen extends BaseAty {
        final List<String> steps = new ArrayList<>();
        View clicked;

        @ViewInject(R.id.tv_title)
        TextView tv_title;

        @Override
        protected int getLayoutResId() {
            return R.layout.aty_webview;
        }

        @Override
        protected void initialized() {
            steps.add("initialized:" + (tv_title != null));
        }

        @Override
        protected void requestData() {
            steps.add("requestData");
        }

        @OnClick(R.id.tv_title)
        public void onClick(View v) {
            clicked = v;
        }
    }

    private Screen start() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void injectsTheLayoutThenRunsInitializedThenRequestData() {
        Screen screen = start();
        assertEquals(2, screen.steps.size());
        assertEquals("initialized:true", screen.steps.get(0));
        assertEquals("requestData", screen.steps.get(1));
        assertSame(screen.findViewById(R.id.tv_title), screen.tv_title);

        screen.tv_title.performClick();
        assertSame(screen.tv_title, screen.clicked);
    }

    @Test
    public void anAnswerClosesTheProgressDialogAndAnErrorShowsTheServerMessage() {
        Screen screen = start();
        screen.showProgressDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.onComplete(0, "https://x.service.example/Api/a", "{}", "", new HashMap<>());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.showProgressDialog();
        Map<String, String> error = new HashMap<>();
        error.put("code", "0");
        error.put("msg", "库存不足");
        screen.onError("https://x.service.example/Api/a", error);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        error.put("message", "请先登录");
        screen.onError("https://x.service.example/Api/a", error);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewWhoseRetryRunsTheScreensRetry() {
        Screen screen = start();
        final int[] retries = {0};
        screen.setErrorViewListener(() -> retries[0]++);

        screen.onException(new SocketException("down"), "");
        View retry = screen.findViewById(R.id.iv_refresh);
        assertNotNull(retry);
        retry.performClick();
        assertEquals(1, retries[0]);
        // The error view is gone again after the retry.
        assertEquals(null, screen.findViewById(R.id.iv_refresh));
    }

    @Test
    public void theStoredLoginActionRunsOnlyOnTheLoginResult() {
        Screen screen = start();
        final int[] runs = {0};
        screen.setLoginResult(() -> runs[0]++);
        Intent login = new Intent(screen, Screen.class);

        screen.startActivityForResult(login, 1);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(0, runs[0]);
        screen.startActivityForResult(login, 1);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(login, 21, null);
        assertEquals(1, runs[0]);
    }
}
