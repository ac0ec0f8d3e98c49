/*
 * Shows the detail page for one goods item. It requests the item detail, a paged recommendation
 * list, a promotion-dialog flag and the cart count, then lays out price, coupon, activity,
 * ranking, gift, group-buy and buy/cart controls from the detail reply. Control enters through
 * initialized and requestData, and every onResume calls toRefreshAll; the detail reply lands in
 * onComplete, which stores it in detail, and most other methods then read that field directly, so
 * they must run only after a detail reply has arrived. One popupWindow field backs the cart, buy,
 * share, gift and group-buy popups, and one timer field backs the page countdown and the group-buy
 * popup countdowns. Purchases leave for AddOrderAty carrying the goods list, the four tracking
 * class fields and, for group buys, the team id, while GodUtils calls report views, clicks and
 * shares from the same fields.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.quatevo.leen_frame.GodDataUtils;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.GoodLabelAdapter;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.api.GoodDetailsNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.api.entity.ShopBodyEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.AdderView_v2;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.a_v2021.weight.tagtextview.TagTextView;
import com.elrenix.elrenix.adapter.JoinGroupDetailsAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.JoinGroupBean;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.coupon.CouponPopAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.Coupon;
import com.elrenix.elrenix.http.Goods;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsImageVideoView;
import com.elrenix.elrenix.view.ResizeSquareView;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;
import com.elrenix.elrenix.view.SuperPlayerFullScreenUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.webview_content.RedEnvelopeWebViewAcitivity;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 商品详情
* */
public class GoodsDetailsAty extends BaseAty implements CommonPopupWindow.ViewInterface, View.OnClickListener {
    /**
     * Holds the recommendation grid under the detail; its adapter is created by whichever
     * recommend request answers first, and UiController.scrollTopAppBarLayout takes it together
     * with appBar to jump back to the top.
     */
    @ViewInject(R.id.rv_content)
    MRecyclerView rvContent;
    @ViewInject(R.id.tv_add_cart)
    private TextView tv_add_cart;
    @ViewInject(R.id.tv_buy)
    private TextView tv_buy;
    @ViewInject(R.id.smartRefreshLayout)
    private SmartRefreshLayout smart;
    @ViewInject(R.id.tv_collect)
    private TextView tv_collect;
    @ViewInject(R.id.tv_goods_name)
    private TagTextView tvTagText;
    @ViewInject(R.id.tv_goods_price)
    private TextView tvGoodsPriceDeft;
    /**
     * Not injected by annotation; initView looks it up, so it is null until initialized has run,
     * and initMoney depends on that order.
     */
    private TextView tvGoodsPriceVip;
    @ViewInject(R.id.tv_content)
    private AlignTextView tv_content;
    @ViewInject(R.id.tv_goods_price_desc)
    private TextView tvGoodsPriceDesc;
    /**
     * Found in initView like tvGoodsPriceVip; initMoney sets it to the same text and visibility as
     * tvGoodsPriceDesc.
     */
    private TextView tvGoodsPriceDescVip;
    @ViewInject(R.id.tv_sell_num)
    private TextView tv_sell_num;
    @ViewInject(R.id.tv_sougebi)
    private TextView tvSougebi;
    @ViewInject(R.id.tv_sougebi_yue)
    private TextView tv_sougebi_yue;
    @ViewInject(R.id.tv_youhuiquan1)
    private TextView tv_youhuiquan1;
    @ViewInject(R.id.tv_youhuiquan2)
    private TextView tv_youhuiquan2;
    @ViewInject(R.id.tv_huodong_info1)
    private TextView tv_huodong_info1;
    @ViewInject(R.id.tv_huodong_info2)
    private TextView tv_huodong_info2;

    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.rl_shopping_cart)
    private RelativeLayout rl_shopping_cart;
    @ViewInject(R.id.rl_sougebi_layout)
    private RelativeLayout rl_sougebi_layout;
    @ViewInject(R.id.tv_service_info)
    private TextView tv_service_info;
    @ViewInject(R.id.tv_ship_info)
    private TextView tv_ship_info;
    @ViewInject(R.id.rl_ship_info)
    RelativeLayout rlShipInfo;
    @ViewInject(R.id.rl_lingquan_layout)
    private RelativeLayout rl_lingquan_layout;
    @ViewInject(R.id.ll_vip_open_hint)
    private LinearLayout ll_vip_open_hint;
    @ViewInject(R.id.tv_vip_open_hint)
    private TextView tv_vip_open_hint;
    @ViewInject(R.id.tv_vip_open)
    private TextView tv_vip_open;
    @ViewInject(R.id.tv_rebate_level)
    private TextView tv_rebate_level;
    @ViewInject(R.id.tv_rebate_level_scratch)
    private TextView tv_rebate_level_scratch;
    @ViewInject(R.id.iv_rebate_level)
    private ImageView iv_rebate_level;
    @ViewInject(R.id.rl_huodong_give)
    private RelativeLayout rl_huodong_give;
    @ViewInject(R.id.tv_giveaway_title)
    private TextView tvGiveAwayTitle;

    @ViewInject(R.id.tv_sell_out_hint)
    private TextView tv_sell_out_hint;
    @ViewInject(R.id.ll_collage)
    private LinearLayout llCollage;

    @ViewInject(R.id.ll_buy)
    private LinearLayout llBuy;

    @ViewInject(R.id.ll_collage_teams)
    private LinearLayout ll_collage_teams;

    @ViewInject(R.id.tv_create_collage_value)
    private TextView tv_create_collage_value;

    @ViewInject(R.id.tv_goods_price_scratch)
    private TextView tv_goods_price_scratch;
    @ViewInject(R.id.tv_goods_price_scratch_vip)
    private TextView tv_goods_price_scratch_vip;

    @ViewInject(R.id.ll_huodong_info1)
    private LinearLayout ll_huodong_info1;
    @ViewInject(R.id.ll_huodong_info2)
    private LinearLayout ll_huodong_info2;
    @ViewInject(R.id.iv_huodong_info1)
    private ImageView iv_huodong_info1;
    @ViewInject(R.id.iv_huodong_info2)
    private ImageView iv_huodong_info2;
    @ViewInject(R.id.app_bar)
    AppBarLayout appBar;

    @ViewInject(R.id.layout)
    private RelativeLayout layout;

    @ViewInject(R.id.rl_huodong_layout2)
    private RelativeLayout rl_huodong_layout2;
    @ViewInject(R.id.rl_collage_layout)
    private LinearLayout ll_All_Group_layout;

    @ViewInject(R.id.join_recyclerview)
    RecyclerView join_recyclerview;


    @ViewInject(R.id.rl_content_layout)
    private RelativeLayout rl_content_layout;
    @ViewInject(R.id.tv_qhjg_vip)
    TextView tvQhjgVip;

    @ViewInject(R.id.tv_qhjg)
    TextView tvQhjg;

    @ViewInject(R.id.tv_lqgm)
    TextView tvLqgm;

    @ViewInject(R.id.rl_new_layout)
    RelativeLayout rl_new_layout;

    @ViewInject(R.id.title_re_layout)
    RelativeLayout top;
    @ViewInject(R.id.top_all)
    LinearLayout topAll;

    @ViewInject(R.id.tv_share)
    private TextView tv_share;

    /**
     * Id used by every request and intent here; it comes from the goods_id extra and is replaced
     * in place when a related label is tapped, so replies after that describe the new item.
     */
    private String goods_id = "";
    /**
     * 价格界面
     */

    @ViewInject(R.id.top_hd)
    private RelativeLayout topHd;
    /**
     * topDeft and topVip are the two price headers; initMoney shows exactly one of them, and
     * initGoodsDownAndHint may force topDeft visible again for group and new-user items.
     */
    private LinearLayout topDeft;
    private LinearLayout topVip;
    @ViewInject(R.id.ll_recommend_hint)
    private LinearLayout ll_recommend_hint;
    private LinearLayout llShareVip;
    private LinearLayout llShareNoVip;
    private LinearLayout llVipLine1;
    @ViewInject(R.id.ll_vip_line2)
    private LinearLayout llVipLine2;
    @ViewInject(R.id.tv_share_vip)
    private TextView tvShareVip;
    @ViewInject(R.id.iv_share_vip)
    ImageView ivShareVip;

//    导视频控件
    @ViewInject(R.id.goods_image_video_view)
    private GoodsImageVideoView goods_image_video_view;
    @ViewInject(R.id.goods_image_video_view_parent)
    private ResizeSquareView goods_image_video_view_parent;
    @ViewInject(R.id.iv_flwh)
    ImageView ivFlwh;

    //    倒计时
    @ViewInject(R.id.tv_top_time1)
    TextView tvTopTime1;
    @ViewInject(R.id.tv_top_time2)
    TextView tvTopTime2;
    @ViewInject(R.id.tv_top_time3)
    TextView tvTopTime3;
    @ViewInject(R.id.tv_top_time4)
    TextView tvTopTime4;
    @ViewInject(R.id.tv_top_hdmc)
    TextView tvTopHdmc;
    @ViewInject(R.id.tv_top_hdmc2)
    TextView tvTopHdmc2;
    @ViewInject(R.id.tv_top_hdjs)
    TextView tvTopHdjs;
    /**
     * Shared by the page countdown and both group-buy popups; each place that starts a timer
     * cancels the previous one first, so opening a group-buy popup replaces the page countdown,
     * and onDestroy cancels whichever is current.
     */
    CountDownTimer timer;
    /**
     * Seconds left until the group's end time, the server end_time minus current epoch seconds,
     * set just before the popup countdown starts.
     */
    private Long onlyTime;
    @ViewInject(R.id.cv_skpibanner)
    private CardView cvSkipBanner;
    @ViewInject(R.id.iv_skpibanner)
    private ImageView ivSkipBanner;

    //    商品右侧标签
    @ViewInject(R.id.ll_rightcontent)
    LinearLayout llRight;

    @ViewInject(R.id.ll_next_chekout)
    private LinearLayout ll_next_chekout;
    @ViewInject(R.id.rl_is_golden_up)
    private RelativeLayout rl_is_golden_up;
    @ViewInject(R.id.tv_ranking)
    private TextView tv_ranking;
    @ViewInject(R.id.rl_ranking_first)
    private RelativeLayout rl_ranking_first;
    @ViewInject(R.id.iv_ranking_first)
    private ImageView iv_ranking_first;

    @ViewInject(R.id.rl_ranking_second)
    private RelativeLayout rl_ranking_second;
    @ViewInject(R.id.iv_ranking_second)
    private ImageView iv_ranking_second;

    @ViewInject(R.id.rl_ranking_third)
    private RelativeLayout rl_ranking_third;
    @ViewInject(R.id.iv_ranking_third)
    private ImageView iv_ranking_third;

    /**
     * Tab回到页面上部
     */
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;

    /**
     * Not read or written by any method shown here.
     */
    private boolean canRefresh;

    /**
     * "1" means not favourited and "2" favourited: the click handler adds when it sees "1", and
     * the add and delete replies set "2" and "1".
     */
    private String is_favorite = "1";//默认是没有收藏
    /**
     * Last parsed detail reply; null until the first reply arrives, and the click handlers that
     * check it simply return until then.
     */
    private GoodsDetailEntity_v2 detail;
    /**
     * Taken from the know_id extra and forwarded to the detail request, cart add and every
     * AddOrderAty intent.
     */
    private String know_id = "";
    /**
     * Posted through the application context, so the toast does not depend on this activity; it is
     * the off-sale task handed to GoodsBusiness for the cart and buy buttons.
     */
    private Runnable toastOutoff = () -> ToastUtils.showToast(MainApplication.getApplication(), "商品已下架");

    /**
     * Created on the first recommend reply of any of the three kinds; later replies reuse it, and
     * it shares the list field as backing data.
     */
    private ShopItemAdapter adapter;
    //设置分页初始展示为第几页
    private int page = 1;
    private List<ShopV2ListBean> list = new ArrayList<>();

    String jsonDetails = "";

    //    拼团列表
    private List<GoodsDetailEntity_v2.DataBean.SplicingBean> splicingBeanslist = new ArrayList<>();
    /**
     * Entry tracking values read from the intent extras named by GodEnum.CodeTag; they are passed
     * to GodUtils reports and copied into each AddOrderAty intent.
     */
    private String godFromClass = "";
    private String godActiveType = "";//入口形式

    /**
     * Category tracking values, same source as godFromClass; absent extras leave the previous
     * value, which is "" for a fresh activity.
     */
    private String godClass1 = "";
    private String godClass2 = "";
    private String godClass3 = "";
    private String godClass4 = "";


    /**
     * Parsed promotion-dialog reply; rl_new_layout is shown only when it has data with a positive
     * id, and its click passes this object to WannengAlertPop.
     */
    NewWindowBena newWindowBena;
    private GoodsDetailPop goodsDetailPop;

    /**
     * Gate for the one-time view report at the end of the detail branch in onComplete: true on
     * entry, on a new intent or a label switch, and cleared once the report is sent, so later
     * refreshes of the same item send no second report.
     */
    private boolean isFrist = true;
    /**
     * Empty until the first detail reply; "2" selects the group recommend request, "3" the
     * new-user one, and any other value the general one.
     */
    private String goods_type = "";
    /**
     * Title tags for TagTextView, rebuilt on each detail reply; its first entry, or "" when empty,
     * goes into every GodUtils report as the tag.
     */
    private List<String> listTag = new ArrayList<>();
    @ViewInject(R.id.rv_toplabel)
    RecyclerView rvLabel;

    /*
    ###################### 拼团###################
     */
    @ViewInject(R.id.rl_group_title)
    private RelativeLayout rl_group_title;

    /**
     * Set-up hook of BaseAty: wires the back-to-top control, reads the launch extras and copies
     * share data, while the actual loading happens later through onResume.
     */
    @Override
    protected void initialized() {

        showStatusBar(R.id.title_re_layout);
        // Scrolls both the app bar and the recommendation grid, so the page returns fully to its
        // top.
        img_back_top.setOnClickListener(v -> {
            UiController.scrollTopAppBarLayout(appBar, rvContent);
        });

        // The offset is negative while collapsing; below 600 px of travel the back-to-top
        // control's parent is hidden, so an offset of -700 shows it and -300 hides it.
        appBar.addOnOffsetChangedListener((appBarLayout, i) -> {
            if (Math.abs(i) < 600) {
                ((View) img_back_top.getParent()).setVisibility(View.GONE);
            } else {
                ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
            }
        });
        // Must come before any detail reply, because initMoney and initGoodsDownAndHint write to
        // the views found here.
        initView();
        UiController.setRecyclerLayoutManager(rvContent);
        goodsDetailPop = new GoodsDetailPop();
        // A live_detail extra means the page was opened from a shared link, so the home button is
        // hidden but keeps its space.
        if (getIntent().hasExtra("live_detail")) {
            findViewById(R.id.tv_to_home).setVisibility(View.INVISIBLE);
        }

        // Each value is replaced only when its extra is present; otherwise the field keeps its
        // initial "" value.
        if (getIntent() != null && getIntent().hasExtra("goods_id")) {
            goods_id = getIntent().getStringExtra("goods_id");
        }
        if (getIntent() != null && getIntent().hasExtra("know_id")) {
            know_id = getIntent().getStringExtra("know_id");
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            godFromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_FromActive.getTag())) {
            godActiveType = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromActive.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class1.getTag())) {
            godClass1 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class1.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class2.getTag())) {
            godClass2 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class2.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class3.getTag())) {
            godClass3 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class3.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class4.getTag())) {
            godClass4 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class4.getTag());
        }
        // Runs last because it copies goods_id, which must already hold the extra's value.
        checkShareId();
    }


    private void checkShareId() {
        // Only acts when a live_detail extra exists; '"" +' turns a null extra into the text
        // "null", and GodUtils.initHeader gets "1" unless M.checkNullEmpty flags the value, in
        // which case it gets "0".
        if (getIntent().hasExtra("live_detail")) {
            M.log("live_detail", getIntent().getStringExtra("live_detail") + " ~~~~~~~~");
            String it = getIntent().getStringExtra("live_detail");
            GodDataUtils.god_sale_user_id = "" + it;
            GodDataUtils.god_sale_product_id = "" + goods_id;
            if (!M.checkNullEmpty(it)) {
                GodUtils.initHeader("1");
            } else {
                GodUtils.initHeader("0");
            }
        }
    }

    /**
     * Wires refresh, load-more and the favourite button, then shows the white progress dialog; no
     * request is sent here, since onResume calls toRefreshAll right after.
     */
    @Override
    protected void requestData() {

        // The first-visit flag is cleared through ThreadUtil.runInUIThread with a delay argument
        // of 100, so it is read as true once and false on later visits.
        if (PreferencesUtils.getBoolean(this, "isFirstInShop", true)) {
            ThreadUtil.runInUIThread(() -> PreferencesUtils.putBoolean(GoodsDetailsAty.this, "isFirstInShop", false), 100);
        }
        // Refresh resets page to 1 and reloads all four requests; load-more only asks for the next
        // recommendation page of the kind chosen by goods_type.
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                toRefreshAll();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                if (goods_type.equals("2")) {
                    toGetGroupRecommend();
                } else if (goods_type.equals("3")) {
                    toGetNewPeopleRecommend();
                } else {
                    toGetRecommend();
                }
            }
        });

        // MyOnClickListenerer wraps the handler; favouriting needs a logged-in user, a loaded
        // detail and an item whose type is not "3".
        tv_collect.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Guests are sent to login and nothing is recorded.
                if (!Config.getInstance().isLogin()) {
                    IntentUtils.execIntentLoginActivity(GoodsDetailsAty.this);
                    return;
                }
//                收藏
                if (detail == null) {
                    return;
                }
                if (detail.getData().getGoods_type().equals("3")) {
//                    是新人礼商品，直接提示不可收藏
                    ToastUtils.showToast(getApplicationContext(), "新人不可收藏");
                } else {
                    // The request passes this activity as listener, so its reply arrives in
                    // onComplete and is matched by the ShopGoodsFavorite URL; click types 1 and 2
                    // are reported before sending.
                    if (is_favorite.equals("1")) {
                        initGodOtherClick(1);
                        Goods.addFavorite(Config.getInstance().getId(), goods_id, GoodsDetailsAty.this);
                        showProgressDialog();
                    } else {
                        initGodOtherClick(2);
                        Goods.delFavorite(Config.getInstance().getId(), goods_id, GoodsDetailsAty.this);
                        showProgressDialog();
                    }
                }
            }
        });

        showProgressDialogWhite();
    }

    /**
     * Dismisses and clears popupWindowCenter if it is showing; popupWindow itself is left as it is
     * here.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (popupWindowCenter != null && popupWindowCenter.isShowing()) {
            popupWindowCenter.dismiss();
            popupWindowCenter = null;
        }
    }

    /**
     * Sends four requests at once: the detail (handled in onComplete), the recommend list chosen
     * by the current goods_type, the promotion-dialog flag and the cart count. On the first call
     * goods_type is still "", so the general list is asked for, and the detail reply then asks
     * again with the real type.
     */
    private void toRefreshAll() {
        Shop.getGoodsDetail(goods_id, Config.getInstance().getId(), know_id, this);
        if (goods_type.equals("2")) {
            toGetGroupRecommend();
        } else if (goods_type.equals("3")) {
            toGetNewPeopleRecommend();
        } else {
            toGetRecommend();
        }
        // Type "3" is passed to the dialog query; rl_new_layout becomes visible only when the
        // reply parses to data whose id is above 0, so an id of 0, an empty reply or missing data
        // all hide it.
        Shop.shopActiveGetDialog(Config.getInstance().getId(), "3", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                Log.d("shopActiveGetDialog", "" + strResult);
                if (!M.checkNullEmpty(strResult)) {
                    // Gson yields null for an empty reply, which the next check treats like
                    // missing data.
                    newWindowBena = new Gson().fromJson(strResult, NewWindowBena.class);
                    if (newWindowBena != null && !M.checkNullEmpty(newWindowBena.getData())) {
                        if (newWindowBena.getData().getId() > 0) {
                            rl_new_layout.setVisibility(View.VISIBLE);
                        } else {
                            rl_new_layout.setVisibility(View.GONE);
                        }
                    } else {
                        rl_new_layout.setVisibility(View.GONE);
                    }
                } else {
                    rl_new_layout.setVisibility(View.GONE);
                }
            }
        });
        // Refreshes only the cart badge, independent of the detail reply that also carries a cart
        // count.
        toGetNumChange();
    }


    /**
     * Reuses this instance for another item: setIntent makes every later getIntent read, including
     * the live_detail lookups in click handlers, see the new extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Re-arms the one-time view report for the item in the new intent.
        isFrist = true;
        // Missing extras keep the values from the previous intent rather than resetting to "".
        if (getIntent() != null && getIntent().hasExtra("goods_id")) {
            goods_id = getIntent().getStringExtra("goods_id");
        }
        if (getIntent() != null && getIntent().hasExtra("know_id")) {
            know_id = getIntent().getStringExtra("know_id");
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            godFromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_FromActive.getTag())) {
            godActiveType = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromActive.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class1.getTag())) {
            godClass1 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class1.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class2.getTag())) {
            godClass2 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class2.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class3.getTag())) {
            godClass3 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class3.getTag());
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_Class4.getTag())) {
            godClass4 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class4.getTag());
        }
        checkShareId();
        // Triggers the refresh listener, which resets page to 1 and calls toRefreshAll.
        smart.autoRefresh();
    }

    /**
     * Asks for the general recommendation page numbered by page; the reply either creates the
     * adapter, replaces its data on page 1, or appends.
     */
    private void toGetRecommend() {
        ShopV2.findRecommend(Config.getInstance().getId(), goods_id, "3", page, "", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // On page 1 the shared list is emptied before the new data replaces the adapter
                // content.
                if (page == 1) {
                    list.clear();
                }
                ShopBodyEntity shopBodyEntity = M.getEntity(strResult, ShopBodyEntity.class);
                // The first reply of any recommend kind creates the adapter with GoodsFrom5 as
                // origin and attaches it to rvContent.
                if (adapter == null) {
                    adapter = new ShopItemAdapter(list, GodEnum.GoodsFrom.GoodsFrom5.getType());
                    adapter.openLoadAnimation(1);

                    rvContent.setAdapter(adapter);
                    adapter.setNewData(shopBodyEntity.getData());
                    adapter.notifyDataSetChanged();
                } else if (page == 1) {
                    adapter.setNewData(shopBodyEntity.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(shopBodyEntity.getData());
                    adapter.loadMoreComplete();
                }
                // The reported total count goes through Integer.valueOf, which throws
                // NumberFormatException when it is not an integer.
                M.closeRefreshLoad(smart, Integer.valueOf(shopBodyEntity.getCount()), adapter.getData().size());
                // Re-enables focus on the app bar after the grid is filled.
                appBar.setFocusable(true);
            }

            // Errors and exceptions only stop the refresh and load-more animations; page keeps its
            // incremented value.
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


    /**
     * Same reply handling as toGetRecommend, but asks for group-buy recommendations with the extra
     * "1" argument.
     */
    private void toGetGroupRecommend() {
        ShopV2.findGroupRecommend(Config.getInstance().getId(), goods_id, "3", page, "", "1", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                if (page == 1) {
                    list.clear();
                }
                ShopBodyEntity shopBodyEntity = M.getEntity(strResult, ShopBodyEntity.class);
                if (adapter == null) {
                    adapter = new ShopItemAdapter(list, GodEnum.GoodsFrom.GoodsFrom5.getType());
                    adapter.openLoadAnimation(1);

                    rvContent.setAdapter(adapter);
                    adapter.setNewData(shopBodyEntity.getData());
                    adapter.notifyDataSetChanged();
                } else if (page == 1) {
                    adapter.setNewData(shopBodyEntity.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(shopBodyEntity.getData());
                    adapter.loadMoreComplete();
                }
                M.closeRefreshLoad(smart, Integer.valueOf(shopBodyEntity.getCount()), adapter.getData().size());
                appBar.setFocusable(true);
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


    //新人专享推荐
    private void toGetNewPeopleRecommend() {
        // Same reply handling as toGetRecommend, for new-user recommendations with the extra "2"
        // argument.
        ShopV2.findNewPeopleRecommend(Config.getInstance().getId(), goods_id, "3", page, "", "2", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                if (page == 1) {
                    list.clear();
                }
                ShopBodyEntity shopBodyEntity = M.getEntity(strResult, ShopBodyEntity.class);
                if (adapter == null) {
                    adapter = new ShopItemAdapter(list, GodEnum.GoodsFrom.GoodsFrom5.getType());
                    adapter.openLoadAnimation(1);

                    rvContent.setAdapter(adapter);
                    adapter.setNewData(shopBodyEntity.getData());
                    adapter.notifyDataSetChanged();
                } else if (page == 1) {
                    adapter.setNewData(shopBodyEntity.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(shopBodyEntity.getData());
                    adapter.loadMoreComplete();
                }
                M.closeRefreshLoad(smart, Integer.valueOf(shopBodyEntity.getCount()), adapter.getData().size());
                appBar.setFocusable(true);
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


    /**
     * Receives replies of the requests that pass this activity as listener, the detail and
     * favourite add/delete; each URL check is tested separately, so one reply can match only the
     * branch whose path it contains.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
        super.onComplete(id, url, strResult, msg, responseMap);
        // Stops both refresh animations after 100 ms, whatever the reply was.
        smart.finishRefresh(100);
        smart.finishLoadMore(100);
        if (url.contains("ShopGoods/detail")) {
            // A null parse, for example from an empty reply, closes the page after a toast.
            detail = new Gson().fromJson(strResult, GoodsDetailEntity_v2.class);
            if (detail == null) {
                showToast("商品信息异常");
                finish();
                return;
            }
//            类型 2：拼团 3：新人专享
            goods_type = detail.getData().getGoods_type();
            // Asks again for recommendations with the real type, since toRefreshAll could only use
            // the previous reply's type.
            if (goods_type.equals("2")) {
                toGetGroupRecommend();
            } else if (goods_type.equals("3")) {
                toGetNewPeopleRecommend();
            } else {
                toGetRecommend();
            }
            // Loads the user's favourite flag from the reply and redraws the button.
            is_favorite = detail.getData().getUser().getIs_favorite();
            favoriteChange();
            // initMoney runs before initGoodsDownAndHint, whose final check may hide the scratch
            // prices that initMoney has just shown.
            initVideo(detail);

            initMoney(detail);
            initGoldenUp(detail);
            initGiveAway(detail);


            // Related items appear as labels; tapping one switches the page to that item without
            // opening a new activity.
            if (M.checkNullEmpty(detail.getData().getRelevance())) {
                rvLabel.setVisibility(View.GONE);
            } else {
                rvLabel.setVisibility(View.VISIBLE);
                rvLabel.setAdapter(new GoodLabelAdapter(goods_id, this, detail.getData().getRelevance(), info -> {
                    // Tapping the label of the item already shown does nothing.
                    if (goods_id.equals(info.getGoods_id())) {
                        return;
                    }
                    // Switching marks the origin as GoodsFrom12 and re-arms the view report, then
                    // reloads everything for the new id from the top of the page.
                    godFromClass = GodEnum.GoodsFrom.GoodsFrom12.getType();
                    isFrist = true;
                    showProgressDialog();
                    goods_id = info.getGoods_id();
                    UiController.scrollTopAppBarLayout(appBar, rvContent);
                    toRefreshAll();
                }));
            }
            if (detail.getData().getTags() != null) {

                // Old labels are removed first, so repeated refreshes do not stack duplicates.
                llRight.removeAllViews();
                if (M.checkNullEmpty(detail.getData().getTags().getPosition_wapper_border_right())) {
                    llRight.setVisibility(View.GONE);
                } else {

                    llRight.setVisibility(View.VISIBLE);
                    for (GoodsDetailEntity_v2.DataBean.TagsBean.PositionWapperBorderRightBean tag : detail.getData().getTags().getPosition_wapper_border_right()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_right_label_details, null);
                        TextView tvText = view.findViewById(R.id.tv_text);
                        // A label with empty text is skipped after inflating, so its view is never
                        // added.
                        if (tag.getLabel().isEmpty()) {
                            continue;
                        }
                        tvText.setText(tag.getLabel());
                        llRight.addView(view);
                    }
                }
            }
            listTag.clear();
            // The near-expiry tag wins over the new tag: temporary_inventory "1" adds the first
            // tag, while a value such as "2" adds no tag at all and also skips the new-item check.
            if (!M.checkNullEmpty(detail.getData().getTemporary_inventory()) && !"0".equals(detail.getData().getTemporary_inventory())) {
                if ("1".equals(detail.getData().getTemporary_inventory())) {
                    //临期
                    listTag.add("临期");
                }
            } else if ("1".equals(detail.getData().getGoods_is_new())) {
//                是新品
                listTag.add("新品");
            }

            // Draws the title with the collected tags in front, using the red outline shape as tag
            // background.
            tvTagText.setContentAndTag(detail.getData().getGoods_title(), listTag, R.drawable.shape_4line_ff4d45_guankan);
            initCollageView();
            initGoodsDownAndHint();
            // rl_content_layout ends GONE on both paths; with a summary, showTvContent still fills
            // tv_content.
            if (!TextUtils.isEmpty(detail.getData().getGoods_summary())) {
                rl_content_layout.setVisibility(View.GONE);
                showTvContent();
            } else {
                rl_content_layout.setVisibility(View.GONE);
            }
            tv_sell_num.setText("总销量 " + detail.getData().getGoods_virtual_sales_sum());
            initSougebiView();
            initHuodongView();
            initCouponData();
            tv_service_info.setText(detail.getData().getService_title());
            // An empty shipping title hides the row; otherwise only the text is set, so the row
            // keeps its current visibility.
            if (M.checkNullEmpty(detail.getData().getShipping_info().getTitle())) {
                rlShipInfo.setVisibility(View.GONE);
            } else {
                tv_ship_info.setText(detail.getData().getShipping_info().getTitle());
            }
            GoodDetailsNetUtils.getInstance().initGoodsHeadView(this, detail);
            // The cart count from the detail reply updates the badge, the same as the separate
            // tips request does.
            String shopCartCount = detail.getData().getShop_cart_count();
            initGoodsCarNum(shopCartCount + "");

            // Appends this page to the statistics path with the item title, then records a
            // GoodsDetail event with the three source values of the classify bean.
            MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean(GoodsDetailsAty.class.getName(), "商品详情页-" + detail.getData().getGoods_title()));
            Map<String, String> map = new HashMap<>();
            map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
            map.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
            map.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
            MtjStatistics.getInstance().recordEventHasClassify("GoodsDetail", MtjStatistics.getInstance().generateEventPath(""), map);
            // Only status "1" shows the countdown header; when M.checkNullEmpty flags count_down
            // nothing here changes, so topHd keeps its previous visibility.
            if (!M.checkNullEmpty(detail.getData().getCount_down())) {
                if ("1".equals("" + detail.getData().getCount_down().getStatus())) {
                    topHd.setVisibility(View.VISIBLE);
                    tvTopHdjs.setText(detail.getData().getCount_down().getLabel());
                    tvTopHdmc.setText(detail.getData().getCount_down().getActivity_title());
                    tvTopHdmc2.setText(detail.getData().getCount_down().getActivity_sub_title());
                    // Fills the four time views at once, so they are correct before the first
                    // tick.
                    upDateTime((int) detail.getData().getCount_down().getCount_down_time());
                    // Cancels a countdown from an earlier reply, so only one timer drives the
                    // header.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // count_down_time is in seconds: 90 becomes a 90,000 ms timer ticking every
                    // second.
                    timer = new CountDownTimer(1000L * detail.getData().getCount_down().getCount_down_time(), 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Milliseconds are divided exactly and then truncated: 89,450 ms gives
                            // 89.45 and then 89 seconds.
                            int time = new BigDecimal(millisUntilFinished).divide(new BigDecimal(1000)).intValue();
                            upDateTime(time);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends the page refreshes, so the reply decides the
                            // new activity state.
                            smart.autoRefresh();
                        }
                    }.start();
                } else {
                    topHd.setVisibility(View.GONE);
                }
            }
            // Status "1" shows the banner image in its card; other statuses, or M.checkNullEmpty
            // flagging the banner, hide both.
            if (!M.checkNullEmpty(detail.getData().getSkip_banner())) {
                M.log("状态输出", detail.getData().getSkip_banner().getStatus() + "   ~~~2");
                if ("1".equals("" + detail.getData().getSkip_banner().getStatus())) {
                    ivSkipBanner.setVisibility(View.VISIBLE);
                    cvSkipBanner.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(this, detail.getData().getSkip_banner().getImage(), ivSkipBanner, R.mipmap.pic_default2);
                    // Navigation happens only when skin_param_location_status is "1"; otherwise
                    // tapping the banner does nothing.
                    ivSkipBanner.setOnClickListener(v -> {
                        if ("1".equals("" + detail.getData().getSkip_banner().getSkin_param_location_status())) {
                            if (!M.checkNullEmpty(detail.getData().getSkip_banner().getSkin_param().getAndroid_param())) {
                                try {
                                    // The Android parameters are turned into a JSON object so that
                                    // the origin tag GoodsFrom36 can be added and the text written
                                    // back for the launch.
                                    JSONObject object = new JSONObject(new Gson().toJson(detail.getData().getSkip_banner().getSkin_param().getAndroid_param()));
                                    object.put(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom36.getType());
                                    detail.getData().getSkip_banner().getSkin_param().setAndroid_param(object.toString());

                                    M.log("Json数据", object.toString() + "  ~~~");

                                    // A banner pointing at the item already shown stops here,
                                    // before any navigation.
                                    if (object.has("goods_id")) {
                                        if (goods_id.equals(object.getString("goods_id"))) {
//                                            当前界面是同一商品则不跳转
                                            return;
                                        }
                                    }
                                    // When the target class name contains this class's simple name
                                    // the next detail reply reports a view again; otherwise the
                                    // flag is cleared.
                                    if (detail.getData().getSkip_banner().getSkin_param().getAndroid_class_name().contains(getClass().getSimpleName())) {
                                        isFrist = true;
                                    } else {
                                        isFrist = false;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Targets that are this same page first scroll back to the top.
                            if (("" + detail.getData().getSkip_banner().getSkin_param().getAndroid_class_name()).contains(getClass().getSimpleName())) {
                                UiController.scrollTopAppBarLayout(appBar, rvContent);
                            }
                            BannerIntentUtils.toMstartActivity(this, detail.getData().getSkip_banner().getSkin_param().getIs_login(), detail.getData().getSkip_banner().getSkin_param().getAndroid_class_name(), detail.getData().getSkip_banner().getSkin_param().getAndroid_param());
                        }
                    });
                } else {
                    ivSkipBanner.setVisibility(View.GONE);
                    cvSkipBanner.setVisibility(View.GONE);
                }
            } else {
                ivSkipBanner.setVisibility(View.GONE);
                cvSkipBanner.setVisibility(View.GONE);
            }
//            优惠卷推送
            if (Config.getInstance().isLogin()) {
                CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "3", goods_id, detail.getData().getBrand_id(), "1", bean ->
                        CouponPushNetUtils.getInstance().showPopRecommend(R.id.lin_bottom, bean, this, GodEnum.CouponDialogType.CouponDialogType3Bottom.getType()));

            }

            // Sends the view report once per entry; the coupon price is included only when its
            // status is "1", otherwise "".
            if (isFrist) {
                isFrist = false;
                GodUtils.getCommodityDetail(godFromClass, detail.getData().getGoods_id(), detail.getData().getGoods_title(),
                        M.checkNullEmpty(listTag) ? "" : listTag.get(0), godClass1, godClass2, godClass3, godClass4,
                        detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(),
                        "", ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) ? detail.getData().getGood_price_after_coupon() : "",
                        detail.getData().getGoods_return_money(), detail.getData().getGoods_share_money(),
                        godActiveType
                );
            }

        }
        // The add reply flips the state to "2" and redraws the button.
        if (url.contains("ShopGoodsFavorite/add")) {
            is_favorite = "2";
            favoriteChange();
            showToast("收藏商品成功");

        }
        // The delete reply flips the state back to "1".
        if (url.contains("ShopGoodsFavorite/del")) {
            is_favorite = "1";
            favoriteChange();
            showToast("取消收藏商品成功");
        }

    }

    //    由大到小时间排列
    private void upDateTime(int i) {
        // M.toTime's result is read at indexes 0 to 3, one per time view.
        String[] time = M.toTime(i);
        tvTopTime1.setText("" + time[0]);
        tvTopTime2.setText("" + time[1]);
        tvTopTime3.setText("" + time[2]);
        tvTopTime4.setText("" + time[3]);

    }

    /**
     * For requests answering to this activity, any error carrying a code other than "422" replaces
     * the page with FindAlikeAty for the same goods id; errors without a code, or with "422", stay
     * here.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        if (map.containsKey("code")) {
            String code = map.get("code");
            if (!"422".equals(code)) {
                Intent intent = new Intent(GoodsDetailsAty.this, FindAlikeAty.class);
                intent.putExtra("title", "商品过期不存在");
                intent.putExtra("goodid", goods_id);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * "0" or an empty string hides the badge; any other text is shown, so "3" displays 3.
     */
    private void initGoodsCarNum(String shopCartCount) {
        if (!"0".equals(shopCartCount) && !TextUtils.isEmpty(shopCartCount)) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("" + shopCartCount);
        } else {
            tv_num.setVisibility(View.GONE);
        }
    }

    /**
     * 商品下架和提醒按钮数据绑定
     */
    private void initGoodsDownAndHint() {
        // Sets the bottom buttons and price hints from three states, off sale, sold out and in
        // stock, each split by goods type; views are reused across refreshes, so every branch sets
        // what it needs.
        if (detail.getData().getGoods_is_on_sale().equals("0")) {
            //商品下架
            if (detail.getData().getGoods_type().equals("2") || detail.getData().getGoods_type().equals("3")) {
                llCollage.setVisibility(View.VISIBLE);
                tv_create_collage_value.setText("商品已下架");
                llCollage.setBackgroundResource(R.drawable.shape_goods_detail_buy_goodnull_with_new_people);
                tv_create_collage_value.setTextColor(Color.parseColor("#A1A1A1"));
                llBuy.setVisibility(View.GONE);
                tv_add_cart.setVisibility(View.GONE);
            } else {
                // Ordinary items keep both buttons but disable them, grey them out and relabel the
                // buy button.
                tv_add_cart.setTextColor(Color.parseColor("#A1A1A1"));
                tv_add_cart.setEnabled(false);
                tv_add_cart.setBackgroundResource(R.drawable.shape_goods_detail_buy_goodnull);
                tv_buy.setTextColor(Color.parseColor("#A1A1A1"));
                tv_buy.setEnabled(false);
                tv_buy.setText("商品已下架");
                tvLqgm.setVisibility(View.GONE);
                //券后价
                if ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) {
                    tvQhjg.setVisibility(View.VISIBLE);
                    tvQhjgVip.setVisibility(View.VISIBLE);
                    tvQhjg.setText("券后价" + ShopUtil.Currency_Symbol + detail.getData().getGood_price_after_coupon() + "起");
                    tvQhjgVip.setText("券后价" + ShopUtil.Currency_Symbol + detail.getData().getGood_price_after_coupon() + "起");
                } else {
                    tvQhjg.setVisibility(View.GONE);
                    tvQhjgVip.setVisibility(View.GONE);
                }
            }

        } else {
            // Re-enables both buttons, since an earlier reply may have disabled them when the item
            // was off sale.
            tv_add_cart.setTextColor(Color.parseColor("#FFFFFF"));
            tv_add_cart.setBackgroundResource(R.drawable.shape_goods_detail_buy);
            tv_add_cart.setEnabled(true);
            tv_buy.setEnabled(true);
            tv_buy.setTextColor(Color.parseColor("#FF4D45"));
            tv_buy.setTextColor(Color.parseColor("#FF4D45"));
            // Sell-out value "2" means sold out; group and new-user items get a grey sold-out bar.
            if ("2".equals("" + detail.getData().getGoods_is_sell_out())) {
                if (detail.getData().getGoods_type().equals("2") || detail.getData().getGoods_type().equals("3")) {
                    llCollage.setVisibility(View.VISIBLE);
                    tv_sell_out_hint.setVisibility(View.VISIBLE);
                    tv_create_collage_value.setVisibility(View.VISIBLE);
                    tv_create_collage_value.setText("商品已售完");
                    tv_create_collage_value.setTextColor(Color.parseColor("#A1A1A1"));
                    llCollage.setBackgroundResource(R.drawable.shape_goods_detail_buy_goodnull_with_new_people);
                    tv_add_cart.setVisibility(View.GONE);
                    llBuy.setVisibility(View.GONE);
                } else {
                    // Ordinary sold-out items show the hint and relabel the cart button toward
                    // similar goods and the buy button toward arrival reminders; which task a
                    // click runs is left to GoodsBusiness.
                    tv_sell_out_hint.setVisibility(View.VISIBLE);
                    tv_add_cart.setText("类似产品");
                    if (2 == (detail.getData().getGoods_is_tip())) {
                        tv_buy.setText("到货提醒");
                        tvLqgm.setVisibility(View.GONE);
                    } else {
                        tv_buy.setText("到货提醒");
                        tvLqgm.setVisibility(View.GONE);
                    }
                    //券后价
                    if ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) {
                        tvQhjg.setText("券后价" + ShopUtil.Currency_Symbol + detail.getData().getGood_price_after_coupon() + "起");
                        tvQhjgVip.setText("券后价" + ShopUtil.Currency_Symbol + detail.getData().getGood_price_after_coupon() + "起");
                        tvQhjg.setVisibility(View.VISIBLE);
                        tvQhjgVip.setVisibility(View.VISIBLE);
                    } else {
                        tvQhjg.setVisibility(View.GONE);
                        tvQhjgVip.setVisibility(View.GONE);
                    }
                }

            } else {
                // In stock: default labels first, which the coupon and type checks below may
                // override.
                tv_sell_out_hint.setVisibility(View.GONE);
                tv_buy.setText("立即购买");
                tv_add_cart.setText("加入购物车");

                // Buy type "2" returns here, so the coupon hints, the type "2" and "3" layouts and
                // the final scratch-price check are all skipped.
                if ("2".equals("" + detail.getData().getBuy_type())) {
                    tvLqgm.setVisibility(View.GONE);
                    tv_buy.setText("立即购买");
                    return;
                }

                //券后价
                if ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) {
                    tvQhjg.setVisibility(View.VISIBLE);
                    tvQhjgVip.setVisibility(View.VISIBLE);
                    tv_goods_price_scratch.setVisibility(View.GONE);
                    tv_goods_price_scratch_vip.setVisibility(View.GONE);
                    tvLqgm.setVisibility(View.VISIBLE);
                    tvQhjg.setText("券后价" + ShopUtil.Currency_Symbol + detail.getData().getGood_price_after_coupon() + "起");
                    tvQhjgVip.setText("券后价" + ShopUtil.Currency_Symbol + detail.getData().getGood_price_after_coupon() + "起");
                    tv_buy.setText("领券购买");
                    tvLqgm.setText(tvQhjg.getText());
                } else {
                    tvQhjg.setVisibility(View.GONE);
                    tvQhjgVip.setVisibility(View.GONE);
                    tvLqgm.setVisibility(View.GONE);
                }
                tv_add_cart.setVisibility(View.VISIBLE);
                llCollage.setVisibility(View.GONE);
                //新人专享
                if (detail.getData().getGoods_type().equals("3")) {
                    llBuy.setVisibility(View.GONE);
                    tv_add_cart.setVisibility(View.GONE);
                    llCollage.setVisibility(View.VISIBLE);
                    if (detail.getData().getUser().isSuper()) {
                        tvQhjgVip.setVisibility(View.VISIBLE);
                        tvQhjgVip.setText("新人立减¥" + detail.getData().getSave_money());
                        tv_create_collage_value.setText("立即购买");
                        // Opens AddOrderAty with quantity "1", marks is_new_user "1", origin id
                        // "2" and carries the shared-link id when the live_detail extra exists.
                        tv_create_collage_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<CartController.GoodsListEntity> listURL = new ArrayList<>();
                                listURL.add(new CartController.GoodsListEntity(detail.getData().getGoods_id(), "1"));
                                Intent intent = new Intent(GoodsDetailsAty.this, AddOrderAty.class);
                                intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                                intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                                intent.putExtra("is_new_user", "1");
                                intent.putExtra(CartController.KEY_KNOWID, "" + know_id);
                                intent.putExtra(CartController.KEY_LIVEDETAIL, getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                                intent.putExtra(CartController.KEY_FROMID, "2");
                                intent.putExtra(GodEnum.CodeTag.Tag_Class1.getTag(), godClass1);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class2.getTag(), godClass2);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class3.getTag(), godClass3);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class4.getTag(), godClass4);
                                startActivity(intent);
                            }
                        });
                    } else {
                        topDeft.setVisibility(View.VISIBLE);
                        tvQhjg.setText("新人立减¥" + detail.getData().getSave_money());
                        tvQhjg.setVisibility(View.VISIBLE);
                        tv_create_collage_value.setText("立即购买");
                        tv_create_collage_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<CartController.GoodsListEntity> listURL = new ArrayList<>();
                                listURL.add(new CartController.GoodsListEntity(detail.getData().getGoods_id(), "1"));
                                Intent intent = new Intent(GoodsDetailsAty.this, AddOrderAty.class);
                                intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                                intent.putExtra("is_new_user", "1");
                                intent.putExtra(CartController.KEY_KNOWID, "" + know_id);
                                intent.putExtra(CartController.KEY_LIVEDETAIL, getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                                intent.putExtra(CartController.KEY_FROMID, "2");
                                intent.putExtra(GodEnum.CodeTag.Tag_Class1.getTag(), godClass1);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class2.getTag(), godClass2);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class3.getTag(), godClass3);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class4.getTag(), godClass4);
                                startActivity(intent);
                            }
                        });
                    }
                }

                // Group items show the group bar with the maximum saving in the header that
                // matches the user's membership.
                if (detail.getData().getGoods_type().equals("2")) {
                    llCollage.setVisibility(View.VISIBLE);
                    if (detail.getData().getUser().isSuper()) {
                        tvQhjgVip.setVisibility(View.VISIBLE);
                        tvQhjgVip.setText("拼团最高省¥" + detail.getData().getSave_money());
                    } else {
                        topDeft.setVisibility(View.VISIBLE);
                        tvQhjg.setText("拼团最高省¥" + detail.getData().getSave_money());
                        tvQhjg.setVisibility(View.VISIBLE);
                    }
                    // is_lump "3" switches the bar to an invite label and opens the invite popup
                    // at once.
                    if (detail.getData().getIs_lump().equals("3")) {
                        tv_create_collage_value.setText(detail.getData().getProductSplicing_price() + "邀请拼团");
                        inviteJoinGroup(getRootView(), GoodsDetailsAty.this);
                        tv_create_collage_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap queries the group again: order_id "0" reopens the
                                // invite popup, any other value shows the success popup and turns
                                // the bar into a group purchase.
                                Shop.beInvitedshowSplicingPopUp("", detail.getData().getGoods_id(), new LiveApiListener(GoodsDetailsAty.this) {
                                    @Override
                                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        if (url.contains("/ShopGoods/splicingPopUp")) {
                                            joinGroupBean = new Gson().fromJson(strResult, JoinGroupBean.class);
                                            if (joinGroupBean.getData().getOrder_id().equals("0")) {
                                                inviteJoinGroup(getRootView(), GoodsDetailsAty.this);
                                            } else {
                                                successJoinGroup(getRootView());
                                                tv_create_collage_value.setText(detail.getData().getProductSplicing_price() + "拼团购买");
                                                tv_create_collage_value.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Log.d("Join the group", "true");
                                                        List<CartController.GoodsListEntity> listURL = new ArrayList<>();
                                                        listURL.add(new CartController.GoodsListEntity(detail.getData().getGoods_id(), "1"));
                                                        Intent intent = new Intent(GoodsDetailsAty.this, AddOrderAty.class);
                                                        intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                                                        intent.putExtra("is_splicing", "1");
                                                        intent.putExtra("goods_id", detail.getData().getGoods_id());
                                                        intent.putExtra(CartController.KEY_KNOWID, "" + know_id);
                                                        intent.putExtra(CartController.KEY_LIVEDETAIL, getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                                                        intent.putExtra(CartController.KEY_FROMID, "2");
                                                        intent.putExtra(GodEnum.CodeTag.Tag_Class1.getTag(), godClass1);
                                                        intent.putExtra(GodEnum.CodeTag.Tag_Class2.getTag(), godClass2);
                                                        intent.putExtra(GodEnum.CodeTag.Tag_Class3.getTag(), godClass3);
                                                        intent.putExtra(GodEnum.CodeTag.Tag_Class4.getTag(), godClass4);
                                                        intent.putExtra("splicing_team_id", detail.getData().getSplicing_team_id());
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Without is_lump "3" the bar buys into a group directly; a live_detail
                        // extra, from a shared link, first opens the join popup.
                        tv_create_collage_value.setText(detail.getData().getProductSplicing_price() + "拼团购买");
                        if (getIntent().hasExtra("live_detail")) {
                            Log.d("shareId", "" + getIntent().hasExtra("live_detail"));
                            beInvitedJoinGroup(getRootView());
                        }

                        // The group order carries is_splicing "1", the goods id and the team id
                        // from the detail reply.
                        tv_create_collage_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d("Join the group", "true");
                                List<CartController.GoodsListEntity> listURL = new ArrayList<>();
                                listURL.add(new CartController.GoodsListEntity(detail.getData().getGoods_id(), "1"));
                                Intent intent = new Intent(GoodsDetailsAty.this, AddOrderAty.class);
                                intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                                intent.putExtra("is_splicing", "1");
                                intent.putExtra("goods_id", detail.getData().getGoods_id());
                                intent.putExtra(CartController.KEY_KNOWID, "" + know_id);
                                intent.putExtra(CartController.KEY_LIVEDETAIL, getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                                intent.putExtra(CartController.KEY_FROMID, "2");
                                intent.putExtra(GodEnum.CodeTag.Tag_Class1.getTag(), godClass1);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class2.getTag(), godClass2);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class3.getTag(), godClass3);
                                intent.putExtra(GodEnum.CodeTag.Tag_Class4.getTag(), godClass4);
                                intent.putExtra("splicing_team_id", detail.getData().getSplicing_team_id());
                                startActivity(intent);
                            }
                        });
                    }
                    llBuy.setVisibility(View.GONE);
                    tv_add_cart.setVisibility(View.GONE);
                    llCollage.setVisibility(View.VISIBLE);
                }
            }
        }
        // Any visible coupon or saving hint hides both scratch prices, overriding what initMoney
        // chose.
        if (tvQhjg.getVisibility() == View.VISIBLE || tvQhjgVip.getVisibility() == View.VISIBLE) {
            tv_goods_price_scratch.setVisibility(View.GONE);
            tv_goods_price_scratch_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the invite popup: its content is filled asynchronously by the group query, and its
     * confirm button opens the share popup; the listener argument is cast to AppCompatActivity,
     * and both shown calls pass this activity.
     */
    private void inviteJoinGroup(View view, View.OnClickListener activity) {
        // Only one popup is open at a time, since all popups here share the popupWindow field.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // getChildView runs while the popup is built, with layout dialog_collage_invite, dimmed
        // background 0.7 and bottom animation, before it is shown in the centre.
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.dialog_collage_invite).setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId, int value) {
                ImageView imClose = view.findViewById(R.id.im_close);
                TextView tvOnlyleftPeople = view.findViewById(R.id.tv_onlyLeftPeople);
                TextView tvEndTime = view.findViewById(R.id.tv_endTime);
                TextView tvGoodsTittle = view.findViewById(R.id.tv_goods_tittle);
                TextView tvSplicingPrice = view.findViewById(R.id.tv_splicing_price);
                TextView tvScratchPrice = view.findViewById(R.id.tv_scratch_price);
                ImageView imGoodsPhoto = view.findViewById(R.id.im_goodsPhoto);
                TextView tvTime2 = view.findViewById(R.id.tv_top_time2);
                TextView tvTime3 = view.findViewById(R.id.tv_top_time3);
                TextView tvTime4 = view.findViewById(R.id.tv_top_time4);
                TextView tvok = view.findViewById(R.id.tv_ok);

                ElrenixHeadImageView2 imPeople1 = view.findViewById(R.id.elrenix_im_join1);
                ElrenixHeadImageView2 imPeople2 = view.findViewById(R.id.elrenix_im_join2);
                ElrenixHeadImageView2 imPeople3 = view.findViewById(R.id.elrenix_im_join3);
                ElrenixHeadImageView2 imPeople4 = view.findViewById(R.id.elrenix_im_join4);
                ElrenixHeadImageView2 imPeople5 = view.findViewById(R.id.elrenix_im_join5);

                TextView tvAdd = view.findViewById(R.id.tv_addPeople);
                TextView tvAdd2 = view.findViewById(R.id.tv_addPeople2);
                TextView tvAdd3 = view.findViewById(R.id.tv_addPeople3);
                TextView tvAdd4 = view.findViewById(R.id.tv_addPeople4);
                imClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Dismisses first, reports click type 3, then opens the share sheet, whose chosen
                // channel is reported through initGodShareClick.
                tvok.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        //intent to share page
                        popupWindow.dismiss();
                        initGodOtherClick(3);
                        if (detail != null) {
                            goodsDetailPop.showSharePop((AppCompatActivity) activity, detail.getData(), shareType -> initGodShareClick(shareType));
                        }
                    }
                });

                // The popup content depends on this reply; until it arrives the layout shows its
                // defaults.
                Shop.beInvitedshowSplicingPopUp("", detail.getData().getGoods_id(), new LiveApiListener(GoodsDetailsAty.this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        if (url.contains("/ShopGoods/splicingPopUp")) {
                            joinGroupBean = new Gson().fromJson(strResult, JoinGroupBean.class);
                            // A null parse closes the whole page, not only the popup.
                            if (joinGroupBean == null) {
                                showToast("拼团信息异常");
                                GoodsDetailsAty.this.finish();
                                return;
                            }

                            // end_time is in epoch seconds: an end 600 s away gives onlyTime 600
                            // and a 600,000 ms countdown.
                            onlyTime = Long.valueOf(joinGroupBean.getData().getEnd_time()) - (System.currentTimeMillis() / 1000);
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            timer = new CountDownTimer(onlyTime * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Only indexes 1 to 3 of M.toTime's result are shown; index 0
                                    // has no view in this popup.
                                    int time = new BigDecimal(millisUntilFinished).divide(new BigDecimal(1000)).intValue();
                                    String[] myTime = M.toTime(time);
                                    tvTime2.setText("" + myTime[1]);
                                    tvTime3.setText("" + myTime[2]);
                                    tvTime4.setText("" + myTime[3]);

                                }

                                @Override
                                public void onFinish() {
                                    // The end of the group time refreshes the page so the reply
                                    // reflects the closed group.
                                    smart.autoRefresh();
                                    timer.cancel();
                                }
                            }.start();

                            tvOnlyleftPeople.setText("" + joinGroupBean.getData().getLimitedQuotas());
                            GlideUtils.loadImageViewSource(GoodsDetailsAty.this, joinGroupBean.getData().getGoods().getGoodsImage(), imGoodsPhoto);

                            tvGoodsTittle.setText(joinGroupBean.getData().getGoods().getGoodsTitle());
                            tvSplicingPrice.setText(joinGroupBean.getData().getGoods().getSplicingPrice());
                            tvScratchPrice.setText(joinGroupBean.getData().getGoods().getScratchPrice());
                            // Strikes through the scratch price.
                            tvScratchPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // Five seats: n joined users fill avatars 1 to n and the last 5-n
                            // placeholders stay visible, so 3 users show avatars 1-3 and tvAdd3
                            // and tvAdd4. Sizes other than 1 to 5 change nothing.
                            int number = joinGroupBean.getData().getUserList().size();
                            if (number == 1) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople1.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.VISIBLE);
                                tvAdd2.setVisibility(View.VISIBLE);
                                tvAdd3.setVisibility(View.VISIBLE);
                                tvAdd4.setVisibility(View.VISIBLE);

                            } else if (number == 2) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.VISIBLE);
                                tvAdd3.setVisibility(View.VISIBLE);
                                tvAdd4.setVisibility(View.VISIBLE);
                            } else if (number == 3) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);
                                imPeople3.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.GONE);
                                tvAdd3.setVisibility(View.VISIBLE);
                                tvAdd4.setVisibility(View.VISIBLE);
                            } else if (number == 4) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                imPeople4.setHeadUrl(joinGroupBean.getData().getUserList().get(3).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);
                                imPeople3.setVisibility(View.VISIBLE);
                                imPeople4.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.GONE);
                                tvAdd3.setVisibility(View.GONE);
                                tvAdd4.setVisibility(View.VISIBLE);
                            } else if (number == 5) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                imPeople4.setHeadUrl(joinGroupBean.getData().getUserList().get(3).getPic());
                                imPeople5.setHeadUrl(joinGroupBean.getData().getUserList().get(4).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);
                                imPeople3.setVisibility(View.VISIBLE);
                                imPeople4.setVisibility(View.VISIBLE);
                                imPeople4.setVisibility(View.VISIBLE);
                                imPeople5.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.GONE);
                                tvAdd3.setVisibility(View.GONE);
                                tvAdd4.setVisibility(View.GONE);
                            }
                        }

                    }
                });
            }
        }, 0).create();
        // Shown centred over the view passed in, which callers take from getRootView.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the join popup for users who came through a shared link; it fills content from
     * Shop.showSplicingPopUp and its confirm button goes straight to a group order.
     */
    private void beInvitedJoinGroup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.dialog_collage_join2).setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId, int position) {
                ImageView imClose = view.findViewById(R.id.im_close);
                TextView tvOnlyleftPeople = view.findViewById(R.id.tv_onlyLeftPeople);
                TextView tvEndTime = view.findViewById(R.id.tv_endTime);
                TextView tvGoodsTittle = view.findViewById(R.id.tv_goods_tittle);
                TextView tvSplicingPrice = view.findViewById(R.id.tv_splicing_price);
                TextView tvScratchPrice = view.findViewById(R.id.tv_scratch_price);
                ImageView imGoodsPhoto = view.findViewById(R.id.im_goodsPhoto);
                TextView tvTime2 = view.findViewById(R.id.tv_top_time2);
                TextView tvTime3 = view.findViewById(R.id.tv_top_time3);
                TextView tvTime4 = view.findViewById(R.id.tv_top_time4);
                TextView tvok = view.findViewById(R.id.tv_ok);

                ElrenixHeadImageView2 imPeople1 = view.findViewById(R.id.elrenix_im_join1);
                ElrenixHeadImageView2 imPeople2 = view.findViewById(R.id.elrenix_im_join2);
                ElrenixHeadImageView2 imPeople3 = view.findViewById(R.id.elrenix_im_join3);
                ElrenixHeadImageView2 imPeople4 = view.findViewById(R.id.elrenix_im_join4);
                ElrenixHeadImageView2 imPeople5 = view.findViewById(R.id.elrenix_im_join5);

                TextView tvAdd = view.findViewById(R.id.tv_addPeople);
                TextView tvAdd2 = view.findViewById(R.id.tv_addPeople2);
                TextView tvAdd3 = view.findViewById(R.id.tv_addPeople3);
                TextView tvAdd4 = view.findViewById(R.id.tv_addPeople4);
                imClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Dismisses, then opens AddOrderAty for one unit with is_splicing "1", the goods
                // id and the team id.
                tvok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //intent to Join group page
                        popupWindow.dismiss();
                        Log.d("Join the group", "true");
                        List<CartController.GoodsListEntity> listURL = new ArrayList<>();
                        listURL.add(new CartController.GoodsListEntity(detail.getData().getGoods_id(), "1"));
                        Intent intent = new Intent(GoodsDetailsAty.this, AddOrderAty.class);
                        intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                        intent.putExtra("is_splicing", "1");

                        intent.putExtra("goods_id", detail.getData().getGoods_id());
                        intent.putExtra(CartController.KEY_KNOWID, "" + know_id);
                        intent.putExtra(CartController.KEY_LIVEDETAIL, getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                        intent.putExtra(CartController.KEY_FROMID, "2");
                        intent.putExtra(GodEnum.CodeTag.Tag_Class1.getTag(), godClass1);
                        intent.putExtra(GodEnum.CodeTag.Tag_Class2.getTag(), godClass2);
                        intent.putExtra(GodEnum.CodeTag.Tag_Class3.getTag(), godClass3);
                        intent.putExtra(GodEnum.CodeTag.Tag_Class4.getTag(), godClass4);
                        intent.putExtra("splicing_team_id", detail.getData().getSplicing_team_id());
                        startActivity(intent);

                    }
                });

                // Same reply handling as in inviteJoinGroup: null closes the page, otherwise
                // countdown, goods data and seats are filled.
                Shop.showSplicingPopUp("", detail.getData().getGoods_id(), new LiveApiListener(GoodsDetailsAty.this) {
                    @Override
                    public void onComplete(int code, String url, String data, String msg, Map<String, String> header) {
                        super.onComplete(code, url, data, msg, header);
                        if (url.contains("/ShopGoods/splicingPopUp")) {
                            joinGroupBean = new Gson().fromJson(data, JoinGroupBean.class);
                            if (joinGroupBean == null) {
                                showToast("拼团信息异常");
                                GoodsDetailsAty.this.finish();
                                return;
                            }
                            onlyTime = Long.valueOf(joinGroupBean.getData().getEnd_time()) - (System.currentTimeMillis() / 1000);
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            timer = new CountDownTimer(onlyTime * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    int time = new BigDecimal(millisUntilFinished).divide(new BigDecimal(1000)).intValue();
                                    String[] myTime = M.toTime(time);
                                    tvTime2.setText("" + myTime[1]);
                                    tvTime3.setText("" + myTime[2]);
                                    tvTime4.setText("" + myTime[3]);
                                }

                                @Override
                                public void onFinish() {
                                    smart.autoRefresh();
                                    timer.cancel();
                                }
                            }.start();

                            tvOnlyleftPeople.setText("" + joinGroupBean.getData().getLimitedQuotas());
                            GlideUtils.loadImageViewSource(GoodsDetailsAty.this, joinGroupBean.getData().getGoods().getGoodsImage(), imGoodsPhoto);
                            tvGoodsTittle.setText(joinGroupBean.getData().getGoods().getGoodsTitle());
                            tvSplicingPrice.setText(joinGroupBean.getData().getGoods().getSplicingPrice());
                            tvScratchPrice.setText(joinGroupBean.getData().getGoods().getScratchPrice());
                            tvScratchPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // Seats follow the same 1 to 5 rule as the invite popup.
                            int number = joinGroupBean.getData().getUserList().size();
                            if (number == 1) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople1.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.VISIBLE);
                                tvAdd2.setVisibility(View.VISIBLE);
                                tvAdd3.setVisibility(View.VISIBLE);
                                tvAdd4.setVisibility(View.VISIBLE);

                            } else if (number == 2) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.VISIBLE);
                                tvAdd3.setVisibility(View.VISIBLE);
                                tvAdd4.setVisibility(View.VISIBLE);
                            } else if (number == 3) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);
                                imPeople3.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.GONE);
                                tvAdd3.setVisibility(View.VISIBLE);
                                tvAdd4.setVisibility(View.VISIBLE);
                            } else if (number == 4) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                imPeople4.setHeadUrl(joinGroupBean.getData().getUserList().get(3).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);
                                imPeople3.setVisibility(View.VISIBLE);
                                imPeople4.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.GONE);
                                tvAdd3.setVisibility(View.GONE);
                                tvAdd4.setVisibility(View.VISIBLE);
                            } else if (number == 5) {
                                imPeople1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                imPeople4.setHeadUrl(joinGroupBean.getData().getUserList().get(3).getPic());
                                imPeople5.setHeadUrl(joinGroupBean.getData().getUserList().get(4).getPic());
                                imPeople1.setVisibility(View.VISIBLE);
                                imPeople2.setVisibility(View.VISIBLE);
                                imPeople3.setVisibility(View.VISIBLE);
                                imPeople4.setVisibility(View.VISIBLE);
                                imPeople4.setVisibility(View.VISIBLE);
                                imPeople5.setVisibility(View.VISIBLE);

                                tvAdd.setVisibility(View.GONE);
                                tvAdd2.setVisibility(View.GONE);
                                tvAdd3.setVisibility(View.GONE);
                                tvAdd4.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }, 0).create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void upDateJoinTime(int i) {
    }

    /**
     * Shows the success popup for a user whose group order exists, filling order number, total,
     * goods data and avatars from the group query.
     */
    private void successJoinGroup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.dialog_collage_success).setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId, int value) {
                ImageView imClose = view.findViewById(R.id.im_close);
                TextView tvGoodsTittle = (TextView) view.findViewById(R.id.tv_goods_tittle);
                TextView tvSplicingPrice = (TextView) view.findViewById(R.id.tv_splicing_price);
                TextView tvScratchPrice = (TextView) view.findViewById(R.id.tv_scratch_price);
                TextView tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);
                TextView tvOrderMoney = (TextView) view.findViewById(R.id.tv_order_money);
                ImageView imGoodsPhoto = view.findViewById(R.id.im_goodsPhoto);
                TextView tvok = view.findViewById(R.id.tv_ok);
                ElrenixHeadImageView2 imPeople1 = view.findViewById(R.id.elrenix_im_join1);
                ElrenixHeadImageView2 imPeople2 = view.findViewById(R.id.elrenix_im_join2);
                ElrenixHeadImageView2 imPeople3 = view.findViewById(R.id.elrenix_im_join3);
                ElrenixHeadImageView2 imPeople4 = view.findViewById(R.id.elrenix_im_join4);
                ElrenixHeadImageView2 imPeople5 = view.findViewById(R.id.elrenix_im_join5);
                TextView tvAdd = view.findViewById(R.id.tv_addPeople);

                imClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // The progress dialog is removed when the reply arrives, before its URL is
                // checked.
                showProgressDialog();
//        请求数据
                Shop.beInvitedshowSplicingPopUp("", detail.getData().getGoods_id(), new LiveApiListener(GoodsDetailsAty.this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        GoodsDetailsAty.this.removeProgressDialog();
                        if (url.contains("/ShopGoods/splicingPopUp")) {
                            joinGroupBean = new Gson().fromJson(strResult, JoinGroupBean.class);
                            if (joinGroupBean == null) {
                                showToast("拼团信息异常");
                                GoodsDetailsAty.this.finish();
                                return;
                            }
                            // Content is filled only when order_id is not "0"; otherwise the popup
                            // keeps its layout defaults and its confirm button does nothing.
                            if (!joinGroupBean.getData().getOrder_id().equals("0")) {
                                tvOrderNumber.setText(joinGroupBean.getData().getOrder_info().getOrder_sn());
                                tvOrderMoney.setText(joinGroupBean.getData().getOrder_info().getTotal());

                                // Reads avatar entries 0 to 4, so it needs at least five; get
                                // throws IndexOutOfBoundsException with fewer.
                                imPeople1.setHeadUrl(joinGroupBean.getData().getOrder_info().getSplicing_avatar().get(0).getPic());
                                imPeople2.setHeadUrl(joinGroupBean.getData().getOrder_info().getSplicing_avatar().get(1).getPic());
                                imPeople3.setHeadUrl(joinGroupBean.getData().getOrder_info().getSplicing_avatar().get(2).getPic());
                                imPeople4.setHeadUrl(joinGroupBean.getData().getOrder_info().getSplicing_avatar().get(3).getPic());
                                imPeople5.setHeadUrl(joinGroupBean.getData().getOrder_info().getSplicing_avatar().get(4).getPic());
                                GlideUtils.loadImageViewSource(GoodsDetailsAty.this, joinGroupBean.getData().getGoods().getGoodsImage(), imGoodsPhoto);
                                tvGoodsTittle.setText(joinGroupBean.getData().getGoods().getGoodsTitle());
                                tvSplicingPrice.setText(joinGroupBean.getData().getGoods().getSplicingPrice());
                                tvScratchPrice.setText(joinGroupBean.getData().getGoods().getScratchPrice());
                                tvScratchPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                // Opens OrderDetailsAty with CLEAR_TOP and SINGLE_TOP, so an
                                // existing instance on the stack is reused instead of stacking a
                                // new one.
                                tvok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转订单详情
                                        IntentUtils.execIntentActivity(GoodsDetailsAty.this, OrderDetailsAty.class, new IntentUtils.BundleBuilder()
                                                .putData("order_id", joinGroupBean.getData().getOrder_info().getId())
                                                .create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        popupWindow.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }, 0).create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Tv显示设置
     */
    private void showTvContent() {
        // Resets the AlignTextView before setting new text, so a refresh lays the summary out
        // again.
        tv_content.reset();
        tv_content.setText(detail.getData().getGoods_summary());
    }


    /**
     * 商品收藏状态改变
     */
    private void favoriteChange() {
        // "1" draws the grey icon and text, any other value the red favourited state.
        if (is_favorite.equals("1")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_goods_details_collect);
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_collect.setTextColor(Color.parseColor("#A1A1A1"));
            tv_collect.setText("收藏");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_goods_details_collect_s);
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_collect.setTextColor(Color.parseColor("#FF4D45"));
            tv_collect.setText("已收藏");
        }
    }

    /**
     * 显示原价数据
     */
    private void dataScratchPrice(TextView tvGoodsPriceScratch) {
        // Adds strike-through while keeping anti-aliasing, then writes the currency symbol and
        // scratch price and applies ShopUtil's number font.
        tvGoodsPriceScratch.setVisibility(View.VISIBLE);
        tvGoodsPriceScratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvGoodsPriceScratch.getPaint().setAntiAlias(true);
        tvGoodsPriceScratch.setText(ShopUtil.Currency_Symbol + detail.getData().getScratch_price());
        ShopUtil.showTvNumFont(tvGoodsPriceScratch);
    }


    /**
     * 拼团详情界面
     */
    private JoinGroupBean joinGroupBean;
    /**
     * Created once by initJoinPeopleList; later detail replies only swap its data.
     */
    private JoinGroupDetailsAdapter joinGroupDetailsAdapter;
    private LinearLayoutManager manager;

    /**
     * Later calls only replace the group list and return, so the carousel runnable is posted once
     * per activity.
     */
    private void initJoinPeopleList() {
        if (joinGroupDetailsAdapter != null) {
            joinGroupDetailsAdapter.setSplicingBeans(detail.getData().getSplicing());
            joinGroupDetailsAdapter.notifyDataSetChanged();
            return;
        }
        // Overrides smooth scrolling to a fixed speed: 350 / densityDpi ms per pixel, about 0.8 ms
        // at 440 dpi.
        manager = new LinearLayoutManager(getApplication()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 350f / displayMetrics.densityDpi;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);

            }
        };
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts at row 1; rows 0 and last serve as the edges the scroll listener jumps away from.
        manager.scrollToPosition(1);
        join_recyclerview.setLayoutManager(manager);
        // Snaps each scroll to a whole row, so the carousel stops on one group at a time.
        snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
        join_recyclerview.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });
        // User scrolling is disabled and nested scrolling off, so only the runnable moves the
        // list.
        join_recyclerview.setNestedScrollingEnabled(false);
        join_recyclerview.setEnabled(false);

        join_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // When the scroll settles, the row to compare is the first visible when moving
                // down and the last when moving up; if it equals itemPosition nothing more is
                // done.
                int p = positionY == 1 ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
                if (itemPosition == p)
                    return;
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                try {
//                    判断是否需要回滚view
                    if (firstItemPosition == 0) {
                        if (join_recyclerview.getAdapter().getItemCount() > 3) {
                            itemPosition = join_recyclerview.getAdapter().getItemCount() - 2;
                            join_recyclerview.scrollToPosition(itemPosition);
                        }
                    } else if (firstItemPosition == (join_recyclerview.getAdapter().getItemCount() - 1)) {
                        if (join_recyclerview.getAdapter().getItemCount() > 3) {
                            itemPosition = 1;
                            join_recyclerview.scrollToPosition(itemPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Records the last direction: positive dy (down) sets 1, anything else 0.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    positionY = 1;
                } else {
                    positionY = 0;
                }
            }
        });
        snapHelper.attachToRecyclerView(join_recyclerview);
        join_recyclerview.setVisibility(View.VISIBLE);


        joinGroupDetailsAdapter = new JoinGroupDetailsAdapter(getApplication(), detail.getData().getSplicing());
        join_recyclerview.setAdapter(joinGroupDetailsAdapter);

        // First step after SCROLL_TIME; from then on the runnable reposts itself until onDestroy
        // removes it.
        HandleUtils.getMainThreadHandler().postDelayed(runnable, SCROLL_TIME);

    }

    //    拼团列表定时轮播
    private Runnable runnable = new Runnable() {
        // Advances the carousel one row each period and wraps before passing the end: with 5 rows,
        // itemPosition 5 becomes 1, so rows 1 to 4 repeat.
        @Override
        public void run() {
            if (itemPosition + 1 > join_recyclerview.getAdapter().getItemCount()) {
                itemPosition = 1;
            }
            // manager is set only in initJoinPeopleList, so the scroll is skipped before that.
            if (manager != null) {
                join_recyclerview.smoothScrollToPosition(itemPosition);
            }
            itemPosition++;
            HandleUtils.getMainThreadHandler().postDelayed(runnable, SCROLL_TIME);
        }
    };

    private PagerSnapHelper snapHelper;
    /**
     * Row the carousel moves to next; starts at 1 to match the initial scroll position.
     */
    private int itemPosition = 1;
    /**
     * Direction from the last scroll: 1 for down, 0 for up.
     */
    private int positionY = 1;
    /**
     * Carousel period in milliseconds.
     */
    private final int SCROLL_TIME = 5000;


    /**
     * Only group items ("2") show the group title and list and start the carousel.
     */
    private void initCollageView() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        if (detail.getData().getGoods_type().equals("2")) {
            ll_All_Group_layout.setVisibility(View.VISIBLE);
            rl_group_title.setVisibility(View.VISIBLE);
            initJoinPeopleList();
        } else {
            rl_group_title.setVisibility(View.GONE);
            ll_All_Group_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 抵扣币的逻辑
     */
    private void initSougebiView() {
        // Group and new-user items never show the coin row; other items show it only for logged-in
        // users on non-special goods.
        if (detail.getData().getGoods_type().equals("2") || detail.getData().getGoods_type().equals("3")) {
            rl_sougebi_layout.setVisibility(View.GONE);
        } else {
            int elrenix_currency = 0;
            try {
                // Text that is not an integer leaves the balance at 0.
                elrenix_currency = Integer.parseInt(detail.getData().getUser().getElrenix_currency());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A balance of 100 or more shows the fixed deduction "¥10", less shows "¥0": "250"
            // gives ¥10, "abc" gives ¥0.
            if (elrenix_currency >= 100) {
                tvSougebi.setText("¥10");
            } else {
                tvSougebi.setText("¥0");
            }
            tv_sougebi_yue.setText(detail.getData().getUser().getElrenix_currency());
            if (Config.getInstance().isLogin() && !detail.getData().isSpecialGoods()) {
                rl_sougebi_layout.setVisibility(View.VISIBLE);
                Log.d("飞羽币显示", "显示飞羽币");
            } else {
                rl_sougebi_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills at most two coupon slots; each background and text colour depend on
     * coupon_use_identity_super being "1".
     */
    private void initCouponData() {
        if (detail.getData().getCoupon() != null) {
            int i = 0;
            for (GoodsDetailEntity_v2.DataBean.CouponBean coupon : detail.getData().getCoupon()) {
                int bg;
                int color;
                if ("1".equals("" + coupon.getCoupon_use_identity_super())) {
                    bg = R.mipmap.bg_goodsdetails_vip;
                } else {
                    bg = R.mipmap.bg_goodsdetails_deft;
                }
                if ("1".equals("" + coupon.getCoupon_use_identity_super())) {
                    color = R.color.C_86530D;
                } else {
                    color = R.color.white;
                }
                String coupon_name = coupon.getCoupon_name();
                // Only indexes 0 and 1 have a slot, so a third coupon is counted but not shown.
                switch (i) {
                    case 0:
                        tv_youhuiquan1.setVisibility(View.VISIBLE);
                        tv_youhuiquan1.setText(coupon_name);
                        tv_youhuiquan1.setBackground(getResources().getDrawable(bg));
                        tv_youhuiquan1.setTextColor(getResources().getColor(color));
                        break;
                    case 1:
                        tv_youhuiquan2.setVisibility(View.VISIBLE);
                        tv_youhuiquan2.setText(coupon_name);
                        tv_youhuiquan2.setBackground(getResources().getDrawable(bg));
                        tv_youhuiquan2.setTextColor(getResources().getColor(color));
                        break;
                }
                i++;
            }
            // An empty coupon list hides the coupon row; so does a null list below.
            if (i == 0) {
                rl_lingquan_layout.setVisibility(View.GONE);
            }
        } else {
            rl_lingquan_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Special goods hide the activity row; otherwise up to two activity labels are shown, styled
     * by each label's VIP status.
     */
    private void initHuodongView() {
        if (detail.getData().isSpecialGoods()) {
            rl_huodong_layout2.setVisibility(View.GONE);
        } else if (!M.checkNullEmpty(detail.getData().getActive_lable())) {
            int i = 0;
            for (GoodsDetailEntity_v2.DataBean.CountDownBean count_down : detail.getData().getActive_lable()) {
                switch (i) {
                    case 0:
                        if (count_down.isVip_status()) {
                            ll_huodong_info1.setBackgroundResource(R.drawable.shape_4line_360round_ff9600_ff9600);
                            iv_huodong_info1.setVisibility(View.VISIBLE);
                            tv_huodong_info1.setTextColor(getResources().getColor(R.color.C_FF9600));
                        } else {
                            ll_huodong_info1.setBackgroundResource(R.drawable.shape_4line_360round_ff4d45_0d5dp);
                            iv_huodong_info1.setVisibility(View.GONE);
                            tv_huodong_info1.setTextColor(getResources().getColor(R.color.C_FF4D45));
                        }
                        ll_huodong_info1.setVisibility(View.VISIBLE);
                        tv_huodong_info1.setText(count_down.getLabel());
                        break;
                    case 1:
                        if (count_down.isVip_status()) {
                            ll_huodong_info2.setBackgroundResource(R.drawable.shape_4line_360round_ff9600_ff9600);
                            iv_huodong_info2.setVisibility(View.VISIBLE);
                            tv_huodong_info2.setTextColor(getResources().getColor(R.color.C_FF9600));
                        } else {
                            ll_huodong_info2.setBackgroundResource(R.drawable.shape_4line_360round_ff4d45_0d5dp);
                            iv_huodong_info2.setVisibility(View.GONE);
                            tv_huodong_info2.setTextColor(getResources().getColor(R.color.C_FF4D45));
                        }
                        ll_huodong_info2.setVisibility(View.VISIBLE);
                        tv_huodong_info2.setText(count_down.getLabel());
                        break;
                }
                i++;
            }
            if (i == 0) {
                rl_huodong_layout2.setVisibility(View.GONE);
            }
        } else {
            rl_huodong_layout2.setVisibility(View.GONE);
        }
    }

    /**
     * 价格、返利与分享赚展示
     */
    private void initMoney(GoodsDetailEntity_v2 deftPrice) {
        // Special goods use plain share text, hide rebate extras and show the default price
        // header.
        if (deftPrice.getData().isSpecialGoods()) {
            rl_lingquan_layout.setVisibility(View.GONE);
            ll_vip_open_hint.setVisibility(View.GONE);
            tv_vip_open_hint.setText("");
            tvShareVip.setText("去分享");
            ivShareVip.setImageResource(R.mipmap.icon_share_red);
            tv_share.setText("去分享");
            tv_share.setText("去分享");
            ivFlwh.setVisibility(View.GONE);

            if (deftPrice.getData().getUser() != null && deftPrice.getData().getUser().isSuper()) {
                tv_rebate_level.setText(deftPrice.getData().getUser().getLevel_title() == null ? "" : deftPrice.getData().getUser().getLevel_title());
            }
            topVip.setVisibility(View.GONE);
            topDeft.setVisibility(View.VISIBLE);
        } else {

            // Super members get the VIP header, a share label from goods_share_money and a rebate
            // label from goods_return_money.
            if (deftPrice.getData().getUser() != null && deftPrice.getData().getUser().isSuper()) {
                tv_rebate_level.setText(deftPrice.getData().getUser().getLevel_title());
                // Empty or "0" share money shows the plain share text; style "2" with money "5"
                // produces the limited-time label ending in 5 and the currency unit, other styles
                // the normal share label.
                if (deftPrice.getData().getGoods_share_money().isEmpty() || "0".equals("" + deftPrice.getData().getGoods_share_money())) {
                    tvShareVip.setText("去分享");
                    ivShareVip.setImageResource(R.mipmap.icon_share_red);
                } else if ("2".equals("" + deftPrice.getData().getGoods_share_money_style())) {
                    tvShareVip.setText("限时高额赚" + deftPrice.getData().getGoods_share_money() + "元");
                    ivShareVip.setImageResource(R.mipmap.icon_hongbao);
                } else {
                    tvShareVip.setText("分享赚" + deftPrice.getData().getGoods_share_money() + "元");
                    ivShareVip.setImageResource(R.mipmap.icon_hongbao);
                }


                // No rebate hides the scratch rebate and its help icon; style "2" shows the
                // limited-time rebate and a struck-through scratch rebate unless that value is
                // "0", "0.0" or equal to the style text.
                if (TextUtils.isEmpty(deftPrice.getData().getGoods_return_money()) || "0".equals("" + deftPrice.getData().getGoods_return_money())) {
                    tv_rebate_level_scratch.setVisibility(View.GONE);
                    ivFlwh.setVisibility(View.GONE);

                } else if ("2".equals("" + deftPrice.getData().getGoods_return_money_style())) {
                    tv_rebate_level.setText("限时高额返" + ShopUtil.Currency_Symbol_Space + deftPrice.getData().getGoods_return_money());
                    if (!"0".equals(deftPrice.getData().getGoods_scratch_return_money()) && !"0.0".equals(deftPrice.getData().getGoods_scratch_return_money()) && !deftPrice.getData().getGoods_scratch_return_money().equals(deftPrice.getData().getGoods_return_money_style())) {
                        tv_rebate_level_scratch.setVisibility(View.VISIBLE);
                        tv_rebate_level_scratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_rebate_level_scratch.setText("/" + ShopUtil.Currency_Symbol + deftPrice.getData().getGoods_scratch_return_money());
                    } else {
                        tv_rebate_level_scratch.setVisibility(View.GONE);
                    }
                } else {
                    tv_rebate_level.setText("额外返" + ShopUtil.Currency_Symbol_Space + deftPrice.getData().getGoods_return_money());
                    tv_rebate_level_scratch.setVisibility(View.GONE);
                }
                ll_vip_open_hint.setVisibility(View.GONE);
                iv_rebate_level.setImageResource(ShopUtil.getLevelImgSmall(deftPrice.getData().getUser().getLevel()));
                tv_share.setText("分享赚");
                topDeft.setVisibility(View.GONE);
                topVip.setVisibility(View.VISIBLE);
            } else {
                //非超级会员
                topDeft.setVisibility(View.VISIBLE);
                topVip.setVisibility(View.GONE);
                tv_share.setText("去分享");
                ll_vip_open_hint.setVisibility(View.VISIBLE);
                if (!M.checkNullEmpty(deftPrice.getData().getGoods_return_money()) || !M.checkNullEmpty(deftPrice.getData().getGoods_share_money())) {
                    // new BigDecimal throws NumberFormatException for text that is not a decimal;
                    // if both amounts are "0" both compare equal to zero and the hint is hidden.
                    BigDecimal returnMoney = M.checkNullEmpty(deftPrice.getData().getGoods_return_money()) ? BigDecimal.ZERO : new BigDecimal(deftPrice.getData().getGoods_return_money());
                    BigDecimal shareMoney = M.checkNullEmpty(deftPrice.getData().getGoods_share_money()) ? BigDecimal.ZERO : new BigDecimal(deftPrice.getData().getGoods_share_money());
                    if (returnMoney.compareTo(BigDecimal.ZERO) > 0
                            || shareMoney.compareTo(BigDecimal.ZERO) > 0) {
                        if (M.checkNullEmpty(deftPrice.getData().getGoods_return_money())) {
//                          价格是空
                            tv_vip_open_hint.setText("超级会员分享赚" + ShopUtil.Currency_Symbol + deftPrice.getData().getGoods_share_money());
                        } else if (M.checkNullEmpty(deftPrice.getData().getGoods_share_money())) {
//                            价格是空
                            tv_vip_open_hint.setText("超级会员额外返" + ShopUtil.Currency_Symbol + deftPrice.getData().getGoods_return_money());
                        } else {
                            tv_vip_open_hint.setText("超级会员额外返" + ShopUtil.Currency_Symbol + deftPrice.getData().getGoods_return_money() + "/分享赚" + ShopUtil.Currency_Symbol + deftPrice.getData().getGoods_share_money());
                        }
                    } else {
                        ll_vip_open_hint.setVisibility(View.GONE);
                    }

                } else {
                    ll_vip_open_hint.setVisibility(View.GONE);
                }
            }
        }

        // An empty price name hides both descriptions as INVISIBLE, keeping their space.
        if (TextUtils.isEmpty(deftPrice.getData().getGoods_price_name())) {
            tvGoodsPriceDesc.setVisibility(View.INVISIBLE);
            tvGoodsPriceDescVip.setVisibility(View.INVISIBLE);
        } else {
            if ("1".equals("" + deftPrice.getData().getGoods_type())) {
                tvGoodsPriceDescVip.setVisibility(View.VISIBLE);
                tvGoodsPriceDesc.setVisibility(View.VISIBLE);

                tvGoodsPriceDescVip.setText(deftPrice.getData().getGoods_price_name());
                tvGoodsPriceDesc.setText(deftPrice.getData().getGoods_price_name());
            } else {
                tvGoodsPriceDesc.setVisibility(View.VISIBLE);
                tvGoodsPriceDescVip.setVisibility(View.VISIBLE);
                tvGoodsPriceDesc.setText(deftPrice.getData().getGoods_price_name());
                tvGoodsPriceDescVip.setText(deftPrice.getData().getGoods_price_name());
            }
        }
        // Both headers get the same price; only one header is visible.
        CartController.setFontLeftPriceView(tvGoodsPriceDeft, deftPrice.getData().getGoods_price());
        CartController.setFontLeftPriceView(tvGoodsPriceVip, deftPrice.getData().getGoods_price());

//        显示原价
        if ("1".equals("" + deftPrice.getData().getIs_show_scratch_price())) {
            if (!TextUtils.isEmpty("" + deftPrice.getData().getScratch_price()) && !"0".equals("" + deftPrice.getData().getScratch_price())) {
                tv_goods_price_scratch.setVisibility(View.VISIBLE);
                tv_goods_price_scratch_vip.setVisibility(View.VISIBLE);
                dataScratchPrice(tv_goods_price_scratch);
                dataScratchPrice(tv_goods_price_scratch_vip);
            } else {
                tv_goods_price_scratch.setVisibility(View.GONE);
                tv_goods_price_scratch_vip.setVisibility(View.GONE);
            }
        } else {
            tv_goods_price_scratch.setVisibility(View.GONE);
            tv_goods_price_scratch_vip.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty master id shows the ranking row, whose tap opens the web view on the ranking
     * list.
     */
    private void initGoldenUp(GoodsDetailEntity_v2 detail) {
        if (!M.checkNullEmpty(detail.getData().getRanking().getMaster_id())) {
            String active_id = detail.getData().getRanking().getMaster_id();
            String list_id = detail.getData().getRanking().getList_id();
            rl_is_golden_up.setVisibility(View.VISIBLE);
            rl_is_golden_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path carries both ids, for example master id 7 and list id 3 give
                    // "#/pages/ranking-list/index?activeId=7&listId=3".
                    IntentUtils.execIntentActivityEvent(
                            getApplication(),
                            RedEnvelopeWebViewAcitivity.class,
                            new IntentUtils.BundleBuilder()
                                    .putData("pathRed", "#/pages/ranking-list/index?" + "activeId=" + active_id + "&listId=" + list_id)
                                    .create());
                }
            });
            // Builds the rank text from the list name and rank, so rank 2 reads as place 2
            // followed by ">".
            tv_ranking.setText(detail.getData().getRanking().getList_name() + " 第" + detail.getData().getRanking().getRanking() + "名" + ">");
            // One to three ranked items fill the three image slots in order; larger lists leave
            // the slots unchanged.
            if (detail.getData().getRanking().getList().size() > 0) {
                int size = detail.getData().getRanking().getList().size();
                if (size == 1) {
                    rl_ranking_first.setVisibility(View.VISIBLE);
                    rl_ranking_second.setVisibility(View.GONE);
                    rl_ranking_third.setVisibility(View.GONE);
                    GlideUtils.loadImgAndGif(this, detail.getData().getRanking().getList().get(0).getGoods_image(), iv_ranking_first);
                } else if (size == 2) {
                    rl_ranking_first.setVisibility(View.VISIBLE);
                    rl_ranking_second.setVisibility(View.VISIBLE);
                    rl_ranking_third.setVisibility(View.GONE);
                    GlideUtils.loadImgAndGif(this, detail.getData().getRanking().getList().get(0).getGoods_image(), iv_ranking_first);
                    GlideUtils.loadImgAndGif(this, detail.getData().getRanking().getList().get(1).getGoods_image(), iv_ranking_second);
                } else if (size == 3) {
                    rl_ranking_first.setVisibility(View.VISIBLE);
                    rl_ranking_second.setVisibility(View.VISIBLE);
                    rl_ranking_third.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(this, detail.getData().getRanking().getList().get(0).getGoods_image(), iv_ranking_first);
                    GlideUtils.loadImgAndGif(this, detail.getData().getRanking().getList().get(1).getGoods_image(), iv_ranking_second);
                    GlideUtils.loadImgAndGif(this, detail.getData().getRanking().getList().get(2).getGoods_image(), iv_ranking_third);
                }
            }
        }
    }

    /**
     * 会员赠品数据处理
     */
    private void initGiveAway(GoodsDetailEntity_v2 detail) {
        // Only a non-empty gift title shows the gift row and wires its tap; otherwise the row
        // keeps its current visibility.
        if (!M.checkNullEmpty(detail.getData().getActivity_gift().getGoods_title())) {
            rl_huodong_give.setVisibility(View.VISIBLE);
            tvGiveAwayTitle.setText(detail.getData().getActivity_gift().getGoods_title());
            ll_next_chekout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGiveAwayWindow(v);
                }
            });
        }
    }

    /**
     * Shows the gift popup at the bottom with the gift title tagged, its image, price and count;
     * both close and confirm just dismiss.
     */
    private void showGiveAwayWindow(View view) {
        List<String> tagList = new ArrayList<>();
        tagList.add("赠品");
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_giveaway_goods)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener((view1, layoutResId, position) -> {
                    ImageView ivGiveaway = view1.findViewById(R.id.iv_giveaway);
                    ImageView imgclose = view1.findViewById(R.id.img_close);
                    TagTextView tvGiveawayGoodsName = view1.findViewById(R.id.tv_giveaway_goods_name);
                    TextView tvPrice = view1.findViewById(R.id.tv_pop_price);
                    TextView tvNumber = view1.findViewById(R.id.tv_pop_goods_many);
                    Button btConfirm = view1.findViewById(R.id.bt_confirm);

                    tvGiveawayGoodsName.setContentAndTag(detail.getData().getActivity_gift().getGoods_title(), tagList, R.drawable.bg_giveaway_shape);
                    GlideUtils.loadImgAndGif(this, detail.getData().getActivity_gift().getGoods_image(), ivGiveaway);
                    tvPrice.setText(detail.getData().getActivity_gift().getGoods_price());
                    tvNumber.setText(detail.getData().getActivity_gift().getNum());
                    imgclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    btConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                }, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * popupWindow backs every popup opened here and is replaced each time one opens;
     * popupWindowCenter is only dismissed in onPause.
     */
    CommonPopupWindow popupWindow;
    CommonPopupWindow popupWindowCenter;

    /**
     * Passes this activity as view interface, so getChildView fills the cart popup.
     */
    private void showAddCart(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_add_cart)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern for the buy popup; its button text follows tvLqgm and may claim a coupon first.
     */
    private void showBuy(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_buy)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern for the share popup layout, filled by the popup_share case of getChildView.
     */
    private void showShareView(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * popupwindow界面初始化的地方
     *
     * @param view
     * @param layoutResId
     * @param position
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        //非分享弹窗共用的商品信息与数量控件
        if (layoutResId != R.layout.popup_share) {
            // Fills cart and buy popups: every layout except popup_share gets the goods header and
            // a quantity control, then the switch wires the layout's own buttons; num is reset to
            // 1 for each popup.
            LinearLayout llGoodsParent = view.findViewById(R.id.ll_goods_parent);
            TextView tvPopTitle = view.findViewById(R.id.tv_pop_title);
            TextView tvPopPrice = view.findViewById(R.id.tv_pop_price);
            ImageView ivCover = view.findViewById(R.id.iv_cover);
            ImageView imgClose = view.findViewById(R.id.img_close);
            tvPopTitle.setText(detail.getData().getGoods_title());
            CartController.setFontLeftPriceView(tvPopPrice, detail.getData().getGoods_price());
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(this).load(detail.getData().getGoods_image()).apply(options).into(ivCover);
            num = 1;
            AdderView_v2 adderView = view.findViewById(R.id.adderview);
            // On the keyboard action the keyboard is hidden and the typed text checked: "0" is
            // reset to 1, a number is applied, empty text only gets a prompt; returning false lets
            // the default action run too.
            adderView.tvCount.setOnEditorActionListener((textView, actionId, event) -> {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String countStr = adderView.tvCount.getText().toString();
                if ("0".equals(countStr)) {
                    showToast("数量超出范围～");
                    adderView.tvCount.setText("1");
                    adderView.setDeftValue(1);
                    num = 1;
                } else if (!M.checkNullEmpty(countStr)) {
                    adderView.setDeftValue(Integer.valueOf(countStr));
                    num = Integer.valueOf(countStr);
                } else {
                    showToast("请填写商品数量");
                }
                return false;
            });
            // Stepper changes keep num in sync with the control.
            adderView.setOnValueChangeListene((count, flag) -> num = count);
            imgClose.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Tapping the goods header re-applies the typed count when it is a positive number.
            llGoodsParent.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    String countStr = adderView.tvCount.getText().toString();
                    if (!TextUtils.isEmpty(countStr)) {
                        int count = Integer.parseInt(countStr);
                        if (count > 0) {
                            adderView.setDeftValue(count);
                            num = count;
                        }
                    }
                }
            });
        }
        switch (layoutResId) {
            // The cart popup limits the stepper to the temporary stock count when
            // temporary_inventory is "1" and a count is given.
            case R.layout.popup_add_cart: {
                Button tvAdd = view.findViewById(R.id.tv_add);
                AdderView_v2 adderview = view.findViewById(R.id.adderview);
                if ("1".equals(detail.getData().getTemporary_inventory()) && !M.checkNullEmpty(detail.getData().getTemporary_inventory_count())) {
                    adderview.setMaxValue(Integer.parseInt(detail.getData().getTemporary_inventory_count()));
                }
                tvAdd.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The add runs only after login succeeds; a count that is empty or not
                        // positive only shows a prompt.
                        IntentUtils.execIntentLoginActivity(GoodsDetailsAty.this, new Runnable() {
                            @Override
                            public void run() {
                                String countStr = adderview.tvCount.getText().toString();
                                if (!TextUtils.isEmpty(countStr)) {
                                    int numCount = Integer.parseInt(countStr);
                                    if (numCount > 0) {
                                        num = numCount;
                                        String shareId = (getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                                        // The activity id is sent when the detail carries an
                                        // active object, otherwise "".
                                        String known = "" + (detail.getData().getActive() != null ? detail.getData().getActive().getId() : "");
                                        String price;
                                        if (detail.getData().isSpecialGoods()) {
                                            price = detail.getData().getGoods_price();
                                        } else {
                                            price = detail.getData().getGoods_price();
                                        }
                                        // A price that cannot be parsed counts as 0; otherwise
                                        // price times quantity is sent as text, so "12.5" times 2
                                        // sends "25.0".
                                        double decimal = 0;
                                        try {
                                            decimal = new BigDecimal(price).doubleValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        showProgressDialog();
                                        ShopV2.shopCartAdd(Config.getInstance().getId(), goods_id, decimal * num + "", "" + num, known, shareId, know_id, godClass1, godClass2, godClass3, godClass4, new LiveApiListener(GoodsDetailsAty.this) {
                                            @Override
                                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                super.onComplete(id, url, strResult, msg, map);
                                                showToast("宝贝已经放入购物车了，请记得及时付款哦");
                                                GodUtils.getAddToShoppingCart(1, "", goods_id, detail.getData().getGoods_title(),
                                                        M.checkNullEmpty(listTag) ? "" : listTag.get(0), godClass1, godClass2, godClass3, godClass4,
                                                        detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(),
                                                        "", ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) ? detail.getData().getGood_price_after_coupon() : "",
                                                        detail.getData().getGoods_return_money(), detail.getData().getGoods_share_money(), 1, "" + num, godActiveType
                                                );
                                                // The new cart count comes from the reply's
                                                // shop_cart_count value, followed after a 300 delay
                                                // by the add-to-cart animation from the button to
                                                // the cart icon.
                                                initGoodsCarNum("" + map.get("shop_cart_count"));
                                                ThreadUtil.runInUIThread(() -> UiController.addCart(tv_add_cart, rl_shopping_cart, GoodsDetailsAty.this, true), 300);

                                            }
                                        });

                                    } else {
                                        showToast("请输入正确数量");
                                    }
                                } else {
                                    showToast("请输入正确数量");
                                }
                            }
                        });
                        // The popup closes at once, while login and the add request may still be
                        // pending.
                        popupWindow.dismiss();
                    }
                });
            }
            break;
            // Hides the from, follow and delete rows and wires two share buttons with the same
            // title, image and goods id, one for the Wechat friends channel and one for Moments.
            case R.layout.popup_share:
                LinearLayout lin_from = view.findViewById(R.id.lin_from);
                LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
                LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
                lin_delete.setVisibility(View.GONE);
                lin_follow.setVisibility(View.GONE);
                lin_from.setVisibility(View.GONE);
                view.findViewById(R.id.lin_wechat).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (detail == null) {
                            return;
                        }
                        ShareUtils.shareSmallGoodsDetails(GoodsDetailsAty.this, detail.getData().getGoods_image(), "", "买正品鸽药，上飞羽网", detail.getData().getGoods_title(), detail.getData().getGoods_id(), Wechat.NAME);
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.lin_wechat_moment).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (detail == null) {
                            return;
                        }

                        ShareUtils.shareGoodsDetails(GoodsDetailsAty.this, detail.getData().getGoods_image(), "", "买正品鸽药，上飞羽网", detail.getData().getGoods_title(), detail.getData().getGoods_id(), WechatMoments.NAME);
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            // The buy button copies tvLqgm's state: when that hint is visible it also asks the
            // user to claim the coupon first.
            case R.layout.popup_buy:
                Button tvBuy = view.findViewById(R.id.tv_buy);
                if (tvLqgm.getVisibility() == View.VISIBLE) {
                    tvBuy.setText("领券购买");
                }
                AdderView_v2 adderviewpopup_buy = view.findViewById(R.id.adderview);
                if ("1".equals(detail.getData().getTemporary_inventory()) && !M.checkNullEmpty(detail.getData().getTemporary_inventory_count())) {
                    adderviewpopup_buy.setMaxValue(Integer.parseInt(detail.getData().getTemporary_inventory_count()));
                }
                tvBuy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
//                        如果没领取，先领取优惠卷
                        if ("0".equals("" + detail.getData().getGood_price_after_coupon_is_has()) && tvLqgm.getVisibility() == View.VISIBLE) {
//                            领券
                            Coupon.receive(Config.getInstance().getId(), detail.getData().getGood_price_after_coupon_id(), new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType2.getType(), detail.getData().getGood_price_after_coupon_id(), detail.getData().getGood_price_after_coupon_name(), detail.getData().getGoods_return_money(), detail.getData().getGood_price_after_coupon_use(),
                                            detail.getData().getGood_price_after_coupon_type(), "");
                                    showToast("已经成功领取" + detail.getData().getGood_price_after_coupon_info() + "的优惠券~");
                                    initToOrderAty(adderviewpopup_buy);
                                }

                                @Override
                                public void onError(String url, Map<String, String> map) {
                                    super.onError(url, map);
                                    // A "404" reply still proceeds to the order after showing its
                                    // message; other errors stay in the popup.
                                    if ("404".equals(map.get("code"))) {
                                        showToast(map.get("msg"));
                                        initToOrderAty(adderviewpopup_buy);
                                    }
                                }

                                @Override
                                public void onException(Exception e, String msg) {
                                    super.onException(e, msg);
                                }
                            });
                        } else {
                            initToOrderAty(adderviewpopup_buy);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Does nothing when the item is off sale; otherwise a positive typed count is reported as
     * click type 2 and sent with the goods list, quantity and tracking values to AddOrderAty, and
     * the popup is closed.
     */
    private void initToOrderAty(AdderView_v2 adderviewpopup_buy) {
        if (detail.getData().getGoods_is_on_sale().equals("0")) {
            //商品下架
        } else {
            String countBuyStr = adderviewpopup_buy.tvCount.getText().toString();

            if (!TextUtils.isEmpty(countBuyStr)) {
                int buyCount = Integer.parseInt(countBuyStr);
                if (buyCount > 0) {
                    num = buyCount;
                    GodUtils.getAddToShoppingCart(2, "", goods_id, detail.getData().getGoods_title(),
                            M.checkNullEmpty(listTag) ? "" : listTag.get(0), godClass1, godClass2, godClass3, godClass4,
                            detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(),
                            "", ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) ? detail.getData().getGood_price_after_coupon() : "",
                            detail.getData().getGoods_return_money(), detail.getData().getGoods_share_money(),
                            1, "" + num, godActiveType
                    );
                    List<CartController.GoodsListEntity> listURL = new ArrayList<>();
                    listURL.add(new CartController.GoodsListEntity(detail.getData().getGoods_id(), num + ""));
                    Intent intent = new Intent(this, AddOrderAty.class);
                    intent.putExtra(CartController.KEY_GOODLIST, M.toJson(listURL));
                    // KEY_ONLYTODAY is 1 for special goods and 0 otherwise.
                    intent.putExtra(CartController.KEY_ONLYTODAY, detail.getData().isSpecialGoods() ? 1 : 0);
                    intent.putExtra(CartController.KEY_GOODSNUM, num);
                    intent.putExtra(CartController.KEY_KNOWID, "" + know_id);
                    intent.putExtra(CartController.KEY_LIVEDETAIL, getIntent().hasExtra("live_detail") ? getIntent().getStringExtra("live_detail") : "");
                    intent.putExtra(CartController.KEY_FROMID, "2");
                    intent.putExtra(GodEnum.CodeTag.Tag_Class1.getTag(), godClass1);
                    intent.putExtra(GodEnum.CodeTag.Tag_Class2.getTag(), godClass2);
                    intent.putExtra(GodEnum.CodeTag.Tag_Class3.getTag(), godClass3);
                    intent.putExtra(GodEnum.CodeTag.Tag_Class4.getTag(), godClass4);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    showToast("请输入正确数量");
                }
            } else {
                showToast("请输入正确数量");
            }
        }
    }

    /**
     * Quantity for the open popup; set to 1 when a popup is built and updated by the stepper and
     * the checks.
     */
    private int num = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the video view cannot go back on its own, back is first handed to it and consumed,
        // so the page stays open.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            L.e("KEYCODE_BACK" + goods_image_video_view.videoCanBack());
            if (!goods_image_video_view.videoCanBack()) {
                goods_image_video_view.videoToBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Every return to the page starts from page 1 and reloads all four requests, so cart
        // count, favourite and stock reflect changes made elsewhere.
        super.onResume();
        page = 1;
        toRefreshAll();
    }

    //    只刷新购物车数量
    private void toGetNumChange() {
        // Reads shop_cart_count from the data object of the tips reply, parsed with fastjson, and
        // updates only the badge.
        ShopV2.getTips(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(strResult).getJSONObject("data");
                initGoodsCarNum(json.getString("shop_cart_count"));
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


    /**
     * 展示视频页展示处理
     *
     * @param detail
     */
    private void initVideo(GoodsDetailEntity_v2 detail) {

        // The video, when present, comes first with the main image as its cover and type "2"; each
        // gallery image follows as type "1".
        ArrayList<GoodsImageVideoView.NormalSourceBean> mAry = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getData().getGoods_video_url())) {
            GoodsImageVideoView.NormalSourceBean bean = new GoodsImageVideoView.NormalSourceBean(detail.getData().getGoods_video_url(), "2");
            bean.setVideoCover(detail.getData().getGoods_image());
            mAry.add(bean);
        }
        if (detail.getData().getGoods_image_list() != null && detail.getData().getGoods_image_list().size() > 0) {
            for (int i = 0; i < detail.getData().getGoods_image_list().size(); i++) {
                mAry.add(new GoodsImageVideoView.NormalSourceBean(detail.getData().getGoods_image_list().get(i).getUrl(), "1"));
            }
        }
        // The detail is bound first, then the full-screen callbacks, and the sources last, so the
        // view has its listeners before playing.
        goods_image_video_view.bindGoodsDetail(detail.getData());
        goods_image_video_view.setUIListener(new GoodsImageVideoView.UIListener() {
            @Override
            public void enterFullScreen() {
                SuperPlayerFullScreenUtil.enterFullScreen(GoodsDetailsAty.this,
                        goods_image_video_view, goods_image_video_view_parent);
            }

            @Override
            public void exitFullScreen() {
                SuperPlayerFullScreenUtil.exitFullScreen(GoodsDetailsAty.this,
                        goods_image_video_view, goods_image_video_view_parent);
            }
        });
        goods_image_video_view.setDataList(this, mAry, goods_image_video_view_parent);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared timer and the carousel runnable and releases the video player, so no
        // callback reaches views of a destroyed page.
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);

        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    private void initView() {
        // Finds the views without ViewInject annotations; initialized calls this before any detail
        // reply uses them.
        topDeft = findViewById(R.id.top_deft);
        topVip = findViewById(R.id.top_vip);

        llVipLine1 = findViewById(R.id.ll_vip_line1);

        tvGoodsPriceDescVip = findViewById(R.id.tv_goods_price_desc_vip);
        tvGoodsPriceVip = findViewById(R.id.tv_goods_price_vip);
        llShareVip = findViewById(R.id.ll_share_vip);
        llShareNoVip = findViewById(R.id.ll_share_novip);
    }

    /**
     * xUtils routes the listed ids here; a repeat click on the same id within the ClickUtils
     * window is dropped.
     */
    @Override
    @OnClick({R.id.ll_service, R.id.ll_share, R.id.tv_to_home, R.id.rl_lingquan_layout, R.id.rl_sougebi_layout,
            R.id.ll_next, R.id.rl_shopping_cart, R.id.rl_fuwu_info, R.id.rl_ship_info,
            R.id.ll_buy, R.id.tv_add_cart, R.id.tv_zhaoxiangsi, R.id.rl_huodong_layout2, R.id.tv_vip_open, R.id.rl_new_layout, R.id.iv_share_vip, R.id.ll_share_novip, R.id.ll_share_vip, R.id.ll_vip_line2})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // The three share entries share one path: new-user items ("3") cannot be shared,
            // others report click type 3 and open the share sheet.
            case R.id.ll_share_novip:
            case R.id.ll_share_vip:
            case R.id.ll_share:
                if (detail == null) {
                    break;
                }
                if (detail.getData().getGoods_type().equals("3")) {
//                    新人商品不可分享
                    ToastUtils.showToast(this, "新人不可分享");
                } else {
                    initGodOtherClick(3);
                    if (detail != null) {
                        goodsDetailPop.showSharePop(this, detail.getData(), shareType -> initGodShareClick(shareType));
                    }

                }

                break;
            // Returns to the home screen's shop tab, clearing activities above an existing home
            // instance.
            case R.id.tv_to_home:
                Intent intent = new Intent();
                intent.setClass(this, HomeAty2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "shop");
                startActivity(intent);
                break;
            case R.id.tv_vip_open: {
                // Opens the member centre only after a successful login.
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.execIntentActivity(GoodsDetailsAty.this, SuperVipCenterAty.class, null);
                    }
                });
                break;
            }
            case R.id.rl_new_layout: {
                WannengAlertPop.newInstance().showNewPopWindow(this, v, newWindowBena, null);
                break;
            }
            case R.id.rl_huodong_layout2: {
                if (detail == null) {
                    return;
                }
                // The promotion popup reports which kind was tapped through the view tag: VIP
                // promotions open the member centre, others go to the add-on page, and the popup
                // is then removed.
                GoodDetailsNetUtils.getInstance().showPopCuXiao(this, detail.getData(), view -> {
                    if ((boolean) view.getTag(R.id.active_vip)) {
//                        为true是vip商品，为false是普通商品
                        IntentUtils.execIntentActivity(GoodsDetailsAty.this, SuperVipCenterAty.class, null);
                    } else {
                        CartController.toCoudan(GoodsDetailsAty.this, view);
                    }
                    GoodDetailsNetUtils.getInstance().removePop();
                });
                break;
            }
            case R.id.rl_ship_info: {
                // Needs a loaded detail with shipping content before showing the shipping
                // explanation.
                if (detail == null || detail.getData().getShipping_info().getContent().isEmpty()) {
                    return;
                }
                if (detail.getData().getShipping_info().getContent() != null) {
                    goodsDetailPop.showFuwuPop("运费说明", detail.getData().getShipping_info().getContent(), this, () -> {
                    });
                }
                break;
            }
            case R.id.rl_fuwu_info: {
                if (detail == null) {
                    return;
                }
                goodsDetailPop.showFuwuPop("服务说明", detail.getData().getService_content(), this, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            }
            case R.id.rl_lingquan_layout: {
                if (detail == null) {
                    return;
                }
                // Opens the coupon page with this class name as origin and slides it in from the
                // bottom.
                IntentUtils.execIntentActivityEvent(GoodsDetailsAty.this, CouponPopAty.class, new IntentUtils.BundleBuilder().putData("fromClass", getClass().getSimpleName()).create());
                overridePendingTransition(R.anim.popup_bottom_in, 0);
                break;
            }
            case R.id.tv_zhaoxiangsi: {
                toAlikeGoods();
                break;
            }
            case R.id.rl_shopping_cart: {
                IntentUtils.execIntentActivityEvent(this, ShoppingCartAty.class,
                        new IntentUtils.BundleBuilder()
                                .putData("know_id", know_id)
                                .create());
                break;
            }
            // GoodsBusiness picks one of three tasks from the detail: the off-sale toast, similar
            // goods, or, after login, the cart popup.
            case R.id.tv_add_cart: {
                GoodsBusiness.execTaskByGoodsStatus(detail,
                        toastOutoff,
                        () -> toAlikeGoods(),
                        () -> IntentUtils.execIntentLoginActivity(GoodsDetailsAty.this, () -> {
                            if (detail != null) {
                                showAddCart(v);
                            }
                        }));
                break;
            }
            case R.id.ll_buy: {
                // Three tasks again: off-sale toast; registering an arrival reminder after login,
                // which marks goods_is_tip as 2; or, after login, the buy popup.
                GoodsBusiness.execTaskByGoodsStatus(detail,
                        toastOutoff,
                        () -> IntentUtils.execIntentLoginActivity(GoodsDetailsAty.this, () -> {
                            //调用到货提醒
                            Shop.addDelivery(Config.getInstance().getId(), detail.getData().getGoods_id(), new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    GoodsDetailsAty.this.removeProgressDialog();
                                    ToastUtils.showToast(MainApplication.getApplication(), map.get("msg"));
                                    tv_buy.setText("到货提醒");
                                    detail.getData().setGoods_is_tip(2);
                                }

                                @Override
                                public void onError(String url, Map<String, String> map) {
                                    super.onError(url, map);
                                    GoodsDetailsAty.this.removeProgressDialog();
                                }
                            });
                        }),
                        () -> IntentUtils.execIntentLoginActivity(GoodsDetailsAty.this, () -> {
                            if (detail != null) {
                                showBuy(v);
                            }
                        }));
                break;
            }
            case R.id.ll_service: {
                // Opens the service type page with ContactType3 as origin.
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType3.getType());
                IntentUtils.execIntentActivityEvent(GoodsDetailsAty.this, ServiceTypeAty.class, bundle);
                break;
            }
            case R.id.ll_vip_line2: {
                if (detail == null)
                    return;
                // Shows the extra-rebate explanation only while the help icon is visible, which
                // initMoney controls.
                if (ivFlwh.getVisibility() == View.VISIBLE) {
                    goodsDetailPop.showFuwuPop("额外返分享赚说明", detail.getData().getGood_distribution_text(), this, () -> {
                    });
                }
                break;
            }
        }
    }

    public void toAlikeGoods() {
        // Reports click type 4, then opens similar goods with a ShopV2ListBean copied from the
        // detail.
        initGodOtherClick(4);
        if (detail == null) {
            return;
        }
        GoodsDetailEntity_v2.DataBean data = detail.getData();
        ShopV2ListBean bean = new ShopV2ListBean();
        bean.setGoods_title(data.getGoods_title());
        bean.setGoods_image(data.getGoods_image());
        bean.setGoods_id(data.getGoods_id());
        bean.setGoods_is_sell_out(data.getGoods_is_sell_out() + "");
        bean.setScratch_price(data.getScratch_price());
        bean.setGoods_price(data.getGoods_price());

        bean.setGoods_is_launch(data.getGoods_is_launch());
        bean.setGoods_launch_img(data.getGoods_launch_img());
        bean.setGoods_launch_img_text(data.getGoods_launch_img_text());
        bean.setGoods_launch_font_color(data.getGoods_launch_font_color());
        IntentUtils.toGoodsAlikeAty(this, bean);
    }

    public void initGodOtherClick(int clickType) {
        // Click types come from the callers: 1 favourite, 2 unfavourite, 3 share, 4 similar goods;
        // the coupon price is sent only when its status is "1".
        GodUtils.getProductInteractionClick(clickType, detail.getData().getGoods_id(), detail.getData().getGoods_title(), M.checkNullEmpty(listTag) ? "" : listTag.get(0), godClass1, godClass2, godClass3, godClass4,
                detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(),
                "", ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) ? detail.getData().getGood_price_after_coupon() : "",
                detail.getData().getGoods_return_money(), detail.getData().getGoods_share_money(), godActiveType);
    }

    public void initGodShareClick(int shareType) {
        // Reports the share channel chosen in the share sheet together with the goods prices and
        // tracking classes.
        GodUtils.getShareMethod(shareType, detail.getData().getGoods_id(), detail.getData().getGoods_title(), godClass1, godClass2, godClass3, godClass4,
                detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(),
                "", ("1".equals("" + detail.getData().getGood_price_after_coupon_status())) ? detail.getData().getGood_price_after_coupon() : "");
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated by BaseAty for this page.
        return R.layout.aty_goods_details_v2;
    }
}
