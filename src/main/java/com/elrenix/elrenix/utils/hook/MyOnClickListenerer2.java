/*
 * The same tap filter with a 1000 ms gap: a tap at 0 ms reaches onMyClick, one at 800 ms is logged
 * and dropped, and one at 1000 ms passes.
 */
package com.elrenix.elrenix.utils.hook;

import android.util.Log;
import android.view.View;

/**
 * 点击延时为1000
 */
public abstract class MyOnClickListenerer2 implements View.OnClickListener {
    private Long lastClick = 0L; // 上次点击的时间
    private final Long DELAY = 1000L; // 点击的间隔
    public abstract void onMyClick(View v) ;

    @Override
    public void onClick(View v) {
        //快速点击校验！
        if (System.currentTimeMillis() - lastClick >= DELAY) {
            lastClick = System.currentTimeMillis();
            onMyClick(v);

        } else {
            Log.e("OnClickListenerProxy", "重复点击,已过滤");
        }
    }

}
