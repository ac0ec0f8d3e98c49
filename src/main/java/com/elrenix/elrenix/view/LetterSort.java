package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Letter index strip beside a sorted list. */
public class LetterSort extends View {
    public LetterSort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
