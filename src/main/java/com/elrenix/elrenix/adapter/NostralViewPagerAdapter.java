/*
 * Base PagerAdapter that gives subclasses a Handler. sendMessage builds a pooled Message and posts
 * it, and handleMessage forwards each message to refreshHandler, which does nothing unless a
 * subclass overrides it.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.viewpager.widget.PagerAdapter;

public abstract class NostralViewPagerAdapter extends PagerAdapter {


    public String TAG = "NostralAdapter";

    public Context context;

    /**
     * Created with no Looper argument, so it attaches to the looper of the thread that constructs
     * the adapter.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshHandler(msg);
            super.handleMessage(msg);
        }
    };

    public void refreshHandler(Message msg){}

    /**
     * 发送消息用的
     *
     * @param what
     * @param arg1
     * @param arg2
     * @param obj
     */
    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        Message message = handler.obtainMessage(what, arg1, arg2, obj);
        handler.sendMessage(message);
    }
}
