/*
 * Draws the image as usual, then, when the label is visible and its text is non-empty, paints a
 * diagonal band over the top-right corner and writes the text rotated 45 degrees along it. Each
 * setter stores its value and calls invalidate() so that the next onDraw uses it. The paints and
 * the path are reused across draws.
 */
package com.elrenix.elrenix.a_v2021.weight.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image with a corner ribbon across its top right, holding a short text, shown on demand. */
public class LabelImageView extends AppCompatImageView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String labelText = "";
    private boolean labelVisual = true;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public void setLabelVisual(boolean labelVisual) {
        this.labelVisual = labelVisual;
        invalidate();
    }

    public void setLabelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning after super.onDraw leaves just the plain image.
        if (!labelVisual || labelText == null || labelText.isEmpty()) {
            return;
        }
        // band is a third of the shorter side; for a 300x300 view band is 100, so the strip runs
        // from x 100-200 on the top edge to y 100-200 on the right edge.
        float w = getWidth(), band = Math.min(getWidth(), getHeight()) / 3f;
        path.reset();
        path.moveTo(w - 2 * band, 0);
        path.lineTo(w - band, 0);
        path.lineTo(w, band);
        path.lineTo(w, 2 * band);
        path.close();
        canvas.drawPath(path, bgPaint);
        canvas.save();
        // The pivot (w - band, band) lies on the strip's outer edge, and the baseline below sits
        // band/4 above it in the rotated frame, inside the strip.
        canvas.rotate(45, w - band, band);
        canvas.drawText(labelText, w - band, band - band / 4, textPaint);
        canvas.restore();
    }
}
