/*
 * A RelativeLayout that sizes itself to the screen width minus a margin on each side, with a
 * height set by a width-to-height ratio read from XML attributes. initAttrs reads the ratio and
 * the margin once, at construction. onMeasure then replaces the parent's measure specs with exact
 * ones built from those values. Two flags change the measure mode: full-screen passes the parent's
 * specs through unchanged, and zero-screen keeps the width but forces the height to 0.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.GlobalValue;

public class BannerWHV1 extends RelativeLayout {
    private int DEFAULT_MARGIN;
    private int banner_width;
    private int banner_height;
    private int banner_margin;

    public BannerWHV1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        initAttrs(context, attrs);
    }

    public BannerWHV1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (isInEditMode()) {
            return;
        }
    }

    public BannerWHV1(Context context) {
        this(context, null);
        if (isInEditMode()) {
            return;
        }
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        DEFAULT_MARGIN = ToolKit.dip2px(MainApplication.getApplication(), 0);
        // The width and height attributes are read as plain integers that form a ratio, not as
        // dimensions. Both fall back to -1 when absent, and the margin falls back to
        // DEFAULT_MARGIN.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bannerWH);
        if (a != null) {
            banner_width = a.getInt(R.styleable.bannerWH_banner_width, -1);
            banner_height = a.getInt(R.styleable.bannerWH_banner_height, -1);
            banner_margin = a.getInt(R.styleable.bannerWH_banner_margin, DEFAULT_MARGIN);
            L.e("banner_width:" + banner_width + ",banner_height:" + banner_height + ",banner_margin:" + banner_margin);
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isFullScreen) {
            L.e("isFullScreen:" + isFullScreen);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int height, width;
            if (isZeroScreen) {
                width = GlobalValue.getScreenWidth() - 2 * ToolKit.dip2px(MainApplication.getApplication(), banner_margin);
                height = 0;
            } else {
                width = GlobalValue.getScreenWidth() - 2 * ToolKit.dip2px(MainApplication.getApplication(), banner_margin);
                // Example: a 1080 px screen and a margin that converts to 48 px give a width of
                // 1080 - 96 = 984. A 16:9 ratio then gives 984 * 9 / 16 = 553, because integer
                // division drops the .5.
                height = width * banner_height / banner_width;
            }

            // Both specs are EXACTLY, so children are measured against this size whatever the
            // parent offered.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
        }

    }

    private boolean isFullScreen = false;
    private boolean isZeroScreen = false;


    /**
     * 切换到全屏
     */
    public void switchToFullScreen() {
        // Only the flag changes here and no layout is requested, so full-screen takes effect on
        // the next measure pass.
        isFullScreen = true;
    }

    /**
     * 恢复为普通状态
     */
    public void recoverToNormalScreen() {
        isFullScreen = false;
        isZeroScreen = false;
        requestLayout();
    }


    /**
     * 切换到0屏
     */
    public void switchToZeroScreen() {
        // onMeasure checks full-screen first, so this flag has no effect while full-screen is set.
        isZeroScreen = true;
        requestLayout();
    }

}
