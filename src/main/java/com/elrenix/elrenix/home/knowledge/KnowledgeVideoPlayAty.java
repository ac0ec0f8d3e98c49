/*
 * Activity that loads the "fileLink" extra into a WebView through the base class setUrl, with a
 * progress bar, and shows the "fileTitle" extra as its title.
 */
package com.elrenix.elrenix.home.knowledge;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseWebViewAty;

public class KnowledgeVideoPlayAty extends BaseWebViewAty {
    @ViewInject(R.id.pb)
    private ProgressBar pb;
    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.tv_knowledge_title)
    private TextView tv_knowledge_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_knowledge_video_play;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        // The bar's upper bound is set before setUrl receives it.
        pb.setMax(100);
        setUrl(webView, getIntent().getStringExtra("fileLink"), pb, this);
        // If the extra is missing, getStringExtra returns null, which TextView shows as empty
        // text.
        tv_knowledge_title.setText(getIntent().getStringExtra("fileTitle"));
    }
}
