/*
 * Builds a new TextView copying another's text, text colors, pixel text size, gravity, visibility,
 * background and layout params. The background Drawable and the LayoutParams object are set by
 * reference, so the copy shares them with the original rather than holding duplicates.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ViewCloneUtil {

    private static void copyViewParams(View oldView, View newView) {
        newView.setVisibility(oldView.getVisibility());
        newView.setBackground(oldView.getBackground());
        newView.setLayoutParams(oldView.getLayoutParams());
    }

    public static TextView cloneTextView(TextView oldText, Context context) {
        TextView newText = new TextView(context);
        newText.setText(oldText.getText());
        newText.setTextColor(oldText.getTextColors());
        newText.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldText.getTextSize());
        newText.setGravity(oldText.getGravity());
        copyViewParams(oldText, newText);
        return newText;
    }

}
