/*
 * Extends NestedScrollView so that each scroll change feeds up to three optional observers. A fade
 * listener receives a value that falls from 1 to 0 over the first third of the screen height. A
 * registered view is hidden at the top and shown once the offset passes 400 px. A top listener is
 * told true at the top and false past 200 px.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Nested滑动
 */

public class MyNestedScrollView extends NestedScrollView {

    private TranslucentListener listener;
    private View view;

    public void setTranslucentListener(TranslucentListener listener) {
        this.listener = listener;
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int thisY = this.getScrollY();//ScrollView scrollY
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;//屏幕高度
            // Example: on an 1800 px screen the threshold is 600, so scrollY 300 sends 1 - 300/600
            // = 0.5. Beyond 600 nothing is sent, so the observer keeps the last value it got.
            if (thisY <= screenHeight / 3f) {//三分之一欲滑的距离
                listener.onTranlucent(1 - thisY / (screenHeight / 3f));
            }
        }
        getChildAt(0).getMeasuredHeight();
        getMeasuredHeight();
        if (view != null) {
            // Between 1 and 400 px neither branch runs, so the view keeps whatever visibility it
            // had last.
            if (t == 0) {
                view.setVisibility(GONE);
            } else if (t > 400) {
                view.setVisibility(VISIBLE);
            }
        }
        if (onScrollOnTopListener!=null) {
            // Offsets from 1 to 200 send nothing, so the listener only hears a change at the top
            // or past 200.
            if (t == 0) {
                onScrollOnTopListener.scrollOnTopListener(true);
            } else if (t > 200) {
                onScrollOnTopListener.scrollOnTopListener(false);
            }
        }
    }

    public interface TranslucentListener {
        void onTranlucent(float tranlucent);
    }

    private onScrollOnTopListener onScrollOnTopListener;


    public void setOnScrollOnTopListener(MyNestedScrollView.onScrollOnTopListener onScrollOnTopListener) {
        this.onScrollOnTopListener = onScrollOnTopListener;
    }
    public void setOnScrollOnTopHide(View view) {
        this.view = view;
        // Tapping the registered view animates back to offset 0, which hides that view again
        // through onScrollChanged.
        view.setOnClickListener(v -> scrollToTopHasAnim());

    }


    public interface onScrollOnTopListener {
        /**
         * @param isOnTop 处于顶部为true，离开顶部超过200为false
         */
        void scrollOnTopListener(boolean isOnTop);
    }

    public void scrollToTopHasAnim() {
        smoothScrollTo(0, 0);
    }
    public void scrollToTop() {
        scrollTo(0, 0);
    }
}
