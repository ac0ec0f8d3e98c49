/*
 * Draws a centred row of pill markers in the bottom strip of a horizontal scroll view, one per
 * page of a linked ViewPager: the current page is a 20dp pink pill and the others are 11dp grey
 * ones. setViewpager reads the page count, centres the row on the screen width and listens for
 * page changes. Scroll callbacks put a fractional offset into startx and selection puts the index
 * into position, each then requesting a redraw. onDraw derives every pill's edges from those two
 * fields.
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

import com.xiao.nicevideoplayer.NiceUtil;

public class IndicatorView extends HorizontalScrollView {

    //默认的字体样式
    public static final int TEXTMODE_DEFAULTBOLD = 1;
    //选择后的字体样式
    public static final int TEXTMODE_CHECKBOLD = 2;

    private String TAG = IndicatorView.class.getSimpleName();
    //父容器
    private LinearLayout lin;
    //指示器要画的view
    private View barView;
    //指示器默认色值
    private int barColor = Color.parseColor("#f15a22");
    //指示器高度
    private int barSize = 1;
    //指示器画笔对象
    private Paint paint;
    //默认开始位置
    private int barStartX = 0;
    //画笔停止位置
    private int barStopX = 0;
    //容器Viewpager
    private ViewPager viewpager;
    //线的滑动状态
    private boolean barFlag = false;
    //滑动的速率
    private int barRate = 15;
    //ViewPager的数量
    private int itemCount = 0;
    //viewpager当前选中的position（下标）
    private int position = 0;
    //宽度
    private int width;
    //高度。。。
    private int height;
    //开始滑动的流位置默认为0（偏移量）
    private float startx;
    //默认的监听
    private OnItemClickListener item;
    //viewpager用的当前的上下文
    private Context activity;

    //最后一次选中页面的时间，此后一段时间内忽略滑动偏移
    private long time;

    public IndicatorView(Context context) {
        super(context);
        activity = scanForActivity(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = scanForActivity(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = scanForActivity(context);
        init();
    }

    /**
     * Unwraps nested ContextWrapper base contexts until an Activity appears, else returns null.
     * init reads the screen width through the result, so the view needs a context that is or wraps
     * an Activity.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //初始画笔

        paint = new Paint();
        paint.setColor(barColor);
        paint.setAlpha(255);
        // The 9dp difference between the 20dp and 11dp widths, scaled by |startx|, is what passes
        // from the selected pill to its neighbour during a swipe. Every pill fills the bottom
        // barSize pixels of the view.
        for (int i = 0; i < itemCount; i++) {

            // Pill 0 always starts at barStartX. When selected, its right edge pulls in by 9dp
            // times |startx|. Otherwise size stays -1, giving 11dp, unless the user swipes back to
            // it from page 1, when it widens: startx -0.25 gives 11 + 9 * 0.75 = 17.75dp.
            if (0 == i) {
                if (position == i) {

                    float length = barStartX + NiceUtil.dp2px(activity, 20) - (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * Math.abs(startx);
                    paint.setColor(Color.parseColor("#FF396E"));
                    canvas.drawRoundRect(new RectF(barStartX, getMeasuredHeight() - barSize, length, getMeasuredHeight()), 10, 10, paint);
                } else {
                    float size = -1;
                    if (i == position - 1 && startx < 0)
                        size = startx;

                    float length = barStartX + NiceUtil.dp2px(activity, 11) + (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * (1 - Math.abs(size));

                    paint.setColor(Color.parseColor("#E3E3E3"));
                    canvas.drawRoundRect(new RectF(barStartX, getMeasuredHeight() - barSize, length, getMeasuredHeight()), 10, 10, paint);
                }
                continue;
            }

            if (position == i) {

                paint.setColor(Color.parseColor("#FF396E"));
                // Before the selected pill sit i grey pills and i gaps of 5dp. A negative startx
                // (heading to i-1) moves its left edge right, and a positive one moves its right
                // edge left. So the edge facing the growing neighbour retreats and the 5dp gap
                // holds.
                float length = barStartX + NiceUtil.dp2px(activity, 11) * i + NiceUtil.dp2px(activity, 5) * i;
                if (startx < 0)
                    canvas.drawRoundRect(new RectF(length + (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * (1 - Math.abs(startx)), getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 20), getMeasuredHeight()), 10, 10, paint);
                else if (startx > 0)
                    canvas.drawRoundRect(new RectF(length, getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 20) - (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * Math.abs(startx), getMeasuredHeight()), 10, 10, paint);
                else
                    canvas.drawRoundRect(new RectF(length, getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 20), getMeasuredHeight()), 10, 10, paint);

            } else {

                int length = 0;
                // Pills after the selected one are shifted by its 20dp width instead of 11dp;
                // pills before it use the plain 11dp-plus-5dp pitch.
                if (position < i)
                    length = barStartX + (i - 1) * NiceUtil.dp2px(activity, 11) + NiceUtil.dp2px(activity, 5) * i + NiceUtil.dp2px(activity, 20);
                else
                    length = barStartX + NiceUtil.dp2px(activity, 11) * i + NiceUtil.dp2px(activity, 5) * i;
                paint.setColor(Color.parseColor("#E3E3E3"));
                // Only the neighbour being swiped toward changes size. The previous pill grows
                // rightward as startx goes from -1 to 0, and the next pill grows leftward as
                // startx goes from 0 to 1.
                if (position - 1 == i && startx < 0)
                    canvas.drawRoundRect(new RectF(length, getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 11) + (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * (1 - Math.abs(startx)), getMeasuredHeight()), 10, 10, paint);
                else if (position + 1 == i && startx > 0)
                    canvas.drawRoundRect(new RectF(length - (NiceUtil.dp2px(activity, 20) - NiceUtil.dp2px(activity, 11)) * Math.abs(startx), getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 11), getMeasuredHeight()), 10, 10, paint);
                else if (startx == 0)
                    canvas.drawRoundRect(new RectF(length, getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 11), getMeasuredHeight()), 10, 10, paint);
                else
                    canvas.drawRoundRect(new RectF(length, getMeasuredHeight() - barSize, length + NiceUtil.dp2px(activity, 11), getMeasuredHeight()), 10, 10, paint);
            }
        }
        super.onDraw(canvas);
    }

    //初始样式
    private void init() {

        this.setHorizontalScrollBarEnabled(false);//隐藏横向滚动条
        this.setHorizontalFadingEdgeEnabled(false);//隐藏横向阴影
        //设置滚动模式
        this.setOverScrollMode(OVER_SCROLL_NEVER);

        //得到屏幕的宽度
        width = activity.getResources().getDisplayMetrics().widthPixels;

    }

    //提供选中的样式提供给外部调用，设置选中position
    public void setSelected(int position) {
        // An overload taking a page index: View's own selected flag is untouched. Only the index
        // onDraw reads changes, and then a redraw is posted.
        this.position = position;
        postInvalidate();
    }

    //这里设置一下监听器
    public void setOnItemClickListener(OnItemClickListener item) {

        if (null != item)
            this.item = item;
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    //设置显示，和内部的通知

    public void setViewpager(ViewPager viewpager) {
        this.viewpager = viewpager;

        initViewPager();
    }

    /**
     * Both branches store the same value, so direction has no effect; startx stays within (-1, 1).
     */
    private void moveToOffset(boolean direction, float x) {

        if (direction) {
            startx = x;
        } else {
            startx = x;
        }
        postInvalidate();
    }

    //开启监听回调接口
    private void initViewPager() {

        // The count is read once, so the viewpager must already have an adapter, and later count
        // changes are not seen. Each call also adds another page listener.
        itemCount = viewpager.getAdapter().getCount();

        // Centres the row on the screen width. Example: 3 pages on a 1080px screen, with dp2px
        // giving 33, 60 and 15px for 11, 20 and 5dp. The row is 2*33 + 60 + 2*15 = 156, so
        // barStartX = (1080 - 156) / 2 = 462.
        barStartX = (width - ((itemCount - 1) * NiceUtil.dp2px(getContext(), 11) + NiceUtil.dp2px(getContext(), 20) + (itemCount - 1) * NiceUtil.dp2px(getContext(), 5))) / 2;
        barSize = NiceUtil.dp2px(getContext(), 4);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * @param i 返回当前要显示的页面,不是当前滑动的页面,i可以理解为开始滑动页面的前一个页面
             * @param v  1 — i 取i+1的值;从1.....0,当i<position
             *            0— i取i的值,从0.....1,当i=position
             * @param i1 移动的像素
             */
            @Override
            public void onPageScrolled(int i, float v, int i1) {


                // Offsets are dropped until more than 359ms have passed since the last selection,
                // so startx keeps the 0 set by onPageSelected. time starts at 0, so the first
                // scroll passes.
                if(!getTime())
                    return;

                // When i is below position, the user is dragging toward the previous page: v falls
                // from 1 to 0 and is stored negated. When i equals position, the user is dragging
                // toward the next page and v rises from 0. Exact 0 and 1 are skipped, leaving
                // startx unchanged.
                if(i < position && v!= 1 && v != 0)
                    moveToOffset(true,-v);
                else  if(i == position && v!= 1 && v != 0)
                    moveToOffset(false,v);
            }

            @Override
            public void onPageSelected(int i) {
                // startx is zeroed before setSelected so the redraw shows the new page at rest,
                // and startTime opens the window that getTime checks.
                startx = 0;
                startTime();
                setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewpager.setCurrentItem(position, true);
            }
        });
    }

    private boolean getTime() {
        return System.currentTimeMillis() - time > 359 ? true : false;
    }

    private void startTime() {
        time = System.currentTimeMillis();
    }

    private void defaultTextColor(View view) {

    }


    public interface OnItemClickListener {

        void onItemClick(View view, int id);
    }
}
