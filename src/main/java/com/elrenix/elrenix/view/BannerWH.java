package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;

/** The banner frame sized by the bannerWH attributes (see BannerWHV1). */
public class BannerWH extends BannerWHV1 {
    public BannerWH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
