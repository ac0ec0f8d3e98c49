/*
 * Shows one paginated, searchable order list for a single status filter. Data comes from
 * Order.find into orderDatas and is drawn by MyV2OrderAdapter inside a SmartRefreshLayout: a
 * refresh resets page to 1 and replaces the list, and load-more increments page and appends.
 * Payment outcomes arrive either through the Handler given to the adapter or as EventBus
 * MessageEvents. Both paths rely on order_id, order_type and logid, which the adapter's onPayOrder
 * callback stores beforehand. A success first sends a status update to the server and then opens a
 * result screen. A failure opens the result screen with pay_status false. order_id is cleared
 * afterwards, so one pending payment is reported once.
 */
package com.elrenix.elrenix.home.shop.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.adapter.MyV2OrderAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.PayResultAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangePayResultAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFgt extends BaseFgt {

    @ViewInject(R.id.rv_order)
    private RecyclerView rv_order;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rl_result_null)
    private RelativeLayout rl_result_null;

    private MyV2OrderAdapter orderAdapter;
    private OrderOperateCallbackV2 operateCallback;


    /**
     * Receives the adapter's messages; what 1 carries a map whose "resultStatus" entry chooses the
     * branch below.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Map<String, String> payResult = (Map<String, String>) message.obj;
                    switch (payResult.get("resultStatus")) {
                        // "9000" takes the success path: it reloads the list, pushes the status
                        // update for the pending order and records the finish-payment event.
                        case "9000":
                            editStatus = "1";
                            refreshLayout.autoRefresh();
                            toEditOrderStatus();
                            Map<String, String> map = new HashMap<>();
                            map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_finish_pay());
                            MtjStatistics.getInstance().recordEventHasClassify("FinishedWaittingOrder", MtjStatistics.getInstance().generateEventPath("完成付款订单"), map);
                            break;

                        // "8000" and every other value fall into the failure branch, which opens a
                        // failure screen only if a payment is pending.
                        case "8000":
                        default:
                            if(!TextUtils.isEmpty(order_id)) {
                                // order_type "2" routes to the ExchangePayResultAty screens, and
                                // any other value routes to PayResultAty.
                                if("2".equals(order_type)) {
                                    onPayFailEx();
                                } else {
                                    onPayFail();
                                }
                            }
                            // Cleared so a later message or event cannot report the same order
                            // again.
                            order_id = "";
                            break;
                    }
                    L.e("支付结果" + message.obj.toString());
                    break;
            }

            return false;
        }
    });

    /**
     * 1-based page number sent to Order.find; refresh resets it and load-more increments it.
     */
    private int page = 1;
    /**
     * Status filter read from the arguments; "" comes from the first page in MyOrderAty.
     */
    private String status = "";
    private List<OrderListBean.DataBean> orderDatas = new ArrayList<>();
    private String editStatus = "";
    /**
     * Pending payment's order id; empty means no payment is awaiting a result.
     */
    private String order_id = "";
    private String order_type = "";
    private String logid = "";
    private String total_price = "";
    /**
     * Last search text; it is sent with every request, including load-more, until onSearch
     * replaces it.
     */
    private String endSearch = "";

    /**
     * Does nothing when no payment is pending. On completion the result screen opens while
     * order_id is still set, and only then is order_id cleared. On error or exception it is only
     * cleared, so no result screen opens.
     */
    private void toEditOrderStatus() {
        if(!TextUtils.isEmpty(order_id)) {
            showProgressDialog();
            Order.editStatus(Config.getInstance().getId(), order_id, "1", new LiveApiListener() {
                @Override
                public void onComplete(int id, String CMDKey, String ret, String str, Map<String, String> criticalValues) {
                    super.onComplete(id, CMDKey, ret, str, criticalValues);
                    loadFinish();
                    if(!TextUtils.isEmpty(order_id)) {
                        if("2".equals(order_type)) {
                            onPaySuccessEx();
                        } else {
                            onPaySuccess();
                        }
                    }
                    order_id = "";
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    loadFinish();
                    order_id = "";
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    loadFinish();
                    order_id = "";
                }
            });
        }
    }

    /**
     * Dismisses the dialog and stops both refresh and load-more indicators, so neither spinner
     * stays up after a failed request.
     */
    private void loadFinish() {
        removeProgressDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_order;
    }

    @Override
    protected void immersionInit() {

    }

    /**
     * The value is stored under "status" in the arguments, and requestData reads it back from
     * there.
     */
    public static OrderFgt newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        OrderFgt orderFgt = new OrderFgt();
        orderFgt.setArguments(bundle);
        return orderFgt;
    }

    /**
     * Replaces the query and reloads from page 1, discarding pages loaded under the previous
     * query.
     */
    public void onSearch(String s) {
        endSearch = s;
        toRefresh();
    }

    @Override
    protected void initialized() {
        // Paired with unregister in onDestroy; onMessageEvent receives nothing unless this
        // registration has run.
        EventBus.getDefault().register(this);
    }

    private void initOrderCallback() {
        operateCallback = new OrderOperateCallbackV2() {
            @Override
            public void onCancelOrder(OrderListBean.DataBean dataBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSureReceive(OrderListBean.DataBean dataBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onDeleteOrder(OrderListBean.DataBean dataBean) {
                refreshLayout.autoRefresh();
            }

            // Only remembers which payment is starting; the type argument is stored as order_type,
            // and total_price is not kept.
            @Override
            public void onPayOrder(String order_id, String order_type, String total_price, String type, String logid) {
                OrderFgt.this.order_id = order_id;
                OrderFgt.this.order_type = type;
                OrderFgt.this.logid = logid;
            }
        };
    }

    @Override
    protected void requestData() {
        status = getArguments().getString("status");
        initOrderCallback();
        // The adapter gets the handler and status so it can post payment results back to this
        // fragment.
        orderAdapter = new MyV2OrderAdapter(orderDatas, getLifecycleActivity(), operateCallback, false, handler, status);
        rv_order.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        rv_order.setAdapter(orderAdapter);

        M.setSmart(refreshLayout, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before requesting. For example, after page 1 is shown, load-more
                // fetches page 2 and appends it.
                page++;
                toRequestNetData();
            }
        });
    }

    private void toRefresh() {
        page = 1;
        toRequestNetData();
    }

    private void toRequestNetData() {
        Order.find(Config.getInstance().getId(), page + "", status, endSearch, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                // Page 1 replaces the old entries, and later pages append to them.
                if (page == 1) {
                    orderDatas.clear();
                }
                OrderListBean orderListBean = new Gson().fromJson(strResult, OrderListBean.class);
                orderDatas.addAll(orderListBean.getData());
                // An empty combined list shows rl_result_null instead of the list and disables
                // load-more.
                if(orderDatas.size() == 0) {
                    rl_result_null.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    rl_result_null.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                }

                orderAdapter.notifyDataSetChanged();
                M.closeRefreshLoad(refreshLayout, orderListBean.getCount(), orderDatas.size());
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                // Failure leaves orderDatas and page as they were; loadFinish only stops the
                // indicators.
                loadFinish();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                loadFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // Matching is by substring. The two checks are independent, so a message containing both
        // texts runs both branches.
        if(message.contains("支付成功")) {
            editStatus = "1";
            toEditOrderStatus();
            Map<String, String> map = new HashMap<>();
            map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_finish_pay());
            MtjStatistics.getInstance().recordEventHasClassify("FinishedWaittingOrder", MtjStatistics.getInstance().generateEventPath("完成付款订单"), map);
        }
        if(message.contains("支付失败")) {
            if(!TextUtils.isEmpty(order_id)) {
                if("2".equals(order_type)) {
                    onPayFailEx();
                } else {
                    onPayFail();
                }
            }
            // Cleared whether or not a screen was opened, so a stale id cannot reach a later
            // result.
            order_id = "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the current search, including on return from a result
        // screen.
        toRefreshData();
    }

    public void toRefreshData() {
        toRefresh();
        // An exception from showing the dialog is printed rather than thrown, and the request
        // already started continues.
        try {
            showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads order_id and logid from the fields, so it must run before order_id is cleared.
     * SINGLE_TOP with CLEAR_TOP reuses an existing result screen in the task and closes activities
     * above it.
     */
    private void onPaySuccess() {
        IntentUtils.execIntentActivity(getLifecycleActivity(), PayResultAty.class, new IntentUtils.BundleBuilder()
                        .putData("order_id", order_id)
                        .putData("pay_status", true)
                        .putData("logid", logid)
                        .create(),
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void onPayFail() {
        IntentUtils.execIntentActivity(getLifecycleActivity(), PayResultAty.class, new IntentUtils.BundleBuilder()
                        .putData("order_id", order_id)
                        .putData("pay_status", false)
                        .create(),
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Exchange variant of the success screen; unlike onPaySuccess it passes no logid.
     */
    private void onPaySuccessEx() {
        IntentUtils.execIntentActivity(getLifecycleActivity(), ExchangePayResultAty.class, new IntentUtils.BundleBuilder()
                        .putData("order_id", order_id)
                        .putData("pay_status", true)
                        .create(),
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void onPayFailEx() {
        IntentUtils.execIntentActivity(getLifecycleActivity(), ExchangePayResultAty.class, new IntentUtils.BundleBuilder()
                        .putData("order_id", order_id)
                        .putData("pay_status", false)
                        .create(),
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
