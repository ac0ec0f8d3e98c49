/*
 * Shows the user's own coupons in three tabs, each a CouponMineFgt built with type "1", "2" or
 * "3", and offers a title-bar link to CouponCenterAty. The link passes this class's simple name
 * under CartController.KEY_FROMCLASS. CouponCenterAty checks that value, so its own mine-coupon
 * button finishes back to this screen instead of opening another copy.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;

public class CouponMineAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    List<Fragment> fragmentList;
    ArrayList<String> titleList;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_coupon_mine_v2;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("优惠券");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("省钱中心");
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(CartController.KEY_FROMCLASS, CouponMineAty.this.getClass().getSimpleName());
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing CouponCenterAty in the back stack
                // forward and closes the activities above it, rather than pushing a new instance.
                IntentUtils.execIntentActivity(
                        CouponMineAty.this,
                        CouponCenterAty.class,
                        bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        fragmentList = new ArrayList<>();
        // The tab titles below follow the same order as these pages, so the title at index n
        // describes the type n+1 list.
        fragmentList.add(CouponMineFgt.newInstance("1"));
        fragmentList.add(CouponMineFgt.newInstance("2"));
        fragmentList.add(CouponMineFgt.newInstance("3"));
        titleList = new ArrayList<>();
        titleList.add("未使用");
        titleList.add("已使用");
        titleList.add("已过期/失效");
        // The activity's own fragment manager is used here, unlike the nested pager in
        // CouponCenterFgt, because these pages sit directly in the activity.
        DynamicFragmentAdapter dynamicFragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setOffscreenPageLimit(3);
        vp_circle.setAdapter(dynamicFragmentAdapter);
        tab_layout.setupWithViewPager(vp_circle);
    }

}
