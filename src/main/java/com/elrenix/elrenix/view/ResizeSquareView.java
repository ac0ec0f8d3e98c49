/*
 * A RelativeLayout kept square by measuring its height with the same spec as its width.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形布局，高度与宽度相同
 */
public class ResizeSquareView extends RelativeLayout {

    public ResizeSquareView(Context context) {
        this(context, null, 0);
    }

    public ResizeSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rendering in the layout editor skips initAttrs, which has no body anyway.
        if (isInEditMode()) {
            return;
        }
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height receives the width's mode and size limit, so an exact width spec gives an
        // equal exact height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
