// Stand-in for the X5 web SDK: a value callback (Android's, as X5 runs on Android's WebView here).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
