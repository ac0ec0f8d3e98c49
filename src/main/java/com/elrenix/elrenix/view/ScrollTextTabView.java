/*
 * Keeps one TextView per title in a horizontal LinearLayout and one selected index that drives the
 * text styles, the bar drawn in onDraw, the scroll position and the linked pager. Call the style
 * setters before beginTextData: colours and sizes reach the texts only through updateTexts, and
 * spacing and bold style only when the cells are built. A click, setSelected and a pager page
 * change all end in setSelected.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip of texts. The selected text takes the click colour and size, the others the default
 * ones, and a bar is drawn under the selected text (its height setScrollbarSize dp, its width
 * setScrollbarRate percent of the text's cell, in one colour or, with the green flag, a gradient).
 * With the scroll flag the cells keep their own width with the given space around the text (-1: a
 * default space) and the strip scrolls; without it the cells share the width. A linked view pager
 * and the strip follow each other.
 */
public class ScrollTextTabView extends HorizontalScrollView {
    /**
     * Holds only the title TextViews, in title order, so a child index is a tab index; updateTexts
     * casts each child to TextView.
     */
    private final LinearLayout container;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int clickColor = Color.RED;
    private int defaultColor = Color.GRAY;
    private int scrollbarColor = Color.RED;
    private float textSize = 15;
    private float clickTextSize = 15;
    private int textStyle = 0;
    private int scrollbarSize = 3;
    private int scrollbarRate = 100;
    private boolean scrollFlag = false;
    private int itemSpace = -1;
    private boolean greenFlag = false;
    private int gradientStart = Color.RED, gradientEnd = Color.RED;
    private int selected = 0;
    private ViewPager viewPager;
    private OnItemClickListener onItemClickListener;

    public ScrollTextTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to the strip's width when the cells are narrower, so the
        // weighted cells share the whole width when the scroll flag is off.
        setFillViewport(true);
        // Keeps onDraw, and with it the bar, from being skipped.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Converts dp to pixels and drops the fraction: at density 3, dp(12) is 36.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setClickColor(String color) {
        clickColor = Color.parseColor(color);
    }

    public void setDefaultColor(String color) {
        defaultColor = Color.parseColor(color);
    }

    public void setScrollbarColor(String color) {
        scrollbarColor = Color.parseColor(color);
    }

    /**
     * Sizes are in sp and reach the texts only at the next updateTexts, from beginTextData or
     * setSelected.
     */
    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setClickTextSize(int sp) {
        clickTextSize = sp;
    }

    public void setTextBoldStyle(int style) {
        textStyle = style;
    }

    /**
     * Bar height in dp; zero or less draws no bar. Like the other setters, it does not redraw.
     */
    public void setScrollbarSize(int dp) {
        scrollbarSize = dp;
    }

    public void setScrollbarRate(int percent) {
        scrollbarRate = percent;
    }

    /**
     * itemSpace is used as pixels, half on each side of the text; any negative value means 12 dp.
     */
    public void setScrollFlag(boolean scrollFlag, int itemSpace) {
        this.scrollFlag = scrollFlag;
        this.itemSpace = itemSpace;
    }

    public void setGreenFlag(boolean greenFlag) {
        this.greenFlag = greenFlag;
    }

    public void setGreenFlag(boolean greenFlag, String startColor, String endColor) {
        this.greenFlag = greenFlag;
        gradientStart = Color.parseColor(startColor);
        gradientEnd = Color.parseColor(endColor);
    }

    public void beginTextData(String[] titles) {
        beginTextData(titles, true);
    }

    /** Builds a cell for each title; with resetSelection false the selected index is kept. */
    public void beginTextData(String[] titles, boolean resetSelection) {
        container.removeAllViews();
        // A kept index out of range falls back to 0: selected 4 with three new titles becomes 0.
        // Nothing here calls setSelected, so the pager and scroll position stay as they were.
        if (resetSelection || selected >= titles.length) {
            selected = 0;
        }
        int space = itemSpace < 0 ? dp(12) : itemSpace;
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(null, textStyle);
            final int index = i;
            // Selection changes before the listener runs, so the listener sees the new state and a
            // linked pager has already moved.
            tv.setOnClickListener(v -> {
                setSelected(index);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, index);
                }
            });
            LinearLayout.LayoutParams lp;
            if (scrollFlag) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tv.setPadding(space / 2, 0, space / 2, 0);
            } else {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            }
            container.addView(tv, lp);
        }
        updateTexts();
    }

    private void updateTexts() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            tv.setTextColor(i == selected ? clickColor : defaultColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == selected ? clickTextSize : textSize);
        }
        invalidate();
    }

    public void setSelected(int position) {
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        selected = position;
        updateTexts();
        // The check ends the round trip: the pager's onPageSelected calls setSelected again, which
        // then finds the pager already on that page.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        final View cell = container.getChildAt(position);
        // Posted so it runs after pending layout has sized the cell. It centres the cell, e.g.
        // left 400 and width 100 in a 600-wide strip scrolls to 150, and HorizontalScrollView
        // keeps the target inside its range.
        post(() -> smoothScrollTo(cell.getLeft() - (getWidth() - cell.getWidth()) / 2, 0));
    }

    public void setViewpager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds one more listener and none is removed; the pager's current page reaches
        // the strip only when it next changes page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollbarSize <= 0 || selected >= container.getChildCount()) {
            return;
        }
        View cell = container.getChildAt(selected);
        // The bar is scrollbarRate percent of the cell, centred under it: a 200 px cell at 50
        // gives a 100 px bar that starts 50 px into the cell.
        float width = cell.getWidth() * scrollbarRate / 100f;
        float left = cell.getLeft() + (cell.getWidth() - width) / 2;
        // The canvas is in content coordinates here, so the bar scrolls with the cells and sits on
        // the bottom edge.
        float bottom = getHeight();
        if (greenFlag) {
            // The gradient is rebuilt on each draw to span exactly the bar's current position.
            barPaint.setShader(new LinearGradient(left, 0, left + width, 0, gradientStart, gradientEnd, Shader.TileMode.CLAMP));
        } else {
            barPaint.setShader(null);
            barPaint.setColor(scrollbarColor);
        }
        canvas.drawRect(left, bottom - dp(scrollbarSize), left + width, bottom, barPaint);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
