/*
 * Builds a two-tab screen of buyer orders: the free-auction buyer list on the first tab and the
 * tradition-auction list on the second. The title is set in initialized, and the tab strip and
 * pager are built in requestData.
 */
package com.elrenix.elrenix.home.mine.MyAuction;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.FreeAuction.FreeAuctionBuyerFgt;

import java.util.ArrayList;

public class MyAuction_OrederAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tl_subject_detail)
    private TabLayout tl_subject_detail;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    private VpAdapter vpAdapter;

    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("买家订单");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_auction__oreder;
    }

    @Override
    protected void requestData() {
        InitFragment();
    }

    /**
     * Both lists are created fresh on each call, so a repeated call cannot stack duplicate tabs.
     * titleList and fragmentList are handed to VpAdapter together and kept in matching order.
     */
    private void InitFragment() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList .add("随手拍订单");
        titleList .add("专题拍卖订单");
        fragmentList.add(new FreeAuctionBuyerFgt());
        // Uses the one-argument constructor, so this fragment's context field holds this activity.
        fragmentList.add(new TraditionAuctionFgt(this));

        vpAdapter =new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // With two pages, a limit of 2 keeps the page that is not on screen alive, so switching
        // tabs does not rebuild its list.
        vp_subject_detail.setOffscreenPageLimit(2);
        tl_subject_detail.setupWithViewPager(vp_subject_detail,true);
        tl_subject_detail.setTabsFromPagerAdapter(vpAdapter);

        reflex(tl_subject_detail);
    }
}
