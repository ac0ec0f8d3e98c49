/*
 * Runs the shop home screen: a collapsible header tied to an AppBarLayout offset, a list of
 * sections built from the home API response, and a paged list of recommended goods inside a
 * pull-to-refresh layout. requestData wires the listeners and then calls toRequestData. That sends
 * ShopV2.getHome with this fragment as the callback, so onComplete turns the "Shop/new_index"
 * response into InEntity rows in the server's layout order. netGoodData fetches recommendations
 * page by page into ShopItemAdapter. Each offset change goes through modifyMargin, which scales
 * the header and hands the collapsed look to onScrollTop. A banner page listener blends view_bg
 * between banner colors, using the shared fields posi, posiIng, currentY and page.
 */
package com.elrenix.elrenix.a_v2021.ui.home2;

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

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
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
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.CouponPushEntity;
import com.elrenix.elrenix.a_v2021.api.entity.ShopBodyEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.ui.qrcode.MyCaptureActivity;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.adapter.ShopHomeV2TopClassifyAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingSearcyAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityTodayAty;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.ErCodeResultUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.RecycleViewUtil;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商城容器
 */
public class ShopFgt2_V2 extends BaseFgt {

    @ViewInject(R.id.rl_msg_layout)
    RelativeLayout rl_msg_layout;
    @ViewInject(R.id.rl_qrcode_layout)
    RelativeLayout rl_qrcode_layout;
    @ViewInject(R.id.iv_msg_layout)
    ImageView ivTop2;
    @ViewInject(R.id.iv_qrcode_layout)
    ImageView ivTop1;
    @ViewInject(R.id.tv_top1)
    private TextView tvTop1;
    @ViewInject(R.id.tv_top2)
    private TextView tvTop2;
    @ViewInject(R.id.rv_top_classify)
    RecyclerView rv_top_classify;
    private ShopHomeV2TopClassifyAdapter shopHomeV2TopClassifyAdapter;
    /**
     * Category rows for the top classify adapter; replaced by a new empty list on every
     * toRequestData call and refilled in onComplete only when the response has at least one
     * category.
     */
    private List<ShopIndexV2Bean.DataBean.CategoryBean> beanListTopClassify;
    @ViewInject(R.id.tv_search)
    TextView tv_search;
    @ViewInject(R.id.rl_search_bg)
    RelativeLayout rl_search_bg;
    @ViewInject(R.id.ll_top_container)
    private LinearLayout ll_top_container;
    @ViewInject(R.id.view_bg)
    private View view_bg;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    /**
     * Backing list passed to ShopItemAdapter; cleared when page is 1 and appended after each
     * successful recommendation response.
     */
    private List<ShopV2ListBean> listTuiJian;
    private ShopItemAdapter adapter;//首页推荐
    /**
     * Index of the banner page the header color currently rests on; changes only when the pager
     * goes idle, so it stays the start color for the whole swipe.
     */
    private int posi = 0;
    /**
     * Last page reported by onPageSelected; copied into posi once scrolling settles.
     */
    private int posiIng = 0;
    /**
     * 1-based page number sent to findRecommend; refresh resets it to 1 and every load-more path
     * increments it before calling netGoodData.
     */
    private int page = 1;

    @ViewInject(R.id.rl_shopcart)
    private RelativeLayout rl_shopcart;
    @ViewInject(R.id.tv_shop_num)
    private TextView tv_shop_num;
    @ViewInject(R.id.rv_item)
    private RecyclerView rvItem;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout smart;

    @ViewInject(R.id.rv_content)
    private MRecyclerView rvContent; //列表

    @ViewInject(R.id.rl_search)
    RelativeLayout rl_search;
    private InAdapter inAdapter;
    private ShopIndexV2Bean shopIndexV2Bean;
    /**
     * Section rows given to InAdapter; the same list instance is cleared and refilled in place on
     * each home response before notifyDataSetChanged.
     */
    List<InEntity> listIn = new ArrayList<>();
    /**
     * Keys taken from every layout map, in server order; this order decides the order of the
     * middle sections.
     */
    List<String> menuListName = new ArrayList<>();
    /**
     * Copy of the layout maps from the last home response, rebuilt on each response.
     */
    List<Map<String, Object>> listMenu2 = new ArrayList<>();

    @ViewInject(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Pixel sizes filled by initParams from dp values; head_top_all (105dp) is the expanded header
     * height and head_top_all_diff (45dp) is how much it shrinks, so the collapsed height is 60dp.
     */
    private int head_margin_default = 0;
    private int head_margin_min = 0;
    private int head_final_width = 0;
    private float head_top_all = 0;
    private float head_top_all_diff = 0;

    /**
     * Y position of the search box minus head_margin_min, computed after layout and only logged.
     */
    private float head_final_y = 0;
    /**
     * Absolute AppBarLayout offset from the last offset event; 0 means fully expanded, and the
     * banner color listener uses it for background alpha.
     */
    private int currentY = 0;

    @ViewInject(R.id.ll_anim_logo)
    LinearLayout ll_anim_logo;
    @ViewInject(R.id.rl_head_layout)
    RelativeLayout rl_head_layout;
    private ViewPager.OnPageChangeListener onColorChangeListener;

    /**
     * Holds one RecommendShopFgt built in requestData; refresh and login call toRefresh on element
     * 0.
     */
    private List<Fragment> childFgts;

    @OnClick({R.id.rl_qrcode_layout, R.id.rl_msg_layout, R.id.tv_search, 2131298773, R.id.iv_back_top, R.id.rl_shopcart, R.id.tv_more_today})
    @Override
    public void onClick(View v) {
        // Shared by the cases that pass extras to the started activity.
        Bundle data;
        switch (v.getId()) {
            case R.id.tv_search://搜索
                startActivity(ShoppingSearcyAty.class, null);
                break;
            case R.id.tv_more_today:
                GodUtils.getBannerClick(2, "更多", "今日特卖", 4, "", "", "", "");
                // shopIndexV2Bean is null until the first home response arrives, so the today-sale
                // screen opens only after a response that has at least one today item.
                if (shopIndexV2Bean != null && shopIndexV2Bean.getData().getToday() != null && shopIndexV2Bean.getData().getToday().size() > 0) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), ShopActivityTodayAty.class, null);
                }
                break;
            case R.id.rl_msg_layout:
                data = new Bundle();
                // Tells ServiceTypeAty which contact type it was opened for.
                data.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType1.getType());
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), ServiceTypeAty.class, data);
                break;
            case R.id.rl_qrcode_layout:
                Intent saoma = new Intent(getContext(), MyCaptureActivity.class);
                // Request code 1; the scan result comes back through onActivityResult and
                // ErCodeResultUtils.
                startActivityForResult(saoma, 1);
                break;
            case R.id.rl_shopcart:
                GodUtils.getBannerClick(-1, "", "购物车", 4, "", "", "", "");
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), ShoppingCartAty.class, null);
                break;
            case R.id.iv_back_top:
                //回归后顶部显示搜索框
                //重置头部,回归顶部,导致顶部向下偏移
                UiController.scrollTopAppBarLayout(appBar, rvContent);
                // At fabs 0 the scale is 0, so the header goes back to the full 105dp height, the
                // search box to full screen width and the logo to full opacity, unless the header
                // is already at that height.
                modifyMargin(0);
                appBar.setFocusable(true);
                break;
            default:
                break;
        }
    }

    /**
     * Set to 1 by touchListener when a second pointer touches rvItem; rvContent's listener
     * consumes one event and resets it to -1.
     */
    private int hasTwo = -1;

    @Override
    protected void requestData() {
        //禁用区域滚动
        UiController.setAppBarLayoutCanScrollEnable(appBar, false);
        // Load-more is off during setup; the end of the home response handling in onComplete turns
        // scrolling and load-more back on.
        smart.setEnableLoadMore(false);
        // Must run before the offset listener below, because modifyMargin divides by head_top_all
        // and reads the other sizes.
        initParams();
        // Twenty spans: positions 0–3 take 5 spans each (four per row) and later positions take 4
        // each (five per row); for example, position 6 gets 4 of 20.
        GridLayoutManager manager = new GridLayoutManager(getLifecycleActivity(), 20, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int num = 5;
                if (position < 4) {
                    num = 5;
                } else {
                    num = 4;
                }
                return num;
            }
        });
        UiController.setRecyclerLayoutManager(rvContent);
        listTuiJian = new ArrayList<>();
        // The adapter is built around listTuiJian, so netGoodData's clear and addAll work on the
        // list the adapter was given.
        adapter = new ShopItemAdapter(listTuiJian, 1, GodEnum.GoodsFrom.GoodsFrom13.getType());
        rvContent.setAdapter(adapter);
        rvContent.setEmptyView(getView().findViewById(R.id.empty));

        // Near-end auto loading follows the same path as onLoadMore: advance page, then fetch.
        new RecycleViewUtil().execAutoLoadMore(rvContent, adapter.getData(), () -> {
            M.log("预加载", "1111111111111111");
            page++;
            netGoodData();
        });

        rvContent.setOnBottomCallback(() -> {
        });

        rvContent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Consumes exactly one event after a second finger was seen on rvItem, then clears
                // the flag so later touches reach rvContent's children again.
                if (hasTwo == 1) {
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

        childFgts = new ArrayList<>();
        RecommendShopFgt.RecommendBean recommendBean;
        recommendBean = new RecommendShopFgt.RecommendBean();
        // The child recommendation fragment is created without its own header and with type "1".
        recommendBean.isHasHead = false;
        recommendBean.type = "1";
        childFgts.add(RecommendShopFgt.newInstance(recommendBean));


        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when expanded and grows negative while collapsing; the absolute
            // value is the collapse distance in pixels.
            int fabs = Math.abs(verticalOffset);
            M.log("addOnOffsetChangedListener", fabs + "    ");
            currentY = fabs;
            // Pull-to-refresh is allowed only at offset 0, so a downward drag while the header is
            // partly collapsed expands it instead of refreshing.
            if (currentY == 0) {
                smart.setEnableRefresh(true);
            } else {
                smart.setEnableRefresh(false);
            }
            modifyMargin(fabs);
        });


        smart.setEnableLoadMore(true);
        smart.setEnableRefresh(true);
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes netGoodData replace the list instead of appending to it.
                page = 1;
                toRequestData();
                ((RecommendShopFgt) childFgts.get(0)).toRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                netGoodData();
            }
        });
        // First load: the home sections and page 1 of the recommendations.
        toRequestData();

        //监听登录广播
        DataManager.getInstance().addListener("Key_Login_Shop", new IDataListener() {
            @Override
            public <T> void receive(T t) {
                Log.d("用户登录成功", "刷新商城首页");
                toRequestData();
                ((RecommendShopFgt) childFgts.get(0)).toRefresh();
            }
        });

        initTouchListener();
    }

    void initParams() {
        //默认的
        head_margin_default = ToolKit.dip2px(MainApplication.getApplication(), 60);
        head_margin_min = ToolKit.dip2px(MainApplication.getApplication(), 15);
        head_final_width = ToolKit.dip2px(MainApplication.getApplication(), 90);

        head_top_all = ToolKit.dip2px(MainApplication.getApplication(), 105);
        head_top_all_diff = ToolKit.dip2px(MainApplication.getApplication(), 45);

        // Posted so getY is read after rl_search has been laid out; before layout it would not
        // reflect its final position.
        rl_search.post(() -> {
            head_final_y = rl_search.getY() - head_margin_min;
            L.e("head_final_y:" + head_final_y);
        });
    }

    /**
     * 根据偏移值，修改顶部
     * 拖拽布局
     *
     * @param fabs 0到maxoffset
     */
    void modifyMargin(int fabs) {
        // Offsets up to head_top_all scale the header linearly. At density 2, head_top_all is
        // 210px and the diff is 90px; fabs 105 gives scale 0.5, height 165px, a search width of
        // screen minus 90px, logo alpha 0.5 and view_bg alpha 127.
        if (fabs <= head_top_all) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_head_layout.getLayoutParams();

            float scale = fabs * 1.0f / head_top_all;
            // Skips all layout work when the height for this offset equals the current height, for
            // example on repeated identical offsets.
            if (layoutParams.height == (int) (head_top_all - head_top_all_diff * scale)) {
                M.log("展开了", "1111111111");
                return;
            }
            // When the interpolated height reaches the collapsed height (scale 1, e.g. 120px at
            // density 2), the collapsed look is applied by onScrollTop instead.
            if ((int) (head_top_all - head_top_all_diff * scale) == (int) (head_top_all - head_top_all_diff)) {
                onScrollTop();
                ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                return;
            }
            layoutParams.height = (int) (head_top_all - head_top_all_diff * scale);
            rl_head_layout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) rl_search.getLayoutParams();
            // The search box narrows by up to head_final_width as the header collapses.
            searchParams.width = (int) (GlobalValue.getScreenWidth() - head_final_width * scale);
            rl_search.setLayoutParams(searchParams);

            // The logo fades out in step with the collapse.
            ll_anim_logo.setAlpha(1 - scale);

            // head_top_all is a float holding a whole pixel count. An offset whose height reaches
            // the collapsed height gets the collapsed styling above; other offsets get the expanded styling.
            if (fabs == head_top_all) {
                onScrollTop();
            } else {
                //展开的时候
                tv_search.setTextColor(Color.BLACK);
                rl_search_bg.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_15));
                ivTop1.setImageResource(R.mipmap.icon_sys_white);
                ivTop2.setImageResource(R.mipmap.icon_shopv2_service1);
                tvTop1.setTextColor(Color.parseColor("#49FFFFFF"));
                tvTop2.setTextColor(Color.parseColor("#49FFFFFF"));
                view_bg.getBackground().setAlpha((int) (255 * (1 - scale)));
            }
            ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
        } else {
            //收缩了
            if (rl_head_layout.getLayoutParams().height != (int) (head_top_all - head_top_all_diff)
                    || rl_search.getLayoutParams().width != GlobalValue.getScreenWidth() - head_final_width //没有收缩完成
                    || rl_search.getLayoutParams().width == GlobalValue.getScreenWidth() - head_final_width//收缩完成了
            ) {
                // Past the header range, onScrollTop makes sure the header is collapsed; it
                // returns early when it already is, so this can run on every offset event.
                onScrollTop();
            }
            ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动到顶部时一些属性的切换
     */
    private void onScrollTop() {
        // Applies the fully collapsed state in one step: minimum height, narrowed search box,
        // hidden logo, gray search background, white search text, dark icons and a transparent
        // banner background.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_head_layout.getLayoutParams();
        // Guard so the slide-in animation and resource swaps run once per collapse, not on every
        // offset event.
        if (layoutParams.height == (int) (head_top_all) - head_top_all_diff) {
            M.log("顶部已缩回去了", "1111111111");
            return;
        }
        layoutParams.height = (int) (head_top_all - head_top_all_diff);
        rl_head_layout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) rl_search.getLayoutParams();
        searchParams.width = GlobalValue.getScreenWidth() - head_final_width;
        rl_search.setLayoutParams(searchParams);
        ll_anim_logo.setAlpha(0);
        // The search text slides from one text height below into place over 300 ms.
        ObjectAnimator o = ObjectAnimator.ofFloat(tv_search, "translationY", tv_search.getMeasuredHeight(), 0);
        o.setDuration(300).start();

        rl_search_bg.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_15_gray));
        tv_search.setTextColor(Color.WHITE);

        ivTop1.setImageResource(R.mipmap.icon_home_saoyisao);
        ivTop2.setImageResource(R.mipmap.icon_shopv2_service2);
        tvTop1.setTextColor(Color.parseColor("#49000000"));
        tvTop2.setTextColor(Color.parseColor("#49000000"));

        //滚动到顶部的时候
        view_bg.getBackground().setAlpha(0);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_shop3;
    }

    @Override
    protected void immersionInit() {
        showStatusBar(R.id.rl_top);
    }

    @Override
    protected void initialized() {

    }


    private void toRequestData() {
        // The home request uses this fragment as its listener, so its result arrives in
        // onComplete; netGoodData uses the current page, so callers set page first.
        ShopV2.getHome(Config.getInstance().getId(), this);
        netGoodData();
        // A fresh empty list and adapter on each call; onComplete fills whichever list is current
        // when the response arrives.
        beanListTopClassify = new ArrayList<>();
        shopHomeV2TopClassifyAdapter = new ShopHomeV2TopClassifyAdapter(beanListTopClassify);
    }

    @Override
    public void onComplete(int id, String url, String response, String msg, Map<String, String> map) {
        super.onComplete(id, url, response, msg, map);
        // Ends the refresh animation for every response, whatever its URL.
        onRefreshFinish();
        // Only the home index response is handled here; other requests use their own listeners.
        if (url.contains("Shop/new_index")) {

            shopIndexV2Bean = GsonUtil.GsonToBean(response, ShopIndexV2Bean.class);
            // The three lists are rebuilt from scratch so a refresh does not duplicate sections.
            listIn.clear();
            listMenu2.clear();
            menuListName.clear();

            if (shopIndexV2Bean.getData().getCategory() != null && shopIndexV2Bean.getData().getCategory().size() > 0) {
                beanListTopClassify.clear();
                beanListTopClassify.addAll(shopIndexV2Bean.getData().getCategory());
                shopHomeV2TopClassifyAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < shopIndexV2Bean.getData().getLayout().size(); i++) {
                listMenu2.add(shopIndexV2Bean.getData().getLayout().get(i));
            }

            // Every key of every layout map is collected, so a map with two keys adds two section
            // names in its keySet order.
            for (Map<String, Object> stringObjectMap : listMenu2) {
                for (String key : stringObjectMap.keySet()) {
                    menuListName.add(key);
                }
            }


            if (!M.checkNullEmpty(shopIndexV2Bean.getData().getBanner())) {
                // Banner and nav, when present, always come first as types 1 and 2, before the
                // layout-ordered sections.
                listIn.add(new InEntity(1, shopIndexV2Bean.getData().getBanner()));
            }

            if (!M.checkNullEmpty(shopIndexV2Bean.getData().getNav())) {
                listIn.add(new InEntity(2, shopIndexV2Bean.getData().getNav()));
            }

            // Each layout key maps to a fixed row type and is added only when its data is
            // non-empty; unknown keys are ignored. With banner, nav and layout [{today}, {theme}],
            // the rows are typed 1, 2, 8, 10.
            for (int i = 0; i < menuListName.size(); i++) {
                if (menuListName.get(i).equals("member_image")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getMember_image())) {
                        listIn.add(new InEntity(3, shopIndexV2Bean.getData().getActive_banner().getMember_image()));
                    }
                }

                else if (menuListName.get(i).equals("active_rule")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getActive_rule())) {
                        listIn.add(new InEntity(4, shopIndexV2Bean.getData().getActive_banner().getActive_rule()));
                    }
                }
                else if (menuListName.get(i).equals("boutique")) {
                    // The boutique section counts as present only if it has a non-empty active_id.
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getB_outique().getActive_id())) {
                        listIn.add(new InEntity(12, shopIndexV2Bean.getData().getActive_banner().getB_outique()));
                    }
                }
                else if (menuListName.get(i).equals("hot_active")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getHot_active())) {
                        // hot_active also needs a non-empty active_image before it gets a row.
                        if (!shopIndexV2Bean.getData().getActive_banner().getHot_active().getActive_image().isEmpty())
                            listIn.add(new InEntity(5, shopIndexV2Bean.getData().getActive_banner().getHot_active()));
                    }
                }
                else if (menuListName.get(i).equals("n_choose")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getN_choose())) {
                        listIn.add(new InEntity(6, shopIndexV2Bean.getData().getActive_banner().getN_choose()));
                    }
                }
                else if (menuListName.get(i).equals("n_choose2")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getN_choose2())) {
                        listIn.add(new InEntity(13, shopIndexV2Bean.getData().getActive_banner().getN_choose2()));
                    }
                }
                else if (menuListName.get(i).equals("goods_shop")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getGoods_shop())) {
                        listIn.add(new InEntity(7, shopIndexV2Bean.getData().getActive_banner().getGoods_shop()));
                    }
                }
                else if (menuListName.get(i).equals("goods_shop2")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getActive_banner().getGoods_shop2())) {
                        listIn.add(new InEntity(14, shopIndexV2Bean.getData().getActive_banner().getGoods_shop2()));
                    }
                }
                else if (menuListName.get(i).equals("today")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getToday())) {
                        listIn.add(new InEntity(8, shopIndexV2Bean.getData().getToday()));
                    }
                }
                else if (menuListName.get(i).equals("nav_symptom")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getNav_symptom())) {
                        listIn.add(new InEntity(9, shopIndexV2Bean.getData().getNav_symptom()));
                    }
                }
                else if (menuListName.get(i).equals("theme")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getTheme())) {
                        listIn.add(new InEntity(10, shopIndexV2Bean.getData().getTheme()));
                    }
                }
                else if (menuListName.get(i).equals("important_activities")) {
                    // Important activities are shown only when an image is set.
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getImportant_activities().getImage())) {
                        listIn.add(new InEntity(11, shopIndexV2Bean.getData().getImportant_activities()));
                    }
                }
                else if (menuListName.get(i).equals("vip_card")) {
                    // The VIP card section needs a non-empty id.
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getVip_card().getId())) {
                        listIn.add(new InEntity(15, shopIndexV2Bean.getData().getVip_card()));
                    }
                }
                else if (Config.getInstance().isLogin() && menuListName.get(i).equals("new_exclusive")) {
                    if (!M.checkNullEmpty(shopIndexV2Bean.getData().getNew_exclusive().getId())) {
                        listIn.add(new InEntity(16, shopIndexV2Bean.getData().getNew_exclusive()));
                    }
                }
            }


            // The adapter and rvItem's touch listener are attached once, on the first response;
            // later responses only refresh the shared listIn.
            if (inAdapter == null) {
                inAdapter = new InAdapter(getLifecycleActivity(), listIn, new InAdapter.OnClickItemListener() {
                    @Override
                    public void onBanner(Banner banner, String color) {
                        //虚化banner样式
                        if (banner == null) {
                            view_bg.setBackgroundColor(getResources().getColor(R.color.C_FF4D45));
                        } else {
                            // A new color listener replaces the old one on every bind; clearing it
                            // first keeps a single listener on the banner.
                            initBannerColorListener();
                            banner.setOnPageChangeListener(null);
                            banner.setOnPageChangeListener(onColorChangeListener);

                            if ((M.checkNullEmpty(banner))) {
                                view_bg.setBackgroundColor(getResources().getColor(R.color.C_FF4D45));
                            } else {
                                try {
                                    // The header starts with the first banner's color; an empty or
                                    // unparsable color makes Color.parseColor throw, and the
                                    // fallback is #e3e3e3.
                                    view_bg.setBackgroundColor(Color.parseColor(shopIndexV2Bean.getData().getBanner().get(0).getColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    view_bg.setBackgroundColor(Color.parseColor("#e3e3e3"));
                                }
                            }

                        }
                    }

                    @Override
                    public void onItemClick(String url) {

                    }
                });
                rvItem.setAdapter(inAdapter);
                // Lets touchListener detect a second finger on the section list and set hasTwo.
                rvItem.addOnItemTouchListener(touchListener);
            } else {
                inAdapter.notifyDataSetChanged();
            }


            // The cart badge comes from the home response; a count of 0 hides it.
            if (shopIndexV2Bean.getData().getShop_cart_num() == 0) {
                tv_shop_num.setVisibility(View.GONE);
            } else {
                tv_shop_num.setVisibility(View.VISIBLE);
                tv_shop_num.setText(shopIndexV2Bean.getData().getShop_cart_num() + "");
            }

            //加载完成之后开启禁用区域滚动
            UiController.setAppBarLayoutCanScrollEnable(appBar, true);
            // Load-more turns on only after the home data is in.
            smart.setEnableLoadMore(true);
        }
    }

    private void initBannerColorListener() {
        // Blends the header background from the settled banner (posi) toward the neighbor being
        // dragged in, using positionOffset as the blend fraction.
        onColorChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                String posiColor, color;
                int newPosition;

                // An offset of 0 means no partial swipe is in progress, so the color set at idle
                // stays.
                if (positionOffset == 0) {
                    return;
                } else {
                    // The position is reduced modulo the banner count to compare it with posi.
                    // With 3 banners, posi 2 and offset 0.3, it matches, so the target wraps to 0
                    // and the blend is 30% toward banner 0.
                    if (position % shopIndexV2Bean.getData().getBanner().size() == posi && positionOffset != 1.0f && positionOffset != 0f) {
                        if (posi != shopIndexV2Bean.getData().getBanner().size() - 1) {
                            newPosition = posi + 1;
                        } else
                            newPosition = 0;

                    } else if (position % shopIndexV2Bean.getData().getBanner().size() != posi && positionOffset != 1.0f && positionOffset != 0f) {
                        // A backward swipe reports the previous page with a falling offset, so the
                        // fraction is inverted. With posi 1, position 0 and offset 0.8, the blend
                        // is 20% toward banner 0.
                        positionOffset = 1 - positionOffset;
                        if (posi == 0) {
                            newPosition = shopIndexV2Bean.getData().getBanner().size() - 1;
                        } else
                            newPosition = posi - 1;

                    } else {
                        newPosition = 0;
                    }
                }

                // A banner without a color uses #e3e3e3 for both ends of the blend.
                posiColor = !TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(posi).getColor()) ? shopIndexV2Bean.getData().getBanner().get(posi).getColor() : "#e3e3e3";
                color = !TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(newPosition).getColor()) ? shopIndexV2Bean.getData().getBanner().get(newPosition).getColor() : "#e3e3e3";
                try {
                    // UtilTools.transColor returns the blended color string, which
                    // Color.parseColor turns into the background; any failure falls back to gray.
                    view_bg.setBackgroundColor(Color.parseColor(UtilTools.transColor(posiColor, color, Math.abs(positionOffset))));
                } catch (Exception e) {
                    e.printStackTrace();
                    view_bg.setBackgroundColor(Color.parseColor("#e3e3e3"));
                }

                // The background fades with collapse distance: currentY 0 gives alpha 225,
                // currentY 100 gives 125, and anything past 225 gives 0.
                if (currentY <= 225) {
                    view_bg.getBackground().setAlpha(Math.abs(currentY - 225));
                } else {
                    view_bg.getBackground().setAlpha(0);
                }

            }

            @Override
            public void onPageSelected(int newPosition) {
                posiIng = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only when scrolling stops is posi moved to the selected page and the background
                // set to that page's plain color, so the next swipe blends from there.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    posi = posiIng;

                    String posiColor = !TextUtils.isEmpty(shopIndexV2Bean.getData().getBanner().get(posi).getColor()) ? shopIndexV2Bean.getData().getBanner().get(posi).getColor() : "#e3e3e3";
                    try {
                        view_bg.setBackgroundColor(Color.parseColor(posiColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                        view_bg.setBackgroundColor(Color.parseColor("#e3e3e3"));

                    }

                    if (currentY <= 225) {
                        view_bg.getBackground().setAlpha(Math.abs(currentY - 225));
                    } else {
                        view_bg.getBackground().setAlpha(0);
                    }
                }
            }
        };
    }

    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Pointer id 1 belongs to a second finger (the first finger is 0); seeing it arms
            // hasTwo for rvContent. Up, cancel or outside clears it again.
            if (e.getPointerId(e.getActionIndex()) == 1) {
                hasTwo = 1;
                switch (e.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        hasTwo = -1;
                        break;
                }
            }
            // Never intercepts; this listener only records the second-finger state.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    private void initTouchListener() {

    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Failed requests also end the refresh animation so the indicator does not keep spinning.
        onRefreshFinish();
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        onRefreshFinish();
    }

    private void onRefreshFinish() {
        // Ends only the refresh; load-more state is closed separately in netGoodData.
        if (smart != null)
            smart.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count and the promotion popup are checked each time the fragment resumes.
        toGetNumChange();
        toGetActivityAlert();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The popup is dismissed and the reference dropped, so the next resume can create a new
        // one.
        if (popupWindowCenter != null && popupWindowCenter.isShowing()) {
            popupWindowCenter.dismiss();
            popupWindowCenter = null;
        }
    }

    CommonPopupWindow popupWindowCenter;

    private void toGetActivityAlert() {
        // Only applies when the host is HomeAty2 showing its "shop" tab.
        if (getLifecycleActivity() instanceof HomeAty2) {
            HomeAty2 layoutAty = (HomeAty2) getLifecycleActivity();
            if (layoutAty.getType().equals("shop")) {
                Shop.shopActiveGetDialog(Config.getInstance().getId(), "2", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        NewWindowBena newWindowBena = GsonUtil.GsonToBean(map.get("data"), NewWindowBena.class);
                        // is_show "2" shows the centered popup; any other value leads to the
                        // bottom coupon push for logged-in users instead.
                        if (newWindowBena.is_show.equals("2")) {
                            if (newWindowBena.checkRed()) {
                                // For a red-marked popup the HOMERED flag is set to true when
                                // shown and set back to false when the user confirms.
                                PreferencesUtils.putBoolean(MainApplication.getInstance(), "HOMERED", true);
                            }
                            popupWindowCenter = WannengAlertPop.newInstance().showNewPopWindow2(getLifecycleActivity(), getView(), newWindowBena, GodEnum.CouponDialogType.CouponDialogType2Center.getType(), new WannengAlertPop.AlertClickListener() {
                                @Override
                                public void confirm() {
                                    if (newWindowBena.checkRed()) {
                                        PreferencesUtils.putBoolean(MainApplication.getInstance(), "HOMERED", false);
                                    }
                                }

                                @Override
                                public void cancle() {
                                }

                                @Override
                                public void dissmis() {

                                }

                                @Override
                                public void settingView(View v) {

                                }
                            });
                        } else {
                            if (Config.getInstance().isLogin()) {
                                CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "2", "", "", "1", (CouponPushEntity.DataBean couponPushEntity) -> {
                                    // The bottom coupon popup is anchored using R.id.radioGroup
                                    // and shown in the bottom dialog style.
                                    CouponPushNetUtils.getInstance().showPopRecommend(R.id.radioGroup, couponPushEntity, getLifecycleActivity(), GodEnum.CouponDialogType.CouponDialogType2Bottom.getType());
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Removes the coupon popup when the fragment is hidden, so it does not stay over another
        // tab.
        CouponPushNetUtils.getInstance().removePop();
    }

    private void toGetNumChange() {
        // The cart entry is shown only to logged-in users; guests never trigger the count request.
        if (Config.getInstance().isLogin()) {
            rl_shopcart.setVisibility(View.VISIBLE);
            ShopV2.getTips(Config.getInstance().getId(), new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    JSONObject rsp = JSONObject.parseObject(strResult);
                    String num = rsp.getJSONObject("data").getString("shop_cart_count");
                    // A missing count or "0" hides the badge; any other value is shown as it is.
                    if (TextUtils.isEmpty(num) || "0".equals(num)) {
                        tv_shop_num.setVisibility(View.GONE);
                    } else {
                        tv_shop_num.setVisibility(View.VISIBLE);
                        tv_shop_num.setText(num);
                    }
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                }
            });
        } else {
            rl_shopcart.setVisibility(View.GONE);
        }
    }

    private void netGoodData() {
        // Fetches one recommendation page using the current page value; page 1 replaces the list
        // and later pages append to it.
        ShopV2.findRecommend(Config.getInstance().getId(), "", "1", page, "", new LiveApiListener() {

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // listTuiJian is cleared before parsing on page 1, so a failed parse on refresh
                // still leaves it empty.
                if (page == 1) {
                    listTuiJian.clear();
                }
                ShopBodyEntity shopBodyEntity = M.getEntity(strResult, ShopBodyEntity.class);
                if (shopBodyEntity != null) {
                    if (page == 1) {
                        adapter.setNewData(shopBodyEntity.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(shopBodyEntity.getData());
                    }

                    listTuiJian.addAll(shopBodyEntity.getData());
                    // Passes the server's total count and the number of loaded items to
                    // M.closeRefreshLoad, which ends the loading state.
                    M.closeRefreshLoad(smart, shopBodyEntity.getCount(), adapter.getData().size());
                } else {
                    // A response that cannot be parsed still ends the refresh and load-more
                    // indicators.
                    M.closeRefreshLoad(smart);
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                M.closeRefreshLoad(smart);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                M.closeRefreshLoad(smart);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results from request code 1 and any other results are all handed to
        // ErCodeResultUtils with the host activity.
        ErCodeResultUtils.getResult(requestCode, resultCode, data, getLifecycleActivity());
    }
}
