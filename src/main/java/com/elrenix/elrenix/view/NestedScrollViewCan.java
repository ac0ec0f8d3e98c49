package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** Nested scroll view of the answer screens. */
public class NestedScrollViewCan extends NestedScrollView {
    public NestedScrollViewCan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
