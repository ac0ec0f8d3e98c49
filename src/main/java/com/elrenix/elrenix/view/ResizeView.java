/*
 * Reads the resizeView ratio and margin attributes once in the constructor and ignores the
 * parent's measure specs. It sets an exact width from the screen width and an exact height of that
 * width times resize_height/resize_width. In edit mode, or with no attributes, the fields keep
 * their defaults.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.GlobalValue;

/**
 * Frame sized from the resizeView attributes, as ResizeRoundView without the rounded corners:
 * the screen width (times the max ratio) less the margins, and a height in the given proportion.
 */
public class ResizeView extends RelativeLayout {
    private int resize_width;
    private int resize_height;
    private int resize_margin;
    private float resize_margin_ratio;
    private float resize_max_ratio = 1f;

    public ResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode() || attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.resizeView);
        resize_width = ta.getInt(R.styleable.resizeView_resize_width, -1);
        resize_height = ta.getInt(R.styleable.resizeView_resize_height, -1);
        resize_margin = ta.getInt(R.styleable.resizeView_resize_margin, 0);
        resize_margin_ratio = ta.getFloat(R.styleable.resizeView_resize_margin_ratio, 0f);
        resize_max_ratio = ta.getFloat(R.styleable.resizeView_resize_max_ratio, 1f);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width;
        // A non-zero resize_margin, passed through ToolKit.dip2px and taken off both sides, wins
        // over resize_margin_ratio, which is a share of the screen width per side.
        if (resize_margin != 0) {
            width = resize_max_ratio * GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), resize_margin) * 2;
        } else {
            width = resize_max_ratio * GlobalValue.getScreenWidth() - GlobalValue.getScreenWidth() * resize_margin_ratio * 2;
        }
        // The width is cut to an int before the ratio is applied: a 1080 screen with margin ratio
        // 0.05 gives 972, and 16:9 gives 546.75, measured as 546.
        float height = (float) (int) width * resize_height / resize_width;
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
    }
}
