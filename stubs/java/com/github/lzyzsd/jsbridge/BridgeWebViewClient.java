// Replacement of jsbridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge): installs the bridge's
// script into each loaded page and tells the web event listener that the page is done.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;
    private IWebEventListener webEventListener;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public void setWebEventListener(IWebEventListener webEventListener) {
        this.webEventListener = webEventListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
        webView.onPageLoaded();
        if (webEventListener != null) {
            webEventListener.onWebPageFinish();
        }
    }
}
