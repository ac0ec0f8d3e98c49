/*
 * Loads a paged team-reward list from Member.getMemberShopTeamList and shows it in a RecyclerView
 * through MyTeamRewardAdapter. The request is keyed by type, sort, sort_mode, date_type and the
 * inherited page. requestData wires the adapter, the refresh layout and the data listener, then
 * calls toRefresh. toRefresh resets page to 1 and toLoad advances it, and both go through
 * toRequestData. Tapping the sales or price header changes sort and sort_mode and reloads. Each
 * response is passed to the inherited bindData, and then the empty view or the list header is
 * chosen from the adapter's contents.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyTeamRewardAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.bean.UserTeamBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.share.InviteMemberAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipRewardDetailFgt extends BaseShopFgt {

    /**
     * The type string travels in the arguments bundle and is read back in requestData. The hosting
     * activity passes "".
     */
    public static VipRewardDetailFgt newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        VipRewardDetailFgt fragment = new VipRewardDetailFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    /**
     * sort is "1" for the sales header and "2" for the price header. salesClickTimes starts at 1
     * and sort_mode at "2", which matches what sort() sets for an odd count. So the first sales
     * tap makes the count 2 and switches to ascending.
     */
    private String type = "";
    private String sort = "1";
    private String sort_mode = "2";//排序规则1升序 2降序
    private int salesClickTimes = 1;
    private int priceClickTimes = 0;
    private String date_type = "";//时间类型：1：今日；2：近30天；空：全部
    UserDetail userDetail;

    /**
     * The neutral sort icon loaded here is put on whichever header was not tapped, so only the
     * active header shows a direction arrow.
     */
    @Override
    @OnClick({R.id.tv_go_vip,R.id.tv_sales,R.id.tv_price})
    public void onClick(View view) {
        Drawable  drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (view.getId()) {
            //会员中心
            case R.id.tv_go_vip:
                // Users who are not VIP go to SuperVipCenterAty, and VIP users go to
                // InviteMemberAty.
                if (!Config.getInstance().isVip()) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), SuperVipCenterAty.class, null);
                } else {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), InviteMemberAty.class, null);
                }
                break;
            case R.id.tv_sales:
                sort = "1";
                salesClickTimes++;
                // The other header's counter is reset to 0, so the next tap on price makes it 1
                // (odd) and sorts descending.
                priceClickTimes = 0;
                tv_sales.setTextColor(getResources().getColor(R.color.red));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setCompoundDrawables(null,null,drawable,null);
                sort(salesClickTimes, tv_sales);
                break;
            case R.id.tv_price:
                sort = "2";
                priceClickTimes++;
                salesClickTimes = 0;
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.red));
                tv_sales.setCompoundDrawables(null,null,drawable,null);
                sort(priceClickTimes, tv_price);
                break;
        }
    }

    /**
     * The parity of the tap count picks the direction. An even count gives the up icon and
     * sort_mode "1", and an odd count gives the down icon and "2". For example, a second sales tap
     * makes the count 2, so the list is ascending. Every call reloads from page 1.
     */
    private void sort(int clickTimes,TextView textView){
        if(clickTimes % 2 == 0){
            Drawable  drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
            sort_mode = "1";
        }
        if(clickTimes % 2 == 1){
            Drawable  drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
            sort_mode = "2";
        }
        L.e("销量--" + sort+"--"+sort_mode);
        toRefresh();
    }

    @Override
    protected void requestData() {
        // This assumes the fragment was made through newInstance. Otherwise getArguments() returns
        // null and this line throws.
        type = getArguments().getString("type");
        sourceDataList = new ArrayList<>();
        // getView() must already be non-null, so this setup can only run after the fragment's view
        // exists.
        recyclerView = getView().findViewById(R.id.rv_circle);
        resultAdapter = new MyTeamRewardAdapter(sourceDataList);
        // dataListener has to exist before initCustomLoadMore receives it, so these two calls
        // cannot be swapped.
        initDataListener();
        initCustomLoadMore(dataListener);
        // Load-more is off on both the adapter and freshlayout, so the shown gestures only ever
        // fetch page 1.
        resultAdapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(resultAdapter);
        freshlayout.setEnableRefresh(true);
        freshlayout.setEnableLoadMore(false);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                toRefresh();
            }
        });
        toRefresh();
    }

    @Override
    protected void initialized() {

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
            Member.getMemberShopTeamList(type, sort, sort_mode,date_type, new LiveApiListener() {
             @Override
             public void onComplete(int what, String url, String json, String parms, Map<String, String> mHashMap) {
                 super.onComplete(what, url, json, parms, mHashMap);
                 // finishRefresh is called in the success, error and exception callbacks, so the
                 // refresh spinner stops whatever the outcome.
                 freshlayout.finishRefresh();
                 // The list is parsed from the "data" entry of the response map and handed to the
                 // inherited bindData.
                 List<UserTeamBean> list = GsonUtil.GsonToList(mHashMap.get("data"), UserTeamBean[].class);
                 bindData(list);
                 // The check uses the adapter's data after binding, not the raw response. An empty
                 // result shows tv_null and hides the ll_top header row.
                 if (resultAdapter.getData().size() == 0) {
                     tv_null.setVisibility(View.VISIBLE);
                     ll_top.setVisibility(View.GONE);
                }else {
                     tv_null.setVisibility(View.GONE);
                     ll_top.setVisibility(View.VISIBLE);
                 }
             }

             @Override
             public void onError(String url, Map<String, String> map) {
                 super.onError(url, map);
                 freshlayout.finishRefresh();
             }

             @Override
             public void onException(Exception e, String msg) {
                 super.onException(e, msg);
                 freshlayout.finishRefresh();
             }
        });
    }

    /**
     * bindType only stores the period and does not reload. The caller must call toRefresh
     * afterwards, as the activity does.
     */
    public void bindType(String dateType) {
        date_type = dateType;
    }

    public void toRefresh() {
        page = 1;
        toRequestData();
    }

    private void toLoad() {
        page++;
        toRequestData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_vip_reward_detail;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
