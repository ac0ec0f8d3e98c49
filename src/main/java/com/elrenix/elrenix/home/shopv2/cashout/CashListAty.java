/*
 * Shows the member's cash-out records as a paged list with pull-to-refresh and a load-more that
 * the user triggers. requestData wires up a RecyclerView, the adapter and the inherited load-more
 * hook, then loads page 1. toRefresh and toLoad set the inherited page counter, and both go
 * through toRequestData. That method fetches the page for the current member, hands the parsed
 * items to bindData and toggles the empty-state label. Each request outcome (complete, error or
 * exception) ends the refresh animation.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixCashInfoAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ElrenixCashListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopAty;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashListAty extends BaseShopAty {
    //region 控件

    @ViewInject(R.id.tv_title)
    private TextView             tv_title;
    @ViewInject(R.id.tv_null)
    private TextView             tv_null;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    //endregion

    //region 流程主导
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }


    @Override
    protected void requestData() {
        tv_title.setText("提现记录");
        recyclerView = (RecyclerView) findViewById(R.id.rv_circle);
        sourceDataList = new ArrayList<>();
        // The listener must exist before initCustomLoadMore receives it below; otherwise that call
        // would get a null listener.
        initDataListener();
        // The adapter is given the same sourceDataList that the request callback later checks to
        // decide whether to show the empty-state label.
        resultAdapter = new ElrenixCashInfoAdapter(sourceDataList);
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(this,
                MyLayoutManager_Linear.VERTICAL, false));
        initCustomLoadMore(dataListener);
        recyclerView.setAdapter(resultAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more fires only on an explicit pull-up, not automatically when the list is scrolled
        // to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        toRefresh();
    }

    @OnClick({R.id.title_back_img, R.id.title_right_img})
    @Override
    public void onClick(View v) {
        // The base class handles the back and right title icons; this switch adds no cases of its
        // own.
        super.onClick(v);
        switch (v.getId()){

        }
    }

    private void refreshFinish() {
        refreshLayout.finishRefresh();
    }


    private void initDataListener() {
        dataListener=new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                toLoad();
            }
            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    private void toRequestData() {
        // page is 1 after a refresh and goes up by one with each load, and the member id comes
        // from Config.
        Capital.getMemberCashList(Config.getInstance().getId(), page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                finishRefresh();
                // The "data" entry is parsed as an array of ElrenixCashListBean and comes back as
                // a raw List.
                List list = GsonUtil.GsonToList(map.get("data"), ElrenixCashListBean[].class);
                bindData(list);
                // This check runs after bindData, so it reflects sourceDataList once this page has
                // been bound; a first page with no records shows the label.
                if(sourceDataList.size()==0){
                    tv_null.setVisibility(View.VISIBLE);
                }else {
                    tv_null.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                finishRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                finishRefresh();
            }
        });
    }
    @Override
    public void onDataLoadEnd() {
        super.onDataLoadEnd();
        // When the base class reports the end of the data, the footer switches to its no-more-data
        // state so further pull-ups stop loading.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
    private void toRefresh() {
        // Resetting the counter makes the next request fetch the first page again.
        page = 1;
        toRequestData();
    }

    private void toLoad() {
        // Starting from page 1, two loads in a row request page 2 and then page 3.
        page++;
        toRequestData();
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cash_list;
    }
    //endregion
}
