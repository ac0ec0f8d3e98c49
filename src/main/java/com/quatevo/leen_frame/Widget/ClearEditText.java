/*
 * Keeps the clear icon in the right compound drawable slot. Focus changes and text edits put the
 * icon in that slot or take it out. A tap that lifts inside the slot's horizontal span clears the
 * text. The touch check reads that slot, so the icon can only be tapped while it is shown.
 */
package com.quatevo.leen_frame.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.quatevo.leen_frame.Widget.Interface.onClearListener;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text. Tapping the icon
 * empties the text and tells the onClearListener. The icon is the layout's drawableRight, or a
 * drawn cross when the layout sets none.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    /**
     * This mirrors the latest focus state so that onTextChanged shows the icon only while the
     * field is focused.
     */
    private boolean hasFoucs;
    private onClearListener onClearListener;
    /** A focus listener set by the screen; it is told after the icon is updated. */
    private OnFocusChangeListener outerFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. It is read from the layout before
        // setClearIconVisible(false) removes it from the slot.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = new CrossDrawable((int) (16 * getResources().getDisplayMetrics().density));
        }
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the drawable's
        // own bounds, so the bounds are set once here. The drawn cross is 32 by 32 px at density
        // 2.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The super setter registers this class itself, because the override below only stores a
        // caller's listener and would never register anything with the view.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // The screen's listener is only stored; onFocusChange forwards to it after updating the
        // icon, so the icon keeps working.
        outerFocusListener = listener;
    }

    public void setOnClearListener(onClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is non-null only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon's span runs from the width minus the total right padding (padding plus
            // drawable and gap) to the width minus the plain padding. With width 300, paddingRight
            // 10 and total 52, x must lie between 248 and 290.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Emptying the text fires onTextChanged, which hides the icon while the field is
                // focused.
                setText("");
                if (onClearListener != null) {
                    onClearListener.onClick();
                }
                // The event is consumed so that the superclass does not also handle this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** A gray cross in a circle, the clear icon when the layout gives none. */
    private static class CrossDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CrossDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            // For a size of 32 px, r is 16, so the circle fills the bounds. d is 9.6, so both
            // diagonals run from 9.6 to 22.4, with a stroke of 3.2.
            float r = size / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(r, r, r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(size / 10f);
            float d = size * 0.3f;
            canvas.drawLine(d, d, size - d, size - d, paint);
            canvas.drawLine(size - d, d, d, size - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The corners outside the circle are left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
