// Replacement of MPAndroidChart's Chart (com.github.mikephil.charting): the base of the charts. It
// holds the data, the description and legend, the selected values and the marker, animates the
// drawing in x or y, draws the no-data text, and turns taps into selections for the
// OnChartValueSelectedListener and gestures for the OnChartGestureListener.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the stubbed charts: it holds the data, the selection, the marker and the
 * listeners, turns taps into selections, and draws the no-data text, the description and the
 * legend, while each subclass draws the chart, finds the value under a tap and gives the legend
 * its entries.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected Highlight[] highlighted;
    protected MarkerView marker;
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    /**
     * The coefficient is stored but never read, so nothing keeps scrolling after a fling here,
     * unlike MPAndroidChart, whose drag deceleration is on by default.
     */
    protected float dragDecelerationFrictionCoef = 0.9f;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private final GestureDetector gestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                if (highlightPerTap && data != null) {
                    select(getHighlightByTouchPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only notifies the listener here, whereas MPAndroidChart's bar-line
                // charts also zoom in on a double tap by default.
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Call after the data's values changed: the value range is computed anew. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Room kept around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /** Selects these values (null or empty: none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    private void select(Highlight h) {
        Entry e = h == null ? null : entryFor(h);
        if (e == null || (highlighted != null && sameAs(highlighted[0], h))) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new Highlight[]{h};
            if (selectionListener != null) {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    private static boolean sameAs(Highlight a, Highlight b) {
        return a.getDataSetIndex() == b.getDataSetIndex() && a.getX() == b.getX() && a.getY() == b.getY();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, Easing.Linear, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, Easing.Linear, false);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, TimeInterpolator easing, final boolean inX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (inX) {
                phaseX = phase;
            } else {
                phaseY = phase;
            }
            invalidate();
        });
        if (inX) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (gestureListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        handled |= onChartTouch(event);
        if (gestureListener != null && (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            // ChartGesture.NONE is always passed here; MPAndroidChart reports the gesture it last
            // performed, such as a drag or a zoom.
            gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
        }
        return handled;
    }

    /** Drag and zoom of a chart that has them. */
    protected boolean onChartTouch(MotionEvent event) {
        return false;
    }

    /** The area the chart draws in: the view less its padding, extra offsets and legend. */
    protected RectF contentRect() {
        RectF rect = new RectF(getPaddingLeft() + extraOffsets[0] * density, getPaddingTop() + extraOffsets[1] * density,
                getWidth() - getPaddingRight() - extraOffsets[2] * density,
                getHeight() - getPaddingBottom() - extraOffsets[3] * density);
        if (legend.isEnabled() && !legend.isDrawInsideEnabled() && data != null) {
            float[] size = legendSize();
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    rect.right -= size[0];
                } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                    rect.left += size[0];
                }
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                rect.top += size[1];
            } else {
                rect.bottom -= size[1];
            }
        }
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with zero entries shows the no-data text here, while MPAndroidChart's line chart
        // shows that text only when the data is null and otherwise still draws its axes.
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(12 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas, contentRect());
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(description.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - description.getXOffset() * density,
                    getHeight() - getPaddingBottom() - description.getYOffset() * density, textPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas, RectF content);

    /** The value under (x, y), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry entryFor(Highlight h);

    /** The legend's labels and their colours. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    private float[] legendSize() {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        textPaint.setTextSize(legend.getTextSize() * density);
        float form = legend.getTextSize() * density;
        float lineHeight = textPaint.getFontSpacing() + legend.getYEntrySpace() * density;
        float width = 0;
        float rowWidth = 0;
        for (String label : labels) {
            float w = form * 1.5f + textPaint.measureText(label == null ? "" : label);
            width = Math.max(width, w);
            rowWidth += w + legend.getXEntrySpace() * density;
        }
        if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            return new float[]{width + legend.getXOffset() * density * 2, lineHeight * labels.size()};
        }
        return new float[]{rowWidth, lineHeight + legend.getYOffset() * density * 2};
    }

    private void drawLegend(Canvas canvas) {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty() || legend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        float[] size = legendSize();
        float form = legend.getTextSize() * density;
        float lineHeight = textPaint.getFontSpacing() + legend.getYEntrySpace() * density;
        float x;
        float y;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - getPaddingRight() - size[0] + legend.getXOffset() * density;
                break;
            case CENTER:
                x = (getWidth() - size[0]) / 2f;
                break;
            default:
                x = getPaddingLeft() + legend.getXOffset() * density;
                break;
        }
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + legend.getYOffset() * density;
                break;
            case CENTER:
                y = (getHeight() - size[1]) / 2f + legend.getYOffset() * density;
                break;
            default:
                y = getHeight() - getPaddingBottom() - size[1];
                break;
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float cx = x;
        float cy = y;
        for (int i = 0; i < labels.size(); i++) {
            formPaint.setColor(colors.get(i));
            float mid = cy + lineHeight / 2f;
            switch (legend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(cx + form / 2f, mid, form / 2f, formPaint);
                    break;
                case LINE:
                    formPaint.setStrokeWidth(3 * density);
                    canvas.drawLine(cx, mid, cx + form, mid, formPaint);
                    break;
                case EMPTY:
                    break;
                default:
                    canvas.drawRect(cx, mid - form / 2f, cx + form, mid + form / 2f, formPaint);
                    break;
            }
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, cx + form * 1.5f, mid - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                cy += lineHeight;
            } else {
                cx += form * 1.5f + textPaint.measureText(label) + legend.getXEntrySpace() * density;
            }
        }
    }
}
