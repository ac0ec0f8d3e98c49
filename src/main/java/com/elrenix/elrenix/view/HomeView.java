/*
 * Draws a red pill-shaped button holding an icon and a text label that slides between a collapsed
 * and an expanded width. The pill spans from x = MAX_WIDTH - right to the measured width, and from
 * the top down to bottom, so raising right widens it to the left and bottom sets its height. A
 * MyThread moves right and bottom one step, posts a redraw and pauses itself. While canAnim is set
 * and the target is not reached, onDraw resumes the thread, so each step waits for the previous
 * frame. change, open2 and hide2 set isOpen, canAnim and the layout width to start a run, and
 * onDraw ends the run by clearing canAnim.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quatevo.leen_frame.util.AppManager;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

/**
 * isOpen sets the direction of the next run: when true the thread shrinks the pill, and when false
 * it grows it; a finished shrink sets it back to false and a finished growth sets it to true.
 */
public class HomeView extends View {
    private float MAX_WIDTH;//最大宽度
    private float MAX_HEIGHT;//最大高度
    private float MIN_WIDTH;//最小宽度
    private float MIN_HEIGHT;//最小高度
    /**
     * Kept between MIN_WIDTH and MAX_WIDTH; the pill's left edge is MAX_WIDTH - right, so at
     * MAX_WIDTH the pill starts at x = 0.
     */
    private float right;//当前右边距
    /**
     * Pill height, kept between MIN_HEIGHT and MAX_HEIGHT; it falls as the pill widens and rises
     * as it narrows.
     */
    private float bottom;//当前底边距
    private float MARGIN_TEXT;//文字和图片的间距
    private boolean isOpen = false;//展开收缩的标记
    private boolean canAnim = false;//是否执行动画
    private Paint paint;//画笔
    private Context context;//上下文
    private Bitmap bitmap;//图片

    public HomeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        this.context = context;
    }

    public HomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        this.context = context;
    }

    public HomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        this.context = context;

    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);//防止边缘的锯齿
        paint.setColor(Color.parseColor("#FF4D45"));//设置默认的颜色;
        // Sizes are converted from dp through the top activity rather than this view's context:
        // 110 dp wide expanded and 50 dp collapsed, 40 dp high expanded and 50 dp collapsed.
        MAX_WIDTH = IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 110.0F);
        MIN_WIDTH = IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50.0F);
        MAX_HEIGHT = IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50.0F);
        MIN_HEIGHT = IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 40.0F);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_home_slive);
        right = MAX_WIDTH;
        bottom = MIN_HEIGHT;
        // pause starts false, so the thread takes one open step, which the clamps leave unchanged
        // and which posts no redraw, before it pauses and waits.
        thread = new MyThread();
        thread.start();//开始线程
    }


    public boolean isOpen() {
        return isOpen;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back on screen after onDetachedFromWindow: the waiting thread made there is started.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off screen the thread ends, so it no longer holds the view, its bitmap and context. The
        // new one starts paused, so it takes no step until the animation resumes it.
        thread.interrupt();
        thread = new MyThread();
        thread.pauseThread();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color and anti-aliasing are set again on each draw because the reset below and
        // drawText's color change leave the paint in another state.
        paint.setAntiAlias(true);//防止边缘的锯齿
        paint.setColor(Color.parseColor("#FF4D45"));//设置默认的颜色;
        paint.setShadowLayer(10, 0, 0, Color.parseColor("#08000000"));
        //圆角半径取得足够大，两端即为半圆
        canvas.drawRoundRect(new RectF(MAX_WIDTH - right, 0, getMeasuredWidth(), bottom), 360, 360, paint);
        // Resetting drops the shadow layer and color so the bitmap is drawn without them.
        paint.reset();//清除画笔效果
        // The icon is centered in the leftmost MIN_WIDTH of the pill and vertically within bottom.
        canvas.drawBitmap(bitmap, MAX_WIDTH - right + MIN_WIDTH / 2 - bitmap.getWidth() / 2, bottom / 2 - bitmap.getHeight() / 2, paint);
        // The text starts 5 px past the icon slot; when the view is MIN_WIDTH wide it lies past
        // the view's right edge.
        drawText(context, canvas, paint, "发作品", (int) (MAX_WIDTH - right + MIN_WIDTH + 5), (int) (bottom / 2), false, true, R.color.white, 16, 0);
        // While the target width is not reached, the thread is resumed for one more step;
        // otherwise the run ends here.
        if (canAnim) {
            if (isOpen) {
                if (right > MIN_WIDTH) {
                    thread.resumeThread();
                } else {
                    // A finished shrink narrows the layout to MIN_WIDTH and sets right back to
                    // MAX_WIDTH, so the pill starts again at x = 0 and fills the narrow view; a
                    // redraw is posted only when right actually changed.
                    isOpen = false;
                    canAnim = false;
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = (int) MIN_WIDTH;
                    setLayoutParams(params);
                    if (right != MAX_WIDTH) {
                        right = MAX_WIDTH;
                        postInvalidate();
                    }
                }
            } else {
                if (right < MAX_WIDTH) {
                    thread.resumeThread();
                } else {
                    // A finished growth marks the pill open, so the next change collapses it.
                    canAnim = false;
                    isOpen = true;
                }
            }
        }
    }


    /**
     * 切换展开/收起状态
     */
    public void change() {
        // For a closed pill the view widens to MAX_WIDTH at once and right becomes MIN_WIDTH, so
        // the pill shows at its collapsed width on the right side and grows leftward; for an open
        // pill the thread shrinks it from the current right.
        canAnim = true;
        thread.resumeThread();
        if (isOpen == false) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = (int) MAX_WIDTH;
            setLayoutParams(params);
            right = MIN_WIDTH;
        }
    }

    /**
     * Starts an expansion whatever isOpen was. With 110 and 50 dp, right starts at 60 dp and the
     * left edge at 50 dp; at 3 dp per step right reaches 110 dp after 17 steps, the last one
     * clamped.
     */
    public void open2() {
        canAnim = true;
        isOpen = false;
        thread.resumeThread();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) MAX_WIDTH;
        setLayoutParams(params);
        right = MAX_WIDTH - MIN_WIDTH;
    }

    /**
     * Starts a collapse from the current right without changing the layout width; onDraw narrows
     * the layout once right reaches MIN_WIDTH.
     */
    public void hide2() {
        canAnim = true;
        isOpen = true;
        thread.resumeThread();
    }

    /**
     * view的展开运动动画
     */
    private void open() {
        // Each step moves 1/20 of the range: with 110/50 dp wide and 50/40 dp high that is 3 dp of
        // width and 0.5 dp of height, so a full run takes 20 steps with at least a 19 ms sleep
        // after each.
        right += (MAX_WIDTH - MIN_WIDTH) / 20.0f;
        bottom -= (MAX_HEIGHT - MIN_HEIGHT) / 20.0f;
        if (right > MAX_WIDTH) {
            right = MAX_WIDTH;
        }
        if (bottom < MIN_HEIGHT) {
            bottom = MIN_HEIGHT;
        }
    }


    /**
     * view的收缩收起动画
     */
    private void hide() {
        // The clamps stop right at MIN_WIDTH and bottom at MAX_HEIGHT, which onDraw and run
        // compare against to detect the end of a run.
        right -= (MAX_WIDTH - MIN_WIDTH) / 20.0f;
        bottom += (MAX_HEIGHT - MIN_HEIGHT) / 20.0f;
        if (right < MIN_WIDTH) {
            right = MIN_WIDTH;
        }
        if (bottom > MAX_HEIGHT) {
            bottom = MAX_HEIGHT;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec is honored; AT_MOST and UNSPECIFIED both give the expanded
        // MAX_WIDTH by MAX_HEIGHT size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        //宽度测量
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = (int) MAX_WIDTH;
        }
        //高度测量
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) MAX_HEIGHT;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Reassigned in onDetachedFromWindow, so change, open2, hide2 and onDraw reach whichever
     * thread is current through this field.
     */
    private MyThread thread;

    /**
     * Each pass of its loop runs open or hide once and then pauses itself, so it moves again only
     * after resumeThread.
     */
    class MyThread extends Thread {
        private final Object lock = new Object();
        private boolean pause;

        void pauseThread() {
            pause = true;
        }

        void resumeThread() {
            // The flag is cleared before notifying, so the woken thread sees it false and steps
            // instead of waiting again.
            pause = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /**
         * Blocks until resumeThread notifies the lock; an interrupt during the wait is set again
         * on the thread so the loop check in run sees it and exits.
         */
        void onPause() {
            synchronized (lock) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    interrupt();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                // Runs while the view is attached. It ends when onDetachedFromWindow interrupts it,
                // or on a NullPointerException.
                while (!isInterrupted()) {
                    if (pause) {
                        onPause();
                        continue;
                    }
                    try {
                        // No redraw is posted on the step that reaches the clamp.
                        if (isOpen) {
                            hide();
                            if (right > MIN_WIDTH) {
                                postInvalidate();
                            }
                        } else {
                            open();
                            if (right < MAX_WIDTH) {
                                postInvalidate();
                            }
                        }
                        // Pausing before the sleep makes the next pass wait in onPause until
                        // onDraw or a caller resumes it.
                        pauseThread();
                        Thread.sleep(19);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            } catch (NullPointerException e)

            {
                e.printStackTrace();
            }

        }
    }

    /**
     * @param context    上下文
     * @param canvas     画布
     * @param paint      画笔
     * @param content    要显示的内容
     * @param x          x坐标
     * @param y          y坐标
     * @param hasStroke  是否有描边
     * @param hasBolder  是否有粗体
     * @param colorId    字体颜色Id
     * @param textSp     字体大小
     * @param strokeId   描边颜色ID
     * @return 文本的宽度和高度 - float[] float[0] = 宽度, float[1] = 高度
     */
    public static float[] drawText(Context context, Canvas canvas, Paint paint, String content, int x, int y,
                                   boolean hasStroke, boolean hasBolder, int colorId, int textSp,
                                   int strokeId) {
        paint.setTextSize(IndicatorUtils.sp2px(context, textSp));
        paint.setDither(true);// 获取跟清晰的图像采样
        // Alpha is saved because setColor below replaces it; restoring it keeps the alpha the
        // paint had on entry.
        int currentAlpha = paint.getAlpha();
        if (hasBolder) {
            // Bold settings stay on the paint after return; onDraw's reset on the next frame
            // clears them.
            paint.setFakeBoldText(true);
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            paint.setTypeface(font);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        // fontMetrics.top is negative; for example top = -40 and bottom = 10 give baseline = y -
        // 12.5 + 40 = y + 27.5, and the draw calls then shift it up by half the text bounds height
        // and down by 8 px.
        float baseline = y - (fontMetrics.bottom - fontMetrics.top) / 4 - fontMetrics.top;
        if (hasStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context, strokeId));// 设置画笔颜色
            paint.setStrokeWidth(3);
            paint.setAlpha(currentAlpha);
            // The stroke pass is drawn first so the fill pass covers its inner half.
            canvas.drawText(content, x, baseline - rect.height() / 2 + 8.0F, paint);
        }
        // Style and width are set back to fill so this pass, and later use of the paint, are not
        // stroked.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(ContextCompat.getColor(context, colorId));
        paint.setAlpha(currentAlpha);
        canvas.drawText(content, x, baseline - rect.height() / 2 + 8.0F, paint);
        // The bounds were measured before drawing, in pixels at the text size set above.
        return new float[]{rect.width(), rect.height()};
    }

}
