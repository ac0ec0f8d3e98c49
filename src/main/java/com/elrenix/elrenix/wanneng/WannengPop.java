/*
 * Declares popup operations: alerts, progress dialogs, lists anchored to a view or shown from the
 * bottom, share sheets, top and bottom windows built from a layout id, and an address picker.
 * Results come back through WannengAlertPop's listener types or through the nested listeners here.
 * Methods that return CommonPopupWindow let the caller keep the window and dismiss it later, while
 * the void ones give no handle.
 */
package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.SystemWindowBena;

public interface WannengPop {
    void showAlert(String title, String content, WannengAlertPop.AlertClickListener alertClickListener);

    /**
     * This form takes no Activity, unlike the overload further down that receives one explicitly.
     */
    void showProgress(String title, int color, WannengAlertPop.AlertClickListener alertClickListener);

    /**
     * Returns the window so the caller can dismiss it later. showtop is passed through to the
     * implementation.
     */
    CommonPopupWindow showPopList(View view, int itemSize, boolean showtop, WannengAlertPop.PopListClickListener popListClickListener);

    CommonPopupWindow showPopList2(View view, int itemSize, boolean showtop, WannengAlertPop.PopListClickListener popListClickListener);

    void showBottomPopList(View view, int itemSize, WannengAlertPop.PopListClickListener popListClickListener);

    void showViewBottomPopList(View view, int itemSize, WannengAlertPop.PopListClickListener popListClickListener);

    /**
     * isGarey and height are extra inputs over showViewBottomPopList, handed to the implementation
     * as given.
     */
    void showViewBottomPopList2(View view, int itemSize, WannengAlertPop.PopListClickListener popListClickListener, boolean isGarey, int height);

    void showShare(String title, String content, String url, int iconId, String iconUrl, WannengAlertPop.AlertClickListener alertClickListener);

    void showImageShare(Bitmap bitmap, WannengAlertPop.AlertClickListener alertClickListener);

    /**
     * Returns a View rather than a window, so the caller places it in its own layout at the
     * requested width and height.
     */
    View getPopProgress(int width, int height, WannengAlertPop.PopProgressListener popProgressListener);

    CommonPopupWindow showTopWindow(Context context, View view, int layoutId, WannengAlertPop.AlertClickListener alertClickListener);

    CommonPopupWindow showButtomWindow(Context context, View view, int layoutId, WannengAlertPop.AlertClickListener alertClickListener);

    CommonPopupWindow showButtomWindow2(Context context, View view, int layoutId, WannengAlertPop.AlertClickListener alertClickListener);

    void showPopWindow(Context context, View view);

    void showNewPopWindow(Context context, View view, NewWindowBena beans, WannengAlertPop.AlertClickListener alertClickListener);

    CommonPopupWindow showNewPopWindow2(Context context, View view, NewWindowBena beans,String imageUrl, WannengAlertPop.AlertClickListener alertClickListener);

    void showSystemPopWindow(Context context, View view, SystemWindowBena beans, WannengAlertPop.AlertClickListener alertClickListener);

    void showProgress(Activity activity, String title, int color, WannengAlertPop.AlertClickListener alertClickListener);

    /**
     * The selection comes back through OnAddressSelectedListener rather than as a return value.
     */
    void showAddress(View subview, OnAddressSelectedListener listener);

    interface OnAddressSelectedListener {
        /**
         * Reports the name and the numeric selection id of each level together with addressId, so
         * callers get display text and ids in one call.
         */
        void onSelected(
                String proName, String cityName, String distName, String address,
                int proSecectID, int citySelectID, int distSelectID, int addressId);
    }

    interface OnDismissCallback {
        void onClick(boolean type);
    }
}
