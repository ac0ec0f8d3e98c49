/*
 * Draws a grey full ring as a track, then a coloured arc from the top that sweeps
 * progress/maxProgress of a full turn, with that fraction as a whole percentage in the middle. The
 * setters store a value and ask for a redraw; setProgress uses postInvalidate, so it may be called
 * off the UI thread.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills with progress out of maxProgress, with the percentage in its middle. */
public class PercentCircle extends View {
    private final Paint ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public PercentCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(4 * density);
        ringBgPaint.setColor(Color.LTGRAY);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setmRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // Insetting the oval by the stroke width keeps the stroke, which is centred on the oval,
        // inside the view; a view that is not square draws an ellipse.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, ringBgPaint);
        // A maxProgress of zero or less gives 0, and the fraction stops at 1: progress 37 of 50
        // sweeps 266.4 degrees from -90 (the top) and shows 74%.
        float fraction = maxProgress > 0 ? Math.min(1f, (float) progress / maxProgress) : 0f;
        canvas.drawArc(oval, -90, 360 * fraction, false, ringPaint);
        // Taking off half of ascent plus descent moves the baseline so the text sits centred
        // vertically.
        canvas.drawText((int) (fraction * 100) + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
