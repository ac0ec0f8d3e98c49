/*
 * Custom view that draws a circular progress ring split into recorded segments, with a round
 * marker at each segment end and a two-step removal of the last segment. startProgress runs a
 * background thread that raises mProgress and posts redraws through mHandler; stopProgress, called
 * directly or once progress passes mTotalProgress, records the span since the last segment as an
 * ArcNode in arcNodeList. deletePartHint marks the last node so onDraw outlines it, and
 * deletePartSure removes it so the next onDraw repaints that arc in the background colour and
 * rolls mProgress back to the new last end. Angles come from getSweepAngle, mapping progress units
 * onto 360 degrees from the top.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PercentCirclePart extends View {
    private final String tag = PercentCirclePart.class.getSimpleName();

    private Paint mCirclePaint;         // 背景圆画笔

    private Paint mRingPaint;           // 圆环画笔

    private Paint mRingPaintBg;

    private Paint mTextPaint;

    private float mRadius ;             // 背景圆半径

    private float mRingRadius;          // 圆环半径

    private float mStrokeWidth;         // 画笔宽度

    private int mXCenter;               // 背景圆中心点x坐标

    private int mYCenter;               // 背景圆中心点y坐标

    /**
     * Progress units that map onto a full circle; mProgress and every ArcNode start and end use
     * the same units.
     */
    private int mTotalProgress = 100;        //  进度条总进度

    private int mHeight, mWidth;

    private int mCircleColor;

    private int mRingColor;

    private int mRingBgColor;
    private float mTxtHeight, mTxtWidth;

    private int mProgress;

    private RectF oval;

    /**
     * Created in the constructor, so posted runnables run on the thread that built the view; the
     * progress thread uses it to run listener calls and stopProgress there.
     */
    private Handler mHandler;

    private ProgressListener progressListener;

    /**
     * Cleared by releaseThread; together with the interrupt it ends the progress loop.
     */
    private boolean progressThreadFlag;

    private Thread progressThread;

    private boolean isClearCanvas;

    // --- 使用Path数据结构 --- 开始
    private Path arcPath;               // 圆环进度Path

    private ArcNode arcNodeDelete;      // 用于删除的圆弧元素，null表示无删除

    private boolean isDeleteHint;       // 删除状态
    private Path arcPathDelete;         // 删除圆弧path

    private Path arcCirclePath;         // 将所有的圆形积累成的path

    private PathMeasure arcPathMeasure;

    private float[] endPos = new float[2];              // 坐标

    private float[] endPosTan = new float[2];           // 正切值

    private List<ArcNode> arcNodeList;                  // 保存记录的圆弧的list

    private final float startAngleDefault = -90;        // 圆环起始角度默认值

    /**
     * -90 puts the start at the top, since canvas angle 0 points right; the delete arcs in onDraw
     * add the same -90 so segment angles line up with it.
     */
    private float startAngle = startAngleDefault;       // 圆环起始角度

    public void setTotalProgress(int mTotalProgress) {
        this.mTotalProgress = mTotalProgress;
    }

    /**
     * Only stores the value; no redraw is requested.
     */
    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }



    public PercentCirclePart(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcNodeList = new ArrayList<>();
        initAttrs(context, attrs);

        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        mRadius     = typedArray.getDimension(R.styleable.TasksCompletedView_tcv_radius, 80);
        mStrokeWidth= typedArray.getDimension(R.styleable.TasksCompletedView_tcv_strokeWidth, 10);
        mCircleColor= typedArray.getColor(R.styleable.TasksCompletedView_tcv_circleColor, Color.WHITE);
        mRingColor  = typedArray.getColor(R.styleable.TasksCompletedView_tcv_ringColor, Color.WHITE);
        mRingBgColor= typedArray.getColor(R.styleable.TasksCompletedView_tcv_ringBgColor, Color.WHITE);

        // The ring is centred half a stroke outside the background radius, so with radius 80 and
        // stroke 10 the ring radius is 85 and the stroke spans 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(mStrokeWidth);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);  //设置空心
        mRingPaintBg.setStrokeWidth(mStrokeWidth);


        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        arcPath = new Path();
        arcCirclePath = new Path();
        arcPathDelete = new Path();

        // 用于Handler的post()操作
        mHandler = new Handler();
    }

    public interface ProgressListener {
        void onProgress(int progress);

        void onFinish();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Builds the thread without starting it; startProgress starts it.
     */
    private void initProgressThread() {
        progressThreadFlag = true;

        progressThread = new Thread() {
            @Override
            public void run() {
                super.run();

                while (progressThreadFlag && mProgress <= mTotalProgress && !Thread.interrupted()) {
                    // Each pass adds 100 then sleeps 100 ms, so with a total of 1000 the value
                    // reaches 1000 after ten passes, and the eleventh makes it 1100, which ends
                    // the loop and triggers the finish branch.
                    mProgress += 100;

                    // 避免直接在子线程中调用postInvalidate();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mProgress is read when the runnable runs, not when it was posted, so
                            // it may already hold a later step.
                            if (mProgress > mTotalProgress) {
                                if (progressListener != null) {
                                    progressListener.onFinish();
                                }

                                postInvalidate();
                                // Records the finished span as a segment and stops the thread from
                                // the UI side.
                                stopProgress();
                            } else {
                                if (progressListener != null) {
                                    progressListener.onProgress(mProgress);
                                }
                                postInvalidate();
                            }
                        }
                    });

                    try {
                        // Catching the interrupt clears it, so it is set again and the loop
                        // check ends this thread when the sleep is cut short.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
            }
        };
    }

    /**
     * Sets the flag and interrupts so a thread asleep in Thread.sleep wakes and exits rather than
     * finishing its sleep; dropping the reference lets startProgress create a fresh one.
     */
    private void releaseThread() {
        if (null != progressThread) {
            progressThreadFlag = false;
            progressThread.interrupt();
            progressThread = null;
        }
    }

    /**
     * The oval is a square of side twice mRingRadius centred in the view; right and bottom equal
     * centre plus radius.
     */
    private void initRect() {
        mXCenter = mWidth / 2;
        mYCenter = mHeight / 2;

        // 根据圆心矩形控制坐标
        oval = new RectF();
        oval.left   = mXCenter - mRingRadius;                   // 左上角x
        oval.top    = mYCenter - mRingRadius;                   // 左上角y
        oval.right  = mXCenter - mRingRadius + mRingRadius * 2;// 右下角x
        oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;// 右下角y
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 释放资源
        resetAllNodes();
        // Removes runnables still posted by the progress thread so no listener call or redraw runs
        // after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 控制整个控件的宽高
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Rebuilt on every measure so the ring stays centred in the measured size.
        initRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isClearCanvas) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            isClearCanvas = false;
        }


        // -----------------------------------使用Path记录
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg);
        // With no progress only the background ring is drawn, so markers and delete states appear
        // only once mProgress is positive.
        if (mProgress > 0) {
            arcPath.reset();
            arcPath.addArc(oval, startAngle, getSweepAngle());
            canvas.drawPath(arcPath, mRingPaint);

            Log.e(tag, arcNodeList.size() + "__ccc" + mProgress);

            ArcNode arcNodeTemp = arcNodeDelete;
            if (null != arcNodeTemp) {
                // Start minus end is negative, so the arc is drawn backward from the segment
                // end across the last segment.
                float sweepAngle = getSweepAngle(arcNodeTemp.getStartPoint() - arcNodeTemp.getEndPoint());

                Log.e(tag, "" + sweepAngle);
                if (arcNodeList.contains(arcNodeTemp)) {
                    Log.e(tag, "提示删除节点");
                    // 显示提示状态
                    arcPathDelete.reset();
                    arcCirclePath.reset();

                    // 使用删除样式描绘需要删除的圆弧
                    arcPathDelete.addArc(oval, getSweepAngle(arcNodeTemp.getEndPoint()) + -90, sweepAngle);
                    mCirclePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawPath(arcPathDelete, mCirclePaint);
                } else {
                    Log.e(tag, "确认删除节点");
                    // 将已删除的圆弧用RingBg颜色重画, 回到正常状态
                    arcPathDelete.reset();
                    arcCirclePath.reset();

                    arcPath.reset();
                    // The node is no longer in the list, so removal is confirmed: the arc is
                    // overpainted with the background paint on top of the progress arc drawn above
                    // with the old mProgress.
                    arcPath.addArc(oval, getSweepAngle(arcNodeTemp.getEndPoint()) + -90, sweepAngle);
                    canvas.drawPath(arcPath, mRingPaintBg);

                    arcNodeDelete = null;
                    // 设置mProgress
                    if (arcNodeList.size() == 0) {
                        mProgress = 0;
                    } else {
                        mProgress = (int)
                                arcNodeList.get(arcNodeList.size() - 1).getEndPoint();
                    }
                }
            }

            if (arcNodeList.size() > 0) {
                // 1.每次重置所有的圆形片段
                arcCirclePath.reset();

                // 2.重置后需要重设style
                mCirclePaint.setStyle(Paint.Style.FILL);

                // 3.画之前先drawPath重置后的path
                canvas.drawPath(arcCirclePath, mCirclePaint);

                // 4.已有圆环长度的path,注意path创建若在for循环之外会导致addArc叠加
                for (int i = 0; i < arcNodeList.size(); i++) {
                    // A fresh Path per node keeps each arc separate; reusing one would stack the
                    // arcs and shift the measured contour.
                    Path partPath = new Path();
                    float endAgnleRate = getSweepAngle(arcNodeList.get(i).getEndPoint());
                    partPath.addArc(oval, startAngle, endAgnleRate);
                    // Arc length of the swept angle on the ring radius; with radius 85 and 90
                    // degrees it is about 133.5, and getPosTan at that length gives the segment
                    // end point.
                    float contourLenght = (float) (Math.PI * endAgnleRate / 180 * mRingRadius);

                    arcPathMeasure = new PathMeasure(partPath, true);
                    arcPathMeasure.getPosTan(contourLenght, endPos, endPosTan);
                    Log.e(tag, arcNodeList.size() + "__" + arcNodeList.get(arcNodeList.size() - 1).toString() + mProgress);

                    // A filled circle of half the stroke width at each segment end, so each
                    // boundary shows as a round marker the width of the ring.
                    arcCirclePath.addCircle(endPos[0], endPos[1], mStrokeWidth / 2, Path.Direction.CW);
                }
                canvas.drawPath(arcCirclePath, mCirclePaint);
            }
        }
    }

    /**
     * Also stops the thread and clears any pending delete; it does not request a redraw.
     */
    public void resetAllNodes() {
        arcNodeList.clear();
        mProgress = 0;
        releaseThread();
        resetDeleteStatus();
    }

    /**
     * Signals any earlier thread to end before starting a new one that continues from the current
     * mProgress.
     */
    public void startProgress() {
        releaseThread();
        initProgressThread();
        progressThread.start();
    }

    /**
     * The first segment spans 0 to mProgress; later ones span from the last end to mProgress,
     * skipped when progress has not moved or an equal node already exists.
     */
    public void stopProgress() {
        releaseThread();
        if (arcNodeList.size() == 0) {
            arcNodeList.add(new ArcNode(0, mProgress));
            postInvalidate();
        } else {
            ArcNode lastNode = arcNodeList.get(arcNodeList.size() - 1);
            if (lastNode.endPoint != mProgress) {
                ArcNode arcNode = new ArcNode(lastNode.endPoint, mProgress);
                if (!arcNodeList.contains(arcNode)) {
                    arcNodeList.add(arcNode);
                    postInvalidate();
                }
            }
        }
    }

    public List<ArcNode> getArcNodeList() {
        return arcNodeList;
    }

    // 获取最后添加的提醒时间
    public String getRemindTimeStr() {
        String ms = "";
        if (arcNodeList.size() > 0) {
            // Formats the last segment's start point, cast to int, through Util.timeStampToMSDate;
            // with no segments the result is an empty string.
            ms = Util.timeStampToMSDate((int)arcNodeList.get(arcNodeList.size() - 1).getStartPoint());
        }
        return ms;
    }

    // 自定义类，便于记录保存
    class ArcNode {
        public ArcNode(float startPoint, float endPoint) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
        }

        public float getStartPoint() {
            return startPoint;
        }

        public float getEndPoint() {
            return endPoint;
        }

        float startPoint;

        float endPoint;

        /**
         * Compares both float fields exactly, which is what list contains and remove use to match
         * nodes; hashCode uses the same two fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ArcNode arcNode = (ArcNode) o;

            if (startPoint != arcNode.startPoint) {
                return false;
            }
            return endPoint == arcNode.endPoint;
        }

        @Override
        public int hashCode() {
            return Objects.hash(startPoint, endPoint);
        }

        @Override
        public String toString() {
            return "ArcNode{" +
                    "startPoint=" + startPoint +
                    ", endPoint=" + endPoint +
                    '}';
        }
    }

    public boolean isDeleteHint() {
        return isDeleteHint;
    }

    public void resetDeleteStatus() {
        isDeleteHint = false;
        arcNodeDelete = null;
    }

    /**
     * Stops the thread and marks the last segment; the node stays in the list, so onDraw draws the
     * outlined hint until deletePartSure removes it.
     */
    public void deletePartHint() {
        releaseThread();
        if (arcNodeList.size() == 0) {
            // 没有分段时只打印异常
            Log.e(tag, "调用逻辑异常，请先绘制分段");
        } else {
            isDeleteHint = true;
            arcNodeDelete = arcNodeList.get(arcNodeList.size() - 1);
            postInvalidate();
        }
    }

    /**
     * Only acts after deletePartHint has set arcNodeDelete; arcNodeDelete is kept so the next
     * onDraw can repaint the removed arc and then clear it.
     */
    public void deletePartSure() {
        releaseThread();
        if (null != arcNodeDelete) {
            isDeleteHint = false;
            boolean isRemove = arcNodeList.remove(arcNodeDelete);
            Log.e(tag, "移除分段" + isRemove);
            postInvalidate();
        } else {
            Log.e(tag, "调用逻辑异常，请先绘制分段");
        }
    }

    // 根据mProgress获得角度
    public float getSweepAngle() {
        // Float division: with a total of 1000 and progress 250 the result is 90 degrees; a total
        // of 0 gives infinity or NaN instead of an exception.
        return ((float) mProgress) / mTotalProgress * 360;
    }

    // 根据部分progress获得角度
    public float getSweepAngle(float progress) {
        return progress / mTotalProgress * 360;
    }
}
