/*
 * Draws a circular progress gauge in which a wave-topped body of water rises or falls toward a
 * target fraction, with the percentage shown over it. A posted runnable reads the laid-out size,
 * places the water level and creates an endless animator that slides the wave sideways and
 * invalidates on every step. Each onDraw clips to a circle, paints the background and red labels,
 * and fills the wave path. It then repaints the labels in white over the water only and moves the
 * level one pixel toward the target set by setWaterProgress. Every level change rewrites
 * progressStr and is reported to the optional PopProgressListener.
 */
package com.elrenix.elrenix.wanneng;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.elrenix.elrenix.R;

import java.text.DecimalFormat;

public class WaveView extends View {
    private Paint paint;
    private Path path;
    /**
     * Wave amplitude in pixels: the quadTo control points sit this far above or below the level.
     */
    private int offset = 20;
    /**
     * Horizontal wave shift, swept from 0 to the view width by animator.
     */
    private int xoffset = 0;
    /**
     * Current water surface y in pixels, where height means empty and 0 means full. Only
     * whole-pixel values are assigned, so the equality test in updataViewY can match.
     */
    private float viewY = 0;
    private int waveSpeed = 190;//波浪横向移动时长系数 -> 大 慢  小 快
    //添加动画
    private ValueAnimator animator, animator2;

    private Context context;
    private int height;
    private int width;
    private DecimalFormat decimalFormat;
    /**
     * Percentage text, rewritten whenever the level moves; it starts as 0%.
     */
    private String progressStr = "0%";

    public String getProgressStr() {
        return progressStr;
    }

    /**
     * Target fill fraction, meant to be in 0..1 since it is multiplied by height.
     */
    private float progress = 0;
    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private WannengAlertPop.PopProgressListener popProgressListener;

    public void setPopProgressListener(WannengAlertPop.PopProgressListener popProgressListener) {
        this.popProgressListener = popProgressListener;
    }

    private void init(Context context) {
        this.context = context;
        animator2 = new ValueAnimator();
        animator2.setDuration(10000);//自定义时间
        animator2.setRepeatCount(1);//重复1次
        animator2.setInterpolator(new LinearInterpolator());//线性插值器
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads the animated value as a percent: 40 on a 200 px view gives viewY 200 - 80
                // = 120.
                float alpha = (float) animation.getAnimatedValue() / 100;
                viewY = height - (int) (height * alpha);
            }
        });
        // Deferred through post so that getWidth and getHeight are read after layout instead of as
        // 0 in the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                width = getWidth();
                height = getHeight();
                // Puts the level straight at the target so it does not climb from the bottom; with
                // height 200 and progress 0.35, viewY starts at 130.
                if (progress == 0) {
                    viewY = height;
                } else {
                    viewY = height - (int) (height * progress);
                }

                // xoffset runs 0..width repeatedly while attached, and each step invalidates. That drives onDraw,
                // which also moves the water level.
                animator = new ValueAnimator();
                animator.setFloatValues(0, getWidth());
                // One sweep across the width takes waveSpeed * 20 ms, which is 3800 ms with the
                // default 190.
                animator.setDuration(waveSpeed * 20);//自定义时间
                animator.setRepeatCount(ValueAnimator.INFINITE);//一直循环执行
                animator.setInterpolator(new LinearInterpolator());//线性插值器
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        xoffset = (int) value;
                        //重绘
                        invalidate();
                    }
                });
                // Started only while attached; onAttachedToWindow starts it otherwise.
                if (isAttachedToWindow()) {
                    animator.start();
                }

            }
        });


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setFilterBitmap(true); // 对位图进行滤波处理
        path = new Path();
        // Forces software rendering for this view, because onDraw relies on clipPath and on an
        // offscreen layer with a PorterDuff mode.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Pattern # prints the percentage with no decimals.
        decimalFormat = new DecimalFormat("#");


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the wave after a reattach; animator stays null until the posted runnable has
        // created it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops the infinite animator so it no longer invalidates a detached view.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先按边界裁剪
        canvas.save();
        Path clipPath = new Path();
        int[] locations = new int[2];
        this.getLocationOnScreen(locations);
        // 此处设置了小圆的圆心坐标和半径
        clipPath.addCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, Path.Direction.CW);
        canvas.clipPath(clipPath); // 设置显示范围圆形


        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);

        // The path field is reused every frame, so it must be cleared before the new wave is
        // built.
        path.reset();
        // These red labels sit on the background; the water drawn later covers them where it
        // reaches.
        CanvasUtils.drawTextCenter(context, canvas, paint, progressStr, width / 2, height / 4, false, true, R.color.red, 12, TypedValue.COMPLEX_UNIT_PX);
        CanvasUtils.drawTextCenter(context, canvas, paint, "上传中", width / 2, height - (height / 4), false, true, R.color.red, 12, TypedValue.COMPLEX_UNIT_PX);
        // At full level the fill colour becomes white instead of red.
        if (viewY <= 0) {
            paint.setColor(Color.WHITE);
        }
        // Two copies of one wavelength, each one width wide, start at xoffset - width and at
        // xoffset. As xoffset runs 0..width they always span 0..width, and at xoffset = width the
        // visible shape equals the one at 0, so the loop shows no jump.
        path.moveTo(xoffset - width, viewY);
        path.quadTo((width / 4 + xoffset) - width, viewY - offset, (width / 2 + xoffset) - width, viewY);
        path.moveTo((width / 2 + xoffset) - width, viewY);
        path.quadTo((width / 4 * 3 + xoffset) - width, viewY + offset, (width + xoffset) - width, viewY);
        path.moveTo(xoffset, viewY);
        path.quadTo((width / 4 + xoffset), viewY - offset, (width / 2 + xoffset), viewY);
        path.moveTo((width / 2 + xoffset), viewY);
        path.quadTo((width / 4 * 3 + xoffset), viewY + offset, (width + xoffset), viewY);
        // Closes the body down to the bottom edge across both copies so that the area below the
        // level is filled.
        path.lineTo(width + xoffset, height);
        path.lineTo(xoffset - width, height);
        path.lineTo(xoffset - width, viewY);


        // Offscreen layer, so SRC_ATOP below blends only against pixels drawn into this layer,
        // which is the wave.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);

        canvas.drawPath(path, paint);
        if (viewY <= 0) {
            CanvasUtils.drawTextCenter(context, canvas, paint, "查看", width / 2, height / 2 + 2, false, true, R.color.red, 14, TypedValue.COMPLEX_UNIT_PX);
        } else {
            //使用 SRC_ATOP，文字只绘制在波浪区域上
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            // With SRC_ATOP these white labels appear only over the water, so the text reads red
            // above the surface and white below it.
            CanvasUtils.drawTextCenter(context, canvas, paint, progressStr, width / 2, height / 4, false, true, android.R.color.white, 12, TypedValue.COMPLEX_UNIT_PX);
            CanvasUtils.drawTextCenter(context, canvas, paint, "上传中", width / 2, height - (height / 4), false, true, android.R.color.white, 12, TypedValue.COMPLEX_UNIT_PX);
        }
        canvas.restoreToCount(layerId);

        // Resets colour and xfermode so the next frame starts from red and plain blending.
        paint.setColor(Color.RED);
        paint.setXfermode(null);

        canvas.restore();

        // Moves the level one pixel per frame; the wave animator's invalidates keep this running
        // until the target is reached.
        updataViewY();

    }

    /**
     * Sets only the target; the drawn level moves toward it one pixel per onDraw.
     */
    public void setWaterProgress(float progress) {
        this.progress = progress;
    }

    /*****
     *   方法名: updataViewY()
     *   描述:   水位每次向目标进度移动1像素，并更新进度文字和回调
     */
    private void updataViewY() {
        // Target y is height - (int)(height * progress): height 200 and progress 0.35 give 130. At
        // equality nothing changes and the listener is not called.
        if (viewY == height - (int) (height * progress)) {
            return;
        } else if (viewY > height - (int) (height * progress)) {
            viewY -= 1;
            // Float division: viewY 130 on height 200 gives (70 / 200) * 100 = 35, which is
            // formatted as 35%.
            progressStr = decimalFormat.format(((height - viewY) / height) * 100) + "%";
        } else if (viewY < height - (int) (height * progress)) {
            viewY += 1;
            progressStr = decimalFormat.format(((height - viewY) / height) * 100) + "%";
        }
        if (popProgressListener != null) {
            // Reports the fraction after every one-pixel move, 0.35 in the example above.
            popProgressListener.progress((height - viewY) / height);
        }
    }
}
