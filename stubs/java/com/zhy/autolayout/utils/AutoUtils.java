// Replacement of AutoLayout's AutoUtils (com.zhy.autolayout.utils): scales a view's sizes, margins and
// padding from the design screen width to this screen's width. The design size is read from the
// application's meta-data "design_width"; without it the factor is 1 and sizes stay as they are.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {
    private static final Map<View, Boolean> scaled = new WeakHashMap<>();
    private static Float factor;

    private static float factor(Context context) {
        if (factor == null) {
            float f = 1f;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                int designWidth = info.metaData != null ? info.metaData.getInt("design_width", 0) : 0;
                if (designWidth > 0) {
                    f = context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            factor = f;
        }
        return factor;
    }

    /** Scales the view once: its fixed width and height, margins and padding. */
    public static void autoSize(View view) {
        if (view == null || scaled.put(view, Boolean.TRUE) != null) return;
        float f = factor(view.getContext());
        if (f == 1f) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = (int) (lp.width * f);
            if (lp.height > 0) lp.height = (int) (lp.height * f);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins((int) (m.leftMargin * f), (int) (m.topMargin * f), (int) (m.rightMargin * f), (int) (m.bottomMargin * f));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * f), (int) (view.getPaddingTop() * f),
                (int) (view.getPaddingRight() * f), (int) (view.getPaddingBottom() * f));
    }
}
