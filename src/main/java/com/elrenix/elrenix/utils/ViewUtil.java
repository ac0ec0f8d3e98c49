package com.elrenix.elrenix.utils;

import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtil {
    /**
     * True when any part of the view is visible within its parents; the rect is discarded.
     */
    public static boolean isVisible(View view) {
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        return visible;
    }

    /**
     * Only logs scroll state changes. Each call adds another listener, so calling it twice logs
     * every change twice.
     */
    public static void onScroll(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("scrollState", "idle");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("scrollState", "DRAGGING");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e("scrollState", "fling");
                        break;
                }
            }
        });
    }

    /**
     * 判断所有输入框是否不为空
     * @return 全都不为空时，返回true
     */
    public static boolean isNotEmpty(TextView... editText) {
        boolean b = true;
        for (TextView et : editText) {
            String iphone = et.getText().toString();
            if (TextUtils.isEmpty(iphone)) {
                b = false;
                break;
            }
        }
        return b;
    }
    /**
     * 判断所有字符串是否不为空
     * @return 全都不为空时，返回true
     */
    public static boolean isNotEmpty(String... content) {
        boolean b = true;
        for (String c : content) {
            if (TextUtils.isEmpty(c)) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Sends DOWN then UP at the same coordinates, which are relative to surface. The UP event is
     * timed 1000 ms after the DOWN.
     */
    public static void simulateTouchEvent (View surface, float x, float y){     //模拟点击
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        surface.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime,MotionEvent.ACTION_DOWN, x, y, 0) );
        downTime=downTime+1000;
        eventTime=eventTime+1000;
        surface.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime,MotionEvent.ACTION_UP, x, y, 0) );
    }
}
