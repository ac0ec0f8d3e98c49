/*
 * Draws a small filled triangle that points down, 12 by 7 dp, in a color set through setColor. The
 * path is built once in the constructor and drawn with the same paint on every onDraw.
 */
package com.elrenix.elrenix.home.live.views.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LiveArrowView extends View {

    private final Path mPath;
    private final Paint mPaint;
    private final int mWidth; //指示器中箭头指示的长度
    private final int mHeight;

    public LiveArrowView(Context context) {
        this(context, null);
    }

    public LiveArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = IndicatorUtils.dp2px(context, 12);
        mHeight = IndicatorUtils.dp2px(context, 7);
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        // The third point is half the width across and mHeight down, so the tip sits centered
        // under the flat top edge.
        mPath.lineTo((float) mWidth / 2, mHeight);
        mPath.close();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
    }

    /**
     * 设置指示器中箭头的颜色
     *
     * @param color color
     */
    void setColor(int color) {
        mPaint.setColor(color);
        // Nothing else sets the color, so until this runs the paint keeps Paint's default color;
        // invalidate makes the new color show on the next draw.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always takes exactly the arrow's size
        // whatever the layout asks for.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
