/*
 * Converts dp and sp to pixels from the display density, adding 0.5 before truncating so positive
 * values round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.elrenix.elrenix.home.live.views.seekbar;

import android.content.Context;

/**
 * dp、sp 换算成像素（四舍五入）
 */
public class IndicatorUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
