/*
 * Lists the user's team members for one member type, read from the "type" argument, and sorts them
 * by sales or by price in either direction. Every refresh calls Member.getMemberShopTeamList with
 * the current type, sort and sort_mode, parses the "data" entry into UserTeamBean objects, and
 * binds them. After binding, the list size and the user's VIP status decide whether the empty
 * notice, the sort header and the action button are shown. Tapping a sort header changes the sort
 * fields and the arrow icons, then refreshes.
 */
package com.elrenix.elrenix.home.shopv2.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyTeamAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.bean.UserTeamBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.share.InviteMemberAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPigeonFriendFgt extends BaseShopFgt {
    @ViewInject(R.id.tv_go_vip)
    private TextView tv_go_vip;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    /**
     * sort is "1" for sales and "2" for price. sort_mode is "1" for ascending and "2" for
     * descending.
     */
    private String type = "1";
    private String sort = "1";
    private String sort_mode = "2";
    /**
     * salesClickTimes starts at 1, an odd count, which matches the starting descending sort_mode
     * "2" for the default sales sort.
     */
    private int salesClickTimes = 1;
    private int priceClickTimes = 0;
    UserDetail userDetail;
    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * The type passed here is read back in requestData.
     */
    public static MyPigeonFriendFgt newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyPigeonFriendFgt fragment = new MyPigeonFriendFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_go_vip, R.id.tv_price, R.id.tv_sales})
    @Override
    public void onClick(View view) {
        // The neutral icon goes on the header that is not selected. setCompoundDrawables draws
        // nothing without bounds, so the bounds are set to the drawable's minimum size.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (view.getId()) {
            case R.id.tv_go_vip:
                //如果是非VIP
                if (!Config.getInstance().isVip()) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), SuperVipCenterAty.class, null);
                } else {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), InviteMemberAty.class, null);
                }
                break;
            case R.id.tv_sales://销量
                sort = "1";
                // Each header keeps its own tap count and clears the other's. For example, the
                // first sales tap turns 1 into 2, which is even, so the sort is ascending. A later
                // price tap turns 0 into 1, which is odd, so the sort is descending.
                salesClickTimes++;
                priceClickTimes = 0;
                tv_sales.setTextColor(getResources().getColor(R.color.black2));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setCompoundDrawables(null, null, drawable, null);
                sort(salesClickTimes, tv_sales);
                break;
            case R.id.tv_price://价格
                sort = "2";
                priceClickTimes++;
                salesClickTimes = 0;
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.black2));
                tv_sales.setCompoundDrawables(null, null, drawable, null);
                sort(priceClickTimes, tv_price);
                break;
        }
    }

    /**
     * Odd counts give descending ("2") and even counts give ascending ("1"), and the matching
     * arrow is set on the tapped header. Every call refreshes the list from page 1.
     */
    private void sort(int times, TextView tv_convertText) {
        if (times % 2 == 0) {
            //升序
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_convertText.setCompoundDrawables(null, null, drawable, null);
            sort_mode = "1";
        }
        if (times % 2 == 1) {
            //降序
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_convertText.setCompoundDrawables(null, null, drawable, null);
            sort_mode = "2";
        }
        L.e("销量" + "--" + sort + "--" + sort_mode);
        toRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_my_team;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // getArguments() is only set through newInstance, and getView() must already exist.
        // requestData therefore needs a fragment made by newInstance, with its view created.
        type = getArguments().getString("type");
        sourceDataList = new ArrayList<>();
        recyclerView = getView().findViewById(R.id.rv_circle);
        resultAdapter = new MyTeamAdapter(sourceDataList);
        // initDataListener must run first, so that initCustomLoadMore gets the listener built here
        // rather than the field's earlier value.
        initDataListener();
        initCustomLoadMore(dataListener);
        // Load-more is off on both the adapter and the refresh layout, so only pull-to-refresh and
        // the sort headers reload the list.
        resultAdapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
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

    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                MyPigeonFriendFgt.this.toLoad();
            }

            @Override
            public void onRefresh() {
                MyPigeonFriendFgt.this.toRefresh();
            }
        };
    }

    private void toRequestData() {
        Member.getMemberShopTeamList(type, sort, sort_mode, "", new LiveApiListener() {
            @Override
            public void onComplete(int state, String msg, String err_msg, String token, Map<String, String> data) {
                super.onComplete(state, msg, err_msg, token, data);
                freshlayout.finishRefresh();
                // The refresh spinner stops before parsing, so it also stops when the list comes
                // back empty.
                List<UserTeamBean> dataList = GsonUtil.GsonToList(data.get("data"), UserTeamBean[].class);
                bindData(dataList);
                // The size checks run after bindData, so they see what binding left in the
                // adapter. Non-VIP users always see the upgrade button. onClick sends non-VIP
                // users to SuperVipCenterAty, which matches this label.
                if (!Config.getInstance().isVip()) {
                    tv_go_vip.setVisibility(View.VISIBLE);
                    tv_go_vip.setText("立即开通超级会员");
                    tv_go_vip.setBackground(getResources().getDrawable(R.drawable.vip_go_bg2_360));
                    tv_null.setText("快成为超级会员，享下单返\n分享赚吧");
                    //非会员
                    if (resultAdapter.getData().size() == 0) {
                        //暂无鸽友
                        tv_null.setVisibility(View.VISIBLE);
                        ll_top.setVisibility(View.GONE);
                    } else {
                        ll_top.setVisibility(View.VISIBLE);
                        tv_null.setVisibility(View.GONE);
                    }
                } else {
                    //是会员
                    tv_go_vip.setText("邀请好友注册");
                    tv_go_vip.setBackground(getResources().getDrawable(R.drawable.vip_go_bg2_360_2));
                    tv_null.setText("马上邀请身边的鸽友注册\n获得收益");
                    // VIP users see the invite button only when the list is empty. With members
                    // listed, the button is hidden and the sort header is shown.
                    if (resultAdapter.getData().size() == 0) {
                        //暂无鸽友
                        tv_null.setVisibility(View.VISIBLE);
                        tv_go_vip.setVisibility(View.VISIBLE);
                        ll_top.setVisibility(View.GONE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                        tv_go_vip.setVisibility(View.GONE);
                        ll_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Resets the inherited page counter to 1 before every request.
     */
    private void toRefresh() {
        page = 1;
        toRequestData();
    }

    /**
     * Moves the inherited page counter forward by one, then issues the same request.
     */
    private void toLoad() {
        page++;
        toRequestData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
