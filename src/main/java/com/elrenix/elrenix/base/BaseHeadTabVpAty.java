/*
 * Base activity for a screen with a collapsible header above a tabbed ViewPager of
 * BaseHeadTabChildFgt pages, wrapped in an outer SmartRefreshLayout. initialized runs a fixed
 * sequence: view lookup, subclass setup hooks, refresh setup, and finally initHeadVp, which needs
 * childFgtList to hold the pages by then. Pull-to-refresh is allowed only when the header is fully
 * expanded and the current page's scrollable view is at its top, and it calls toRefresh on the
 * current page. DynamicFragmentAdapter keeps the pager showing the fragment instances in its own
 * list, even after the activity is recreated.
 */
package com.elrenix.elrenix.base;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.view.NoSrcollViewPage;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHeadTabVpAty extends BaseAty implements IRefreshListener, View.OnClickListener{
    public RelativeLayout tab_root;
    public RelativeLayout rl_title;
    public SmartRefreshLayout mRefreshLayout;
    public HeaderViewPager scrollableLayout;
    public RelativeLayout headTop;
    public RelativeLayout vp_controllers;
    public NoSrcollViewPage viewpager;
    public ImageView full_screen;
    public ImageView img_back_top;
    public View view_bg;
    public View view_bg2;
    public List<BaseHeadTabChildFgt> childFgtList;
    public abstract void initData();
    public abstract void initToolbar();
    public abstract void initHeadTopView();
    public abstract void initVpControllers();

    /**
     * initView runs first so the hooks and the refresh and pager setup see non-null view fields.
     * initHeadVp runs last and skips pager setup entirely if childFgtList is still null at that
     * point.
     */
    @Override
    protected void initialized() {
        //初始化顶部标题栏
        showStatusBar(R.id.rl_title);
        initView();
        initData();
        initToolbar();
        initHeadTopView();
        initVpControllers();
        initRefreshLayout();
        initHeadVp();
    }
    public void initView(){
        tab_root = (RelativeLayout)findViewById(R.id.tab_root);
        rl_title = (RelativeLayout)findViewById(R.id.rl_title);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.mRefreshLayout);
        scrollableLayout = (HeaderViewPager)findViewById(R.id.scrollableLayout);
        headTop = (RelativeLayout)findViewById(R.id.headTop);
        vp_controllers = (RelativeLayout)findViewById(R.id.vp_controllers);
        viewpager = (NoSrcollViewPage)findViewById(R.id.viewpager);
        img_back_top = (ImageView)findViewById(R.id.iv_back_top);
        full_screen = (ImageView)findViewById(R.id.full_screen);
        view_bg = findViewById(R.id.view_bg);
        view_bg2 = findViewById(R.id.view_bg2);
        // The click reaches this activity's onClick, which scrolls the header pager back to the
        // top.
        img_back_top.setOnClickListener(this);
    }
    public void onVpPageSelected(int position){

    }
    protected void onScrollCallback(int scrollY,int maxY){

    }
    public void initRefreshLayout(){
        mRefreshLayout.setEnableRefresh(true);//启用刷新
        mRefreshLayout.setEnableLoadMore(false);//关闭加载
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refreshes only the page currently shown in the pager.
                childFgtList.get(viewpager.getCurrentItem()).toRefresh();
            }
        });
        // A pull-down can start only when HeaderViewPager reports its scrollable content at the
        // top; load-more is never allowed from this outer layout.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return scrollableLayout.isScrollableTop();
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
    }
    public void initHeadVp(){
        if(childFgtList==null){
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction staleTx = fm.beginTransaction();
        for (Fragment f : new ArrayList<>(fm.getFragments())) {
            // Page fragments restored by the fragment manager after recreation are dropped, the
            // pager shows the instances in childFgtList.
            if (f != null && f.getId() == viewpager.getId() && !childFgtList.contains(f)) {
                staleTx.remove(f);
            }
        }
        // The removal is applied immediately, before the new adapter instantiates pages into the
        // same container.
        staleTx.commitNowAllowingStateLoss();
        vpAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), childFgtList);
        viewpager.setAdapter(vpAdapter);
        // Keeping every page alive means each child keeps its view and scroll state across tab
        // switches; with four pages the limit is four.
        viewpager.setOffscreenPageLimit(childFgtList.size());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // The header pager tracks the new page's scrollable view, so header collapse and
                // the refresh gate follow the visible page.
                scrollableLayout.setCurrentScrollableContainer(childFgtList.get(position));
                onVpPageSelected(position);
            }
        });
        // Requires at least one page: the first child becomes the initial scroll container, and an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        scrollableLayout.setCurrentScrollableContainer(childFgtList.get(0));
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll",currentY+"-"+scrollableLayout.getCurrentScrollableContainer().getScrollableView().getScrollY());

                // Refresh is enabled only when the header is fully expanded (currentY 0) and the
                // content is at its top. Any other scroll position disables it, so scrolling
                // inside the page is not taken as a pull-down.
                if (scrollableLayout.isScrollableTop() && currentY == 0)
                {
                    mRefreshLayout.setEnabled(true);
                }
                else
                {
                    mRefreshLayout.setEnabled(false);
                }

                onScrollCallback(currentY,maxY);
            }
        });
    }
    @Override
    public void refreshComplete(){
        mRefreshLayout.finishRefresh();
    }


    protected DynamicFragmentAdapter vpAdapter;
    /**
     * Pager adapter that works from its own copy of the fragment list.
     */
    public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragments = new ArrayList<>();
        private FragmentManager mFragmentManager;

        public DynamicFragmentAdapter(FragmentManager fm, List<? extends BaseHeadTabChildFgt> fragmentList) {
            super(fm);
            mFragmentManager = fm;

            if (fragmentList == null) {
                return;
            }

            mFragments.addAll(fragmentList);
        }

        /**
         * Replaces the pages and calls notifyDataSetChanged, which asks getItemPosition about each
         * current fragment; a null list is ignored.
         */
        public void updateData(List<? extends BaseHeadTabChildFgt> fragmentList) {
            if (fragmentList == null) {
                return;
            }

            mFragments.clear();
            mFragments.addAll(fragmentList);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Fragments still in the list keep their index, so the pager moves them; any other
         * fragment gets POSITION_NONE and is destroyed. For example, after removing index 1 of
         * three pages, the old third page reports index 1.
         */
        @Override
        public int getItemPosition(Object object) {
            if (((Fragment) object).isAdded() && mFragments.contains(object)) {
                return mFragments.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        }

        /**
         * Returning null hands back no saved page state, so after recreation pages come only from
         * mFragments.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter may return a fragment it created or restored itself. If that is not
            // the list's instance, the list's fragment is added straight into the pager container
            // and returned instead.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            Fragment netFragment = mFragments.get(position);
            if (fragment == netFragment) {
                //相同
                return fragment;
            } else {
                mFragmentManager.beginTransaction().add(container.getId(), netFragment).commitNowAllowingStateLoss();
                return netFragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Fragments still in the list go through the base adapter's normal teardown; fragments
            // dropped by updateData are removed at once so they do not stay in the manager.
            if (mFragments.contains(fragment)) {
                super.destroyItem(container, position, fragment);
            } else {
                mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back_top){
            scrollableLayout.scrollToTop();
        }
    }
    /**
     * Shows the parent of the back-to-top button once scroll y passes 110 dp; for example, at
     * density 3 the threshold is 330 px.
     */
    public void controlBackTop(int y){
        if (y > ToolKit.dip2px(this,110) ){
            ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((View) img_back_top.getParent()).setVisibility(View.GONE);
        }
    }

    public DynamicFragmentAdapter getVpAdapter(){
        return vpAdapter;
    }
    public List<BaseHeadTabChildFgt> getChildFgtList(){
        return childFgtList;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_aty_head_tab_vp;
    }

    @Override
    public void toRefresh() {

    }
}
