/*
 * Clips drawing to a rounded-rectangle outline whose 15 dp radius is turned into pixels once at
 * construction. The outline is built from the view's current width and height each time it is
 * asked for, so it follows size changes.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view with corners rounded by 15 dp. */
public class Round15ImageView extends AppCompatImageView {
    public Round15ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = 15 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
