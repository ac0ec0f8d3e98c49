/*
 * Hosts the React Native component taroApp, with MyReactDelegate supplying its launch props. It
 * reports resume and pause to MobclickAgent. It listens on EventBus for MessageEvent to pass a
 * payment outcome to the callback stored by setPayResultHandle. It registers in onCreate and
 * unregisters in onDestroy.
 */
package com.elrenix.elrenix.rn;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Callback;
import com.elrenix.elrenix.helper.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // 这里可以通过savedInstanceState来传递给JS层一些初始化信息
        if (savedInstanceState == null) {
            // A null state is replaced by a new Bundle so the marker key can always be added
            // before super.onCreate.
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("MainActivity", "1"); // 占位代码
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() { // 1统计发起：重载Activity的该函数，调用统计API
        super.onResume();
        MobclickAgent.onResume(this);   // 2统计发起：调用统计API
    }

    @Override
    protected void onPause() { // 1统计发起：重载Activity的该函数，调用统计API
        super.onPause();
        MobclickAgent.onPause(this);   // 2统计发起：调用统计API
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * @return the main component name registered in JavaScript
     */
    @Override
    protected String getMainComponentName() {
        return "taroApp";
    }
    //创建ReactActivityDelegate

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new MyReactDelegate(this, getMainComponentName());
    }

    private Callback payCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String messagge = event.getMessage();
        // Success text invokes "success" and failure text invokes "fail". payCallback is then
        // cleared after every MessageEvent, whatever its text, because a React Native Callback may
        // be invoked only once.
        if (messagge.contains("支付成功") && payCallback != null) {
            payCallback.invoke("success");
        } else if (messagge.contains("支付失败")) {
            if (payCallback != null) {
                payCallback.invoke("fail");
            }
        }
        payCallback = null;
    }

    /**
     * Replaces any earlier callback; the next MessageEvent consumes it.
     */
    public void setPayResultHandle(Callback callback) {
        payCallback = callback;
    }

}
