/*
 * Implements the web view contract for a BridgeWebView. Show and hide only toggle its visibility.
 * Switching flips the activity's requested orientation: the given surrounding views are hidden for
 * landscape and shown again for portrait. Portrait is judged by comparing the web view's measured
 * width with the screen width captured in the constructor.
 */
package com.elrenix.elrenix.view.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

public class MyGamesWebEvent implements IWebEvent {
    private com.elrenix.elrenix.view.headvp.HeaderViewPager parent;
    private BridgeWebView webView;
    private View[] needControlVisibleViews;
    private Activity activity;
    public MyGamesWebEvent(BridgeWebView webView,
                           HeaderViewPager parent,
                           View[] needControlVisibleViews,
                           Activity activity) {
        this.webView = webView;
        this.parent = parent;
        this.needControlVisibleViews = needControlVisibleViews;
        this.activity=activity;
        // The metrics are read once, here, and never refreshed. widthPixels therefore stays the
        // screen width at construction time, and currentIsPortrait relies on that.
        metric=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void portraitLandscapeSwitch() {
        // runOnUiThread lets callers on other threads use this. On the main thread it runs the
        // block immediately.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (currentIsPortrait()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // needControlVisibleViews and each of its elements must be non-null, or this
                    // throws.
                    for (int i = 0; i < needControlVisibleViews.length; i++) {
                        needControlVisibleViews[i].setVisibility(View.GONE);
                    }
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    for (int i = 0; i < needControlVisibleViews.length; i++) {
                        needControlVisibleViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public boolean currentIsPortrait() {
        // With a 1080 px screen width at construction, a web view measured at 1080 counts as
        // portrait. A wider view after rotating counts as landscape. A view not yet measured
        // (width 0) also counts as landscape.
        return webView.getMeasuredWidth()==metric.widthPixels;
    }

    DisplayMetrics metric;
}
