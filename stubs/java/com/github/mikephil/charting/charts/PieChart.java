// Replacement of MPAndroidChart's PieChart (com.github.mikephil.charting): draws its slices on a
// Canvas from the rotation angle on, with gaps, a hole and a transparent ring, the centre text,
// entry labels and values (inside the slices or outside on value lines) in the data's formatter,
// shares in percent when asked; a tap selects a slice and moves it out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Draws each entry as a slice, in entry order from rotationAngle, with a sweep of its share of the
 * total times phaseY. The slice whose index is the first highlight's x is pushed out along its
 * middle angle by the selection shift. Values and labels go at each slice's middle angle: inside
 * on the ring between hole and rim, or outside after a two-part line. drawChart stores centerX,
 * centerY and radius; the touch lookup reads them and ignores phaseY. A touch before the first
 * draw finds radius 0 and selects nothing.
 */
public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextSize(12f * density);
    }

    /** Values are shown as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** The hole's radius in percent of the pie's. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Turning the pie by touch is not done by this chart; the setting is kept. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    /** Entry label size in dp; 0 hides the labels. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    private float total() {
        return data.getYValueSum();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = set.getSelectionShift() * density;
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.min(content.width(), content.height()) / 2f - shift - (outside ? 30 * density : 0);
        if (radius <= 0) {
            return;
        }
        float total = total();
        float angle = rotationAngle;
        int selected = highlighted == null ? -1 : (int) highlighted[0].getX();
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f * phaseY;
            if (sweep > 0) {
                float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
                float drawn = sweep > gap ? sweep - gap : sweep;
                float dx = 0;
                float dy = 0;
                if (i == selected) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(new RectF(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx,
                        centerY + radius + dy), angle + (sweep - drawn) / 2f, drawn, true, slicePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                slicePaint.setColor(transparentCircleColor);
                slicePaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, slicePaint);
            }
            slicePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, slicePaint);
        }
        drawTexts(canvas, set, total);
        if (drawCenterText && centerText.length() > 0) {
            float width = drawHole ? radius * holeRadius / 100f * 2f * 0.85f : radius * 1.4f;
            StaticLayout layout = new StaticLayout(centerText, centerPaint, Math.max(1, (int) width),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            int saved = canvas.save();
            canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    private void drawTexts(Canvas canvas, PieDataSet set, float total) {
        if (total <= 0) {
            return;
        }
        ValueFormatter formatter = data.getValueFormatter();
        boolean showValues = set.isDrawValuesEnabled() && data.getValueTextSize() > 0;
        boolean showLabels = entryLabelTextSize > 0;
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(data.getValueTextSize() * density);
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTypeface(data.getValueTypeface());
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(entryLabelTextSize * density);
        labelPaint.setColor(entryLabelColor);
        labelPaint.setTypeface(entryLabelTypeface);
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(set.getValueLineColor());
        linePaint.setStrokeWidth(density);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (entry.getValue() == 0) {
                continue;
            }
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String valueText = !showValues ? null : formatter != null ? formatter.getPieLabel(value, entry)
                    : Utils.formatNumber(value, 1, false) + (usePercentValues ? " %" : "");
            String labelText = showLabels ? entry.getLabel() : null;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                    || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float x1 = centerX + cos * radius;
                float y1 = centerY + sin * radius;
                float x2 = centerX + cos * radius * 1.15f;
                float y2 = centerY + sin * radius * 1.15f;
                float x3 = x2 + (cos >= 0 ? 12 : -12) * density;
                canvas.drawLine(x1, y1, x2, y2, linePaint);
                canvas.drawLine(x2, y2, x3, y2, linePaint);
                Paint.Align align = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
                float tx = x3 + (cos >= 0 ? 2 : -2) * density;
                float ty = y2 - (valuePaint.ascent() + valuePaint.descent()) / 2f;
                if (valueText != null && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    ty = drawLines(canvas, valueText, tx, ty, valuePaint, align);
                }
                if (labelText != null && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    drawLines(canvas, labelText, tx, ty, labelPaint, align);
                }
            }
            float inner = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
            float ix = centerX + cos * inner;
            float iy = centerY + sin * inner;
            if (valueText != null && set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                iy = drawLines(canvas, valueText, ix, iy, valuePaint, Paint.Align.CENTER);
            }
            if (labelText != null && set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                drawLines(canvas, labelText, ix, iy, labelPaint, Paint.Align.CENTER);
            }
        }
    }

    /** Draws text line by line from baseline y; the baseline after the last line. */
    private static float drawLines(Canvas canvas, String text, float x, float y, Paint paint, Paint.Align align) {
        paint.setTextAlign(align);
        for (String line : text.split("\n")) {
            if (!line.isEmpty()) {
                canvas.drawText(line, x, y, paint);
                y += paint.getFontSpacing();
            }
        }
        return y;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (radius <= 0 || distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float total = total();
        PieDataSet set = data.getDataSet();
        float start = 0;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int index = (int) h.getX();
        PieDataSet set = data.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }
}
