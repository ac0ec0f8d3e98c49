/*
 * Shows the goods of one promotional activity as a pull-to-refresh, paged list under a collapsing
 * header that can hold an intro image or video, plus a cart badge. initialized() reads the
 * activity ids from the intent, and requestData() wires the views, the single list fragment and
 * the shared data listener. Refresh, load-more and sort changes all go through toRequestData(),
 * which picks one of four endpoints by which ids are non-null. Each response sets the title, the
 * header media and the fragment's list. The isPlaying, isFirstPlay and isPlayEnd flags are kept by
 * the player callbacks, toPlayVideo() and pausePlayer(), and are read by each other.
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
import com.elrenix.elrenix.a_v2021.api.entity.GroupGoodsShopEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GroupShopV2ListBean;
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

/**
 * 商品活动
 */
public class ShopActivityGoodsAty extends BaseAty {

    public SmartRefreshLayout refreshLayout;
    public HeaderViewPager head_viewPage;
    public List<Fragment> fgtList;
    /**
     * Local guess at whether the intro video plays; pausePlayer() toggles the player only when
     * this is true, so it must be flipped wherever playback is started or toggled.
     */
    private boolean isPlaying;
    public ViewPager vp_circle;
    ListChoiceView choice_view;
    EditText tv_search;
    public ResizeRoundView nice_video_player_parent;
    public SuperPlayerView nice_video_player;
    public ImageView iv_image;
    public ImageView iv_play_icon;
    public ImageView iv_cover;
    /**
     * When true, the next play-button press starts the video from its URL instead of toggling;
     * toPlayVideo() clears it.
     */
    private boolean isFirstPlay;
    /**
     * Set when a video finishes and the player has been reset, so the next play press reloads the
     * URL rather than toggling an empty player.
     */
    private boolean isPlayEnd;
    /**
     * Kept in step with the search box on each keystroke and trimmed when the keyboard search
     * action fires.
     */
    private String search = "";
    /**
     * These ids start as "" but are overwritten from the intent when any id extra exists, and a
     * missing extra then becomes null; toRequestData() branches on exactly that null pattern.
     */
    private String active_id = "";
    private String active_group_id = "";
    // 重要活动id
    private String important_active_id = "";
    // 重要活动h5接口用活动id
    private String h5_important_active_id = "";
    private String active_name = "";
    private TextView rel_shop_top_title;
    private RelativeLayout rel_shop_top_search;
    RelativeLayout rl_share;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.rl_shopcart)
    private RelativeLayout rl_shopcart;
    @ViewInject(R.id.tv_shop_num)
    private TextView tv_shop_num;
    /**
     * Source tag handed to the list fragment through RecommendBean.godFromClass.
     */
    private String fromClass;

    @Override
    protected void initialized() {
        // Any one of the five extras is enough to enter this branch; every field is read, so for
        // example an intent with only important_active_id leaves active_id and active_group_id
        // null, which sends toRequestData() to the important-activity endpoint.
        if (getIntent().hasExtra("active_id") || getIntent().hasExtra("active_name") || getIntent().hasExtra("active_group_id") || getIntent().hasExtra("important_active_id") || getIntent().hasExtra("h5_important_active_id")) {
            active_id = getIntent().getStringExtra("active_id");
            active_name = getIntent().getStringExtra("active_name");
            active_group_id = getIntent().getStringExtra("active_group_id");
            important_active_id = getIntent().getStringExtra("important_active_id"); // 重要活动获取商品列表接口用活动id
            h5_important_active_id = getIntent().getStringExtra("h5_important_active_id"); // 重要活动h5接口用活动id
        } else {
            // finish() only schedules the close, so the source tag and status bar setup below
            // still run.
            showToast("活动不存在");
            finish();
        }
        // 添加来源
        fromClass = GodEnum.GoodsFrom.GoodsFrom24.getType();
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }
        showStatusBar(R.id.rel_shop_top);
    }

    @Override
    protected void requestData() {
        // The top bar of this layout shows a title instead of a search box here; the back-to-top
        // button's container starts hidden until the page scrolls far enough.
        rel_shop_top_search = findViewById(R.id.rel_shop_top_search);
        rel_shop_top_title = findViewById(R.id.rel_shop_top_title);
        rel_shop_top_search.setVisibility(View.GONE);
        rel_shop_top_title.setVisibility(View.VISIBLE);
        ((View) img_back_top.getParent()).setVisibility(View.GONE);
        // Must run before anything below, since the listeners and adapter use views that
        // initView() looks up.
        initView();
        // The list is reused if it exists and is cleared right after, so the pager always holds
        // exactly one fragment.
        if (fgtList == null) {
            fgtList = new ArrayList<>();
        }
        img_back_top.setOnClickListener(v -> head_viewPage.scrollToTop());
        fgtList.clear();
        // Describes the list fragment: no recommend section, the "good-shop" activity type, and
        // the source tag from initialized().
        RecommendShopFgt.RecommendBean bean = new RecommendShopFgt.RecommendBean();
        bean.hasRecommend = false;
        bean.activity_type = "good-shop";
        bean.godFromClass = fromClass;
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(bean);
        // After an item is added to the cart, the badge count is fetched again and the tapped view
        // and the cart icon are passed to UiController.addCart.
        shopListChoiceFgt.setChooseShopCarListener2((shopBean, name, view) -> {
            netGwcNum();
            UiController.addCart(view, rl_shopcart, this, true);
        });
        rl_shopcart.setOnClickListener(view -> {
            IntentUtils.execIntentActivityEvent(this, ShoppingCartAty.class, null);
        });

        // dataListener has to exist before it is handed to the fragment and the sort bar, because
        // both keep the reference they get here.
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        choice_view.setDataListener(dataListener);
        fgtList.add(shopListChoiceFgt);

        // The adapter gets an empty title list and one fragment, so the pager has a single page.
        vp_circle.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fgtList));
        // The header pager coordinates its collapse with the list fragment's own scrolling.
        head_viewPage.setCurrentScrollableContainer(shopListChoiceFgt);

        // Runs on every header scroll. Pull-to-refresh is allowed only when the header reports its
        // top and scrollY is 0, so pulling inside a scrolled list does not refresh.
        head_viewPage.setOnScrollListener((scrollY, oldY) -> {
            if (head_viewPage.isScrollableTop() && scrollY == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
            // The back-to-top container appears past 500 px, e.g. scrollY 620 shows it and 480
            // hides it again.
            if (scrollY > 500) {
                ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);//返回按钮显示
            } else {
                ((View) img_back_top.getParent()).setVisibility(View.GONE);//返回按钮隐藏
            }
            L.e("setOnScrollListener" + scrollY + "__" + oldY + "__" + isPlaying + "__" + nice_video_player.getPlayState());
            // An unchanged offset is taken as the bottom, where the intro video is paused.
            if (scrollY == oldY) {
                //  滑动到底部
                pausePlayer();
            }
        });
        // Load-more is left to the list fragment through dataListener.onLoadMore(), so the refresh
        // layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> toRefresh());
    }

    /**
     * Looks up all views built in code and attaches the search box handlers; everything assigned
     * here is used later by requestData() and by the response handlers.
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
        rl_share.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
            }
        });
        // Only the keyboard search action stores the trimmed text and reloads from page 1; other
        // editor actions return false so the default handling goes on.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the raw, untrimmed text on every change, so search reflects the box even
                // before the search action.
                search = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public ShopAdapterUtil.DataListener dataListener;
    public ShopListChoiceFgt shopListChoiceFgt;

    /**
     * Builds the one listener shared by the list fragment and the sort bar, so a sort change and a
     * list pull both land in the same refresh and paging path.
     */
    private void initDataListener() {

        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onRefresh() {
                toRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the request uses the next page
                // number from getPage().
                shopListChoiceFgt.addPage();
                toRequestData();
            }
        };
    }

    /**
     * Resets paging: the list scrolls to its top and goes back to page 1 before reloading, so
     * bindData receives the first page again.
     */
    private void toRefresh() {
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);
        toRequestData();
    }

    /**
     * The goods-list requests of every branch below stop the refresh when they fail, as they do
     * when they complete.
     */
    private abstract class GoodsListListener extends LiveApiListener {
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
    }

    /**
     * Chooses the endpoint by the id fields in a fixed order: active_id with no group id, then
     * active_group_id, then important_active_id, then h5_important_active_id. If all four are null
     * nothing is requested and the refresh spinner keeps running. Page, sort and sort mode come
     * from the fragment and the sort bar at call time.
     */
    private void toRequestData() {
        if (active_id != null && active_group_id == null) {
            // Plain-activity goods; the empty final argument is passed where the other branches
            // have no extra parameter.
            ShopV2.findActivityGoodShop(Config.getInstance().getId(), active_id, shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, "", new GoodsListListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    // Each handler stops the refresh before parsing, so the spinner ends even if
                    // the body turns out empty.
                    super.onComplete(id, url, strResult, msg, map);
                    refreshComplete();
                    // The typed entity can be null, so header media and rule name are updated only
                    // when it parsed.
                    GoodShopEntity entity = M.getEntity(strResult, GoodShopEntity.class);
                    if (entity != null) {
                        String uiType = entity.getActive_info().getIntroduce_type();
                        String uiImageUrl = entity.getActive_info().getIntroduce_media();
                        updateImageVideo(uiType, uiImageUrl);
                        rel_shop_top_title.setText(entity.getActive_info().getActivity_name());
                    }
                    // The raw JSON is read again for the title and the list; this title assignment
                    // overrides the one from the entity, so the raw active_info.activity_name is
                    // what stays on screen.
                    JSONObject json = JSONObject.parseObject(strResult);
                    rel_shop_top_title.setText(json.getJSONObject("active_info").getString("activity_name"));
                    // A missing "data" array becomes an empty list below, so bindData always gets
                    // a non-null list, e.g. a page past the end binds zero items.
                    List<ShopV2ListBean> beanList = json.getJSONArray("data") == null ? null : GsonUtil.GsonToList(json.getJSONArray("data").toString(), ShopV2ListBean[].class);
                    if (beanList == null) {
                        beanList = new ArrayList<>();
                    }
                    // Handed each page just before binding; with the body below empty, the
                    // fragment gets the list exactly as parsed.
                    processList(beanList);
                    if (entity != null) {
                        shopListChoiceFgt.changeRuleName(entity.getActive_info().getActivity_name());
                    }
                    shopListChoiceFgt.bindData(beanList);
                }

                // super here is GoodsListListener, so these overrides still stop the refresh on
                // failure.
                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                }
            });
        } else if (active_group_id != null) {
            // Boutique group goods, whose media fields differ from the plain activity response.
            ShopV2.getBoutiqueGoodsList(active_group_id, Config.getInstance().getId(), shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, new GoodsListListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The title here always comes from the intent's active_name; this branch does
                    // not take a title from the response.
                    rel_shop_top_title.setText(active_name);
                    refreshComplete();
                    GroupGoodsShopEntity entity = M.getEntity(strResult, GroupGoodsShopEntity.class);
                    if (entity != null) {
                        String uiType = entity.getActive_info().getIntroduce_media_type();
                        // A video is shown only when the media type is "2" and the media status is
                        // "1", an image when the type is "1" and the status is "1"; any other pair
                        // passes status "2", which hides the header media and releases the player.
                        if (entity.getActive_info().getIntroduce_media_type().equals("2") && entity.getActive_info().getIntroduce_media_status().equals("1")) {// 视频
                            String uiImageUrl = entity.getActive_info().getIntroduce_media_video();
                            updateGroupImageVideo(uiType, uiImageUrl, "1");
                        } else if (entity.getActive_info().getIntroduce_media_type().equals("1") && entity.getActive_info().getIntroduce_media_status().equals("1")) {// 图片
                            String uiImageUrl = entity.getActive_info().getIntroduce_media_pic();
                            updateGroupImageVideo(uiType, uiImageUrl, "1");
                        } else {
                            String uiImageUrl = "";
                            updateGroupImageVideo(uiType, uiImageUrl, "2");
                        }
                    }
                    JSONObject json = JSONObject.parseObject(strResult);
                    List<ShopV2ListBean> beanList = json.getJSONArray("data") == null ? null : GsonUtil.GsonToList(json.getJSONArray("data").toString(), ShopV2ListBean[].class);
                    if (beanList == null) {
                        beanList = new ArrayList<>();
                    }
                    processList(beanList);
                    if (entity != null) {
                        // The group response supplies its rule name through getName() instead of
                        // getActivity_name().
                        shopListChoiceFgt.changeRuleName(entity.getActive_info().getName());
                    }
                    shopListChoiceFgt.bindData(beanList);
                }
            });
        } else if (important_active_id != null) {
            // 重要活动获取商品列表接口用活动id
            ShopV2.getImportantActivityGoodsList(important_active_id, Config.getInstance().getId(), shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, new GoodsListListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    rel_shop_top_title.setText(active_name);
                    refreshComplete();
                    GoodShopEntity entity = M.getEntity(strResult, GoodShopEntity.class);
                    if (entity != null) {
                        String uiType = entity.getActive_info().getIntroduce_type();
                        String uiImageUrl = entity.getActive_info().getIntroduce_media();
                        updateImageVideo(uiType, uiImageUrl);
                        rel_shop_top_title.setText(entity.getActive_info().getActivity_name());
                    }
                    JSONObject json = JSONObject.parseObject(strResult);
                    rel_shop_top_title.setText(json.getJSONObject("active_info").getString("activity_name"));
                    List<ShopV2ListBean> beanList = json.getJSONArray("data") == null ? null : GsonUtil.GsonToList(json.getJSONArray("data").toString(), ShopV2ListBean[].class);
                    if (beanList == null) {
                        beanList = new ArrayList<>();
                    }
                    processList(beanList);
                    if (entity != null) {
                        shopListChoiceFgt.changeRuleName(entity.getActive_info().getActivity_name());
                    }
                    shopListChoiceFgt.bindData(beanList);
                }
            });
        } else if (h5_important_active_id != null) {// h5链接跳转使用活动id
            // Same as the important-activity branch, but driven by the id passed for links opened
            // from a web page.
            ShopV2.geth5ImportantActivityGoodsList(h5_important_active_id, Config.getInstance().getId(), shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, new GoodsListListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    rel_shop_top_title.setText(active_name);
                    refreshComplete();
                    GoodShopEntity entity = M.getEntity(strResult, GoodShopEntity.class);
                    if (entity != null) {
                        String uiType = entity.getActive_info().getIntroduce_type();
                        String uiImageUrl = entity.getActive_info().getIntroduce_media();
                        updateImageVideo(uiType, uiImageUrl);
                        rel_shop_top_title.setText(entity.getActive_info().getActivity_name());
                    }
                    JSONObject json = JSONObject.parseObject(strResult);
                    rel_shop_top_title.setText(json.getJSONObject("active_info").getString("activity_name"));
                    List<ShopV2ListBean> beanList = json.getJSONArray("data") == null ? null : GsonUtil.GsonToList(json.getJSONArray("data").toString(), ShopV2ListBean[].class);
                    if (beanList == null) {
                        beanList = new ArrayList<>();
                    }
                    processList(beanList);
                    if (entity != null) {
                        shopListChoiceFgt.changeRuleName(entity.getActive_info().getActivity_name());
                    }
                    shopListChoiceFgt.bindData(beanList);
                }
            });
        }
    }

    public void processList(List<ShopV2ListBean> list) {

    }

    public void processGroupList(List<GroupShopV2ListBean> list) {

    }


    /**
     * Called on both success and failure, so pull-to-refresh never stays spinning after a request
     * ends.
     */
    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }


    /**
     * Type "1" shows the image and releases any player, type "2" shows the video player with its
     * cover and play overlay, and any other value, including null, hides the whole media header
     * and releases the player.
     */
    public void updateImageVideo(String uiType, String uiImageUrl) {
        if ("1".equals(uiType)) {//图片
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            // Switching to an image releases the player so a video from an earlier response stops.
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), uiImageUrl, iv_image);
            releasePlayer();
        } else if ("2".equals(uiType)) {//视频
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.VISIBLE);
            // Only prepares the cover and listeners; playback waits for a tap on the play overlay.
            initSuperPlayerView(uiImageUrl);
        } else {
            nice_video_player_parent.setVisibility(View.GONE);
            releasePlayer();
        }
    }

    // status 为 "1" 时才展示介绍图片或视频
    public void updateGroupImageVideo(String uiType, String uiImageUrl, String status) {
        // Same layout as updateImageVideo(), but the hidden case also hides the image, play
        // overlay and cover one by one, so nothing from an earlier response stays visible.
        if ("1".equals(uiType) && "1".equals(status)) {//图片
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), uiImageUrl, iv_image);
            releasePlayer();
        } else if ("2".equals(uiType) && "1".equals(status)) {//视频
            nice_video_player_parent.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            nice_video_player.setVisibility(View.VISIBLE);
            initSuperPlayerView(uiImageUrl);
        } else {
            iv_image.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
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
        // Fetches the cart count on every resume so the badge matches the cart after returning
        // from it.
        super.onResume();
        netGwcNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the intro video through the same guarded pause as scrolling.
        pausePlayer();
    }

    public void pausePlayer() {
        // Toggles only when the local flag says playing and the player reports state 1, so a
        // paused or stopped player is not started by mistake; the flag is cleared to stay in step.
        if (nice_video_player != null && isPlaying && nice_video_player.getPlayState() == 1) {
            nice_video_player.togglePlayState();
            isPlaying = false;
        }
    }

    /**
     * 更新播放器UI
     */
    private void initSuperPlayerView(String videoUrl) {
        // Loads a cover bitmap for the video URL into iv_cover, which stays over the player until
        // playback starts.
        Util.loadFirstNetVideoBitmap(videoUrl, iv_cover, this);
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                // Full screen is entered and left through SuperPlayerFullScreenUtil, which gets
                // both the player and the header container it sits in.
                SuperPlayerFullScreenUtil.enterFullScreenChangeLANDSCAPE(ShopActivityGoodsAty.this, nice_video_player, nice_video_player_parent);
            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                SuperPlayerFullScreenUtil.exitFullScreen(ShopActivityGoodsAty.this, nice_video_player, nice_video_player_parent);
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
                // After the end the player is reset and the cover with its play overlay comes
                // back; isPlayEnd makes the next play press reload the URL.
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
            public void onClickPlayBtn() {
                // When isFirstPlay is set, a press starts playback from the URL. Otherwise the
                // press toggles the player, so isPlaying is flipped to match, and after an ended
                // video the URL is loaded again.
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
        iv_play_icon.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // The play overlay always starts playback from the URL, whatever the flags say.
                toPlayVideo(videoUrl);
            }
        });
    }

    /**
     * Hides the cover and play overlay, starts the URL with an empty title and shows the loading
     * view until the player has frames. Afterwards isPlaying is true and isFirstPlay and isPlayEnd
     * are false.
     */
    public void toPlayVideo(String videoUrl) {
        ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = "";
        model.url = videoUrl;
        nice_video_player.playWithModel(model);
        nice_video_player.showLoadingView();
        isFirstPlay = false;
        isPlaying = true;
        isPlayEnd = false;
    }

    /**
     * @describe 播放器释放
     */
    public void releasePlayer() {
        // Exceptions from reset or release are caught and printed so they do not reach the
        // response handlers or onDestroy() that call this.
        try {
            if (nice_video_player != null) {
                nice_video_player.resetPlayer();
                nice_video_player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe 处理返回键，全屏播放时先退出全屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While in play mode 2 the back key only asks for mode 1 and is consumed, so the
            // screen stays open.
            if (nice_video_player.getPlayMode() == 2) {
                nice_video_player.requestPlayMode(1);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish(View view) {
        // Same rule for the on-screen back action: leave play mode 2 first and only finish when
        // already out of it.
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
            return;
        }
        super.finish(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base teardown so it does not outlive the activity.
        releasePlayer();
    }

    /**
     * 请求购物车数量
     */
    private void netGwcNum() {
        ShopV2.getTips(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Reads data.shop_cart_count from the raw response; the badge is shown only for a
                // non-empty value other than "0", e.g. "3" shows 3 and "0" hides the badge.
                JSONObject json = JSONObject.parseObject(strResult);
                JSONObject _json = json.getJSONObject("data");
                String number = _json.getString("shop_cart_count");
                if (!TextUtils.isEmpty(number) && !"0".equals(number)) {
                    tv_shop_num.setVisibility(View.VISIBLE);
                    tv_shop_num.setText(number);
                } else {
                    tv_shop_num.setVisibility(View.GONE);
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
