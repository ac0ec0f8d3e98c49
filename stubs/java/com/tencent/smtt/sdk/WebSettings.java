// Stand-in for the X5 web SDK: the settings of a WebView, passed to Android's WebView settings.
package com.tencent.smtt.sdk;

/**
 * Every setter and getter goes straight to the Android WebView's settings, so the system WebView's
 * rules apply; with a loaded X5 core, the SDK would apply them to its own engine instead.
 */
public class WebSettings {
    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        s.setJavaScriptEnabled(enabled);
    }

    public boolean getJavaScriptEnabled() {
        return s.getJavaScriptEnabled();
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }

    @SuppressWarnings("deprecation")
    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setUseWideViewPort(boolean use) {
        s.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        s.setLoadWithOverviewMode(overview);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        s.setBuiltInZoomControls(enabled);
    }

    public void setSupportZoom(boolean support) {
        s.setSupportZoom(support);
    }

    public void setDisplayZoomControls(boolean enabled) {
        s.setDisplayZoomControls(enabled);
    }

    public void setDefaultTextEncodingName(String encoding) {
        s.setDefaultTextEncodingName(encoding);
    }

    public void setDomStorageEnabled(boolean enabled) {
        s.setDomStorageEnabled(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        s.setAllowFileAccess(allow);
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        s.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean can) {
        s.setJavaScriptCanOpenWindowsAutomatically(can);
    }
}
