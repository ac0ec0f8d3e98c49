// Replacement of the jsbridge fork's ResizeHeightWebView (com.github.lzyzsd.jsbridge): a
// BridgeWebView that, once a page has loaded, takes the height of the page's content so it can sit
// inside a scrolling layout.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ResizeHeightWebView extends BridgeWebView {
    public ResizeHeightWebView(Context context) {
        super(context);
    }

    public ResizeHeightWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeHeightWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onPageLoaded() {
        evaluateJavascript("document.body?document.body.scrollHeight:0", value -> {
            try {
                float cssHeight = Float.parseFloat(value);
                if (cssHeight > 0) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) (cssHeight * getResources().getDisplayMetrics().density);
                        setLayoutParams(lp);
                    }
                }
            } catch (NumberFormatException ignored) {
                // the page gave no height; keep the current one
            }
        });
    }
}
