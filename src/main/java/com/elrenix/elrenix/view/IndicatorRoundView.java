/*
 * Draws a row of rounded pill-shaped indicators along the bottom edge of a horizontal scroll view
 * to show which page of a looping ViewPager is visible. setViewpager reads the page count, centers
 * the row on the screen width and registers a page listener. Each page selection maps the pager
 * index to an indicator index, stores it through setSelected and schedules a redraw. onDraw lays
 * the pills out from barStartX: the selected one is 20dp wide and opaque white, the others are
 * 11dp wide and translucent, 5dp apart, and a nonzero startx stretches or shrinks the selected
 * pill and its neighbor.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.XBanner;
import com.xiao.nicevideoplayer.NiceUtil;

public class IndicatorRoundView extends HorizontalScrollView {
    private String TAG = IndicatorRoundView.class.getSimpleName();
    private LinearLayout lin;
    private View barView;

    private Paint paint;
    //画笔颜色
    private int barColor = Color.parseColor("#f15a22");
    //画笔大小
    private int barSize = 1;
    //滚动条的起始X坐标
    private int barStartX = 0;
    //滚动条的结束X坐标
    private int barStopX = 0;
    private boolean barFlag = false;
    private int barRate = 15;
    //是否可滚动标示
    private boolean scrollFlag = false;
    //默认条目字符串集合
    private String text[] = {""};
    //条目间距
    private int padding = 0;
    //条目字体大小
    private int textSize = 10;
    //默认字体颜色
    private int defaultColor = Color.parseColor("#130c0e");
    //选中条目字体颜色
    private int clickColor = Color.parseColor("#f58220");
    //分割线是否显示
    private boolean lineShow = false;
    //TextView是否加粗标示
    private int textBoldStyle = 0;
    //默认加粗标示TEXTMODE_DEFAULTBOLD
    public static final int TEXTMODE_DEFAULTBOLD = 1;
    //选中条目加粗标示TEXTMODE_CHECKBOLD
    public static final int TEXTMODE_CHECKBOLD = 2;
    //分割线加粗样式
    private int lineBold = 1;
    //分割线高度
    private int lineSize = 25;
    //分割线颜色
    private int lineColor = Color.parseColor("#e6e6e6");
    //viewpager条目数
    private int itemCount = 0;
    //viewpager选中条目位置
    private int position = 0;

    private ViewPager viewpager;
    private XBanner xBanner;
    /**
     * Holds the Activity found by scanForActivity, or null when the context wraps none; every
     * dp2px call in onDraw and the screen-width read in init go through it.
     */
    private Context activity;
    private int width, height;


    public IndicatorRoundView(Context context) {
        super(context);
        activity = scanForActivity(context);
        init();
    }




    public IndicatorRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = scanForActivity(context);
        init();
    }

    public IndicatorRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = scanForActivity(context);
        init();
    }


    /**
     * Walks down the chain of ContextWrapper base contexts until it reaches an Activity, and
     * returns null if a non-wrapper context comes first.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }
    /**
     * Its magnitude scales the 9dp difference between the 20dp and 11dp widths, so 1 means a full
     * swap and 0 means resting widths; its sign picks whether the previous or the next neighbor
     * changes.
     */
    private float startx;



    @Override
    protected void onDraw(Canvas canvas) {
        paint = new Paint();
        paint.setColor(barColor);
        paint.setAlpha(255);
        // Pills are drawn in index order on a strip barSize tall at the bottom of the view, each
        // with a 10px corner radius.
        for (int index = 0; index < itemCount; index++) {

            if (index == 0) {
                if (position == index) {
                    paint.setColor(Color.parseColor("#FFFFFF"));
                    // With startx at 0 this is a 20dp pill; at a startx of magnitude 1 it narrows
                    // to 11dp.
                    canvas.drawRoundRect(new RectF(barStartX, getMeasuredHeight() - barSize, barStartX + NiceUtil.dp2px(activity, 20) - (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * Math.abs(startx), getMeasuredHeight()), (float) 10, (float) 10, paint);
                } else {
                    if (index == position - 1 && startx < 0) {
                        // When the first pill is the previous neighbor and startx is negative, its
                        // right edge sits at 11dp plus 9dp times (1 - |startx|), so it is 20dp
                        // wide at 0 and 11dp wide at magnitude 1.
                        float err = barStartX + NiceUtil.dp2px(activity, 11) + (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11))  * ( 1- Math.abs(startx));
                        paint.setColor(Color.parseColor("#66FFFFFF"));
                        canvas.drawRoundRect(new RectF(barStartX, getMeasuredHeight() - barSize, err, getMeasuredHeight()), (float) 10, (float) 10, paint);
                    } else {
                        paint.setColor(Color.parseColor("#66FFFFFF"));
                        canvas.drawRoundRect(new RectF(barStartX, getMeasuredHeight() - barSize, barStartX + NiceUtil.dp2px(activity, 11), getMeasuredHeight()), (float) 10, (float) 10, paint);
                    }

                }

            } else {
                if (position == index) {
                    paint.setColor(Color.parseColor("#FFFFFF"));
                    // Every pill before the selected one is 11dp wide with a 5dp gap, so the
                    // selected pill starts at index times 16dp from barStartX.
                    float bannerX = barStartX + NiceUtil.dp2px(activity, 11) * (index) + (NiceUtil.dp2px(activity, 5) * (index));
                    if (startx < 0) {
                        // A negative startx moves the left edge right by 9dp times (1 - |startx|)
                        // and keeps the right edge at 20dp.
                        canvas.drawRoundRect(new RectF(bannerX + (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11))  * ( 1- Math.abs(startx)), getMeasuredHeight() - barSize, bannerX + NiceUtil.dp2px(activity, 20), getMeasuredHeight()), (float) 10, (float) 10, paint);
                    } else if (startx > 0) {
                        // A positive startx pulls the right edge in by 9dp times (1 - |startx|)
                        // and keeps the left edge fixed.
                        canvas.drawRoundRect(new RectF(bannerX, getMeasuredHeight() - barSize, bannerX + NiceUtil.dp2px(activity, 20) - (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11))  * ( 1- Math.abs(startx)), getMeasuredHeight()), (float) 10, (float) 10, paint);
                    }else {
                        canvas.drawRoundRect(new RectF(bannerX, getMeasuredHeight() - barSize, bannerX + NiceUtil.dp2px(activity, 20), getMeasuredHeight()), (float) 10, (float) 10, paint);
                    }

                } else {
                    int bostY = 0;
                    if(position < index){
                        // Pills after the selected one are shifted by its extra width; for
                        // example, with position 1 and index 2 this gives barStartX + 11 + 10 + 20
                        // = barStartX + 41dp, which is 5dp past the selected pill's right edge at
                        // 16 + 20 dp.
                        bostY = barStartX + (index -1) * NiceUtil.dp2px(activity, 11) + (NiceUtil.dp2px(activity, 5) * (index)) +  NiceUtil.dp2px(activity, 20);
                    }else{
                        bostY = barStartX + NiceUtil.dp2px(activity, 11) * (index) + (NiceUtil.dp2px(activity, 5) * (index));
                    }

                    float bannerX = bostY;
                    paint.setColor(Color.parseColor("#66FFFFFF"));
                    if (position - 1 == index && startx < 0) {
                    // The previous neighbor grows rightward from 11dp by 9dp times |startx|.
                    canvas.drawRoundRect(new RectF(bannerX, getMeasuredHeight() - barSize, bannerX +  (NiceUtil.dp2px(activity, 11)+(NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11))  * Math.abs(startx)), getMeasuredHeight()), (float) 10, (float) 10, paint);
                    } else if (position + 1 == index && startx > 0) {
                        // The next neighbor grows leftward by 9dp times |startx| while its right
                        // edge stays at 11dp past bannerX.
                        canvas.drawRoundRect(new RectF(bannerX -  (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11))  * Math.abs(startx), getMeasuredHeight() - barSize, bannerX +  NiceUtil.dp2px(activity, 11) , getMeasuredHeight()), (float) 10, (float) 10, paint);
                    } else {
                        // Pills other than the first that are not the selected pill or its
                        // changing neighbor are drawn only while startx is exactly 0.
                        if(startx == 0){
                            canvas.drawRoundRect(new RectF(bannerX, getMeasuredHeight() - barSize, bannerX + NiceUtil.dp2px(activity, 11), getMeasuredHeight()), (float) 10, (float) 10, paint);
                        }

                    }

                }


            }
        }
        // The pills are painted before the superclass draw, so any content the scroll view draws
        // lands on top of them.
        super.onDraw(canvas);
    }

    /*
     * 方法说明：初始化控件
     */
    private void init() {
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The screen width is read through the Activity, so the view expects a context that is or
        // wraps an Activity.
        width = activity.getResources().getDisplayMetrics().widthPixels;


    }


    private void defaultTextColor(View view) {
    }


    //点击条目回调接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener item;

    public void setSelected(int position) {
        this.position = position;
        // postInvalidate schedules the redraw, so this can be called from outside the UI thread.
        postInvalidate();
    }

    /*
     * 方法说明：设置点击回调接口
     */
    public void setOnItemClickListener(OnItemClickListener item) {
        // A null argument leaves the current listener unchanged.
        if (item != null) {
            this.item = item;
        }
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    public void setViewpager(ViewPager viewpager) {
        this.viewpager = viewpager;
        initViewPager();
    }


    /**
     * initViewPager reads only the ViewPager field, so with just an XBanner set it returns at its
     * null check and the row is not rebuilt.
     */
    public void setViewpager(XBanner viewpager) {
        this.xBanner = viewpager;
        initViewPager();
    }

    /**
     * Stores the offset that onDraw uses to size the pills and schedules a redraw.
     */
    private void moveToOffset(boolean absolute, float position) {
        if (absolute) {
            startx = position;
        } else {
            startx = position;
        }
        postInvalidate();
    }

    /*
     * 方法说明：viewpager操作
     */
    private void initViewPager() {
        if (viewpager == null) {
            return;
        }
        // The adapter holds one extra page at each end for looping, so an adapter count of 5 gives
        // 3 indicators; counts below 3 leave nothing to set up.
        itemCount = viewpager.getAdapter().getCount() - 2;
        if (itemCount < 1) {
            return;
        } else {
            // Centers the row: total width is 20dp + (n-1) × 11dp + (n-1) × 5dp. For example, with
            // 3 items at density 1 that is 52px, so on a 1080px screen barStartX is (1080 - 52) /
            // 2 = 514.
            barStartX = (width - (NiceUtil.dp2px(getContext(), 20) + ((itemCount - 1) * NiceUtil.dp2px(getContext(), 11)) + ((itemCount - 1) * NiceUtil.dp2px(getContext(),  5)))) / 2;
        }

        barSize = NiceUtil.dp2px(getContext(), 4);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A settled page means no partial offset, so the pills are drawn at their resting
                // widths.
                startx = 0;
                startTime();
                // This maps the looping pages to indicators: page 0 is the leading copy of the
                // last item, and the last page is the trailing copy of the first. With 5 adapter
                // pages, page 0 maps to 2, page 4 maps to 0, and page 2 maps to 1.
                if (position == 0) {
                    setSelected(itemCount - 1);
                } else if (position == viewpager.getAdapter().getCount() - 1) {
                    setSelected(0);
                } else {
                    setSelected(position - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The indicator position is passed to setCurrentItem as given, with a smooth
                // scroll.
                viewpager.setCurrentItem(position, true);
            }
        });

    }

    private long time;

    private boolean getTime() {
        // Returns true once more than 359 ms have passed since the last startTime call, which
        // onPageSelected makes on every page change.
        return System.currentTimeMillis() - time > 359;
    }

    private void startTime() {
        time = System.currentTimeMillis();
    }


}
