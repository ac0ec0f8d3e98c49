/*
 * Shows one auction, named by the "auctionId" intent extra, with the seller's profile header, a
 * status line and three tab fragments. requestData and pull-to-refresh both fetch the detail, and
 * every network reply comes back through onComplete, which branches on the request path. The
 * seller id parsed from the detail reply (userId) is shared state that the follow, profile, report
 * and blacklist actions send to the server. The report and blacklist menus are a chain of
 * CommonPopupWindow popups whose content is built in getChildView according to menuType, so
 * menuType must be set before each popup is created.
 */
package com.elrenix.elrenix.home.auction;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmLiveDetail;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.helper.StringNumberUtils;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that every popup built here calls back into
 * getChildView to wire up its inflated content.
 */
public class AuctionInfoAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.title_re_layout)
    View title_re_layout;
    @ViewInject(R.id.img_Attention)
    private ImageView img_Attention;
    @ViewInject(R.id.elrenix_head_image_view)
    ElrenixHeadImageView elrenix_head_image_view;
    @ViewInject(R.id.tv_userName)
    private TextView tv_userName;
    @ViewInject(R.id.tv_followCount)
    private TextView tv_followCount;
    @ViewInject(R.id.tv_fansCount)
    private TextView tv_fansCount;
    @ViewInject(R.id.tv_upCount)
    private TextView tv_upCount;
    @ViewInject(R.id.tv_sgnum)
    private TextView tv_sgnum;
    @ViewInject(R.id.img_right_attention)
    private ImageView img_right_attention;
    @ViewInject(R.id.img_menu)
    private ImageView img_menu;
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    @ViewInject(R.id.fl_content3)
    private FrameLayout fl_content3;
    @ViewInject(R.id.iv_seller_icon)
    private ImageView iv_seller_icon;
    @ViewInject(R.id.iv_buyer_icon)
    private ImageView iv_buyer_icon;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.tv_intro)
    private TextView tv_intro;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    @ViewInject(R.id.rl_listview_refresh)
    private SmartRefreshLayout rl_listview_refresh;
    @ViewInject(R.id.scrollView)
    private HeaderViewPager scrollView;
    @ViewInject(R.id.iv_vip)
    ImageView iv_vip;


    /**
     * Holds whichever popup was created last; each show method returns early while it is still
     * showing, and the dismiss handlers in getChildView act on this same reference.
     */
    private CommonPopupWindow popupWindow;
    private ArrayList<String> titleList;
    private VpAdapter vpAdapter;
    private ArrayList<BaseHeadTabChildFgt> fragmentList;
    private BuyerSubjectDetailFgt buyerSubjectDetailFgt;
    private BuyerSubjectSellShowFgt buyerSubjectSellShowFgt;
    private BuyerSubjectPigeListFgt buyerSubjectPigeListFgt;
    /**
     * Stays empty until a detail reply sets it from "seller_user_id"; the follow, report,
     * blacklist and profile actions all send this value.
     */
    private String userId = "";
    private String auctionId = "";
    private final int TODELETE = 742;

    private ReleaseCicle_list releaseCicle_list;
    private List<ReleaseCicle_list.DataBean> circleList = new ArrayList<>();

    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * Follow state as the server sends it: "1" makes a tap send the follow request, and a
     * successful addFollow reply sets it to "2".
     */
    private String isAttention = "";
    private String isBackList;
    private boolean isRefresh = false;
    /**
     * Chooses what getChildView builds into popup_authentication: 1 builds the two-item
     * report/blacklist menu, 0 builds the eight report reasons.
     */
    private int menuType;
    /**
     * Set only when a detail reply carries a non-empty room_id, so a value from an earlier reply
     * survives a refresh whose reply has none.
     */
    private String room_id="";
    private String seller_elrenix_number;
    private String nickname;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_auction_info;
    }

    @Override
    @OnClick({R.id.img_Attention, R.id.img_right_attention, R.id.img_menu, R.id.iv_back_top, R.id.ll_praise, R.id.img_header, R.id.tv_intro})
    public void onClick(View v) {
        // A tap that the helper judges too soon after an earlier tap on the same view id is
        // dropped before any action runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back_top:
                // Scrolls the header container back to its top, which also lets the
                // pull-to-refresh listener below re-enable refreshing.
                scrollView.scrollTo(0, 0);
                break;
            case R.id.img_Attention:
            case R.id.img_right_attention:
                if (Config.getInstance().isLogin()) {
                    // Any value other than "1", including the initial empty string before the
                    // detail reply arrives, takes the unfollow branch.
                    if (isAttention.equals("1")) {
                        User.saveFollowFans(Config.getInstance().getId(), userId, Config.getInstance().getToken(), AuctionInfoAty.this);
                    } else {
                        User.deleteFollowFans(Config.getInstance().getId(), userId, Config.getInstance().getToken(), AuctionInfoAty.this);

                    }
                } else {
                    IntentUtils.execIntentLoginActivity(this);
                }
                break;
            case R.id.img_header:
                IntentUtils.toUserDetailAty(AuctionInfoAty.this, userId);
                break;
            case R.id.img_menu:
                // menuType must be 1 before the popup is created, because getChildView reads it
                // while building the content.
                menuType = 1;
                showChoice(v);
                break;
            case R.id.ll_praise:
                // Passes the texts currently shown in the header, so the dialog shows whatever the
                // last detail reply filled in.
                showPraiseDialog(tv_userName.getText().toString(), tv_upCount.getText().toString());
                break;
            case R.id.tv_intro:
                // Acts only once a live room id is known; the LiveRoom.detail reply is handled in
                // onComplete, which opens the player screen.
                if (!TextUtils.isEmpty(room_id)){
                    if (!TextUtils.isEmpty(Config.getInstance().getId())){
                        LiveRoom.detail(room_id, Config.getInstance().getId(), this);
                        showProgressDialog();
                    }else {
                        showToast("请先登录");
                    }
                }
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // Without the extra, auctionId stays empty and that empty id is what the detail request
        // sends.
        if (getIntent().hasExtra("auctionId")) {
            auctionId = getIntent().getStringExtra("auctionId");
        }
        tv_title.setText("");
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Titles and fragments are added in the same order, because onPageSelected uses the page
        // position as an index into fragmentList.
        titleList.add("基本信息");
        titleList.add("拍卖公示");
        titleList.add("拍鸽列表");
        buyerSubjectDetailFgt = new BuyerSubjectDetailFgt();
        buyerSubjectSellShowFgt = new BuyerSubjectSellShowFgt();
        buyerSubjectPigeListFgt = new BuyerSubjectPigeListFgt();
        fragmentList.add(buyerSubjectDetailFgt);
        fragmentList.add(buyerSubjectSellShowFgt);
        fragmentList.add(buyerSubjectPigeListFgt);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // A limit of 3 with three pages keeps every fragment's view alive, so onComplete can push
        // data into tabs that are not on screen.
        vp_subject_detail.setOffscreenPageLimit(3);
        String[] tabName = {"基本信息", "拍卖公示", "拍鸽列表"};
        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(8);
        sv_scrollTextTabView.setScrollbarColor("#ffff4d45");
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        sv_scrollTextTabView.setGreenFlag(false);
        sv_scrollTextTabView.beginTextData(tabName);
        sv_scrollTextTabView.setViewpager(vp_subject_detail);
        vp_subject_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast requires each fragment to implement ScrollableContainer; the header
                // view pager hands scrolling to the selected page's scrollable view.
                scrollView.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
                onVpPageSelected(position);
            }
        });
        // After 500 ms the pager switches to the third tab; that page change fires onPageSelected,
        // which replaces the container set just below for tab 0.
        vp_subject_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_subject_detail.setCurrentItem(2);
            }
        }, 500);
        scrollView.setCurrentScrollableContainer(fragmentList.get(0));
        scrollView.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll", currentY + "-" + scrollView.getCurrentScrollableContainer().getScrollableView().getScrollY());
                // Refresh is enabled only when both the header and the inner scrollable are at
                // their tops, so a downward drag mid-page scrolls instead of refreshing.
                if (scrollView.isScrollableTop() && currentY == 0) {
                    rl_listview_refresh.setEnabled(true);
                } else {
                    rl_listview_refresh.setEnabled(false);
                }
            }
        });
        rl_listview_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refetches the same auction detail; onComplete ends the refresh animation when
                // the reply arrives.
                Auction.detailAuction(Config.getInstance().getId(), auctionId, AuctionInfoAty.this);
            }
        });
    }

    @Override
    protected void requestData() {
        // Its reply is handled by the "Auction/detail" branch of onComplete.
        Auction.detailAuction(Config.getInstance().getId(), auctionId, this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String requestApi, String result, String showMsg, Map<String, String> resultMap) {
        super.onComplete(id, requestApi, result, showMsg, resultMap);
        // Runs for every reply, whichever request it belongs to, so a refresh animation never
        // stays open.
        rl_listview_refresh.finishRefresh();
        // Replies are told apart by a substring of the request path; each check is a separate if,
        // so a path containing several of the substrings runs each matching branch.
        if (requestApi.contains("addReport") && resultMap.get("code").equals("200")) {
            showToast("举报成功");
        }
        if (requestApi.contains("/Api/LiveRoom/detail") && resultMap.get("code").equals("200")) {
            // The live room detail supplies the anchor id, avatar and follow flag; the room id
            // comes from the field set by the auction detail.
            MvmLiveDetail mvmLiveDetail = new Gson().fromJson(result, MvmLiveDetail.class);
            Intent intent=new Intent();
            intent.putExtra("roomId", room_id);
            intent.putExtra("streamerId", mvmLiveDetail.getData().getAnchor_id());
            intent.putExtra("avatar", mvmLiveDetail.getData().getAnchor_pic_url());
            intent.putExtra("user_id", Config.getInstance().getId());
            intent.putExtra("nick_name", Config.getInstance().getName());
            intent.putExtra("is_follow", mvmLiveDetail.getData().getIs_follow());
            intent.putExtra("sg_num", PreferencesUtils.getString(this, "sgNum"));
            intent.setClass(this, LiveRoomPlayActivity.class);
            startActivity(intent);
        }
        if (requestApi.contains("Auction/detail") && resultMap.get("code").equals("200")) {
            // From here on resultMap holds the fields of the "data" object rather than the reply
            // envelope, so every later key is a field of the auction.
            resultMap = JSONUtils.parseKeyAndValueToMap(resultMap.get("data"));
            userId = resultMap.get("seller_user_id");
            // The follow controls are hidden when the logged-in user is the seller of this
            // auction.
            if (Config.getInstance().getId().equals(userId)) {
                ((View) img_Attention.getParent()).setVisibility(View.GONE);
            } else {
                ((View) img_Attention.getParent()).setVisibility(View.VISIBLE);
            }
            if (Config.getInstance().getId().equals(userId)) {
                ((View) img_menu.getParent()).setVisibility(View.GONE);
            } else {
                ((View) img_menu.getParent()).setVisibility(View.GONE);
            }
            RequestOptions options = new RequestOptions();
            options = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            elrenix_head_image_view.setHeadUrl(resultMap.get("seller_pic_url"));
            // A "seller_is_super" of "1" switches on the VIP badge, the VIP name colour and the
            // vip icon; any other value resets all three.
            if (resultMap.get("seller_is_super").equals("1")) {
                elrenix_head_image_view.showVip(true);
                tv_userName.setTextColor(getResources().getColor(R.color.super_vip_name_color));
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
                tv_userName.setTextColor(getResources().getColor(R.color.black2));
                elrenix_head_image_view.showVip(false);
            }
            seller_elrenix_number = resultMap.get("seller_elrenix_number");
            if (!TextUtils.isEmpty(resultMap.get("room_id"))){
                room_id=resultMap.get("room_id");
            }
            nickname = resultMap.get("seller_nickname");
            tv_userName.setText(resultMap.get("seller_nickname"));
            // The counts go through StringNumberUtils for display; the like count shown here is
            // later read back as text by showPraiseDialog.
            tv_followCount.setText(StringNumberUtils.strFromatFiveNumber(resultMap.get("seller_follow_count")));
            tv_fansCount.setText(StringNumberUtils.strFromatFiveNumber(resultMap.get("seller_fans_count")));
            tv_upCount.setText(StringNumberUtils.strFromatFiveNumber(resultMap.get("seller_zan_count")));
            isAttention=resultMap.get("seller_is_follow");
            // Both follow icons follow the same rule as the click handler: "1" shows the add icon.
            if ("1".equals(resultMap.get("seller_is_follow"))) {
                img_Attention.setImageResource(R.mipmap.icon_add_attention);
                img_right_attention.setImageResource(R.mipmap.icon_add_attention);
            } else {
                img_Attention.setImageResource(R.mipmap.icon_cancel_attention_02);
                img_right_attention.setImageResource(R.mipmap.icon_cancel_attention_02);
            }
            tv_sgnum.setText(resultMap.get("seller_elrenix_number"));

            // Type "2" with status "3" makes the line a live-room entry that is clickable only
            // when a room id is known; type "2" with any other status shows the start time and is
            // disabled. Type "1" shows the end time for status "3" and the start time otherwise;
            // any other type leaves the line unchanged.
            if (resultMap.get("type").equals("2")) {
                if ("3".equals(resultMap.get("status"))) {
                    if (TextUtils.isEmpty(room_id)){
                        tv_intro.setEnabled(false);
                        tv_intro.setText("主播已离开，拍卖待开启！");
                        tv_intro.setBackgroundResource(R.color.select_red);
                        tv_intro.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        tv_intro.setEnabled(true);
                        tv_intro.setText("正在直播，点击进入直播间");
                        tv_intro.setBackgroundResource(R.color.select_red);
                        tv_intro.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    tv_intro.setEnabled(false);
                    tv_intro.setText("开拍时间:  " + resultMap.get("start_time"));
                }
            } else if (resultMap.get("type").equals("1")) {
                if ("3".equals(resultMap.get("status"))) {
                    tv_intro.setText("结拍时间:  " + resultMap.get("end_time"));
                } else {
                    tv_intro.setText("开拍时间:  " + resultMap.get("start_time"));
                }
            }
            // Each deposit icon is shown only when its field is "2"; nothing here hides it again,
            // so once shown it stays visible through later refreshes.
            if ("2".equals(resultMap.get("seller_deposit"))) {
                iv_seller_icon.setVisibility(View.VISIBLE);
            }
            if ("2".equals(resultMap.get("buyer_deposit"))) {
                iv_buyer_icon.setVisibility(View.VISIBLE);
            }
            Gson gs;
            gs = new Gson();
            // A TypeToken is needed because the element type of a generic List is erased at
            // runtime and Gson could not otherwise build PigeonBean items.
            Type type = new TypeToken<List<MyAuctionListBean.DataBean.PigeonBean>>() {
            }.getType();
            List<MyAuctionListBean.DataBean.PigeonBean> pigeonBeans = gs.fromJson(resultMap.get("pigeon_list"), type);
            // The auction object is put together from separate data fields and is shared by the
            // detail tab and the pigeon-list tab.
            MyAuctionListBean.DataBean auction = new MyAuctionListBean.DataBean();
            gs = new Gson();
            type = new TypeToken<List<MyAuctionListBean.DataBean.FilesBean>>() {
            }.getType();
            List<MyAuctionListBean.DataBean.FilesBean> filesBeans = gs.fromJson(resultMap.get("files"), type);
            auction.setFiles(filesBeans);
            auction.setIntro_desc(resultMap.get("intro_desc"));
            auction.setStatus(resultMap.get("status"));
            auction.setPigeon(pigeonBeans);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                getResources().getDimensionPixelSize(resourceId);
            }
            String device = Build.MODEL;
            // Each tab receives its part of the reply directly through its field, so this depends
            // on the fragments created in initialized.
            buyerSubjectDetailFgt.InitDate(auction, resultMap.get("title"), resultMap.get("type"), resultMap.get("start_time"), resultMap.get("end_time"), 0);
            buyerSubjectSellShowFgt.SetData(resultMap.get("publicity_desc"), 0);
            buyerSubjectPigeListFgt.InitRv(auction, resultMap.get("type"), 0);
        }
        if (requestApi.contains("addFollow") || requestApi.contains("delFollow")) {
            //关注or取消关注
            if (resultMap.get("code").equals("200")) {
                // Only img_Attention gets the new icon here; the home page request that follows
                // asks the server for the seller's current profile.
                isRefresh = true;
                showToast(requestApi.contains("addFollow") ? "关注成功" : "取消成功");
                if (requestApi.contains("addFollow")) {
                    isAttention = "2";
                    img_Attention.setImageDrawable(getDrawable(R.mipmap.icon_cancel_attention_02));
                } else {
                    img_Attention.setImageDrawable(getDrawable(R.mipmap.icon_add_attention));
                    isAttention = "1";
                }
                Member.getHomePage(Config.getInstance().getId(), userId, AuctionInfoAty.this);

            }
        }
        // For this request a code of "1" counts as success, while the other branches check for
        // "200".
        if (requestApi.contains("addBlackList")) {
            if (resultMap.get("code").equals("1")) {
                showToast(resultMap.get("message"));
                Member.getHomePage(Config.getInstance().getId(), userId, AuctionInfoAty.this);
                showProgressDialog();
            }
        }
        if (requestApi.contains("delBlacklist")) {
            if (resultMap.get("code").equals("200")) {
                showToast("移除成功");
                Member.getHomePage(Config.getInstance().getId(), userId, AuctionInfoAty.this);
                showProgressDialog();
            }
        }
    }

    /**
     * Called with the new page index right after the scrollable container has switched; it does
     * nothing here.
     */
    public void onVpPageSelected(int position) {

    }


    /**
     * 举报/拉黑菜单
     */
    private void showChoice(View v) {
        // While the current popup is showing, a second tap does not stack another popup on top of
        // it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(AuctionInfoAty.this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Centred confirmation popup; its confirm button in getChildView sends the blacklist request.
     */
    private void showBlackList(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(AuctionInfoAty.this)
                .setView(R.layout.popup_black_list)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();

        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 举报类型选择
     */
    private void showBlack(View v) {
        // Uses the same layout as showChoice; it shows the reason list because the caller sets
        // menuType to 0 first.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(AuctionInfoAty.this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.popup_authentication:
                if (menuType == 0) {
                    TextView tvName = view.findViewById(R.id.tv_01);
                    TextView tvIdNumber = view.findViewById(R.id.tv_02);
                    TextView tvRealPhoto = view.findViewById(R.id.tv_03);
                    TextView tvRealVideo = view.findViewById(R.id.tv_04);
                    TextView tvBusinessIcon = view.findViewById(R.id.tv_05);
                    TextView tvLogoIcon = view.findViewById(R.id.tv_06);
                    TextView tvFamilyLogo = view.findViewById(R.id.tv_07);
                    TextView tvOtherIcon = view.findViewById(R.id.tv_08);
                    tvName.setText("侵害他人权益");
                    tvIdNumber.setText("违规广告");
                    tvRealPhoto.setText("政治有害类");
                    tvRealVideo.setText("暴力、恐怖主义");
                    tvBusinessIcon.setText("淫秽色情类");
                    tvLogoIcon.setText("诈骗类");
                    tvFamilyLogo.setText("赌博类");
                    tvOtherIcon.setText("其他有害类");
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // One listener serves all eight reasons; the reason sent is the tapped view's
                    // tag as a string, so tapping the seventh row sends "7".
                    MyOnClickListenerer myOnClickListenerer = new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Feedback.addReport(Config.getInstance().getId(), userId, "", v.getTag() + "", AuctionInfoAty.this);
                            showProgressDialog();
                            popupWindow.dismiss();
                        }
                    };
                    tvName.setOnClickListener(myOnClickListenerer);
                    tvName.setTag(1);
                    tvIdNumber.setOnClickListener(myOnClickListenerer);
                    tvIdNumber.setTag(2);
                    tvRealPhoto.setOnClickListener(myOnClickListenerer);
                    tvRealPhoto.setTag(3);
                    tvRealVideo.setOnClickListener(myOnClickListenerer);
                    tvRealVideo.setTag(4);
                    tvBusinessIcon.setOnClickListener(myOnClickListenerer);
                    tvBusinessIcon.setTag(5);
                    tvLogoIcon.setOnClickListener(myOnClickListenerer);
                    tvLogoIcon.setTag(6);
                    tvFamilyLogo.setOnClickListener(myOnClickListenerer);
                    tvFamilyLogo.setTag(7);
                    tvOtherIcon.setOnClickListener(myOnClickListenerer);
                    tvOtherIcon.setTag(8);
                } else if (menuType == 1) {
                    // Only the first two rows stay visible; the other six rows and the dividers
                    // between them are hidden.
                    TextView tvName = view.findViewById(R.id.tv_01);
                    TextView tvIdNumber = view.findViewById(R.id.tv_02);
                    TextView tvRealPhoto = view.findViewById(R.id.tv_03);
                    TextView tvRealVideo = view.findViewById(R.id.tv_04);
                    TextView tvBusinessIcon = view.findViewById(R.id.tv_05);
                    TextView tvOtherIcon = view.findViewById(R.id.tv_06);
                    TextView tvLogoIcon = view.findViewById(R.id.tv_07);
                    TextView tvFamilyLogo = view.findViewById(R.id.tv_08);
                    View view02 = view.findViewById(R.id.view_02);
                    View view03 = view.findViewById(R.id.view_03);
                    View view04 = view.findViewById(R.id.view_04);
                    View view05 = view.findViewById(R.id.view_05);
                    View view06 = view.findViewById(R.id.view_06);
                    View view07 = view.findViewById(R.id.view_07);
                    tvName.setText("举报");
                    tvIdNumber.setText("拉黑");
                    tvIdNumber.setTextColor(getResources().getColor(R.color.red));
                    tvRealPhoto.setVisibility(View.GONE);
                    tvRealVideo.setVisibility(View.GONE);
                    tvBusinessIcon.setVisibility(View.GONE);
                    tvLogoIcon.setVisibility(View.GONE);
                    tvFamilyLogo.setVisibility(View.GONE);
                    tvOtherIcon.setVisibility(View.GONE);
                    view02.setVisibility(View.GONE);
                    view03.setVisibility(View.GONE);
                    view04.setVisibility(View.GONE);
                    view05.setVisibility(View.GONE);
                    view06.setVisibility(View.GONE);
                    view07.setVisibility(View.GONE);
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    tvName.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // The menu is dismissed before showBlack runs, because the show
                            // methods return early while popupWindow is still showing.
                            menuType = 0;
                            popupWindow.dismiss();
                            showBlack(v);
                        }
                    });
                    tvIdNumber.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // The confirmation popup has its own layout, so menuType does not
                            // affect it; confirming there sends addBlackList.
                            menuType = 1;
                            popupWindow.dismiss();
                            showBlackList(v);
                        }
                    });
                }
                break;
            case R.layout.popup_black_list:
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The reply is handled by the addBlackList branch of onComplete, which
                        // reloads the seller's home page.
                        popupWindow.dismiss();
                        User.addBlackList(Config.getInstance().getId(), userId, AuctionInfoAty.this);
                        showProgressDialog();
                    }
                });

                break;
        }
    }


    /**
     * 按 UTF-8 进行 URL 解码，失败时返回 null
     */
    public static String utf8ToString(String key) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    private void showPraiseDialog(String name, String praiseNum) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        //设置布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.popup_praise, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_praise_num = view.findViewById(R.id.tv_praise_num);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        LottieAnimationView animation_praise = view.findViewById(R.id.animation_praise);
        final AlertDialog alertDialog = dialog.create();
        // The custom view is set after show() because showing an AlertDialog installs its own
        // layout, which would otherwise replace a view set earlier.
        alertDialog.show();//显示对话框
        alertDialog.getWindow().setContentView(view);//设置dialog显示的View
        tv_name.setText(name);
        tv_praise_num.setText(praiseNum);
        // Plays the bundled Lottie asset once rather than in a loop each time the dialog opens.
        animation_praise.setAnimation("Thumbs-up_Active.json");
        animation_praise.loop(false);
        animation_praise.playAnimation();
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Dismisses only this dialog instance; it is captured as a final local, so every
                // dialog opened has its own cancel handler.
                alertDialog.dismiss();
            }
        });
    }

}
