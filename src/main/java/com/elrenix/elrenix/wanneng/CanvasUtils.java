package com.elrenix.elrenix.wanneng;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 画布上绘制文字的工具。
 */
public class CanvasUtils {

    /**
     * 以(centerX, y)为中心绘制一行文字。
     * The text is centred horizontally on centerX; with centerVertical y is its vertical centre,
     * otherwise its top. The paint is left with the text's colour, size and boldness, so a caller
     * drawing on with the same paint keeps them.
     *
     * @param colorRes colour resource of the text
     * @param textSize size in the given TypedValue unit (TypedValue.COMPLEX_UNIT_PX is 0)
     * @return the drawn text's width and height
     */
    public static float[] drawTextCenter(Context context, Canvas canvas, Paint paint, String text, int centerX, int y,
                                         boolean bold, boolean centerVertical, int colorRes, float textSize, int unit) {
        paint.setAntiAlias(true);
        paint.setFakeBoldText(bold);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextSize(TypedValue.applyDimension(unit, textSize, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        float baseline = centerVertical ? y - (metrics.ascent + metrics.descent) / 2 : y - metrics.ascent;
        canvas.drawText(text, centerX - width / 2, baseline, paint);
        return new float[]{width, height};
    }
}
