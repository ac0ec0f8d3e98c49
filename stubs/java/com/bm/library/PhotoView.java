// Replacement of the bm PhotoView (com.bm.library.PhotoView): an ImageView that zooms and drags like the
// chrisbanes PhotoView replacement it builds on, once enable() has turned zooming on.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZoomable(false);
    }

    public void enable() {
        setZoomable(true);
    }
}
