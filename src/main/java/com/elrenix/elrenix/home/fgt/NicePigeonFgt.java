/*
 * Builds a pigeon-exhibition home tab with a banner, two gold booths, up to four club tiles and a
 * grid of common entries, all filled from one exhibition response. requestData sets up the views
 * through InitView and then starts the request through InitData. Responses arrive in onComplete,
 * which picks a branch by URL substring and parses the JSON with Gson; the exhibition branch then
 * calls SetBannerData, SetGlodenData, SetMingJiaData and SetCommonListData in that order. Those
 * methods copy IDs from the parsed data into String fields, and onClick and the grid's item
 * listener put those IDs into Bundles when they open detail screens. Pull-to-refresh clears the
 * shared pigeons list and sends the same request again.
 */
package com.elrenix.elrenix.home.fgt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderAdapter;
import com.elrenix.elrenix.adapter.NicePigonMainAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.DovecotBean;
import com.elrenix.elrenix.bean.ExhibitionMainInfo;
import com.elrenix.elrenix.bean.ShopBanner;
import com.elrenix.elrenix.home.ExhibitionRoom.GroomExhibitionAty;
import com.elrenix.elrenix.home.ExhibitionRoom.GroomGeSheAty;
import com.elrenix.elrenix.home.ExhibitionRoom.GroomPigeonAty;
import com.elrenix.elrenix.home.ExhibitionRoom.GroomToFriendAty;
import com.elrenix.elrenix.home.ExhibitionRoom.PigeonholeInfoAty;
import com.elrenix.elrenix.home.GroomNicePigeOn.GroomMainAty;
import com.elrenix.elrenix.home.knowledge.ElrenixPigeonAty;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.elrenix.elrenix.view.MyScrollView2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so getChildView can wire up popup layouts, and
 * OnBannerListener so the banner can report taps to OnBannerClick.
 */
public class NicePigeonFgt extends BaseFgt implements CommonPopupWindow.ViewInterface, OnBannerListener {
    @ViewInject(R.id.banner)
    private Banner banner;
    /**
     * Filled only by the "/Api/Home/banner" branch of onComplete, which replaces the whole list
     * with the parsed data.
     */
    List<ShopBanner.DataBean> bannerDatas = new ArrayList<>();
    /**
     * Image sources passed to the banner in SetBanner. Both response branches clear this list and
     * refill it, so the same list object is reused.
     */
    List<String> images = new ArrayList<>();
    /**
     * Kept the same length as images, one title per image. The exhibition branch adds an empty
     * title beside its single image.
     */
    List<String> titles = new ArrayList<>();
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    /**
     * Holds the last exhibition response. onComplete replaces it only when the parsed object and
     * its data are non-null, so the Set* methods call getData() without checking for null.
     */
    private ExhibitionMainInfo exhibitionMainInfo = new ExhibitionMainInfo();
    @ViewInject(R.id.rv_hot_pigeon)
    private RecyclerView rv_hot_pigeon;
    /**
     * Null until the first SetCommonListData call, which is why onRefresh checks it before
     * notifying.
     */
    private NicePigonMainAdapter nicePigonRvAdapter;

    /**
     * The three Glide option sets are created in InitView, so InitView must run before any Set*
     * method uses them. Round is used for ad images and for gold-booth heads whose is_super is
     * "2". The bordered circle is used for is_super "1". The plain circle is used only for club
     * heads whose is_super is "2".
     */
    private RequestOptions requestOptions_round;
    private RequestOptions requestOptions_golden_cricle;
    private RequestOptions requestOptions_cricle;
    /**
     * The scroll listener shows and hides this view's parent rather than the image itself, so the
     * whole container around the button appears and disappears.
     */
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.scrollview)
    private MyScrollView2 scrollview;

    /**
     * Gold booth views: the suffix 1 views show gold_list entry 0, and the suffix 2 views show
     * entry 1.
     */
    @ViewInject(R.id.iv_second_1)
    private ImageView iv_second_1;
    @ViewInject(R.id.iv_second_2)
    private ImageView iv_second_2;
    @ViewInject(R.id.iv_head_1)
    private ImageView iv_head_1;
    @ViewInject(R.id.iv_head_2)
    private ImageView iv_head_2;
    @ViewInject(R.id.tv_tittle_1)
    private TextView tv_tittle_1;
    @ViewInject(R.id.tv_tittle_2)
    private TextView tv_tittle_2;
    @ViewInject(R.id.tv_name_1)
    private TextView tv_name_1;
    @ViewInject(R.id.tv_name_2)
    private TextView tv_name_2;
    @ViewInject(R.id.iv_vip_logo_1)
    private ImageView iv_vip_logo_1;
    @ViewInject(R.id.iv_vip_logo_2)
    private ImageView iv_vip_logo_2;
    @ViewInject(R.id.rl_second_1)
    private RelativeLayout rl_second_1;
    @ViewInject(R.id.rl_second_2)
    private RelativeLayout rl_second_2;

    //鸽社
    @ViewInject(R.id.criv_1)
    private ImageView criv_1;
    @ViewInject(R.id.criv_2)
    private ImageView criv_2;
    @ViewInject(R.id.criv_3)
    private ImageView criv_3;
    @ViewInject(R.id.criv_4)
    private ImageView criv_4;

    /**
     * Badges for the four club tiles. SetMingJiaView chooses the icon, or hides the badge, from
     * the entry's getIdentify() value.
     */
    @ViewInject(R.id.img_renzheng_1)
    private ImageView img_renzheng_1;
    @ViewInject(R.id.img_renzheng_2)
    private ImageView img_renzheng_2;
    @ViewInject(R.id.img_renzheng_3)
    private ImageView img_renzheng_3;
    @ViewInject(R.id.img_renzheng_4)
    private ImageView img_renzheng_4;

    /**
     * Club nickname labels. SetMingJiaView colours them by is_super: gold for "1" and black for
     * "2".
     */
    @ViewInject(R.id.criv_tv_name_1)
    private TextView criv_tv_name_1;
    @ViewInject(R.id.criv_tv_name_2)
    private TextView criv_tv_name_2;
    @ViewInject(R.id.criv_tv_name_3)
    private TextView criv_tv_name_3;
    @ViewInject(R.id.criv_tv_name_4)
    private TextView criv_tv_name_4;

    /**
     * Club number labels, filled from getSgNum(). They are coloured gold for is_super "1" and red
     * for "2".
     */
    @ViewInject(R.id.tv_sg_num_1)
    private TextView tv_sg_num_1;
    @ViewInject(R.id.tv_sg_num_2)
    private TextView tv_sg_num_2;
    @ViewInject(R.id.tv_sg_num_3)
    private TextView tv_sg_num_3;
    @ViewInject(R.id.tv_sg_num_4)
    private TextView tv_sg_num_4;

    /**
     * Club tiles 1 to 4 show exhibition_list entries 0 to 3. SetMingJiaData sets their visibility
     * from the list size, and a tap on a tile opens the user detail screen with the matching
     * geshe*_ID.
     */
    @ViewInject(R.id.rl_geshe_1)
    private RelativeLayout rl_geshe_1;
    @ViewInject(R.id.rl_geshe_2)
    private RelativeLayout rl_geshe_2;
    @ViewInject(R.id.rl_geshe_3)
    private RelativeLayout rl_geshe_3;
    @ViewInject(R.id.rl_geshe_4)
    private RelativeLayout rl_geshe_4;

    @ViewInject(R.id.tv_groom_pigeon)
    private TextView tv_groom_pigeon;
    @ViewInject(R.id.tv_groom_geshe)
    private TextView tv_groom_geshe;
    @ViewInject(R.id.tv_friend_share)
    private TextView tv_friend_share;

    @ViewInject(R.id.mingge_layout_intent)
    private RelativeLayout mingge_layout_intent;

    @ViewInject(R.id.tv_nice_pigeon_cool)
    private TextView tv_nice_pigeon_cool;
    @ViewInject(R.id.tv_nice_pigeon_enlist)
    private TextView tv_nice_pigeon_enlist;
    @ViewInject(R.id.tv_tuiguang)
    private TextView tv_tuiguang;

    private DovecotBean dovecotBean;

    /**
     * Dismissed by the confirm button of the popup_live_close layout in getChildView.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Backing list of the hot grid. It is shared by reference with every adapter built in
     * SetCommonListData and with that adapter's item click handler. SetCommonListData appends to
     * it and onRefresh clears it.
     */
    private List<ExhibitionMainInfo.DataEntity.Common_listEntity> pigeons = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_nice_pigeon;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }


    @OnClick({R.id.iv_back_top, R.id.rl_second_2, R.id.rl_second_1, R.id.rl_geshe_1, R.id.rl_geshe_2, R.id.rl_geshe_3,
             R.id.rl_geshe_4, R.id.tv_groom_pigeon, R.id.tv_groom_geshe, R.id.tv_friend_share, R.id.mingge_layout_intent, R.id.tv_nice_pigeon_cool, R.id.tv_nice_pigeon_enlist , R.id.tv_tuiguang})
    @Override
    public void onClick(View v) {
        // When ClickUtils reports a fast repeat for this view's ID, the tap is logged and dropped
        // before any screen opens. This keeps one tap from starting the same activity twice.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_geshe_1:
                // Each club tile passes the user ID saved for its slot and the fixed "live_flag"
                // value to the user detail screen. The four cases differ only in which geshe*_ID
                // field they read.
                IntentUtils.toUserDetailAty(getLifecycleActivity() , new IntentUtils.BundleBuilder().putData("userId" , geshe1_ID).putData("live_flag" , "live_flag").create());
                break;
            case R.id.rl_geshe_2:
                IntentUtils.toUserDetailAty(getLifecycleActivity() , new IntentUtils.BundleBuilder().putData("userId" , geshe2_ID).putData("live_flag" , "live_flag").create());
                break;
            case R.id.rl_geshe_3:
                IntentUtils.toUserDetailAty(getLifecycleActivity() , new IntentUtils.BundleBuilder().putData("userId" , geshe3_ID).putData("live_flag" , "live_flag").create());
                break;
            case R.id.rl_geshe_4:
                IntentUtils.toUserDetailAty(getLifecycleActivity() , new IntentUtils.BundleBuilder().putData("userId" , geshe4_ID).putData("live_flag" , "live_flag").create());
                break;
            case R.id.iv_back_top:
                // A zero-velocity fling replaces any fling still running, so smoothScrollTo starts
                // from rest instead of competing with the earlier motion.
                scrollview.fling(0);
                scrollview.smoothScrollTo(0, 0);
                break;
            case R.id.rl_second_2:
                // position_type "1" is sent for gold booths, while the grid's item click sends
                // "2". This booth sends its ad ID and user ID but no "id" key.
                Bundle bundle11 = new Bundle();
                bundle11.putString("position_type", "1");
                bundle11.putString("type", "FromMain");
                bundle11.putString("ad_id", Gloden2_ID);
                bundle11.putString("user_id", Gloden_2_UserID);
                startActivity(PigeonholeInfoAty.class, bundle11);
                break;
            case R.id.rl_second_1:
                // Same keys as the second booth, plus an "id" key that carries the same value as
                // "ad_id".
                Bundle bundle1 = new Bundle();
                bundle1.putString("position_type", "1");
                bundle1.putString("type", "FromMain");
                bundle1.putString("ad_id", Gloden1_ID);
                bundle1.putString("id", Gloden1_ID);
                bundle1.putString("user_id", Gloden_1_UserID);
                startActivity(PigeonholeInfoAty.class, bundle1);
                break;
            case R.id.tv_groom_pigeon:
                startActivity(GroomPigeonAty.class, null);
                break;
            case R.id.tv_groom_geshe:
                startActivity(GroomGeSheAty.class, null);
                break;
            case R.id.tv_friend_share:
                startActivity(GroomToFriendAty.class, null);
                break;
            case R.id.mingge_layout_intent:
                Bundle bundle2 = new Bundle();
                // GroomMainAty is opened through IntentUtils with index 1 in its Bundle, instead
                // of through the base class startActivity used by the other cases.
                bundle2.putInt("index", 1);
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), GroomMainAty.class, bundle2);
                break;
            case R.id.tv_nice_pigeon_cool:
                Bundle bundle3 = new Bundle();
                // Fixed catalog name and catalog ID "4" for the pigeon library screen. hasSearch
                // is passed as the string "no", not as a boolean.
                bundle3.putString("catalogName", "铭鸽库");
                bundle3.putString("catalogId", "4");
                bundle3.putString("hasSearch", "no");
                startActivity(ElrenixPigeonAty.class, bundle3);
                break;
            case R.id.tv_nice_pigeon_enlist:
                Bundle bundle5 = new Bundle();
                // The page URL is the shop base URL from the Config singleton plus a fixed path.
                // The web screen gets a fixed Chinese title.
                bundle5.putString("url" , Config.getInstance().getShopUrl() + "/Mobile/Index/minggeSale");
                bundle5.putString("title" , "展厅招募");
                startActivity(WebAty.class , bundle5);
                break;
            case R.id.tv_tuiguang:
                startActivity(GroomExhibitionAty.class, null);
                break;
        }
    }

    @Override
    protected void requestData() {
        // Views are configured before the request is sent, so the refresh listener and the Glide
        // options already exist when the response reaches onComplete.
        showProgressDialog();
        InitView();
        InitData();
    }


    private void InitData() {
        // Also called from onRefresh, so each refresh sends the same exhibition request and shows
        // the progress dialog.
        GetHot_PigonList();
        showProgressDialog();
    }


    private void InitView() {
        // Automatic load-more is switched on while load-more itself is disabled, so only
        // pull-to-refresh takes effect on this layout.
        freshlayout.setEnableAutoLoadMore(true);
        freshlayout.setEnableLoadMore(false);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // SetCommonListData appends to pigeons, so it must be emptied before reloading;
                // otherwise each pull-to-refresh would repeat the whole common list.
                pigeons.clear();
                // Before the first load there is no adapter to notify. Otherwise the grid is told
                // that its shared list is now empty, so it stops showing stale rows while the new
                // request runs.
                if (nicePigonRvAdapter != null) {
                    nicePigonRvAdapter.notifyDataSetChanged();
                }
                InitData();
            }
        });
        // Grid scrolling is switched off and nested scrolling is disabled, leaving all scrolling
        // to the outer MyScrollView2. The grid then moves as part of the page.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getLifecycleActivity());
        gridLayoutManager.setScrollEnabled(false);
        rv_hot_pigeon.setLayoutManager(gridLayoutManager);
        rv_hot_pigeon.setNestedScrollingEnabled(false);

        // All three option sets cache at every disk level and encode cached images at quality 90
        // on Glide's 0 to 100 scale.
        requestOptions_round = new RequestOptions().transform(new GlideRoundTransform(getLifecycleActivity(), 10)).
                diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        requestOptions_golden_cricle = new RequestOptions().transform(new GlideCircleBorderTransform(getLifecycleActivity(), 3.0F)).
                diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        requestOptions_cricle = new RequestOptions().transform(new GlideCircleTransform()).
                diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);


        scrollview.setOnScrollListener(new MyScrollView2.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int oldScrollY) {
                // The threshold is inclusive: a scrollY of 449 hides the container and 450 shows
                // it. INVISIBLE keeps the container's layout space, so showing it does not shift
                // other views.
                if (scrollY >= 450) {
                    ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);

                } else {
                    ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void GetHot_PigonList() {
        // Passes this fragment to Pigeon.Exhibition_MainInfo. The result is handled in the
        // "/ShowAppPigeonExhibitionAd/IndexAdList" branch of onComplete.
        Pigeon.Exhibition_MainInfo(this);
    }

    private void GetBanner() {
        // Passes this fragment to Home.banner. The result is handled in the "/Api/Home/banner"
        // branch of onComplete, which rebuilds images and calls SetBanner.
        Home.banner(this);
    }

    private void SetBanner() {
        // Runs after each response that fills images, so the banner is configured again and
        // restarted with the current list each time.
        banner.setBannerStyle(1);
        //设置自定义的图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        // Three seconds between pages, since the youth banner library takes the delay in
        // milliseconds.
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        // Banner taps go to OnBannerClick on this fragment.
        banner.setOnBannerListener(this);
        //start
        banner.start();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // finishRefresh(10) runs for every response, including URLs that neither branch matches.
        // Any finished request therefore ends the pull-to-refresh spinner after a 10 ms delay.
        super.onComplete(id, url, strResult, msg, map);
        freshlayout.finishRefresh(10);
        // Both branches match by substring and are not exclusive. One callback serves both
        // endpoints, and an unmatched URL only ends the refresh.
        if (url.contains("/ShowAppPigeonExhibitionAd/IndexAdList")) {
            ExhibitionMainInfo info = new Gson().fromJson(strResult, ExhibitionMainInfo.class);
            // If parsing returns null or has no data, the previous exhibitionMainInfo is kept and
            // every section stays as it was.
            if (info != null && info.getData() != null) {
                exhibitionMainInfo = info;
                SetBannerData();
                SetGlodenData();
                SetMingJiaData();
                SetCommonListData();
            }
        }
        if (url.contains("/Api/Home/banner")) {
            // images and titles are filled index by index from the same entry. For example, three
            // banner entries give three images and three titles, with images.get(1) and
            // titles.get(1) from bannerDatas.get(1).
            bannerDatas = new Gson().fromJson(strResult, ShopBanner.class).getData();
            images.clear();
            titles.clear();
            for (int i = 0; i < bannerDatas.size(); i++) {
                images.add(bannerDatas.get(i).getImage());
                titles.add(bannerDatas.get(i).getTitle());
            }
            SetBanner();
        }
    }

    /**
     * Turns the banner into one page showing the exhibition index image. If a banner response had
     * loaded three images earlier, this call reduces the list to one.
     */
    private void SetBannerData() {
        images.clear();
        titles.clear();
        images.add(exhibitionMainInfo.getData().getApp_exhibition_index_img());
        // The empty title keeps titles the same length as images.
        titles.add("");
        SetBanner();

    }


    private void SetCommonListData() {
        // A null or empty common_list adds nothing, but the adapter below is still rebuilt over
        // whatever pigeons already holds.
        if (exhibitionMainInfo.getData().getCommon_list() != null && exhibitionMainInfo.getData().getCommon_list().size() > 0) {
            pigeons.addAll(exhibitionMainInfo.getData().getCommon_list());
        }
        // A new adapter is built on every load. It shares pigeons, so the click handler below reads
        // the same entries the adapter shows.
        nicePigonRvAdapter = new NicePigonMainAdapter(getLifecycleActivity(), pigeons);
        rv_hot_pigeon.setAdapter(nicePigonRvAdapter);
        nicePigonRvAdapter.setOnItemClickListener(new MyAuctionOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes pigeons, the same list the adapter displays, so the ad ID and
                // user ID come from the tapped row. For example, tapping row 2 sends
                // pigeons.get(2).getAd_id().
                Bundle bundle1 = new Bundle();
                bundle1.putString("position_type", "2");
                bundle1.putString("type", "FromMain");
                bundle1.putString("ad_id", pigeons.get(position).getAd_id());
                bundle1.putString("user_id", pigeons.get(position).getUser_id());
                startActivity(PigeonholeInfoAty.class, bundle1);
            }
        });
    }

    /**
     * 加载鸽社展示数据
     */
    private void SetMingJiaData() {
        // The list size decides how many tiles are shown and filled. Size 3, for example, shows
        // tiles 1 to 3 and makes tile 4 INVISIBLE so it keeps its space. Sizes matched by no case,
        // such as 0 or 5, leave the tiles and their stored IDs unchanged.
        int exhibition_list_size = exhibitionMainInfo.getData().getExhibition_list().size();
        switch (exhibition_list_size) {
            case 1:
                rl_geshe_1.setVisibility(View.VISIBLE);
                rl_geshe_2.setVisibility(View.INVISIBLE);
                rl_geshe_3.setVisibility(View.INVISIBLE);
                rl_geshe_4.setVisibility(View.INVISIBLE);
                SetMingJiaView(0);
                break;
            case 2:
                rl_geshe_1.setVisibility(View.VISIBLE);
                rl_geshe_2.setVisibility(View.VISIBLE);
                rl_geshe_3.setVisibility(View.INVISIBLE);
                rl_geshe_4.setVisibility(View.INVISIBLE);
                SetMingJiaView(0);
                SetMingJiaView(1);
                break;
            case 3:
                rl_geshe_1.setVisibility(View.VISIBLE);
                rl_geshe_2.setVisibility(View.VISIBLE);
                rl_geshe_3.setVisibility(View.VISIBLE);
                rl_geshe_4.setVisibility(View.INVISIBLE);
                SetMingJiaView(0);
                SetMingJiaView(1);
                SetMingJiaView(2);
                break;
            case 4:
                rl_geshe_1.setVisibility(View.VISIBLE);
                rl_geshe_2.setVisibility(View.VISIBLE);
                rl_geshe_3.setVisibility(View.VISIBLE);
                rl_geshe_4.setVisibility(View.VISIBLE);
                SetMingJiaView(0);
                SetMingJiaView(1);
                SetMingJiaView(2);
                SetMingJiaView(3);
                break;
        }
    }

    /**
     * Written by SetMingJiaView and read by onClick. A slot that is not refilled keeps its
     * previous ID, even when its tile is hidden.
     */
    private String geshe1_ID = "";
    private String geshe2_ID = "";
    private String geshe3_ID = "";
    private String geshe4_ID = "";



    /**
     * index must be 0 to 3, which picks one tile's views and its geshe*_ID field. SetMingJiaData
     * only passes values in that range, and always counts up from 0.
     */
    private void SetMingJiaView(int index) {
        TextView tv_name = null;
        TextView tv_SgNum = null;
        ImageView iv_head = null;
        ImageView img_shenfen = null;
        switch (index) {
            case 0:
                tv_name = criv_tv_name_1;
                tv_SgNum = tv_sg_num_1;
                iv_head = criv_1;
                img_shenfen = img_renzheng_1;
                geshe1_ID = exhibitionMainInfo.getData().getExhibition_list().get(index).getUser_id();

                break;
            case 1:
                tv_name = criv_tv_name_2;
                tv_SgNum = tv_sg_num_2;
                iv_head = criv_2;
                img_shenfen = img_renzheng_2;
                geshe2_ID = exhibitionMainInfo.getData().getExhibition_list().get(index).getUser_id();
                break;
            case 2:
                tv_name = criv_tv_name_3;
                tv_SgNum = tv_sg_num_3;
                iv_head = criv_3;
                img_shenfen = img_renzheng_3;
                geshe3_ID = exhibitionMainInfo.getData().getExhibition_list().get(index).getUser_id();
                break;
            case 3:
                tv_name = criv_tv_name_4;
                tv_SgNum = tv_sg_num_4;
                iv_head = criv_4;
                img_shenfen = img_renzheng_4;
                geshe4_ID = exhibitionMainInfo.getData().getExhibition_list().get(index).getUser_id();
                break;
        }
        // is_super is compared as a string. "1" loads the head into the bordered circle and
        // colours both labels gold. "2" loads the plain circle, with a black name and a red
        // number. Any other value loads no head and leaves the labels in their previous colours.
        switch (exhibitionMainInfo.getData().getExhibition_list().get(index).getIs_super()) {
            case "1":
                Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getExhibition_list().get(index).getPic_url()).apply(requestOptions_golden_cricle).into(iv_head);
                tv_name.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                tv_SgNum.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                break;
            case "2":
                Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getExhibition_list().get(index).getPic_url()).apply(requestOptions_cricle).into(iv_head);
                tv_name.setTextColor(getResources().getColor(R.color.tvblack));
                tv_SgNum.setTextColor(getResources().getColor(R.color.red));
                break;
        }
        tv_name.setText(exhibitionMainInfo.getData().getExhibition_list().get(index).getNickName());
        tv_SgNum.setText(exhibitionMainInfo.getData().getExhibition_list().get(index).getSgNum());
        // Identify 0, and any value outside 1 to 4, hides the badge. Values 1 to 4 each show their
        // own certification icon.
        switch (exhibitionMainInfo.getData().getExhibition_list().get(index).getIdentify()) {
            case 0:
                img_shenfen.setVisibility(View.GONE);
                break;
            case 1:
                img_shenfen.setVisibility(View.VISIBLE);
                img_shenfen.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                break;
            case 2:
                img_shenfen.setVisibility(View.VISIBLE);
                img_shenfen.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                break;
            case 3:
                img_shenfen.setVisibility(View.VISIBLE);
                img_shenfen.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                break;
            case 4:
                img_shenfen.setVisibility(View.VISIBLE);
                img_shenfen.setImageResource(R.mipmap.tag_guanfang);
                break;
            default:
                img_shenfen.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Set by SetGlodenData and read by the rl_second_1 and rl_second_2 cases of onClick. They keep
     * their previous values whenever a response does not overwrite them.
     */
    private String Gloden1_ID = "";
    private String Gloden1_pigeon_ID = "";
    private String Gloden2_ID = "";
    private String Gloden2_pigeon_ID = "";
    private String Gloden_1_UserID = "";
    private String Gloden_2_UserID = "";

    /**
     * 加载金牌展位数据
     */
    private void SetGlodenData() {
        // A null gold_list skips the whole section. Size 1 fills booth 1 and makes booth 2
        // INVISIBLE, and the booth 2 IDs keep older values. Size 2 fills both booths. Size 0, or
        // more than 2, changes nothing.
        if (exhibitionMainInfo.getData().getGold_list() != null) {
            int gold_list_size = exhibitionMainInfo.getData().getGold_list().size();
            switch (gold_list_size) {
                case 1:
                    rl_second_1.setVisibility(View.VISIBLE);
                    rl_second_2.setVisibility(View.INVISIBLE);
                    Gloden1_ID = exhibitionMainInfo.getData().getGold_list().get(0).getAd_id();
                    Gloden_1_UserID = exhibitionMainInfo.getData().getGold_list().get(0).getUser_id();
                    // The ad image always uses the round options. The head image depends on
                    // is_super in the switch below.
                    Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(0).getAd_img()).apply(requestOptions_round).into(iv_second_1);
                    tv_tittle_1.setText(exhibitionMainInfo.getData().getGold_list().get(0).getAd_title());
                    tv_name_1.setText(exhibitionMainInfo.getData().getGold_list().get(0).getNickName());

                    // Gold-booth heads differ from club tiles here. "1" adds the VIP logo and gold
                    // text. "2" loads the head with the round options, removes the logo, and sets
                    // a gray name and a black title. Any other value leaves these views as they
                    // were.
                    switch (exhibitionMainInfo.getData().getGold_list().get(0).getIs_super()) {
                        case "1":
                            Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(0).getPic_url()).apply(requestOptions_golden_cricle).into(iv_head_1);
                            iv_vip_logo_1.setVisibility(View.VISIBLE);
                            tv_name_1.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                            tv_tittle_1.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                            break;
                        case "2":
                            Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(0).getPic_url()).apply(requestOptions_round).into(iv_head_1);
                            iv_vip_logo_1.setVisibility(View.GONE);
                            tv_name_1.setTextColor(getResources().getColor(R.color.tvgray));
                            tv_tittle_1.setTextColor(getResources().getColor(R.color.tvblack));

                            break;
                    }

                    break;
                case 2:
                    rl_second_1.setVisibility(View.VISIBLE);
                    rl_second_2.setVisibility(View.VISIBLE);
                    Gloden1_ID = exhibitionMainInfo.getData().getGold_list().get(0).getAd_id();
                    Gloden1_pigeon_ID = exhibitionMainInfo.getData().getGold_list().get(0).getAd_id();
                    Gloden2_ID = exhibitionMainInfo.getData().getGold_list().get(1).getAd_id();
                    Gloden_1_UserID = exhibitionMainInfo.getData().getGold_list().get(0).getUser_id();
                    Gloden_2_UserID = exhibitionMainInfo.getData().getGold_list().get(1).getUser_id();
                    Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(0).getAd_img()).apply(requestOptions_round).into(iv_second_1);
                    Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(1).getAd_img()).apply(requestOptions_round).into(iv_second_2);
                    tv_tittle_1.setText(exhibitionMainInfo.getData().getGold_list().get(0).getAd_title());
                    tv_tittle_2.setText(exhibitionMainInfo.getData().getGold_list().get(1).getAd_title());
                    tv_name_1.setText(exhibitionMainInfo.getData().getGold_list().get(0).getNickName());
                    tv_name_2.setText(exhibitionMainInfo.getData().getGold_list().get(1).getNickName());

                    switch (exhibitionMainInfo.getData().getGold_list().get(0).getIs_super()) {
                        case "1":
                            Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(0).getPic_url()).apply(requestOptions_golden_cricle).into(iv_head_1);
                            iv_vip_logo_1.setVisibility(View.VISIBLE);
                            tv_name_1.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                            tv_tittle_1.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                            break;
                        case "2":
                            Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(0).getPic_url()).apply(requestOptions_round).into(iv_head_1);
                            iv_vip_logo_1.setVisibility(View.GONE);
                            tv_name_1.setTextColor(getResources().getColor(R.color.tvgray));
                            tv_tittle_1.setTextColor(getResources().getColor(R.color.tvblack));

                            break;
                    }
                    // Same styling rules as for entry 0, applied to the second booth's head, logo,
                    // name and title.
                    switch (exhibitionMainInfo.getData().getGold_list().get(1).getIs_super()) {
                        case "1":
                            Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(1).getPic_url()).apply(requestOptions_golden_cricle).into(iv_head_2);
                            iv_vip_logo_2.setVisibility(View.VISIBLE);
                            tv_name_2.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                            tv_tittle_2.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                            break;
                        case "2":
                            Glide.with(getLifecycleActivity()).load(exhibitionMainInfo.getData().getGold_list().get(1).getPic_url()).apply(requestOptions_round).into(iv_head_2);
                            iv_vip_logo_2.setVisibility(View.GONE);
                            tv_name_2.setTextColor(getResources().getColor(R.color.tvgray));
                            tv_tittle_2.setTextColor(getResources().getColor(R.color.tvblack));

                            break;
                    }

                    break;
            }
        }
    }

    /**
     * 自定义图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Creates a new option set on every call: a placeholder while loading, full disk caching
         * and quality 90. Glide.with(NicePigeonFgt.this) ties each load to this fragment's
         * lifecycle, which is why this is an inner class and not a static one.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions mRequestOptions = new RequestOptions().
                    placeholder(R.mipmap.pic_default2).
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(NicePigeonFgt.this).load(path).apply(mRequestOptions).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            //自定义ImageView
            return new ImageView(context);
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the popup_live_close layout is handled, and other layouts are left as they are. Its
        // confirm button calls autoRefresh, which runs the refresh listener set in InitView and
        // reloads the page, and then dismisses the popup.
        switch (layoutResId) {
            case R.layout.popup_live_close:
                TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        freshlayout.autoRefresh();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }
}
