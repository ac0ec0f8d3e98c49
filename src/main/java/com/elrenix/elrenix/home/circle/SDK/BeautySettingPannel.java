/*
 * Builds a dark panel with two pages, switched by two tabs, whose controls write into one
 * BeautyParams and report each change to the listener with a key naming what moved. Style taps and
 * the three 0-9 seek bars edit the beauty fields. Filter taps pick a filter, build its colour
 * lookup bitmap with FilterLut and restore that filter's own remembered mix level, which the 0-10
 * seek bar then edits. Each filter keeps its level in mFilterProgress, so switching away and back
 * restores it. Every view is built in code by initView, which runs once from the constructor.
 */
package com.elrenix.elrenix.home.circle.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceUtil;

/**
 * 拍摄时的美颜、滤镜面板。
 * 美颜页：风格（光滑、自然）和磨皮、美白、红润（0-9）；滤镜页：一排滤镜和当前滤镜的程度（0-10）。
 * 每次改动按 key 回调：1 风格和磨皮，2 美白，5 换滤镜，6 滤镜程度，10 红润。
 */
public class BeautySettingPannel extends LinearLayout {

    /**
     * Keys passed to onBeautyParamsChange. KEY_BEAUTY is sent both for a style tap and for the 磨皮
     * bar, so a listener reading it should apply mBeautyStyle and mBeautyLevel together.
     */
    private static final int KEY_BEAUTY = 1;
    private static final int KEY_WHITE = 2;
    private static final int KEY_FILTER = 5;
    private static final int KEY_FILTER_MIX = 6;
    private static final int KEY_RUDDY = 10;

    /**
     * The array lengths set how many style and filter buttons exist. A FILTER_NAMES index is also
     * the filter number handed to FilterLut.create, so order matters, and index 0 means no lookup
     * bitmap.
     */
    private static final String[] STYLE_NAMES = {"光滑", "自然"};
    private static final String[] FILTER_NAMES = {"原图", "暖阳", "清凉", "黑白", "复古", "鲜艳"};
    private static final int DEFAULT_FILTER_PROGRESS = 5;

    /**
     * 美颜参数
     */
    public static class BeautyParams {
        /**
         * These starting values also seed the beauty seek bars in initView, so changing them moves
         * where those bars start.
         */
        public int mBeautyStyle = 0;
        public int mBeautyLevel = 4;
        public int mWhiteLevel = 1;
        public int mRuddyLevel = 0;
        /**
         * Null while filter 0 is chosen; otherwise it is the lookup bitmap FilterLut built for
         * filterIndex, replaced by a new one on every filter tap.
         */
        public Bitmap mFilterBmp;
        public int filterIndex = 0;
        public int mFilterMixLevel = DEFAULT_FILTER_PROGRESS;
    }

    public interface IOnBeautyParamsChangeListener {
        /**
         * params is always the panel's single final BeautyParams, changed in place, so a listener
         * that keeps the reference also sees later edits.
         */
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    private final BeautyParams mParams = new BeautyParams();
    /**
     * Mix level remembered per filter. The mix bar writes it for the current filterIndex, and a
     * filter tap reads it back.
     */
    private final int[] mFilterProgress = new int[FILTER_NAMES.length];
    private final TextView[] mStyleViews = new TextView[STYLE_NAMES.length];
    private final TextView[] mFilterViews = new TextView[FILTER_NAMES.length];
    private LinearLayout mBeautyPage;
    private LinearLayout mFilterPage;
    private SeekBar mFilterSeekBar;
    private IOnBeautyParamsChangeListener mListener;

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filled before initView, so the first tap on any filter already finds level 5.
        for (int i = 0; i < mFilterProgress.length; i++) {
            mFilterProgress[i] = DEFAULT_FILTER_PROGRESS;
        }
        initView(context);
    }

    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener listener) {
        mListener = listener;
    }

    /**
     * 第 index 个滤镜的程度（0-10）
     */
    public int getFilterProgress(int index) {
        // An out-of-range index yields 0 rather than throwing.
        if (index < 0 || index >= mFilterProgress.length) {
            return 0;
        }
        return mFilterProgress[index];
    }

    private void notifyChange(int key) {
        // Changes made before a listener is set are not replayed, though mParams already holds
        // them.
        if (mListener != null) {
            mListener.onBeautyParamsChange(mParams, key);
        }
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = NiceUtil.dp2px(context, 12);
        setPadding(pad, pad / 2, pad, pad);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        final TextView beautyTab = tab(context, "美颜");
        final TextView filterTab = tab(context, "滤镜");
        tabs.addView(beautyTab);
        tabs.addView(filterTab);
        addView(tabs);

        mBeautyPage = new LinearLayout(context);
        mBeautyPage.setOrientation(VERTICAL);
        LinearLayout styles = new LinearLayout(context);
        styles.setOrientation(HORIZONTAL);
        // Each click listener captures its own index through the final local style.
        for (int i = 0; i < STYLE_NAMES.length; i++) {
            final int style = i;
            mStyleViews[i] = tab(context, STYLE_NAMES[i]);
            mStyleViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mParams.mBeautyStyle = style;
                    selectStyle();
                    notifyChange(KEY_BEAUTY);
                }
            });
            styles.addView(mStyleViews[i]);
        }
        mBeautyPage.addView(styles);
        mBeautyPage.addView(seekRow(context, "磨皮", 9, mParams.mBeautyLevel, new ProgressSetter() {
            @Override
            public void set(int progress) {
                mParams.mBeautyLevel = progress;
                notifyChange(KEY_BEAUTY);
            }
        }));
        mBeautyPage.addView(seekRow(context, "美白", 9, mParams.mWhiteLevel, new ProgressSetter() {
            @Override
            public void set(int progress) {
                mParams.mWhiteLevel = progress;
                notifyChange(KEY_WHITE);
            }
        }));
        mBeautyPage.addView(seekRow(context, "红润", 9, mParams.mRuddyLevel, new ProgressSetter() {
            @Override
            public void set(int progress) {
                mParams.mRuddyLevel = progress;
                notifyChange(KEY_RUDDY);
            }
        }));
        addView(mBeautyPage);

        mFilterPage = new LinearLayout(context);
        mFilterPage.setOrientation(VERTICAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout filters = new LinearLayout(context);
        filters.setOrientation(HORIZONTAL);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            final int index = i;
            mFilterViews[i] = tab(context, FILTER_NAMES[i]);
            mFilterViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mParams.filterIndex = index;
                    // Filter 0 clears the bitmap. Any other index builds a fresh 512x512 lookup
                    // bitmap on the UI thread at each tap.
                    mParams.mFilterBmp = index == 0 ? null : FilterLut.create(index);
                    mParams.mFilterMixLevel = mFilterProgress[index];
                    // Setting progress from code reports fromUser false. seekRow's listener then
                    // skips the setter, so only KEY_FILTER is sent, not KEY_FILTER_MIX.
                    mFilterSeekBar.setProgress(mFilterProgress[index]);
                    selectFilter();
                    notifyChange(KEY_FILTER);
                }
            });
            filters.addView(mFilterViews[i]);
        }
        scrollView.addView(filters);
        mFilterPage.addView(scrollView);
        LinearLayout mixRow = seekRow(context, "程度", 10, DEFAULT_FILTER_PROGRESS, new ProgressSetter() {
            @Override
            public void set(int progress) {
                // Stores the level under the filter selected during the drag, so each filter keeps
                // its own level.
                mFilterProgress[mParams.filterIndex] = progress;
                mParams.mFilterMixLevel = progress;
                notifyChange(KEY_FILTER_MIX);
            }
        });
        // Index 1 relies on seekRow adding the label first and the seek bar second. Reordering
        // them breaks this cast.
        mFilterSeekBar = (SeekBar) mixRow.getChildAt(1);
        mFilterPage.addView(mixRow);
        // The beauty page shows first; the tab listeners below only swap which page is visible.
        mFilterPage.setVisibility(GONE);
        addView(mFilterPage);

        beautyTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBeautyPage.setVisibility(VISIBLE);
                mFilterPage.setVisibility(GONE);
            }
        });
        filterTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBeautyPage.setVisibility(GONE);
                mFilterPage.setVisibility(VISIBLE);
            }
        });
        // Paints the initial selection, style 0 and filter 0, red before any tap.
        selectStyle();
        selectFilter();
    }

    private void selectStyle() {
        for (int i = 0; i < mStyleViews.length; i++) {
            mStyleViews[i].setTextColor(i == mParams.mBeautyStyle ? Color.parseColor("#FF4D45") : Color.WHITE);
        }
    }

    private void selectFilter() {
        for (int i = 0; i < mFilterViews.length; i++) {
            mFilterViews[i].setTextColor(i == mParams.filterIndex ? Color.parseColor("#FF4D45") : Color.WHITE);
        }
    }

    private interface ProgressSetter {
        void set(int progress);
    }

    private TextView tab(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        int pad = NiceUtil.dp2px(context, 8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private LinearLayout seekRow(Context context, String name, int max, int progress, final ProgressSetter setter) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(name);
        label.setTextColor(Color.WHITE);
        label.setTextSize(13);
        // A fixed 40 dp label plus a zero-width bar with weight 1 makes the bar fill the rest of
        // the row, so bars in different rows line up.
        row.addView(label, new LayoutParams(NiceUtil.dp2px(context, 40), LayoutParams.WRAP_CONTENT));
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the setter; setProgress calls from code do not notify.
                if (fromUser) {
                    setter.set(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /**
     * 滤镜的颜色查找表：512x512，8x8 格，每格 64x64，格内横向是红、纵向是绿，格序号是蓝；
     * 先生成原色表，再按滤镜改每个颜色。
     */
    private static class FilterLut {

        static Bitmap create(int filter) {
            // Each pixel holds one input colour, and 64 steps per channel give 64x64x64 colours
            // across the 512x512 grid.
            int[] pixels = new int[512 * 512];
            for (int y = 0; y < 512; y++) {
                for (int x = 0; x < 512; x++) {
                    // For x=100, y=200: r=36*255/63=145, g=8*255/63=32, and cell 3*8+1=25 gives
                    // b=25*255/63=101. Integer division truncates each one.
                    int r = (x % 64) * 255 / 63;
                    int g = (y % 64) * 255 / 63;
                    int b = ((y / 64) * 8 + x / 64) * 255 / 63;
                    pixels[y * 512 + x] = apply(filter, r, g, b);
                }
            }
            return Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
        }

        private static int apply(int filter, int r, int g, int b) {
            switch (filter) {
                case 1: // 暖阳
                    // Shifts toward red and away from blue by 20; results outside 0-255 are cut by
                    // clamp at the end.
                    r = r + 20;
                    b = b - 20;
                    break;
                case 2: // 清凉
                    r = r - 20;
                    b = b + 20;
                    break;
                case 3: { // 黑白
                    // Weighted gray: pure red (255,0,0) gives 7650/100=76.
                    int gray = (r * 30 + g * 59 + b * 11) / 100;
                    r = g = b = gray;
                    break;
                }
                case 4: { // 复古
                    // The red and green weight rows sum above 1000, so bright colours exceed 255
                    // and are clamped. For example, (100,100,100) becomes (135,120,93).
                    int nr = (r * 393 + g * 769 + b * 189) / 1000;
                    int ng = (r * 349 + g * 686 + b * 168) / 1000;
                    int nb = (r * 272 + g * 534 + b * 131) / 1000;
                    r = nr;
                    g = ng;
                    b = nb;
                    break;
                }
                case 5: { // 鲜艳：离灰度更远
                    int gray = (r * 30 + g * 59 + b * 11) / 100;
                    // Pushes each channel 1.4 times farther from gray. (200,100,100) has gray 130
                    // and becomes (228,88,88); -420/10 truncates toward zero to -42.
                    r = gray + (r - gray) * 14 / 10;
                    g = gray + (g - gray) * 14 / 10;
                    b = gray + (b - gray) * 14 / 10;
                    break;
                }
                default:
                    break;
            }
            // clamp keeps each channel within 0-255, since the shifts and weighted sums above can
            // leave that range.
            return Color.rgb(clamp(r), clamp(g), clamp(b));
        }

        private static int clamp(int v) {
            return v < 0 ? 0 : (v > 255 ? 255 : v);
        }
    }
}
