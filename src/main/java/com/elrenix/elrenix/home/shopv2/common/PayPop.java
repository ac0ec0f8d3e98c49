/*
 * Shows a bottom payment popup for one order and starts WeChat or Alipay payment from it. The
 * popup shows the amount and selects WeChat by default. Tapping pay sets the tap flag, closes the
 * popup and requests payment parameters from the server through PayWeixin or PayAli. The response
 * goes to the WeChat pay builder, or to Alipay's PayTask on a background thread that posts its
 * result to the caller's Handler. On dismissal the callback learns whether pay was tapped;
 * showPayOnlyWechat skips the popup and starts WeChat payment from parameters the caller already
 * has.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PayAli;
import com.elrenix.elrenix.http.PayWeixin;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.WXPayUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;
import com.elrenix.elrenix.wanneng.WannengPop;

import java.util.Map;

/**
 * 支付弹窗
 */

public class PayPop {

    /**
     * Holds the current popup so that a second showPay on the same instance is ignored while it is
     * visible; the close and pay buttons dismiss it through this field.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Set when the pay button is tapped and passed to the callback on dismissal; nothing resets
     * it, so it stays true for later popups from the same instance.
     */
    private boolean isshowPayPayClick = false;

    public void showPay(Activity context, String order_id, String order_sn, String order_price, Handler alipayhandler, String payFrom, WannengPop.OnDismissCallback callback) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_type, null);
        TextView tvMoney = view.findViewById(R.id.tv_total_money);
        tvMoney.setText(order_price);
        // A one-element array so the radio-group lambda can change the choice; it starts at 0 to
        // match the WeChat button checked below.
        final int[] payType = {0};//0-微信支付;1-支付宝支付;
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioGroup.check(R.id.rb_wechatpay);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_alipay) {
                payType[0] = 1;
            } else if (checkedId == R.id.rb_wechatpay) {
                payType[0] = 0;
            }
        });

        // Closing dismisses the popup, which fires the dismiss callback with the current tap flag,
        // and then finishes the host activity.
        view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                    context.finish();
                }
            }
        });
        view.findViewById(R.id.tv_pay).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                isshowPayPayClick = true;
                // For Alipay the popup is dismissed before the request, so the dismiss callback
                // fires as soon as pay is tapped, before any payment has happened.
                if (payType[0] == 1) {
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    PayAli.appPay(order_id, order_sn, order_price, payFrom, new LiveApiListener() {
                        @Override
                        public void onComplete(int code, String desc, String member, String data, Map<String, String> beans) {
                            super.onComplete(code, desc, member, data, beans);
                            ViewUtil.removeProgressDialog(context);

                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread and hands its result map to alipayhandler as a Message with
                            // what = 1.
                            final Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(context);
                                    // The order string passed to Alipay is the data entry of the
                                    // server response.
                                    Map<String, String> result = alipay.payV2(beans.get("data"), true);

                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    alipayhandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            ViewUtil.removeProgressDialog(context);
                        }

                        @Override
                        public void onError(String msg, Map<String, String> beans) {
                            super.onError(msg, beans);
                            ViewUtil.removeProgressDialog(context);

                        }

                    });
                    // The progress dialog is shown after the request is started; each of the three
                    // listener outcomes removes it.
                    ViewUtil.showProgressDialog(context);
                } else if (payType[0] == 0) {
                    //微信支付
                    if (!M.checkAppInstalled(context, M.packageWx)) {
                        ToastUtils.showToast(context, "手机未安装微信,请选择其他方式");
                        return;
                    }
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }

                    // The seven values read from the response's data entry are copied into the
                    // WeChat pay request in the success callback.
                    PayWeixin.unifiedOrder(order_id, order_price, order_sn, "4", "", payFrom, new LiveApiListener() {
                        @Override
                        public void onComplete(int code, String desc, String member, String data, Map<String, String> beans) {
                            super.onComplete(code, desc, member, data, beans);
                            ViewUtil.removeProgressDialog(context);
                            Map<String, String> mapData = JSONUtils.parseKeyAndValueToMap(beans.get("data"));
                            new WXPayUtils.WXPayBuilder()
                                    .setAppId(mapData.get("appid"))
                                    .setPartnerId(mapData.get("partnerid"))
                                    .setPrepayId(mapData.get("prepayid"))
                                    .setPackageValue(mapData.get("package"))
                                    .setNonceStr(mapData.get("noncestr"))
                                    .setTimeStamp(mapData.get("timestamp"))
                                    .setSign(mapData.get("sign"))
                                    .build()
                                    .toWXPayNotSign(context);

                        }

                        @Override
                        public void onError(String msg, Map<String, String> beans) {
                            super.onError(msg, beans);
                            ViewUtil.removeProgressDialog(context);
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            ViewUtil.removeProgressDialog(context);
                        }

                    });
                    ViewUtil.showProgressDialog(context);
                }
            }
        });
        // The popup fills the screen width, dims the background to 0.7 and ignores touches outside
        // it.
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(view)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom).create();
        commonPopupWindow.setFocusable(true);
        commonPopupWindow.setOutsideTouchable(false);
        commonPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The dismiss listener is attached after showing and reports the tap flag whichever way
        // the popup closes.
        commonPopupWindow.setOnDismissListener(() -> {
            if (callback != null) {
                callback.onClick(isshowPayPayClick);
            }
        });
    }

    /**
     * 直接拉起微信支付,不显示弹窗
     */
    public void showPayOnlyWechat(Activity activity, Map<String, Object> hashMap, WannengPop.OnDismissCallback callback) {
        new WXPayUtils.WXPayBuilder()
                .setAppId(hashMap.get("appid").toString())
                .setPartnerId(hashMap.get("partnerid").toString())
                .setPrepayId(hashMap.get("prepayid").toString())
                .setPackageValue(hashMap.get("package").toString())
                .setNonceStr(hashMap.get("noncestr").toString())
                .setTimeStamp(hashMap.get("timestamp").toString())
                .setSign(hashMap.get("sign").toString())
                .build()
                .toWXPayNotSign(activity);
    }

}
