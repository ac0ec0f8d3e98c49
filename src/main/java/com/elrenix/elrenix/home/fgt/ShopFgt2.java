/*
 * Drives a shop home screen inside a collapsing app bar. requestData wires up several nested
 * RecyclerView sections, two banners, pull-to-refresh and paged loading of a recommended goods
 * list, then requests the home payload and the first goods page. The home payload comes back in
 * onComplete, which fills the section lists and shows or hides most blocks; goods pages come back
 * through netGoodData's own listener, keyed by the shared page counter. App bar offset changes
 * feed modifyMargin, which scales the header's height, search width, logo alpha and background
 * alpha, and the top banner's page listener blends the background color between neighbouring
 * banner colors using the same offset. onResume refreshes the cart badge and may show a
 * promotional popup.
 */
package com.elrenix.elrenix.home.fgt;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopHomeMenuAdapter;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.CouponPushEntity;
import com.elrenix.elrenix.a_v2021.api.entity.ShopBodyEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.ActiveImageActivity;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.ui.qrcode.MyCaptureActivity;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.adapter.ShopHomeV2GoodsSelectAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2NavIllnessAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2TodayAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2TopClassifyAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2TopicAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingClassifyAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingSearcyAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityGoodsAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityHotAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityTodayAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityTopicAty;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.shopv2.vip.VipLevelInfoAty;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.ErCodeResultUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.MyGlideImageLoader2;
import com.elrenix.elrenix.utils.RecycleViewUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Top;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear_Horizon;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear_OnlyDivider;
import com.elrenix.elrenix.view.ResizeRoundView;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseFgt, whose onComplete, onError and onException overrides below receive the responses
 * of requests started with this fragment as the listener, such as ShopV2.getHome in toRequestData.
 */
public class ShopFgt2 extends BaseFgt {


    @ViewInject(R.id.iv_qrcode_layout)
    ImageView ivTop1;
    @ViewInject(R.id.iv_msg_layout)
    ImageView ivTop2;
    @ViewInject(R.id.tv_top1)
    private TextView tvTop1;
    @ViewInject(R.id.tv_top2)
    private TextView tvTop2;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.iv_activity_detail1)
    ImageView iv_activity_detail1;
    @ViewInject(R.id.iv_activity_detail2)
    ImageView iv_activity_detail2;
    @ViewInject(R.id.iv_activity_detail3)
    ImageView iv_activity_detail3;
    @ViewInject(R.id.iv_activity_detail4)
    ImageView iv_activity_detail4;
    @ViewInject(R.id.rl_level_vip)
    ResizeRoundView rl_level_vip;
    @ViewInject(R.id.rl_join_group)
    ResizeRoundView rl_join_group;
    @ViewInject(R.id.rl_activity_desc)
    ResizeRoundView rl_activity_desc;
    @ViewInject(R.id.rl_shopv2_hot)
    RelativeLayout rl_shopv2_hot;
    @ViewInject(R.id.rl_search_bg)
    RelativeLayout rl_search_bg;
    @ViewInject(R.id.tv_search)
    TextView tv_search;
    @ViewInject(R.id.rl_top_classify)
    RelativeLayout rl_top_classify;
    @ViewInject(R.id.ll_anim_logo)
    LinearLayout ll_anim_logo;
    @ViewInject(R.id.rv_top_classify)
    RecyclerView rv_top_classify;

    @ViewInject(R.id.rl_activity_detail1)
    RelativeLayout rl_activity_detail1;
    @ViewInject(R.id.rl_activity_detail2)
    RelativeLayout rl_activity_detail2;
    @ViewInject(R.id.rl_activity_detail3)
    RelativeLayout rl_activity_detail3;
    @ViewInject(R.id.rl_activity_detail4)
    RelativeLayout rl_activity_detail4;

    @ViewInject(R.id.iv_level_vip)
    ImageView iv_level_vip;
    @ViewInject(R.id.iv_join_group)
    ImageView iv_join_group;
    @ViewInject(R.id.iv_activity_desc)
    ImageView iv_activity_desc;
    @ViewInject(R.id.iv_shopv2_hot)
    ImageView iv_shopv2_hot;
    @ViewInject(R.id.ll_activity_detail12)
    RelativeLayout ll_activity_detail12;
    @ViewInject(R.id.ll_activity_detail34)
    RelativeLayout ll_activity_detail34;
    @ViewInject(R.id.rv_n_select_1)
    RecyclerView rv_n_select_1;
    @ViewInject(R.id.rv_home_nav)
    RecyclerView rv_home_nav;
    @ViewInject(R.id.rv_classify_illness)
    RecyclerView rv_classify_illness;
    @ViewInject(R.id.rv_topic)
    RecyclerView rv_topic;
    @ViewInject(R.id.rv_today)
    RecyclerView rv_today;
    @ViewInject(R.id.rl_search)
    RelativeLayout rl_search;
    @ViewInject(R.id.ll_activity)
    LinearLayout ll_activity;
    @ViewInject(R.id.rl_topic)
    RelativeLayout rl_topic;
    @ViewInject(R.id.rl_today)
    RelativeLayout rl_today;
    @ViewInject(R.id.app_bar)
    AppBarLayout appBar;
    @ViewInject(R.id.rv_content)
    private MRecyclerView rvContent;
    @ViewInject(R.id.topview)
    private View topview;
    /**
     * Header geometry in pixels, converted from dp in initParams. head_top_all (105dp) is both the
     * full header height and the scroll distance over which the header collapses.
     * head_top_all_diff (45dp) is how much the header shrinks, so it ends at 60dp.
     * head_final_width (90dp) is how much the search box narrows from the screen width.
     */
    private float head_top_all_diff;
    private float head_top_all;
    /**
     * head_margin_default is set to 60dp in initParams; head_margin_min (15dp) is subtracted from
     * the search box's y position to give head_final_y.
     */
    private int head_margin_default;
    private int head_margin_min;
    private float head_final_y;
    private int head_final_width;

    // 顶部布局
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout smart;
    @ViewInject(R.id.banner_shopv2_top)
    Banner banner_shopv2_top;
    @ViewInject(R.id.banner_topic)
    Banner banner_topic;
    @ViewInject(R.id.rl_topic_desc)
    RelativeLayout rl_topic_desc;
    @ViewInject(R.id.rl_classify_illness)
    RelativeLayout rl_classify_illness;
    @ViewInject(R.id.rl_head_layout)
    RelativeLayout rl_head_layout;
    @ViewInject(R.id.rl_qrcode_layout)
    RelativeLayout rl_qrcode_layout;
    @ViewInject(R.id.rl_msg_layout)
    RelativeLayout rl_msg_layout;
    /**
     * Adapter for the horizontal category strip; it shares beanListTopClassify, which onComplete
     * refills in place before notifying.
     */
    private ShopHomeV2TopClassifyAdapter shopHomeV2TopClassifyAdapter;
    @ViewInject(R.id.rl_shopcart)
    private RelativeLayout rl_shopcart;
    @ViewInject(R.id.view_bg)
    private View view_bg;
    @ViewInject(R.id.tv_shop_num)
    private TextView tv_shop_num;


    private ShopIndexV2Bean shopIndexV2Bean;
    private ShopHomeMenuAdapter homeMenuAdapter;
    private ShopHomeV2TodayAdapter shopHomeV2TodayAdapter;
    private ShopHomeV2NavIllnessAdapter shopHomeV2NavIllnessAdapter;
    private ShopHomeV2TopicAdapter shopHomeV2TopicAdapter;
    private ShopHomeV2GoodsSelectAdapter shopHomeV2GoodsSelectAdapter;

    /**
     * Adapter for the main recommended goods list in rvContent. Pages returned by netGoodData are
     * either set as new data (page 1) or appended.
     */
    private ShopItemAdapter adapter;
    private List<ShopIndexV2Bean.DataBean.NavBean> beanListNav;
    private List<ShopV2ListBean> beanListToday;
    private List<ShopIndexV2Bean.DataBean.NavSymptomBean> beanListNavSymptom;
    private List<ShopV2ListBean> beanListTopic;
    private List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean> beanListGoodsSelect;
    private List<ShopIndexV2Bean.DataBean.CategoryBean> beanListTopClassify;


    /**
     * Collects every recommended page alongside the adapter's own data; it is cleared whenever a
     * page-1 response arrives.
     */
    private List<ShopV2ListBean> listTuiJian;

    /**
     * Holds a single RecommendShopFgt. The refresh and login callbacks cast index 0 to that type,
     * so that entry must remain first.
     */
    private List<Fragment> childFgts;
    /**
     * posi is the banner page whose color is currently settled, posiIng is the page most recently
     * selected while the pager may still be moving, and currentY is the absolute app bar offset
     * that modifyMargin and the banner color listener both read.
     */
    private int posi = 0, posiIng = 0, currentY;
    private ViewPager.OnPageChangeListener onColorChangeListener;
    /**
     * The center promotional popup from toGetActivityAlert, kept so onStop can dismiss it.
     */
    CommonPopupWindow popupWindowCenter;
    /**
     * One-based page index for the recommended list. Refresh resets it to 1, and both load-more
     * paths increment it before calling netGoodData.
     */
    private int page = 1;

    @Override
    protected void initialized() {
    }

    @Override
    protected void immersionInit() {
        showStatusBar(R.id.rl_top);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_shop2;
    }


    @OnClick({R.id.iv_back_top, R.id.rl_activity_desc, R.id.rl_join_group, R.id.rl_level_vip,
            R.id.rl_qrcode_layout, R.id.rl_msg_layout, R.id.rl_shopcart,
            R.id.rl_top_classify, R.id.rl_shopv2_hot, R.id.tv_more_today, R.id.tv_search})
    @Override
    public void onClick(View v) {
        // Taps on the ids listed in the @OnClick annotation are routed here. Several cases also
        // report the tap through GodUtils.getBannerClick before or after navigating.
        switch (v.getId()) {
            case R.id.rl_qrcode_layout:
                // Request code 1 opens the scanner; its result comes back through onActivityResult
                // and is passed to ErCodeResultUtils.
                startActivityForResult(new Intent(getContext(), MyCaptureActivity.class), 1);
                break;
            case R.id.rl_msg_layout:
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType1.getType());
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), ServiceTypeAty.class, bundle);
                break;
            case R.id.rl_level_vip:
                // VIP members open the level info screen; everyone else opens the super VIP
                // center. Each branch reports its own banner label.
                if (Config.getInstance().isVip()) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), VipLevelInfoAty.class, null);
                    GodUtils.getBannerClick(-1, "示例平台会员等级", "会员广告条", 1, "", "", "", "");

                } else {
                    IntentUtils.execIntentActivityEvent(getLifecycleActivity(), SuperVipCenterAty.class, null);
                    GodUtils.getBannerClick(-1, "示例平台超级会员", "会员广告条", 1, "", "", "", "");
                }
                break;
            case R.id.rl_join_group:
                // Joining the group needs a login. The group id and name are read from the
                // b_outique entry of the last home payload.
                if (Config.getInstance().isLogin()) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), ShopActivityGoodsAty.class, new IntentUtils.BundleBuilder()
                            .putData("active_group_id", shopIndexV2Bean.getData().getActive_banner().getB_outique().getActive_id())
                            .putData("active_name", shopIndexV2Bean.getData().getActive_banner().getB_outique().getActive_name())
                            .create());
                } else {
                    ToastUtils.showToast(getLifecycleActivity(), "请先进行登录");
                }
                break;
            case R.id.rl_activity_desc://活动说明
                GodUtils.getBannerClick(-1, "首页活动说明", "活动说明", 1, "", "", "", "");
                // The rule page opens only when active_rule exists and has a non-empty id. The
                // analytics event above fires either way.
                if (shopIndexV2Bean.getData().getActive_banner().getActive_rule() != null && !TextUtils.isEmpty(shopIndexV2Bean.getData().getActive_banner().getActive_rule().getId())) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), WebAty3.class, new IntentUtils.BundleBuilder()
                            .putData("id", shopIndexV2Bean.getData().getActive_banner().getActive_rule().getId())
                            .create());
                }
                break;

            case R.id.rl_shopv2_hot://热门活动
                // The hot-activity screen gets both the activity id and its background color.
                // Nothing happens until a home payload with a non-empty hot_active id has arrived.
                if (shopIndexV2Bean != null && shopIndexV2Bean.getData().getActive_banner().getHot_active() != null && !TextUtils.isEmpty(shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_id())) {
                    GodUtils.getBannerClick(-1, shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_name(), "热门活动", 4, "", "", "", "");
                    IntentUtils.execIntentActivity(getLifecycleActivity(), ShopActivityHotAty.class, new IntentUtils.BundleBuilder()
                            .putData("active_id", shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_id())
                            .putData("color", shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_bg_color())
                            .create());
                }
                break;
            case R.id.rl_shopcart:
                GodUtils.getBannerClick(-1, "", "购物车", 4, "", "", "", "");
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), ShoppingCartAty.class, null);
                break;
            case R.id.rl_top_classify:
                GodUtils.getBannerClick(-1, "分类", "分类导航", 4, "", "", "", "");
                Bundle bundleNo = new Bundle();
                // The from-class tag carries the GoodsFrom11 type plus a bracketed label, so the
                // classify screen can tell where the visit came from.
                bundleNo.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom11.getType() + "（分类）");
                startActivity(ShoppingClassifyAty.class, bundleNo);
                break;
            case R.id.tv_more_today:
                // The tap is reported even when the today list is empty; navigation happens only
                // when the home payload has at least one today item.
                GodUtils.getBannerClick(2, "更多", "今日特卖", 4, "", "", "", "");
                if (shopIndexV2Bean != null && shopIndexV2Bean.getData().getToday() != null && shopIndexV2Bean.getData().getToday().size() > 0) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), ShopActivityTodayAty.class, null);
                }
                break;
            case R.id.tv_search:
                startActivity(ShoppingSearcyAty.class, null);
                break;
            case R.id.iv_back_top:
                // Scrolls the app bar and list back to the top, then calls modifyMargin(0)
                // directly so the header is drawn fully expanded without waiting for the offset
                // callbacks.
                UiController.scrollTopAppBarLayout(appBar, rvContent);
                modifyMargin(0);
                appBar.setFocusable(true);
                break;
        }
    }

    private void initParams() {
        //顶部区域的layoutparam参数。
        head_margin_default = ToolKit.dip2px(MainApplication.getApplication(), 60);
        // All header sizes come from dp values, so the header looks the same across screen
        // densities.
        head_margin_min = ToolKit.dip2px(MainApplication.getApplication(), 15);
        head_final_width = ToolKit.dip2px(MainApplication.getApplication(), 90);
        head_top_all = ToolKit.dip2px(MainApplication.getApplication(), 105);
        head_top_all_diff = ToolKit.dip2px(MainApplication.getApplication(), 45);

        // Posted so that getY is read after rl_search has been laid out; head_final_y is the box's
        // top edge minus the 15dp minimum margin.
        rl_search.post(() -> {
            head_final_y = rl_search.getY() - head_margin_min;
            L.e("head_final_y:" + head_final_y);
        });
    }

    @Override
    protected void requestData() {
        // The app bar starts out unable to scroll. The end of onComplete makes it scrollable again
        // once the home payload has been applied.
        UiController.setAppBarLayoutCanScrollEnable(appBar, false);
        smart.setEnableLoadMore(false);
        initParams();
        beanListNav = new ArrayList<>();

        // Uses a 20-span grid so rows can hold different counts. Positions 0–3 take 5 spans each
        // and fill the first row four across (4×5=20); every later item takes 4 spans, so later
        // rows hold five (5×4=20).
        GridLayoutManager manager = new GridLayoutManager(getLifecycleActivity(), 20, RecyclerView.VERTICAL, false);
        // 前4个各占5格，其余各占4格
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 4)
                    return 5;
                else return 4;
            }
        });
        rv_home_nav.setLayoutManager(manager);
        // Menu taps add a from-class tag to the item's Android parameter, start the target screen
        // through BannerIntentUtils, and report the tap with the item's class name.
        homeMenuAdapter = new ShopHomeMenuAdapter(getLifecycleActivity(), beanListNav, bean
                -> {

                    //treat data
                    if (!M.checkNullEmpty(bean.getAndroid_param())) {
                        try {
                            // The parameter is serialized with Gson and reparsed as a JSONObject
                            // so the tag can be added, and the resulting string replaces the
                            // bean's parameter. On JSONException the parameter is left as it was
                            // and only logged.
                            JSONObject object = new JSONObject(new Gson().toJson(bean.getAndroid_param()));
                            object.put(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom35.getType() + "（" + bean.getName() + "）");
                            bean.setAndroid_param(object.toString());
                            M.log("Json数据", bean.getAndroid_param() + "  ~~~");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            M.log("Json数据-异常", bean.getAndroid_param() + "  ~~~");
                        }
                    }
                    // Navigation goes through BannerIntentUtils, which receives the item's login
                    // flag, the target class name and the parameter string prepared above.
                    BannerIntentUtils.toMstartActivity(getLifecycleActivity(), bean.getIs_login(), bean.getAndroid_class_name(), bean.getAndroid_param());

                    GodUtils.getBannerClick(-1, bean.getName(), "首页icon区", 1, "", "", "", bean.getAndroid_class_name());

                });
        rv_home_nav.setAdapter(homeMenuAdapter);

        //分类icon  default  onerow  scroll
        rv_top_classify.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.HORIZONTAL, false));
        beanListTopClassify = new ArrayList<>();
        shopHomeV2TopClassifyAdapter = new ShopHomeV2TopClassifyAdapter(beanListTopClassify);
        rv_top_classify.setAdapter(shopHomeV2TopClassifyAdapter);

        //n选
        rv_n_select_1.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        beanListGoodsSelect = new ArrayList<>();
        shopHomeV2GoodsSelectAdapter = new ShopHomeV2GoodsSelectAdapter(beanListGoodsSelect);
        // Removes the spacing decoration added by an earlier requestData call before adding a new
        // one, so repeated setup does not stack spacing. The same pattern is used for the lists
        // below.
        for (int i = 0; i < rv_n_select_1.getItemDecorationCount(); i++) {
            rv_n_select_1.removeItemDecorationAt(i);
        }
        rv_n_select_1.addItemDecoration(new MySpaceDecoration_Linear_OnlyDivider(ToolKit.dip2px(MainApplication.getApplication(), 10)));
        rv_n_select_1.setAdapter(shopHomeV2GoodsSelectAdapter);

        //今日
        rv_today.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.HORIZONTAL, false));
        beanListToday = new ArrayList<>();
        shopHomeV2TodayAdapter = new ShopHomeV2TodayAdapter(beanListToday, 1);
        for (int i = 0; i < rv_today.getItemDecorationCount(); i++) {
            rv_today.removeItemDecorationAt(i);
        }
        rv_today.addItemDecoration(new MySpaceDecoration_Linear_Horizon(ToolKit.dip2px(MainApplication.getApplication(), 10)));
        rv_today.setAdapter(shopHomeV2TodayAdapter);

        //按症状分类
        rv_classify_illness.setLayoutManager(new MyLayoutManager_Grid(getLifecycleActivity(), 4));
        beanListNavSymptom = new ArrayList<>();
        shopHomeV2NavIllnessAdapter = new ShopHomeV2NavIllnessAdapter(beanListNavSymptom);
        for (int i = 0; i < rv_classify_illness.getItemDecorationCount(); i++) {
            rv_classify_illness.removeItemDecorationAt(i);
        }
        rv_classify_illness.addItemDecoration(new MySpaceDecoration_Grid_Top(ToolKit.dip2px(MainApplication.getApplication(), 10), 4, ToolKit.dip2px(MainApplication.getApplication(), 10)));
        rv_classify_illness.setAdapter(shopHomeV2NavIllnessAdapter);


        //精选专题
        rv_topic.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.HORIZONTAL, false));
        beanListTopic = new ArrayList<>();
        shopHomeV2TopicAdapter = new ShopHomeV2TopicAdapter(beanListTopic, 2);
        for (int i = 0; i < rv_topic.getItemDecorationCount(); i++) {
            rv_topic.removeItemDecorationAt(i);
        }
        rv_topic.addItemDecoration(new MySpaceDecoration_Linear_Horizon(ToolKit.dip2px(MainApplication
                .getApplication(), 10)));
        rv_topic.setAdapter(shopHomeV2TopicAdapter);
        //-------------------------------------------商品列表
        //推荐列表
        UiController.setRecyclerLayoutManager(rvContent);
        listTuiJian = new ArrayList<>();
        adapter = new ShopItemAdapter(listTuiJian, 1, GodEnum.GoodsFrom.GoodsFrom13.getType());
        rvContent.setAdapter(adapter);
        rvContent.setEmptyView(getView().findViewById(R.id.empty));
        // Prefetch trigger: when RecycleViewUtil decides the list is near its end, the next page
        // is requested exactly as SmartRefreshLayout's onLoadMore does.
        new RecycleViewUtil().execAutoLoadMore(rvContent, adapter.getData(), () -> {
            M.log("预加载", "1111111111111111");
            page += 1;
            netGoodData();
        });
        rvContent.setOnBottomCallback(() -> {
        });

//      多指触摸时拦截子 view 的事件
        rvContent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                Log.d("进入此循环", "true");
                // Returning true intercepts this event from rvContent's children. hasTwo goes back
                // to -1 straight away, so only a single event is taken per flag.
                if (hasTwo == 1) {
                    // Disable touch detection to child views
                    hasTwo = -1;
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // The child recommend fragment is built without a head and with type "1". Refresh and the
        // login listener call its toRefresh.
        childFgts = new ArrayList<>();
        //child 的 数据获取
        RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
        recommendBean.isHasHead = false;
        recommendBean.type = "1";
        childFgts.add(RecommendShopFgt.newInstance(recommendBean));

        //获取 支配距离
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            currentY = Math.abs(verticalOffset);
            //UI changed
            if (currentY == 0) {
                smart.setEnableRefresh(true);
            } else {
                smart.setEnableRefresh(false);
            }

            // Offsets under 10 px are snapped to 0 after the refresh decision. For example, offset
            // −5 disables refresh but still draws the header fully expanded.
            if (currentY < 10) {
                currentY = 0;
            }

            modifyMargin(currentY);
        });
        smart.setEnableLoadMore(true);
        smart.setEnableRefresh(true);
        // Refresh reloads both the home payload and page 1 of the goods list, and also refreshes
        // the child fragment. Load-more advances the page and fetches only goods.
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before toRequestData, because netGoodData reads it to decide
                // between replacing and appending.
                page = 1;
                toRequestData();
                ((RecommendShopFgt) childFgts.get(0)).toRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                page += 1;
                netGoodData();
            }
        });

        toRequestData();
        // Whenever data is posted under the "Key_Login_Shop" key, the screen reloads the same way
        // a pull-to-refresh does, apart from the page reset.
        DataManager.getInstance().addListener("Key_Login_Shop", new IDataListener() {
            @Override
            public <T> void receive(T data) {
                toRequestData();
                ((RecommendShopFgt) childFgts.get(0)).toRefresh();
            }
        });

        initTouchListener();
    }

    //解决冲突的核心代码。
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // The check compares ids, so only touches on rv_topic affect banner_topic. Down and
            // move stop auto-play; up, cancel and outside restart it.
            if (rv.getId() == rv_topic.getId()) {
                int what = e.getAction();
                switch (what) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        //touch->X => start loop scroll
                        banner_topic.isAutoPlay(true);
                        banner_topic.startAutoPlay();
                        M.log("rv_topic 触摸回调", "banner开始滑动");
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        banner_topic.isAutoPlay(false);
                        banner_topic.stopAutoPlay();
                        M.log("rv_topic 触摸回调", "banner停止滑动");
                        break;
                }
            }

            // Android gives the first finger down pointer id 0, so id 1 at the action index
            // normally means a second finger. That sets hasTwo to 1 for rvContent's interceptor to
            // use.
            int actionIndex = e.getActionIndex();
            int pointerId = e.getPointerId(actionIndex);
            //假设 0 是第一根手指
            if (pointerId == 1) {
                hasTwo = 1;
                int action = e.getAction();
                switch (action) {
                    //当执行了 up、cancel、outside 事件的时候，就表示手指抬起，已经没有手指触摸了，将hasTwo置为-1
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        hasTwo = -1;
                        break;
                }
            }


            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * Shared between touchListener and rvContent's interceptor: 1 means a second pointer was seen
     * on a nested list, and -1 means there is no pending flag.
     */
    private int hasTwo = -1;

    /**
     * Attaches the shared touchListener to each nested horizontal or grid list that sits inside
     * the collapsing header.
     */
    private void initTouchListener() {
        rv_topic.addOnItemTouchListener(touchListener);
        rv_classify_illness.addOnItemTouchListener(touchListener);
        rv_home_nav.addOnItemTouchListener(touchListener);
        rv_classify_illness.addOnItemTouchListener(touchListener);
        rv_n_select_1.addOnItemTouchListener(touchListener);
        rv_today.addOnItemTouchListener(touchListener);
        rv_top_classify.addOnItemTouchListener(touchListener);
    }

    /**
     * Interpolates the header by the ratio currentY/head_top_all. For example, at half of
     * head_top_all the ratio is 0.5: height = 105dp − 45dp×0.5 = 82.5dp, the search box is 45dp
     * narrower than the screen, logo alpha is 0.5 and background alpha is (int)(255×0.5) = 127.
     */
    void modifyMargin(int currentY) {
        if (currentY <= head_top_all) {
            //bar_layout 高度变化
            LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) rl_head_layout.getLayoutParams();
            // Integer casts truncate, so the final pixel of height or width can lag by one until
            // currentY reaches head_top_all.
            barParams.height = (int) (head_top_all - head_top_all_diff * (currentY * 1.0f / head_top_all));
            rl_head_layout.setLayoutParams(barParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_search.getLayoutParams();
            layoutParams.width = (int) (GlobalValue.getScreenWidth() - head_final_width * (currentY * 1.0f / head_top_all));
            rl_search.setLayoutParams(layoutParams);
            //icon_layout alpha  随着变化而改变 alpha-》1-》0
            ll_anim_logo.setAlpha(1.0f - (currentY * 1.0f / head_top_all));
            // Only an exact match switches to the collapsed look. Any smaller value restores the
            // expanded colors, icons and search background.
            if (currentY == head_top_all) {
                onScrollTop();
            } else {
                tv_search.setTextColor(Color.BLACK);
                rl_search_bg.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_15));
                ivTop1.setImageResource(R.mipmap.icon_sys_white);
                ivTop2.setImageResource(R.mipmap.icon_shopv2_service1);
                tvTop1.setTextColor(Color.parseColor("#49FFFFFF"));
                tvTop2.setTextColor(Color.parseColor("#49FFFFFF"));
                // The background fades out as the header collapses, from 255 at currentY 0 to 0 at
                // head_top_all.
                view_bg.getBackground().setAlpha((int) (255 * (1.0f - (currentY * 1.0f / head_top_all))));
            }
            ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
        } else {
            // Past head_top_all, onScrollTop holds the header in its collapsed layout, and the
            // back-to-top button's container is shown.
            if (rl_head_layout.getLayoutParams().height != (head_top_all - head_top_all_diff) || rl_search.getLayoutParams().width != (GlobalValue.getScreenWidth() - head_final_width) || rl_search.getLayoutParams().width == (GlobalValue.getScreenWidth() - head_final_width)) {
                onScrollTop();
            }
            ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the fully collapsed header in one step: the final height and search width, a hidden
     * logo, dark icons and text, a gray search background and a transparent backdrop.
     */
    private void onScrollTop() {
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) rl_head_layout.getLayoutParams();
        barParams.height = (int) (head_top_all - head_top_all_diff);
        rl_head_layout.setLayoutParams(barParams);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_search.getLayoutParams();
        layoutParams.width = (GlobalValue.getScreenWidth() - head_final_width);
        rl_search.setLayoutParams(layoutParams);
        ll_anim_logo.setAlpha(0.0f);
        // Slides the search text up from one text height below its place to its resting position
        // over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_search, "translationY", tv_search.getMeasuredHeight(), 0.0f);
        animator.setDuration(300);
        animator.start();
        rl_search_bg.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_15_gray));
        tv_search.setTextColor(Color.WHITE);
        ivTop1.setImageResource(R.mipmap.icon_home_saoyisao);
        ivTop2.setImageResource(R.mipmap.icon_shopv2_service2);
        tvTop1.setTextColor(Color.parseColor("#49000000"));
        tvTop2.setTextColor(Color.parseColor("#49000000"));
        view_bg.getBackground().setAlpha(0);
    }

    /**
     * fragment 请求接口
     */
    private void toRequestData() {
        // The home request reports back to this fragment's onComplete. netGoodData uses whatever
        // page currently holds, which is 1 both on first load and after a refresh.
        ShopV2.getHome(Config.getInstance().getId(), this);
        netGoodData();
    }

    @Override
    public void onComplete(int what, String url, String string, String method, Map<String,
            String> header) {
        // Any finished request stops the refresh spinner, even responses for URLs this method then
        // ignores.
        super.onComplete(what, url, string, method, header);
        onRefreshFinish();

        /* 首页 */
        if (url.contains("Shop/new_index")) {
            shopIndexV2Bean = GsonUtil.GsonToBean(string, ShopIndexV2Bean.class);

            // The nav and category lists are replaced only when the new list is non-empty. An
            // empty or missing list leaves the previous contents on screen.
            if (shopIndexV2Bean.getData().getNav() != null && shopIndexV2Bean.getData().getNav().size() > 0) {
                beanListNav.clear();
                beanListNav.addAll(shopIndexV2Bean.getData().getNav());
                homeMenuAdapter.notifyDataSetChanged();
            }
            if (shopIndexV2Bean.getData().getCategory() != null && shopIndexV2Bean.getData().getCategory().size() > 0) {
                beanListTopClassify.clear();
                beanListTopClassify.addAll(shopIndexV2Bean.getData().getCategory());
                shopHomeV2TopClassifyAdapter.notifyDataSetChanged();
            }
            if (shopIndexV2Bean.getData().getBanner() != null && shopIndexV2Bean.getData().getBanner().size() > 0) {
                // The top banner is rebuilt, and the backdrop takes the first banner's color at
                // once, before any page change happens.
                BannerIntentUtils.initBanner(banner_shopv2_top, getLifecycleActivity(), shopIndexV2Bean.getData().getBanner(), "26", new MyGlideImageLoader2(getLifecycleActivity()));
                if (!TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(0).getColor())) {
                    view_bg.setBackgroundColor(Color.parseColor(shopIndexV2Bean.getData().getBanner().get(0).getColor()));
                }

                //register 分页的滑动监听 == 》改变颜色渐变
                initBannerColorListener();
                banner_shopv2_top.setOnPageChangeListener(onColorChangeListener);
            }


            /**
             * 从上到下
             * 1： 会员等级
             * 2： 加入群
             * 3： 活动说明
             * 4 : 四块活动图 ：position 1-4 add image src
             * 5 : 热门活动
             */

            if (shopIndexV2Bean.getData().getActive_banner() != null) {

                // Each of the three promo tiles shows only when its image or id is present;
                // otherwise it is set to GONE so it takes no space.
                if (!TextUtils.isEmpty(shopIndexV2Bean.getData().getActive_banner().getMember_image())) {
                    rl_level_vip.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), shopIndexV2Bean.getData().getActive_banner().getMember_image(), iv_level_vip);
                } else {
                    rl_level_vip.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(shopIndexV2Bean.getData().getActive_banner().getB_outique().getActive_id())) {
                    rl_join_group.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), shopIndexV2Bean.getData().getActive_banner().getB_outique().getActive_image(), iv_join_group);
                } else {
                    rl_join_group.setVisibility(View.GONE);
                }
                if (shopIndexV2Bean.getData().getActive_banner().getActive_rule() != null && !TextUtils.isEmpty(shopIndexV2Bean.getData().getActive_banner().getActive_rule().getId())) {
                    rl_activity_desc.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), shopIndexV2Bean.getData().getActive_banner().getActive_rule().getImage(), iv_activity_desc);
                } else {
                    rl_activity_desc.setVisibility(View.GONE);
                }

                //动态position 将goods——shop归类
                //from small to big
                if (shopIndexV2Bean.getData().getActive_banner().getGoods_shop() != null && shopIndexV2Bean.getData().getActive_banner().getGoods_shop().size() > 0) {
                    // Sorts by position string. For single digits "1"–"4" this matches numeric
                    // order, for example ["3","1"] becomes ["1","3"].
                    Collections.sort(shopIndexV2Bean.getData().getActive_banner().getGoods_shop(), (o1, o2) -> o1.getPosition().compareTo(o2.getPosition()));
                    List<String> tids = new ArrayList<>();
                    for (ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean entity : shopIndexV2Bean.getData().getActive_banner().getGoods_shop()) {
                        tids.add(entity.getPosition());
                    }
                    // Each row appears if either of its slots is used, and an unused slot in a
                    // visible row is INVISIBLE so it keeps its space. For positions ["1","3"],
                    // both rows show, with slots 2 and 4 left as blank gaps.
                    if (tids.contains("1") || tids.contains("2")) {
                        ll_activity_detail12.setVisibility(View.VISIBLE);
                        if (tids.contains("1")) {
                            iv_activity_detail1.setVisibility(View.VISIBLE);
                        } else {
                            iv_activity_detail1.setVisibility(View.INVISIBLE);
                        }
                        if (tids.contains("2")) {
                            iv_activity_detail2.setVisibility(View.VISIBLE);
                        } else {
                            iv_activity_detail2.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ll_activity_detail12.setVisibility(View.GONE);
                    }

                    if (tids.contains("3") || tids.contains("4")) {
                        ll_activity_detail34.setVisibility(View.VISIBLE);
                        if (tids.contains("3")) {
                            iv_activity_detail3.setVisibility(View.VISIBLE);
                        } else {
                            iv_activity_detail3.setVisibility(View.INVISIBLE);
                        }
                        if (tids.contains("4")) {
                            iv_activity_detail4.setVisibility(View.VISIBLE);
                        } else {
                            iv_activity_detail4.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ll_activity_detail34.setVisibility(View.GONE);
                    }
                    // Clears the old targets first, so a slot that the new payload no longer fills
                    // does not keep opening the previous item.
                    iv_activity_detail1.setOnClickListener(null);
                    iv_activity_detail2.setOnClickListener(null);
                    iv_activity_detail3.setOnClickListener(null);
                    iv_activity_detail4.setOnClickListener(null);
                    ImageView view;
                    for (int i = 0; i < shopIndexV2Bean.getData().getActive_banner().getGoods_shop().size(); i++) {
                        try {
                            // Positions that are not numbers, or fall outside 1–4, are skipped
                            // through the default case or the catch block, and that item is
                            // ignored.
                            int p = Integer.parseInt(shopIndexV2Bean.getData().getActive_banner().getGoods_shop().get(i).getPosition());
                            L.e("getGoods_shop" + p);
                            switch (p) {
                                case 1:
                                    view = iv_activity_detail1;
                                    break;
                                case 2:
                                    view = iv_activity_detail2;
                                    break;
                                case 3:
                                    view = iv_activity_detail3;
                                    break;
                                case 4:
                                    view = iv_activity_detail4;
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                GlideUtils.loadImgAndGif(MainApplication.getApplication(), shopIndexV2Bean.getData().getActive_banner().getGoods_shop().get(i).getActive_image(), view);
                                // The index is captured, and the listener reads the item from
                                // shopIndexV2Bean at tap time, so a later payload changes what an
                                // existing listener opens.
                                int finalI = i;
                                view.setOnClickListener(v -> {
                                    GodUtils.getBannerClick(3, shopIndexV2Bean.getData().getActive_banner().getGoods_shop().get(finalI).getActive_name(), "好物推荐", 1, "", "", "", "");

                                    //跳转
                                    String type = shopIndexV2Bean.getData().getActive_banner().getGoods_shop().get(finalI).getGood_shop_type();
                                    // Type "3" opens the image activity screen with the relation
                                    // id. Every other type, including "1" and "2", opens the goods
                                    // activity screen with the same id.
                                    switch (type) {
                                        case "3":
                                            //不是活动 图片跳转详情
                                            IntentUtils.execIntentActivity(getLifecycleActivity(), ActiveImageActivity.class, new IntentUtils.BundleBuilder()
                                                    .putData("active_id", shopIndexV2Bean.getData().getActive_banner().getGoods_shop().get(finalI).getRelation_id())
                                                    .create());
                                            break;
                                        case "1":
                                        case "2":
                                        default:
                                            IntentUtils.execIntentActivity(getLifecycleActivity(), ShopActivityGoodsAty.class, new IntentUtils.BundleBuilder()
                                                    .putData("active_id", shopIndexV2Bean.getData().getActive_banner().getGoods_shop().get(finalI).getRelation_id())
                                                    .create());
                                            break;
                                    }
                                });
                            }
                        } catch (Exception e) {

                        }


                    }


                } else {
                    ll_activity_detail12.setVisibility(View.GONE);
                    ll_activity_detail34.setVisibility(View.GONE);
                }

                if (shopIndexV2Bean.getData().getActive_banner().getHot_active() != null && !TextUtils.isEmpty(shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_id())) {
                    rl_shopv2_hot.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_image(), iv_shopv2_hot);
                } else {
                    rl_shopv2_hot.setVisibility(View.GONE);
                }

                // The N-choose list is refilled in place and hidden entirely when the payload has
                // none.
                if (shopIndexV2Bean.getData().getActive_banner().getN_choose() != null && shopIndexV2Bean.getData().getActive_banner().getN_choose().size() > 0) {
                    rv_n_select_1.setVisibility(View.VISIBLE);
                    beanListGoodsSelect.clear();
                    beanListGoodsSelect.addAll(shopIndexV2Bean.getData().getActive_banner().getN_choose());
                    shopHomeV2GoodsSelectAdapter.notifyDataSetChanged();
                } else {
                    rv_n_select_1.setVisibility(View.GONE);
                }
                //隔板
                topview.setVisibility(View.GONE);
            }


            // The title row and list of the today section are shown or hidden together. ShopFgt2's
            // "more" button checks the same list before navigating.
            if (shopIndexV2Bean.getData().getToday() != null && shopIndexV2Bean.getData().getToday().size() > 0) {
                rl_today.setVisibility(View.VISIBLE);
                rv_today.setVisibility(View.VISIBLE);
                beanListToday.clear();
                beanListToday.addAll(shopIndexV2Bean.getData().getToday());
                shopHomeV2TodayAdapter.notifyDataSetChanged();
            } else {
                rl_today.setVisibility(View.GONE);
                rv_today.setVisibility(View.GONE);
            }

            if (shopIndexV2Bean.getData().getNav_symptom() != null && shopIndexV2Bean.getData().getNav_symptom().size() > 0) {
                rl_classify_illness.setVisibility(View.VISIBLE);
                rv_classify_illness.setVisibility(View.VISIBLE);
                beanListNavSymptom.clear();
                beanListNavSymptom.addAll(shopIndexV2Bean.getData().getNav_symptom());
                shopHomeV2NavIllnessAdapter.notifyDataSetChanged();
            } else {
                rl_classify_illness.setVisibility(View.GONE);
                rv_classify_illness.setVisibility(View.GONE);
            }

            if (shopIndexV2Bean.getData().getTheme() != null && shopIndexV2Bean.getData().getTheme().size() > 0) {
                rl_topic.setVisibility(View.VISIBLE);
                rl_topic_desc.setVisibility(View.VISIBLE);
                rv_topic.setVisibility(View.VISIBLE);
                // The topic banner shows one picture per theme, in payload order, so banner
                // position i matches theme i in the click and page listeners.
                List<String> lists = new ArrayList<>();
                for (int i = 0; i < shopIndexV2Bean.getData().getTheme().size(); i++) {
                    lists.add(shopIndexV2Bean.getData().getTheme().get(i).getPic());
                }
                BannerIntentUtils.initBanner(banner_topic, getLifecycleActivity(), lists, position -> {
                    // Themes with an empty type ignore taps. Type "3" opens the image activity
                    // screen with no extras; any other type opens the topic screen with the theme
                    // id.
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getTheme().get(position).getTheme_type())) {
                        if ("3".equals(shopIndexV2Bean.getData().getTheme().get(position).getTheme_type())) {
                            startActivity(ActiveImageActivity.class, null);

                            GodUtils.getBannerClick(3, shopIndexV2Bean.getData().getTheme().get(position).getActivity_name(), "精选专题", 1, "", "", "", "");

                        } else {
                            IntentUtils.execIntentActivity(getLifecycleActivity(), ShopActivityTopicAty.class, new IntentUtils.BundleBuilder()
                                    .putData("active_id", shopIndexV2Bean.getData().getTheme().get(position).getId())
                                    .create());

                            GodUtils.getBannerClick(2, shopIndexV2Bean.getData().getTheme().get(position).getActivity_name(), "精选专题", 1, "", "", "", "");
                        }

                    }
                });
                banner_topic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // On each page change the goods row is emptied, scrolled to the start and
                        // refilled with the selected theme's goods. The activity name goes to the
                        // adapter through addNewFromActive when present.
                        beanListTopic.clear();
                        rv_topic.scrollToPosition(0);
                        if (shopIndexV2Bean.getData().getTheme().get(position).getGoods_list() != null) {
                            beanListTopic.addAll(shopIndexV2Bean.getData().getTheme().get(position).getGoods_list());
                        }
                        shopHomeV2TopicAdapter.notifyDataSetChanged();
                        if (!M.checkNullEmpty(shopIndexV2Bean.getData().getTheme().get(position).getActivity_name()))
                            shopHomeV2TopicAdapter.addNewFromActive(shopIndexV2Bean.getData().getTheme().get(position).getActivity_name());

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Fills the goods row for theme 0 right away, because no page change is reported
                // for the first page shown.
                beanListTopic.clear();
                if (shopIndexV2Bean.getData().getTheme().get(0).getGoods_list() != null) {
                    beanListTopic.addAll(shopIndexV2Bean.getData().getTheme().get(0).getGoods_list());
                }
                if (!M.checkNullEmpty(shopIndexV2Bean.getData().getTheme().get(0).getActivity_name()))
                    shopHomeV2TopicAdapter.addNewFromActive(shopIndexV2Bean.getData().getTheme().get(0).getActivity_name());
                shopHomeV2TopicAdapter.notifyDataSetChanged();
            } else {
                rl_topic.setVisibility(View.GONE);
                rl_topic_desc.setVisibility(View.GONE);
                rv_topic.setVisibility(View.GONE);
            }

            //购物车未读
            if (shopIndexV2Bean.getData().getShop_cart_num() == 0) {
                tv_shop_num.setVisibility(View.GONE);
            } else {
                tv_shop_num.setVisibility(View.VISIBLE);
                tv_shop_num.setText(shopIndexV2Bean.getData().getShop_cart_num() + "");
            }

            // The home payload is now on screen, so the app bar may collapse and load-more is
            // allowed.
            UiController.setAppBarLayoutCanScrollEnable(appBar, true);
            smart.setEnableLoadMore(true);
        }
    }

    /**
     * Builds the top banner's page listener. onPageScrolled blends the backdrop between the
     * settled page's color and its neighbour's while dragging, and onPageScrollStateChanged
     * settles the color once the pager is idle.
     */
    private void initBannerColorListener() {
        onColorChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                //在这个方法中实现颜色变化！
                //positionOffset 平滑滑动的偏移量，两张图片共计1

                if (positionOffset == 0) {
                    return;
                }

                // Going forward, ViewPager reports the settled page with a growing offset, so p
                // equals posi. For 3 banners with posi 2, nextPosition wraps to 0 and rr = offset,
                // for example 0.4.
                int p = position % shopIndexV2Bean.getData().getBanner().size();
                int nextPosition = 0;
                String color_prev;
                String color_next;
                float rr = positionOffset;
                if (p == posi && positionOffset != 1 && positionOffset != 0) {
                    if (posi == shopIndexV2Bean.getData().getBanner().size() - 1) {
                        //结束页-》开始页
                        nextPosition = 0;
                    } else {
                        nextPosition = posi + 1;
                    }
                    rr = positionOffset;

                } else if (p != posi && positionOffset != 1 && positionOffset != 0) {
                    if (posi == 0) {
                        //开始页-》结束页
                        nextPosition = shopIndexV2Bean.getData().getBanner().size();
                    } else {
                        nextPosition = posi;
                    }
                    rr = 1 - positionOffset;
                    nextPosition = nextPosition - 1;
                }

                // Pages with no color fall back to the same light gray; the same fallback is used
                // in the idle handler below.
                color_prev = "#e3e3e3";
                if (!TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(posi).getColor())) {
                    color_prev = shopIndexV2Bean.getData().getBanner().get(posi).getColor();
                }

                color_next = "#e3e3e3";
                if (!TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(nextPosition).getColor())) {
                    color_next = shopIndexV2Bean.getData().getBanner().get(nextPosition).getColor();
                }

                try {
                    // The blended color string from UtilTools.transColor is parsed here; if
                    // parsing fails, the backdrop drops back to the gray.
                    view_bg.setBackgroundColor(Color.parseColor(UtilTools.transColor(color_prev, color_next, Math.abs(rr))));
                } catch (Exception e) {
                    e.printStackTrace();
                    view_bg.setBackgroundColor(Color.parseColor("#e3e3e3"));
                }

                //设置alpha
                if (currentY <= 225) {
                    view_bg.getBackground().setAlpha(Math.abs(currentY - 225));
                } else {
                    view_bg.getBackground().setAlpha(0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only records the selection. posi itself changes once the pager is idle, so the
                // forward/backward test in onPageScrolled keeps comparing against the last settled
                // page.
                posiIng = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state. The selected page becomes the settled one,
                // and its own color is applied without blending.
                if (state == 0) {
                    //监听值，以便于判断是否完成颜色改变
                    posi = posiIng;
                    String colorV = "#e3e3e3";
                    if (!TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(posi).getColor())) {
                        colorV = shopIndexV2Bean.getData().getBanner().get(posi).getColor();
                    }
                    try {
                        view_bg.setBackgroundColor(Color.parseColor(colorV));
                    } catch (Exception e) {
                        e.printStackTrace();
                        view_bg.setBackgroundColor(Color.parseColor("#e3e3e3"));

                    }
                    //设置alpha
                    if (currentY <= 225) {
                        view_bg.getBackground().setAlpha(Math.abs(currentY - 225));
                    } else {
                        view_bg.getBackground().setAlpha(0);
                    }
                }
            }
        };
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // Errors and exceptions on any fragment-level request still stop the refresh spinner, so
        // it does not spin forever.
        super.onError(url, map);
        onRefreshFinish();
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        onRefreshFinish();
    }

    /**
     * Guards against callbacks that arrive before the injected refresh layout exists.
     */
    private void onRefreshFinish() {
        if (smart != null) {
            smart.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the cart badge is refreshed and the activity popup is requested again.
        toGetNumChange();
        toGetActivityAlert();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The popup is dismissed and dropped when the fragment stops, so it does not remain
        // attached to a screen that is no longer visible.
        if (popupWindowCenter != null && popupWindowCenter.isShowing()) {
            popupWindowCenter.dismiss();
            popupWindowCenter = null;
        }
    }


    //======================弹窗 start===========================

    private void toGetActivityAlert() {
        // Runs only when the host is HomeAty2 and its current type is "shop".
        if (getLifecycleActivity() instanceof HomeAty2) {
            if (((HomeAty2) getLifecycleActivity()).getType().equals("shop")) {
                Shop.shopActiveGetDialog(Config.getInstance().getId(), "2", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String
                            msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        NewWindowBena newWindowBena = GsonUtil.GsonToBean(map.get
                                ("data"), NewWindowBena.class);
                        // is_show "2" shows the center popup; any other value falls back to the
                        // bottom coupon popup, for logged-in users only.
                        if (newWindowBena.is_show.equals("2")) {
                            // When checkRed is true, the "HOMERED" preference is set to true while
                            // the popup is shown and set back to false when the user confirms.
                            if (newWindowBena.checkRed()) {
                                PreferencesUtils.putBoolean(MainApplication.getInstance(), "HOMERED", true);
                            }
                            popupWindowCenter = WannengAlertPop.newInstance().showNewPopWindow2
                                    (getLifecycleActivity(), getView(), newWindowBena, GodEnum
                                                    .CouponDialogType.CouponDialogType2Center.getType(),
                                            new WannengAlertPop.AlertClickListener() {

                                                @Override
                                                public void settingView(View convertView) {

                                                }

                                                @Override
                                                public void confirm() {
                                                    if (newWindowBena.checkRed()) {
                                                        PreferencesUtils.putBoolean(MainApplication
                                                                .getInstance(), "HOMERED", false);
                                                    }
                                                }


                                                @Override
                                                public void cancle() {
                                                }

                                                @Override
                                                public void dissmis() {

                                                }
                                            });
                        } else {
                            //普通广告接口
                            if (Config.getInstance().isLogin()) {
                                // Requests the coupon push, then shows the bottom recommendation
                                // popup anchored to R.id.radioGroup in the host activity.
                                CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "2", "", "", "1", data -> {
                                    CouponPushEntity.DataBean entity = data;
                                    CouponPushNetUtils.getInstance().showPopRecommend(R.id.radioGroup, entity, getLifecycleActivity(), GodEnum.CouponDialogType.CouponDialogType2Bottom.getType());
                                });
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 切换页面的时候
     * 移除浮动的优惠劵窗口。PopWindow
     */
    @Override
    public void onHide() {
        super.onHide();
        // Removes the floating coupon popup when the fragment is hidden, so it does not stay over
        // another tab.
        CouponPushNetUtils.getInstance().removePop();
    }

    //===================弹窗 end===========================

    /**
     * 请求购物车数量显示
     */
    private void toGetNumChange() {
        // The cart entry is visible only to logged-in users, and only they trigger the count
        // request.
        if (Config.getInstance().isLogin()) {
            rl_shopcart.setVisibility(View.VISIBLE);
            ShopV2.getTips(Config.getInstance().getId(), new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String
                        msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // This response is read with fastjson instead of the Gson helpers used
                    // elsewhere, and shop_cart_count is taken from the "data" object as a string.
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(strResult);
                    com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                    String num = data.getString("shop_cart_count");

                    // An empty count or "0" hides the badge; any other string is shown as it is.
                    if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
                        tv_shop_num.setVisibility(View.VISIBLE);
                        tv_shop_num.setText(num);
                    } else {
                        tv_shop_num.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                }

                @Override
                public void onException
                        (Exception e, String msg) {
                    super.onException(e, msg);
                }
            });

        } else {
            rl_shopcart.setVisibility(View.GONE);
        }
    }

    /**
     * 获取商品列表
     */
    private void netGoodData() {
        // Requests one page of recommended goods using the current page value. The response
        // handler checks page again to decide whether to replace or append.
        ShopV2.findRecommend(Config.getInstance().getId(), "", "1", page, "", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String
                    msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                // Page 1 starts the shadow list afresh. Later pages only add to it.
                if (page == 1) {
                    listTuiJian.clear();
                }
                ShopBodyEntity entity = M.getEntity(strResult, ShopBodyEntity.class);
                if (entity != null) {
                    // A page-1 result replaces the adapter's data; later pages are appended
                    // through addData.
                    if (page == 1) {
                        adapter.setNewData(entity.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(entity.getData());
                    }
                    listTuiJian.addAll(entity.getData());
                    // The server's count and the adapter's current size are passed to
                    // M.closeRefreshLoad; a null entity, an error or an exception calls the
                    // shorter overload instead.
                    M.closeRefreshLoad(smart, Integer.valueOf(entity.getCount()), adapter.getData().size());
                } else {
                    M.closeRefreshLoad(smart);
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                M.closeRefreshLoad(smart);
            }

            @Override
            public void onException
                    (Exception e, String msg) {
                super.onException(e, msg);
                M.closeRefreshLoad(smart);
            }
        });
    }

    // ====================回调------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of startActivityForResult calls, including the scanner opened with request code
        // 1, are passed on to ErCodeResultUtils.
        ErCodeResultUtils.getResult(requestCode, resultCode, data, getLifecycleActivity());
    }
}
