package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.SystemWindowBena;

/**
 * Popup helpers shared by screens. Click, list and progress callbacks use the listener types
 * declared in WannengAlertPop.
 */
public interface WannengPop {
    void showAlert(String title, String content, WannengAlertPop.AlertClickListener alertClickListener);

    void showProgress(String title, int saleModifySell, WannengAlertPop.AlertClickListener alertClickListener);

    /**
     * Returns the window so the caller can dismiss it later. iscancleable is passed through to the
     * implementation.
     */
    CommonPopupWindow showPopList(View v, int index, boolean iscancleable, WannengAlertPop.PopListClickListener popListClickListener);

    CommonPopupWindow showPopList2(View v, int index, boolean iscancleable, WannengAlertPop.PopListClickListener popListClickListener);

    void showBottomPopList(View v, int index, WannengAlertPop.PopListClickListener popListClickListener);

    void showViewBottomPopList(View v, int index, WannengAlertPop.PopListClickListener popListClickListener);

    void showViewBottomPopList2(View v, int index, WannengAlertPop.PopListClickListener popListClickListener, boolean iscancleable, int defalutLayout);

    void showShare(String lj, String pic, String photoId, int i, String type, WannengAlertPop.AlertClickListener alertClickListener);

    void showImageShare(Bitmap bitmap, WannengAlertPop.AlertClickListener alertClickListener);

    View getPopProgress(int bkgColor, int TextColor, WannengAlertPop.PopProgressListener popProgressListener);

    CommonPopupWindow showTopWindow(Context context, View view, int color, WannengAlertPop.AlertClickListener alertClickListener);

    CommonPopupWindow showButtomWindow(Context context, View view, int color, WannengAlertPop.AlertClickListener alertClickListener);

    CommonPopupWindow showButtomWindow2(Context context, View view, int color, WannengAlertPop.AlertClickListener alertClickListener);

    void showPopWindow(Context context, View view);

    void showNewPopWindow(Context context, View view, NewWindowBena beans, WannengAlertPop.AlertClickListener alertClickListener);

    CommonPopupWindow showNewPopWindow2(Context context, View view, NewWindowBena beans,String imageUrl, WannengAlertPop.AlertClickListener alertClickListener);

    void showSystemPopWindow(Context context, View view, SystemWindowBena beans, WannengAlertPop.AlertClickListener alertClickListener);

    /**
     * Overload of showProgress that also takes the Activity the popup belongs to.
     */
    void showProgress(Activity activity, String title, int saleModifySell, WannengAlertPop.AlertClickListener alertClickListener);

    void showAddress(View subview, OnAddressSelectedListener listener);

    /**
     * Reports the selected province, city and district names and the full address, together with
     * the selected index or id for each level.
     */
    interface OnAddressSelectedListener {
        void onSelected(
                String proName, String cityName, String distName, String address,
                int proSecectID, int citySelectID, int distSelectID, int addressId);
    }

    interface OnDismissCallback {
        void onClick(boolean type);
    }
}
