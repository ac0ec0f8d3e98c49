/*
 * Shows the same style of full-screen share poster for an exchange goods entry. The price reads
 * either a cash amount plus a coin count or a coin count alone, and the goods price always appears
 * struck through as the original price. The QR code encodes only the exchange record id. The
 * earnings row is always hidden, and there is no click listener, so each handler acts directly.
 * The actions are friend share, Moments image share, gallery save and a scan pop.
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
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ExchangeGoodsBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengUtils;

public class GoodsShareDialog2 extends Dialog {
    private ExchangeGoodsBean.DataBean dataBean;
    /**
     * Poster container captured as a bitmap by the Moments and save handlers, so only what sits
     * inside it reaches the image.
     */
    RelativeLayout ll_layout;
    ImageView iv_goods_image;
    TextView tv_tag1;
    TextView tv_name;
    TextView tv_content;
    TextView tv_user;
    TextView tv_price;
    /**
     * Coin suffix beside the price, visible only for the mixed price type.
     */
    TextView tv_price_show1;
    TextView tv_price2;
    ImageView iv_qrcode;
    TextView tv_close;
    LinearLayout lin_wechat;
    LinearLayout lin_wechat_moment;
    LinearLayout lin_save;
    LinearLayout lin_scan;

    TextView tv_title;
    LinearLayout ll_2;
    TextView tv_02;
    TextView tv_03;

    public GoodsShareDialog2(Context context, ExchangeGoodsBean.DataBean dataBean) {
        super(context, R.style.customDialog);
        this.dataBean = dataBean;

        // The cast requires an Activity context; getOwnerActivity() later provides resources for
        // the QR logo and hosts sharing and the scan pop.
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_share2);
        setCanceledOnTouchOutside(true);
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
        tv_price_show1 = findViewById(R.id.tv_price_show1);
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
        // The tag is made visible, but its text is not set here, so it shows whatever the layout
        // defines.
        tv_tag1.setVisibility(View.VISIBLE);

        tv_name.setText(dataBean.getGoods_title());
        tv_content.setText(dataBean.getGoods_summary());
        String name = "";
        if (Config.getInstance().isLogin()) {
            name = "会员" + Config.getInstance().getName();
        }
        tv_user.setText(name + "为你推荐好物");
        // Type "2" means a mixed price: an exchange amount of 10 and a currency of 200 show "10"
        // with "+200币" beside it. Any other type, including null because equals is called on the
        // literal, shows only the coin count, such as "200".
        if ("2".equals(dataBean.getActive_type())) {
            tv_price.setText(dataBean.getExchange_amount() + "");
            tv_price_show1.setVisibility(View.VISIBLE);
            tv_price_show1.setText("+" + dataBean.getExchange_elrenix_currency() + "币");
        } else {
            tv_price.setText(dataBean.getExchange_elrenix_currency() + "");
            tv_price_show1.setVisibility(View.GONE);
        }

        // Shown unconditionally here, with no emptiness or zero check, as the symbol followed by
        // the goods price.
        tv_price2.setVisibility(View.VISIBLE);
        tv_price2.setText(ShopUtil.Currency_Symbol + dataBean.getGoods_price());
        ShopUtil.setCenterStrike(tv_price2);

        int desiredWidth = ToolKit.dip2px(MainApplication.getApplication(), 60);
        // Only the exchange record id fills the URL template, with no user id; a null bitmap
        // leaves the image view as the layout defines it.
        Bitmap qrCode = ShopUtil.createQRImage2(
                String.format(UrlManager.qrcode_goods_exchange, dataBean.getId()),
                desiredWidth,
                desiredWidth,
                BitmapFactory.decodeResource(getOwnerActivity().getResources(), R.mipmap.icon_logo_qrcode),
                getOwnerActivity(),
                ToolKit.dip2px(MainApplication.getApplication(), 10));
        if (qrCode != null) {
            iv_qrcode.setImageBitmap(qrCode);
        }

        // Fixed state for exchange goods: the title line shows and the earnings row stays hidden.
        tv_title.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.GONE);


        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Uses the exchange variant of the small-card share, keyed by the exchange record
                // id instead of a goods id.
                ShareUtils.shareSmallGoodsDetails2(getOwnerActivity(), dataBean.getGoods_image(), "", "买正品鸽药，上搜鸽网", dataBean.getGoods_title(), dataBean.getId(), Wechat.NAME);
            }
        });
        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Captures ll_layout at tap time, with the flag true, and shares the bitmap to
                // Moments.
                ShareUtils.showImageShare(getOwnerActivity(), WannengUtils.getViewBitmap(ll_layout, true), WechatMoments.NAME);
            }
        });
        lin_save.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Captures with the flag false and saves to the gallery, then shows the
                // saved-to-album toast right after the call.
                WannengUtils.saveImageToGallery(getOwnerActivity(), WannengUtils.getViewBitmap(ll_layout, false));
                ToastUtils.showToast(MainApplication.getApplication(), "图片以保存至相册，快去分享吧");
            }
        });
        lin_scan.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Dismisses this dialog before the scan pop opens, so the pop is not layered under
                // it.
                closeDialog();
                GoodsDetailPop goodsDetailPop = new GoodsDetailPop();
                goodsDetailPop.showScanPop(new GoodsDetailEntity_v2.DataBean(), getOwnerActivity(), new Runnable() {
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
