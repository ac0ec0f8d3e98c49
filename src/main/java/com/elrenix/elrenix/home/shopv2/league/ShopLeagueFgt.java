/*
 * Paged list of the member's current league tasks, shown as the first tab of ShopLeagueAty.
 * requestData sets up the RecyclerView, the adapter and the load-more hook, then loads page 1.
 * toRefresh and toLoad set the page counter before each request, and every callback stops the
 * host's spinner. Other code calls toRefresh to reload it: the host on pull-down, and
 * ShopLeagueAllFgt after a task is claimed.
 */
package com.elrenix.elrenix.home.shopv2.league;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LeagueTaskAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LeagueTaskBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.http.League;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopLeagueFgt extends BaseShopFgt implements HeaderScrollHelper.ScrollableContainer {
    private FrameLayout result_container;

    public static ShopLeagueFgt newInstance() {
        Bundle args = new Bundle();
        ShopLeagueFgt fragment = new ShopLeagueFgt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Views are looked up through getView(), so this runs only once the fragment's view has
        // been created.
        result_container = (FrameLayout) getView().findViewById(R.id.result_container);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_circle);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_shop));
        sourceDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getContext(), LinearLayoutManager.VERTICAL, false));
        resultAdapter = new LeagueTaskAdapter(sourceDataList, recyclerView);
        // initDataListener has to come before initCustomLoadMore, which is passed the dataListener
        // field's current value.
        initDataListener();
        initCustomLoadMore(dataListener);
        recyclerView.setAdapter(resultAdapter);
        // Starts the first request after the adapter is set.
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
        // Each call sends the current page for the current user, and the second argument is always
        // "1".
        League.getMemberLeagueMine(Config.getInstance().getId(), "1", page, new LiveApiListener() {

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // The next line stops the host's spinner, as the failure callbacks do. The cast requires this
                // fragment to live in ShopLeagueAty.
                super.onComplete(id, url, strResult, msg, map);
                ((ShopLeagueAty) getLifecycleActivity()).finishRefresh();
                String arrayJson = map.get("data");
                List<LeagueTaskBean> hotCategoryList = GsonUtil.GsonToList(arrayJson, LeagueTaskBean[].class);
                // Substitutes an empty list for a null parse result, so bindData and the
                // empty-state check still run.
                if (hotCategoryList == null) {
                    hotCategoryList = new ArrayList<>();
                }
                bindData(hotCategoryList);
                // Shows the empty layout only when the adapter holds no items at all, after
                // clearing any earlier one, so a later page with no rows does not cover loaded
                // items.
                if (resultAdapter.getData().size() == 0) {
                    result_container.removeAllViews();
                    View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.empty_noraml2, null);
                    result_container.addView(view);
                } else {
                    result_container.removeAllViews();
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ((ShopLeagueAty) getLifecycleActivity()).finishRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ((ShopLeagueAty) getLifecycleActivity()).finishRefresh();
            }
        });
    }

    /**
     * Resets page to 1 first, so a refresh after several load-mores starts over; for example, page
     * 4 becomes 1.
     */
    public void toRefresh() {
        page = 1;
        toRequestData();
    }

    /**
     * Increments first, so starting from page 1 the next request asks for page 2.
     */
    private void toLoad() {
        page++;
        toRequestData();
    }

    /**
     * Lets the host's HeaderViewPager track this list's scroll while this tab is selected.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_recycle;
    }
}
