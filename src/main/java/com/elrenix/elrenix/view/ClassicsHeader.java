/*
 * A subclass of SmartRefresh's Bezier circle refresh header that recolors its paints after
 * construction. The background paint is made fully transparent, and the front and outer paints
 * share one color. Every constructor calls initView after the superclass has created its paints.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.header.BezierCircleHeader;

public class ClassicsHeader extends BezierCircleHeader {
    private LottieAnimationView lottieAnimationView;

    public ClassicsHeader(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Only the background paint is null-checked; the front and outer paints are used whenever
        // it is non-null.
        if (mBackPaint != null) {
            mBackPaint.setColor(Color.parseColor("#00000000"));
            mFrontPaint.setColor(Color.parseColor("#FF4D45"));
            mOuterPaint.setColor(Color.parseColor("#FF4D45"));

        }

    }
}
