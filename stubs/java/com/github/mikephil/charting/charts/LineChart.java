// Replacement of MPAndroidChart's LineChart (com.github.mikephil.charting): draws its lines on a
// Canvas between a left (and optional right) y axis and an x axis, with grid lines, labels from
// the axes' formatters, filled areas, circles, values and the marker of the selected point. It
// zooms in x by pinching and drags when zoomed, as enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Stubbed line chart that lays out the axes, grid, lines, fills, circles, values and the highlight
 * on a Canvas. Taps are hit-tested against the last content rectangle, and the view zooms and
 * drags in x only.
 */
public class LineChart extends Chart<LineData> {
    /**
     * The y labels are always six values evenly spread between the padded minimum and maximum, not
     * the rounded steps MPAndroidChart picks for its label count.
     */
    private static final int Y_LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private float scaleX = 1f;
    private float transX;
    private float lastX;
    private RectF lastContent = new RectF();
    private float axisMin;
    private float axisMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.rgb(220, 220, 220));
        gridPaint.setStrokeWidth(density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleXEnabled) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                // Zoom is held between 1x and 20x here, while MPAndroidChart sets no upper limit
                // on x zoom by default.
                float newScale = Math.max(1f, Math.min(20f, scaleX * factor));
                float focus = detector.getFocusX() - lastContent.left;
                transX = focus - (focus - transX) * newScale / scaleX;
                scaleX = newScale;
                clampTranslation();
                if (gestureListener != null) {
                    // A null event and a fixed y factor of 1 are passed here, whereas
                    // MPAndroidChart hands the listener the MotionEvent.
                    gestureListener.onChartScale(null, factor, 1f);
                }
                invalidate();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    /** Zoom in y is not done by this chart; the setting is kept. */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Back to no zoom and no drag. */
    public void fitScreen() {
        scaleX = 1f;
        transX = 0f;
        invalidate();
    }

    private void clampTranslation() {
        float maxShift = (scaleX - 1f) * lastContent.width();
        transX = Math.max(-maxShift, Math.min(0f, transX));
    }

    @Override
    protected boolean onChartTouch(MotionEvent event) {
        if (scaleXEnabled || pinchZoom) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && event.getPointerCount() == 1 && scaleX > 1f) {
                    float dx = event.getX() - lastX;
                    transX += dx;
                    clampTranslation();
                    if (gestureListener != null) {
                        gestureListener.onChartTranslate(event, dx, 0f);
                    }
                    invalidate();
                }
                lastX = event.getX();
                break;
            default:
                break;
        }
        return true;
    }

    private String yLabel(float value) {
        ValueFormatter formatter = axisLeft.getValueFormatter();
        return formatter != null ? formatter.getAxisLabel(value) : Utils.formatNumber(value, 1, false);
    }

    private String xLabel(float value) {
        ValueFormatter formatter = xAxis.getValueFormatter();
        return formatter != null ? formatter.getAxisLabel(value) : Utils.formatNumber(value, 0, false);
    }

    private float px(float x, RectF content) {
        float span = data.getXMax() - data.getXMin();
        float fraction = span == 0 ? 0.5f : (x - data.getXMin()) / span;
        return content.left + fraction * content.width() * scaleX + transX;
    }

    private float py(float y, RectF content) {
        float animated = axisMin + (y - axisMin) * phaseY;
        return content.bottom - (animated - axisMin) / (axisMax - axisMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float range = data.getYMax() - data.getYMin();
        if (range == 0) {
            range = Math.abs(data.getYMax()) > 0 ? Math.abs(data.getYMax()) : 1f;
        }
        // Every data set is placed on one range built from the left axis's settings, so a set's
        // axis dependency and the right axis's own range are ignored, unlike MPAndroidChart, which
        // scales each axis separately.
        axisMin = data.getYMin() - range * axisLeft.getSpaceBottom() / 100f;
        axisMax = data.getYMax() + range * axisLeft.getSpaceTop() / 100f;

        textPaint.setTextSize(axisLeft.getTextSize() * density);
        float labelWidth = 0;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(yLabel(axisMin + i * (axisMax - axisMin) / (Y_LABEL_COUNT - 1))));
        }
        float gap = 4 * density;
        if (axisLeft.isEnabled()) {
            content.left += labelWidth + 2 * gap;
        }
        if (axisRight.isEnabled()) {
            content.right -= labelWidth + 2 * gap;
        }
        textPaint.setTextSize(xAxis.getTextSize() * density);
        float xLabelHeight = textPaint.getFontSpacing() + gap;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (xAxis.isEnabled()) {
            if (xBottom) {
                content.bottom -= xLabelHeight;
            }
            if (xTop) {
                content.top += xLabelHeight;
            }
        }
        content.top += textPaint.getFontSpacing() / 2f;
        lastContent = content;

        if (drawGridBackground) {
            Paint background = new Paint();
            background.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, background);
        }
        drawYAxes(canvas, content, gap);
        drawXAxis(canvas, content, gap, xBottom, xTop);
        if (drawBorders) {
            Paint border = new Paint(gridPaint);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.BLACK);
            canvas.drawRect(content, border);
        }

        int saved = canvas.save();
        canvas.clipRect(content.left, content.top - 20 * density, content.right, content.bottom);
        List<ILineDataSet> sets = data.getDataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, content, set);
        }
        canvas.restoreToCount(saved);
        drawHighlights(canvas, content);
    }

    private void drawYAxes(Canvas canvas, RectF content, float gap) {
        textPaint.setTextSize(axisLeft.getTextSize() * density);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = axisMin + i * (axisMax - axisMin) / (Y_LABEL_COUNT - 1);
            float y = content.bottom - i * content.height() / (Y_LABEL_COUNT - 1);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            float baseline = y - (textPaint.ascent() + textPaint.descent()) / 2f;
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabel(value), content.left - gap, baseline, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setColor(axisRight.getTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                // The right axis repeats the left axis's values and formatter here; in
                // MPAndroidChart it has its own formatter.
                canvas.drawText(yLabel(value), content.right + gap, baseline, textPaint);
            }
        }
        Paint axisPaint = new Paint(gridPaint);
        axisPaint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, axisPaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, axisPaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled() && axisMin <= 0 && axisMax >= 0) {
            float zero = content.bottom - (0 - axisMin) / (axisMax - axisMin) * content.height();
            canvas.drawLine(content.left, zero, content.right, zero, axisPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, float gap, boolean bottom, boolean top) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setTextSize(xAxis.getTextSize() * density);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float span = data.getXMax() - data.getXMin();
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : Math.max(span / 5f, 1e-6f);
        float widest = 0;
        for (float x = data.getXMin(); x <= data.getXMax() + step / 2; x += step) {
            widest = Math.max(widest, textPaint.measureText(xLabel(x)));
        }
        float pixelsPerStep = span == 0 ? content.width() : step / span * content.width() * scaleX;
        while (span > 0 && pixelsPerStep < widest + gap && step < span) {
            step *= 2;
            pixelsPerStep *= 2;
        }
        float first = (float) Math.ceil(data.getXMin() / step) * step;
        for (float x = first; x <= data.getXMax() + step / 1000f; x += step) {
            float px = px(x, content);
            if (px < content.left - 1 || px > content.right + 1) {
                continue;
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
            }
            String label = xLabel(x);
            float half = textPaint.measureText(label) / 2f;
            float lx = px;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                lx = Math.max(half, Math.min(getWidth() - half, px));
            }
            if (bottom) {
                canvas.drawText(label, lx, content.bottom + gap - textPaint.ascent(), textPaint);
            }
            if (top) {
                canvas.drawText(label, lx, content.top - gap - textPaint.descent(), textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            Paint axisPaint = new Paint(gridPaint);
            axisPaint.setColor(Color.GRAY);
            if (bottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisPaint);
            }
            if (top) {
                canvas.drawLine(content.left, content.top, content.right, content.top, axisPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX(), content);
            float y = py(e.getY(), content);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX(), content), content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX(), content), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        float radius = set.getCircleRadius() * density;
        textPaint.setTextSize(set.getValueTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(data.getValueTextColor());
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX(), content);
            float y = py(e.getY(), content);
            if (radius > 0) {
                linePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, linePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    linePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, linePaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                ValueFormatter formatter = data.getValueFormatter();
                String text = formatter != null ? formatter.getFormattedValue(e.getY()) : Utils.formatNumber(e.getY(), 1, false);
                canvas.drawText(text, x, y - radius - 2 * density, textPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas, RectF content) {
        if (highlighted == null) {
            return;
        }
        Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.rgb(255, 187, 115));
        highlightPaint.setStrokeWidth(density);
        for (Highlight h : highlighted) {
            Entry e = entryFor(h);
            if (e == null) {
                continue;
            }
            float x = px(e.getX(), content);
            float y = py(e.getY(), content);
            if (x < content.left || x > content.right) {
                continue;
            }
            // Only the vertical highlight line is drawn, whereas MPAndroidChart also draws the
            // horizontal one by default.
            canvas.drawLine(x, content.top, x, content.bottom, highlightPaint);
            if (marker != null) {
                marker.refreshContent(e, h);
                marker.draw(canvas, x, y);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // The nearest point in pixel distance across all sets wins, however far away it is,
        // whereas MPAndroidChart ignores taps beyond its maximum highlight distance, 500 dp by
        // default.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX(), lastContent) - x;
                float dy = py(e.getY(), lastContent) - y;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (ILineDataSet set : data.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }
}
