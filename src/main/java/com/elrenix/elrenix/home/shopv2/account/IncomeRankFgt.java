/*
 * Shows the member's income ranking for one date type as a list inside a scrollable header layout.
 * newInstance passes the date type through the arguments, and requestData reads it. requestData
 * then sets up the RecyclerView and adapter and triggers a refresh. toRequestData asks Capital for
 * the ranking at the current page and hands the parsed IncomeRankBean list to bindData. Load-more
 * is switched off on the adapter after setup, and toRefresh always resets page to 1 before asking.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.IncomeRankAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.IncomeRankBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IncomeRankFgt extends BaseShopFgt implements HeaderScrollHelper.ScrollableContainer {

    public static IncomeRankFgt newInstance(String date_type) {
        IncomeRankFgt mFragment = new IncomeRankFgt();
        Bundle mBundle = new Bundle();
        mBundle.putString("date_type", date_type);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    private String date_type;

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_recycle;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        date_type = getArguments().getString("date_type");
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_circle);
        sourceDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getContext(), RecyclerView.VERTICAL, false));
        resultAdapter = new IncomeRankAdapter(sourceDataList);
        // Must come before initCustomLoadMore, which receives the dataListener assigned here.
        initDataListener();
        initCustomLoadMore(dataListener);
        // Placed after initCustomLoadMore so that, whatever that call sets up, the adapter ends
        // with load-more off.
        resultAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(resultAdapter);

        toRefresh();
    }

    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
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
        // The page sent is whatever toRefresh or toLoad last set. Errors and exceptions only run
        // the base listener handling, so page is left as it was.
        Capital.getMemberBalanceIncomeRank(Config.getInstance().getId(), date_type, page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<IncomeRankBean> list = GsonUtil.GsonToList(map.get("data"), IncomeRankBean[].class);
                bindData(list);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }
        });
    }

    /**
     * 刷新
     */
    private void toRefresh() {
        page = 1;
        toRequestData();
    }

    /**
     * 加载
     */
    private void toLoad() {
        page++;
        toRequestData();
    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
