/*
 * Loads the "url" extra in a web view, sending the user id from Config as a request header. That
 * header is added both on the first load and, through the custom WebViewClient, whenever a link
 * inside the page stays on the same host. A WebChromeClient moves the progress bar and hides it at
 * 100. Back steps through the page history before the screen closes.
 */
package com.elrenix.elrenix.home.tool;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Web page on the match-live host: loads the "url" extra with the logged-in user's id in the
 * "user-id" request header, the way the app's own requests to that host carry it, and shows the
 * "title" extra. Links followed inside the page to the same host keep the header.
 */
public class WebAtyWithRequest extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.pb)
    private ProgressBar pb;
    @ViewInject(R.id.webview)
    private WebView webView;

    private String url = "";
    /**
     * Filled once in initialized and shared by the first load and every in-page navigation.
     */
    private final Map<String, String> headers = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_web;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title == null ? "" : title);
        // Read once, so a later change of user does not reach this map.
        headers.put("user-id", Config.getInstance().getId());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                String host = Uri.parse(link).getHost();
                // Host case is ignored. A link to another host, or with no host, returns false and
                // loads without the header. An empty url also has no host, so every link then
                // loads without it.
                if (host == null || !host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    return false;
                }
                // Reloading the link ourselves is what adds the header; returning true stops the
                // web view from loading it a second time.
                view.loadUrl(link, headers);
                return true;
            }
        });
        pb.setMax(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // Shown again whenever a new load reports less than 100.
                pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void requestData() {
        // With no url the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url, headers);
        }
    }

    @OnClick({R.id.img_back})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history and only closes the screen when there is nothing to go
        // back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
