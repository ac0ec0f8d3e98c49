/*
 * Lists one category of shop coupons in a paged RecyclerView, fetched from ShopV2.getShopCoupon
 * using the type argument. toRefresh resets the inherited page counter to 1 and toLoad advances
 * it, and both go through toRequestData. That request's callback binds the parsed list, then shows
 * an empty-state view or, for type "2", the VIP button. Each outcome of a page-1 request reports
 * onCouponRefreshFinish to the host activity when it implements ICouponData, which is how
 * CouponCenterAty stops its pull spinner.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ShopV2CouponAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2CouponBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponFgt extends BaseShopFgt implements ICouponData {
    @ViewInject(R.id.fgt_root)
    private RelativeLayout fgt_root;
    @ViewInject(R.id.result_container)
    private FrameLayout result_container;
    /**
     * Coupon category sent to the server and to the adapter; "2" is the category that gets the VIP
     * handling below.
     */
    private String type = "1";
    String fromClass = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_recycle;
    }

    @ViewInject(R.id.tv_vip_open)
    private TextView tvVipOpen;

    @Override
    protected void initialized() {
    }

    @Override
    protected void immersionInit() {
    }

    public static CouponFgt newInstance(String type, String fromClass) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("fromClass", fromClass);
        CouponFgt fragment = new CouponFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData() {
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }
        if (getArguments() != null && getArguments().containsKey("fromClass")) {
            fromClass = getArguments().getString("fromClass");
        }
        fgt_root.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        sourceDataList = new ArrayList<>();
        // The list view is looked up by id on the fragment's root view rather than injected.
        recyclerView = getView().findViewById(R.id.rv_circle);
        resultAdapter = new ShopV2CouponAdapter(sourceDataList, type, this.getClass().getSimpleName(), fromClass, getLifecycleActivity());
        // initDataListener must run before initCustomLoadMore, which receives dataListener; in the
        // other order it would be handed a null listener.
        initDataListener();
        initCustomLoadMore(dataListener);
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MySpaceDecoration_Linear(ToolKit
                .dip2px(MainApplication.getApplication(), 10)));
        recyclerView.setAdapter(resultAdapter);
        toRefresh();
    }

    private void initDataListener() {
        // Routes load-more to toLoad and pull-refresh to toRefresh, so both paths share the same
        // page counter.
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
        // Sends the current user id, the page number and type; success, exception and error all
        // check page == 1 before reporting the end of a refresh.
        ShopV2.getShopCoupon(Config.getInstance().getId(), page, type, new LiveApiListener() {
            @Override
            public void onComplete(int statusCode, String result, String entity, String response,
                                   Map<String, String> headers) {
                super.onComplete(statusCode, result, entity, response, headers);
                // Only page-1 results end the outer pull refresh, since later pages come from load
                // more rather than from a pull.
                if (page == 1) {
                    CouponFgt.this.onCouponRefreshFinish();
                }
                // The third callback argument holds the JSON body; its "data" array is converted
                // to ShopV2CouponBean objects, and a null result becomes an empty list so bindData
                // always receives a list.
                JSONObject mainJson = JSONObject.parseObject(entity);
                JSONArray jsonArray = mainJson.getJSONArray("data");
                List<ShopV2CouponBean> list = GsonUtil.GsonToList(jsonArray.toString(), ShopV2CouponBean[].class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                bindData(list);
                // Any previous empty view is cleared first, so a result with items removes a
                // placeholder shown by an earlier response.
                result_container.removeAllViews();
                // Emptiness is judged from the adapter's data after bindData, not from the list
                // just received.
                if (resultAdapter.getData().size() == 0) {
                    // For type "2" the empty view carries its own open-VIP button, hidden when
                    // Config reports the user is already a VIP; other types get a plain empty
                    // layout.
                    if (type.equals("2")) {
                        View mEmptyView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_coupon_vip_empty, null);
                        TextView mTvVipOpen = (TextView) mEmptyView.findViewById(R.id.tv_vip_open);
                        mTvVipOpen.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                Intent intent = new Intent(getLifecycleActivity(), SuperVipCenterAty.class);
                                intent.putExtra("type", "coupon");
                                intent.putExtra("user_id", Config.getInstance().getId());
                                // The request code only tags this launch; onActivityResult below
                                // just passes the result on to super.
                                CouponFgt.this.startActivityForResult(intent, 10086);
                            }
                        });
                        if (Config.getInstance().isVip()) {
                            mTvVipOpen.setVisibility(View.GONE);
                        } else {
                            mTvVipOpen.setVisibility(View.VISIBLE);
                        }
                        result_container.removeAllViews();
                        result_container.addView(mEmptyView);
                    } else {
                        View mEmptyView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_coupon_empty_view, null);
                        result_container.removeAllViews();
                        result_container.addView(mEmptyView);
                    }
                } else if (type.equals("2")) {
                    if (Config.getInstance().isVip() == false) {
                        tvVipOpen.setVisibility(View.VISIBLE);
                        tvVipOpen.setOnClickListener((View v) -> {
                            Intent intent = new Intent(getLifecycleActivity(), SuperVipCenterAty.class);
                            intent.putExtra("type", "coupon");
                            intent.putExtra("user_id", Config.getInstance().getId());
                            CouponFgt.this.startActivityForResult(intent, 10086);
                        });
                    } else {
                        tvVipOpen.setVisibility(View.GONE);
                    }
                } else {
                    tvVipOpen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                if (page == 1) {
                    CouponFgt.this.onCouponRefreshFinish();
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                if (page == 1) {
                    CouponFgt.this.onCouponRefreshFinish();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Type "2" reloads from page 1 each time its tab becomes visible. The check uses the type
        // field, which holds "1" until requestData reads the arguments, so calls before that do
        // nothing.
        if (isVisibleToUser && "2".equals(type)) {
            toRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toRefresh() {
        // Example: after two load-mores page is 3; a refresh sets it back to 1, and the callback
        // for that request then ends the outer refresh.
        page = 1;
        toRequestData();
    }

    private void toLoad() {
        page++;
        toRequestData();
    }

    @Override
    public void onCouponRefreshFinish() {
        // The notice goes straight to the host activity, bypassing CouponCenterFgt. In
        // CouponCenterAty it stops the pull spinner; in an activity that does not implement
        // ICouponData it is dropped.
        if (getLifecycleActivity() instanceof ICouponData) {
            ((ICouponData) getLifecycleActivity()).onCouponRefreshFinish();
        }
    }

    @Override
    public void toCouponRefreshData() {
        toRefresh();
    }
}
