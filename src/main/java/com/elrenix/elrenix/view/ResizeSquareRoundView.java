/*
 * A RelativeLayout that is measured square and clipped to rounded corners. onMeasure passes the
 * width spec in for the height as well. The corner radius comes from the round_corner attribute or
 * from the roundPadding constructor, and the outline provider reads it whenever the outline is
 * rebuilt.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.wanneng.WannengUtils;

public class ResizeSquareRoundView extends RelativeLayout {
    public ResizeSquareRoundView(Context context) {
        this(context, null);
    }

    public ResizeSquareRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeSquareRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    public ResizeSquareRoundView(Context context, int roundPadding) {
        this(context);
        // The chained constructor has already run initAttrs with null attrs, setting the 4-pixel
        // attribute default. This line overwrites that with the radius converted by
        // WannengUtils.dp2px.
        mRoundCorner = WannengUtils.dp2px(context, roundPadding);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private int mRoundCorner;


    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // During construction mRoundCorner is still 0, so the attribute is read with a 4-pixel
        // fallback.
        if (mRoundCorner == 0)
            mRoundCorner = ta.getDimensionPixelSize(R.styleable.RoundLayout_round_corner, 4);

        setOutlineProvider(new ViewProvider());
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Reusing the width spec gives the height the same mode and size. For example, an exact
        // 300 px width yields an exact 300 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    class ViewProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundCorner);
        }
    }
}
