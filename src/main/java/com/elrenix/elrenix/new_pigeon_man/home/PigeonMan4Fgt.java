/*
 * Shows the training page as two grids, one of training goods and one of training services, filled
 * from two separate requests fired together on each refresh. requestData configures the refresh
 * layout and calls autoRefresh, which runs the listener and so loads both lists on first display.
 * Each response is parsed into its bean, and a fresh adapter is set on its grid. The refresh
 * indicator is stopped only from the service request's callbacks, whichever of its three outcomes
 * arrives.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.TrainGoodsAdapter;
import com.elrenix.elrenix.adapter.TrainGoodsServiceAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.TrainGoodsBean;
import com.elrenix.elrenix.bean.TrainGoodsServiceBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonManHelper;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyGridView;

import java.util.Map;

/**
 * 培训
 */
public class PigeonMan4Fgt extends BaseFgt {
    @ViewInject(R.id.freshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.gv1)
    private MyGridView gv1;
    @ViewInject(R.id.gv2)
    private MyGridView gv2;

    public static PigeonMan4Fgt newInstance() {
        Bundle args = new Bundle();
        PigeonMan4Fgt fragment = new PigeonMan4Fgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        // Only pull-down refresh is enabled; there is no load-more paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestHttpDataGoods();
                requestHttpDataService();
            }
        });
        // autoRefresh plays the refresh and fires onRefresh, so no separate first load is needed.
        mRefreshLayout.autoRefresh();
    }
    @Override
    protected void immersionInit() {
        //状态栏
        showStatusBar(R.id.rel_top4);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeon_man_4;
    }


    /*
        获取培训商品列表
     */

    private void requestHttpDataGoods(){
        PigeonManHelper.findTrainGoodsList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                try {
                    // The body is read from the msg argument. A parse failure or missing data
                    // throws into the catch and leaves gv1 with its previous adapter.
                    TrainGoodsBean bean = GsonUtil.GsonToBean(msg, TrainGoodsBean.class);
                    // A new adapter is built on every refresh rather than the old one being
                    // updated.
                    TrainGoodsAdapter trainGoodsAdapter = new TrainGoodsAdapter(bean.getData().getList(), getLifecycleActivity());
                    gv1.setAdapter(trainGoodsAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /*
        获取培训服务列表
     */

    private void requestHttpDataService(){
        PigeonManHelper.findTrainServiceList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                try {
                    TrainGoodsServiceBean bean = GsonUtil.GsonToBean(msg, TrainGoodsServiceBean.class);
                    TrainGoodsServiceAdapter trainGoodsServiceAdapter = new TrainGoodsServiceAdapter(bean.getData(), getLifecycleActivity());
                    gv2.setAdapter(trainGoodsServiceAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Stops the indicator on success and on parse failure alike. The goods request
                // never touches the indicator, so this call is what ends the refresh.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                mRefreshLayout.finishRefresh();
            }
        });
    }


}
