/*
 * Shows a system notice's detail as a web page in a WebView with a progress bar under a fixed
 * title, handing the loading to the base class's setUrl helper.
 */
package com.elrenix.elrenix.home.mine;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseWebViewAty;

/**
 * 系统消息详情
 */
public class NoticeDetailSystemAty extends BaseWebViewAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.pb)
    private ProgressBar pb;

    @ViewInject(R.id.webview)
    private WebView webView;

    @Override
    protected void initialized() {
        tv_title.setText("详情");

        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Gives the bar a 0 to 100 scale before the page load that drives it starts.
        pb.setMax(100);//设置最大值
        setUrl(webView, "http://203.0.113.10/mobile", pb, NoticeDetailSystemAty.this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_webview;
    }


}
