/*
 * Shows the deposit terms page in a WebView and runs the deposit payment for the type taken from
 * the intent: "2" uses the seller deposit price and flag, "1" the buyer ones. Auction/getParam
 * supplies the price. The confirm button creates a deposit order, whose response stores the order
 * id and sn and opens a payment popup. The pay button in that popup requests a WeChat unified
 * order, and the signed fields in the reply go to WXPayUtils. A payment-success EventBus message
 * publishes the new deposit flag through DataManager and closes the screen.
 */
package com.elrenix.elrenix.home.mine;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseWebViewAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.PayWeixin;
import com.elrenix.elrenix.utils.WXPayUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通 （卖家、竞买方）保证金
 */
public class SellerAuctionDredgeAty extends BaseWebViewAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;

    /**
     * Kept as a field so showPay can skip building a second popup while one is showing, and the
     * close button can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Despite its name it holds the buyer deposit price when type is "1"; it is set only after the
     * getParam response.
     */
    private String seller_deposit_price;
    private String order_id;
    private String order_sn;
    /**
     * "1" or "2" from the intent extra, left null when the extra is absent.
     */
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sellerauction_dredge;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("搜鸽网拍卖平台服务条款");
        // Registered here and unregistered in onDestroy, so payment messages reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        if(getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }
        setUrl(((WebView) findViewById(R.id.webview)), "http://api.auction-app.example/Mobile/Index/paimaiDesc2");

    }

    @OnClick({R.id.bt_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:  //开通保证金
                // Creates the deposit order with the user id, type and the price stored from
                // getParam; the response is handled in onComplete.
                Auction.addOrderPublicity( Config.getInstance().getId() ,type,seller_deposit_price, this);
                showProgressDialog();
                break;
        }
    }

    @Override
    protected void requestData() {
        Auction.getParam(Config.getInstance().getId(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();

        // Matches by substring of the message text; on success the new flag "2" is written under
        // the key chosen by type.
        if (message.contains("支付成功")) {
            Map<String, String> stringStringHashMap = new HashMap<>();
            // For example, type "2" sends {"seller_deposit":"2"} under "Key_Live_Deposit"; a type
            // other than "1" or "2" sends an empty map.
            if (type.equals("2")) {
                stringStringHashMap.put("seller_deposit", "2");
            } else if(type.equals("1")) {
                stringStringHashMap.put("buyer_deposit", "2");
            }
            DataManager.getInstance().sendData("Key_Live_Deposit",stringStringHashMap);
            finish();
        }
        if (message.contains("支付失败")) {
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    void showPay(View parent) {
        // Prevents stacking popups when the order response arrives again while the popup is still
        // open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_pay_type)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onComplete(int posion, String url, String data, String msg, Map<String, String> map) {
        super.onComplete(posion, url, data, msg, map);
        // An order response with code "200" opens the payment popup, anchored to the bottom of the
        // root view.
        if(url.contains("AuctionDepositOrder/add")){
            if(map.get("code").equals("200")){
                 order_id = map.get("order_id");
                 order_sn = map.get("order_sn");
                showPay(getRootView());
            }
        }
        if (url.contains("/Api/PayWeixin/unifiedOrder")) {
            if (map.get("code").equals("200")) {
                Map<String, String> stringStringMap =JSONUtils.parseKeyAndValueToMap(map.get("data"));
                // Copies the unified-order data fields one by one into the WeChat pay request.
                new WXPayUtils.WXPayBuilder()
                        .setAppId(stringStringMap.get("appid"))
                        .setPartnerId(stringStringMap.get("partnerid"))
                        .setPrepayId(stringStringMap.get("prepayid"))
                        .setPackageValue(stringStringMap.get("package"))
                        .setNonceStr(stringStringMap.get("noncestr"))
                        .setTimeStamp(stringStringMap.get("timestamp"))
                        .setSign(stringStringMap.get("sign"))
                        .build().toWXPayNotSign(this);
            }
        }
        if (url.contains("Auction/getParam") ) {
            if (map.get("code").equals("200")) {
                Map<String, String> stringStringMap1 = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                // Picks which deposit price is stored from type, so type must already be read from
                // the intent in initialized.
                if (type.equals("2")) {
                    seller_deposit_price = stringStringMap1.get("seller_deposit_price");
                } else if(type.equals("1")) {
                    seller_deposit_price = stringStringMap1.get("buyer_deposit_price");
                }
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, final int position) {
        // A one-element array lets the anonymous listeners change the chosen method; 0 means
        // WeChat and 1 means Alipay.
        final int[] payType = {0};
        switch (layoutResId) {
            case R.layout.layout_pay_type:
                ((TextView) view.findViewById(R.id.tv_total_money)).setText("¥" + seller_deposit_price);
                final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
                // Alipay is hidden and WeChat is checked, so payType stays 0 unless the hidden
                // button is checked.
                view.findViewById(R.id.rb_alipay).setVisibility(View.GONE);                //取消支付宝支付
                radioGroup.check(R.id.rb_wechatpay);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_alipay:
                                payType[0] = 1;
                                break;
                            case R.id.rb_wechatpay:
                                payType[0] = 0;
                                break;
                        }
                    }
                });
                view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                                                                         @Override
                                                                         public void onMyClick(View v) {  //关闭
                                                                             popupWindow.dismiss();
                                                                         }
                                                                     }
                );
                view.findViewById(R.id.tv_pay).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        switch (payType[0]) {
                            case 0://微信
                                // Sends the stored order id, price, order sn and type; the reply
                                // reaches onComplete as the unifiedOrder response.
                                PayWeixin.unifiedOrder(order_id,seller_deposit_price,order_sn,type, SellerAuctionDredgeAty.this);
                                showProgressDialog();
                                break;
                            case 1://支付宝
                                break;
                        }
                    }
                });
                break;
        }
    }
}
