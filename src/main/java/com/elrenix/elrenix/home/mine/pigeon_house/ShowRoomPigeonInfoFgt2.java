/*
 * Shows a pigeon's parent_list as a flat RecyclerView list with refresh and load-more turned off.
 * bindData copies the list into the base class's sourceDataList and builds a new adapter, and
 * getScrollableView hands the RecyclerView to HeaderScrollHelper.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.os.Bundle;
import android.view.View;

import com.elrenix.elrenix.adapter.ShowRoomPigeonBloodAdapter;
import com.elrenix.elrenix.base.BaseRecycleFgt;
import com.elrenix.elrenix.bean.ShowRoomPigeonDataBean;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

public class ShowRoomPigeonInfoFgt2 extends BaseRecycleFgt implements HeaderScrollHelper.ScrollableContainer {

    public static ShowRoomPigeonInfoFgt2 newInstance() {
        Bundle bundle = new Bundle();
        ShowRoomPigeonInfoFgt2 newInstance = new ShowRoomPigeonInfoFgt2();
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    protected void immersionInit() {

    }


    ShowRoomPigeonDataBean _pigeonDataBean;
    String fromPage;

    /**
     * A null bean or a null or empty parent_list only shows the empty-state view, and rows already
     * shown stay. Otherwise the list is replaced and a fresh adapter is built on each call.
     */
    public void bindData(ShowRoomPigeonDataBean pigeonDataBean, String fromPage) {
        this._pigeonDataBean = pigeonDataBean;
        this.fromPage = fromPage;
        if (_pigeonDataBean != null && _pigeonDataBean.getData().getParent_list() != null && _pigeonDataBean.getData().getParent_list().size() > 0) {
            tv_null.setVisibility(View.GONE);
            sourceDataList.clear();
            sourceDataList.addAll(_pigeonDataBean.getData().getParent_list());
            initRecycleView();
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initRefreshLayout() {
        // Both gestures are off because rows only come from bindData, never from a request.
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @Override
    public void initRecycleView() {
        // Without a bean the adapter gets an empty user id.
        quickAdapter = new ShowRoomPigeonBloodAdapter(sourceDataList, _pigeonDataBean != null ? _pigeonDataBean.getData().getUser_id() : "", fromPage);
        // 1: vertical orientation
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), 1, false));
        rv_circle.setAdapter(quickAdapter);
    }

    @Override
    public View getScrollableView() {
        return rv_circle;
    }

}
