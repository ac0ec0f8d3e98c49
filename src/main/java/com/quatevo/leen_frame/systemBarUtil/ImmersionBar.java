package com.quatevo.leen_frame.systemBarUtil;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar: the window draws under a transparent status bar, a title view is padded
 * and heightened by the bar's height so its content stays below it, and the bar's icons can be
 * turned dark for light titles.
 */
public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private View titleBar;
    private boolean darkFont;
    private float darkAlpha;

    private final View root;

    private ImmersionBar(Activity activity, View root) {
        this.activity = activity;
        this.window = activity.getWindow();
        this.root = root;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow().getDecorView());
    }

    /** For a fragment: title views are looked up in its view, else in its activity. */
    public static ImmersionBar with(Fragment fragment) {
        View root = fragment.getView() != null ? fragment.getView() : fragment.getActivity().getWindow().getDecorView();
        return new ImmersionBar(fragment.getActivity(), root);
    }

    /** The view, by id, that sits under the status bar. */
    public ImmersionBar titleBar(int viewId) {
        View view = root.findViewById(viewId);
        if (view == null) {
            view = activity.findViewById(viewId);
        }
        this.titleBar = view;
        return this;
    }

    /**
     * Dark status bar icons. Where the system can't draw dark icons (below Android M) the bar is
     * darkened with the given alpha instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.darkAlpha = statusAlpha;
        return this;
    }

    public void init() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int statusColor = Color.TRANSPARENT;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                statusColor = ColorUtils.blendARGB(Color.TRANSPARENT, Color.BLACK, darkAlpha);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusColor);
        fitTitleBar();
    }

    /** Title views already moved down; each is moved once only. */
    private static final Map<View, Boolean> fitted = new WeakHashMap<View, Boolean>();

    private void fitTitleBar() {
        if (titleBar == null || fitted.containsKey(titleBar)) {
            return;
        }
        fitted.put(titleBar, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /** Puts the window's system bars back as they were before init. */
    public void destroy() {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private static int getStatusBarHeight(Activity activity) {
        return getInternalDimensionSize(activity.getResources(), "status_bar_height");
    }

    /** Height of the navigation bar in pixels, 0 when the device has none. */
    public static int getNavigationBarHeight(Activity activity) {
        if (!hasNavigationBar(activity)) {
            return 0;
        }
        return getInternalDimensionSize(activity.getResources(), "navigation_bar_height");
    }

    /**
     * Whether a navigation bar takes screen space: the real display is larger than the area
     * the app may use.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
