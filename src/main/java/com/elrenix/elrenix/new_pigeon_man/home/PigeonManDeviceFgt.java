/*
 * Lists the devices of one device type in one house as a two-column grid. An empty view and an add
 * button go with it, and the button's container is shown only when devices exist. newInstance
 * stores the type and the house id in the arguments, and requestData reads them back, resets
 * state, binds views and loads the list. requestDeviceList sends the house id and type id, refills
 * the shared list in place and toggles the empty and add views. As a PigeonMan3Fgt.OnHouseChange
 * listener, it reloads with the new house id whenever setHouseId is called.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DeviceListAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.DeviceClassBean;
import com.elrenix.elrenix.bean.DeviceListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonManHelper;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyGridLayoutManager2;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    设备列表
 */
public class PigeonManDeviceFgt extends BaseFgt implements PigeonMan3Fgt.OnHouseChange {
    /**
     * Paging counters, reset to 1 on each requestData.
     */
    public int pageNum = 1;
    public int totalPage = 1;
    //刷新控件
    public SmartRefreshLayout mRefreshLayout;
    //设备列表
    public RecyclerView rv_circle;
    public BaseQuickAdapter quickAdapter;
    /**
     * Held by this fragment and shared with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List sourceDataList;
    public LinearLayout tv_null;
    /**
     * Set from the arguments and overwritten by setHouseId.
     */
    private String house_id;
    private ImageView add_house;
    DeviceClassBean.DataBean.ListBean deviceListBeanCurrent;//当前页面展示的设备类型

    public static PigeonManDeviceFgt newInstance(String house_id,DeviceClassBean.DataBean.ListBean deviceListBean) {
        Bundle args = new Bundle();
        args.putSerializable("data",deviceListBean);
        args.putString("house_id",house_id);
        PigeonManDeviceFgt fragment = new PigeonManDeviceFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeon_man_device;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // Arguments are read here, so the fragment must come from newInstance, whose data entry
        // supplies the type id used by every request.
        deviceListBeanCurrent = (DeviceClassBean.DataBean.ListBean) getArguments().getSerializable("data");
        house_id = getArguments().getString("house_id");
        pageNum = 1;
        totalPage = 1;
        // A new list each time; initView binds it to a new adapter, so the list must exist before
        // initView runs.
        sourceDataList = new ArrayList();
        initView();
        requestDeviceList();
    }

    public void initView() {
        // Views are looked up directly from the root view, so the fragment's view must already be
        // created.
        mRefreshLayout = getView().findViewById(R.id.freshlayout);
        rv_circle = getView().findViewById(R.id.rv_circle);
        tv_null = getView().findViewById(R.id.tv_null);
        add_house = getView().findViewById(R.id.add_house);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Refresh is disabled, so users cannot pull to reload; loading happens through requestData
        // and setHouseId.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                requestDeviceList();
            }
        });
        quickAdapter = new DeviceListAdapter(getLifecycleActivity(), sourceDataList);//RecyclerView的adapter
        rv_circle.setLayoutManager(new MyGridLayoutManager2(getLifecycleActivity(), 2, GridLayoutManager.VERTICAL, false));
        // 14 dp is converted to pixels with the application context, and the 2 matches the grid's
        // column count.
        rv_circle.addItemDecoration(new MySpaceDecoration_Grid(ToolKit.dip2px(MainApplication.getApplication(), 14), 2));
        rv_circle.setAdapter(quickAdapter);

    }

    /*
        获取设备列表
     */
    public void requestDeviceList() {
        PigeonManHelper.findDeviceList(house_id,deviceListBeanCurrent.getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                try {
                    // The raw strResult is parsed here, not msg.
                    DeviceListBean deviceListBean = GsonUtil.GsonToBean(strResult, DeviceListBean.class);
                    // Only a response with both data levels present replaces the list. Otherwise
                    // the previous devices stay and only the visibility check below runs.
                    if (deviceListBean.getData() != null && deviceListBean.getData().getData() != null) {
                        sourceDataList.clear();
                        sourceDataList.addAll(deviceListBean.getData().getData());
                        quickAdapter.notifyDataSetChanged();
                    }
                    // With devices, the empty view hides and the add button's parent shows. With 0
                    // devices, the empty view shows and the add row is hidden.
                    if (sourceDataList != null && sourceDataList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        ((View) add_house.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        ((View) add_house.getParent()).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after parse errors too, so the indicator is stopped either way.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);

            }
        });
    }

    @Override
    public void setHouseId(String id) {
        // Expects requestData to have run, since the request uses the stored type and the callback
        // uses the bound views.
        house_id = id;
        requestDeviceList();
    }

    @OnClick({R.id.tv_null,R.id.add_house})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both clicks open the same add-device route with is_login set to 2.
            case R.id.tv_null:
                HashMap params = new HashMap();
                params.put("is_login", "2");
                PageRouter.openPageByUrl(getLifecycleActivity(), "train_home_add_device_type", params);
                break;
            case R.id.add_house:
                HashMap addParams = new HashMap();
                addParams.put("is_login", "2");
                PageRouter.openPageByUrl(getLifecycleActivity(), "train_home_add_device_type", addParams);
                break;

        }
    }


}
