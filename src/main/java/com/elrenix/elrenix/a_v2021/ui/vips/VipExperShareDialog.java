/*
 * Full-screen dialog that renders a VIP trial-card share poster from a ShareBean and offers four
 * actions on it. onCreate loads the background image, picks the body text by type, and draws a QR
 * code for the bean's data with a logo in the middle. After layout it resizes the QR view relative
 * to the poster. Tapping WeChat sends a mini-program-style card to a friend, while moments shares
 * a bitmap snapshot of ll_layout. Save writes that snapshot to the gallery, and scan closes the
 * dialog and opens a scan popup for the same data. The context must be an Activity, because the
 * owner activity is used for resources, sharing and saving.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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

public class VipExperShareDialog extends Dialog {
    /**
     * Supplies every text, image and the QR payload; it is read throughout onCreate and in the
     * click handlers, so it must not be null.
     */
    ShareBean mShareBean;
    ImageView iv_bg;
    ImageView iv_qrcode;
    LinearLayout lin_save;
    LinearLayout lin_scan;
    LinearLayout lin_wechat;
    LinearLayout lin_wechat_moment;
    RelativeLayout ll_layout;
    RatioRelativityView radioView;
    TextView tv_close;
    TextView tv_title;

    TextView tvBody;

    /**
     * The context is cast to Activity; passing any other Context throws ClassCastException here.
     */
    public VipExperShareDialog(Context context, ShareBean data) {
        super(context, R.style.customDialog);
        this.mShareBean = data;
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //除去标题
        setContentView(R.layout.dialog_vipexper_share);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // ColorDrawable(0) gives a fully transparent window background, and the window then fills
        // the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ll_layout = this.findViewById(R.id.ll_layout);
        radioView = this.findViewById(R.id.radioView);
        iv_bg = this.findViewById(R.id.iv_bg);
        iv_qrcode = this.findViewById(R.id.iv_qrcode);

        tv_close = this.findViewById(R.id.tv_close);

        lin_wechat = this.findViewById(R.id.lin_wechat);
        lin_wechat_moment = this.findViewById(R.id.lin_wechat_moment);
        lin_save = this.findViewById(R.id.lin_save);
        lin_scan = this.findViewById(R.id.lin_scan);
        tv_title = this.findViewById(R.id.tv_title);

        tvBody = this.findViewById(R.id.tv_body);

        // Posted so it runs after layout, when radioView's measured size is known; e.g. a 300 px
        // wide poster gives a 22 px left margin and a 64 px QR side.
        iv_qrcode.post(() -> {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_qrcode.getLayoutParams();
            linearParams.leftMargin = (int) (radioView.getMeasuredWidth() * 0.074666664f);
            linearParams.bottomMargin = (int) (radioView.getMeasuredHeight() * 0.047976013f);

            linearParams.width = (int) (radioView.getMeasuredWidth() * 0.21333334f);
            // The height copies the width, so the QR view stays square.
            linearParams.height = linearParams.width;
            iv_qrcode.setLayoutParams(linearParams); //使设置好的 linearParams 布局参数应用到控件 imageView 中
        });
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), mShareBean.getSuper_share_img(), iv_bg);

        // Type 1 shows fixed promotional wording; every other type shows the remaining gift count
        // from num, inserted as given.
        if (mShareBean.getType() == 1) {
            tvBody.setText("搜鸽VIP体验卡“限时特价”\n尊享11大会员特权");
        } else {
            tvBody.setText("您还有" + mShareBean.getNum() + "次\n超级会员体验卡赠送特权");
        }
        // The QR bitmap is 60dp square in pixels, with the logo decoded from the mipmap and 10dp
        // passed as the last size argument.
        int QR_WIDTH = ToolKit.dip2px(MainApplication.getApplication(), 60);
        int QR_HEIGHT = ToolKit.dip2px(MainApplication.getApplication(), 60);
        Bitmap qrcode;


        qrcode = ShopUtil.createQRImage2(mShareBean.getData(), QR_WIDTH, QR_HEIGHT,
                BitmapFactory.decodeResource(getOwnerActivity().getResources(), R.mipmap.icon_logo_qrcode),
                getOwnerActivity(), ToolKit.dip2px(MainApplication.getApplication(), 10)
        );

        // If no QR bitmap was produced, iv_qrcode keeps whatever the layout set.
        if (qrcode != null) {
            iv_qrcode.setImageBitmap(qrcode);
        }

        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The small title is passed twice, alongside an empty string, the mini-program
                // path and the QR data, with Wechat.NAME as the target.
                ShareUtils.shareSmallGoodsPage(getOwnerActivity(),
                        mShareBean.getSuper_share_small_img(), "",
                        mShareBean.getSuper_share_small_title(),
                        mShareBean.getSuper_share_small_title(),
                        mShareBean.getWxPath(),
                        mShareBean.getData(), Wechat.NAME);
            }
        });

        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The snapshot is taken at tap time, so it includes the loaded background, body
                // text and QR; this path passes true, whereas saving passes false.
                Bitmap viewBitmap = WannengUtils.getViewBitmap(ll_layout, true);
                ShareUtils.showImageShare(getOwnerActivity(), viewBitmap, WechatMoments.NAME);
            }
        });

        lin_save.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bitmap viewBitmap = WannengUtils.getViewBitmap(ll_layout, false);
                WannengUtils.saveImageToGallery(getOwnerActivity(), viewBitmap);
                ToastUtils.showToast(MainApplication.getApplication(), "保存成功");
            }
        });

        lin_scan.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The dialog is dismissed before the scan popup opens; the Runnable given to the
                // popup does nothing.
                closeDialog();
                GoodsDetailPop goodsDetailPop = new GoodsDetailPop();
                goodsDetailPop.showScanPopNormal(false, mShareBean.getData(), getOwnerActivity(), new Runnable() {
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
     * Only delegates to Dialog.show().
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Plain holder for the dialog's inputs; data is both the QR payload and the shared link data,
     * and num is shown verbatim when type is not 1.
     */
    public static class ShareBean {
        private String data;
        private String super_share_img;
        private String super_share_small_img;
        private String super_share_small_title;
        private String wxPath;
        private String num;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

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

}
