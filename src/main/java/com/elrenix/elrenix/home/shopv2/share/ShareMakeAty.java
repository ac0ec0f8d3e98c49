/*
 * Runs a share-to-earn goods page: a header with a banner and an auto-scrolling member ranking
 * strip, and below it a single paged, sortable goods list for a fixed category inside a header
 * view pager. requestData wires up the guide overlay, the list fragment, the sort bar and
 * pull-to-refresh, which is enabled only while the header is scrolled to the top. Each refresh,
 * whether from the pull gesture or from the shared DataListener, resets the list to page 1 and
 * fires three requests. Goods results go to the list fragment, the banner result comes back
 * through this activity's onComplete with id 1, and the ranking result rebinds the strip and
 * restarts a three-second Timer. That Timer shares selectPos and space_hor with bindAdapter.
 */
package com.elrenix.elrenix.home.shopv2.share;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.ShareMoneyNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.ShareMoneyEntity;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.adapter.LeagueRankAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.LeagueShareRankBean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.ShoppingClassifyAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingSearcyAty;
import com.elrenix.elrenix.home.shopv2.common.ListChoiceView;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopListChoiceFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.League;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear_Horizon2;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShareMakeAty extends BaseAty {
    @ViewInject(R.id.rl_share)
    RelativeLayout rlShare;//赚钱入口
    @ViewInject(R.id.rl_01)
    private RelativeLayout rl_01;//赚钱轮播图
    @ViewInject(R.id.iv_01)
    ImageView iv01;//赚钱轮播图
    @ViewInject(R.id.rv_data)
    private RecyclerView rv_data;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout refreshLayout;
    private List<Fragment> fgtList;
    @ViewInject(R.id.head_viewPage)
    private HeaderViewPager head_viewPage;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    /**
     * Fixed category id sent with every goods request in toRequestData.
     */
    private String category_id = "460";
    private ShopListChoiceFgt shopListChoiceFgt;
    private ShopAdapterUtil.DataListener dataListener;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    /**
     * Side spacing in px, computed in bindAdapter and reused by the timer as a scroll offset.
     */
    int space_hor;
    private LeagueRankAdapter leagueRankAdapter;
    private LeagueShareRankBean shareRankBean;
    private Timer timer;
    /**
     * Index of the first ranking item shown; the timer moves it in steps of 3 and resets it to 0
     * on each new ranking load.
     */
    private int selectPos = 0;
    @ViewInject(R.id.choice_view)
    ListChoiceView choice_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_share_make;
    }

    @Override
    @OnClick(value = {R.id.tv_search, R.id.rl_classify, R.id.rl_cart})
    public void onClick(View view) {
        // Drops a repeat click on the same view id as filtered by ClickUtils, so a double tap
        // cannot open two screens.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(ShoppingSearcyAty.class, null);
                break;
            case R.id.rl_classify://商品分类
                MtjStatistics.getInstance().getClassifyBean().setFrom_search("商城分类商品列表页");
                startActivity(ShoppingClassifyAty.class, null);
                break;
            case R.id.rl_cart://购物车
                MtjStatistics.getInstance().getClassifyBean().setFrom_shop_car("分类商品详情页");
                IntentUtils.execIntentActivityEvent(this, ShoppingCartAty.class, null);
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
    }

    @Override
    protected void requestData() {
            // ShopUtil.setGuide decides, keyed by this activity's simple class name, whether to
            // run the first callback, which shows the guide overlay, or the second, which hides
            // it.
            ShopUtil.setGuide(getClass().getSimpleName(),
                    () -> {
                        final RelativeLayout rl_guide = findViewById(R.id.rl_guide);
                        // The empty listener makes the overlay clickable, so it consumes touches
                        // and taps do not reach the page underneath while the guide is visible.
                        rl_guide.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {

                            }
                        });
                        rl_guide.setVisibility(View.VISIBLE);
                        ImageView iv_guide = findViewById(R.id.iv_guide);
                        iv_guide.setImageResource(R.mipmap.icon_mask_share);
                        ImageView iv_guide_go = findViewById(R.id.iv_guide_go);
                        iv_guide_go.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                rl_guide.setVisibility(View.GONE);
                            }
                        });
                    },
                    () -> {
                        final RelativeLayout rl_guide = findViewById(R.id.rl_guide);
                        rl_guide.setVisibility(View.GONE);
                    });


        // The list is reused and cleared so that a repeated requestData call does not add a second
        // fragment to the pager.
        if (fgtList == null) {
            fgtList = new ArrayList<>();
        }
        fgtList.clear();
        RecommendShopFgt.RecommendBean bean = new RecommendShopFgt.RecommendBean();
        bean.isHasHead = true;
        bean.activity_type = "share_make";
        bean.hasRecommend = false;
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(bean);
        // The listener must exist before it is handed to the fragment and to choice_view; both
        // share this one instance, so a sort change or a list event leads to the same reload.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        fgtList.add(shopListChoiceFgt);
        choice_view.setDataListener(dataListener);
        choice_view.setBackgroundColor(Color.WHITE);
        choice_view.setText(getResources().getStringArray(R.array.array_choice_text));
        // The pager holds exactly one fragment, so the page-change listener below always restores
        // the same scrollable container.
        DynamicFragmentAdapter adapter = new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fgtList);
        vp_circle.setAdapter(adapter);
        head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
        vp_circle.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
            }
        });
        // Pull-to-refresh is allowed only when the header pager reports its top and currentY is 0;
        // otherwise a downward drag scrolls content instead of triggering a refresh.
        head_viewPage.setOnScrollListener((currentY, maxY) -> {
            if (head_viewPage.isScrollableTop() && currentY == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        // Pulling down runs the full toRefresh: goods page 1, the banner and the ranking.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            toRefresh();
        });

    }

    /**
     * Loads the ranking and numbers entries 1-based as strings in server order; numbering happens
     * before bindAdapter pads the list, so the padded blanks get no rank. A non-empty result shows
     * the strip, rewinds to position 0, rebinds and restarts the timer; a null or empty result
     * only hides tv_name.
     */
    private void toRequestRankData() {
        League.getMemberLeagueRank(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                shareRankBean = GsonUtil.GsonToBean(strResult, LeagueShareRankBean.class);
                for (int i = 0; shareRankBean != null && shareRankBean.getData() != null && i < shareRankBean.getData().size(); i++) {
                    shareRankBean.getData().get(i).rank = "" + (i + 1);
                }
                if (shareRankBean != null && shareRankBean.getData() != null && shareRankBean.getData().size() > 0) {
                    tv_name.setVisibility(View.VISIBLE);
                    selectPos = 0;
                    bindAdapter();
                    initTimer();
                } else {
                    tv_name.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the horizontal ranking strip and pads its data so that it scrolls in whole groups of
     * 3.
     */
    private void bindAdapter() {
        rv_data.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.HORIZONTAL, false));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_data.getLayoutParams();
        // Example: a 1080 px screen at density 3 has 343dp = 1029 px, so space_hor = (1080 - 1029)
        // / 2 = 25 px and rightMargin = 42 - 25 = 17 px; on a narrower screen space_hor can be
        // negative.
        space_hor = (GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 343)) / 2;
        layoutParams.rightMargin = ToolKit.dip2px(MainApplication.getApplication(), 14) - space_hor;
        rv_data.setLayoutParams(layoutParams);
        for (int i = 0; i < rv_data.getItemDecorationCount(); i++) {
            rv_data.removeItemDecorationAt(i);
        }
        // The decoration gets the same space_hor that the timer later uses as its scroll offset,
        // so the spacing and the paging stay in step.
        rv_data.addItemDecoration(new MySpaceDecoration_Linear_Horizon2(space_hor));
        // Pad the list with empty entries so its size is a multiple of 3
        if (shareRankBean.getData().size() % 3 != 0) {
            // Example: 7 entries gives row = 2 and itemCount = 9, so 2 blank DataBean entries are
            // appended; this changes shareRankBean's own list, which the timer reads for its wrap
            // check.
            int size = shareRankBean.getData().size();
            int row = size / 3;
            int itemCount = (row + 1) * 3;
            size = itemCount - size;
            for (int i = 0; i < size; i++) {
                shareRankBean.getData().add(new LeagueShareRankBean.DataBean());
            }
        }
        L.e("shareRankBean" + shareRankBean.getData().size());
        leagueRankAdapter = new LeagueRankAdapter(shareRankBean.getData());
        rv_data.setAdapter(leagueRankAdapter);
    }

    /**
     * Cancels any earlier timer first, so repeated ranking loads never leave two timers paging the
     * strip at once.
     */
    private void initTimer() {
        releaseTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread; the scroll and selectPos updates are
                // moved to the UI thread because views can only be touched there.
                runOnUiThread(() -> {
                    // Advances one group of 3 and wraps when a whole next group would not fit:
                    // with 9 entries selectPos goes 0, 3, 6, 0; with 4 entries it goes 0, 3, 0.
                    if (selectPos + 3 >= shareRankBean.getData().size()) {
                        selectPos = 0;
                    } else {
                        selectPos = selectPos + 3;
                    }
                    L.e("selectPos" + selectPos);
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) rv_data.getLayoutManager());
                    if (selectPos == 0) {
                        layoutManager.scrollToPositionWithOffset(selectPos, 0);
                    } else {
                        // Non-zero groups are scrolled with an offset of -space_hor, shifting the
                        // target item by the same amount as the spacing computed in bindAdapter;
                        // group 0 is aligned flush.
                        layoutManager.scrollToPositionWithOffset(selectPos, -space_hor);
                    }
                });
            }
        }, 3000, 3000);
    }

    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initDataListener() {
        // Load-more bumps the fragment's page before requesting, so toRequestData reads the next
        // page number; refresh goes through toRefresh, which also resets the page to 1.
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                shopListChoiceFgt.addPage();
                toRequestData();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ranking timer; otherwise it would keep posting scroll work for a destroyed
        // activity.
        releaseTimer();
    }

    private void toRefresh() {
        // Scrolls to the top and resets to page 1 before requesting, so the fresh first page
        // replaces the list rather than being added as a later page.
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);
        toRequestData();
        // Passes this activity as the listener; the response is handled in onComplete under id 1.
        ShareMoneyNetUtils.netShareMoneyBanner(Config.getInstance().getId(), this);
        toRequestRankData();
    }

    // 请求数据
    private void toRequestData() {
        // Maps the sort bar's values to the values sent to the server: "1" becomes "2", "2"
        // becomes "5", and any other value, including null, passes through unchanged; sort_mode is
        // sent as is.
        String sort = choice_view.sort;
        if ("1".equals(sort)) {
            sort = "2";
        } else if ("2".equals(sort)) {
            sort = "5";
        }
        ShopV2.findClassifyGoods(Config.getInstance().getId(), category_id, shopListChoiceFgt.getPage(), sort, choice_view.sort_mode, "", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Each of the three callbacks ends the refresh animation and removes the progress
                // dialog, so a failed request does not leave either one showing.
                refreshComplete();
                JSONObject json = JSONObject.parseObject(strResult);
                // A null body or a missing data array becomes an empty list, so bindData still
                // runs and the fragment receives a result for this page.
                List<ShopV2ListBean> shopV2ListBeanList = json == null || json.getJSONArray("data") == null ? null : GsonUtil.GsonToList(json.getJSONArray("data")
                        .toString(), ShopV2ListBean[].class);
                if (shopV2ListBeanList != null && !shopV2ListBeanList.isEmpty()) {
                    M.log("商品信息-new", M.toJson(shopV2ListBeanList.get(0)));
                }
                if (shopV2ListBeanList == null) {
                    shopV2ListBeanList = new ArrayList<>();
                }
                shopListChoiceFgt.bindData(shopV2ListBeanList);
                removeProgressDialog();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                refreshComplete();
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                refreshComplete();
                removeProgressDialog();
            }

        });
        // The progress dialog is shown after the request is issued, and every callback above
        // removes it.
        showProgressDialog();
    }


    /**
     * Stops the pull-to-refresh animation; it is called from every goods request callback.
     */
    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        M.log("分享赚钱" + id, strResult);
        // Only id 1, the share-money banner, is handled; other ids are just logged and clear the
        // progress dialog.
        switch (id) {
            case 1:
                final ShareMoneyEntity entity = M.getEntity(strResult, ShareMoneyEntity.class);
                // With code 200, a missing data object hides the whole banner block and breaks out
                // early; a present one shows the block, and the image view inside is hidden only
                // if the image URL is null or empty.
                if (200 == entity.getCode()) {
                    if (entity.getData() == null) {
                        rl_01.setVisibility(View.GONE);
                        break;
                    } else {
                        rl_01.setVisibility(View.VISIBLE);
                    }
                    if (M.checkNullEmpty(entity.getData().getImage())) {
                        iv01.setVisibility(View.GONE);
                    } else {
                        iv01.setVisibility(View.VISIBLE);
                        M.Glide(this, entity.getData().getImage(), iv01);
                    }
                    iv01.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // A null or empty android_param is normalized to "" before navigation,
                            // so the launcher always receives a non-null parameter.
                            if (M.checkNullEmpty(entity.getData().getAndroid_param())) {
                                entity.getData().setAndroid_param("");
                            }
                            // Only is_skip equal to "1" leads anywhere: it reports the banner
                            // click by id, then starts the target from the class name, login flag
                            // and parameter; any other value makes the tap do nothing.
                            if ("1".equals(entity.getData().getIs_skip())) {
                                //是否跳转  1 跳转
                                ShareMoneyNetUtils.netShareMoneyBannerNum(entity.getData().getId());

                                BannerBean_v2 bean = new BannerBean_v2();
                                bean.setAndroid_class_name(entity.getData().getAndroid_class_name());
                                bean.setIs_login(entity.getData().getIs_login());
                                bean.setName(entity.getData().getName());
                                bean.setAndroid_param(entity.getData().getAndroid_param());
                                BannerIntentUtils.toMstartActivity(
                                        ShareMakeAty.this
                                        , entity.getData().getIs_login()
                                        , entity.getData().getAndroid_class_name()
                                        , entity.getData().getAndroid_param()
                                );
                            }
                        }

                    });
                }
                break;
        }
    }

}
