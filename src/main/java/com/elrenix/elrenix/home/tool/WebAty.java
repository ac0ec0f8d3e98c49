package com.elrenix.elrenix.home.tool;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseWebViewAty;

/**
 * Plain web page: loads the "url" extra (or "fileurl" when no url is given) and shows the "title"
 * extra in the title bar. With "is_refresh" set to "1" the page is loaded again each time the
 * screen comes back to the front. Back goes back in the page history before leaving the screen.
 */
public class WebAty extends BaseWebViewAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.pb)
    private ProgressBar pb;
    @ViewInject(R.id.webview)
    private WebView webView;

    private String url = "";
    private boolean isRefresh = false;
    private boolean loaded = false;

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
        if (TextUtils.isEmpty(url) && getIntent().hasExtra("fileurl")) {
            url = getIntent().getStringExtra("fileurl");
        }
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title == null ? "" : title);
        isRefresh = "1".equals(getIntent().getStringExtra("is_refresh"));
    }

    @Override
    protected void requestData() {
        pb.setMax(100);
        setUrl(webView, url, pb, this);
        loaded = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens in requestData; only later returns reload the page.
        if (isRefresh && loaded && webView != null) {
            webView.reload();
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
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
