/*
 * Shows an activity's goods list under a header that holds either a product image or a playable
 * video, with pull-to-refresh and, for "n-choose" activities, a search box in place of the title.
 * requestData reads intent extras, binds the views, puts a single ShopListChoiceFgt into the pager
 * and hands one DataListener to both that fragment and the choice view. Refresh, IME search and
 * load-more all end in toRequestData, which sends the fragment's current page with the sort
 * settings and search text. Each response updates the header media and title, then runs the goods
 * list through processList before binding it to the fragment. Three flags track video state across
 * the play button, play-end callback and pause.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.text.Editable;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.GoodShopEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ListChoiceView;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopListChoiceFgt;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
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

/**
 *
 * * 正常活动
 */
public abstract class ShopActivityNormalAty extends ShopActivityBaseAty {

    /**
     * Holds the pager's fragments; requestData clears and refills it with exactly one
     * ShopListChoiceFgt.
     */
    public List<Fragment> fgtList;
    /**
     * One instance is shared by the list fragment and the choice view, so load-more from the list
     * and re-sorting from the choice view reach the same request path.
     */
    public ShopAdapterUtil.DataListener dataListener;   // 活动列表回调控制
    public ResizeRoundView nice_video_player_parent;    // 最外层容器
    public SuperPlayerView nice_video_player;       // 视频播放组件
    public SmartRefreshLayout refreshLayout;
    public HeaderViewPager head_viewPage;
    /**
     * Its sort and sort_mode fields are read on every request, so a sort change takes effect on
     * the next refresh.
     */
    ListChoiceView choice_view;
    public ViewPager vp_circle;
    public ImageView iv_image;                          // 展示产品图片
    public ImageView iv_play_icon;                      // 播放按钮
    public ImageView iv_cover;                          // 播放封面
    EditText tv_search;                                 // 搜索框组件
    RelativeLayout rl_share;
    public ShopListChoiceFgt shopListChoiceFgt;         // 列表展示fgt
    /**
     * Starts empty and is sent with every request; it is replaced on each keystroke and trimmed
     * when the IME search action fires.
     */
    private String search = "";
    private boolean isPlaying;                          // 是否正在播放
    /**
     * Only read and cleared in this class; while set, a tap on the player's own play button starts
     * playback from the URL.
     */
    private boolean isFirstPlay;                        // 是否初次播放
    /**
     * Set when playback ends so the next tap on the player's button restarts the video instead of
     * only toggling isPlaying.
     */
    private boolean isPlayEnd;                          // 播放是否结束
    /**
     * Stays empty unless the intent carries the extra; it is passed to the list fragment as
     * godFromActive.
     */
    private String fromActive = "";
    private String fromClass = "";

    private RelativeLayout rel_shop_top_search; // 搜索布局
    private TextView rel_shop_top_title;        // 状态栏标题


    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
    }



    @Override
    protected void requestData() {
        // Each extra only overrides its field when present, so a missing extra leaves the field as
        // an empty string.
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }

        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromActive.getTag())) {
            fromActive =           getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromActive.getTag());
        }
        rel_shop_top_search=findViewById(R.id.rel_shop_top_search);
        rel_shop_top_title=findViewById(R.id.rel_shop_top_title);
        // getActivity_type must not return null here. "n-choose" shows the search bar; every other
        // type shows the title bar, whose text arrives with the response.
        if (getActivity_type().equals("n-choose")) {
            rel_shop_top_search.setVisibility(View.VISIBLE);
            rel_shop_top_title.setVisibility(View.GONE);

        }else {
            rel_shop_top_search.setVisibility(View.GONE);
            rel_shop_top_title.setVisibility(View.VISIBLE);

        }

        // Must run before the code below, which uses refreshLayout, head_viewPage, vp_circle and
        // choice_view bound here.
        initView();
        if (fgtList == null) {
            fgtList = new ArrayList<>();
        }
        // Cleared so that a second call to requestData does not leave an older fragment in the
        // pager next to the new one.
        fgtList.clear();
        RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
        recommendBean.hasRecommend = false;
        recommendBean.activity_type = getActivity_type();
        recommendBean.godFromClass = GodEnum.GoodsFrom.GoodsFrom31.getType();
        recommendBean.godFromActive = fromActive;
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(recommendBean);
        // Has to come before the two setDataListener calls, otherwise they would receive a null
        // listener.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        choice_view.setDataListener(dataListener);
        fgtList.add(shopListChoiceFgt);
        vp_circle.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fgtList));
        // Lets the header pager hand scrolling over to the fragment's list once the header has
        // collapsed.
        head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);
        // Pull-to-refresh is enabled only while the header is fully expanded and at the top, so a
        // downward drag inside the list is not taken as a refresh. When the header is scrolled
        // fully away (currentY equals maxY) the video is paused.
        head_viewPage.setOnScrollListener((currentY, maxY) -> {
            if (head_viewPage.isScrollableTop() && currentY == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
            if (currentY == maxY) {
                pausePlayer();
            }
        });

        // Only refresh is handled by this layout; paging is driven by the fragment through
        // dataListener.onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> toRefresh());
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
        rl_share = findViewById(R.id.rl_share);
        tv_search = findViewById(R.id.tv_search);
        rl_share.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {

            }
        });
        // The IME search action reloads from page 1 with the trimmed text and consumes the event;
        // any other action returns false and falls through to default handling.
        tv_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search = tv_search.getText().toString().trim();
                toRefresh();
                return true;
            }
            return false;
        });
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps search in step with the untrimmed text, so a pull-to-refresh or sort
                // change uses the current input even when the search key was never pressed.
                search = s.toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 各种状态监听回调
     */
    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the request fails, the failure
                // callbacks step it back.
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
     * 刷新列表
     */
    private void toRefresh() {
        // Scrolls the list back up first so the freshly loaded page 1 is visible.
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);//必须先重置查询条件，再去重新请求网络
        toRequestData();
    }

    /**
     * 实际请求数据
     */
    private void toRequestData() {

        // Sends the user id, active_id from the base class, the fragment's page, the activity
        // type, the choice view's sort settings and the search text.
        ShopV2.findActivityGoods(Config.getInstance().getId(), active_id, shopListChoiceFgt.getPage(), getActivity_type(),choice_view.sort,choice_view.sort_mode,  search, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Called on every outcome, including both failure callbacks, so the refresh
                // spinner always stops.
                refreshComplete();
                GoodShopEntity entity = M.getEntity(strResult, GoodShopEntity.class);
                // A null entity leaves the header media and title unchanged.
                if (entity!=null) {
                    String introduce_type = entity.getActive_info().getIntroduce_type();
                    String introduce_media = entity.getActive_info().getIntroduce_media();
                    updateImageVideo(introduce_type, introduce_media);
                    rel_shop_top_title.setText(entity.getActive_info().getActivity_name());
                }
                // The same response is parsed again with fastjson to read the raw data array and,
                // for some types, active_info.name.
                JSONObject result_response = JSONObject.parseObject(strResult);

                // For these three types the title set above from activity_name is overwritten with
                // active_info.name.
                if (getActivity_type().equals("good-shop")||getActivity_type().equals("selected-topic")||getActivity_type().equals("user-activity")) {
                    JSONObject jsonObject = result_response.getJSONObject("active_info");
                    rel_shop_top_title.setText(jsonObject.getString("name"));
                }


                JSONArray jsonArray = result_response.getJSONArray("data");
                // A missing data array or a failed parse becomes an empty list, so bindData always
                // receives a non-null list.
                List<ShopV2ListBean> data = jsonArray == null ? null : GsonUtil.GsonToList(jsonArray.toString(), ShopV2ListBean[].class);
                if (data == null) {
                    data = new ArrayList<>();
                }
                processList(data);
                shopListChoiceFgt.bindData(data);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                refreshComplete();
                // Undoes the page advance made by onLoadMore; for example, a failed load of page 3
                // sets the page back to 2 so the next load-more asks for 3 again. Page 1 is never
                // lowered.
                if (shopListChoiceFgt.getPage() > 1) {
                    shopListChoiceFgt.setPage(shopListChoiceFgt.getPage() - 1);
                }

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                refreshComplete();
                if (shopListChoiceFgt.getPage() > 1) {
                    shopListChoiceFgt.setPage(shopListChoiceFgt.getPage() - 1);
                }

            }
        });

    }

    /**
     * 加工处理数据
     *
     * @param data
     */
    public  void processList(List<ShopV2ListBean> data) {

    }

    /**
     * Ends only the refresh animation, because load-more on this layout is disabled.
     */
    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }


    /**
     * 根据产品类型展示图片/视频
     *
     * @param type
     * @param path
     */
    public void updateImageVideo(String type, String path) {
        // Type "1" shows the image and hides the player and the play-icon container; the player is
        // released so a previously loaded video stops.
        if ("1".equals(type)) {
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), path, iv_image);
            releasePlayer();
        } else if ("2".equals(type)) {
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.VISIBLE);
            initSuperPlayerView(path);
        } else {
            // Any other type, including null, hides the whole media header and releases the
            // player.
            nice_video_player_parent.setVisibility(View.GONE);
            releasePlayer();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_activity_normal;
    }



    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the video from playing on while the screen is in the background.
        pausePlayer();
    }

    public void pausePlayer() {
        // Both the local flag and the player's own state must say playing, because togglePlayState
        // would resume a video that is already paused.
        if (nice_video_player != null && isPlaying) {
            // 1 表示正在播放
            if (nice_video_player.getPlayState() == 1) {
                nice_video_player.togglePlayState();
                isPlaying = false;
            }
        }
    }

    /**
     * 视频播放组件配置
     *
     * @param path
     */
    private void initSuperPlayerView(final String path) {
        // Loads a frame from the network video into iv_cover as its cover image.
        Util.loadFirstNetVideoBitmap(path, iv_cover, this);
        // 设置全屏、悬浮窗等操作的回调
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            /**
             * 开始全屏播放的回调
             */
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                // Rotates to landscape and moves the player out of nice_video_player_parent;
                // exitFullScreen below undoes this using the same parent.
                SuperPlayerFullScreenUtil.enterFullScreenChangeLANDSCAPE(ShopActivityNormalAty.this, nice_video_player, nice_video_player_parent);
            }

            /**
             * 停止全屏播放的回调
             */
            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                SuperPlayerFullScreenUtil.exitFullScreen(ShopActivityNormalAty.this, nice_video_player, nice_video_player_parent);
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
        // 设置播放事件监听器，主要是一些播放状态的回调。
        nice_video_player.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {
            // 视频准备完毕的回调。
            @Override
            public void onPlayPrepared() {
                Log.e("onPlayPrepared", "onPlayPrepared");
            }

            // 视频开始加载的回调。
            @Override
            public void onPlayLoading() {
                Log.e("onPlayLoading", "onPlayLoading");
            }

            // 视频缓冲结束的回调。
            @Override
            public void onPlayLoadingEnd() {
                Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
            }

            // 视频播放完毕的回调。显示播放图标，重置播放器，修改状态值。
            @Override
            public void onPlayEnd() {
                Log.e("onPlayEnd", "onPlayEnd");
                ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
                // Shows the cover and play icon again and resets the player, so the next start
                // goes through toPlayVideo.
                iv_cover.setVisibility(View.VISIBLE);
                nice_video_player.resetPlayer();
                isPlaying = false;
                isPlayEnd = true;
            }

            // 点击了视频全屏按钮的回调。
            @Override
            public void onStartFullScreen() {
                L.e("onStartFullScreen");
            }

            @Override
            public void onShowQualityView() {
            }

            @Override
            public void onHideQualityView() {
            }
        });
        nice_video_player.setOnTouchEventExtendListener(new SuperPlayerView.OnTouchEventExtendListener() {
            @Override
            public void onClickPlayBtn() {
                // isPlaying is flipped to mirror the player's own pause/resume toggle; once the
                // video has ended, the tap starts it again from the URL.
                if (isFirstPlay) {
                    toPlayVideo(path);
                } else {
                    isPlaying = !isPlaying;
                    L.e("isPlaying" + isPlaying + "--" + nice_video_player.getPlayState());
                    if (isPlayEnd) {
                        toPlayVideo(path);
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
        // The overlay play icon always starts the video from the beginning.
        iv_play_icon.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                toPlayVideo(path);
            }
        });
    }

    /**
     * 播放网络视频
     *
     * @param path
     */
    public void toPlayVideo(String path) {
        ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
        // The cover and the play icon container are hidden so the player's own view shows during
        // loading and playback.
        iv_cover.setVisibility(View.GONE);
        SuperPlayerModel model = new SuperPlayerModel();
        // 设置视频标题
        model.title = "";
        // 设置视频的url
        model.url = path;
        // 开始播放视频。
        nice_video_player.playWithModel(model);
        //设置默认显示加载框
        nice_video_player.showLoadingView();
        // After any start the video is neither a first play nor ended, and is counted as playing.
        isFirstPlay = false;
        isPlaying = true;
        isPlayEnd = false;
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // Does nothing if the player view is not bound; exceptions from reset or release are
        // printed and swallowed so callers such as onDestroy and updateImageVideo continue.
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
            // 2 为全屏模式，1 为窗口模式
            if (nice_video_player.getPlayMode() == 2) {
                nice_video_player.requestPlayMode(1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish(View view) {
        // The on-screen back button follows the same rule as the back key: leave fullscreen first,
        // close the screen only from windowed mode.
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
        } else {
            super.finish(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the activity is gone.
        releasePlayer();
    }

}
