/*
 * Shows the fixed auction and bidding explanation page in a WebView under a titled status bar; it
 * sends no requests of its own.
 */
package com.elrenix.elrenix.home.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseWebViewAty;

/**
 * 拍卖与竞拍说明
 */
public class SellerAuctionHintAty extends BaseWebViewAty {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sellerauction_hint;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("拍卖与竞拍说明");
        setUrl(((WebView) findViewById(R.id.webview)), "http://api.auction-app.example/Mobile/Index/paimaiDesc1");
    }

    /**
     * Left empty because the WebView loads all of the page content.
     */
    @Override
    protected void requestData() {

    }
}
