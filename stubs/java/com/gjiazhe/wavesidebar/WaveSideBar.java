// Replacement of WaveSideBar (com.gjiazhe.wavesidebar.WaveSideBar): a column of index letters at one side;
// touching it picks the letter under the finger (letters near it bulge out) and tells the listener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    public static final int POSITION_RIGHT = 0;
    public static final int POSITION_LEFT = 1;
    /**
     * The letters are fixed in this stub, while the library lets setIndexItems replace them.
     */
    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxOffset;
    private int position = POSITION_RIGHT;
    private int textAlign;
    private boolean lazyRespond;
    private int current = -1;
    private float touchY = -1;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        maxOffset = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMaxOffset(int offset) {
        maxOffset = offset;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /** 0 centre, 1 left, 2 right within the letter column. */
    public void setTextAlign(int align) {
        textAlign = align;
        paint.setTextAlign(align == 1 ? Paint.Align.LEFT : align == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        invalidate();
    }

    /** With lazy respond, the letter is reported only when the finger is lifted. */
    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEXES.length;
    }

    private float columnX() {
        float column = paint.getTextSize() * 1.5f;
        float x = position == POSITION_RIGHT ? getWidth() - getPaddingRight() - column : getPaddingLeft();
        return textAlign == 1 ? x : textAlign == 2 ? x + column : x + column / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < INDEXES.length; i++) {
            float y = getPaddingTop() + h * i + h / 2 + paint.getTextSize() / 3;
            float shift = 0;
            if (touchY >= 0) {
                float d = Math.abs(touchY - (getPaddingTop() + h * i + h / 2)) / (h * 3);
                shift = d < 1 ? maxOffset * (1 - d * d) : 0;
            }
            canvas.drawText(INDEXES[i], columnX() + (position == POSITION_RIGHT ? -shift : shift), y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float column = paint.getTextSize() * 1.5f;
            boolean inColumn = position == POSITION_RIGHT ? event.getX() >= getWidth() - getPaddingRight() - column
                    : event.getX() <= getPaddingLeft() + column;
            if (!inColumn) return false;
        }
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(INDEXES.length - 1, index));
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                if (index != current) {
                    current = index;
                    if (!lazyRespond && listener != null) {
                        listener.onSelectIndexItem(INDEXES[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (lazyRespond && listener != null && action == MotionEvent.ACTION_UP) {
                    listener.onSelectIndexItem(INDEXES[index]);
                }
                touchY = -1;
                current = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
