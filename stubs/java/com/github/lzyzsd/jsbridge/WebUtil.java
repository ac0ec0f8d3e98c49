// Replacement of the jsbridge fork's WebUtil (com.github.lzyzsd.jsbridge): frees a web view when its
// screen goes away.
package com.github.lzyzsd.jsbridge;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebUtil {
    private WebUtil() {
    }

    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
