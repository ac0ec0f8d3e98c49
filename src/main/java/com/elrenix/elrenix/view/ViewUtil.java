/*
 * Static view helpers used across screens. showProgressDialog and removeProgressDialog work as a
 * pair for the same context: a BaseActivity handles its own dialog, while for any other context
 * the dialog is kept in a weak map keyed by that context, reused while it is still referenced and
 * dropped on removal. The other helpers add status bar padding, narrow tabs to their text once the
 * tab views exist, check visibility and emptiness, log scroll states and dispatch a synthetic tap.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.Base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Static view helpers: a progress dialog for any context, status bar padding, tab indicator
 * width, visibility and empty checks.
 */
public class ViewUtil {
    // Dialogs shown for contexts that have none of their own (not a BaseActivity).
    private static final Map<Context, WeakReference<ProgressDialog>> dialogs = new WeakHashMap<>();

    /**
     * A BaseActivity shows its own dialog, so its response handling removes it too; any other
     * context gets one kept here until removeProgressDialog.
     */
    public static void showProgressDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog();
            return;
        }
        // A second call for the same context reuses the dialog still referenced here and shows it
        // only if hidden, so repeated calls do not stack dialogs.
        WeakReference<ProgressDialog> ref = dialogs.get(context);
        ProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setIndeterminate(true);
            // Back and outside touches cannot close it, so only removeProgressDialog does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialogs.put(context, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void removeProgressDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).removeProgressDialog();
            return;
        }
        // The entry is removed first, so the next show for this context builds a new dialog.
        WeakReference<ProgressDialog> ref = dialogs.remove(context);
        ProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Lets the activity draw under a translucent status bar and pushes the view's content below
     * it by the bar's height.
     */
    public static void showStatusBar(View topView, Activity activity) {
        if (topView == null || activity == null) {
            return;
        }
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Resources res = activity.getResources();
        // The height comes from the framework's status_bar_height dimension; if that resource is
        // not found, 0 is used and nothing moves.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height,
                topView.getPaddingRight(), topView.getPaddingBottom());
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        // A fixed height grows by the bar height as well so the added padding does not squeeze the
        // content; wrap_content and match_parent are negative and left as they are.
        if (params != null && params.height > 0) {
            params.height += height;
            topView.setLayoutParams(params);
        }
    }

    /** Narrows each tab (and so its indicator) to its text, with 10 dp on each side. */
    public static void reflexTabLayout(TabLayout tabLayout) {
        reflexTabLayout(tabLayout, 10);
    }

    /** Same with the given side margin in dp. */
    public static void reflexTabLayout(final TabLayout tabLayout, final int marginDp) {
        // Queued with post so it runs after the tab views already added have been created.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child is expected to be the LinearLayout strip holding one view per
                // tab; with anything else the tabs are left as they are.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                    return;
                }
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                // dp to px, rounded: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
                int margin = (int) (marginDp * tabLayout.getResources().getDisplayMetrics().density + 0.5f);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    TextView textView = findTextView(tabView);
                    if (textView == null) {
                        continue;
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    // The tab becomes exactly as wide as its text, with padding removed and weight
                    // 0, so it no longer stretches to share the bar and the indicator follows that
                    // width; the margins add the spacing.
                    int width = (int) textView.getPaint().measureText(textView.getText().toString());
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Depth-first search that checks the view itself first and returns the first TextView found,
     * or null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean isVisible(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect is true when some part of the view is not clipped away on screen.
        return view.getLocalVisibleRect(rect);
    }

    public static void onScroll(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only logs the state at error level; other values fall through the switch.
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
        // Stops at the first empty field; with no arguments the result is true.
        for (TextView et : editText) {
            String text = et.getText().toString();
            if (TextUtils.isEmpty(text)) {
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
        // Stops at the first null or empty string; with no arguments the result is true.
        for (String c : content) {
            if (TextUtils.isEmpty(c)) {
                b = false;
                break;
            }
        }
        return b;
    }

    public static void simulateTouchEvent (View surface, float x, float y){     //模拟点击
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        // x and y are in the view's own coordinates; the down and up events are dispatched at
        // once, stamped 100 ms and 1100 ms after now.
        surface.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime,MotionEvent.ACTION_DOWN, x, y, 0) );
        downTime=downTime+1000;
        eventTime=eventTime+1000;
        surface.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime,MotionEvent.ACTION_UP, x, y, 0) );
    }
}
