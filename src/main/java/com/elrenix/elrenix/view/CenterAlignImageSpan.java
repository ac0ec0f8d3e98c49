/*
 * An ImageSpan that draws its drawable centered vertically on the text line and shrunk to 90%.
 */
package com.elrenix.elrenix.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Describe:文字居中对齐
 */
public class CenterAlignImageSpan extends ImageSpan {


    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore bracket the translate and scale, so text drawn after the span is
        // unaffected.
        canvas.save();

        Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
        // The line's center is the midpoint of baseline+descent and baseline+ascent, and
        // subtracting half the drawable's bottom bound centers the image on it. Example: y 100,
        // ascent -40 and descent 10 give (110 + 60) / 2 = 85, and a 40 px tall drawable yields 85
        // - 20 = 65.
        int transY = (y + fmInt.descent + y + fmInt.ascent) / 2
                - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        // Scaling comes after the translation, so the image shrinks toward its top-left corner and
        // its center ends up slightly above the line's center.
        canvas.scale(0.9f, 0.9f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
