/*
 * Shows one shop rule fetched from the server. initialized reads the id and title extras and sets
 * up the web view. requestData sends the rule request and shows a progress dialog. onComplete
 * removes the dialog, parses the "data" object and loads its HTML content wrapped in the same
 * viewport and image style as WebAty2. A title passed in the intent wins over the one from the
 * server.
 */
package com.elrenix.elrenix.home.tool;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.http.ShopV2;

import java.util.Map;

/**
 * Shop rule page: the "id" extra names the rule, whose HTML text is fetched through
 * ShopV2.getRuleInfo and shown in a web view. The "title" extra heads the page; without it the
 * rule's own title is shown.
 */
public class WebAty3 extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.webview)
    private WebView webView;

    /**
     * Sent as is to getRuleInfo; it stays empty when the extra is missing.
     */
    private String id = "";
    /**
     * Left empty when no title extra is given, so onComplete may fill the bar with the server's
     * title.
     */
    private String title = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_web2;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        tv_title.setText(title == null ? "" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void requestData() {
        ShopV2.getRuleInfo(id, this);
        // The dialog is removed in onComplete.
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Removed on every completion, including other urls.
        removeProgressDialog();
        if (url.contains("shopActive/getRuleInfo")) {
            // Expects {"data":{"title":...,"content":...}}; the content is HTML.
            JSONObject data = JSONObject.parseObject(strResult).getJSONObject("data");
            // Without a "data" object the page stays blank and the title bar keeps whatever it
            // showed.
            if (data == null) {
                return;
            }
            // The server's title is used only when the intent gave none and the server's title is
            // not empty.
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(data.getString("title"))) {
                tv_title.setText(data.getString("title"));
            }
            String content = data.getString("content");
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                    + (content == null ? "" : content) + "</body></html>";
            // With a null base URL, relative links and images in the rule have no host to resolve
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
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
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
