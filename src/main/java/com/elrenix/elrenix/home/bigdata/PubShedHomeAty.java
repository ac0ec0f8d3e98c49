/*
 * Hosts a scrolling header, with a search entry and a banner, above two tabbed PubShedHomeFgt
 * pages, built on the hooks of BaseHeadTabVpAty. These overrides fill the base activity's views
 * and childFgtList, and the tab strip built in initVpControllers is attached to the pager in
 * initHeadVp. Scrolling recolours the tab bar and swaps the back icon. Pull-to-refresh and a new
 * Intent both refresh the fragment of the visible tab, and the pull also reloads the banner.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quatevo.leen_frame.util.L;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseHeadTabVpAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PubShedHomeAty  extends BaseHeadTabVpAty {
    private Banner banner;

    /**
     * Tracks which back icon is shown, so the image is swapped only when the scroll ratio crosses
     * 0.5 and not on every scroll event.
     */
    private boolean styleColor = false;
    private ScrollTextTabView sv_scrollTextTabView;
    private ImageView iv_finish;

    @Override
    public void initData() {
        // Fragment order matches the tab labels in initVpControllers: the first page is created
        // with "1" and the second with "2".
        childFgtList = new ArrayList<>();
        childFgtList.add(PubShedHomeFgt.newInstance("1"));
        childFgtList.add(PubShedHomeFgt.newInstance("2"));
        tab_root.setBackgroundColor(Color.parseColor("#ff434962"));
    }

    @Override
    public void initToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_arrow, null);
        rl_title.addView(view);
        // iv_finish is looked up only after the toolbar layout has been added to rl_title, because
        // it lives in that layout; onScrollCallback depends on it.
        iv_finish = findViewById(R.id.iv_finish);
    }

    @Override
    public void initHeadTopView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pubshed_home_head, null);
        RelativeLayout search_button = view.findViewById(R.id.search_button);
        search_button.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivity(PubShedHomeAty.this, PubShedBigDataAty.class, null);
            }
        });

        banner = view.findViewById(R.id.banner);

        headTop.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initVpControllers() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scrolltext, null);
        sv_scrollTextTabView = view.findViewById(R.id.sv_scrollTextTabView);

        String[] text = {"我的比赛", "我的关注"};
        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(8);
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        sv_scrollTextTabView.setGreenFlag(true, "#ffff847b", "#ffff4d45");
        sv_scrollTextTabView.beginTextData(text);

        vp_controllers.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initHeadVp() {
        super.initHeadVp();
        // sv_scrollTextTabView is assigned in initVpControllers, so that hook must have run before
        // this one.
        sv_scrollTextTabView.setViewpager(viewpager);
    }

    @Override
    protected void onScrollCallback(int scrollY, int mtop) {
        super.onScrollCallback(scrollY, mtop);
        controlBackTop(scrollY);
        // fa is the scroll progress of the header: with mtop 400, scrollY 100 gives 0.25 and keeps
        // the white arrow, while scrollY 300 gives 0.75 and switches to the other icon once.
        float fa = (float) scrollY / mtop;
        if(fa > 0.5 && !styleColor){
            styleColor = true;
            iv_finish.setImageResource(R.mipmap.icon_shoppin_back);
        }else if(fa <= 0.5 && styleColor){
            styleColor = false;
            iv_finish.setImageResource(R.mipmap.icon_back_arrow_white);
        }
        // The tab background is blended from #434962 towards #FFFFFF according to fa by
        // UtilTools.transColor.
        tab_root.setBackgroundColor(Color.parseColor(UtilTools.transColor("#434962","#FFFFFF", fa)));
    }

    @Override
    protected void requestData() {
        initBanner();
    }

    @Override
    public void initRefreshLayout() {
        super.initRefreshLayout();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the fragment on the current page is refreshed, along with the banner.
                childFgtList.get(viewpager.getCurrentItem()).toRefresh();
                initBanner();
            }
        });
    }

    private void initBanner() {
        // An empty or missing banner list hides the banner; otherwise it is loaded with
        // MyGlideImageLoader, rotates every 5 seconds and is started.
        AnsWer2.getAppBanner("32", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<BannerBean_v2> list = BannerIntentUtils.getBannerList(map);
                if (list == null || list.size() == 0) {
                    banner.setVisibility(View.GONE);
                    return;
                }
                banner.setVisibility(View.VISIBLE);
                banner.setImageLoader(new MyGlideImageLoader());
                banner.setImages(list);
                banner.setDelayTime(5000);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        //打点
                        try {
                            // Click logging is wrapped in a try so that a failure there still lets
                            // BannerIntentUtils.startBanner open the entry.
                            BannerBean_v2 bannerBean_v2 = list.get(position);
                            if (bannerBean_v2 == null) {
                                return;
                            }
                            User.addActionLog(Config.getInstance().getId(), "19", bannerBean_v2.getId(), "", new LiveApiListener());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        BannerIntentUtils.startBanner(list, position, PubShedHomeAty.this);
                    }
                });
                banner.start();
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("PubShedHome","intent");
        // When this activity receives a new Intent, only the tab currently shown is refreshed.
        int index = viewpager.getCurrentItem();
        childFgtList.get(index).toRefresh();
    }

    class MyGlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only BannerBean_v2 items are loaded, so any other path leaves the view as it is; the
            // FIT_XY scale type above is set before the center-crop load through GlideUtils.
            if (path instanceof BannerBean_v2) {
                BannerBean_v2 bannerBean_v2 = (BannerBean_v2) path;
                GlideUtils.loadImageViewCenterCrop(PubShedHomeAty.this, bannerBean_v2.getImage(), imageView);
            }

        }
    }
}
