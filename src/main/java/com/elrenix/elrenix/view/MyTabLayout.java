/*
 * Adds nothing to TabLayout: it only passes its context and attributes on, so it acts as a plain
 * TabLayout.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The subject list's tab strip. */
public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
