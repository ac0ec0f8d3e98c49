/*
 * Paged list of all league tasks, shown as the second tab of ShopLeagueAty. requestData builds the
 * RecyclerView, the adapter and the load-more hook, then toRefresh loads page 1. toLoad advances
 * the shared page counter, and each response passes through bindData before the empty-state view
 * is shown or cleared. Claiming a task from a row reloads lists across the host screen, so this
 * fragment must be hosted by ShopLeagueAty with ShopLeagueFgt at index 0.
 */
package com.elrenix.elrenix.home.shopv2.league;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LeagueTaskAllAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LeagueTaskBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.http.League;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopLeagueAllFgt extends BaseShopFgt implements HeaderScrollHelper.ScrollableContainer {
    private FrameLayout result_container;

    public static ShopLeagueAllFgt newInstance() {
        Bundle args = new Bundle();
        ShopLeagueAllFgt fragment = new ShopLeagueAllFgt();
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
        // Views come from getView(), so this must run after the fragment's view exists.
        result_container = (FrameLayout) getView().findViewById(R.id.result_container);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_circle);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_shop));
        sourceDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getContext(), LinearLayoutManager.VERTICAL, false));
        // Row callback: shows a progress dialog, then claims the task by the bean's league_id for
        // the current user id. Each of the three outcomes removes the dialog.
        resultAdapter = new LeagueTaskAllAdapter(sourceDataList, recyclerView, bean -> {
            showProgressDialog();
            League.getMemberLeagueReceive(Config.getInstance().getId(), bean.getLeague_id(), new LiveApiListener() {

                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    ToastUtils.showToast(MainApplication.getApplication(), "领取成功");
                    removeProgressDialog();
                    // After a successful claim, three things reload: this list, the host's totals
                    // through toRequestData, and the current-tasks tab reached by casting
                    // fragmentList.get(0).
                    toRefresh();
                    ((ShopLeagueAty) getLifecycleActivity()).toRequestData();
                    ((ShopLeagueFgt) (((ShopLeagueAty) getLifecycleActivity()).fragmentList.get(0))).toRefresh();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                }
            });
        });
        // initDataListener must run first because initCustomLoadMore receives the field's current
        // value; swapping the two lines would pass whatever dataListener held before.
        initDataListener();
        initCustomLoadMore(dataListener);
        recyclerView.setAdapter(resultAdapter);
        // Starts the first load once the adapter is attached.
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

    /**
     * Sends the current page for the current user. On success, the host spinner stops and the
     * parsed list is bound; on error or exception, only the base listener's handling runs.
     */
    private void toRequestData() {
        League.getMemberLeagueAll(Config.getInstance().getId(), page, new LiveApiListener() {

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ((ShopLeagueAty) getLifecycleActivity()).finishRefresh();
                // Parses the "data" entry of the response map, not the strResult argument.
                String arrayJson = map.get("data");
                List<LeagueTaskBean> hotCategoryList = GsonUtil.GsonToList(arrayJson, LeagueTaskBean[].class);
                // A null parse result becomes an empty list, so bindData still runs and the
                // empty-state check below still applies.
                if (hotCategoryList == null) {
                    hotCategoryList = new ArrayList<>();
                }
                bindData(hotCategoryList);
                // Checks all of the adapter's data, not just this page's items. Clearing
                // result_container first keeps at most one empty view in it. The layout is
                // inflated with no root, so its root layout_* attributes are ignored.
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
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }
        });
    }

    /**
     * Resets to page 1 before loading; for example, after two load-mores page is 3, and a refresh
     * sends 1.
     */
    public void toRefresh() {
        page = 1;
        toRequestData();
    }

    /**
     * Increments before the request, so the first load-more after a refresh asks for page 2.
     */
    private void toLoad() {
        page++;
        toRequestData();
    }

    /**
     * The host hands this list to HeaderViewPager, so header scrolling follows it while this tab
     * is selected.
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
