/*
 * Shows a full-screen share poster dialog built from a ShareBean: the background image comes from
 * the bean's poster URL, and a QR code is generated from its data string. The QR view is sized and
 * placed only after the poster view has been measured. Four actions hang off the layout: share a
 * small page to WeChat friends, share a snapshot of the poster to WeChat Moments, save that
 * snapshot to the gallery, or close the dialog and open a scan popup. The constructor stores the
 * bean and the owning Activity, and onCreate reads both of them.
 */
package com.elrenix.elrenix.home.shopv2.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailPop;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.RatioRelativityView;
import com.elrenix.elrenix.wanneng.WannengUtils;

/**
 * The dialog's views are looked up in onCreate, so each click handler below relies on onCreate
 * having run.
 */
public class NormalShareDialog extends Dialog {
    RelativeLayout ll_layout;
    RatioRelativityView radioView;
    ImageView iv_bg;
    ImageView iv_qrcode;
    TextView tv_close;
    LinearLayout lin_wechat;
    LinearLayout lin_wechat_moment;
    LinearLayout lin_save;
    LinearLayout lin_scan;
    TextView tv_title;
    ShareBean mShareBean;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the owner activity
     * is later used for resources, sharing, saving and the scan popup.
     */
    public NormalShareDialog(Context context, ShareBean mShareBean) {
        super(context, R.style.customDialog);
        this.mShareBean = mShareBean;
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_share);
        setCanceledOnTouchOutside(true);
        // A transparent background plus a MATCH_PARENT window lets the layout itself draw the
        // whole screen instead of a framed dialog box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ll_layout = findViewById(R.id.ll_layout);
        radioView = findViewById(R.id.radioView);
        iv_bg = findViewById(R.id.iv_bg);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_close = findViewById(R.id.tv_close);
        lin_wechat = findViewById(R.id.lin_wechat);
        lin_wechat_moment = findViewById(R.id.lin_wechat_moment);
        lin_save = findViewById(R.id.lin_save);
        lin_scan = findViewById(R.id.lin_scan);
        tv_title = findViewById(R.id.tv_title);

        // Position and size the QR code relative to the measured poster view
        iv_qrcode.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_qrcode.getLayoutParams();
                // Margins and size scale with the poster's measured size: for a 1000 by 1000 px
                // poster, leftMargin is 74, bottomMargin is 47, and the width is 213; the int cast
                // truncates each value.
                layoutParams.leftMargin = (int) (radioView.getMeasuredWidth() * 0.074666664F);
                layoutParams.bottomMargin = (int) (radioView.getMeasuredHeight() * 0.047976013F);
                layoutParams.width = (int) (radioView.getMeasuredWidth() * 0.21333334F);
                // Height is copied from width, so the QR code stays square whatever the poster's
                // aspect ratio is.
                layoutParams.height = layoutParams.width;
                iv_qrcode.setLayoutParams(layoutParams);
            }
        });

        GlideUtils.loadImgAndGif(MainApplication.getApplication(), mShareBean.getSuper_share_img(), iv_bg);
        int width = ToolKit.dip2px(MainApplication.getApplication(), 60);
        // The QR bitmap is 60dp square, encodes the bean's data string and uses the
        // icon_logo_qrcode resource; if this returns null, iv_qrcode keeps whatever the layout
        // gave it.
        Bitmap code = ShopUtil.createQRImage2(mShareBean.getData(), width, width, BitmapFactory.decodeResource(getOwnerActivity().getResources(), R.mipmap.icon_logo_qrcode), getOwnerActivity(), ToolKit.dip2px(MainApplication.getApplication(), 10));
        if (code != null) {
            iv_qrcode.setImageBitmap(code);
        }
        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Passes the small title for two arguments and an empty string for another,
                // together with the mini-program path and the data string, and targets the WeChat
                // friends platform.
                ShareUtils.shareSmallGoodsPage(getOwnerActivity(), mShareBean.getSuper_share_small_img(), "", mShareBean.getSuper_share_small_title(), mShareBean.getSuper_share_small_title(),
                        mShareBean.getWxPath(), mShareBean.getData(), Wechat.NAME);
            }
        });
        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Captures ll_layout at click time, so the shared image includes the background
                // and QR code as currently drawn.
                ShareUtils.showImageShare(getOwnerActivity(), WannengUtils.getViewBitmap(ll_layout, true), WechatMoments.NAME);
            }
        });
        lin_save.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Captures the same ll_layout snapshot as the Moments share, with the second
                // argument false, then shows a fixed toast.
                WannengUtils.saveImageToGallery(getOwnerActivity(), WannengUtils.getViewBitmap(ll_layout, false));
                ToastUtils.showToast(MainApplication.getApplication(), "保存成功");
            }
        });

        lin_scan.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Dismisses first, then opens the scan popup with the bean's data and a no-op
                // completion callback.
                closeDialog();
                new GoodsDetailPop().showScanPopNormal(true, mShareBean.getData(), getOwnerActivity(), new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        tv_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        dismiss();
    }


    /**
     * Plain holder for the poster inputs: data feeds the QR code, the WeChat share and the scan
     * popup; super_share_img is the poster background; the small image and title plus wxPath go
     * only to the WeChat friends share.
     */
    public static class ShareBean {
        private String data;
        private String super_share_img;
        private String super_share_small_img;
        private String super_share_small_title;
        private String wxPath;

        public String getWxPath() {
            return wxPath;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSuper_share_img() {
            return super_share_img;
        }

        public void setSuper_share_img(String super_share_img) {
            this.super_share_img = super_share_img;
        }

        public String getSuper_share_small_img() {
            return super_share_small_img;
        }

        public void setSuper_share_small_img(String super_share_small_img) {
            this.super_share_small_img = super_share_small_img;
        }

        public String getSuper_share_small_title() {
            return super_share_small_title;
        }

        public void setSuper_share_small_title(String super_share_small_title) {
            this.super_share_small_title = super_share_small_title;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
