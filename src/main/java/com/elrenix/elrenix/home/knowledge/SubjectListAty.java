/*
 * Shows one catalog's screen: a banner carousel on top and a tab pager with one list page per
 * child catalog, sized and titled from the launching intent. requestData starts the slidePic and
 * childCatalogList requests and attaches an adapter to the shared fragments list while it is still
 * empty. onComplete tells responses apart by a URL substring: slide pictures fill and start the
 * banner; child catalogs rebuild titleList and fragments; knowledge lists show or hide the sort
 * button's row. Picking a sort order in the popup stores it in ordering and asks for the child
 * catalogs again, so every page is rebuilt with that order.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ChildCatalogList;
import com.elrenix.elrenix.bean.KnowledgeList;
import com.elrenix.elrenix.bean.SlidePic;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyTabLayout;
import com.elrenix.elrenix.view.scrollViewpagerListview.ChildViewPager;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubjectListAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    /**
     * Empty unless the intent carries "catalogId"; it is sent with both the slidePic and the
     * childCatalogList requests.
     */
    private String catalogId = "";
    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.tablayout)
    private MyTabLayout tabLayout;

    @ViewInject(R.id.viewpager)
    private ChildViewPager viewPager;

    private MyFragmentAdapter adapter;

    /**
     * The adapter is handed this same list instance, so clearing and refilling it here changes
     * what the pager shows; index i must match titleList entry i.
     */
    private List<MyListViewFragment> fragments = new ArrayList<>();
    /* 每次重建子页面时递增, 使新页面的 itemId 与旧页面不同 */
    private long fragmentIdBase = 0;
    /**
     * Screen width in pixels; only used to size the banner.
     */
    private int screenWidth;

    /**
     * Only its parent's visibility is toggled, so the whole row holding the sort button appears or
     * disappears together.
     */
    @ViewInject(R.id.iv_order)
    public ImageView iv_order;
    @ViewInject(R.id.activity_scroll_view_enter)
    private NestedScrollView mScrollView;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.mRefreshLayout)
    private RefreshLayout mRefreshLayout;

    @OnClick(R.id.iv_order)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_order:
                showOrderView(view);
                break;

        }
    }
    /**
     * Kept so a second tap while the popup is open does not stack another one.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Sets the tab count and titles through the adapter, and gives the catalog id for each page
     * and each page-selected request.
     */
    private List<ChildCatalogList.DataBean> titleList = new ArrayList<>();
    /*最新或者最热*/
    private String ordering = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_subject_list;
    }

    /**
     * The title starts empty and is replaced only when "catalogName" is present; the banner is
     * then sized to the screen width minus 32dp, with its height taken from a fixed ratio.
     */
    @Override
    protected void initialized() {
        tv_title.setText("");
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("catalogId")) {
            catalogId = getIntent().getStringExtra("catalogId");
        }
        if (getIntent().hasExtra("catalogName")) {
            String catalogName = getIntent().getStringExtra("catalogName");
            tv_title.setText(catalogName);
        }
        screenWidth = ToolKit.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        /*图片宽度*/
        layoutParams.width = screenWidth - ToolKit.dip2px(this, 32);
        /*高宽比保留两位小数*/
        BigDecimal ratio = new BigDecimal(268d / 768);
        // 268/768 is about 0.3490, which HALF_UP to two places gives 0.35; if the 32dp margin came
        // to 96px on a 1080px screen, the width is 984 and the height is (int)(0.35 * 984) = 344.
        double bannerHeight = ratio.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        /* 图片高度 = 图片宽度 * 高宽比*/
        layoutParams.height = (int) (bannerHeight * (screenWidth - ToolKit.dip2px(this, 32)));
        banner.setLayoutParams(layoutParams);
    }


    /**
     * Both requests are asynchronous, so the adapter is attached while titleList and fragments are
     * still empty and the pager has no pages until childCatalogList arrives.
     */
    @Override
    protected void requestData() {
        KnowLedge.slidePic(catalogId, this);
        showProgressDialog();
        KnowLedge.childCatalogList(catalogId, this);
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to 10 pages on each side of the current one alive instead of destroying them
        // while swiping.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For the selected tab, a first-page request is sent with "0" for type, ordering
                // and the flag; its response is only used in onComplete to show or hide the sort
                // row.
                viewPager.resetHeight(position);
                if (titleList != null) {
                    KnowLedge.knowledgeList(titleList.get(position).getCatalogId(), "1", "0", "0", "0", "", SubjectListAty.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Delegates to the current page's loadData, then closes both the load and the refresh
        // indicators after 100ms whatever the page does, so the spinner never waits on the page's
        // own request.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With no tabs yet the pager has no child views, and this check keeps
                // fragments.get from being called on the empty list.
                if (viewPager.getChildCount() > 0) {
                    fragments.get(viewPager.getCurrent()).loadData();
                }
                mRefreshLayout.finishLoadMore(100);
                mRefreshLayout.finishRefresh(100);
            }
        });

        // Same handling as load-more: the current page reloads and both indicators close after
        // 100ms.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (viewPager.getChildCount() > 0) {
                    fragments.get(viewPager.getCurrent()).loadData();
                }
                mRefreshLayout.finishLoadMore(100);
                mRefreshLayout.finishRefresh(100);
            }
        });
        viewPager.setNestedScrollingEnabled(false);

    }

    /**
     * Pages come from the shared fragments list, but getCount and getPageTitle read titleList, so
     * both lists must have the same size whenever notifyDataSetChanged runs.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        /**
         * This initial list is thrown away; the constructor replaces it with the activity's own
         * list.
         */
        private List<MyListViewFragment> fragments = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm, List<MyListViewFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id to find existing fragments; with 4 tabs the ids
            // are 0..3, and after a rebuild the base grows by 4 so the new pages get 4..7 instead
            // of reusing the old ones.
            return fragmentIdBase + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be recreated on notifyDataSetChanged, which is needed
            // because the whole fragments list is replaced.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position).getCatalogName();
        }
    }

    /**
     * The dialog is closed on any response; a response body is used only when its code is "1", and
     * other codes are ignored.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        if (url.contains("slidePic")) {
            SlidePic data = new Gson().fromJson(strResult, SlidePic.class);
            if ("1".equals(data.getCode())) {
                List<SlidePic.DataBean> dataBeans = data.getData();
                // Clearing first keeps a repeated slidePic response from adding the same images
                // twice.
                images.clear();
                for (int i = 0; i < dataBeans.size(); i++) {
                    images.add(dataBeans.get(i).getImage());
                }
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(images);
                //banner设置方法全部调用完毕时最后调用
                banner.start();

            }

        }
        if (url.contains("childCatalogList")) {
            ChildCatalogList childCatalogList = new Gson().fromJson(strResult, ChildCatalogList.class);
            if ("1".equals(childCatalogList.getCode())) {
                titleList = childCatalogList.getData();
                /*更新子页面*/
                fragmentIdBase += fragments.size();
                fragments.clear();
                // 1: 固定模式, 0: 可滚动模式
                if (titleList.size() <= 3) {
                    tabLayout.setTabMode(1);
                } else {
                    tabLayout.setTabMode(0);
                }
                for (int i = 0; i < titleList.size(); i++) {
                    // Each page is built with the current ordering, which is how a choice in the
                    // sort popup reaches the lists.
                    MyListViewFragment fragment = new MyListViewFragment(titleList.get(i).getCatalogId(), ordering);
                    fragments.add(fragment);
                }
                adapter.notifyDataSetChanged(); // 通知adapter的数据改变了
                reflex(tabLayout);
            }
        }
        // Only sent from onPageSelected; an empty result hides the sort row, so a page with no
        // items has no sort button.
        if (url.contains("knowledgeList")) {
            KnowledgeList knowledgetData = new Gson().fromJson(strResult, KnowledgeList.class);
            if ("1".equals(knowledgetData.getCode())) {
                if (knowledgetData.getData().size() == 0) {
                    ((View) iv_order.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) iv_order.getParent()).setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * 轮播图加载器
     */
    public static class GlideImageLoader extends ImageLoader {
        /**
         * Plugged into the banner; each path is a URL string from a SlidePic entry, and Glide
         * loads it into the banner's view.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * 排序弹窗
     */
    private void showOrderView(View view) {
        // Returns early while a popup is already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_order)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                //设置子View点击事件
                .setViewOnclickListener(this, 0)
                .create();
        // Anchored to the bottom of the window; the popup_order layout is bound in getChildView,
        // which the builder calls back because of setViewOnclickListener(this, 0).
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Banner image URLs, cleared and refilled on every successful slidePic response.
     */
    List<String> images = new ArrayList<>();
    /**
     * Colours the option that matches the current ordering; choosing "0" or "1" posts a
     * MessageEvent, stores the ordering and re-requests the child catalogs, which rebuilds every
     * page in onComplete.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.popup_order:
                TextView tv_new = (TextView) view.findViewById(R.id.tv_new);
                TextView tv_hot = (TextView) view.findViewById(R.id.tv_hot);
                if ("0".equals(ordering)) {
                    tv_new.setTextColor(getResources().getColor(R.color.select_order));
                    tv_hot.setTextColor(getResources().getColor(R.color.unselect_order));
                } else {
                    tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                    tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
                }
                tv_new.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        EventBus.getDefault().post(new MessageEvent("最新刷新"));
                        tv_new.setTextColor(getResources().getColor(R.color.select_order));
                        tv_hot.setTextColor(getResources().getColor(R.color.unselect_order));
                        ordering = "0";
                        // The page fragments are not told directly; they are rebuilt with the new
                        // ordering when this response arrives.
                        KnowLedge.childCatalogList(catalogId, SubjectListAty.this);
                        showProgressDialog();
                        popupWindow.dismiss();
                    }
                });
                tv_hot.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        EventBus.getDefault().post(new MessageEvent("最热刷新"));
                        tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                        tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
                        ordering = "1";
                        KnowLedge.childCatalogList(catalogId, SubjectListAty.this);
                        showProgressDialog();
                        popupWindow.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

}
