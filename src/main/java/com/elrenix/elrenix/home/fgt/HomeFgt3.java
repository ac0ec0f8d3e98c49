/*
 * Builds and drives the app's home tab. setup wires the refresh layout and header scroller, then
 * initData sends the member-detail, home-index and first knowledge-page requests. Their replies
 * all arrive in onComplete, which routes on a URL substring. The home-index reply is stored in
 * newHomeBean and fans out to the banner, hot-live pager, icon grid, question carousel and channel
 * cards; the knowledge reply fills the paged list. Separately, initialized and onResume query
 * lottery and activity endpoints to chain popups: a prize popup after 1.5 s, then a center coupon
 * popup, then showSystemWindow. The is_login_show and isFlag fields gate that chain. A Runnable
 * reposted every 5 s scrolls the question carousel until onDestroyView removes it.
 */
package com.elrenix.elrenix.home.fgt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.adapter.AnswerDetailsAdapter;
import com.elrenix.elrenix.adapter.ElrenixAdapter;
import com.elrenix.elrenix.adapter.ViewPagerMainHotLiveAdapter2;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.HomeLotteryPopup;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.SystemWindowBena;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.answer.AnswerHome;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.BindingVipNumberAty;
import com.elrenix.elrenix.home.mine.EditSelfAppliction.EditSelfApplicationAty;
import com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty;
import com.elrenix.elrenix.home.mine.Notice2Aty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.rn.RNBridgeController;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ErCodeResultUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.MyGlideImageLoader;
import com.elrenix.elrenix.utils.RecycleViewUtil;
import com.elrenix.elrenix.utils.RegexUtil;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that popups built with
 * setViewOnclickListener(this), namely the live-closed and kicked-out popups, call back into
 * getChildView to wire their buttons.
 */
public class HomeFgt3 extends BaseFgt implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.rel_home_top)
    private RelativeLayout rel_home_top;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.elrenix_recylerview)
    private RecyclerView elrenix_recylerview;
    @ViewInject(R.id.answer_recyclerview)
    private RecyclerView answer_recyclerview;
    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.banner_layout)
    private RelativeLayout banner_layout;


    @ViewInject(R.id.scrollView)
    private HeaderViewPager scrollView;
    /**
     * Replaced on every Member/detail reply in onComplete. Only the competition-season icon reads
     * it; a null value there triggers a new request instead of a dialog.
     */
    private UserDetail userDetail;
    //底部侧边
    @ViewInject(R.id.card1)
    private CardView card1;
    @ViewInject(R.id.card2)
    private CardView card2;
    @ViewInject(R.id.card0)
    private CardView card0;

    @ViewInject(R.id.ll_news)
    private LinearLayout llnews;
    @ViewInject(R.id.iv_news0)
    private ImageView new0;
    @ViewInject(R.id.iv_news1)
    private ImageView new1;
    @ViewInject(R.id.iv_news2)
    private ImageView new2;
    //答题
    @ViewInject(R.id.ll_answer_layout)
    private LinearLayout ll_answer_layout;

    //热门直播
    @ViewInject(R.id.ly_hotlive_rootview)
    private LinearLayout ly_hotlive_rootview;
    @ViewInject(R.id.vp_hot_live)
    private ViewPager vp_hot_live;
    @ViewInject(R.id.pager_layout)
    private RelativeLayout pager_layout;

    @ViewInject(R.id.iv_user_image)
    private ImageView userImage;

    @ViewInject(R.id.flag_new)
    private View flag_new;

    /**
     * Created anew on every home-index reply that has at least one live room, so each reply gets
     * its own adapter over the current room list.
     */
    private ViewPagerMainHotLiveAdapter2 viewPagerMainHotLiveAdapter;

    @ViewInject(R.id.home_title_viewpager)
    private ViewPager home_title_viewpager;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    private PagerAdapter pagerAdapter;

    /**
     * Holds the latest home-index reply, overwritten by each one. HomeTitleAdapter and the banner
     * click read it when they bind or are clicked, not when they are built, so they always see the
     * most recent reply.
     */
    private NewHome2Bean newHomeBean;

    private ElrenixAdapter elrenixAdapter;
    private View view;
    private Gson gson;
    private List<NewHome2Bean.DataBean.KnowledgeBean> knowledgeBeanList = new ArrayList<>();

    private int now_fgt_pager = 0;
    private AnswerDetailsAdapter answerDetailsAdapter;
    private PagerSnapHelper snapHelper;
    /**
     * One-based page number for Home/HomeKnowList. initData resets it to 1 and loadMore increments
     * it; onComplete checks it to choose replace (page 1) or append (later pages).
     */
    private int page = 1;
    private ArrayList<HeaderScrollHelper.ScrollableContainer> scrollableContainers;
    /**
     * Shared by showFollow and showPrizeCollectionPop. Each returns early while this window is
     * showing, so at most one of those two popups is visible at a time; the live-closed button in
     * getChildView dismisses whichever is stored here.
     */
    private CommonPopupWindow popupWindow;
    /**
     * The center coupon popup returned by WannengAlertPop. onStop dismisses it and drops the
     * reference so it does not stay over another screen.
     */
    CommonPopupWindow popupWindowCenter;
    private CommonPopupWindow kicOutwindow;
    /**
     * Copied as strings from the lotteryDialog reply. The delayed handler shows the prize popup
     * only when this equals "1"; the initial empty value keeps it hidden until a reply arrives.
     */
    private String is_Show_LotteryPop = "";
    private String lottery_id = "";
    private String lottery_bg = "";
    /**
     * Non-empty only after a lotteryDialog reply parses. onResume's activity-dialog callback does
     * nothing while this is null or empty, so the coupon and system popups never appear before a
     * lottery reply.
     */
    private HomeLotteryPopup homeLotteryPopup;
    /**
     * True when the lottery popup is due or the user has closed or used it. While true, onResume
     * skips the coupon chain and the login event does not set isFlag.
     */
    private Boolean is_login_show = false;
    /**
     * Set by the Key_Refresh_Home_Pop_info event after a login. The next onResume on the home tab
     * re-queries the lottery and clears it, so one login causes one re-check.
     */
    private Boolean isFlag = false;
    /**
     * Static, so any class can set it. The next onResume of any instance clears it and reloads all
     * home data once.
     */
    public static boolean CanFresh = false;
    /**
     * Tracks whether pull-to-refresh should be allowed. The scroll listener sets it and applies it
     * to refreshLayout; loadMore clears it without touching the layout.
     */
    private boolean canRefresh = true;

    @Override
    protected void immersionInit() {
        // Passes the top bar's id to the base class's status-bar handling so the bar sits
        // correctly under the immersive status bar.
        showStatusBar(R.id.rel_home_top);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.home_fgt3;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void requestData() {
        // A translucent status bar exists only from Lollipop (API 21) on. On those versions the
        // window draws under the status bar, which immersionInit's top-bar handling relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getLifecycleActivity().getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        try {
            // View wiring runs before the first requests so the refresh and scroll listeners exist
            // before any reply can call finishRefresh or rebuild the views.
            InitTabView();
            initData();

            // Any login-state change posted under this key reloads every home section through the
            // same initData path that pull-to-refresh uses.
            DataManager.getInstance().addListener("Key_Refresh_Home_info", new IDataListener() {
                @Override
                public <T> void receive(T result) {
                    Log.d("用户登录登录状态改变", "刷新首页数据");
                    initData();
                }
            });
        } catch (Exception e) {
            // Failures during setup are only logged, so the fragment still shows with whatever
            // parts succeeded.
            Log.e("HomeFgt2", e.getMessage());
        }
        // Logs the JPush registration id of this device for debugging push delivery.
        L.e("极光RID：" + JPushInterface.getRegistrationID(getLifecycleActivity()));
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume. After a login it arms isFlag only while no lottery popup is
        // already due, so the lottery check below runs at most once per login.
        DataManager.getInstance().addListener("Key_Refresh_Home_Pop_info", new IDataListener() {
            @Override
            public <T> void receive(T result) {

                Log.d("用户状态", "登录成功");
                if (!is_login_show) {
                    isFlag = true;
                }
            }
        });
        M.log("app首页", "onResume");
        // Logged-in users get their cover as a circular avatar, and a member-detail request
        // decides the unread badge: notify_count "0" hides it and any other value shows it.
        // Logged-out users get no badge and the login icon instead.
        if (userImage != null) {
            if (Config.getInstance().isLogin()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_user)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                Glide.with(getLifecycleActivity()).load(Config.getInstance().getUserCover()).apply(options).into(userImage);
                Member.detail(Config.getInstance().getId(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
                        super.onComplete(id, url, strResult, msg, responseMap);

                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
                        if (map.get("notify_count").equals("0")) {
                            flag_new.setVisibility(View.GONE);
                        } else {
                            flag_new.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                flag_new.setVisibility(View.GONE);
                userImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_login));
            }
        }
        // The lottery re-check runs only after a login event and only while the host HomeAty2
        // reports type "home", so it does not fire while another tab is active.
        if (isFlag && this.getLifecycleActivity() != null  && this.getLifecycleActivity() instanceof HomeAty2 && ((HomeAty2) getLifecycleActivity()).getType().equals("home")) {

            Log.d("用户状态", "登录成功2");
            // The reply fills the three lottery fields and clears isFlag. is_login_show becomes
            // true only when is_show is "1", which also blocks the coupon chain until the prize
            // popup is closed.
            Shop.shopLotterDialog(new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);

                    if (url.contains("ShopLottery/lotteryDialog")) {

                        homeLotteryPopup = new Gson().fromJson(strResult, HomeLotteryPopup.class);
                        if (!M.checkNullEmpty(homeLotteryPopup)) {
                            is_Show_LotteryPop = homeLotteryPopup.getData().getIs_show() + "";
                            lottery_id = homeLotteryPopup.getData().getLottery_id() + "";
                            lottery_bg = homeLotteryPopup.getData().getImage();
                            Log.d("兑奖弹窗信息为", is_Show_LotteryPop + "---" + lottery_id + "---" + lottery_bg);
                            isFlag = false;
                            if (is_Show_LotteryPop.equals("1")) {
                                is_login_show = true;
                            }else {
                                is_login_show = false;
                            }
                        }
                    }

                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);

                }
            });

            // The Handler is created on the main thread in onResume, so handleMessage runs there
            // after 1500 ms. It reads is_Show_LotteryPop as it stands at that moment, so it acts
            // on whatever the lotteryDialog reply has written by then.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0){
                        if (is_Show_LotteryPop.equals("1")){
                            showPrizeCollectionPop(getView(), lottery_id, lottery_bg);
                        }
                    }
                }
            }.sendEmptyMessageDelayed(0, 1500);

        }

        // Runs on every resume of the home tab. The activity-dialog reply goes further only when a
        // lottery reply exists and no prize popup is pending. With is_show "2" it marks
        // isFirstHome and shows the center coupon popup, whose dismissal calls showSystemWindow.
        // Otherwise it calls showSystemWindow directly.
        if (this.getLifecycleActivity() != null && this.getLifecycleActivity() instanceof HomeAty2 && ((HomeAty2) getLifecycleActivity()).getType().equals("home")) {

            Shop.shopActiveGetDialog(Config.getInstance().getId(), "1", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    NewWindowBena newWindowBena = GsonUtil.GsonToBean(map.get("data"), NewWindowBena.class);

                    if (!M.checkNullEmpty(homeLotteryPopup)) {
                        if (!is_login_show) {

                            Log.d("兑奖弹窗", "is_show_lotteryPop" + is_Show_LotteryPop);
                            Log.d("兑奖弹窗", "resume");
                            if (newWindowBena.is_show.equals("2")) {
                                MainApplication.isFirstHome = true;

                                popupWindowCenter = WannengAlertPop.newInstance().showNewPopWindow2(getLifecycleActivity(), getView(), newWindowBena, GodEnum.CouponDialogType.CouponDialogType1Centenr.getType(), new WannengAlertPop.AlertClickListener() {
                                    @Override
                                    public void settingView(View view) {

                                    }

                                    @Override
                                    public void cancle() {

                                    }

                                    @Override
                                    public void confirm() {

                                    }

                                    @Override
                                    public void dissmis() {
                                        //再调用系统弹窗
                                        showSystemWindow();
                                    }
                                });
                            } else {
                               //调用系统弹窗
                                showSystemWindow();
                            }
                        }

                    }
                }
            });

        }

        // Consumes the static refresh request exactly once. Clearing it before initData means a
        // second resume does not reload again.
        if (CanFresh){
            CanFresh = false;
            initData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the center coupon popup from lingering while another activity
        // covers this fragment. Nulling the field lets isShowing checks start fresh.
        if (popupWindowCenter != null && popupWindowCenter.isShowing()) {
            popupWindowCenter.dismiss();
            popupWindowCenter = null;
        }
    }

    /**
     * Runs only while MainApplication.isFirstHome is true. An empty or "null" message payload
     * falls back, for logged-in users, to a recommended-coupon popup anchored on R.id.radioGroup.
     * A real payload clears isFirstHome, so the system popup appears once until something sets the
     * flag again, and then shows it.
     */
    private void showSystemWindow() {
        if (MainApplication.isFirstHome) {
            com.elrenix.elrenix.http.Message.messagePopupMessage(new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    if (TextUtils.isEmpty(map.get("data")) || "null".equals(map.get("data"))) {
                        if (Config.getInstance().isLogin()){
                            CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "1", bean -> {
                                //展示定制推荐券
                                CouponPushNetUtils.getInstance().showPopRecommend(R.id.radioGroup,bean,getLifecycleActivity(),GodEnum.CouponDialogType.CouponDialogType1Bottom.getType());
                            });
                        }
                    } else {
                        MainApplication.isFirstHome = false;
                        SystemWindowBena systemWindowBena = GsonUtil.GsonToBean(map.get("data"), SystemWindowBena.class);
                        WannengAlertPop.newInstance().showSystemPopWindow(getLifecycleActivity(), getView(), systemWindowBena, new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void settingView(View view) {

                            }

                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void dissmis() {

                            }
                        });
                    }


                }

                @Override
                public void onError(String url, Map<String, String> map) {
                }
            });
        }
    }

    /**
     * Clicks on the same view id within 1000 ms are dropped by ClickUtils before the switch, so a
     * double tap cannot open two screens.
     */
    @Override
    @OnClick({R.id.iv_user_image, R.id.iv_right1, R.id.iv_right2, R.id.iv_back_top, R.id.tv_more_order, R.id.ll_layout3, R.id.tv_search})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_search:
                // Records a search-button event for the home source, then opens the React Native
                // "seek_for_first" screen with an empty argument map.
                WritableMap writableMap = Arguments.createMap();
                GodUtils.getSearchBtn("APP首页");
                RNBridgeController.triggerRNViewNavigateTo(this,"seek_for_first",writableMap);
            break;
            case R.id.iv_back_top:
                //回到顶部
                scrollView.scrollToTop();
                break;
            case R.id.tv_more_order:
                // Reopens the home activity with type "circle_2", which the home activity uses to
                // choose what to show.
                Bundle bundle = new Bundle();
                bundle.putString("type", "circle_2");
                IntentUtils.execIntentHome(getLifecycleActivity(), bundle);
                break;
            case R.id.iv_user_image:
                // The Runnable given to the login helper switches the host to the mine tab, but
                // only when the host is HomeAty2.
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        if (getLifecycleActivity() instanceof HomeAty2){
                            ((HomeAty2) getLifecycleActivity()).toActById(R.id.ll_mine);
                        }
                    }
                });
                break;
            // Opens the React Native "scan_code" screen; its results come back through
            // onActivityResult and ErCodeResultUtils.
            case R.id.iv_right1:
                RNBridgeController.triggerRNViewNavigateTo(this,"scan_code", Arguments.createMap());
                break;
            case R.id.iv_right2:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), Notice2Aty.class,
                        null);
                break;
            case R.id.ll_layout3:
                startActivity(AnswerHome.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * First-creation version of the lottery check, run only for logged-in users. Unlike the
     * onResume version it leaves isFlag alone, but it uses the same 1.5 s delayed check before
     * showing the prize popup.
     */
    @Override
    protected void initialized() {
        Log.d("兑奖弹窗", "create");
        if (Config.getInstance().isLogin()) {
            Shop.shopLotterDialog(new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);

                    if (url.contains("ShopLottery/lotteryDialog")) {

                        homeLotteryPopup = new Gson().fromJson(strResult, HomeLotteryPopup.class);
                        if (!M.checkNullEmpty(homeLotteryPopup)) {
                            is_Show_LotteryPop = homeLotteryPopup.getData().getIs_show() + "";
                            lottery_id = homeLotteryPopup.getData().getLottery_id() + "";
                            lottery_bg = homeLotteryPopup.getData().getImage();
                            Log.d("兑奖弹窗信息为", is_Show_LotteryPop + "---" + lottery_id + "---" + lottery_bg);
                            if (is_Show_LotteryPop.equals("1")) {
                                is_login_show = true;
                            } else {
                                is_login_show = false;
                            }
                        }
                    }

                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);

                }
            });

            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0){
                    if (is_Show_LotteryPop.equals("1")) {
                        showPrizeCollectionPop(getView(), lottery_id, lottery_bg);
                    }
                    }
                }
            }.sendEmptyMessageDelayed(0, 1500);
        }

    }

    /**
     * Without a parsed home reply, nothing is rebuilt and the previous views stay. The four
     * builders share one try block, so an exception in one skips the builders after it, in the
     * order hot live, icon grid, questions, banner.
     */
    private void Initview() {
        if (newHomeBean != null && newHomeBean.getData() != null) {

        } else {
            L.e("首页数据加载出现异常,部分数据为空");
            return;
        }
        try {
            InitHotLive();
            initNavigationBar();
            initAnswerList();
            initBanner();
        } catch (Exception e) {
            L.e("首页数据加载出现异常,部分数据为空");
            e.printStackTrace();
        }
    }

    //banner下面需要显示的内容
    private void InitChannel(NewHome2Bean newHome2Bean) {
        card0.setVisibility(View.GONE);
        card1.setVisibility(View.GONE);
        card2.setVisibility(View.GONE);

        llnews.setVisibility(View.GONE);
        //查询出所有的position
        if (newHome2Bean.getData() == null || M.checkNullEmpty(newHome2Bean.getData().getHome_page())) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (NewHome2Bean.DataBean.HomePageBean homePageBean : newHome2Bean.getData().getHome_page()) {
            list.add(homePageBean.getSite());
        }
        if (list.contains("1")) {
            if (Config.getInstance().isLogin()) {
                card0.setVisibility(View.VISIBLE);
            } else {
                card0.setVisibility(View.GONE);
            }
        } else {
            card0.setVisibility(View.GONE);
        }
        if (list.contains("2")) {
            llnews.setVisibility(View.VISIBLE);
            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.INVISIBLE);
        }
        if (list.contains("3")) {
            llnews.setVisibility(View.VISIBLE);
            card1.setVisibility(View.INVISIBLE);
            card2.setVisibility(View.VISIBLE);
        }

        if (list.contains("2") && list.contains("3")) {
            llnews.setVisibility(View.VISIBLE);
            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.VISIBLE);
        }


        // Listeners are cleared before reassignment so a slot missing from this reply stops
        // opening its old target. If two entries share a site, the later entry's image and
        // listener win.
        new0.setOnClickListener(null);
        new1.setOnClickListener(null);
        new2.setOnClickListener(null);
        for (NewHome2Bean.DataBean.HomePageBean homePageBean : newHome2Bean.getData().getHome_page()) {

            // Each lambda captures its own homePageBean, so every slot opens the login rule,
            // Android class, Taro class and parameters of the entry that filled it.
            View.OnClickListener listener = v -> BannerIntentUtils.toMstartActivity(HomeFgt3.this, homePageBean.getIs_login(),
                    homePageBean.getAndroid_class_name(), homePageBean.getAndroid_param(), homePageBean.getTaro_class_name(), homePageBean.getTaro_param());

            if ("1".equals(homePageBean.getSite())) {
                if (Config.getInstance().isLogin()) {
                    GlideUtils.loadImgAndGif(getLifecycleActivity(), homePageBean.getPic(), new0);
                    new0.setOnClickListener(listener);
                }
            }
            if ("2".equals(homePageBean.getSite())) {
                GlideUtils.loadImgAndGif(getLifecycleActivity(), homePageBean.getPic(), new1);
                new1.setOnClickListener(listener);
            }
            if ("3".equals(homePageBean.getSite())) {
                GlideUtils.loadImgAndGif(getLifecycleActivity(), homePageBean.getPic(), new2);
                new2.setOnClickListener(listener);
            }


        }


    }

    /**
     * Pull-to-refresh reloads the whole page. The layout's own load-more stays disabled because
     * paging comes from RecycleViewUtil's auto-load hook in initElrenixList.
     */
    private void InitTabView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);
        // Once the header is collapsed, the header pager scrolls elrenix_recylerview.
        scrollView.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return elrenix_recylerview;
            }
        });

        scrollView.setOnScrollListener(new HeaderViewPager.OnScrollListener() {

            @Override
            public void onScroll(int scrollY, int threshold) {
                // Example: at scrollY 449 the back-to-top button's parent is INVISIBLE, and at 450
                // it appears. Pull-to-refresh is allowed only at exactly scrollY 0, so a pull
                // mid-page scrolls the content instead of refreshing.
                if (scrollY >= 450) {
                    ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                }
                if (scrollY == 0) {
                    canRefresh = true;
                    refreshLayout.setEnabled(canRefresh);
                } else {
                    canRefresh = false;
                    refreshLayout.setEnabled(canRefresh);
                }
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            initData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());

    }


    /**
     * Resets paging before the knowledge request so its reply replaces the list rather than
     * appending. The three replies can arrive in any order, and onComplete handles each one on its
     * own.
     */
    private void initData() {
        Member.detail(Config.getInstance().getId(), this);
        Home.NewMainInfo2(this);
        page = 1;
        Home.findHomeKnowList(page, this);
        showProgressDialog();
    }

    /**
     * The page advances before the request, and onComplete reads the new value to append. Example:
     * after two calls page is 3 and that reply goes through loadData.
     */
    private void loadMore() {
        page++;
        Home.findHomeKnowList(page, this);
        canRefresh = false;
    }

    /**
     * With no banners the whole banner area is hidden and the carousel is not restarted. Otherwise
     * it pages every 5000 ms with Glide-based loading.
     */
    private void initBanner() {
        if (newHomeBean.getData().getBanner() == null || newHomeBean.getData().getBanner().size() == 0) {
            banner_layout.setVisibility(View.GONE);
            return;
        }
        banner_layout.setVisibility(View.VISIBLE);
        banner.setImageLoader(new MyGlideImageLoader(getLifecycleActivity()));
        banner.setImages(newHomeBean.getData().getBanner());
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Logging runs first: action "19" with the banner id plus a statistics record. The
                // navigation below still runs if logging throws, but a null banner entry returns
                // before both.
                try {
                    BannerBean_v2 bannerBean_v2 = newHomeBean.getData().getBanner().get(position);
                    if (bannerBean_v2 == null) {
                        return;
                    }
                    User.addActionLog(Config.getInstance().getId(), "19", bannerBean_v2.getId(), "", new LiveApiListener());
                    MtjStatistics.getInstance().recordSourceBannerBean_v2(bannerBean_v2, HomeAty2.class, "首页轮播广告");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Navigation uses the same position lookup as the log, tagging the source as
                // GoodsFrom37 so the target screen knows it was opened from the home banner.
                BannerIntentUtils.toMstartActivity(HomeFgt3.this, newHomeBean.getData().getBanner().get(position).getIs_login(),
                        newHomeBean.getData().getBanner().get(position).getAndroid_class_name(),
                        newHomeBean.getData().getBanner().get(position).getAndroid_param(),
                        newHomeBean.getData().getBanner().get(position).getTaro_class_name(),
                        newHomeBean.getData().getBanner().get(position).getTaro_param(), GodEnum.GoodsFrom.GoodsFrom37.getType());
            }

        });
        banner.start();


    }


    /**
     * Fills one icon-grid page from newHomeBean's nav_list, plus a trailing fixed entry that opens
     * the app-editing screen.
     */
    public class HomeTitleAdapter extends RecyclerView.Adapter {
        private int viewpagerPosition = 0;

        public HomeTitleAdapter(int viewpagerPosition) {
            this.viewpagerPosition = viewpagerPosition;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the grid cell's size comes from the layout manager's
            // defaults rather than the XML root's layout params.
            View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_home_title_layout, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Disk caching is off so a changed icon at an unchanged URL appears right away; the
            // error image covers failed loads.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_user_default)
                    .placeholder(R.mipmap.icon_defaut_application)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .encodeQuality(90);

            // The position equal to nav_list's size is the trailing fixed entry. It records a
            // statistics entry shaped like a nav item, logs action "16" with id "27", and opens
            // EditSelfApplicationAty.
            if (position == newHomeBean.getData().getNav_list().size()) {
                viewHolder.title_text.setText("更多");
                Glide.with(getLifecycleActivity()).load(R.mipmap.icon_nav_more).apply(options).into(viewHolder.title_image);

                viewHolder.item_title_layout.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        NewHome2Bean.DataBean.NavListBean navListBean = new NewHome2Bean.DataBean.NavListBean();
                        navListBean.setNav_name("更多");
                        navListBean.setAndroid_class_name(EditSelfApplicationAty.class.getName());
                        MtjStatistics.getInstance().recordSourceNavListBean(navListBean, HomeAty2.class, "首页icon");
                        User.addActionLog(Config.getInstance().getId(), "16", "27", "", new LiveApiListener());
                        IntentUtils.execIntentActivityEvent(getLifecycleActivity(), EditSelfApplicationAty.class, null);
                    }
                });
            } else {
                //是否设置热门标签
                if ("2".equals(newHomeBean.getData().getNav_list().get(position).getIs_hot())) {
                    viewHolder.iv_renmen.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_renmen.setVisibility(View.INVISIBLE);
                }

                viewHolder.title_text.setText(newHomeBean.getData().getNav_list().get(position).getNav_name());
                viewHolder.item_title_layout.setOnClickListener(new MyOnClickListenerer() {

                    @Override
                    public void onMyClick(View v) {
                        try {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // Items with is_login "2" need a session. The post-login callback
                            // clears userDetail so the competition-season branch fetches fresh
                            // member data, then replays this same click.
                            if ("2".equals(newHomeBean.getData().getNav_list().get(position).getIs_login())) {
                                if (!Config.getInstance().isLogin()) {
                                    IntentUtils.execIntentLoginActivity(HomeFgt3.this, new Runnable() {
                                        @Override
                                        public void run() {
                                            userDetail = null;
                                            onMyClick(v);
                                        }
                                    });
                                    return;
                                }
                            }
                            // Every real icon click logs action "16" with the icon's nav_id before
                            // routing on its Android class name.
                            User.addActionLog(Config.getInstance().getId(), "16", newHomeBean.getData().getNav_list().get(position).getNav_id(), "", new LiveApiListener());
                            String android_class_name = newHomeBean.getData().getNav_list().get(position).getAndroid_class_name();
                            switch (android_class_name) {
                                case "com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty":
                                    // With identify 0, a dialog leads to progress (audit 1),
                                    // reasons (audit 2) or verification (any other value).
                                    // userDetail comes from the Member/detail reply; if it is not
                                    // loaded yet, it is asked for again.
                                    if (userDetail == null || userDetail.getData() == null) {
                                        Member.detail(Config.getInstance().getId(), HomeFgt3.this);
                                        showToast("正在获取会员信息，请稍后再试");
                                        return;
                                    }
                                    if (userDetail.getData().getIdentify() == 0) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                        if (userDetail.getData().getIdentify_audit() == 1) {
                                            builder.setMessage("您当前正在审核中，您要去查看进度吗?");
                                        } else {
                                            builder.setMessage("您还没有进行身份认证，您要去认证吗?");
                                        }
                                        ;
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (userDetail.getData().getIdentify_audit()) {
                                                    default://去认证
                                                        startActivity(AuthenticationAty.class, null);
                                                        break;
                                                    case 1://审核中
                                                        Bundle bundle1 = new Bundle();
                                                        bundle1.putBoolean("isSuccess", true);
                                                        startActivity(AuditingAty.class, bundle1);
                                                        break;
                                                    case 2://审核失败

                                                        Bundle bundle2 = new Bundle();
                                                        bundle2.putBoolean("isSuccess", false);
                                                        bundle2.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                                        startActivity(AuditingAty.class, bundle2);
                                                        break;
                                                }
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    } else {
                                        // For identified users, is_shed 1 means member and shed
                                        // numbers are not bound yet. The bind button passes the
                                        // current shed_info and true name to BindingVipNumberAty;
                                        // otherwise the season screen opens directly.
                                        if (userDetail.getData().getIs_shed() == 1) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                            builder.setMessage("您尚未绑定会员号和棚号");
                                            builder.setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Bundle bindingVipNumberBundle = new Bundle();
                                                    bindingVipNumberBundle.putSerializable("shed_info", userDetail.getData().getShed_info());
                                                    bindingVipNumberBundle.putSerializable("identify_true_name", userDetail.getData().getIdentify_true_name());
                                                    startActivity(BindingVipNumberAty.class, bindingVipNumberBundle);
                                                    dialog.dismiss();
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                            return;
                                        } else {
                                            startActivity(MyCompetitionSeasonAty.class, null);
                                            return;
                                        }
                                    }
                                    break;
                                default:
                                    // Every other icon is recorded for statistics, then opened
                                    // through BannerIntentUtils with its login rule and both
                                    // class-name and parameter pairs.
                                    MtjStatistics.getInstance().recordSourceNavListBean(newHomeBean.getData().getNav_list().get(position), HomeAty2.class, "首页icon");
                                    BannerIntentUtils.toMstartActivity(HomeFgt3.this, newHomeBean.getData().getNav_list().get(position).getIs_login(), newHomeBean.getData().getNav_list().get(position).getAndroid_class_name(),
                                            newHomeBean.getData().getNav_list().get(position).getAndroid_param(), newHomeBean.getData().getNav_list().get(position).getTaro_class_name(), newHomeBean.getData().getNav_list().get(position).getTaro_param());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Loads as a bitmap, so animated images show their first frame. On failure Glide
                // retries the same URL once as the error request before falling back to the error
                // image.
                Glide.with(getLifecycleActivity())
                        .asBitmap()
                        .error(Glide.with(getLifecycleActivity()).asBitmap().load(newHomeBean.getData().getNav_list().get(position).getNav_image())
                                .apply(options))
                        .load(newHomeBean.getData().getNav_list().get(position).getNav_image())
                        .apply(options)
                        .into(viewHolder.title_image);
            }
        }

        /**
         * Caps the grid at 15 cells, three rows in the 5-column layout. Example: 5 icons give 6
         * cells with the fixed entry at position 5. 14 icons give 15 cells with the fixed entry at
         * 14. 20 icons give 15 cells, positions 0–14 are all icons, and the fixed entry is never
         * bound.
         */
        @Override
        public int getItemCount() {
            int item_size = 0;
            if (newHomeBean.getData().getNav_list().size() > 14) {
                item_size = 15;
            } else {
                item_size = (newHomeBean.getData().getNav_list().size()) + 1;
            }
            return item_size;
        }

        /**
         * Caches the four child views of item_home_title_layout so binding does no lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout item_title_layout;
            TextView title_text;
            ImageView title_image;
            ImageView iv_renmen;

            public ViewHolder(View view) {
                super(view);
                iv_renmen = view.findViewById(R.id.iv_renmen);
                item_title_layout = view.findViewById(R.id.item_title_layout);
                title_text = view.findViewById(R.id.title_text);
                title_image = view.findViewById(R.id.title_image);

            }
        }
    }


    /**
     * The question section shows whenever question_list is non-null. If the adapter already
     * exists, only the list is swapped; the layout manager, snapping, scroll listener and
     * auto-scroll Runnable are created once per adapter lifetime.
     */
    private void initAnswerList() {

        if (newHomeBean != null && newHomeBean.getData() != null && newHomeBean.getData().getQuestion_list() != null) {
            ll_answer_layout.setVisibility(View.VISIBLE);
        } else {
            //不显示答题
            ll_answer_layout.setVisibility(View.GONE);
            return;
        }
        if (answerDetailsAdapter != null) {
            answerDetailsAdapter.setQuestionList(newHomeBean.getData().getQuestion_list());
            answerDetailsAdapter.notifyDataSetChanged();
        } else {
            // Overrides smooth scrolling so the 5-second auto-advance glides slowly. Speed is 350
            // / densityDpi milliseconds per pixel; for example at 440 dpi that is about 0.8 ms per
            // pixel.
            manager = new LinearLayoutManager(getLifecycleActivity()) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                                   int position) {
                    LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                        //这里可以改变滚动速度
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return 350f / displayMetrics.densityDpi;
                        }
                    };
                    scroller.setTargetPosition(position);
                    startSmoothScroll(scroller);
                }
            };
            manager.setOrientation(RecyclerView.VERTICAL);
            // Starts on position 1, matching itemPosition's starting value, so the first
            // auto-scroll target is the item already shown.
            manager.scrollToPosition(1);//初始化scrollview位
            answer_recyclerview.setLayoutManager(manager);

            snapHelper = new PagerSnapHelper() {
                @Override
                public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

                    return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                }
            };

            answer_recyclerview.setRecyclerListener(new RecyclerView.RecyclerListener() {
                @Override
                public void onViewRecycled(RecyclerView.ViewHolder holder) {

                }
            });
            //控制recycleview无法触摸滑动
            answer_recyclerview.setNestedScrollingEnabled(false);
            answer_recyclerview.setEnabled(false);
            // When scrolling settles, a landing on an edge cell jumps without animation to the
            // matching inner cell, but only with more than 3 items. Example with 6 items: resting
            // on 0 jumps to 4, and resting on 5 jumps to 1. itemPosition is updated too so the
            // Runnable continues from there.
            answer_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastPosition = -1;
                        // positionY picks which visible edge counts as the landing item. If that
                        // equals itemPosition, the scroll ended where the Runnable aimed and no
                        // jump is needed.
                        if (positionY == 1) {//下滑
                            lastPosition = manager.findFirstVisibleItemPosition();
                        } else {
                            lastPosition = manager.findLastVisibleItemPosition();
                        }
                        if (itemPosition == lastPosition) {
                            return;
                        }
                        int firstPosition = manager.findFirstVisibleItemPosition();
                        try {
                            //判断是否是第一个
                            if (firstPosition == 0) {
                                //如果轮播大于3个以上
                                if (answer_recyclerview.getAdapter().getItemCount() > 3) {
                                    itemPosition = answer_recyclerview.getAdapter().getItemCount() - 2;
                                    answer_recyclerview.scrollToPosition(itemPosition);
                                }
                            } else if (firstPosition == answer_recyclerview.getAdapter().getItemCount() - 1) { //判断是否是最后一个

                                //如果轮播大于3个以上
                                if (answer_recyclerview.getAdapter().getItemCount() > 3) {
                                    itemPosition = 1;
                                    answer_recyclerview.scrollToPosition(itemPosition);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Remembers the last scroll direction for the idle check: positive dy stores 1
                    // and anything else stores 0.
                    if (dy > 0) {//向下
                        positionY = 1;
                    } else {//向上
                        positionY = 0;
                    }
                }
            });
            // Snapping makes each scroll settle on exactly one whole item, so findFirstVisible and
            // findLastVisible point at the same item once idle.
            snapHelper.attachToRecyclerView(answer_recyclerview);

            answerDetailsAdapter = new AnswerDetailsAdapter(getLifecycleActivity(), newHomeBean.getData().getQuestion_list());
            answer_recyclerview.setAdapter(answerDetailsAdapter);
            // Posted only when the adapter is created, so one auto-scroll chain runs per view;
            // onDestroyView removes it and clears the adapter so the next view starts exactly one
            // new chain.
            HandleUtils.getMainThreadHandler().postDelayed(runnable, SCROLL_TIME);
        }
    }

    /**
     * Created by initAnswerList and shared by the auto-scroll Runnable and the idle handler; the
     * Runnable skips scrolling while it is null.
     */
    private LinearLayoutManager manager;
    /**
     * Next carousel position to scroll to. Both the Runnable and the edge-jump logic write it,
     * which keeps them in step.
     */
    private int itemPosition = 1;
    private int positionY = 1;
    private final int SCROLL_TIME = 5000;
    /**
     * Wraps to 1 when the target would pass the end, scrolls, advances and reposts itself every
     * 5000 ms. Example with 4 items: targets run 1, 2, 3, then itemPosition 4 gives 4 + 1 > 4, so
     * it restarts at 1.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (itemPosition + 1 > answer_recyclerview.getAdapter().getItemCount()) {
                itemPosition = 1;
            }
            if (manager != null) {
                answer_recyclerview.smoothScrollToPosition(itemPosition);
            }
            itemPosition++;
            HandleUtils.getMainThreadHandler().postDelayed(this, SCROLL_TIME);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Removing the Runnable stops it from scrolling a RecyclerView that no longer exists. Nulling
     * the adapter forces initAnswerList to rebuild the carousel on the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
        answerDetailsAdapter = null;
        if (scrollableContainers != null) {
            scrollableContainers.clear();

        }

    }

    /**
     * An empty live_room list hides the whole section. An offscreen limit of 4 keeps up to four
     * pages on each side alive so neighbouring previews do not reload while swiping.
     */
    private void InitHotLive() {
        if (newHomeBean.getData().getLive_room().size() == 0) {
            ly_hotlive_rootview.setVisibility(View.GONE);
            return;
        } else {
            ly_hotlive_rootview.setVisibility(View.VISIBLE);
        }
        viewPagerMainHotLiveAdapter = new ViewPagerMainHotLiveAdapter2(newHomeBean.getData().getLive_room(), getLifecycleActivity());
        vp_hot_live.setOffscreenPageLimit(4);
        vp_hot_live.setAdapter(viewPagerMainHotLiveAdapter);//绑定适配器显示内容
        // Touches anywhere on the surrounding layout are forwarded to the ViewPager, so swiping
        // beside the visible page still moves it.
        pager_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                return vp_hot_live.dispatchTouchEvent(event);
            }
        });
    }


    /**
     * The first call sets a null adapter, then builds a one-page adapter and sets it. Later calls
     * set the same adapter again, which makes the ViewPager drop and recreate its page, so the
     * grid is rebuilt from the current newHomeBean.
     */
    private void initNavigationBar() {
        home_title_viewpager.setAdapter(pagerAdapter);
        if (pagerAdapter == null) {
            pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    //用于初始化要显示的item布局内容
                    //获取布局视图
                    View item_viewpager = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.home_viewpager, null);
                    // Each page holds a 5-column grid whose HomeTitleAdapter reads newHomeBean
                    // lazily; nested scrolling is off so the outer header scroller handles drags.
                    RecyclerView recyclerView = item_viewpager.findViewById(R.id.recycler_view);

                    recyclerView.setNestedScrollingEnabled(false);

                    recyclerView.setAdapter(new HomeTitleAdapter(position));
                    recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 5));
                    //加入容器
                    container.addView(item_viewpager);
                    return item_viewpager;
                }
            };
            home_title_viewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * An empty first page hides the list. On later pages an empty reply is still appended and
     * changes nothing. The first non-empty reply builds the adapter, divider, layout manager and
     * auto-load hook. After that, page-1 replies replace the data and later pages append.
     */
    private void initElrenixList(List<NewHome2Bean.DataBean.KnowledgeBean> knowledgeBeans, boolean isReFresh) {
        if (page == 1 && (knowledgeBeans == null || knowledgeBeans.size() == 0)) {
            elrenix_recylerview.setVisibility(View.GONE);
            return;
        }
        elrenix_recylerview.setVisibility(View.VISIBLE);
        if (elrenixAdapter == null) {
            elrenixAdapter = new ElrenixAdapter(getLifecycleActivity(), "");
            // Divider is 1 pixel of #E3E3E3, inset 14 dp on both sides, converted to pixels
            // through the application context.
            elrenix_recylerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getLifecycleActivity()).
                    size(1).
                    color(Color.parseColor("#E3E3E3")).
                    margin(ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 14)).
                    build());
            elrenix_recylerview.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
            elrenix_recylerview.setAdapter(elrenixAdapter);
            elrenixAdapter.upData(knowledgeBeans);

            // RecycleViewUtil watches the list and calls loadMore near its end, which stands in
            // for the refresh layout's disabled load-more.
            new RecycleViewUtil().execAutoLoadMore(elrenix_recylerview, elrenixAdapter.getData(), new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        } else {
            if (isReFresh) {
                elrenixAdapter.upData(knowledgeBeans);
            } else {
                elrenixAdapter.loadData(knowledgeBeans);
            }
        }

        // Each knowledge reply re-applies the notice row from the first ad of the current home
        // reply, or clears it, so the notice row follows the latest home data.
        if (newHomeBean != null && newHomeBean.getData().getAd() != null && newHomeBean.getData().getAd().size() > 0) {
            elrenixAdapter.addNoticeItem(newHomeBean.getData().getAd().get(0));
        } else {
            elrenixAdapter.addNoticeItem(null);
        }
    }


    /**
     * For member-detail requests, codes "404" and "410" are silently ignored and only other codes
     * reach the base class's error handling. All other URLs always go to the base class.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        if (url.contains("Api/Member/detail")) {
            if (map.get("code").equals("404") || map.get("code").equals("410")) {

            } else {
                super.onError(url, map);
            }
        } else {
            super.onError(url, map);
        }
        if (url.contains("Home/HomeKnowList")) {
        }
    }

    /**
     * Shared callback for every request that passes this fragment as listener. Refresh and
     * load-more indicators are finished first, whatever request returned, so spinners stop even
     * for unrelated replies.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
        super.onComplete(id, url, strResult, msg, responseMap);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // Parses the whole response into newHomeBean before the notice and view rebuild below,
        // since every builder reads the field rather than taking the data as an argument.
        if (url.contains("/Api/Home/new_index")) {
            Gson gson2 = new Gson();
            newHomeBean = gson2.fromJson(strResult, NewHome2Bean.class);

            // The first ad entry becomes the list's notice item. With no ads the notice is
            // cleared; with no adapter yet, initElrenixList sets it later.
            if (newHomeBean != null && newHomeBean.getData() != null && newHomeBean.getData().getAd() != null && newHomeBean.getData().getAd().size() > 0 && elrenixAdapter != null) {
                elrenixAdapter.addNoticeItem(newHomeBean.getData().getAd().get(0));
                elrenixAdapter.notifyDataSetChanged();
            } else {
                if (elrenixAdapter != null) {
                    elrenixAdapter.addNoticeItem(null);
                    elrenixAdapter.notifyDataSetChanged();
                }
            }

            // Initview runs before InitChannel, so the banner, grid, questions and live section
            // are rebuilt before the channel cards change.
            Initview();
            InitChannel(newHomeBean);
        }
        // Room status "1" shows the live-closed popup, "2" opens the player with room, anchor and
        // user extras for result code 1000, and "3" does nothing.
        if (url.contains("/Api/LiveRoom/detail")) {
            Map<String, String> mapLiveInfo = JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
            if (mapLiveInfo.get("status").equals("1")) {
                //关播了
                showFollow(getView());

            } else if (mapLiveInfo.get("status").equals("2")) {
                //直播中
                Intent intent = new Intent();
                intent.putExtra("room_id", mapLiveInfo.get("room_id"));//房间id
                intent.putExtra("streamerId", mapLiveInfo.get("anchor_id"));//主播id
                intent.putExtra("avatar", Config.getInstance().getUserCover());//头像
                intent.putExtra("user_id", Config.getInstance().getId());//用户id
                intent.putExtra("nick_name", Config.getInstance().getName());//用户昵称
                intent.putExtra("is_follow", mapLiveInfo.get("is_follow"));
                intent.putExtra("sg_num", PreferencesUtils.getString(getLifecycleActivity(), "sgNum"));
                intent.setClass(getLifecycleActivity(), LiveRoomPlayActivity.class);
                // The player's result comes back to onActivityResult, where result code 2000 shows
                // the kicked-out popup.
                startActivityForResult(intent, 1000);
            } else if (mapLiveInfo.get("status").equals("3")) {
            }


        }

        // Matches every member-detail reply routed here, including those from initData and the
        // competition-season retry, so userDetail is always the latest one.
        if (url.contains("Member/detail")) {
            Gson gson = new Gson();
            userDetail = gson.fromJson(strResult, UserDetail.class);
        }

        // An empty list string yields an empty list rather than null, so initElrenixList can hide
        // the list on page 1 and do nothing on later pages.
        if (url.contains("Home/HomeKnowList")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
            String list = map.get("list");

            List<NewHome2Bean.DataBean.KnowledgeBean> knowledgeBeans = new ArrayList<>();
            if (!RegexUtil.isEmpty(list)) {
                knowledgeBeans = GsonUtil.GsonToList(list, NewHome2Bean.DataBean.KnowledgeBean[].class);
            }
            if (page == 1) {
                initElrenixList(knowledgeBeans, true);
            } else {
                initElrenixList(knowledgeBeans, false);
            }

        }

        // Banner replies from this endpoint are handed to BannerIntentUtils, which fills the same
        // banner view used by initBanner.
        if (url.contains("/Api/Banner/AppBanner")) {
            BannerIntentUtils.initBanner(banner, getLifecycleActivity(), responseMap);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    /**
     * Called when a popup built with this fragment as its view interface inflates its layout. The
     * kicked-out layout gets its message and a confirm button that closes kicOutwindow; the
     * live-closed layout's button closes popupWindow.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {

        switch (layoutResId) {
            case R.layout.pop_kicout_live://被踢出去
                TextView tv_date = view.findViewById(R.id.tv_date);
                TextView tv_sure = view.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        kicOutwindow.dismiss();
                    }
                });
                tv_date.setText("您已被主播请出房间");

                break;
            case R.layout.popup_live_close://关播
                TextView textView = view.findViewById(R.id.tv_sure);
                textView.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Removes the recommended-coupon popup when the tab is hidden so it does not show over another
     * tab.
     */
    @Override
    public void onHide() {
        //移除优惠券弹窗
        super.onHide();
        CouponPushNetUtils.getInstance().removePop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //直播关播弹窗
    private void showFollow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.popup_live_close)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(HomeFgt3.this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    //被踢出直播间 弹窗
    private void KicOutLive(View view) {
        if (kicOutwindow != null && kicOutwindow.isShowing()) return;
        kicOutwindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.pop_kicout_live)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(HomeFgt3.this, 0)
                .create();
        kicOutwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Result code 2000 shows the kicked-out popup for any request code. Every result is then also
     * passed to ErCodeResultUtils, which handles scan results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2000) {//被踢出直播间
            KicOutLive(getView());
        }
        ErCodeResultUtils.getResult(requestCode,resultCode,data,getLifecycleActivity());
    }

    /**
     * Shares popupWindow with showFollow, so it will not open over the live-closed popup. Outside
     * taps do not close it; only its two buttons do.
     */
    private void showPrizeCollectionPop(View view, String lottery_id, String imageUrl) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.pop_prize_collection)
                .setBackGroundLevel(0.3f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        ImageView imageView = view.findViewById(R.id.im_to_cash_prize);
                        ImageView imageView2 = view.findViewById(R.id.im_home_lottery_bg);
                        RelativeLayout re = view.findViewById(R.id.rl_close);
                        // The background image is the URL from the lottery reply, loaded when the
                        // popup's view is built.
                        GlideUtils.loadImageViewSource(getContext(), imageUrl, imageView2);
                        // The claim button marks the lottery as handled, opens the React Native
                        // "cash_a_prize" screen with this lottery_id, and reports the dialog to
                        // the server through addLotteryDialog.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //兑奖的入口
                                popupWindow.dismiss();
                                is_login_show = true;
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putString("lottery_id", lottery_id);
                                RNBridgeController.triggerRNViewNavigateTo(HomeFgt3.this, "cash_a_prize", writableMap);
                                //去掉这个兑奖入口的入口
                                Shop.addLotteryDialog(lottery_id, new LiveApiListener());
                            }
                        });

                        // Closing marks the lottery as handled and, on the home tab, runs the same
                        // activity-dialog chain as onResume. That chain was skipped on resume
                        // while is_login_show was true, so it runs here without the lottery
                        // checks.
                        re.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                is_login_show = true;
                                if (getLifecycleActivity() != null  && getLifecycleActivity() instanceof HomeAty2 && ((HomeAty2) getLifecycleActivity()).getType().equals("home")) {

                                    Shop.shopActiveGetDialog(Config.getInstance().getId(), "1", new LiveApiListener() {
                                        @Override
                                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                            super.onComplete(id, url, strResult, msg, map);
                                            NewWindowBena newWindowBena = GsonUtil.GsonToBean(map.get("data"), NewWindowBena.class);
                                            // is_show "2" shows the center coupon popup and sets
                                            // isFirstHome so its dismissal reaches
                                            // showSystemWindow; any other value goes straight to
                                            // the system popup check.
                                            if (newWindowBena.is_show.equals("2")) {
                                                MainApplication.isFirstHome = true;

                                                popupWindowCenter = WannengAlertPop.newInstance().showNewPopWindow2(getLifecycleActivity(), getView(), newWindowBena, GodEnum.CouponDialogType.CouponDialogType1Centenr.getType(), new WannengAlertPop.AlertClickListener() {
                                                    @Override
                                                    public void settingView(View view) {

                                                    }

                                                    @Override
                                                    public void cancle() {

                                                    }

                                                    @Override
                                                    public void confirm() {

                                                    }

                                                    @Override
                                                    public void dissmis() {
                                                        //再调用系统弹窗
                                                        showSystemWindow();
                                                    }
                                                });
                                            } else {
                                             //调用系统弹窗
                                                showSystemWindow();
                                            }
                                        }
                                    });
                                }

                            }
                        });


                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
