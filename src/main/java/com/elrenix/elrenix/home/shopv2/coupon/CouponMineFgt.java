/*
 * Shows one status list of the member's coupons in a SmartRefreshLayout with paging, loading each
 * page through ShopV2.getMemberCoupon. newInstance sets only type, while newInstance2 also passes
 * an order price, the goods coupon list, fromClass and a selected coupon_id. requestData copies
 * whichever keys exist over the defaults. netMineCard serves the first load, pull refresh and load
 * more: page 1 replaces listTop, later pages append, and total_page from the callback's map
 * decides whether loading more stays possible.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopMineCardAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.MineCardEntity;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.InitOrderBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponMineFgt extends BaseFgt {
    @ViewInject(R.id.rv_content)
    MRecyclerView rvContent;
    @ViewInject(R.id.empty)
    LinearLayout empty;
    @ViewInject(R.id.smart)
    SmartRefreshLayout smart;
    @ViewInject(R.id.ll_tjhj)
    LinearLayout llTjhj;
    /**
     * Status filter sent to the server and to the adapter; type "4" turns load more off.
     */
    private String type = "1";
    /**
     * Stays empty unless newInstance2 supplied it; sent to getMemberCoupon together with
     * goods_coupon_list.
     */
    private String goods_coupon_price = "";
    private ArrayList<InitOrderBean.GoodsCouponListBean> goods_coupon_list = new ArrayList<>();
    private String fromClass = "";
    private ShopMineCardAdapter adapter;
    /**
     * Backing list given to the adapter; netMineCard clears and refills it in place, then notifies
     * the adapter.
     */
    private List<MineCardEntity.DataEntity> listTop = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; refresh resets it and load more increments
     * it.
     */
    private int page = 1;
    private String coupon_id = "";

    public static CouponMineFgt newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CouponMineFgt fragment = new CouponMineFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance2(String type, String goods_coupon_price,
                                        ArrayList<InitOrderBean.GoodsCouponListBean> goods_coupon_list, String fromClass, String coupon_id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("goods_coupon_price", goods_coupon_price);
        // Stored as a Parcelable list, so GoodsCouponListBean has to implement Parcelable for this
        // call to compile.
        bundle.putParcelableArrayList("goods_coupon_list", goods_coupon_list);
        bundle.putString("fromClass", fromClass);
        bundle.putString("coupon_id", coupon_id);
        CouponMineFgt fragment = new CouponMineFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_recycle_v2;
    }

    @Override
    protected void requestData() {
        // type is read without a containsKey check, so every factory has to put it; both factories
        // here do.
        type = getArguments().getString("type");
        if (getArguments().containsKey("goods_coupon_price")) {
            goods_coupon_price = getArguments().getString("goods_coupon_price");
        }
        if (getArguments().containsKey("goods_coupon_list")) {
            goods_coupon_list = getArguments().getParcelableArrayList("goods_coupon_list");
        }
        if (getArguments().containsKey("fromClass")) {
            fromClass = getArguments().getString("fromClass");
        }
        if (getArguments().containsKey("coupon_id")) {
            coupon_id = getArguments().getString("coupon_id");
        }
        adapter = new ShopMineCardAdapter(listTop, type, coupon_id, getLifecycleActivity());
        rvContent.setEmptyView(empty);
        rvContent.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(),
                LinearLayoutManager.VERTICAL, false));
        rvContent.addItemDecoration(new MySpaceDecoration_Linear(ToolKit
                .dip2px(MainApplication.getApplication(), 10)));
        rvContent.setAdapter(adapter);
        // Both callbacks reuse netMineCard and differ only in the page they set: refresh goes back
        // to 1, and load more asks for the next page.
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                netMineCard();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                netMineCard();
            }
        });
        // Type "4" is treated as one unpaged list: load more is switched off here, and the refresh
        // state is closed again after each response.
        if ("4".equals(type)) {
            smart.setEnableLoadMore(false);
        }
        netMineCard();
    }

    private void netMineCard() {
        // User id, page, type, price and goods list go with every request, including the empty
        // defaults when newInstance was used.
        ShopV2.getMemberCoupon(Config.getInstance().getId(), page, type, goods_coupon_price,
                goods_coupon_list, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        JSONObject mainJson = JSONObject.parseObject(strResult);
                        JSONArray jsonArray = mainJson.getJSONArray("data");
                        List<MineCardEntity.DataEntity> data = GsonUtil.GsonToList(jsonArray.toString(),
                                MineCardEntity.DataEntity[].class);
                        // refreshState is 1 on every response; only the last argument to
                        // closeRefreshLoad varies.
                        Integer refreshState = 1;
                        // Page 1 replaces the old rows so a pull refresh does not duplicate them;
                        // any other page appends.
                        if (page == 1) {
                            listTop.clear();
                        }
                        listTop.addAll(data);
                        adapter.notifyDataSetChanged();
                        // the last page disables further loading
                        if (("" + page).equals(map.get("total_page"))) {
                            // Example: with total_page "3", page 3 lands here and passes 1, while
                            // page 2 goes to the else branch and passes 0. The comparison is
                            // between strings, and a missing total_page never matches.
                            M.closeRefreshLoad(smart, refreshState, 1);
                        } else {
                            M.closeRefreshLoad(smart, refreshState, 0);
                        }
                        if ("4".equals(type)) {
                            M.closeRefreshLoad(smart);
                        }
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        // Failures only close the refresh and load states; listTop and page are
                        // left as they are.
                        M.closeRefreshLoad(smart);
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        M.closeRefreshLoad(smart);
                    }
                });
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initialized() {
    }
}
