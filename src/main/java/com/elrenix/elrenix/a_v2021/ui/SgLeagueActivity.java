/*
 * Shows a product list for one activity, identified by an id passed in the launching intent,
 * inside a scrolling header page with a video player, a search box, a sort bar and a shopping-cart
 * badge. initialized reads the intent and requestData wires the views. After that, search actions,
 * pull-to-refresh, sort changes and the list fragment's paging all go through toRefresh or
 * toRequestData. Those send one request built from active_id, the fragment's page, the sort fields
 * and search, and bind the result to the single list fragment. The cart count is fetched on resume
 * and after each add-to-cart.
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ListChoiceView;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopListChoiceFgt;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.ResizeRoundView;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video player's play mode is also checked by the back key and finish(View), so leaving from
 * fullscreen first drops back to window mode.
 */
public class SgLeagueActivity extends BaseAty {
    /**
     * Intent extra keys for the activity id and its title; without the id extra, initialized
     * closes the screen.
     */
    public static final String key_ListId="listid";
    public static final String key_ListTitle="listtitle";
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    public SmartRefreshLayout refreshLayout;
    public HeaderViewPager head_viewPage;
    public ImageView iv_cover;
    public ImageView iv_play_icon;
    public ImageView iv_image;
    public SuperPlayerView nice_video_player;
    public ResizeRoundView nice_video_player_parent;
    /**
     * pausePlayer only acts when this flag is true.
     */
    private boolean isPlaying;
    public ViewPager vp_circle;
    public List<Fragment> fgtList;
    public ShopListChoiceFgt shopListChoiceFgt;
    ListChoiceView choice_view;
    /**
     * Holds the raw text as typed, because the text watcher copies every edit here; only the IME
     * search action stores a trimmed value.
     */
    private String search = "";
    private String active_id = "";
    /**
     * Default title, replaced by the intent's title extra in initialized.
     */
    private String titleName = "示例专区";
    public ShopAdapterUtil.DataListener dataListener;

    @Override
    protected void requestData() {
        // Must run first, because every later step uses the views it looks up.
        initView();
        if (fgtList == null) {
            fgtList = new ArrayList<>();
        }
        ((View) img_back_top.getParent()).setVisibility(View.GONE);
        img_back_top.setOnClickListener(v -> {
            head_viewPage.scrollToTop();
        });
        // The pager always holds exactly one fragment, so the list is cleared before the new
        // ShopListChoiceFgt is added.
        fgtList.clear();
        RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
        recommendBean.hasRecommend = false;
        recommendBean.activity_type = "SgLeague";
        recommendBean.godFromClass = GodEnum.GoodsFrom.GoodsFrom40.getType();
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(recommendBean);
        // After an item is added to the cart, the badge count is fetched again and the tapped view
        // is handed to UiController together with the cart area.
        shopListChoiceFgt.setChooseShopCarListener2((goodsBean, checkBean, view) -> {
            netGwcNum();
            UiController.addCart(view, rl_shopcart, SgLeagueActivity.this,true);
        });
        rl_shopcart.setOnClickListener(v -> {
            IntentUtils.execIntentActivityEvent(this, ShoppingCartAty.class, null);
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            toRefresh();
        });
        // Must come before the two setDataListener calls; otherwise they would receive null.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        choice_view.setDataListener(dataListener);
        fgtList.add(shopListChoiceFgt);
        vp_circle.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fgtList));
        // The header pager tracks this fragment's scroll so it can tell when the list is at its
        // top.
        head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
        head_viewPage.setOnScrollListener((scrollY, h) -> {
            if (scrollY<500){
                ((View) img_back_top.getParent()).setVisibility(View.GONE);
            }else {
                ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh works only when the header is fully expanded and the list is at the
            // top, so a pull in the middle of the list scrolls instead of refreshing. For example,
            // scrollY 0 with the list at the top enables it, while scrollY 120 disables it.
            if (head_viewPage.isScrollableTop() && scrollY == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
            L.e("setOnScrollListener"+scrollY+"__"+h+"__"+isPlaying+"__"+nice_video_player.getPlayState());
            // The video stops once the header has scrolled all the way out, when scrollY reaches
            // h.
            if (scrollY==h){
                pausePlayer();
            }
        });
        // Only pull-down refresh is used here; the next pages are requested through the
        // dataListener's onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            toRefresh();
        });
    }

    private void initView() {
        refreshLayout = findViewById(R.id.freshlayout);
        head_viewPage = findViewById(R.id.head_viewPage);
        nice_video_player_parent = findViewById(R.id.nice_video_player_parent);
        nice_video_player = findViewById(R.id.nice_video_player);
        iv_cover = findViewById(R.id.iv_cover);
        iv_image = findViewById(R.id.iv_image);
        iv_play_icon = findViewById(R.id.iv_play_icon);
        vp_circle = findViewById(R.id.vp_circle);
        choice_view = findViewById(R.id.choice_view);
        tv_search = findViewById(R.id.tv_search);

        // The IME search key stores the trimmed text and reloads from page 1. Returning true
        // consumes the action; other actions return false.
        tv_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search = tv_search.getText().toString().trim();
                toRefresh();
                return true;
            }
            return false;
        });
        // Clearing the box resets the keyword and reloads the unfiltered list.
        tv_search.setOnClearListener(() -> {
            search = "";
            toRefresh();
        });
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    ClearEditText tv_search;

    /**
     * Gives the list fragment and the sort bar the same callbacks. onLoadMore raises the
     * fragment's page and fetches it, and onRefresh restarts from page 1.
     */
    private void initDataListener() {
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

    /**
     * Resets the scroll position and the page to 1 before the request, so the request loads the
     * first page.
     */
    private void toRefresh() {
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);
        toRequestData();
    }

    @Override
    protected void initialized() {
        // getStringExtra returns null when an extra is absent, so an id without a title leaves
        // titleName null.
        if (getIntent().hasExtra(key_ListId)) {
            active_id = getIntent().getStringExtra(key_ListId);
            titleName = getIntent().getStringExtra(key_ListTitle);
        } else {
            showToast("活动不存在");
            // Without an activity id there is nothing to load, so the screen closes after the
            // toast.
            finish();
        }
        showStatusBar(R.id.rel_shop_top);
    }

    private void toRequestData() {
        // Sends the current page, sort, sort direction and keyword, so each caller only has to set
        // the page before calling.
        ShopV2.findGoodsList(Config.getInstance().getId(), active_id, shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, search
                , new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // Stops the refresh indicator before parsing, so it also stops if reading
                        // the response throws.
                        refreshComplete();
                        JSONObject obj = JSONObject.parseObject(strResult);
                        List<ShopV2ListBean> data = GsonUtil.GsonToList(obj.getJSONArray("data").toString(),
                                ShopV2ListBean[].class);
                        // A null list is replaced by an empty one, so bindData always receives a
                        // list.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        shopListChoiceFgt.changeRuleName(titleName);
                        shopListChoiceFgt.bindData(data);
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        refreshComplete();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        refreshComplete();
                    }
                });
    }

    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_sgleague;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge also reflects changes made on the cart screen.
        netGwcNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video while the screen is not in front.
        pausePlayer();
    }

    /**
     * Toggling only when the player reports state 1 keeps a paused player from being started by
     * this call.
     */
    public void pausePlayer() {
        // play state 1: currently playing
        if (nice_video_player != null && isPlaying && nice_video_player.getPlayState() == 1) {
            nice_video_player.togglePlayState();
            isPlaying = false;
        }
    }

    public void releasePlayer() {
        // Errors during reset or release are printed and ignored, so onDestroy still completes.
        try {

            if (nice_video_player != null) {
                nice_video_player.resetPlayer();
                nice_video_player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finish(View v) {
        // play mode 2: fullscreen, 1: window
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
        } else {
            super.finish(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as finish(View): in fullscreen it is
        // consumed by returning true, and otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (nice_video_player.getPlayMode() == 2) {
                nice_video_player.requestPlayMode(1);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @ViewInject(R.id.rl_shopcart)
    private RelativeLayout rl_shopcart;
    @ViewInject(R.id.tv_shop_num)
    private TextView tv_shop_num;

    /**
     * Reads data.shop_cart_count from the tips request to update the cart badge.
     */
    private void netGwcNum() {
        ShopV2.getTips(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                String shop_cart_count = jsonObject.getJSONObject("data").getString("shop_cart_count");
                // An empty count or "0" hides the badge. Any other value is shown as text, so "3"
                // shows 3.
                if (TextUtils.isEmpty(shop_cart_count) || "0".equals(shop_cart_count)) {
                    tv_shop_num.setVisibility(View.GONE);
                } else {
                    tv_shop_num.setVisibility(View.VISIBLE);
                    tv_shop_num.setText(shop_cart_count);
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
    }
}
