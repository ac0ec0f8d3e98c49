/*
 * Wraps the HTML passed in the "content" extra in a page with a viewport meta tag and a style
 * rule, then loads it into a web view. The extras are read once in initialized, and the page is
 * built in requestData. The web view is destroyed when the screen closes.
 */
package com.elrenix.elrenix.home.tool;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;

/**
 * Shows a loft notice whose HTML body arrives in the "content" extra, under the "title" extra.
 * Nothing is fetched; the "id" extra only names the notice.
 */
public class WebAty2 extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.webview)
    private WebView webView;

    /**
     * Read from the intent, but nothing in this screen uses it.
     */
    private String id = "";
    private String content = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_web2;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title == null ? "" : title);
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Together with overview mode, the page is laid out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain client keeps links that are tapped inside this web view instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void requestData() {
        // Images inside the notice are scaled down to the screen width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
        // With a null base URL, relative links and images in the content have no host to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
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
    protected void onDestroy() {
        // Destroyed before super so the web view lets go of this screen's resources.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
