/*
 * Builds the goods-detail popups: usage and service bottom sheets, a caller-filled bottom view,
 * share dialogs and QR-code scan windows. The CommonPopupWindow-based popups share one field.
 * showShiyongPop, showFuwuPop, showScanPop and showScanPopNormal call removePop first, so at most
 * one of them is open through a given instance. The two share methods hand off to dialog fragments
 * and never touch that field.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.ResizeHeightWebView;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.god.GoodsShareClickListener;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ExchangeGoodsBean;
import com.elrenix.elrenix.bean.GoodsDetail;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import android.webkit.WebSettings;

public class GoodsDetailPop {

    /**
     * The one popup this object tracks, replaced by each builder and cleared by removePop.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * Dismisses only if still showing, then nulls the field so repeated calls do nothing.
     */
    public void removePop() {
        if (commonPopupWindow != null) {
            if (commonPopupWindow.isShowing())
                commonPopupWindow.dismiss();
            commonPopupWindow = null;
        }
    }

    /**
     * Bottom sheet showing the item's effect and usage text. Confirm runs the callback and then
     * closes; the close icon only closes.
     */
    public void showShiyongPop(GoodsDetail.DataBean bean, Activity activity, Runnable runnable) {
        removePop();
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_goodsdetail_shiyong, null);
        LinearLayout llLayout = view.findViewById(R.id.ll_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llLayout.getLayoutParams();
        // The panel is 375/667 of the screen height, multiplied before dividing to keep integer
        // precision. For example 1334 * 375 / 667 = 750 px.
        params.height = GlobalValue.getScreenHeight() * 375 / 667;
        llLayout.setLayoutParams(params);
        TextView tvConfirm = view.findViewById(R.id.tv_protocol_yes);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runnable != null) {
                    runnable.run();
                }
                // The callback runs before removePop clears the shared field, so any popup the
                // callback opens through this same object is closed straight away.
                removePop();
            }
        });
        ImageView imageView = view.findViewById(R.id.close);
        imageView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                removePop();
            }
        });

        TextView tv1 = view.findViewById(R.id.tv_1);
        TextView tv2 = view.findViewById(R.id.tv_2);
        tv1.setText(bean.getGoods_effect());
        tv2.setText(bean.getGoods_usage());

        // Full screen with the background dimmed to 0.6; outside touches do not dismiss it, so
        // only the two buttons close it.
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(view)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popup_animbottom)//底部弹出动画
                .create();
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showFuwuPop(String content, String content2, Activity activity, Runnable runnable) {
        removePop();
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_goodsdetail_fuwu, null);
        LinearLayout llLayout = view.findViewById(R.id.ll_layout);
        TextView title = view.findViewById(R.id.tv_title);
        // Appending "" turns a null title into the text "null" instead of throwing.
        title.setText(content + "");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llLayout.getLayoutParams();
        params.height = GlobalValue.getScreenHeight() * 375 / 667;
        llLayout.setLayoutParams(params);
        TextView tvConfirm = view.findViewById(R.id.tv_protocol_yes);
        tvConfirm.setOnClickListener(view1 -> {
            if (runnable != null) {
                runnable.run();
            }
            removePop();
        });
        ImageView imageView = view.findViewById(R.id.close);
        imageView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                removePop();
            }
        });
        ResizeHeightWebView editContentWebView = view.findViewById(R.id.tv_1);
        editContentWebView.getSettings().setBuiltInZoomControls(false);
        editContentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        editContentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Content width in dp: the screen width minus the pixel size of 28 dp, divided by density.
        // With 1080 px, density 3 and 84 px for the 28 dp, that gives (1080 - 84) / 3 = 332.
        int webPx = (int) ((GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 28)) / GlobalValue.getDensity());
        String content_web = Util.getWebContent(Util.translation(content2), webPx);
        // content2 goes through Util.translation and then gets wrapped for that width, and is
        // loaded as UTF-8 HTML with no base URL.
        editContentWebView.loadDataWithBaseURL(null, content_web, "text/html", "utf-8", null);

        // Unlike the usage sheet, height wraps the web content and does not fill the screen.
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(view)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)//底部弹出动画
                .create();
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates layoutView on the top activity known to AppManager, with the height given in
     * popupHeight. The caller fills in the views through settingView, and an outside touch
     * dismisses it.
     */
    public void showBottomView(Context activity, View view, int layoutView, int popupHeight, WannengAlertPop
            .AlertClickListener alertClickListener) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(layoutView)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)//底部弹出动画
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                    }
                }, 0)
                .create();

        // Anchored to the caller's view instead of the activity decor view.
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Share UI for goods detail, shown as a dialog fragment with fixed constructor arguments and
     * the click listener attached.
     */
    public void showSharePop(AppCompatActivity activity, GoodsDetailEntity_v2.DataBean goodsDetailEntity, GoodsShareClickListener clickListener) {

        final GoodsShareDialogFragment fragment = GoodsShareDialogFragment.newInstance(8, 4, true, false,
                false, true, goodsDetailEntity);
        fragment.setClickListener(clickListener);
        fragment.show(activity.getSupportFragmentManager(), "blur_sample");
    }

    /**
     * Same share flow for exchange goods, with no click listener set.
     */
    public void showSharePop2(AppCompatActivity activity, ExchangeGoodsBean.DataBean goodsDetail) {
        final GoodsShareDialog2Fragment fragment = GoodsShareDialog2Fragment.newInstance(8, 4, true, false,
                false, true, goodsDetail);
        fragment.show(activity.getSupportFragmentManager(), "blur_sample");
    }

    /**
     * Centered 260x350 dp window with a QR code for this goods item and the item's title.
     */
    public void showScanPop(GoodsDetailEntity_v2.DataBean dataBean, Activity activity, Runnable runnable) {

        removePop();
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_goodsdetail_scan, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(dataBean.getGoods_title());
        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        int logoSize = ToolKit.dip2px(MainApplication.getApplication(), 208);
        // The goods id and the user id from Config fill the qrcode_goods template; an empty id is
        // replaced by "1".
        String text = String.format(UrlManager.qrcode_goods,
                dataBean.getGoods_id(),
                TextUtils.isEmpty(Config.getInstance().getId()) ? "1" : Config.getInstance().getId()
        );
        Bitmap bmLogo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo_qrcode);
        // Draws a 208 dp square QR image with the logo bitmap, passing 30 dp as the last size
        // argument.
        Bitmap bitmap = ShopUtil.createQRImage2(text, logoSize, logoSize, bmLogo,
                activity, ToolKit.dip2px(MainApplication.getApplication(), 30));
        // A null result leaves the QR image view empty, but the window is still shown.
        if (bitmap != null) {
            ivQrcode.setImageBitmap(bitmap);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });

        // The fixed dp size is converted to pixels. An outside touch dismisses it, as does the
        // close icon.
        int width = ToolKit.dip2px(MainApplication.getApplication(), 260);
        int height = ToolKit.dip2px(MainApplication.getApplication(), 350);
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(view)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(width, height)
                .setAnimationStyle(R.style.popup_animbottom)//底部弹出动画
                .create();
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Same window as showScanPop, but encodes the caller's QRContent as given, with a title chosen
     * by isMember.
     */
    public void showScanPopNormal(boolean isMember, String QRContent, Activity activity, Runnable runnable) {

        removePop();
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_scan_normal, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (isMember) {
            tvTitle.setText("扫码购买会员");
        } else {
            tvTitle.setText("扫开搜鸽APP扫一扫");
        }

        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        int logoSize = ToolKit.dip2px(MainApplication.getApplication(), 208);
        Bitmap bmLogo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo_qrcode);
        Bitmap bitmap = ShopUtil.createQRImage2(QRContent, logoSize, logoSize, bmLogo,
                activity, ToolKit.dip2px(MainApplication.getApplication(), 30));
        if (bitmap != null) {
            ivQrcode.setImageBitmap(bitmap);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });

        int width = ToolKit.dip2px(MainApplication.getApplication(), 260);
        int height = ToolKit.dip2px(MainApplication.getApplication(), 350);
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(view)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(width, height)
                .setAnimationStyle(R.style.popup_animbottom)//底部弹出动画
                .create();
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

}
