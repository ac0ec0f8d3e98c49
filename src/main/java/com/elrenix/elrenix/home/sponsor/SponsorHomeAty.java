/*
 * Shows a sponsor home screen with a header banner, a two-tab pager of SponsorHomeFgt lists and a
 * region filter in the toolbar. requestData loads the banner and prefetches the region list; a tap
 * on the filter opens a popup from the cached list, or fetches the list first if it is still
 * empty. Picking a region stores region_type and region_id and refreshes every child fragment, and
 * each fragment reads the region back through getRegion_id when it builds its request.
 * Pull-to-refresh and onNewIntent reload only the visible tab, and pull-to-refresh also reloads
 * the banner.
 */
package com.elrenix.elrenix.home.sponsor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseHeadTabVpAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.RegionBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.BusinessPopupUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SponsorHomeAty extends BaseHeadTabVpAty implements View.OnClickListener {


    private Banner banner;
    private ScrollTextTabView sv_scrollTextTabView;

    RelativeLayout toolbar_et_search;
    LinearLayout filter_ll;
    TextView filter_tv;

    /**
     * Empty until a region request returns data; when non-empty, index 0 is always the prepended
     * entry with an empty region id.
     */
    private List<RegionBean> regionBeanList;
    /**
     * Both fields are empty when no region filter is set, and setRegionParam always assigns them
     * together.
     */
    public String region_type = "";
    public String region_id = "";

    @Override
    public void initData() {
        // These lists must exist before requestData and onClick run, because both call clear or
        // size on regionBeanList and index childFgtList.
        regionBeanList = new ArrayList<>();
        childFgtList = new ArrayList<>();
        // Order matters: index 0 is type "1" and index 1 is type "2", matching the tab labels, and
        // viewpager.getCurrentItem indexes into this list.
        childFgtList.add(SponsorHomeFgt.newInstance("1"));
        childFgtList.add(SponsorHomeFgt.newInstance("2"));
    }

    @Override
    public void initToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_sponsor, null);
        toolbar_et_search = view.findViewById(R.id.toolbar_et_search);
        toolbar_et_search.setOnClickListener(this);
        filter_ll = view.findViewById(R.id.filter_ll);
        filter_tv = view.findViewById(R.id.filter_tv);
        filter_ll.setOnClickListener(this);
        // Places the inflated search and filter bar into the base class's title container.
        rl_title.addView(view);
    }

    @Override
    public void initHeadTopView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sponsor_home_head, null);

        banner = view.findViewById(R.id.banner);

        headTop.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initVpControllers() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scrolltext, null);
        sv_scrollTextTabView = view.findViewById(R.id.sv_scrollTextTabView);


        // One label per fragment in childFgtList, so the two arrays must stay the same length and
        // order.
        String[] st_date = {"最新", "关注"};


        // Base setup runs before the styling calls below so they are applied on top of it.
        initScrollTextTabView(sv_scrollTextTabView);

        // 设置底部滚动条的长度
        sv_scrollTextTabView.setScrollbarSize(8);
        // 设置tab的样式为加粗
        sv_scrollTextTabView.setTextBoldStyle(1);
        // 设置点击与选中的颜色
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        // 设置底部滚动条的颜色
        sv_scrollTextTabView.setGreenFlag(true, "#ffff847b", "#ffff4d45");
        // 添加数据
        sv_scrollTextTabView.beginTextData(st_date);

        vp_controllers.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initHeadVp() {
        super.initHeadVp();
        // Binds the tabs to the pager; sv_scrollTextTabView is null unless initVpControllers has
        // already run.
        sv_scrollTextTabView.setViewpager(viewpager);
    }

    @Override
    protected void onScrollCallback(int scrollDistance, int maxScrollDistance) {
        super.onScrollCallback(scrollDistance, maxScrollDistance);

        // Passes the current scroll offset on so the back-to-top control can react to it.
        controlBackTop(scrollDistance);
    }

    @Override
    protected void requestData() {

        initBanner();
        // Prefetches the regions so a later filter tap can open the popup without waiting on the
        // network.
        GameDetails.getClubRegionList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Clearing first keeps repeated requests from stacking duplicate regions.
                regionBeanList.clear();
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                if (jsonObject.getJSONArray("data") != null) {
                    List<RegionBean> courseList = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), RegionBean[].class);
                    regionBeanList.addAll(courseList);
                }
                // The synthetic entry is added only when the server sent regions; for example, 3
                // regions become a list of 4 with the empty-id entry at index 0, which
                // setRegionParam treats as clearing the filter.
                if (regionBeanList.size() > 0) {
                    RegionBean bean = new RegionBean();
                    bean.setName("全国");
                    bean.setRegion_id("");
                    regionBeanList.add(0, bean);
                }
            }
        });
    }

    @Override
    public void initRefreshLayout() {
        super.initRefreshLayout();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Only the visible tab refreshes here; the cast relies on every child being a
                // SponsorHomeFgt.
                SponsorHomeFgt fgt = (SponsorHomeFgt) childFgtList.get(viewpager.getCurrentItem());
                fgt.toRefresh();
                initBanner();
            }
        });
    }

    private void initBanner() {

        // A null or empty banner list hides the banner entirely instead of showing an empty
        // slider.
        AnsWer2.getAppBanner("32", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<BannerBean_v2> list = BannerIntentUtils.getBannerList(map);
                if (list != null && list.size() != 0) {
                    banner.setVisibility(View.VISIBLE);
                    banner.setImageLoader(new MyGlideImageLoader());
                    banner.setImages(list);
                    // Slides advance every 5000 ms.
                    banner.setDelayTime(5000);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Logging sits inside try so a failure there still reaches navigation
                            // below, but a null item returns before navigating.
                            try {
                                BannerBean_v2 bannerBean = list.get(position);
                                if (bannerBean == null) return;
                                User.addActionLog(Config.getInstance().getId(), "19", bannerBean.getId(), "", new LiveApiListener());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            BannerIntentUtils.startBanner(list, position, SponsorHomeAty.this);
                        }
                    });
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * The banner passes each BannerBean_v2 as path; any other object leaves the ImageView
     * unchanged apart from its scale type.
     */
    class MyGlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (path instanceof BannerBean_v2) {
                BannerBean_v2 bannerBean = (BannerBean_v2) path;
                GlideUtils.loadImageViewCenterCrop(SponsorHomeAty.this, bannerBean.getImage(), imageView);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entering the activity through a new intent reloads the visible tab from page 1.
        SponsorHomeFgt fgt = (SponsorHomeFgt) childFgtList.get(viewpager.getCurrentItem());
        L.e("PubShedHome", "intent");
        fgt.toRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_et_search: {
                IntentUtils.execIntentActivity(this, SponsorBindSearcyAty.class, null);
                break;
            }
            case R.id.filter_ll: {
                // Reuses the cached regions when there are any; otherwise it fetches them behind a
                // progress dialog that is removed on completion, error and exception alike.
                if (regionBeanList.size() > 0) {
                    showRegionPop();
                } else {
                    showProgressDialog();
                    GameDetails.getClubRegionList(new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            removeProgressDialog();
                            regionBeanList.clear();
                            JSONObject jsonObject = JSONObject.parseObject(strResult);
                            if (jsonObject.getJSONArray("data") != null) {
                                List<RegionBean> courseList = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), RegionBean[].class);
                                regionBeanList.addAll(courseList);
                            }
                            if (regionBeanList.size() > 0) {
                                RegionBean bean = new RegionBean();
                                bean.setName("全国");
                                bean.setRegion_id("");
                                regionBeanList.add(0, bean);
                                // The popup opens only when regions came back; an empty result
                                // just closes the dialog.
                                showRegionPop();
                            }
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            removeProgressDialog();
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            removeProgressDialog();
                        }
                    });
                }
                break;
            }
        }
    }

    private void showRegionPop() {


        // The popup is anchored to the filter bar and is given the shared region list; the chosen
        // entry is handed to setRegionParam.
        BusinessPopupUtil.getInstance().showClubRegionListPop(view_bg2, filter_ll, filter_tv, regionBeanList, new BusinessPopupUtil.OnPopSelected() {
            @Override
            public void onSelected(RegionBean bean) {
                setRegionParam(bean);
            }
        });
    }

    private void setRegionParam(RegionBean bean) {
        // An empty id (the prepended entry) clears the filter; otherwise, for example, id "15"
        // gives region_type "2" and region_id "15".
        if (TextUtils.isEmpty(bean.getRegion_id())) {
            region_type = "";
            region_id = "";
        } else {
            region_type = "2";
            region_id = bean.getRegion_id();
        }
        // Both tabs are refreshed so neither keeps showing rows from the previous region; each
        // restarts at page 1.
        for (int i = 0; i < childFgtList.size(); i++) {
            SponsorHomeFgt fgt = (SponsorHomeFgt) childFgtList.get(i);
            fgt.toRefresh();
        }
    }

    /**
     * Read by SponsorHomeFgt when it builds each notice request.
     */
    public String getRegion_id() {
        return region_id;
    }
}
