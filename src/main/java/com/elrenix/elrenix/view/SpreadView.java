/*
 * Draws a ring that grows outward from radius around the view's center, then restarts, redrawing
 * itself every 55 ms. spreadRadius holds growth offsets: each onDraw draws one circle per offset,
 * advances the offsets, then trims the list back to a single entry, so one ring shows at a time.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrenix.elrenix.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    private Paint centerPaint;
    private Paint spreadPaint;
    private float centerX;
    private float centerY;
    private int radius = 70;
    private int distance = 5;
    private int maxRadius = 80;
    private int delayMilliseconds = 55;
    private List<Integer> spreadRadius = new ArrayList<>();

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        // Read with getInt, so sizes are plain pixel counts rather than dimensions.
        radius = t.getInt(R.styleable.SpreadView_spv_radius, radius);
        maxRadius = t.getInt(R.styleable.SpreadView_spv_maxRadius, maxRadius);
        int centerColor = t.getColor(R.styleable.SpreadView_spv_centerColor, ContextCompat.getColor(context, R.color.white));
        int spreadColor = t.getColor(R.styleable.SpreadView_spv_spreadColor, ContextCompat.getColor(context, R.color.textGray));
        distance = t.getInt(R.styleable.SpreadView_spv_distance, distance);
        t.recycle();

        //画笔
        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        //spreadRadius保存的是扩散圆半径值,半径变化初始值为0
        spreadRadius.add(0);


        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setAlpha(255);
        spreadPaint.setColor(spreadColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 101 gives a center of 50.
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画扩散圆
        for (int i = 0; i < spreadRadius.size(); i++) {
            //得到半径变化值
            Integer offset = spreadRadius.get(i);
            //画圆
            canvas.drawCircle(centerX, centerY, radius + offset, spreadPaint);
            //设置变化后的半径
            if (offset <= maxRadius)
                spreadRadius.set(i, offset + distance);
        }
        //判断半径变化值是否超过最大值
        Integer maxVal = spreadRadius.get(spreadRadius.size() - 1);
        // With defaults, after drawing offset 80 it becomes 85, a 0 is appended and the 85
        // removed: 17 frames, about 935 ms, drawing radii 70 to 150.
        if (maxVal > maxRadius) {
            //添加变化值
            spreadRadius.add(0);
        }
        //如果变化值大于1个,移除第一个
        if (spreadRadius.size() >= 2) {
            spreadRadius.remove(0);
        }

        // Each draw schedules the next, so the animation runs as long as the view keeps being
        // drawn.
        postInvalidateDelayed(delayMilliseconds);
    }

}
