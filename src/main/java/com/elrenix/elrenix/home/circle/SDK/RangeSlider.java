/*
 * Draws a two-handle range across its width and lets the user drag either handle, keeping both
 * ends as whole percents 0-100 at least mMinPercent apart. xOf maps a percent to a pixel on a
 * track inset by one thumb width at each side, and the touch code maps pixels back. A drag reports
 * onKeyDown when a handle is grabbed and onKeyUp with the final percents on release or cancel; the
 * moves in between are not reported.
 */
package com.elrenix.elrenix.home.circle.SDK;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.xiao.nicevideoplayer.NiceUtil;

/**
 * 视频裁剪条上的区间选择：左右两个把手，区间外压暗；位置以全长的百分比（0-100）表示。
 */
public class RangeSlider extends View {

    interface OnRangeChangeListener {
        void onKeyDown();

        void onKeyUp(int leftPercent, int rightPercent);
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private final Paint mMaskPaint = new Paint();
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint();
    private final int mThumbWidth;

    private int mLeftPercent = 0;
    private int mRightPercent = 100;
    /** 区间最少占的百分比 */
    private int mMinPercent = 1;
    /**
     * Which handle the current gesture holds; set on ACTION_DOWN and cleared on release or cancel.
     */
    private int mDragging = NONE;
    private OnRangeChangeListener mListener;

    public RangeSlider(Context context) {
        super(context);
        mThumbWidth = NiceUtil.dp2px(context, 12);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mThumbPaint.setColor(Color.WHITE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(NiceUtil.dp2px(context, 2));
    }

    void setOnRangeChangeListener(OnRangeChangeListener listener) {
        mListener = listener;
    }

    void setMinPercent(int minPercent) {
        // Clamped to 1-100, so a request of 0 or 200 becomes 1 or 100.
        mMinPercent = Math.max(1, Math.min(100, minPercent));
    }

    /**
     * 设置选中区间（全长的百分比）
     */
    public void setCutRange(int leftPercent, int rightPercent) {
        mLeftPercent = Math.max(0, Math.min(100, leftPercent));
        // Right is kept at least left, so a reversed pair collapses to an empty range at left.
        // mMinPercent is not applied here.
        mRightPercent = Math.max(mLeftPercent, Math.min(100, rightPercent));
        invalidate();
    }

    private float trackWidth() {
        // Keeps the divisor positive before layout, when the width is 0 or narrower than two
        // thumbs.
        return Math.max(1, getWidth() - 2 * mThumbWidth);
    }

    private float xOf(int percent) {
        // With width 340 and thumb 20 the track is 300, so 50% lands at 20+150=170.
        return mThumbWidth + trackWidth() * percent / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = xOf(mLeftPercent);
        float right = xOf(mRightPercent);
        int h = getHeight();
        canvas.drawRect(mThumbWidth, 0, left, h, mMaskPaint);
        canvas.drawRect(right, 0, getWidth() - mThumbWidth, h, mMaskPaint);
        canvas.drawLine(left, 0, right, 0, mBorderPaint);
        canvas.drawLine(left, h, right, h, mBorderPaint);
        // The thumbs sit outside the range: the left one ends at left and the right one starts at
        // right. This is why the track is inset by a thumb at each side.
        canvas.drawRect(left - mThumbWidth, 0, left, h, mThumbPaint);
        canvas.drawRect(right, 0, right + mThumbWidth, h, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float left = xOf(mLeftPercent);
                float right = xOf(mRightPercent);
                // Each hit zone reaches one thumb width inward and two outward from its handle.
                // The left handle is tested first, so it wins where the two zones overlap.
                if (x >= left - mThumbWidth * 2 && x <= left + mThumbWidth) {
                    mDragging = LEFT;
                } else if (x >= right - mThumbWidth && x <= right + mThumbWidth * 2) {
                    mDragging = RIGHT;
                } else {
                    mDragging = NONE;
                    // Returning false for the down event gives up the gesture, so this view gets
                    // no move or up events for it.
                    return false;
                }
                if (mListener != null) {
                    mListener.onKeyDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int percent = Math.round((x - mThumbWidth) * 100f / trackWidth());
                percent = Math.max(0, Math.min(100, percent));
                if (mDragging == LEFT) {
                    // Left stops mMinPercent short of right: with right at 60 and a minimum of 5,
                    // a drag to 70 holds at 55.
                    mLeftPercent = Math.min(percent, mRightPercent - mMinPercent);
                    mLeftPercent = Math.max(0, mLeftPercent);
                } else if (mDragging == RIGHT) {
                    mRightPercent = Math.max(percent, mLeftPercent + mMinPercent);
                    mRightPercent = Math.min(100, mRightPercent);
                }
                invalidate();
                return mDragging != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != NONE && mListener != null) {
                    mListener.onKeyUp(mLeftPercent, mRightPercent);
                }
                mDragging = NONE;
                return true;
        }
        return false;
    }
}
