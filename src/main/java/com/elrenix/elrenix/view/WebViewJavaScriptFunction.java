package com.elrenix.elrenix.view;

/** An object that a web page calls through the JavaScript interface it is added under. */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
