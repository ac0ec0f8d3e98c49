/*
 * A FrameLayout that hands the same window insets to every child, so stacked children such as
 * fragment containers can each pad for the status bar. The default dispatch can stop at the first
 * child that consumes them. Children added later request insets again, so they get them even after
 * the first layout pass.
 */
package com.taobao.idlefish.flutterboostexample;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

/**
 * 继承与framlayout
 * 作用就是可以让fragment去全屏中去去掉顶部那个状体栏的高度
 */

public class FitSystemWindowFrameLayout extends FrameLayout {
    public FitSystemWindowFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets windowInsets = super.dispatchApplyWindowInsets(insets);
        // The original insets object is checked and re-sent rather than the super result, so each
        // child gets the full inset no matter what its siblings consumed.
        if (!insets.isConsumed()) {

            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                // Only the last child's result is kept, and that is what goes back to the parent.
                windowInsets = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return windowInsets;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Without this request, a child added after insets were first dispatched would not receive
        // them until the next inset change.
        ViewCompat.requestApplyInsets(child);
    }
}
