/*
 * Implements the web view contract for a smtt WebView inside a RelativeLayout. Portrait uses full
 * screen width and a 0.5625 height ratio; landscape uses the construction-time screen sizes
 * swapped. The same layout params object is set on both the parent and the web view. Portrait is
 * judged from the web view's layout params, not from its measured size.
 */
package com.elrenix.elrenix.view.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebView;

/**
 *  videoweb的横竖屏事务
 */
public class MyVideoWebEvent implements IWebEvent {
    /**
     * Portrait height as a fraction of width; 1080 px wide gives 1080 × 0.5625 = 607.5, rounded to
     * 608.
     */
    private float screenPortraitRatio=0.5625f;
    private WebView webView;
    private RelativeLayout parent;
    private Activity activity;
    public MyVideoWebEvent(WebView webView,RelativeLayout parent, Activity activity) {
        this.webView = webView;
        this.parent = parent;
        this.activity = activity;
        metric=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void portraitLandscapeSwitch() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentIsPortrait()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    // The metrics date from construction, so for landscape they are swapped. A
                    // 1080×2340 screen gives params 2340 wide and 1080 high.
                    layoutParams.width = metric.heightPixels;
                    layoutParams.height = metric.widthPixels;
                    // One params instance goes to both views, so a later change to it affects
                    // both. The parent's own container must accept RelativeLayout.LayoutParams.
                    parent.setLayoutParams(layoutParams);
                    webView.setLayoutParams(layoutParams);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setWebViewPortraitParam();
                }
            }
        });
    }

    @Override
    public boolean currentIsPortrait() {
        // Counts as portrait unless the params exactly equal the swapped landscape size. With
        // 1080×2340 metrics, only 2340×1080 returns false; MATCH_PARENT (-1) or the portrait size
        // return true.
        return webView.getLayoutParams().width!=metric.heightPixels||webView.getLayoutParams().height!=metric.widthPixels;
    }

    /**
     * 设置webview最小化尺寸参数
     */
    public void setWebViewPortraitParam(){
        // Public so callers can apply the portrait size directly; the switch also calls it when
        // returning to portrait.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = metric.widthPixels;
        layoutParams.height = Math.round(metric.widthPixels * screenPortraitRatio);
        parent.setLayoutParams(layoutParams);
        webView.setLayoutParams(layoutParams);
    }

    DisplayMetrics metric;
}
