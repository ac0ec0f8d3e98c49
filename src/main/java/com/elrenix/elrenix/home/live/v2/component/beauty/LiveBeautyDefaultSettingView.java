/*
 * Horizontal bar with one round button per BeautyConstants preset, then a spacer and a settings
 * text at the right end. Tapping a button highlights it, stores its index as the beauty level
 * through SharedPreferenceUtils, and then notifies the item listener. The settings text only
 * notifies its own listener. On construction, and again through setDefaultSelectPos, the stored
 * level (3 if none) is highlighted.
 */
package com.elrenix.elrenix.home.live.v2.component.beauty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.elrenix.home.live.listener.OnItemSeletedListener;
import com.elrenix.elrenix.home.live.listener.OnViewClickListener;
import com.elrenix.elrenix.home.live.utils.BeautyConstants;
import com.elrenix.elrenix.home.live.utils.SharedPreferenceUtils;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

/**
 * 美颜档位选择：一排档位（0 为关闭）和一个进入详细设置的按钮。选中的档位会记住。
 */
public class LiveBeautyDefaultSettingView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF4D45");
    private static final int COLOR_NORMAL = Color.parseColor("#66FFFFFF");

    private TextView[] mLevelViews;
    private OnItemSeletedListener mItemSelectedListener;
    private OnViewClickListener mSettingClickListener;

    public LiveBeautyDefaultSettingView(Context context) {
        super(context);
        initView(context);
    }

    public LiveBeautyDefaultSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveBeautyDefaultSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = IndicatorUtils.dp2px(context, 12);
        setPadding(pad, pad, pad, pad);
        setClickable(true);

        int size = IndicatorUtils.dp2px(context, 36);
        // The button count follows the preset table size, six for the table shown, and button i
        // stands for preset key i, so the keys must run 0..n-1.
        mLevelViews = new TextView[BeautyConstants.BEAUTY_MAP.size()];
        for (int i = 0; i < mLevelViews.length; i++) {
            final int pos = i;
            TextView level = new TextView(context);
            // Index 0 is the all-zero preset, so it is labelled as off.
            level.setText(i == 0 ? "关" : String.valueOf(i));
            level.setTextColor(Color.WHITE);
            level.setTextSize(14);
            level.setGravity(Gravity.CENTER);
            level.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order: highlight, persist, then notify, so a listener that reads preferences
                    // already sees the new level.
                    select(pos);
                    SharedPreferenceUtils.setBeautyLevel(getContext(), pos);
                    if (mItemSelectedListener != null) {
                        mItemSelectedListener.onItemSelected(pos);
                    }
                }
            });
            mLevelViews[i] = level;
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = IndicatorUtils.dp2px(context, 10);
            addView(level, params);
        }

        View space = new View(context);
        // Zero width with weight 1 absorbs the free space and pushes the settings text to the
        // right edge.
        addView(space, new LayoutParams(0, 1, 1));

        TextView setting = new TextView(context);
        setting.setText("设置");
        setting.setTextColor(Color.WHITE);
        setting.setTextSize(14);
        setting.setGravity(Gravity.CENTER);
        setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingClickListener != null) {
                    mSettingClickListener.onClick();
                }
            }
        });
        addView(setting, new LayoutParams(LayoutParams.WRAP_CONTENT, size));

        // Runs last, after every button exists, because select walks mLevelViews.
        setDefaultSelectPos();
    }

    /**
     * Gives each button a new oval drawable; it only highlights and neither saves nor notifies. A
     * pos outside 0..length-1, such as a stored 7, leaves every button unselected.
     */
    private void select(int pos) {
        for (int i = 0; i < mLevelViews.length; i++) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(i == pos ? COLOR_SELECTED : COLOR_NORMAL);
            mLevelViews[i].setBackground(bg);
        }
    }

    public void setItemSelectedListener(OnItemSeletedListener listener) {
        mItemSelectedListener = listener;
    }

    public void setSettingClickListener(OnViewClickListener listener) {
        mSettingClickListener = listener;
    }

    /**
     * 选中上次记住的档位
     */
    public void setDefaultSelectPos() {
        // Reads the level saved by a button tap, or 3 when none was saved.
        select(SharedPreferenceUtils.getBeautyLevel(getContext()));
    }
}
