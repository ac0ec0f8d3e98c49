/*
 * Filters rapid repeat taps: onClick passes a tap to the subclass's onMyClick only if 500 ms have
 * passed since the last passed tap, otherwise it logs and drops it.
 */
package com.elrenix.elrenix.utils.hook;

import android.util.Log;
import android.view.View;

public abstract class MyOnClickListenerer implements View.OnClickListener {
    private Long lastClick = 0L; // 上次点击的时间
    private final Long DELAY = 500L; // 点击的间隔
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
