/*
 * A RelativeLayout that fills in a missing measured side from a width:height ratio. The ratio
 * comes from the rlv_ratio attribute or from setDimensionRatio, and it only applies when exactly
 * one side measures to zero.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;

/**
 * 带宽高比的RelativeLayout
 */

public class RatioRelativityView extends RelativeLayout {
    // 宽度比
    private int ratioWidth = 1;
    // 高度比
    private int ratioHeight = 1;

    public RatioRelativityView(Context context) {
        this(context,null);
    }

    public RatioRelativityView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatioRelativityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RatioLayoutView);
        String sRatio = a.getString(R.styleable.RatioLayoutView_rlv_ratio);
        if(!TextUtils.isEmpty(sRatio)){
            try{
                String[] split = sRatio.split(":");
                // A value such as "16:9" gives width 16 and height 9, and a value without a colon
                // keeps the 1:1 default. With "3:x", width becomes 3 before the parse of "x"
                // throws, so height stays 1.
                if(split.length > 1){
                    ratioWidth = Integer.parseInt(split[0]);
                    ratioHeight = Integer.parseInt(split[1]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero in either part leaves the size from super untouched, which also keeps the
        // divisions below from dividing by zero.
        if(ratioWidth==0 || ratioHeight == 0){

        }else{
            int h = getMeasuredHeight();
            int w = getMeasuredWidth();
            // Example: with 16:9, a measured width of 320 and a height of 0, the height becomes
            // 320*9/16 = 180 by integer division.
            if(h==0 && w !=0 ){
                h = w * ratioHeight / ratioWidth;
                setMeasuredDimension(w,h);
            }
            if(w==0 &&h!=0){
                w = h * ratioWidth / ratioHeight;
                setMeasuredDimension(w,h);
            }
        }
    }

    /**
     * requestLayout runs a new measure pass so the new parts take effect.
     */
    public void setDimensionRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        requestLayout();
    }
}
