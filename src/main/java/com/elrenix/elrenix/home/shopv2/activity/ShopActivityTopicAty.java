/*
 * Shows the goods of one shop activity, chosen by the "active_id" intent extra, under a
 * collapsible header that can hold an intro image or video. requestData builds a single
 * ShopListChoiceFgt and gives it and the sort choice view one shared DataListener. Every
 * pull-to-refresh, search, sort change or load-more ends in toRequestData, which sends the current
 * page and sort to the server and passes the reply to the title, the header media and the
 * fragment. The flags isFirstPlay, isPlaying and isPlayEnd are shared by the player listeners,
 * pausePlayer and toPlayVideo. The cart badge is reloaded on every resume and after every add to
 * cart.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.GoodShopEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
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
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ResizeRoundView;
import com.elrenix.elrenix.view.SuperPlayerFullScreenUtil;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopActivityTopicAty extends BaseAty {
    public SmartRefreshLayout refreshLayout;
    ListChoiceView choice_view;

    public ShopListChoiceFgt shopListChoiceFgt;
    public List<Fragment> fgtList;
    public ViewPager vp_circle;
    public HeaderViewPager head_viewPage;
    /**
     * One listener shared by the list fragment and the choice view, so list paging and sort
     * changes both reach toRequestData through the same path.
     */
    public ShopAdapterUtil.DataListener dataListener;

    public SuperPlayerView nice_video_player;
    public ImageView iv_play_icon;
    public ImageView iv_cover;
    public ResizeRoundView nice_video_player_parent;
    public ImageView iv_image;

    EditText tv_search;
    RelativeLayout rl_share;
    private RelativeLayout rel_shop_top_search;
    private TextView rel_shop_top_title;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;

    @ViewInject(R.id.tv_shop_num)
    private TextView tv_shop_num;
    @ViewInject(R.id.rl_shopcart)
    private RelativeLayout rl_shopcart;
    /**
     * Holds the search box text; it is set on every keystroke and again, trimmed, when the
     * keyboard search action fires.
     */
    private String search = "";
    private String active_id = "";
    private boolean isFirstPlay;
    /**
     * Playback state as this activity tracks it, not read back from the player; it is flipped on
     * each play-button click and must be true for pausePlayer to act.
     */
    private boolean isPlaying;
    /**
     * Set when playback finishes so that the next play-button click starts the video again from
     * its URL.
     */
    private boolean isPlayEnd;

    @Override
    protected void initialized() {
        // Without "active_id" a toast is shown and finish is requested, but the method carries on
        // and showStatusBar still runs; active_id stays empty.
        if (getIntent().hasExtra("active_id")) {
            active_id = getIntent().getStringExtra("active_id");
        } else {
            showToast("活动不存在");
            finish();
        }
        showStatusBar(R.id.rel_shop_top);
    }

    @Override
    protected void requestData() {
        rel_shop_top_search = findViewById(R.id.rel_shop_top_search);
        rel_shop_top_title = findViewById(R.id.rel_shop_top_title);
        // The top bar shows a title instead of a search field; the title text is filled in from
        // the server reply.
        rel_shop_top_search.setVisibility(View.GONE);
        rel_shop_top_title.setVisibility(View.VISIBLE);
        initView();
        // An existing list is reused and then cleared below, so repeated calls never hold more
        // than the one fragment.
        if (fgtList == null) {
            fgtList = new ArrayList<>();
        }
        ((View) img_back_top.getParent()).setVisibility(View.GONE);
        img_back_top.setOnClickListener(view -> head_viewPage.scrollToTop());
        fgtList.clear();
        RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
        recommendBean.hasRecommend = false;
        recommendBean.activity_type = "good-shop";
        recommendBean.godFromClass = GodEnum.GoodsFrom.GoodsFrom9.getType();
        // The fragment is built from a bean with recommendations turned off and the "good-shop"
        // activity type.
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(recommendBean);
        // When the fragment reports an add to cart, the badge count is reloaded and
        // UiController.addCart is given the tapped image and the cart button.
        shopListChoiceFgt.setChooseShopCarListener2((mShopV2ListBean, position, imgView) -> {
            netGwcNum();
            UiController.addCart(imgView, rl_shopcart, ShopActivityTopicAty.this, true);
        });
        rl_shopcart.setOnClickListener(view -> {
            IntentUtils.execIntentActivityEvent(ShopActivityTopicAty.this, ShoppingCartAty.class, null);
        });
        // Must run before the two setDataListener calls below, or both would be handed a null
        // listener.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        choice_view.setDataListener(dataListener);
        fgtList.add(shopListChoiceFgt);
        // The adapter gets an empty title list and the single list fragment.
        vp_circle.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fgtList));
        // Tells the header pager which fragment scrolls underneath the header.
        head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
        head_viewPage.setOnScrollListener((currentY, maxY) -> {
            // Example: a scroll offset of 600 shows the back-to-top button, while 499 hides it.
            if (currentY < 500) {
                ((View) img_back_top.getParent()).setVisibility(View.GONE);
            } else {
                ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh is allowed only when the header is fully expanded at offset 0, so
            // the refresh gesture does not compete with list scrolling.
            if (head_viewPage.isScrollableTop() && currentY == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
            L.e("setOnScrollListener" + currentY + "__" + maxY + "__" + isPlaying + "__" + nice_video_player.getPlayState());
            // Once the header is fully collapsed, the video is off screen, so playback is paused.
            if (currentY == maxY) {
                pausePlayer();
            }
        });
        // The refresh layout handles only pull-down refresh; more items are loaded through
        // dataListener.onLoadMore from the fragment.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> toRefresh());
    }

    /**
     * Every view looked up here is dereferenced by the listeners set in requestData, so this must
     * run first.
     */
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
        rl_share = findViewById(R.id.rl_share);
        tv_search = findViewById(R.id.tv_search);
        // The share button's click handler has an empty body.
        rl_share.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
            }
        });
        // On the keyboard search action, the trimmed text is stored and the list reloads from page
        // 1. Returning true consumes the action, and every other action returns false so default
        // handling continues.
        tv_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search = tv_search.getText().toString().trim();
                toRefresh();
                return true;
            } else return false;
        });
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw, untrimmed text on every change.
                search = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request because toRequestData reads the
                // fragment's current page.
                shopListChoiceFgt.addPage();
                toRequestData();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    private void toRefresh() {
        // Scrolls to the top and resets to page 1 before requesting, so the request below reads
        // page 1.
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);
        toRequestData();
    }

    private void toRequestData() {
        // Sends the user id from Config, active_id, the fragment's page and the choice view's sort
        // and sort_mode. On exception or error, only the refresh spinner is stopped.
        ShopV2.findActivityTopPicShop(Config.getInstance().getId(), active_id, shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, "", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The spinner is stopped before any parsing, so it stops even if the parsing below
                // throws.
                refreshComplete();
                // When the typed entity parses, its active_info drives the header image or video
                // and the title.
                GoodShopEntity goodShopEntity = M.getEntity(strResult, GoodShopEntity.class);
                if (goodShopEntity != null) {
                    String up_show_type = goodShopEntity.getActive_info().getIntroduce_type();
                    String video_url = goodShopEntity.getActive_info().getIntroduce_media();
                    updateImageVideo(up_show_type, video_url);
                    rel_shop_top_title.setText(goodShopEntity.getActive_info().getActivity_name());
                }
                // The reply is parsed again as raw JSON, and the title is set a second time from
                // active_info.activity_name.
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                JSONObject className = jsonObject.getJSONObject("active_info");
                rel_shop_top_title.setText(className.getString("activity_name"));
                // A missing "data" array becomes a null string, and a null list result is replaced
                // below by an empty list. processList and bindData therefore always receive a
                // list.
                String responseData = jsonObject.getJSONArray("data") == null ? null : jsonObject.getJSONArray("data").toString();
                List<ShopV2ListBean> shopV2ListBeans = GsonUtil.GsonToList(responseData, ShopV2ListBean[].class);
                if (shopV2ListBeans == null) shopV2ListBeans = new ArrayList<>();
                // Hook for subclasses to change items before binding; the body here is empty.
                processList(shopV2ListBeans);
                if (goodShopEntity != null) {
                    shopListChoiceFgt.changeRuleName(goodShopEntity.getActive_info().getActivity_name());
                }
                shopListChoiceFgt.bindData(shopV2ListBeans);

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

    public void processList(List<ShopV2ListBean> shopV2ListBeans) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_activity_normal;
    }

    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    /**
     * Type "1" loads the URL as an image and releases the player. Type "2" shows the cover and
     * play icon and prepares the player, and playback waits for a click. Any other value, null
     * included, hides the whole header media area and releases the player.
     */
    public void updateImageVideo(String up_show_type, String video_url) {
        if ("1".equals(up_show_type)) {
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);

            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), video_url, iv_image);
            releasePlayer();
        } else if ("2".equals(up_show_type)) {
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.VISIBLE);
            initSuperPlayerView(video_url);
        } else {
            nice_video_player_parent.setVisibility(View.GONE);
            releasePlayer();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge reflects changes made in the cart.
        netGwcNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops video playback when the activity leaves the foreground.
        pausePlayer();
    }

    public void pausePlayer() {
        if (nice_video_player != null) {
            // Acts only when this activity believes it is playing and the player reports state 1.
            // The toggle changes the player's state and isPlaying is cleared, so a second call
            // does nothing.
            if (isPlaying && nice_video_player.getPlayState() == 1) {
                nice_video_player.togglePlayState();
                isPlaying = false;
            }
        }
    }

    private void initSuperPlayerView(String video_url) {
        // Loads the video's first frame into the cover image. The listeners below are registered
        // again on each call and capture this call's video_url.
        Util.loadFirstNetVideoBitmap(video_url, iv_cover, this);
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                // Full screen moves the player out of nice_video_player_parent, and the stop
                // callback below puts it back.
                SuperPlayerFullScreenUtil.enterFullScreenChangeLANDSCAPE(ShopActivityTopicAty.this, nice_video_player, nice_video_player_parent);
            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                SuperPlayerFullScreenUtil.exitFullScreen(ShopActivityTopicAty.this, nice_video_player, nice_video_player_parent);
            }

            @Override
            public void onClickFloatCloseBtn() {
                Log.e("onClickFloatCloseBtn", "onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Log.e("onClickSmallReturnBtn", "onClickSmallReturnBtn");
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e("onStartFloatWindowPlay", "onStartFloatWindowPlay");
            }
        });

        nice_video_player.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {

            @Override
            public void onPlayPrepared() {
                Log.e("onPlayPrepared", "onPlayPrepared");
            }

            @Override
            public void onPlayLoading() {
                Log.e("onPlayLoading", "onPlayLoading");
            }

            @Override
            public void onPlayLoadingEnd() {
                Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
            }

            @Override
            public void onPlayEnd() {
                Log.e("onPlayEnd", "onPlayEnd");
                ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.VISIBLE);
                nice_video_player.resetPlayer();
                isPlaying = false;
                isPlayEnd = true;
            }

            @Override
            public void onStartFullScreen() {
                L.e("onStartFullScreen");
            }

            @Override
            public void onHideQualityView() {

            }

            @Override
            public void onShowQualityView() {

            }
        });

        nice_video_player.setOnTouchEventExtendListener(new SuperPlayerView.OnTouchEventExtendListener() {
            @Override
            public void onSeekBarTouchStart() {

            }

            @Override
            public void onSeekBarTouchEnd() {

            }

            @Override
            public void onClickPlayBtn() {
                if (isFirstPlay) {
                    toPlayVideo(video_url);
                } else {
                    // Mirrors the player's own toggle in isPlaying. After playback has ended, the
                    // video is started again from its URL instead.
                    isPlaying = !isPlaying;
                    L.e("isPlaying" + isPlaying + "--" + nice_video_player.getPlayState());
                    if (isPlayEnd) {
                        toPlayVideo(video_url);
                    }
                }
            }
        });
        iv_play_icon.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The overlay play icon always starts playback from the URL.
                toPlayVideo(video_url);
            }
        });
    }


    public void toPlayVideo(String video_url) {
        ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = "";
        model.url = video_url;
        nice_video_player.playWithModel(model);
        nice_video_player.showLoadingView();
        isFirstPlay = false;
        isPlaying = true;
        isPlayEnd = false;
    }

    public void releasePlayer() {
        // Resets and then releases the player. Any exception is printed and swallowed, so calls
        // from updateImageVideo and onDestroy do not crash.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // play mode 2 is full screen, 1 is window
            if (nice_video_player.getPlayMode() == 2) {
                // The back key leaves full screen and is consumed instead of closing the activity.
                nice_video_player.requestPlayMode(1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish(View view) {
        // The on-screen back button follows the same rule: it leaves full screen first and closes
        // only from window mode.
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
        } else {
            super.finish(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy.
        releasePlayer();
    }

    private void netGwcNum() {
        ShopV2.getTips(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                JSONObject data = jsonObject.getJSONObject("data");
                // An empty count or "0" hides the badge, and "3" shows "3". The failure handlers
                // only call super, so the badge keeps its last state.
                String shop_cart_count = data.getString("shop_cart_count");
                if (TextUtils.isEmpty(shop_cart_count) || "0".equals(shop_cart_count)) {
                    tv_shop_num.setVisibility(View.GONE);
                } else {
                    tv_shop_num.setVisibility(View.VISIBLE);
                    tv_shop_num.setText(shop_cart_count);
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }
        });
    }
}
