// Replacement of XBanner (com.stx.xhb.xbanner.XBanner): the callers only hold it as the pager an indicator
// follows; here it is a plain RelativeLayout that layouts can name.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class XBanner extends RelativeLayout {
    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
