/*
 * Shows another user's profile page: a scrolling header with avatar, badges, counts and intro,
 * above three tabbed feeds (posts, live replays, pigeons) that share one HeaderViewPager. Every
 * onResume calls Member.getHomePage, and onComplete fills the header from the reply. It also keeps
 * the follow/blacklist state in isAttention and isBackList, which the attention button reads to
 * pick its request. The menu runs a chain of CommonPopupWindow popups; menuType tells getChildView
 * which variant of popup_authentication to build. Follow, blacklist and report replies all arrive
 * in onComplete, and most of them trigger a fresh getHomePage so the header shows the new state.
 */
package com.elrenix.elrenix.home.shopv2.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PersonHomeBean;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.helper.StringNumberUtils;
import com.elrenix.elrenix.home.circle.LiveRecordFgt;
import com.elrenix.elrenix.home.circle.NicePigeOnCircleFgt;
import com.elrenix.elrenix.home.circle.PersonCircleFgt;
import com.elrenix.elrenix.home.circle.RecommendedAttentionAty;
import com.elrenix.elrenix.home.circle.SearchPersonAty;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.mine.PersonDataAty;
import com.elrenix.elrenix.home.shop.aty.ShoppingLiveListAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人主页
 */
public class PersonHomePageAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.iv_bg)
    private ImageView iv_bg;
    @ViewInject(R.id.img_left_iv)
    private ImageView img_left_iv;
    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.img_menu)
    private ImageView img_menu;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.img_Attention)
    private ImageView img_Attention;
    @ViewInject(R.id.img_header)
    private ElrenixHeadImageView2 img_header;
    @ViewInject(R.id.iv_buyer_icon)
    private ImageView iv_buyer_icon;
    @ViewInject(R.id.iv_seller_icon)
    private ImageView iv_seller_icon;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_followCount)
    private TextView tv_followCount;
    @ViewInject(R.id.tv_fansCount)
    private TextView tv_fansCount;
    @ViewInject(R.id.tv_userName)
    private TextView tv_userName;
    @ViewInject(R.id.tv_intro)
    private TextView tv_intro;
    @ViewInject(R.id.iv_intro)
    private ImageView iv_intro;
    @ViewInject(R.id.tv_sgnum)
    private TextView tv_sgnum;
    @ViewInject(R.id.ll_info)
    private LinearLayout ll_info;
    @ViewInject(R.id.tl_subject_detail)
    private TabLayout tl_subject_detail;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    @ViewInject(R.id.tv_upCount)
    private TextView tv_upCount;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_vip_icon)
    private ImageView iv_vip_icon;
    @ViewInject(R.id.scrollView)
    public HeaderViewPager scrollView;
    @ViewInject(R.id.rl_to_live)
    private RelativeLayout rl_to_live;
    @ViewInject(R.id.fl_content3)
    private FrameLayout fl_content3;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;

    @Override
    @OnClick({R.id.img_right_attention, R.id.img_Attention, R.id.img_menu, R.id.iv_back_top, R.id.ll_info
            , R.id.ll_praise, R.id.rl_to_live, R.id.my_shopping
    })
    public void onClick(View view) {
        // Repeat taps are dropped per view id by ClickUtils before any branch runs, so a double
        // tap cannot send two follow or blacklist requests.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.img_right_attention:
            case R.id.img_Attention: {
                IntentUtils.execIntentLoginActivity(this, new Runnable() {

                    @Override
                    public void run() {
                        // isBackList stays null until the first getHomePage reply is parsed, so a
                        // tap before then does nothing.
                        if (isBackList == null) {
                            return;
                        }
                        // A blacklist value of "2" sends the delete-blacklist request; any other
                        // value falls through to follow/unfollow.
                        if (isBackList.equals("2")) {
                            Member.delBlacklist(Config.getInstance().getId(), userId, PersonHomePageAty.this);
                            showProgressDialog();
                        } else {
                            // isAttention "1" is the state in which onComplete labels the button
                            // "关注", so that state sends saveFollowFans and any other value sends
                            // deleteFollowFans. The button is disabled until a getHomePage
                            // success, onException or onError turns it back on.
                            if (isAttention.equals("1")) {
                                img_Attention.setEnabled(false);
                                User.saveFollowFans(Config.getInstance().getId(),
                                        userId,
                                        Config.getInstance().getToken(),
                                        PersonHomePageAty.this);
                            } else {
                                img_Attention.setEnabled(false);
                                User.deleteFollowFans(Config.getInstance().getId(),
                                        userId,
                                        Config.getInstance().getToken(),
                                        PersonHomePageAty.this);
                            }
                        }
                    }
                });
                break;
            }
            case R.id.img_menu: {
                // menuType 1 makes getChildView build the short two-item menu (report / block)
                // instead of the eight report categories.
                menuType = 1;
                showChoice(view);
                break;
            }
            case R.id.iv_back_top:
                scrollView.scrollToTop();
                break;
            case R.id.ll_info:
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        // The push to PersonDataAty only happens when the logged-in id equals the
                        // profile's userId, so tapping the info block on someone else's profile
                        // does nothing.
                        if (Config.getInstance().isLogin()) {
                            if (Config.getInstance().getId().equals(userId)) {
                                IntentUtils.execIntentActivityEvent(PersonHomePageAty.this, PersonDataAty.class, new IntentUtils.BundleBuilder().putData("userId", userId).create());
                            }
                        }
                    }
                });

                break;
            case R.id.ll_praise:
                showPraiseDialog(tv_userName.getText().toString(), tv_upCount.getText().toString());
                break;
            case R.id.my_shopping:
                // room_id comes from the latest home page reply and is null until one has been
                // parsed. user_id is the logged-in user's id, not the profile's userId.
                Bundle bundle = new Bundle();
                bundle.putString("room_id", room_id);
                bundle.putString("user_id", Config.getInstance().getId());
                IntentUtils.execIntentActivityEvent(this, ShoppingLiveListAty.class, bundle);
                break;
            case R.id.rl_to_live:

                LiveRoomPlayActivity.intentStartLiveActivity(room_id);
                break;
        }
    }

    @ViewInject(R.id.relativeLayout)
    private RelativeLayout relativeLayout;

    /**
     * Profile owner id taken from the "userId" extra; it stays "" when the extra is absent and is
     * sent as-is to every Member, User and Feedback request.
     */
    private String userId = "";
    private String live_flag = "";
    /**
     * Raw is_blacklist value as a string from the last home page reply; null means no reply has
     * been parsed yet.
     */
    private String isBackList;
    private String room_id;
    /**
     * Selects the popup_authentication variant: 1 is the report/block menu, 0 is the list of eight
     * report reasons.
     */
    private int menuType;

    public PersonHomePageAty() {
    }

    private final int TODELETE = 742;
    private List<ReleaseCicle_list.DataBean> circleList = new ArrayList<>();
    private ReleaseCicle_list releaseCicle_list;
    private int pageNum = 1;
    private int totalPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_person_home_page;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {
        // Reads the intent extras and hides the follow and menu buttons on the user's own profile.
        // It then builds three tabs whose fragments double as the header's scroll targets. The
        // order of titleList, fragmentList and scrollableContainers must match, because
        // onPageSelected indexes scrollableContainers by page position.
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        if (getIntent().hasExtra("live_flag")) {
            live_flag = getIntent().getStringExtra("live_flag");
        }
        // Hiding the parent removes the icon and its label together; the same check is repeated
        // below for the menu button.
        if (Config.getInstance().getId().equals(userId)) {
            ((View) img_Attention.getParent()).setVisibility(View.GONE);
        } else {
            ((View) img_Attention.getParent()).setVisibility(View.VISIBLE);
        }
        if (Config.getInstance().getId().equals(userId)) {
            ((View) img_menu.getParent()).setVisibility(View.GONE);
        } else {
            ((View) img_menu.getParent()).setVisibility(View.VISIBLE);
        }
        tv_title.setText("");
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("社区动态");
        titleList.add("直播回放");
        titleList.add("铭鸽");
        // The same userId is passed to all three fragments, so each tab loads this profile's
        // content.
        personCircleFgt = PersonCircleFgt.newInstance(userId, "", "", true);
        liveRecordFgt = LiveRecordFgt.newInstance(userId, "", "");
        nicePigeOnFgt = NicePigeOnCircleFgt.newInstance("0", userId);
        fragmentList.add(personCircleFgt);
        fragmentList.add(liveRecordFgt);
        fragmentList.add(nicePigeOnFgt);

        vp_subject_detail.setNestedScrollingEnabled(false);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // The limit equals the tab count (3), so every fragment stays alive when switching tabs
        // and its scroll position is kept.
        vp_subject_detail.setOffscreenPageLimit(titleList.size());
        tl_subject_detail.setupWithViewPager(vp_subject_detail, true);
        tl_subject_detail.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_subject_detail);
        vp_subject_detail.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter pagerAdapter, @Nullable PagerAdapter t1) {

            }
        });
        scrollableContainers = new ArrayList<>();
        scrollableContainers.add(personCircleFgt);
        scrollableContainers.add(liveRecordFgt);
        scrollableContainers.add(nicePigeOnFgt);

        // Page 0 is shown first, so the header starts out tracking the first fragment's scrollable
        // view until a page change swaps it.
        scrollView.setCurrentScrollableContainer(scrollableContainers.get(0));
        vp_subject_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollView.setCurrentScrollableContainer(scrollableContainers.get(position));
            }
        });
        scrollView.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll", currentY + "-" + maxY + "-" + scrollView.canPtr());
                onScrollView(currentY, maxY);
            }
        });
    }

    /**
     * Fades the header image and recolours the title bar as the header scrolls, with a switch at
     * half of maxY. Example with maxY 400: halfHeight is 200. At currentY 50, alpha = 150/200 =
     * 0.75, so the background is at 0.75 and the title at 0.25 on a transparent bar. At currentY
     * 300 the bar turns white with dark icons, and bar, title and icons all take 300/400 = 0.75.
     */
    private void onScrollView(int currentY, int maxY) {
        // Integer division, so an odd maxY rounds down: 401 gives 200.
        int halfHeight = maxY / 2;
        if (currentY < halfHeight) {
            float alpha = (halfHeight - currentY) * 1f / halfHeight;
            iv_bg.setAlpha(alpha);
            title_re_layout.setBackgroundColor(Color.TRANSPARENT);
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            img_menu.setImageResource(R.mipmap.icon_person_circle_menu_w);
            img_left_iv.setImageResource(R.mipmap.icon_back_white2);
            title_re_layout.setAlpha(1);
            tv_title.setAlpha(1 - alpha);
            img_menu.setAlpha(1f);
            img_left_iv.setAlpha(1f);
        } else {
            iv_bg.setAlpha(0);
            title_re_layout.setBackgroundColor(Color.WHITE);
            tv_title.setTextColor(Color.parseColor("#222222"));
            img_menu.setImageResource(R.mipmap.icon_person_circle_menu);
            img_left_iv.setImageResource(R.mipmap.icon_back_black);
            // In this branch alpha starts at about 0.5 just past the switch and reaches 1 at
            // currentY == maxY.
            float alpha = currentY * 1f / maxY;
            title_re_layout.setAlpha(alpha);
            tv_title.setAlpha(alpha);
            img_menu.setAlpha(alpha);
            img_left_iv.setAlpha(alpha);
        }
    }

    @Override
    protected void onResume() {
        // 获得首页数据
        super.onResume();
        // The profile is reloaded on every resume, so changes made on other screens (such as
        // editing one's own data in PersonDataAty) show up on return.
        Member.getHomePage(Config.getInstance().getId(), userId, this);
        showProgressDialog();
    }

    private VpAdapter vpAdapter;
    private PersonHomeBean personHomeBean;
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private PersonCircleFgt personCircleFgt;
    private LiveRecordFgt liveRecordFgt;
    private NicePigeOnCircleFgt nicePigeOnFgt;
    /**
     * is_follow from the last reply as a string; "" until the first load, which means the unfollow
     * request is sent if the button is tapped that early.
     */
    private String isAttention = "";
    /**
     * Set after a follow change succeeds; finish(View) returns it to the caller so that screen can
     * reload its list.
     */
    private boolean isRefresh = false;
    private String nickname;
    @ViewInject(R.id.ll_level_vip)
    private LinearLayout ll_level_vip;
    @ViewInject(R.id.iv_level_vip)
    private ImageView iv_level_vip;
    @ViewInject(R.id.tv_level_name)
    private TextView tv_level_name;
    private ArrayList<HeaderScrollHelper.ScrollableContainer> scrollableContainers;

    @Override
    public void onComplete(int taskId, String serviceCode, String result, String code, Map<String, String> headers) {
        super.onComplete(taskId, serviceCode, result, code, headers);
        // serviceCode is matched by substring and each branch is checked independently, so one
        // reply is handled by every branch whose text it contains.
        if (serviceCode.contains("addReport")) {
            showToast("举报成功");
        }
        if (serviceCode.contains("/Member/getHomePage")) {
            // Only a header code of "200" updates the page; other codes leave the previous content
            // in place.
            if (headers.get("code").equals("200")) {
                img_Attention.setEnabled(true);
                personHomeBean = GsonUtil.GsonToBean(result, PersonHomeBean.class);
                img_header.setHeadUrl(personHomeBean.getData().getPic_url(), personHomeBean.getData().getIdentify() + "");
                if ("1".equals(personHomeBean.getData().getIs_super())) {
                    img_header.showVip(true);
                    tv_userName.setTextColor(Color.parseColor("#C69100"));
                    iv_vip_icon.setVisibility(View.VISIBLE);
                } else {
                    img_header.showVip(false);
                    tv_userName.setTextColor(Color.parseColor("#ffffff"));
                    iv_vip_icon.setVisibility(View.GONE);
                }
                nickname = personHomeBean.getData().getNickname();
                tv_title.setText(nickname);
                // The title starts hidden after each load; onScrollView raises its alpha once the
                // header scrolls.
                tv_title.setAlpha(0f);
                tv_userName.setText(nickname);
                tv_followCount.setText(StringNumberUtils.strFromatFiveNumber(personHomeBean.getData().getFollow_count()));
                tv_fansCount.setText(StringNumberUtils.strFromatFiveNumber(personHomeBean.getData().getFans_count()));
                tv_upCount.setText(StringNumberUtils.strFromatFiveNumber(personHomeBean.getData().getZan_count() + ""));

                isAttention = personHomeBean.getData().getIs_follow() + "";
                // A deposit value of "2" shows the badge; no branch here hides it again, so it
                // stays visible after a later reload with another value.
                if ("2".equals(personHomeBean.getData().getSeller_deposit())) {
                    iv_seller_icon.setVisibility(View.VISIBLE);
                }

                if ("2".equals(personHomeBean.getData().getBuyer_deposit())) {
                    iv_buyer_icon.setVisibility(View.VISIBLE);
                }
                room_id = personHomeBean.getData().getRoom_id();
                // goods_btn_state "2" hides the my_shopping entry; any other value, including null
                // turned into "null", shows it.
                if ((personHomeBean.getData().getGoods_btn_state() + "").equals("2")) {
                    // 不显示添加商品
                    findViewById(R.id.my_shopping).setVisibility(View.GONE);

                } else {
                    // 显示添加商品
                    findViewById(R.id.my_shopping).setVisibility(View.VISIBLE);
                }
                // Room status "1" and "3" hide the live entry. Status "2" shows it unless the page
                // was opened with live_flag equal to "live_flag". Any other status leaves the
                // visibility unchanged.
                switch (personHomeBean.getData().getRoom_status()) {
                    case "1":
                        rl_to_live.setVisibility(View.GONE);
                        break;
                    case "2":
                        if (live_flag.equals("live_flag")) {
                            rl_to_live.setVisibility(View.GONE);
                        } else {
                            rl_to_live.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "3":
                        rl_to_live.setVisibility(View.GONE);
                        break;
                }
                bindHomeData();
                tv_sgnum.setText(personHomeBean.getData().getSg_num());
                // Any is_blacklist value other than "1" shows the "移除黑名单" label. Value "1" falls
                // through to the follow label, where is_follow "1" shows "关注" and anything else
                // shows "已关注".
                isBackList = personHomeBean.getData().getIs_blacklist() + "";
                if (!isBackList.equals("1")) {
                    img_Attention.setImageResource(R.mipmap.icon_remove_black_list);
                    ((TextView) findViewById(R.id.tv_attention)).setText("移除黑名单");
                } else {
                    if ((personHomeBean.getData().getIs_follow() + "").equals("1")) {
                        img_Attention.setImageResource(R.mipmap.icon_add_attention);
                        ((TextView) findViewById(R.id.tv_attention)).setText("关注");
                    } else {
                        img_Attention.setImageResource(R.mipmap.icon_cancel_attention_02);
                        ((TextView) findViewById(R.id.tv_attention)).setText("已关注");
                    }
                }
            }
        }

        // After a successful follow or unfollow, isRefresh is set and the profile is reloaded
        // without a progress dialog. That reload's success re-enables img_Attention.
        if (serviceCode.contains("addFollow") || serviceCode.contains("delFollow")) {
            if (headers.get("code").equals("200")) {
                isRefresh = true;
                showToast(serviceCode.contains("addFollow") ? "关注成功" : "取消成功");
                Member.getHomePage(Config.getInstance().getId(), userId, this);
            }
        }
        if (serviceCode.contains("addBlacklist")) {
            // The add-blacklist reply counts as a success on header code "1", not "200", and then
            // shows the server's message before reloading.
            if (headers.get("code").equals("1")) {
                showToast(headers.get("message"));
                Member.getHomePage(Config.getInstance().getId(), userId, this);
                showProgressDialog();
            }
        }
        if (serviceCode.contains("delBlacklist")) {
            if (headers.get("code").equals("200")) {
                showToast("移除成功");
                Member.getHomePage(Config.getInstance().getId(), userId, this);
                showProgressDialog();
            }
        }

    }

    /**
     * Fills the intro, address and shop level rows from personHomeBean, which must already be
     * parsed by onComplete.
     */
    private void bindHomeData() {
        // An empty or null intro shows a prompt text and the iv_intro icon; otherwise the intro is
        // shown and the icon is hidden.
        if (TextUtils.isEmpty(personHomeBean.getData().getIntro())) { // 如果个人简介为空
            tv_intro.setText("填写个人简介更容易获得关注哦，点击此处填写");
            iv_intro.setVisibility(View.VISIBLE);
        } else {
            tv_intro.setText(personHomeBean.getData().getIntro());
            iv_intro.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(personHomeBean.getData().getRegion())) {
            tv_address.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(personHomeBean.getData().getCity())) {
                tv_address.setText(personHomeBean.getData().getRegion() + personHomeBean.getData().getCity());
            } else {
                tv_address.setText(personHomeBean.getData().getRegion());
            }

        } else {
            // The address is hidden here and shown again by a later reload with a region. Region
            // and city are joined without a separator: "A" and "B" give "AB". A city
            // without a region is not shown.
            tv_address.setVisibility(View.GONE);
        }
        // If getUser() returns null, the resulting NullPointerException is caught and printed, and
        // ll_level_vip keeps its previous visibility.
        try {
            if (TextUtils.isEmpty(personHomeBean.getData().getUser().getShop_level())) {
                ll_level_vip.setVisibility(View.GONE);
            } else {
                ll_level_vip.setVisibility(View.VISIBLE);
                iv_level_vip.setImageResource(ShopUtil.getLevelImgSmall(personHomeBean.getData().getUser().getShop_level()));
                tv_level_name.setText(personHomeBean.getData().getUser().getShop_level_title());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CommonPopupWindow popupWindow;

    /**
     * Opens the menu popup from the bottom. The isShowing guard stops a second popup from
     * stacking, and the layout is filled through getChildView because this activity is registered
     * with setViewOnclickListener.
     */
    private void showChoice(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                // 设置背景颜色 1.0完全不透明
                .setBackGroundLevel(0.7f)
                //设置大小
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this, 0)
                .setAnimationStyle(R.style.popup_animbottom)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the block confirmation centred on screen; its buttons are wired in the
     * popup_black_list branch of getChildView.
     */
    private void showBlackList(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_black_list)
                // 设置背景颜色 1.0完全不透明
                .setBackGroundLevel(0.7f)
                //设置大小
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this, 0)
                .setAnimationStyle(R.style.popup_animbottom)

                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the popups created by showChoice, showBlack and showBlackList. The layout id picks the
     * branch, and for popup_authentication the current menuType picks between the report reasons
     * (0) and the report/block menu (1).
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        int id = layoutResId;
        switch (id) {
            case R.layout.popup_authentication: {
                switch (menuType) {
                    // Report reasons: eight entries tagged 1 to 8 in display order, with one
                    // shared listener.
                    case 0: {
                        TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
                        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
                        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
                        TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
                        TextView tv_05 = (TextView) view.findViewById(R.id.tv_05);
                        TextView tv_06 = (TextView) view.findViewById(R.id.tv_06);
                        TextView tv_07 = (TextView) view.findViewById(R.id.tv_07);
                        TextView tv_08 = (TextView) view.findViewById(R.id.tv_08);
                        tv_01.setText("侵害他人权益");
                        tv_02.setText("违规广告");
                        tv_03.setText("政治有害类");
                        tv_04.setText("暴力、恐怖主义");
                        tv_05.setText("淫秽色情类");
                        tv_06.setText("诈骗类");
                        tv_07.setText("赌博类");
                        tv_08.setText("其他有害类");
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        MyOnClickListenerer clickListener = new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                // The tag becomes the report type string, e.g. tv_03 sends "3";
                                // the reply is handled by the addReport branch of onComplete.
                                Feedback.addReport(Config.getInstance().getId(), userId, "", view.getTag() + "", PersonHomePageAty.this);
                                showProgressDialog();
                                popupWindow.dismiss();
                            }
                        };
                        tv_01.setOnClickListener(clickListener);
                        tv_01.setTag(1);
                        tv_02.setOnClickListener(clickListener);
                        tv_02.setTag(2);
                        tv_03.setOnClickListener(clickListener);
                        tv_03.setTag(3);
                        tv_04.setOnClickListener(clickListener);
                        tv_04.setTag(4);
                        tv_05.setOnClickListener(clickListener);
                        tv_05.setTag(5);
                        tv_06.setOnClickListener(clickListener);
                        tv_06.setTag(6);
                        tv_07.setOnClickListener(clickListener);
                        tv_07.setTag(7);
                        tv_08.setOnClickListener(clickListener);
                        tv_08.setTag(8);
                        break;
                    }
                    // Short menu: only tv_01 (report) and tv_02 (block, in red) stay visible, and
                    // the entries and dividers from 03 onward are hidden.
                    case 1: {
                        TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
                        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
                        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
                        TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
                        TextView tv_05 = (TextView) view.findViewById(R.id.tv_05);
                        TextView tv_06 = (TextView) view.findViewById(R.id.tv_06);
                        TextView tv_07 = (TextView) view.findViewById(R.id.tv_07);
                        TextView tv_08 = (TextView) view.findViewById(R.id.tv_08);
                        View view_02 = view.findViewById(R.id.view_02);
                        View view_03 = view.findViewById(R.id.view_03);
                        View view_04 = view.findViewById(R.id.view_04);
                        View view_05 = view.findViewById(R.id.view_05);
                        View view_06 = view.findViewById(R.id.view_06);
                        View view_07 = view.findViewById(R.id.view_07);
                        tv_01.setText("举报");
                        tv_02.setText("拉黑");
                        tv_02.setTextColor(getResources().getColor(R.color.red));
                        tv_03.setVisibility(View.GONE);
                        tv_04.setVisibility(View.GONE);
                        tv_05.setVisibility(View.GONE);
                        tv_06.setVisibility(View.GONE);
                        tv_07.setVisibility(View.GONE);
                        tv_08.setVisibility(View.GONE);
                        view_02.setVisibility(View.GONE);
                        view_03.setVisibility(View.GONE);
                        view_04.setVisibility(View.GONE);
                        view_05.setVisibility(View.GONE);
                        view_06.setVisibility(View.GONE);
                        view_07.setVisibility(View.GONE);
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        tv_01.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                // menuType must be 0 before showBlack builds the same layout, so
                                // getChildView fills in the report reasons. Dismissing first is
                                // what lets the isShowing guard in showBlack pass.
                                menuType = 0;
                                popupWindow.dismiss();
                                showBlack(view);
                            }
                        });
                        // Sets menuType back to 1 and opens the block confirmation; the block
                        // request is only sent from tv_done there.
                        tv_02.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                menuType = 1;
                                popupWindow.dismiss();
                                showBlackList(view);
                            }
                        });

                        break;
                    }
                }
                break;
            }
            case R.layout.popup_black_list: {
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        // The reply is handled by the addBlacklist branch of onComplete, which
                        // reloads the profile on success.
                        User.addBlackList(Config.getInstance().getId(), userId, PersonHomePageAty.this);
                        showProgressDialog();
                    }

                });
                break;
            }
        }
    }

    /**
     * Builds popup_authentication exactly as showChoice does. The report reasons appear only
     * because menuType was set to 0 before this call.
     */
    private void showBlack(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                // 设置背景颜色 1.0完全不透明
                .setBackGroundLevel(0.7f)
                //设置大小
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this, 0)
                .setAnimationStyle(R.style.popup_animbottom)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //解码
    public static String utf8ToString(String msg) {
        // URL-decodes msg as UTF-8, so "a%20b" and "a+b" both give "a b". An unsupported charset
        // returns null, while malformed escapes throw IllegalArgumentException, which is not
        // caught here.
        try {
            msg = URLDecoder.decode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            msg = null;
        }
        return msg;
    }

    /**
     * Shows a dialog with the user's name and like count (both read from the header text views)
     * and plays the thumbs-up Lottie animation once.
     */
    private void showPraiseDialog(String userName, String values) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View appUpdata =
                LayoutInflater.from(this).inflate(R.layout.popup_praise, null);
        TextView tv_name = (TextView) appUpdata.findViewById(R.id.tv_name);
        TextView tv_praise_num = appUpdata.findViewById(R.id.tv_praise_num);
        final TextView tv_cancel = (TextView) appUpdata.findViewById(R.id.tv_cancel);
        LottieAnimationView animation_praise = appUpdata.findViewById(R.id.animation_praise);
        final AlertDialog dialog = builder.create();
        // The content view is set after show(), once the dialog window exists, replacing the
        // builder's default layout with popup_praise.
        dialog.show();
        dialog.getWindow().setContentView(appUpdata);
        tv_name.setText(userName);
        tv_praise_num.setText(values);
        animation_praise.setAnimation("Thumbs-up_Active.json");
        animation_praise.loop(false);
        animation_praise.playAnimation();
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Back action that hands isRefresh to the caller with result code 1. The "type" extra only
     * chooses which activity class the result Intent names; both branches then call finish().
     */
    @Override
    public void finish(View view) {
        if (getIntent().hasExtra("type")) {
            Intent intent = new Intent(this, RecommendedAttentionAty.class);
            intent.putExtra("isRefresh", isRefresh);
            setResult(1, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SearchPersonAty.class);
            intent.putExtra("isRefresh", isRefresh);
            setResult(1, intent);
            finish();
        }

    }

    /**
     * A failed request re-enables img_Attention so the follow button is not left disabled after a
     * follow or unfollow failure.
     */
    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        img_Attention.setEnabled(true);
    }

    /**
     * Same re-enable as onException, for requests that end in an error reply.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        img_Attention.setEnabled(true);

    }
}
