/*
 * Shows today's activity goods in a single ShopListChoiceFgt added into result_container, with
 * pull-to-refresh on the outer layout. The fragment reports load-more and refresh through one
 * DataListener built here. Refresh sets the fragment's page to 1 and load-more advances it; both
 * call toRequestData. On success it binds the parsed data array; on failure it steps the page
 * back. Page state is kept only in the fragment.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopListChoiceFgt;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 今日活动
 * activity_type:today
 */
public class ShopActivityTodayAty extends ShopActivityBaseAty {

    public List<Fragment> fgtList;
    public ShopAdapterUtil.DataListener dataListener;   // 活动列表回调控制


    public ShopListChoiceFgt shopListChoiceFgt;         // 列表展示fgt


    /**
     * Bound through the view-injection annotation, so it must be set before requestData runs.
     */
    @ViewInject(R.id.freshlayout)
    SmartRefreshLayout freshlayout;

    @Override
    protected void initialized() {
    }
    @Override
    protected void requestData() {
        freshlayout.setEnableRefresh(true);
        // Only refresh is handled here; paging comes from the fragment's onLoadMore.
        freshlayout.setEnableLoadMore(false);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
        recommendBean.hasRecommend = false;
        // The type is fixed to "today" and no source class or source activity is given.
        recommendBean.activity_type = "today";
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(recommendBean);
        // Must run before setDataListener, otherwise the fragment would get a null listener.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.result_container, shopListChoiceFgt).commitAllowingStateLoss();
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
     * 刷新列表
     */
    private void toRefresh() {
        shopListChoiceFgt.setPage(1);//必须先重置查询条件，再去重新请求网络
        toRequestData();
    }

    private void toLoad() {
        // Advances the page before the request; rollbackPage undoes it if the request fails.
        shopListChoiceFgt.addPage();
        toRequestData();
    }

    private void finishRefresh() {
        freshlayout.finishRefresh();
    }

    private void rollbackPage() {
        // Undoes a failed load-more; for example, page 3 goes back to 2 so the next load-more asks
        // for 3 again. Page 1 is never lowered.
        if (shopListChoiceFgt.getPage() > 1) {
            shopListChoiceFgt.setPage(shopListChoiceFgt.getPage() - 1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_day_layout;
    }



    @Override
    protected void onResume() {
        super.onResume();

    }
    private void toRequestData() {
        // Only the user id and page are sent; this request has no sort or search parameters.
        ShopV2.findTodayActivityList(Config.getInstance().getId(), shopListChoiceFgt.getPage(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                finishRefresh();
                JSONObject result_response = JSONObject.parseObject(strResult);
                JSONArray jsonArray = result_response.getJSONArray("data");
                // A missing data array or a failed parse becomes an empty list, so bindData always
                // receives a non-null list.
                List<ShopV2ListBean> data = jsonArray == null ? null : GsonUtil.GsonToList(jsonArray.toString(), ShopV2ListBean[].class);
                if (data == null) {
                    data = new ArrayList<>();
                }
                shopListChoiceFgt.bindData(data);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                finishRefresh();
                rollbackPage();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                finishRefresh();
                rollbackPage();
            }
        });

    }

    @Override
    String getActivity_type() {
        return "";
    }
}
