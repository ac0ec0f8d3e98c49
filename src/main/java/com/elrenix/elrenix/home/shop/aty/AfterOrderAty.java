/*
 * Shows the member's after-sale orders in a pull-to-refresh list that loads one page at a time.
 * page is the shared cursor: toRefresh resets it to 1, load-more increments it, and toRequestData
 * sends its current value to Order.findRefund. onComplete clears the list only when page is 1 and
 * otherwise appends, then toggles the empty text. The adapter's cancel, confirm-receipt and delete
 * callbacks all reload from the first page.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.adapter.MyV2OrderAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AfterOrderAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.rv_data)
    private RecyclerView rv_data;
    private MyV2OrderAdapter orderAdapter;
    private List<OrderListBean.DataBean> orderDatas = new ArrayList<>();

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    @ViewInject(R.id.img_right)
    private ImageView img_right;

    @Override
    @OnClick(R.id.img_right)
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.img_right:
                Bundle bundle = new Bundle();
                // Tells ServiceTypeAty which screen opened it, through the from-class tag set to
                // ContactType4.
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType4.getType());
                startActivity(ServiceTypeAty.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_after_order;
    }

    @Override
    protected void initialized() {
        tv_title.setText("售后订单");
        showStatusBar(R.id.title_re_layout);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_service_black);
    }

    private OrderOperateCallbackV2 orderCallback;

    /**
     * Must run before the adapter is built in requestData, since the adapter receives
     * orderCallback.
     */
    private void initOrderCallback() {
        orderCallback = new OrderOperateCallbackV2() {
            @Override
            public void onCancelOrder(OrderListBean.DataBean item) {
                toRefresh();
            }

            @Override
            public void onPayOrder(String orderId, String orderAmount, String extendPayParams, String payType, String status) {
            }

            @Override
            public void onSureReceive(OrderListBean.DataBean item) {
                toRefresh();
            }

            @Override
            public void onDeleteOrder(OrderListBean.DataBean item) {
                toRefresh();
            }
        };
    }

    @Override
    protected void requestData() {
        initOrderCallback();
        orderAdapter = new MyV2OrderAdapter(orderDatas, this, orderCallback, false, new Handler(), "-1");
        rv_data.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        rv_data.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request, so the reply is appended; from page 2, for
                // example, this asks for page 3.
                page++;
                toRequestData();
            }
        });
        toRefresh();
        // The progress dialog is shown for the first load only; later loads use the refresh
        // layout's own indicators.
        showProgressDialog();
    }

    private int page = 1;

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Order/find")) {
            // Both indicators are finished with a 100 ms delay, since one reply may answer either
            // a refresh or a load-more.
            this.refreshLayout.finishLoadMore(100);
            this.refreshLayout.finishRefresh(100);
            // A refresh resets page to 1 before the request, so its reply replaces the list. For
            // example, after loading page 3, cancelling an order returns to page 1 and clears the
            // old rows.
            if (page == 1) {
                orderDatas.clear();
            }
            OrderListBean orderListBean = new Gson().fromJson(strResult, OrderListBean.class);
            orderDatas.addAll(orderListBean.getData());
            // Checks the combined list, so an empty later page does not show the empty text while
            // earlier rows remain.
            if (orderDatas.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void toRefresh() {
        page = 1;
        toRequestData();
    }

    private void toRequestData() {
        // Sends the page number as a string, e.g. "1".
        Order.findRefund(Config.getInstance().getId(), "" + page, this);
    }
}
