/*
 * Contract for showing, hiding and rotating a web view between orientations.
 */
package com.elrenix.elrenix.view.web;

/**
 *  webView横竖屏的全局接口
 */
public interface IWebEvent {
    void showWebView();

    void hindWebView();

    void portraitLandscapeSwitch();

    boolean currentIsPortrait();
}
