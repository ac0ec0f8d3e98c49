/*
 * Shows three CouponFgt pages in a ViewPager with linked tabs, chooses the starting page from the
 * type argument, and relays refresh requests to whichever page is current. Arguments come from
 * newInstance (type) or newInstance2 (fromClass). requestData reads whichever keys exist and
 * passes fromClass on to each page.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseFgt;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterFgt extends BaseFgt implements ICouponData {
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;
    List<Fragment> fragmentList;
    ArrayList<String> titleList;
    String type = "1";
    String fromClass = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_coupon_center;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * Only fromClass is set, so type keeps its default "1" and the first tab opens.
     */
    public static CouponCenterFgt newInstance2(String fromClass) {
        Bundle bundle = new Bundle();
        bundle.putString("fromClass", fromClass);
        CouponCenterFgt fragment = new CouponCenterFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CouponCenterFgt newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CouponCenterFgt fragment = new CouponCenterFgt();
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
        fragmentList = new ArrayList<>();
        // Page order fixes the mapping used below: index 0 queries type "1", index 1 queries "2"
        // and index 2 queries "3", and titleList must follow the same order.
        fragmentList.add(CouponFgt.newInstance("1", fromClass));
        fragmentList.add(CouponFgt.newInstance("2", fromClass));
        fragmentList.add(CouponFgt.newInstance("3", fromClass));
        titleList = new ArrayList<>();
        titleList.add("全场通用");
        titleList.add("会员专享券");
        titleList.add("商品券");
        // The child fragment manager is used because these pages are nested inside this fragment
        // rather than placed directly in the activity.
        DynamicFragmentAdapter dynamicFragmentAdapter = new DynamicFragmentAdapter(getChildFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(dynamicFragmentAdapter);
        // With only three pages, a limit of 3 keeps every page alive while swiping.
        vp_circle.setOffscreenPageLimit(3);
        tab_layout.setupWithViewPager(vp_circle);
        // Maps type to the starting tab: "2" goes to index 1 and "3" to index 2, while "1" or any
        // other value leaves the pager on index 0.
        if ("1".equals(type)) {
        } else if ("2".equals(type)) {
            vp_circle.setCurrentItem(1);
        } else if ("3".equals(type)) {
            vp_circle.setCurrentItem(2);
        }
    }

    @Override
    public void onCouponRefreshFinish() {
        ((ICouponData) getLifecycleActivity()).onCouponRefreshFinish();
    }

    @Override
    public void toCouponRefreshData() {
        // Takes the page at the pager's current index (index 1 is the type "2" CouponFgt, for
        // example) and asks it to reload from page 1.
        Fragment fragment = fragmentList.get(vp_circle.getCurrentItem());
        if (fragment instanceof ICouponData) {
            ((ICouponData) fragment).toCouponRefreshData();
        }
    }
}
