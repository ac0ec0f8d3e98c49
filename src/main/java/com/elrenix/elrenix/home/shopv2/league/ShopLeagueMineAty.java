/*
 * Hosts three task lists as tabs of a ViewPager inside a HeaderViewPager, all wrapped in a
 * pull-to-refresh layout. requestData builds the tab titles and one ShopLeagueMineFgt per tab,
 * then keeps the header's scroll target on the visible page. A pull-to-refresh asks the current
 * page's fragment to reload. That fragment calls finishRefresh here from each of its request
 * callbacks. onScrollView maps a scroll offset to the title bar's colours and alpha.
 */
package com.elrenix.elrenix.home.shopv2.league;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShopLeagueMineAty extends BaseAty {

    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tab_layout_container)
    private LinearLayout tab_layout_container;
    @ViewInject(R.id.head_viewPage)
    private HeaderViewPager head_viewPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_league_mine;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("我的联盟任务");
        tv_right.setVisibility(View.GONE);
        // Both lists must exist before addIncomeData fills them, and fragmentList must be
        // non-empty before get(0) below or it throws.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        addIncomeData();

        vp_circle.setOffscreenPageLimit(3);
        // The first page starts visible, so its fragment becomes the header's scroll target; the
        // cast holds because ShopLeagueMineFgt implements ScrollableContainer.
        head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        head_viewPage.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
            }
        });
        vp_circle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position indexes fragmentList directly because the adapter was built from that
                // same list in the same order.
                head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is handled here; paging is driven by each fragment's own
        // load-more listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner keeps running until this fragment's request callback calls
                // finishRefresh.
                ShopLeagueMineFgt currentFgt = (ShopLeagueMineFgt) fragmentList.get(vp_circle.getCurrentItem());
                currentFgt.toRefresh();
            }
        });
    }

    @ViewInject(R.id.iv_bg)
    private ImageView iv_bg;
    @ViewInject(R.id.img_left)
    private ImageView img_left;

    private void onScrollView(int currentY, int maxY) {
        // With maxY = 400 the midpoint is 200 (integer division); at currentY = 100 the background
        // alpha is (200 - 100) / 200 = 0.5, with a transparent bar and white text.
        if (currentY < maxY / 2) {
            iv_bg.setAlpha((maxY / 2 - currentY) * 1.0f / (maxY / 2));
            title_re_layout.setBackgroundColor(0x00000000);
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            tv_right.setTextColor(Color.parseColor("#ffffff"));
            img_left.setImageResource(R.mipmap.icon_back_white2);


            title_re_layout.setAlpha(1);
            tv_title.setAlpha(1);
            tv_right.setAlpha(1);
            img_left.setAlpha(1);
        } else {
            // Past the midpoint the bar alpha rises linearly, e.g. currentY = 300 and maxY = 400
            // give 0.75, reaching 1 at maxY.
            iv_bg.setAlpha(0);
            title_re_layout.setBackgroundColor(0xffffffff);

            tv_title.setTextColor(Color.parseColor("#222222"));
            tv_right.setTextColor(Color.parseColor("#222222"));
            img_left.setImageResource(R.mipmap.icon_back_sponsor);

            title_re_layout.setAlpha(currentY * 1.0f / maxY);
            tv_title.setAlpha(currentY * 1.0f / maxY);
            tv_right.setAlpha(currentY * 1.0f / maxY);
            img_left.setAlpha(currentY * 1.0f / maxY);
        }
    }

    @Override
    @OnClick({R.id.img_left, R.id.tv_right})
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    DynamicFragmentAdapter dynamicFragmentAdapter;
    ArrayList<String> titleList;
    List<Fragment> fragmentList;

    /**
     * Titles and fragments are added in matching order, so tab i shows fragment i, and the clear
     * calls make a repeat call rebuild rather than append.
     */
    private void addIncomeData() {
        titleList.clear();
        titleList.add("已完成任务");
        titleList.add("部分完成任务");
        titleList.add("未完成任务");

        fragmentList.clear();
        fragmentList.add(ShopLeagueMineFgt.newInstance("2"));
        fragmentList.add(ShopLeagueMineFgt.newInstance("3"));
        fragmentList.add(ShopLeagueMineFgt.newInstance("4"));
        dynamicFragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(dynamicFragmentAdapter);
        vp_circle.setOffscreenPageLimit(3);
        // Must follow setAdapter so the tab strip can take its titles from the adapter.
        tab_layout.setupWithViewPager(vp_circle);
    }

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Called by the fragments to stop the pull-to-refresh spinner.
     */
    public void finishRefresh(){
        refreshLayout.finishRefresh();

    }
}
