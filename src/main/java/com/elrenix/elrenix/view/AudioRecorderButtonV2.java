package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;

/** The chat screen's hold-to-record button (see AudioRecorderButton). */
public class AudioRecorderButtonV2 extends AudioRecorderButton {
    public AudioRecorderButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
