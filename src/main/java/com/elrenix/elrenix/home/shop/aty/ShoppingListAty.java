/*
 * Shows the goods list for one shop category: it reads the category from the Intent, hosts a
 * single ShopListChoiceFgt in a ViewPager under a HeaderViewPager, and fetches pages through
 * ShopV2. A search key, a pull-to-refresh, a tag tap or the fragment's DataListener each lead into
 * toRefresh or toRequestData, which choose the plain or the tag-filtered request from typeList and
 * checkPosition. The plain request's response also supplies the header media (an image or a
 * SuperPlayerView video), the three category level names and, only the first time, the horizontal
 * tag row. Playback state lives in isPlaying and isPlayEnd; the player is paused on onPause and
 * when the header reaches maxY, and released on onDestroy.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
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
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.ResizeRoundView;
import com.elrenix.elrenix.view.SuperPlayerFullScreenUtil;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingListAty extends BaseAty {

    /**
     * Search box; a confirmed key becomes endSearch and is sent with every list request until a
     * tag tap clears it.
     */
    @ViewInject(R.id.tv_search)
    ClearEditText etSearch;

    /**
     * Outer scroller; its scroll position decides whether pull-to-refresh is enabled and when the
     * video pauses.
     */
    @ViewInject(R.id.head_viewPage)
    private HeaderViewPager head_viewPage;
    /**
     * Horizontal tag row, filled from typeList by GridViewAdp once the first plain response
     * carries a non-empty tag_list.
     */
    @ViewInject(R.id.recycler_view)
    private RecyclerView tag_recycler_view;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout smart;


    /**
     * Rebuilt on each requestData call and always holds the single shopListChoiceFgt.
     */
    private List<Fragment> fgtList;
    private String category_id;     //分类id
    private String category_name = "分类主页"; //页面名称
    private List<TagBean> typeList = new ArrayList<>();//顶部分类标签

    /**
     * Current search keyword, "" when none; passed to both request kinds and reset by a tag tap.
     */
    private String endSearch = "";
    /**
     * Index into typeList of the selected tag; 0 is the locally added entry with an empty tag_id,
     * so the default selection makes the plain request.
     */
    public int checkPosition = 0;
    /**
     * Set from all_category_info on every plain response and reused by the tagged branch and the
     * tag click events, so it is null until the first plain response succeeds.
     */
    private AllCategoryInfoEntity categoryInfoEntity;

    /**
     * ClickUtils.isFastDoubleClick1000 filters a quick repeat tap on the same view id, and a
     * filtered tap does nothing.
     */
    @OnClick(value = {R.id.rl_cart, R.id.rl_classify})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_cart:
                MtjStatistics.getInstance().getClassifyBean()
                        .setFrom_shop_car("分类商品详情页");
                IntentUtils.execIntentActivityEvent(this, ShoppingCartAty.class, null);
                break;
            case R.id.rl_classify:
                MtjStatistics.getInstance().getClassifyBean()
                        .setFrom_search("商城分类商品列表页");
                startActivity(ShoppingClassifyAty.class, null);
                break;

        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shopping_list;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
        // Depends on requestData having already created shopListChoiceFgt; autoRefresh runs the
        // refresh listener set below, which calls toRefresh and restarts from page 1 with the new
        // keyword.
        M.setEditKeySearchListener(etSearch, key -> {
            endSearch = key;
            shopListChoiceFgt.changeSearch(endSearch);
            smart.autoRefresh();
        });

    }

    @Override
    protected void requestData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("category_id")) {
                category_id = getIntent().getStringExtra("category_id");
            }
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("category_name")) {
                category_name = getIntent().getStringExtra("category_name");
            }
        }
        // Read after category_name, so when both extras are present "name" wins, e.g.
        // category_name "A" and name "B" leave "B".
        if (getIntent() != null) {
            if (getIntent().hasExtra("name")) {
                category_name = getIntent().getStringExtra("name");
            }
        }
        // Text is built by concatenation, so a missing category_id shows as "null" inside the
        // brackets.
        UiController.setEditOnClickListenerWithTouch(etSearch, category_name + "(" + category_id + ")");


        // Cleared before use so that a repeat call does not stack fragments.
        if (fgtList == null) {
            fgtList = new ArrayList<>();
        }
        fgtList.clear();
        // Configuration for the list fragment; god_search receives endSearch as it is at creation,
        // "" on first entry.
        RecommendShopFgt.RecommendBean bean = new RecommendShopFgt.RecommendBean();
        bean.isHasHead = true;
        bean.type = "1";
        bean.god_type = 3;//固定
        bean.god_search = endSearch;
        if (getIntent() != null) {
            if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
                bean.godFromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
            }
        }
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(bean);

        // Must run before the two setDataListener calls, otherwise they would receive a null
        // dataListener.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        choice_view.setDataListener(dataListener);
        fgtList.add(shopListChoiceFgt);

        // The title list is empty and fgtList has one page, so the pager shows one untitled page.
        DynamicFragmentAdapter fragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fgtList);
        vp_circle.setAdapter(fragmentAdapter);
        head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
        // With a single page this only re-points the header at the same fragment, which keeps the
        // header scroll linked to it.
        vp_circle.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
            }
        });


        head_viewPage.setOnScrollListener(((currentY, maxY) -> {
            //当recyclerview在最顶端并且用户手势向下滑动时，启用pulltRefreshLayout的拖动功能
            boolean b = head_viewPage.isScrollableTop();

            // Refresh is enabled only when both the inner list is at its top and the header is at
            // offset 0, so a downward drag elsewhere scrolls content instead of refreshing.
            if (b && currentY == 0) {
                smart.setEnabled(true);
            } else {
                smart.setEnabled(false);
            }
            // Reaching maxY pauses playback; pausePlayer checks isPlaying itself, so repeated
            // calls do no harm.
            if (currentY == maxY) {
                pausePlayer();
            }
        }));


        // Load-more is off here because paging comes from the fragment through
        // dataListener.onLoadMore, which raises the page and calls toRequestData.
        smart.setEnableLoadMore(false);
        smart.setEnableRefresh(true);
        smart.setEnableAutoLoadMore(false);
        smart.setOnRefreshListener(refreshLayout -> {
            toRefresh();
        });


    }


    /**
     * Shared by the fragment and choice_view, so a sort change or fragment scroll ends in the same
     * request path.
     */
    private ShopAdapterUtil.DataListener dataListener;
    private ShopListChoiceFgt shopListChoiceFgt;

    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {//加载更多
                shopListChoiceFgt.addPage();
                toRequestData();
            }

            @Override
            public void onRefresh() {//刷新
                toRefresh();
            }
        };
    }

    /**
     * Scrolling to the top and resetting to page 1 before the request keeps a fresh first page
     * from appearing below old rows.
     */
    private void toRefresh() {
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);
        toRequestData();
    }

    /**
     * Holds the current sort and sort_mode read by each request; resetStatus on a tag tap returns
     * it to its defaults.
     */
    @ViewInject(R.id.choice_view)
    ListChoiceView choice_view;


    /**
     * Builds one request from the fragment's current page, choice_view's sort fields and
     * endSearch, and sends the result to the fragment through bindData.
     */
    private void toRequestData() {
        // Plain request when no tags are loaded, checkPosition is -1 or past the end, or the
        // selected tag has an empty tag_id. Example: typeList = [("" ,全部), ("5", X)]: position 0
        // goes here, position 1 sends the tagged request with tag_id "5".
        if (typeList.size() == 0 || checkPosition == -1 || checkPosition >= typeList.size() || TextUtils.isEmpty(typeList.get(checkPosition).tag_id)) {    //用户没选过

            ShopV2.findClassifyGoods(
                    Config.getInstance().getId(),
                    category_id,
                    shopListChoiceFgt.getPage(),
                    choice_view.sort,
                    choice_view.sort_mode,
                    endSearch,
                    new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // Called first in every callback so the refresh header stops on
                            // success, exception and error alike.
                            refreshComplete();

                            // Media fields come from the listener's map, not from strResult; a
                            // missing key gives null, which updateImageVideo treats as no media.
                            String media_show_type = map.get("media_show_type");
                            String media_url = map.get("media_url");
                            updateImageVideo(media_show_type, media_url);

                            // A null parse result becomes an empty list so that bindData always
                            // receives a list.
                            List<ShopV2ListBean> lst = GsonUtil.GsonToList(JSONObject.parseObject(strResult).getJSONArray("data").toString(), ShopV2ListBean[].class);///服务器源数据
                            if (lst == null) {
                                lst = new ArrayList<>();
                            }
                            shopListChoiceFgt.bindData(lst);


                            // Replaced on every plain response, so the tagged branch reuses the
                            // most recent level names.
                            categoryInfoEntity = GsonUtil.GsonToBean(JSONObject.parseObject(strResult).getJSONObject("all_category_info").toString(), AllCategoryInfoEntity.class);

                            //如果没有顶部标签
                            if (null == typeList || typeList.size() == 0) {
                                // This block is only reached while typeList is empty, so the tag
                                // row, its decoration and its adapter are set up once and later
                                // refreshes keep the existing tags.
                                List<TagBean> tagBeans = GsonUtil.GsonToList(JSONObject.parseObject(strResult).getJSONArray("tag_list").toString(), TagBean[].class);///服务器源数据
                                if (tagBeans.size() > 0) {
                                    typeList.clear();
                                    typeList.addAll(tagBeans);
                                    if (null != typeList && typeList.size() != 0) {
                                        // Local entry with an empty tag_id put at index 0, so
                                        // server tags start at index 1 and choosing it sends the
                                        // plain request.
                                        TagBean tagBean = new TagBean();
                                        tagBean.setTag_id("");
                                        tagBean.setTag_name("全部");
                                        typeList.add(0, tagBean);
                                        if (!M.checkNullEmpty(categoryInfoEntity)) {
                                            GodUtils.getBannerClick(2, "" + categoryInfoEntity.third.name, "分类导航", 1,
                                                    "", "全部", "", "");
                                        }
                                        GodUtils.getProductTagClick(category_name,
                                                "全部");
                                        tag_recycler_view.setVisibility(View.VISIBLE);


                                        tag_recycler_view.setLayoutManager(new LinearLayoutManager(ShoppingListAty.this, LinearLayoutManager.HORIZONTAL, false));
                                        // Adds a 9dp left gap to every tag item, including the
                                        // first.
                                        tag_recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                                outRect.set(
                                                        WannengUtils.dp2px(ShoppingListAty.this, 9.0F), 0, 0, 0);
                                            }
                                        });
                                        tag_recycler_view.setAdapter(new GridViewAdp());
                                    } else {
                                        tag_recycler_view.setVisibility(View.GONE);
                                    }
                                } else {
                                    tag_recycler_view.setVisibility(View.GONE);
                                }


                            }
                            // The fourth argument is the selected tag's name, or "" when typeList
                            // is empty.
                            if (!M.checkNullEmpty(categoryInfoEntity))
                                shopListChoiceFgt.bindClassInfo(categoryInfoEntity.getFirst().getName(), categoryInfoEntity.getSecond().getName(), categoryInfoEntity.getThird().getName(), M.checkNullEmpty(typeList) ? "" : typeList.get(checkPosition).tag_name);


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
        } else {
            // Uses categoryInfoEntity from an earlier plain response, because the tagged response
            // does not carry category info.
            if (!M.checkNullEmpty(categoryInfoEntity))
                shopListChoiceFgt.bindClassInfo(categoryInfoEntity.getFirst().getName(), categoryInfoEntity.getSecond().getName(), categoryInfoEntity.getThird().getName(), M.checkNullEmpty(typeList) ? "" : typeList.get(checkPosition).tag_name);
            // Same paging and sort inputs as the plain request plus the selected tag_id; its
            // response updates only the list, not the media or the tags.
            ShopV2.findClassifyTagGoods(
                    Config.getInstance().getId(),
                    category_id,
                    shopListChoiceFgt.getPage(),
                    choice_view.sort,
                    choice_view.sort_mode,
                    typeList.get(checkPosition).tag_id,
                    endSearch,
                    new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // Stops the refresh before parsing, as in the plain branch.
                            refreshComplete();
                            List<ShopV2ListBean> lst = GsonUtil.GsonToList(JSONObject.parseObject(strResult).getJSONArray("data").toString(), ShopV2ListBean[].class);///服务器源数据
                            if (lst == null) {
                                lst = new ArrayList<>();
                            }
                            shopListChoiceFgt.bindData(lst);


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
    }


    /**
     * Also the single point where every request path ends the pull-to-refresh animation.
     */
    public void refreshComplete() {
        smart.finishRefresh();
    }

    /**
     * Container for the header media; it is shown for media types "2" and "3" and hidden
     * otherwise.
     */
    @ViewInject(R.id.nice_video_player_parent)
    private ResizeRoundView nice_video_player_parent;
    @ViewInject(R.id.iv_image)
    private ImageView iv_image;
    @ViewInject(R.id.nice_video_player)
    private SuperPlayerView nice_video_player;
    @ViewInject(R.id.iv_play_icon)
    private ImageView iv_play_icon;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;

    /**
     * Switches the header media by media_show_type; any value other than "2" or "3", null
     * included, hides the block and releases the player.
     */
    public void updateImageVideo(String media_show_type, String media_url) {
        // Type "2" shows a still image from media_url and releases any player left from an earlier
        // video.
        if ("2".equals(media_show_type)) {
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), media_url, iv_image);
            releasePlayer();
        } else if ("3".equals(media_show_type)) {
            // Type "3" shows the cover and play icon; playback waits for a tap, because
            // initSuperPlayerView only sets up listeners and the cover.
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.VISIBLE);
            initSuperPlayerView(media_url);
        } else {
            nice_video_player_parent.setVisibility(View.GONE);
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pausing here stops the header video from playing while the activity is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Acts only when isPlaying is set and the player reports state 1; togglePlayState then pauses
     * it and the flag is cleared.
     */
    public void pausePlayer() {
        if (null != nice_video_player && isPlaying) {
            if (nice_video_player.getPlayState() == 1) {
                nice_video_player.togglePlayState();
                isPlaying = false;
            }
        }
    }

    /**
     * Kept in step by toPlayVideo, onPlayEnd and the play button callback; isFirstPlay keeps its
     * default false unless toPlayVideo runs.
     */
    private boolean isFirstPlay;
    private boolean isPlaying;
    private boolean isPlayEnd;

    /**
     * Installs player callbacks and click handlers that all capture videoUrl, so a later call with
     * a new URL replaces them.
     */
    private void initSuperPlayerView(String videoUrl) {
        // Fills iv_cover from videoUrl so that the cover shows before the first play.
        Util.loadFirstNetVideoBitmap(videoUrl, iv_cover, this);
        // Only the two full-screen callbacks do work, moving the player between this activity and
        // nice_video_player_parent; the others only log.
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {

            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");

                SuperPlayerFullScreenUtil.enterFullScreenChangeLANDSCAPE(ShoppingListAty.this, nice_video_player, nice_video_player_parent);

            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                SuperPlayerFullScreenUtil.exitFullScreen(ShoppingListAty.this, nice_video_player, nice_video_player_parent);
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

        // onPlayEnd is the only callback here that changes state; the others log or are empty.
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

            // Restores the cover and play icon and resets the player, so the next play button
            // press starts again from videoUrl via the isPlayEnd check.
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
            public void onHideQualityView() {

            }

            @Override
            public void onShowQualityView() {

            }


            @Override
            public void onStartFullScreen() {
                L.e("onStartFullScreen");
            }

        });
        // The player's own play button flips isPlaying on each press, and once playback has ended
        // it restarts the video instead.
        nice_video_player.setOnTouchEventExtendListener(new SuperPlayerView.OnTouchEventExtendListener() {
            @Override
            public void onClickPlayBtn() {
                if (isFirstPlay) {
                    toPlayVideo(videoUrl);
                } else {
                    isPlaying = !isPlaying;
                    L.e("isPlaying" + isPlaying + "--" + nice_video_player.getPlayState());
                    if (isPlayEnd) {
                        toPlayVideo(videoUrl);
                    }
                }

            }

            @Override
            public void onSeekBarTouchStart() {

            }

            @Override
            public void onSeekBarTouchEnd() {

            }
        });


        // The overlay icon always starts a fresh play from videoUrl.
        iv_play_icon.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                toPlayVideo(videoUrl);
            }
        });

    }

    /**
     * Hides the overlay before playing so it does not cover the video, then sets isPlaying and
     * clears isPlayEnd so pausePlayer and the play button see the new state.
     */
    public void toPlayVideo(String videoUrl) {
        ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = "";
        //URL
        model.url = videoUrl;
        nice_video_player.playWithModel(model);
        nice_video_player.showLoadingView();

        isFirstPlay = false;
        isPlaying = true;
        isPlayEnd = false;
    }


    /**
     * Reset comes before release; any exception is printed and swallowed so that media switches
     * and onDestroy can go on.
     */
    public void releasePlayer() {
        try {
            if (null != nice_video_player) {
                nice_video_player.resetPlayer();
                nice_video_player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back while the player reports mode 2 asks it for mode 1 and consumes the key, so the
     * activity stays open; any other key or mode uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //监听键盘点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (nice_video_player.getPlayMode() == 2) {
                nice_video_player.requestPlayMode(1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Same rule as the back key for the finish(View) hook: mode 2 is changed to mode 1 and the
     * activity stays open.
     */
    @Override
    public void finish(View v) {
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
        } else {
            super.finish(v);
        }
    }

    /**
     * Releasing here frees the player together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Clears the progress dialog after the base handling for requests that report to this
     * activity; the LiveApiListener requests above use their own callbacks.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
    }

    //三级分类
    class AllCategoryInfoEntity {

        /**
         * Filled by GsonUtil from all_category_info; the code reads the names through the getters
         * and third.name directly, so each level must be present before use.
         */
        private FirstBean first;
        private FirstBean second;
        private FirstBean third;

        public FirstBean getFirst() {
            return first;
        }

        public void setFirst(FirstBean first) {
            this.first = first;
        }

        public FirstBean getSecond() {
            return second;
        }

        public void setSecond(FirstBean second) {
            this.second = second;
        }

        public FirstBean getThird() {
            return third;
        }

        public void setThird(FirstBean third) {
            this.third = third;
        }

        /**
         * One level of the category path; only name is read in this class.
         */
        public class FirstBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


    }

    /**
     * Tag from tag_list; an empty tag_id marks the locally added first entry.
     */
    class TagBean {

        /**
         * Passed to findClassifyTagGoods, and empty means no tag filter.
         */
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * Uses typeList itself as its data, so changes to typeList show after notifyDataSetChanged.
     */
    class GridViewAdp extends BaseQuickAdapter<TagBean, BaseViewHolder> {
        public GridViewAdp() {
            // typeList is filled before this adapter is created, so the row shows all tags at
            // once.
            super(R.layout.item_classify_tag, typeList);
        }

        /**
         * Styles the chip by selection and attaches a click handler that captures this holder and
         * item.
         */
        @Override
        protected void convert(BaseViewHolder helper, TagBean item) {
            showTv(helper);
            helper.setText(R.id.tv_tag, "" + item.getTag_name());


            helper.getView(R.id.tv_tag).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The layout position equals the typeList index because the adapter has no
                    // header.
                    checkPosition = helper.getLayoutPosition();
                    // Redraws every item so showTv moves the selected style to the new position.
                    notifyDataSetChanged();
                    // Resetting the sort, the keyword and the text before toRefresh makes the tag
                    // switch start from page 1 with default sort and no search.
                    choice_view.resetStatus();
                    endSearch = "";
                    etSearch.setText(null);
                    toRefresh();//刷新数据
                    if (!M.checkNullEmpty(categoryInfoEntity)) {
                        GodUtils.getBannerClick(2, "" + categoryInfoEntity.third.name, "分类导航", 1,
                                item.getTag_id(), "" + item.getTag_name(), "", "");
                    }
                    GodUtils.getProductTagClick(category_name,
                            "" + item.getTag_name());
                }
            });
        }

        /**
         * The selected position gets the highlight text colour and rounded background, and all
         * others get the grey style.
         */
        private void showTv(BaseViewHolder helper) {
            if (checkPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_tag, Color.parseColor("#FF4D45"));
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.round_red4);
            } else {
                helper.setTextColor(R.id.tv_tag, Color.parseColor("#B0B0B0"));
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.shape_default_round_360);
            }
        }
    }
}
