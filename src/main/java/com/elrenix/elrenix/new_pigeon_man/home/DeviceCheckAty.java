/*
 * Shows the devices of one house in a two-column grid, filled from one network request.
 * requestData reads the house id from the launching intent and calls toRequestData. toRequestData
 * sends the request through PigeonManHelper, and its callback passes the raw JSON to
 * processNetData, which parses it, replaces the list and toggles the empty-state view.
 * Pull-to-refresh runs the same request again.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DeviceListAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseRecycleAty;
import com.elrenix.elrenix.bean.DeviceListBean;
import com.elrenix.elrenix.bean.MatchDataBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonManHelper;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyGridLayoutManager2;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid;

import java.util.ArrayList;
import java.util.Map;

public class DeviceCheckAty extends BaseRecycleAty {

    String house_id;

    @Override
    public void initData() {
        // The adapter built in initRecycleView wraps this same list instance, so later clear and
        // addAll calls appear after notifyDataSetChanged.
        sourceDataList = new ArrayList();
    }

    @Override
    public void initToolbar() {
        View title_view = LayoutInflater.from(this).inflate(R.layout.toolbar_base, null);
        ((TextView) title_view.findViewById(R.id.tv_title)).setText("设备检测");
        rl_title.addView(title_view);
    }


    @Override
    public void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNum is set here, but toRequestData never reads it and always sends "1".
                pageNum = 1;
                toRequestData();
            }
        });
        // Load-more is switched off, so the layout does not fire the listener below while this
        // setting holds.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                toRequestData();
            }
        });
    }

    @Override
    public void initRecycleView() {
        quickAdapter = new DeviceListAdapter(this, sourceDataList);
        rv_circle.setLayoutManager(new MyGridLayoutManager2(this, 2, GridLayoutManager.VERTICAL, false));
        rv_circle.addItemDecoration(new MySpaceDecoration_Grid(ToolKit.dip2px(MainApplication.getApplication(), 14), 2));
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(quickAdapter);
    }

    @Override
    protected void requestData() {
        // The house id is read before the first request; if the extra is absent, null is passed on
        // to findDeviceList.
        house_id = getIntent().getStringExtra("house_id");
        findViewById(R.id.root_view).setBackgroundColor(Color.parseColor("#FFF2F2F2"));

        toRequestData();
    }

    private void toRequestData() {
        PigeonManHelper.findDeviceList(house_id, "1", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The class argument is not used, because processNetData always parses the JSON as
                // DeviceListBean.
                processNetData(strResult, MatchDataBean[].class);
            }
        });
    }

    @Override
    protected <T> void processNetData(String json, Class<T[]> tClass) {
        // Both indicators are finished before parsing, so they stop even if the JSON fails to
        // parse.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        try {
            DeviceListBean deviceListBean = GsonUtil.GsonToBean(json, DeviceListBean.class);

            // If either data level is null, the old items stay on screen unchanged.
            if (deviceListBean.getData() != null && deviceListBean.getData().getData() != null){
                sourceDataList.clear();
                sourceDataList.addAll(deviceListBean.getData().getData());
                quickAdapter.notifyDataSetChanged();
            }

            if (sourceDataList != null && sourceDataList.size() > 0){
                tv_null.setVisibility(View.GONE);
                // With exactly one device, for example a house holding a single unit, the adapter
                // is also asked to show that device's status.
                if (sourceDataList.size() == 1){
                    ((DeviceListAdapter)quickAdapter).showDeviceStatus(deviceListBean.getData().getData().get(0));
                }
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse failure is only printed, so the list and the empty view keep their previous
            // state.
            e.printStackTrace();
        }
    }
}
