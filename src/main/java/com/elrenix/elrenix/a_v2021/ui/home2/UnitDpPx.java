/*
 * Converts dp to px and back by the display density, adding 0.5 before truncating; e.g. 10.3 dp at
 * density 2 is 20.6, plus 0.5, which gives 21.
 */
package com.elrenix.elrenix.a_v2021.ui.home2;

import android.content.Context;

/**
 * dp 与 px 互换（四舍五入）
 */
public class UnitDpPx {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
