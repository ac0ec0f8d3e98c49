// Replacement of SmartRefreshLayout 1.x's BezierCircleHeader: a header drawn in code, a back colour with a
// circle that grows with the pull and a turning arc while refreshing. Subclasses may recolour the paints.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierCircleHeader extends View implements RefreshHeader {
    protected Paint mBackPaint;
    protected Paint mFrontPaint;
    protected Paint mOuterPaint;
    private int offset;
    private boolean refreshing;
    private float sweepStart;
    private final RectF arc = new RectF();

    public BezierCircleHeader(Context context) {
        this(context, null);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setColor(0xff11bbff);
        mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFrontPaint.setColor(Color.WHITE);
        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setColor(Color.WHITE);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (100 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a rectangle, a circle and an arc are drawn here; SmartRefreshLayout's
        // BezierCircleHeader draws a wave bent by Bezier curves.
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, h - offset, w, h, mBackPaint);
        float radius = Math.min(offset, h) / 5f;
        float cx = w / 2f, cy = h - Math.min(offset, h) / 2f;
        canvas.drawCircle(cx, cy, radius, mFrontPaint);
        if (refreshing) {
            float r = radius + mOuterPaint.getStrokeWidth() * 2;
            arc.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(arc, sweepStart, 270, false, mOuterPaint);
            sweepStart = (sweepStart + 10) % 360;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onMoving(int offset, int height) {
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }
}
