/*
 * Shows a full-screen share poster for one goods detail entry and wires up its share actions. The
 * constructor stores the data and an optional listener. onCreate inflates the layout and fills the
 * poster views from the data and the login state. It also draws a QR code that links the goods
 * with the current user id, then attaches the click handlers. The Moments and save actions turn
 * the poster container ll_layout into a bitmap at tap time. Each action first reports a code from
 * 1 to 4 to the listener, then runs.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.god.GoodsShareClickListener;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.math.BigDecimal;

public class GoodsShareDialog extends Dialog {
    private GoodsDetailEntity_v2.DataBean dataBean;
    /**
     * Poster container that the Moments and save handlers capture, so anything meant to appear in
     * the shared or saved image must sit inside this view.
     */
    RelativeLayout ll_layout;
    ImageView iv_goods_image;
    TextView tv_tag1;
    TextView tv_name;
    TextView tv_content;
    TextView tv_user;
    TextView tv_price;
    TextView tv_price2;
    ImageView iv_qrcode;
    TextView tv_close;
    LinearLayout lin_wechat;
    LinearLayout lin_wechat_moment;
    LinearLayout lin_save;
    LinearLayout lin_scan;
    /**
     * Optional, since every handler checks it for null before use; it receives 1 for WeChat
     * friends, 2 for Moments, 3 for save and 4 for scan.
     */
    private GoodsShareClickListener clickListener;

    TextView tv_title;
    LinearLayout ll_2;
    TextView tv_02;
    TextView tv_03;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException; the owner
     * Activity later supplies resources for the QR logo and hosts sharing and the scan pop.
     */
    public GoodsShareDialog(Context context, GoodsDetailEntity_v2.DataBean dataBean, GoodsShareClickListener clickListener) {
        super(context, R.style.customDialog);
        this.dataBean = dataBean;
        this.clickListener = clickListener;

        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_share);
        setCanceledOnTouchOutside(true);
        // The transparent background and match-parent window size let the layout itself draw the
        // full-screen backdrop and card.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏软键盘

        ll_layout = findViewById(R.id.ll_layout);
        iv_goods_image = findViewById(R.id.iv_goods_image);
        tv_tag1 = findViewById(R.id.tv_tag1);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        tv_user = findViewById(R.id.tv_user);
        tv_price = findViewById(R.id.tv_price);
        tv_price2 = findViewById(R.id.tv_price2);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_close = findViewById(R.id.tv_close);

        lin_wechat = findViewById(R.id.lin_wechat);
        lin_wechat_moment = findViewById(R.id.lin_wechat_moment);
        lin_save = findViewById(R.id.lin_save);
        lin_scan = findViewById(R.id.lin_scan);
        tv_title = findViewById(R.id.tv_title);

        ll_2 = findViewById(R.id.ll_2);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);



        GlideUtils.loadImgAndGif(MainApplication.getApplication(), dataBean.getGoods_image(), iv_goods_image);
        tv_tag1.setVisibility(View.VISIBLE);
        // Type "2" selects the group-buy tag and any other type the special-sale tag; the same
        // test below chooses the group price or the normal price.
        if (dataBean.getGoods_type().equals("2")) {
            tv_tag1.setText("拼团");
        } else {
            tv_tag1.setText("特卖");
        }
        tv_name.setText(dataBean.getGoods_title());
        tv_content.setText(dataBean.getGoods_summary());
        // Stays empty when logged out, so the line then carries only the recommendation text with
        // no member name.
        String name = "";
        if (Config.getInstance().isLogin()) {
            name = "会员" + Config.getInstance().getName();
        }
        tv_user.setText(name + "为你推荐好物");
        if (dataBean.getGoods_type().equals("2")) {
            tv_price.setText(dataBean.getProductSplicing_price());
        } else {
            tv_price.setText(dataBean.getGoods_price());
        }
        // The struck-through original price shows only for a non-empty value above zero. For
        // example, "59.9" is shown as the currency symbol plus 59.9, while "0" or "0.00" hide the
        // view. A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        if (!TextUtils.isEmpty(dataBean.getScratch_price()) && new BigDecimal("" + dataBean.getScratch_price()).compareTo(BigDecimal.ZERO) > 0) {
            tv_price2.setVisibility(View.VISIBLE);
            tv_price2.setText(ShopUtil.Currency_Symbol + dataBean.getScratch_price());
            ShopUtil.setCenterStrike(tv_price2);
        } else {
            tv_price2.setVisibility(View.GONE);
        }

        // The same pixel value from 60 dp is passed as both width and height, so the QR image is
        // square.
        int desiredWidth = ToolKit.dip2px(MainApplication.getApplication(), 60);
        // The URL template takes the goods id and the user id, falling back to "1" when the id is
        // empty; a null bitmap leaves the image view as the layout defines it.
        Bitmap qrCode = ShopUtil.createQRImage2(String.format(UrlManager.qrcode_goods, dataBean.getGoods_id(), TextUtils.isEmpty(Config.getInstance().getId()) ? "1" : Config.getInstance().getId()), desiredWidth, desiredWidth, BitmapFactory.decodeResource(getOwnerActivity().getResources(), R.mipmap.icon_logo_qrcode), getOwnerActivity(), ToolKit.dip2px(MainApplication.getApplication(), 10));
        if (qrCode != null) {
            iv_qrcode.setImageBitmap(qrCode);
        }

        // The earnings row appears only for non-special goods, a logged-in VIP user, and share
        // money that is not the text "0". For example, share money "5" sets tv_02 to "5元" and puts
        // 5元 into the tv_03 sentence; otherwise the plain title is shown instead.
        if (dataBean.isSpecialGoods() || !Config.getInstance().isLogin() || !Config.getInstance().isVip() || "0".equals(dataBean.getGoods_share_money())) {
            tv_title.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tv_02.setText(dataBean.getGoods_share_money() + "元");
            tv_03.setText("分享后好友购买可赚" + dataBean.getGoods_share_money() + "元");
        }


        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickListener(1);
                }
                // Shares a card built from the goods image, title and id instead of the poster
                // bitmap.
                ShareUtils.shareSmallGoodsDetails(getOwnerActivity(), dataBean.getGoods_image(), "", "买正品鸽药，上搜鸽网", dataBean.getGoods_title(), dataBean.getGoods_id(), Wechat.NAME);

            }
        });
        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickListener(2);
                }
                // Captures ll_layout as it looks at tap time, with the flag true, and shares that
                // bitmap as an image to Moments.
                ShareUtils.showImageShare(getOwnerActivity(), WannengUtils.getViewBitmap(ll_layout, true), WechatMoments.NAME);

            }
        });
        lin_save.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickListener(3);
                }
                // Same capture with the flag false, written to the gallery; the confirmation toast
                // follows directly after the call.
                WannengUtils.saveImageToGallery(getOwnerActivity(), WannengUtils.getViewBitmap(ll_layout, false));
                ToastUtils.showToast(MainApplication.getApplication(), "保存成功");
            }
        });
        lin_scan.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickListener(4);
                }
                // Dismisses the share dialog first so the scan pop for the same goods opens alone.
                closeDialog();
                GoodsDetailPop goodsDetailPop = new GoodsDetailPop();
                goodsDetailPop.showScanPop(dataBean, getOwnerActivity(), new Runnable() {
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

    @Override
    public void show() {
        super.show();
    }
}
