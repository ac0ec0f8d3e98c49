/*
 * Base screen for shop goods lists. Each initAdapter method builds a new backing list and BRVAH
 * adapter, sets a layout manager and spacing on recyclerView, wires paged loading through
 * initCustomLoadMore, and then attaches the adapter. Subclasses must assign recyclerView first,
 * plus headView or onShopCarListener for the variants that use them. They must also call
 * setDataListener before an init method, because the listener is captured when load-more is wired.
 * Server pages come back through bindData, which replaces the list while page is 1 and appends
 * otherwise.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.adapter.ShopV2GoodsNormalAdapter;
import com.elrenix.elrenix.adapter.ShopV2NSelectAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MyLayoutManager_StagGrid;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Goods_Normal;
import com.elrenix.elrenix.view.adapter.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShopAty extends BaseAty {

    protected View headView;
    public ShopV2NSelectAdapter.OnShopCarListener onShopCarListener;/*n件任选商家加入购物车的点击事件*/

    public ShopAdapterUtil.DataListener dataListener;/*衔接服务器请求的数据接口*/

    public BaseQuickAdapter resultAdapter;
    public RecyclerView recyclerView;

    public List sourceDataList;

    /**
     * Page that the next bindData result belongs to. Page 1 replaces the list and any other value
     * appends to it. It starts at 1 and nothing in this class changes it.
     */
    protected int page = 1;

    public void setDataListener(ShopAdapterUtil.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void initAdapterNormal() {
        sourceDataList = new ArrayList();
        resultAdapter = new ShopV2GoodsNormalAdapter(sourceDataList);

        // Two-column vertical staggered grid.
        RecyclerView.LayoutManager layoutManager2 = new MyLayoutManager_StagGrid(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        initCustomLoadMore(dataListener);

        // The spacing values are in dp and are converted to pixels through the application
        // context, so they scale with screen density.
        MySpaceDecoration_Grid_Goods_Normal itemDecoration2 = new MySpaceDecoration_Grid_Goods_Normal(ToolKit.dip2px(MainApplication.getApplication(), 14f), ToolKit.dip2px(MainApplication.getApplication(), 10f), ToolKit.dip2px(MainApplication.getApplication(), 10f));
        recyclerView.addItemDecoration(itemDecoration2);

        recyclerView.setAdapter(resultAdapter);
    }

    public void initAdapterNSelect() {
        sourceDataList = new ArrayList();
        resultAdapter = new ShopV2NSelectAdapter(sourceDataList, onShopCarListener);
        // Single-column vertical list. Unlike the grid variants, it gets no spacing decoration.
        RecyclerView.LayoutManager layoutManager = new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        initCustomLoadMore(dataListener);

        recyclerView.setAdapter(resultAdapter);
    }

    public void initAdapterNormalAndHead() {
        sourceDataList = new ArrayList();
        resultAdapter = new ShopV2GoodsNormalAdapter(sourceDataList);
        // headView must already be set here, because it becomes the adapter's header above the
        // goods.
        resultAdapter.addHeaderView(headView);

        RecyclerView.LayoutManager layoutManager2 = new MyLayoutManager_StagGrid(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        initCustomLoadMore(dataListener);

        // Same 14/10/10 dp spacing as the plain grid, with the extra true argument that the header
        // variant passes.
        MySpaceDecoration_Grid_Goods_Normal itemDecoration2 = new MySpaceDecoration_Grid_Goods_Normal(ToolKit.dip2px(MainApplication.getApplication(), 14f), ToolKit.dip2px(MainApplication.getApplication(), 10f), ToolKit.dip2px(MainApplication.getApplication(), 10f), true);
        recyclerView.addItemDecoration(itemDecoration2);

        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * Uses the listener passed in, not the field. A later setDataListener call therefore does not
     * reach a list that is already set up.
     */
    public void initCustomLoadMore(final ShopAdapterUtil.DataListener dataListener2) {
        resultAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list is within 4 items of its end, so the next page is
        // requested before the footer comes into view.
        resultAdapter.setPreLoadNumber(4);
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //load more
                L.e("onLoadMoreRequested");
                // Scrolling is stopped before the next page is requested, so the list is not still
                // flinging when new items arrive.
                recyclerView.stopScroll();
                if(dataListener2 != null) {
                    dataListener2.onLoadMore();
                }
            }
        }, recyclerView);
    }

    /**
     * Feeds one server page into the adapter. With page 1 and 10 items, the list becomes those 10.
     * With page 2 and 10 items, they follow the ones already shown. A null or empty page ends
     * load-more with the footer hidden and calls onDataLoadEnd.
     */
    public void bindData(List list) {
        if (list == null || list.size() == 0) {
            if (page == 1) {
                // setNewData can change the load-more flag, so the flag is read first and written
                // back afterward to keep the caller's setting.
                boolean expand = resultAdapter.isLoadMoreEnable();
                resultAdapter.setNewData(new ArrayList<>());
                resultAdapter.setEnableLoadMore(expand);
            }
            resultAdapter.notifyDataSetChanged();
            resultAdapter.loadMoreEnd(true);
            onDataLoadEnd();
        } else {
            if (page == 1) {
                boolean expand = resultAdapter.isLoadMoreEnable();
                // The page is copied, so later changes to the caller's list do not reach the
                // adapter.
                resultAdapter.setNewData(new ArrayList<>(list));
                resultAdapter.setEnableLoadMore(expand);
            } else {
                resultAdapter.addData(new ArrayList(list));
            }
            resultAdapter.loadMoreComplete();
        }
        // Keeps sourceDataList pointing at the list the adapter now holds.
        sourceDataList = resultAdapter.getData();
    }

    /**
     * Hook for subclasses, called after an empty page ends loading. It does nothing here.
     */
    public void onDataLoadEnd() {
    }

}
