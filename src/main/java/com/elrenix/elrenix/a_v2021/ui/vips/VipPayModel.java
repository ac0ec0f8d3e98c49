/*
 * Runs the purchase of a VIP trial card and the related card queries, with every network call
 * sharing one listener that picks its branch from the response URL. toPay saves the price, seller
 * and activity id and then creates an order. The order response saves order_id and order_sn and
 * opens a payment sheet. Tapping pay requests a WeChat unified order, and that response launches
 * WeChat payment and closes the sheet. A successful onPayState marks the user VIP and claims the
 * card for the saved activity, and every result reaches onVipCardListener.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.api.SgzRecordNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardExperEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardShareEntity;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PayWeixin;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.WXPayUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;

import java.util.Map;

public class VipPayModel implements onVipPay {
    /**
     * Receives every network outcome: onNetFinish(true) on each completion or error, and then a
     * refresh or data callback for some responses.
     */
    private onVipCardListener onVipCardListener;
    private String saleUserId;
    /**
     * Set by toPay and shown in the payment sheet; the pay button sends this field value with the
     * order ids.
     */
    String price;
    /**
     * order_id and order_sn are filled from the order-creation response and read later by the pay
     * button and onPayState.
     */
    String order_id;
    String order_sn;
    /**
     * Saved so that onPayState claims the card for the same activity that was bought.
     */
    private String experActivityId;
    private Activity activity;
    /**
     * Holds at most one payment sheet; removePop clears it so the next showPay builds a new one.
     */
    CommonPopupWindow popupWindow;
    public VipPayModel(Activity activity, VipPayModel.onVipCardListener onVipCardListener) {
        this.activity = activity;
        this.onVipCardListener = onVipCardListener;
    }

    public interface onVipCardListener {

        void onNetFinish(boolean finishLoading);

        void onNeedRefresh();

        void onExperNet(VipCardExperEntity.DataBean data);

        void onShareNet(VipCardShareEntity.DataBean data);
    }

    @Override
    public void netExper(String vipActivityId) {
        ElrenixVipHttp.apiVipCardExper(vipActivityId, apiListener);
    }

    @Override
    public void netShare(String activityId, String sale_user_id, String follower_id) {
        ElrenixVipHttp.apiVipCardShare(activityId, sale_user_id, follower_id, apiListener);
    }

    /**
     * 会员体验卡
     */
    @Override
    public void toPay(String price, String sale_user_id, String card_type, String vipActivityId) {
        this.price = price;
        this.saleUserId = sale_user_id;
        experActivityId = vipActivityId;
        // The response comes back through apiListener to the "/Api/SuperOrder/add" branch, which
        // opens the payment sheet.
        ElrenixVipHttp.openSuperUser(price, sale_user_id, card_type, "2", vipActivityId, apiListener);
    }


    @Override
    public void onPayState(boolean isPaySuccess) {
        // The VIP flag is set locally before the claim request, and the claim response then asks
        // the listener to refresh.
        if (isPaySuccess) {
            Config.getInstance().setIsVip(true);
            // The string concatenation turns order_id into text, so a null id becomes "null".
            SgzRecordNetUtils.addUserSgZ(saleUserId, "3", "1", "会员限时体验卡", "" + order_id);
            //刷新数据
            FlutterBoastUtil.invokeUserInfoChangeMethod();
            ElrenixVipHttp.apiVipCardExperGet(experActivityId, apiListener);
            M.log("EventBus回调", "支付成功");
        } else {
            M.log("EventBus回调", "支付失败了");
        }
    }

    @Override
    public void getShareVip(String vipActivityId) {
        ElrenixVipHttp.apiVipCardShareGet(vipActivityId, apiListener);
    }

    /**
     * Branches are tested in order and only the first whose path occurs in URL runs, so a path
     * that contains another path must be tested before it.
     */
    LiveApiListener apiListener = new LiveApiListener() {

        @Override
        public void onComplete(int currentApiCounter, String URL, String originData, String errMsg, Map<String, String> resultMap) {
            super.onComplete(currentApiCounter, URL, originData, errMsg, resultMap);
            // Runs before the URL dispatch, so loading ends even when no branch matches.
            onVipCardListener.onNetFinish(true);
            if (URL.contains(Api.apiVipCardShareGet)) {
                // The response needs both a "code" key and the value "200" to count as claimed;
                // anything else shows the failure toast.
                if (resultMap.containsKey("code") && "200".equals(resultMap.get("code"))) {
                    showToast("领取成功");
                    onVipCardListener.onNeedRefresh();
                } else {
                    showToast("操作失败");
                }
            } else if (URL.contains(Api.apiVipCardExper)) {
                VipCardExperEntity entity = M.getEntity(originData, VipCardExperEntity.class);
                if (entity != null) {
                    onVipCardListener.onExperNet(entity.getData());
                }
            } else if (URL.contains(Api.apiVipCardShare)) {
                VipCardShareEntity entity = M.getEntity(originData, VipCardShareEntity.class);
                if (entity != null) {
                    onVipCardListener.onShareNet(entity.getData());
                }
            } else if (URL.contains("/Api/SuperOrder/add")) {
                // The "data" value is parsed as key/value JSON, and its ids are stored before the
                // sheet opens because the pay button reads them.
                Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(resultMap.get("data"));
                order_id = dataMap.get("order_id");
                order_sn = dataMap.get("order_sn");
                showPay(activity, price);
            } else if (URL.contains("/Api/PayWeixin/unifiedOrder")) {
                // Only a "200" code starts payment; any other code leaves the sheet open and shows
                // nothing.
                if (resultMap.get("code").equals("200")) {
                    Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(resultMap.get("data"));
                    // Every field of the WeChat request, the signature included, comes from the
                    // server response.
                    new WXPayUtils.WXPayBuilder().setAppId(dataMap.get("appid"))
                            .setPartnerId(dataMap.get("partnerid"))
                            .setPrepayId(dataMap.get("prepayid"))
                            .setPackageValue(dataMap.get("package"))
                            .setNonceStr(dataMap.get("noncestr"))
                            .setTimeStamp(dataMap.get("timestamp"))
                            .setSign(dataMap.get("sign"))
                            .build().toWXPayNotSign(activity);
                    // The sheet closes only after payment has been handed to WeChat.
                    removePop();
                }
            } else if (URL.contains(Api.apiVipCardExperGet)) {
                // A response without a "code" key is ignored without logging.
                if (resultMap.containsKey("code")) {
                    if ("200".equals(resultMap.get("code"))) {
                        M.log("会员领取接口", "购买体验卡成功");
                        onVipCardListener.onNeedRefresh();
                    } else {
                        M.log("会员领取接口", originData);
                    }
                }
            }
        }

        @Override
        public void onError(String URL, Map<String, String> resultMap) {
            super.onError(URL, resultMap);
            onVipCardListener.onNetFinish(true);
            if (resultMap.containsKey("msg")) {
                showToast(resultMap.get("msg"));
            } else {
                showToast("支付发起失败");
            }
        }
    };

    /**
     * The reference is cleared even after dismissal, so the guard in showPay never sees a stale
     * sheet.
     */
    public void removePop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }


    public void showPay(Activity activity, String price) {
        // Stops a second sheet from stacking while one is already visible.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.layout_pay_type2)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener((view, layoutId, gravity) -> {
                    // A one-element array so the lambdas can change it: 0 means WeChat and 1 means
                    // Alipay.
                    int[] type = {0};
                    TextView tv_total_money = view.findViewById(R.id.tv_total_money);
                    TextView tv_pay = view.findViewById(R.id.tv_pay);
                    tv_pay.setText("确认支付·¥" + price);
                    tv_total_money.setText("¥" + price);
                    RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
                    // The Alipay option is hidden and WeChat is preselected to match the initial
                    // type 0.
                    view.findViewById(R.id.rb_alipay).setVisibility(View.GONE);
                    radioGroup.check(R.id.rb_wechatpay);
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        switch (checkedId) {
                            case R.id.rb_alipay:
                                type[0] = 1;
                                break;
                            case R.id.rb_wechatpay:
                                type[0] = 0;
                                break;
                            default:
                                break;
                        }
                    });
                    view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Only dismisses and keeps the reference; the isShowing check in
                            // showPay still allows the sheet to reopen.
                            popupWindow.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_pay).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Only the WeChat choice sends a request, and its response is handled
                            // by the "/Api/PayWeixin/unifiedOrder" branch.
                            if (type[0] == 0) {
                                PayWeixin.unifiedVipOrderExper(order_id, VipPayModel.this.price, order_sn, apiListener);
                            }
                        }
                    });
                }, 0).create();
        // Anchored to the activity's decor view at the bottom with no offset, sliding in with the
        // bottom animation style.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
