/*
 * Panel built entirely in code: a back link and seven rows, each with a label, a SeekBar and a
 * value text. The ITEM constants index the rows and also NAMES, MAX, mSeekBars and mValueViews.
 * setParams shows a BeautyParams and keeps the reference; user drags then write straight into that
 * object through setValue and pass it to the change listener. saveProgress serializes the current
 * object as JSON into SharedPreferenceUtils. Call setParams before the user drags, since drags
 * change no values while no params are set.
 */
package com.elrenix.elrenix.home.live.v2.component.beauty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrenix.elrenix.home.live.bean.BeautyParams;
import com.elrenix.elrenix.home.live.listener.OnBeautyParamsChangeListener;
import com.elrenix.elrenix.home.live.listener.OnViewClickListener;
import com.elrenix.elrenix.home.live.utils.SharedPreferenceUtils;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美颜详细设置面板：磨皮、美白、红润（0-9），腮红、瘦脸、下巴、大眼（0-100）各一个滑块。
 * 拖动时改参数并回调；saveProgress 把当前参数存起来，下次开播时读回。
 */
public class Beauty2 extends LinearLayout {

    private static final int ITEM_BUFFING = 0;
    private static final int ITEM_WHITE = 1;
    private static final int ITEM_RUDDY = 2;
    private static final int ITEM_CHEEK_PINK = 3;
    private static final int ITEM_SLIM_FACE = 4;
    private static final int ITEM_SHORTEN_FACE = 5;
    private static final int ITEM_BIG_EYE = 6;

    /**
     * The order must match the ITEM constants: index i labels row i, bounds its SeekBar by MAX[i],
     * and is read and written by case i of getValue and setValue.
     */
    private static final String[] NAMES = {"磨皮", "美白", "红润", "腮红", "瘦脸", "下巴", "大眼"};
    /**
     * Maximum 9 for buffing, white and ruddy, and 100 for the four face-shape items.
     */
    private static final int[] MAX = {9, 9, 9, 100, 100, 100, 100};

    private final SeekBar[] mSeekBars = new SeekBar[NAMES.length];
    private final TextView[] mValueViews = new TextView[NAMES.length];
    /**
     * Shared with the caller, not copied, so the caller's object changes as the user drags.
     */
    private BeautyParams mParams;
    private OnBeautyParamsChangeListener mBeautyParamsChangeListener;
    private OnViewClickListener mBackClickListener;

    public Beauty2(Context context) {
        super(context);
        initView(context);
    }

    public Beauty2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Beauty2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = IndicatorUtils.dp2px(context, 12);
        setPadding(pad, pad / 2, pad, pad);
        // Being clickable, the panel consumes touches so they don't fall through to views
        // underneath.
        setClickable(true);

        TextView back = new TextView(context);
        back.setText("< 返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(14);
        back.setPadding(0, pad / 2, 0, pad / 2);
        // Back only notifies the listener; hiding the panel is left to that listener.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackClickListener != null) {
                    mBackClickListener.onClick();
                }
            }
        });
        addView(back);

        for (int i = 0; i < NAMES.length; i++) {
            // Final copy of the loop index for the listener below, telling it which item its bar
            // controls.
            final int item = i;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView name = new TextView(context);
            name.setText(NAMES[i]);
            name.setTextColor(Color.WHITE);
            name.setTextSize(13);
            row.addView(name, new LayoutParams(IndicatorUtils.dp2px(context, 40), LayoutParams.WRAP_CONTENT));

            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(MAX[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The value label follows every change, including programmatic setProgress
                    // calls from setParams.
                    mValueViews[item].setText(String.valueOf(progress));
                    // fromUser is false for setProgress, so loading params in setParams neither
                    // writes them back nor fires the listener; with no params set, a drag moves
                    // only the bar and the label.
                    if (fromUser && mParams != null) {
                        setValue(item, progress);
                        if (mBeautyParamsChangeListener != null) {
                            // The listener gets the same mutable object every time, not a
                            // snapshot.
                            mBeautyParamsChangeListener.onBeautyChange(mParams);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            mSeekBars[i] = seekBar;
            // Width 0 with weight 1 lets the bar take the space left between the 40 dp label and
            // the 30 dp value.
            row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            TextView value = new TextView(context);
            value.setTextColor(Color.WHITE);
            value.setTextSize(12);
            value.setGravity(Gravity.END);
            mValueViews[i] = value;
            row.addView(value, new LayoutParams(IndicatorUtils.dp2px(context, 30), LayoutParams.WRAP_CONTENT));

            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, IndicatorUtils.dp2px(context, 36)));
        }
    }

    /**
     * 显示这组参数，之后的拖动直接改这个对象
     */
    public void setParams(BeautyParams params) {
        mParams = params;
        if (params == null) {
            return;
        }
        for (int i = 0; i < NAMES.length; i++) {
            // SeekBar clamps progress to 0..max, so a stored value above 9 or 100 shows as the max
            // while mParams keeps the larger number until the user drags.
            mSeekBars[i].setProgress(getValue(i));
            // Also set directly, because setProgress to the bar's current value fires no change
            // callback, e.g. 0 on a freshly built bar.
            mValueViews[i].setText(String.valueOf(getValue(i)));
        }
    }

    public void setBeautyParamsChangeListener(OnBeautyParamsChangeListener listener) {
        mBeautyParamsChangeListener = listener;
    }

    public void setBackClickListener(OnViewClickListener listener) {
        mBackClickListener = listener;
    }

    /**
     * 保存当前参数（与直播页读取的格式相同）
     */
    public void saveProgress() {
        // With nothing shown there is nothing to save, and the previously stored JSON stays.
        if (mParams == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // For the level-3 preset this produces e.g.
            // {"white":5,"buffing":5,"ruddy":3,"checkpink":15,...}; the key spellings, checkpink
            // included, are the stored format.
            object.put("white", mParams.beautyWhite);
            object.put("buffing", mParams.beautyBuffing);
            object.put("ruddy", mParams.beautyRuddy);
            object.put("checkpink", mParams.beautyCheekPink);
            object.put("slimface", mParams.beautySlimFace);
            object.put("shortenface", mParams.beautyShortenFace);
            object.put("bigeye", mParams.beautyBigEye);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error nothing is written, and the old saved string is kept.
            return;
        }
        SharedPreferenceUtils.setBeautyParams(getContext(), object.toString());
    }

    /**
     * Requires mParams to be set; any index outside 0-5 falls through to big eye.
     */
    private int getValue(int item) {
        switch (item) {
            case ITEM_BUFFING:
                return mParams.beautyBuffing;
            case ITEM_WHITE:
                return mParams.beautyWhite;
            case ITEM_RUDDY:
                return mParams.beautyRuddy;
            case ITEM_CHEEK_PINK:
                return mParams.beautyCheekPink;
            case ITEM_SLIM_FACE:
                return mParams.beautySlimFace;
            case ITEM_SHORTEN_FACE:
                return mParams.beautyShortenFace;
            case ITEM_BIG_EYE:
            default:
                return mParams.beautyBigEye;
        }
    }

    /**
     * Same mapping as getValue; it writes into the shared object, so the caller sees the change
     * immediately.
     */
    private void setValue(int item, int value) {
        switch (item) {
            case ITEM_BUFFING:
                mParams.beautyBuffing = value;
                break;
            case ITEM_WHITE:
                mParams.beautyWhite = value;
                break;
            case ITEM_RUDDY:
                mParams.beautyRuddy = value;
                break;
            case ITEM_CHEEK_PINK:
                mParams.beautyCheekPink = value;
                break;
            case ITEM_SLIM_FACE:
                mParams.beautySlimFace = value;
                break;
            case ITEM_SHORTEN_FACE:
                mParams.beautyShortenFace = value;
                break;
            case ITEM_BIG_EYE:
            default:
                mParams.beautyBigEye = value;
                break;
        }
    }
}
