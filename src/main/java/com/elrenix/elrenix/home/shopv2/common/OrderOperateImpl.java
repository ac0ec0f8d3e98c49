/*
 * Static helpers that carry out order actions for the shop screens. Cancel, confirm-receipt and
 * delete each show a WannengAlertPop confirmation first; cancel skips it when need_ope is false.
 * Each then calls the Order API with the user id from Config and keeps a progress dialog up until
 * one of the listener's three outcomes arrives. Only on success does it show a toast and notify
 * the OrderOperateCallbackV2. toPayOrder notifies the callback first, opens a PayPop and, when
 * that popup closes, decides which order details screen to open.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;
import com.elrenix.elrenix.home.shop.aty.OrderLogisticsAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangeAddOrderAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangeOrderDetailsAty;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.ViewUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.HashMap;
import java.util.Map;

public class OrderOperateImpl {
    /**
     * need_ope chooses between asking first and cancelling at once; the statistics event is
     * recorded only on the dialog path, right after the request is sent rather than after it
     * succeeds.
     */
    public static void cancelOrder(Activity context, OrderOperateCallbackV2 operateCallback, OrderListBean.DataBean orderDataBean, boolean need_ope) {
        if (need_ope) {
            WannengAlertPop.newInstance().showAlert("提示", "是否取消订单", new WannengAlertPop.AlertClickListener() {
                @Override
                public void cancle() {

                }

                @Override
                public void dissmis() {

                }

                @Override
                public void settingView(View view) {
                    // The view with id tv_go_dredge becomes the red confirm button and tv_back the
                    // return button; sureReceive and deleteOrder repeat the same relabelling.
                    TextView tv_goDredge = view.findViewById(R.id.tv_back);
                    TextView tv_cancle_order = view.findViewById(R.id.tv_go_dredge);
                    tv_cancle_order.setText("确认");
                    tv_cancle_order.setTextColor(Color.parseColor("#ffff4d45"));
                    tv_goDredge.setText("返回");
                }

                @Override
                public void confirm() {
                    toRequestCancelOrder(context, operateCallback, orderDataBean);
                    Map<String, String> args = new HashMap<>();
                    args.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_cancel_order());
                    MtjStatistics.getInstance().recordEventHasClassify("CancelOrder", MtjStatistics.getInstance().generateEventPath("取消订单"), args);
                }
            });
        } else {
            toRequestCancelOrder(context, operateCallback, orderDataBean);
        }
    }

    private static void toRequestCancelOrder(Activity context, OrderOperateCallbackV2 operateCallback, OrderListBean.DataBean orderDataBean) {
        ViewUtil.showProgressDialog(context);
        // This class sends status "2" to cancel and "3" to confirm receipt; the listener receives
        // the activity only when it is a BaseAty, otherwise null.
        Order.editStatus(Config.getInstance().getId(), orderDataBean.getOrder_id(), "2", new LiveApiListener(context instanceof BaseAty ? (BaseAty) context : null) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(context);
                showToast("订单取消成功");
                // The callback runs only on success; onException and onError just remove the
                // progress dialog, so the caller's data is left as it was.
                if (operateCallback != null) {
                    operateCallback.onCancelOrder(orderDataBean);
                }

            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(context);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(context);
            }
        });
    }


    // 支付
    public static void toPayOrder(Activity context, OrderOperateCallbackV2 operateCallback, String order_id, String order_sn, String order_price, Handler alipayhandler, String orderreresh, String payFrom, String extra, String goodsId) {
        // operateCallback is called without a null check, so it must be non-null here; it runs
        // before the popup is shown.
        operateCallback.onPayOrder(order_id, order_sn, order_price, orderreresh, extra);

        // alipayhandler is passed through to PayPop, which posts the Alipay result to it; the
        // lambda runs when the popup is dismissed and receives whether the pay button was tapped.
        new com.elrenix.elrenix.home.shopv2.common.PayPop().showPay(context, order_id, order_sn, order_price, alipayhandler, payFrom, isPayClicked -> {
            M.log("付款弹窗状态", isPayClicked + "   ");
            // The tapped case is checked first, so after a tap the PayFailure event is recorded,
            // OrderDetailsAty opens and the activity finishes, even when the caller is an
            // ExchangeAddOrderAty.
            if (isPayClicked) {
                Map<String, String> args = new HashMap<>();
                args.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
                args.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
                args.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
                MtjStatistics.getInstance().recordEventHasClassify("PayFailure", MtjStatistics.getInstance().generateEventPath("生成订单-支付失败"), args);
                IntentUtils.execIntentActivity(context, OrderDetailsAty.class, new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("goods_id", goodsId).create());
                context.finish();

            } else if (context != null && context instanceof AddOrderAty) {
                Map<String, String> args = new HashMap<>();
                args.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
                args.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
                args.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
                MtjStatistics.getInstance().recordEventHasClassify("PayFailure", MtjStatistics.getInstance().generateEventPath("生成订单-支付失败"), args);
                IntentUtils.execIntentActivity(context, OrderDetailsAty.class, new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("goods_id", goodsId).create());
                context.finish();

            } else if (context != null && context instanceof ExchangeAddOrderAty) {
                Log.d("goods_idis", "OrderPeratelmpl2" + goodsId);
                IntentUtils.execIntentActivity(context, ExchangeOrderDetailsAty.class, new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("goods_id", goodsId).create());
                context.finish();
            }
        });
    }


    /**
     * 物流
     */
    public static void showLogistics(Activity context, OrderOperateCallbackV2 operateCallback, OrderListBean.DataBean orderDataBean) {
        // operateCallback is not called; only the order id is passed to the logistics screen.
        IntentUtils.execIntentActivity(context, OrderLogisticsAty.class, new IntentUtils.BundleBuilder().putData("order_id", orderDataBean.getOrder_id()).create());
    }

    /**
     * Always asks before confirming receipt; there is no flag to skip the dialog as in
     * cancelOrder.
     */
    public static void sureReceive(Activity context, OrderOperateCallbackV2 operateCallback, OrderListBean.DataBean orderDataBean) {
        WannengAlertPop.newInstance().showAlert("提示", "是否确认收货？", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_goDredge = view.findViewById(R.id.tv_back);
                TextView tv_cancle_order = view.findViewById(R.id.tv_go_dredge);
                tv_cancle_order.setText("确认");
                tv_cancle_order.setTextColor(Color.parseColor("#ffff4d45"));
                tv_goDredge.setText("返回");
            }

            @Override
            public void confirm() {
                ViewUtil.showProgressDialog(context);
                Order.editStatus(Config.getInstance().getId(), orderDataBean.getOrder_id(), "3", new LiveApiListener(context instanceof BaseAty ? (BaseAty) context : null) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ViewUtil.removeProgressDialog(context);
                        showToast("确认收货成功");
                        // A logged-in user also gets a coupon recommendation request, whose popup
                        // is shown from its response lambda; onSureReceive is called once
                        // getCouponPush returns, not from that lambda.
                        if (Config.getInstance().isLogin()) {
                            CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "2", response -> {
                                CouponPushNetUtils.getInstance().showPopRecommend(-1, response, context, GodEnum.CouponDialogType.CouponDialogType5Bottom.getType());
                            });
                        }

                        if (operateCallback != null) {
                            operateCallback.onSureReceive(orderDataBean);
                        }
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        ViewUtil.removeProgressDialog(context);
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        ViewUtil.removeProgressDialog(context);
                    }
                });
            }

            @Override
            public void cancle() {
            }

            @Override
            public void dissmis() {
            }
        });

    }

    /**
     * Always asks before deleting and calls Order.del instead of sending a status; onDeleteOrder
     * follows only a successful response.
     */
    public static void deleteOrder(Activity context, OrderOperateCallbackV2 operateCallback, OrderListBean.DataBean orderDataBean) {

        WannengAlertPop.newInstance().showAlert("提示", "是否删除订单", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_goDredge = view.findViewById(R.id.tv_back);
                TextView tv_cancle_order = view.findViewById(R.id.tv_go_dredge);
                tv_cancle_order.setText("确认");
                tv_cancle_order.setTextColor(Color.parseColor("#ffff4d45"));
                tv_goDredge.setText("返回");
            }

            @Override
            public void confirm() {
                ViewUtil.showProgressDialog(context);
                Order.del(Config.getInstance().getId(), orderDataBean.getOrder_id(), new LiveApiListener(context instanceof BaseAty ? (BaseAty) context : null) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ViewUtil.removeProgressDialog(context);
                        showToast("删除成功");
                        if (operateCallback != null) {
                            operateCallback.onDeleteOrder(orderDataBean);
                        }

                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        ViewUtil.removeProgressDialog(context);
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        ViewUtil.removeProgressDialog(context);
                    }
                });
            }

            @Override
            public void cancle() {

            }

            @Override
            public void dissmis() {

            }
        });
    }


}
