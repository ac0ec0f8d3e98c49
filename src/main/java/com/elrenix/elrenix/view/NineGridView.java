package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/** Grid of up to nine pictures, three a row. */
public class NineGridView extends GridLayout {
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }
}
