/*
 * A thin framed bar that the user drags sideways inside its parent, drawn as two stroked rounded
 * rectangles. init converts the stroke and corner sizes to pixels and, after the first layout,
 * caches the widths of the bar and its parent. onMeasure rebuilds both rectangles from the measure
 * specs. Touch moves and scrollToPos both go through coreLogic, which clamps the left edge inside
 * the parent, moves the view with layout() and reports the position to the OnHorizonMoveListener.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CoverSelectBarView extends View {
    private Paint outerPaint;
    private Paint innerPaint;

    private int stoke_width = 2;


    private int radius = 3;


    private int mParentWidth = 0; //父布局的宽度
    private int mWidth = 0;       //view的宽度
    private int mHeight = 0;      //view的高度

    private int lastX;
    private int lastY;

    private Context mContext;
    private RectF outerRect;
    private RectF innerRect;

    private int[] parentPos = new int[2];
    private int[] selfPos = new int[2];

    private OnHorizonMoveListener horizonMoveListener;

    public CoverSelectBarView(Context context) {
        super(context);
        init(context);
    }


    public CoverSelectBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CoverSelectBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverSelectBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inner rectangle is drawn first, so the outer stroke paints over any place where the
        // two overlap.
        canvas.drawRoundRect(innerRect, radius, radius, innerPaint);
        canvas.drawRoundRect(outerRect, radius, radius, outerPaint);

    }


    private void init(Context context) {
        mContext = context;
        stoke_width = dip2px(mContext, 1.5f);
        radius = dip2px(mContext, 1f);

        //设置内边框Paint的相关属性
        innerPaint = new Paint();
        //去除锯齿
        innerPaint.setAntiAlias(true);
        //设置画笔颜色
        innerPaint.setColor(Color.parseColor("#222222"));
        //只描边
        innerPaint.setStyle(Paint.Style.STROKE);
        //设置画笔宽度
        innerPaint.setStrokeWidth(stoke_width * 1.5f);


        //设置外边框Paint相关属性
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(Color.parseColor("#FF8C00"));
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(stoke_width);


        // The widths are read in a posted task because getWidth returns 0 until the view has been
        // laid out. Each width is cached only while it is still 0, so later size changes are not
        // picked up.
        post(new Runnable() {
            @Override
            public void run() {
                if (mWidth == 0)
                    mWidth = getWidth();

                if (mParentWidth == 0)
                    mParentWidth = ((View) getParent()).getWidth();

                Log.e("post", mWidth + "--" + mParentWidth);
            }
        });
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: at density 3, 1.5 dp gives (int)(4.5 + 0.5) = 5 px
        // and 1 dp gives (int)(3 + 0.5) = 3 px.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("ACTION_DOWN", x + "");
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // x is measured relative to the view, which moves with the finger. So x - lastX is
                // the drift from the original press point since the last layout, not a running
                // total.
                int offsetX = x - lastX;
                // A move is applied only while the bar currently lies fully inside the parent on
                // screen.
                if (isReachParentBorder()) {
                    int left = getLeft() + offsetX;
                    int rawX = (int) event.getRawX();
                    coreLogic(left, rawX);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true for every action keeps this view as the gesture's target, so MOVE events
        // keep arriving.
        return true;
    }


    /**
     * offsetX here is the requested left edge in parent coordinates, and it is clamped to the
     * range 0 to mParentWidth - mWidth. Example: with a parent of 1000 and a bar of 200, a left of
     * 900 gives a right of 1100, so right becomes 1000 and left becomes 800. A left of -30 becomes
     * 0.
     */
    private void coreLogic(int offsetX, int rawX) {
        if (offsetX < 0) {
            offsetX = 0;
        }

        int right = offsetX + mWidth;

        if (right >= mParentWidth) {
            right = mParentWidth;
            offsetX = right - mWidth;
        }
        Log.e("offX", right + "--" + offsetX + "--" + rawX);
        layout(offsetX, getTop(), right, getBottom());

        // The listener receives the clamped left edge and the raw screen x exactly as passed in.
        if (horizonMoveListener != null) {
            horizonMoveListener.onScroll(offsetX, rawX);
        }
    }


    /**
     * 是否位于父布局范围之内
     */
    public boolean isReachParentBorder() {

        ((View) getParent()).getLocationOnScreen(parentPos);

        getLocationOnScreen(selfPos);

        Log.e("pos", parentPos[0] + "--" + selfPos[0] + "--" + mParentWidth + "--" + mWidth);

        // True when the bar's left edge on screen is at or right of the parent's left edge and its
        // right edge is at or left of the parent's right edge. It uses the cached widths, which
        // stay 0 until the posted task has run.
        if (parentPos[0] <= selfPos[0] && mParentWidth + parentPos[0] >= selfPos[0] + mWidth) {
            return true;
        }


        return false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.e("onMeasurewidth", MeasureSpec.getSize(widthMeasureSpec) + "");

        //获取该View的宽度和高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The rectangles come from the spec sizes, not the final measured size, and are rebuilt on
        // every measure pass.
        outerRect = new RectF();
        outerRect.left = 0;
        outerRect.top = 0;
        outerRect.right = width;
        outerRect.bottom = height;

        innerRect = new RectF();
        // Insets the inner rectangle by half the stroke width, using integer division, so a 5 px
        // stroke insets it by 2.
        innerRect.left = 0 + stoke_width / 2;
        innerRect.top = 0 + stoke_width / 2;
        innerRect.right = width - stoke_width / 2;
        innerRect.bottom = height - stoke_width / 2;

    }

    /**
     * Returns the stroke width in pixels, as computed in init.
     */
    public int getStoke_width() {
        return this.stoke_width;
    }


    public interface OnHorizonMoveListener {
        void onScroll(int offsetX, int rawX);
    }

    public void setHorizonMoveListener(OnHorizonMoveListener horizonMoveListener) {
        this.horizonMoveListener = horizonMoveListener;
    }


    /**
     * Moves the bar from code through the same clamping, so the listener also fires for these
     * moves.
     */
    public void scrollToPos(int left, int rawX) {
        coreLogic(left, rawX);
    }
}
