/*
 * Draws a level bar made of a thin track split into four equal segments, a gradient progress line,
 * four tier labels under the track and a hint text above it. A filled pill sits behind the reached
 * tier and an outline surrounds the selected one. setProgress stores the targets and starts a
 * two-second animator from 0 that rewrites mProgress and redraws on each frame. setNowSelect only
 * changes which tier is outlined. All geometry is worked out in onDraw from the width minus a
 * margin on each side, with getTextWidth's half widths used to center labels.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class UserLeavelView extends View {

    //画笔
    private Paint mLinePaint/*已走路线*/, mCirclePaint/*分级选中框*/, mTvPaint/*文字*/, mTopTextPaint/*提示Text*/,
            mDefaltLinePaint/*默认线条*/, mDefaltLineTag/*默认进度分割线*/, bgPaint;
    //私有属性 线的宽度
    private int mPaintLineWidth = dpToPx(getContext(),10);
    /**
     * 距离自定义view上下左右的值  外边距*/
    private int margin = dpToPx(getContext(),45);

    /**
     * 现有的搜鸽值的高度
     */
    private int hegitNowSgzText = dpToPx(getContext(),15);
    /**
     * 底部进度条和分级 背景的距离
     */
    private int heightLevelBgAndProBar = dpToPx(getContext(),20);

    /**
     * 底部进度条和分级 文字的距离
     */
    private int heightLevelTextAndProBar = dpToPx(getContext(),24);
    /**
     * 当前进度与最大进度
     */
    private float mProgress = 0, mMaxProgress = 1000;

    //现有的搜鸽值
    private String nowSgz = "", tagText = "升级还需搜鸽值";

    /**
     * 显示所前走的位置
     */
    private int nowSelect = 0;

    //赛鸽档位
    private String[] level = new String[]{"铜牌","银牌","金牌","钻石"};
    // 分段 按1到 4分  位置的position 代表走到那一个
    private int position = 4;
    /**
     * 选中背景的高度
     */
    private int mBgHeight = dpToPx(getContext(),9);
    /**
     * Held so that a later setProgress call can stop the running animation before it starts a new
     * one.
     */
    private ValueAnimator animation;

    public UserLeavelView(Context context) {
        // Field initializers that call dpToPx run as soon as super returns, so the context already
        // exists and the sizes are converted before initView builds the paints.
        super(context);
        initView();
    }

    public UserLeavelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public UserLeavelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    //初始化View,主要是创建Paint
    public void initView() {
        //底部进度条
        mLinePaint = new Paint();
        //设置画笔颜色
        mLinePaint.setColor(Color.parseColor("#F0DDBC"));
        //画笔宽度
        mLinePaint.setStrokeWidth(mPaintLineWidth);
        //把线帽设置为圆形
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        //进度条分段
        mDefaltLineTag = new Paint();
        //设置画笔颜色
        mDefaltLineTag.setColor(Color.parseColor("#23242A"));
        //画笔宽度
        mDefaltLineTag.setStrokeWidth(dpToPx(getContext(),4));

        //分级背景
        mCirclePaint = new Paint();
        //画笔宽度
        mCirclePaint.setStrokeWidth(1);
        //描边样式
        mCirclePaint.setStyle(Paint.Style.STROKE);
        //画笔为圆形
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔颜色
        mCirclePaint.setColor(Color.parseColor("#EBD4B0"));
        //抗锯齿
        mCirclePaint.setAntiAlias(true);
        //底部默认进度条
        mDefaltLinePaint = new Paint();
        //画笔为圆形
        mDefaltLinePaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔颜色
        mDefaltLinePaint.setColor(Color.parseColor("#40E2BD90"));
        //默认进度线条宽度
        mDefaltLinePaint.setStrokeWidth(dpToPx(getContext(),4));
        //字体样式
        mTvPaint = new Paint();
        //画笔颜色
        mTvPaint.setColor(Color.parseColor("#EBD4B0"));
        //画笔大小
        mTvPaint.setTextSize(sp2px(getContext(),12));
        //防锯齿
        mTvPaint.setAntiAlias(true);

        //上部字体样式
        mTopTextPaint = new Paint();
        //画笔颜色
        mTopTextPaint.setColor(Color.parseColor("#EBD4B0"));
        //画笔大小
        mTopTextPaint.setTextSize(sp2px(getContext(), 12));

        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#F0DDBC"));
        bgPaint.setStrokeWidth(dpToPx(getContext(),1));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * 参数
     * @param progress  当前进度
     * @param maxProgress  最大进度
     * @param p  走到第几段  1234
     * @param nowSgz 当前搜鸽值
     */
    public void setProgress(float progress, float maxProgress,int p,String nowSgz) {
        // A negative progress is ignored outright, leaving the previous values and animator
        // untouched.
        if (progress<0){
            return;
        }
        if (animation != null){
            animation.reverse();
            animation.cancel();

        }
        // Each frame overwrites mProgress with a value between 0 and progress, so the bar grows
        // from empty.
        animation = ValueAnimator.ofFloat((float) 0, progress);
        animation.addUpdateListener(animation -> {
            this.mProgress = (float)animation.getAnimatedValue();  //每帧完成后，执行该方法。
            invalidate();
        });
        // When progress exceeds the maximum, the maximum is raised to match so the ratio never
        // passes 1. For example, 1200 against 1000 stores both as 1200 and gives a full bar.
        if (progress <= maxProgress) {
            this.mProgress = progress;

            this.mMaxProgress = maxProgress;
        } else {
            this.mProgress = progress;
            this.mMaxProgress = progress;
        }
        // Only a null or empty value changes the hint, and nothing sets it back, so later calls
        // keep the top-level message.
        if (nowSgz==null||nowSgz.isEmpty()){
            tagText = "恭喜您，已升至最高等级";
        }
        this.nowSgz = nowSgz == null ? "" : nowSgz;
        // A negative tier becomes 1. A value of 0 or above 4 is stored as given, and then no label
        // in checkLevelBg matches it.
        if (p <0){
            position = 1;

        }else {
            position = p;
        }
        animation.setDuration(2000); //动画播放的总时长。
        animation.start();
    }



    /**
     * Values from 1 to 4 pick the tier to outline. The outline is skipped when the value equals
     * the reached tier.
     */
    public void setNowSelect(int nowSelect) {
        this.nowSelect = nowSelect;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getSuggestedMinimumWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = this.getHeight();
        int w = this.getWidth();
        int[] colorArray = new int[]{Color.parseColor("#F0DDBC"), Color.parseColor("#D4AE7F")};
        float[] pos = new float[]{0.6f, 1.0f};

        //显示默认进度条
        canvas.drawLine(margin, h / 2f, w - margin, h / 2f, mDefaltLinePaint);
        // Usable track width. With w 1080 and margin 135 px, v is 810, each segment is 202 after
        // integer division, and the ticks land at x 337, 539 and 741.
        int v = w - margin*2;
        for (int i = 1; i <= 3; i++) {
            canvas.drawLine( margin + v / 4 * i, h / 2, margin + v / 4 * i + 1, h / 2, mDefaltLineTag);

        }
        checkLevelBg(h,v,canvas);
        // For a nonzero progress beyond the first tier, the hint x follows the progress ratio.
        // Otherwise it is pinned near the left margin.
        if (mProgress != 0 && position!=1){
            //按当前进度计算提示文字位置
            float v1 = v * (mProgress / mMaxProgress) + v / 4 - mPaintLineWidth*2 - getTextWidth(tagText + nowSgz) * 2;
            // The formula leaves out the margin and subtracts the full hint width, since
            // getTextWidth returns half. If the result falls left of 0, it is pushed right by half
            // the width of the hint prefix.
            if (v1<0){
                v1= v1+getTextWidth(tagText);
            }
            canvas.drawText(tagText + nowSgz, v1 -  mPaintLineWidth , h / 2 - hegitNowSgzText, mTvPaint);

        }else {
            canvas.drawText(tagText + nowSgz, margin -  mPaintLineWidth/2, h / 2 - hegitNowSgzText, mTvPaint);
        }
        // The gradient runs from x 0 to the given end, holding the first color up to 60% of that
        // span and then blending to the second. CLAMP keeps the second color beyond the end.
        if (mProgress == 0) {
            Shader mLineShader = new LinearGradient(0, 0, margin/* 平均分*/, 0, colorArray, pos, Shader.TileMode.CLAMP);
            mLinePaint.setShader(mLineShader);
            // With zero progress only a 1 px vertical stroke with a round cap is drawn, which
            // shows as a dot at the left margin.
            canvas.drawLine(margin, h / 2f, margin, h / 2+1, mLinePaint);

        } else if (mProgress >= mMaxProgress) {
            //颜色渐变
            Shader mLineShader = new LinearGradient(0, 0, w - margin, 0, colorArray, pos, Shader.TileMode.CLAMP);
            mLinePaint.setShader(mLineShader);
            canvas.drawLine(margin, h / 2f, w - margin, h / 2f, mLinePaint);
        } else {
            Shader mLineShader = new LinearGradient(0, 0, v * (mProgress / mMaxProgress), 0, colorArray, pos, Shader.TileMode.CLAMP);
            mLinePaint.setShader(mLineShader);
            // The line ends at margin + v * ratio. For example, a ratio of 0.5 with v 810 ends 405
            // px past the margin.
            canvas.drawLine(margin, h / 2f, margin + v * (mProgress / mMaxProgress), h / 2f, mLinePaint);

        }

    }

    /**
     * 绘画底部背景等级
     * @param h 自定义高度
     * @param v 自定义宽度
     */
    private void checkLevelBg(int h, int v,Canvas canvas){
        // Each tier label is centered on the start of its segment, so tier 1 sits at the left
        // margin and tier 4 at the third tick. With v1 202 and margin 135, tier 2 is centered at x
        // 337.
        int v1 = v / 4;
        for (int i = 1; i <= level.length; i++) {
            String s = level[i - 1];
            // The pill is centered on the same point as the label, with a width of the text plus 2
            // * mBgHeight and a height of 2 * mBgHeight around h/2 + heightLevelBgAndProBar. The
            // 360 radii are far larger than the rect, which gives fully rounded ends.
            if (i == position) {
                //手动绘画个圆角矩形
                canvas.drawRoundRect(new RectF(v1 * position - getTextWidth(s)+margin - v1-mBgHeight,h/2+heightLevelBgAndProBar-mBgHeight,
                        v1 * position - getTextWidth(s) + getTextWidth(s) * 2+margin - v1+mBgHeight,h/2+heightLevelBgAndProBar+mBgHeight),360,360,bgPaint);
                mTvPaint.setColor(Color.parseColor("#23242A"));
                canvas.drawText(s, (i-1) * v1 - getTextWidth(s) +margin,  h / 2+heightLevelTextAndProBar, mTvPaint);

            } else {
                // The selected tier gets the full color and the rest get the same color with a
                // lower alpha byte in the #AARRGGBB form.
                if (nowSelect == i) {
                    mTvPaint.setColor(Color.parseColor("#EBD4B0"));

                } else {
                    mTvPaint.setColor(Color.parseColor("#50EBD4B0"));

                }
                // The outline is centered on the selected tier's position and sized from the first
                // tier's label plus mPaintLineWidth on each side, whichever tier is selected.
                if (nowSelect!=position) {
                    canvas.drawRoundRect(new RectF(nowSelect * v1 - getTextWidth("铜牌") +margin - v1-mPaintLineWidth,h/2-mBgHeight+heightLevelBgAndProBar,
                            nowSelect * v1 - getTextWidth("铜牌") + getTextWidth("铜牌") * 2+margin - v1+mPaintLineWidth,h/2+mBgHeight+heightLevelBgAndProBar),360,360,mCirclePaint);
                }
                canvas.drawText(s,  (i-1) * v1 - getTextWidth(s) +margin,  h / 2+heightLevelTextAndProBar, mTvPaint);
            }
        }
        // The same paint draws the hint in onDraw after this call, so its color is restored here
        // and the dark pill text does not carry over.
        mTvPaint.setColor(Color.parseColor("#EBD4B0"));
    }


    /**
     * 获取内容宽度的一半
     */
    public float getTextWidth(String str) {
        // Returns half the measured width. Callers subtract it to center text and double it to get
        // the full width.
        return mTvPaint.measureText(str) / 2f;
    }
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 12sp at a scale
        // of 2.75 gives 33.5, which truncates to 33.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds the same way. For example, 45dp at density 2.75 gives 124.25, which truncates to
        // 124.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
