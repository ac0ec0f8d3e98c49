/*
 * Shows one paged list of league tasks for the type string given to newInstance, in a RecyclerView
 * that also serves as the host header's scroll target. The DataListener built in requestData
 * drives refresh and load-more: it resets or advances page, then calls toRequestData. Each
 * response is parsed into LeagueTaskBean items and passed to bindData. An empty-state view is then
 * shown or cleared from the adapter's item count. Every callback casts the host to
 * ShopLeagueMineAty, so only that activity can host it.
 */
package com.elrenix.elrenix.home.shopv2.league;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LeagueTaskMineAdapter;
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

public class ShopLeagueMineFgt extends BaseShopFgt implements HeaderScrollHelper.ScrollableContainer {

    private String type = "";
    FrameLayout result_container;

    /**
     * The type travels in the arguments bundle so requestData can read it back; a fragment not
     * built here has no arguments.
     */
    public static ShopLeagueMineFgt newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ShopLeagueMineFgt fragment = new ShopLeagueMineFgt();
        fragment.setArguments(args);
        return fragment;
    }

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
        type = getArguments().getString("type");

        // Views come from getView, so this must run after the layout is inflated.
        result_container = getView().findViewById(R.id.result_container);
        recyclerView = getView().findViewById(R.id.rv_circle);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_shop));

        sourceDataList = new ArrayList<>();

        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getContext(), LinearLayoutManager.VERTICAL, false));
        resultAdapter = new LeagueTaskMineAdapter(sourceDataList, recyclerView, type);
        // dataListener must be assigned before initCustomLoadMore receives it.
        initDataListener();
        initCustomLoadMore(dataListener);
        recyclerView.setAdapter(resultAdapter);
        // The first page loads as soon as the list is wired up.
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
        League.getMemberLeagueMine(
                Config.getInstance().getId(),
                type,
                page,
                new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ((ShopLeagueMineAty)getLifecycleActivity()).finishRefresh();
                        List<?> data = GsonUtil.GsonToList(map.get("data"), LeagueTaskBean[].class);
                        // A null parse result becomes an empty list, so bindData never receives
                        // null and the empty-state check still runs.
                        if (null == data) {
                            data = new ArrayList<>();
                        }
                        bindData((List<LeagueTaskBean>) data);

                        // The count comes from the adapter's data after binding, not from this
                        // response alone.
                        if (resultAdapter.getData().size() == 0) {
                            result_container.removeAllViews();
                            View view = LayoutInflater.from(getLifecycleActivity())
                                    .inflate(R.layout.empty_noraml, null);
                            result_container.addView(view);
                        } else {
                            result_container.removeAllViews();
                        }
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        ((ShopLeagueMineAty)getLifecycleActivity()).finishRefresh();
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        ((ShopLeagueMineAty)getLifecycleActivity()).finishRefresh();
                    }
                });
    }

    public void toRefresh() {
        // Refresh always restarts from page 1, while toLoad advances from whatever page the last
        // request used.
        page = 1;
        toRequestData();
    }

    private void toLoad() {
        page++;
        toRequestData();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
