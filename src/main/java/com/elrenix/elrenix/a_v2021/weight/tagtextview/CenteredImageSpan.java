/*
 * Draws an image span centred vertically on the text line rather than sitting on the baseline. It
 * computes a Y offset from the paint's font metrics and the drawable's height, then shifts the
 * canvas so the drawable's top-left lands at that point.
 */
package com.elrenix.elrenix.a_v2021.weight.tagtextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Drawable drawable = getDrawable();

        // 计算draw起始的Y坐标
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Ascent is negative, so y plus half of (ascent + descent) is the line's middle. Half the
        // drawable height is then subtracted from it. For example, y=100, ascent=-40, descent=10
        // and bottom=30 give 85-15=70, so the image spans 70 to 100.
        int transY = (y +y + fontMetricsInt.descent + fontMetricsInt.ascent)/2 - drawable.getBounds().bottom/2;

        // Saving and restoring keeps the translate from shifting whatever is drawn after this
        // span.
        canvas.save();
        // 平移canvas起始绘制坐标
        canvas.translate(x,transY);
        // 绘制Drawable
        drawable.draw(canvas);
        canvas.restore();
    }

}
