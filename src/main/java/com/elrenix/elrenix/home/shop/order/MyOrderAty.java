/*
 * Shows a tabbed order list: a TabLayout bound to a ViewPager of five OrderFgt pages, each built
 * with its own status filter, plus a search box that sends queries to the page held in nowPostion.
 * The intent extra "type" picks the starting tab. Selecting a page clears the search text and
 * resets that page's query. Opening on index 1, or selecting it later, records a statistics event.
 * The right toolbar icon opens ServiceTypeAty with a contact type marker in its bundle.
 */
package com.elrenix.elrenix.home.shop.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单
 */

public class MyOrderAty extends BaseAty {

    @ViewInject(R.id.tl_my_order)
    private TabLayout tl_my_order;
    @ViewInject(R.id.vp_my_order)
    private ViewPager vp_my_order;

    private VpAdapter vpAdapter;
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;

    /**
     * Holds the raw "type" intent value; the "0" default is replaced in requestData before the
     * switch reads it.
     */
    private String type = "0";
    @ViewInject(R.id.et_search)
    private ClearEditText etSearch;
    @ViewInject(R.id.img_right)
    private ImageView img_right;

    /**
     * Index into fragmentList of the page that search and clear act on; only onPageSelected writes
     * it.
     */
    private int nowPostion = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_order;
    }

    @OnClick(value={R.id.img_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                Bundle bundle = new Bundle();
                // ServiceTypeAty receives the origin marker under the from-class tag key.
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType8.getType());
                startActivity(ServiceTypeAty.class, bundle);
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_service_black);
        // Submitting a search key passes the typed text to the current page, and the clear button
        // resets its filter with an empty query.
        M.setEditKeySearchListener(etSearch, s -> {
            changeOrderFgt(s);
        });
        UiController.setEditOnClickListenerWithTouch(etSearch, "订单列表");
        etSearch.setOnClearListener(() -> {
            changeOrderFgt("");
        });
    }

    private void changeOrderFgt(String s) {
        // The cast holds because requestData fills fragmentList only with OrderFgt instances;
        // fragmentList is null until requestData runs.
        OrderFgt orderFgt = (OrderFgt) fragmentList.get(nowPostion);
        orderFgt.onSearch(s);
    }

    @Override
    protected void requestData() {
        // The "type" extra chooses the starting tab below.
        type = getIntent().getExtras().getString("type");
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已收货");
        // Index i here pairs with title i above; the argument is the page's status filter, and ""
        // requests orders with no status filter.
        fragmentList.add(OrderFgt.newInstance(""));
        fragmentList.add(OrderFgt.newInstance("1"));
        fragmentList.add(OrderFgt.newInstance("2"));
        fragmentList.add(OrderFgt.newInstance("3"));
        fragmentList.add(OrderFgt.newInstance("5"));
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_my_order.setAdapter(vpAdapter);
        // The limit equals the page count, so every page stays alive and keeps its loaded list
        // across tab switches.
        vp_my_order.setOffscreenPageLimit(fragmentList.size());
        tl_my_order.setupWithViewPager(vp_my_order, true);
        // Maps status to tab index. For example, type "5" selects index 4 because no page uses
        // status "4". Unknown values fall to index 0.
        switch (type) {
            case "0":
            default:
                vp_my_order.setCurrentItem(0);
                break;

            case "1":
                vp_my_order.setCurrentItem(1);
                break;

            case "2":
                vp_my_order.setCurrentItem(2);
                break;

            case "3":
                vp_my_order.setCurrentItem(3);
                break;

            case "5":
                vp_my_order.setCurrentItem(4);
                break;
        }

        // Covers the case where the screen opens directly on index 1; the listener below handles
        // later selections of that tab.
        if ("1".equals(type)) {
            L.e("待付款列表第一次显示，记录事件");
            Map<String, String> map = new HashMap<>();
            map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_wait_pay());
            MtjStatistics.getInstance().recordEventHasClassify("WaittingPay", MtjStatistics.getInstance().generateEventPath("待付款订单列表页"), map);
        }


        vp_my_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the box and re-querying with "" stops a search from carrying over into
                // the newly selected tab.
                nowPostion = position;
                etSearch.setText("");
                changeOrderFgt("");
                if(position == 1) {
                    L.e("待付款列表第一次显示，记录事件");
                    Map<String, String> map = new HashMap<>();
                    map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_wait_pay());
                    MtjStatistics.getInstance().recordEventHasClassify("WaittingPay", MtjStatistics.getInstance().generateEventPath("待付款订单列表页"), map);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
