/*
 * A RelativeLayout whose size comes from the screen width rather than from its parent. The width
 * is a fraction of the screen minus side margins, and the height follows from the resize_width and
 * resize_height attribute pair. Attributes are read once at construction, and an outline provider
 * clips the content to a rounded rectangle. onMeasure ignores the incoming specs and passes exact
 * sizes to RelativeLayout.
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

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.GlobalValue;

public class ResizeRoundView extends RelativeLayout {

    private int DEFAULT_MARGIN;
    private int resize_width;
    private int resize_height;
    private int resize_margin;
    private float resize_margin_ratio;
    private float resize_max_ratio = 1f;
    private int mRoundCorner;

    public ResizeRoundView(Context context) {
        this(context, null);
    }

    public ResizeRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no attributes are read and no rounded outline is installed.
        if (isInEditMode()) {
            return;
        }
        initAttrs(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        DEFAULT_MARGIN = ToolKit.dip2px(MainApplication.getApplication(), 0f);
        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.resizeView);
        }
        if (null != ta) {
            // 获取属性值
            resize_width = ta.getInt(R.styleable.resizeView_resize_width, -1);
            resize_height = ta.getInt(R.styleable.resizeView_resize_height, -1);
            // The margin is kept as a plain integer and passed through ToolKit.dip2px only in
            // onMeasure.
            resize_margin = ta.getInt(R.styleable.resizeView_resize_margin, DEFAULT_MARGIN);
            resize_margin_ratio = ta.getFloat(R.styleable.resizeView_resize_margin_ratio, 0f);
            resize_max_ratio = ta.getFloat(R.styleable.resizeView_resize_max_ratio, 1f);
            // mRoundCorner is still 0 during construction, so the attribute is read, falling back
            // to 4 pixels.
            if (mRoundCorner == 0)
                mRoundCorner = ta.getDimensionPixelSize(R.styleable.resizeView_resize_round_corner, 4);
            L.e("width:" + resize_width + ",\nheight:" + resize_height + ",\nmargin:" + resize_margin
                    + ",\nmargin_ratio:" + resize_margin_ratio + ",\nmax_ratio:" + resize_max_ratio);
            ta.recycle();
        }
        // Clipping to the outline keeps children inside the rounded rectangle, which getOutline
        // sizes from the view's current width and height.
        setOutlineProvider(new ViewProvider());
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        float width = 0f;
        // A nonzero resize_margin takes precedence, then resize_margin_ratio, then the plain
        // scaled screen width. Example: with screen 1080, max ratio 1, and a margin that converts
        // to 48 px, the width is 1080 - 96 = 984.
        if (resize_margin != 0) {
            width = resize_max_ratio * GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), resize_margin) * 2;
        } else {
            if (resize_margin_ratio == 0) {
                width = resize_max_ratio * GlobalValue.getScreenWidth();
            } else {
                // The ratio margin is a fraction of the full screen width on each side. With
                // screen 1080, max ratio 1 and margin ratio 0.05, the width is 1080 - 108 = 972.
                width = resize_max_ratio * GlobalValue.getScreenWidth() - GlobalValue.getScreenWidth() * resize_margin_ratio * 2;
            }
        }
        // height follows the truncated pixel width
        float height = (float) (int) width * resize_height / resize_width;

        // Example: a width of 984 with resize_width 16 and resize_height 9 gives 984*9/16 = 553.5,
        // which is truncated to 553. Both specs are EXACTLY, so the parent's constraints have no
        // effect.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
    }

    /**
     * As an inner class, it reads the enclosing view's mRoundCorner each time the outline is
     * built.
     */
    class ViewProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundCorner);
        }
    }
}
