package com.elrenix.elrenix.webview_content;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseWebViewAty;
import com.elrenix.elrenix.base.Config;

/**
 * The shop's web activities (lottery after payment, ranking lists): opens the route given in the
 * "path" (or "pathRed") extra, e.g. "#/pages/turntable/index", on the shop's web app.
 */
public class RedEnvelopeWebViewAcitivity extends BaseWebViewAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.pb)
    private ProgressBar pb;

    @ViewInject(R.id.webview)
    private WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_webview;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("活动");
    }

    @Override
    protected void requestData() {
        pb.setMax(100);
        setUrl(webView, pageUrl(), pb, this);
    }

    /** The shop's web app with the route of the extras; no route opens its start page. */
    private String pageUrl() {
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            path = getIntent().getStringExtra("pathRed");
        }
        return Config.getInstance().getShopUrl() + "/h5/index.html" + (path == null ? "" : path);
    }
}
