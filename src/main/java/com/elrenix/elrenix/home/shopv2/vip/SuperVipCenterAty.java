/*
 * Super-membership center screen. It loads the member's status, prices, notices and banners, a
 * grouped privilege list and a grouped goods list. From these it renders one of three header
 * states (logged out, non-member, member) and drives the membership payment. Each onResume fires
 * all three loads, and the vip-info response becomes vipBean, which click handlers, gift popups
 * and payment calls read afterwards. Payment runs from toPayVip to an order request, then
 * onComplete opens the pay sheet, whose button requests a WeChat unified order whose fields
 * onComplete hands to WXPayUtils. The result returns as an EventBus MessageEvent that records the
 * purchase, claims any gift and reloads, while popupWindow is shared by the pay and gift sheets.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.GodDataUtils;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.SgzRecordNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardGoodsListEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipGoodListEntity;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.vips.SuperVipExperActivity;
import com.elrenix.elrenix.a_v2021.ui.vips.SuperVipRenewalActivity;
import com.elrenix.elrenix.a_v2021.ui.vips.VipUtils;
import com.elrenix.elrenix.adapter.SuperVipGoodsAdapter;
import com.elrenix.elrenix.adapter.SuperVipPolicyAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.bean.SuperPolicyBean;
import com.elrenix.elrenix.bean.SuperShopV2ListBean;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.mine.ElreNixChangeId;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.share.InviteMemberAty;
import com.elrenix.elrenix.home.shopv2.share.NormalShareDialog;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.PayWeixin;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.WXPayUtils;
import com.elrenix.elrenix.utils.WxPathManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;
import com.elrenix.elrenix.view.MyLayoutManager_StagGrid;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Goods_Normal;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Top2;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperVipCenterAty extends BaseAty {
    /**
     * Order id and serial number come from the order-creation response in onComplete; the pay
     * sheet sends both to PayWeixin.unifiedVipOrder, and the id is also recorded with the purchase
     * on payment success.
     */
    String order_id;
    String order_sn;
    /**来源页面类名*/
    private String fromClass = "";
    /**
     * Guide step counter: at 0 a tap on the go button swaps to the second mask image and moves it
     * to 1, and any later tap hides the guide; nothing here sets it back to 0.
     */
    int currentStep = 0;
    /**
     * The share row and tips row are click targets in onClick; mRlTips is shown only while
     * gift_banner_text carries an activity id.
     */
    private RelativeLayout mTitleReLayout,mRlShare, mRlTag1, mRlTips, mRlGuide;
    private ImageView mIvImage, mIvGoVip;
    /**
     * mLlVip and mLlvip are both bound to ll_vip, and mLlNotvip and mLlNotVip both to ll_notvip,
     * in initView; the vip-info handler switches the panels through mLlvip and mLlNotVip.
     */
    private LinearLayout mLlVip, mLlNotvip, mLlvip, mLlNotVip, mGoVipLayout,mMsgLayout1,mMsgLayout2;
    private CardView mCard;
    private ImageView mImgLeft, mImgRight, mCheckbox, mIvGuide, mIvGuideGo, mIvHead1, mTvClickmoredetails2;
    /**
     * Header texts are rewritten on every vip-info response, so each of the three user states sets
     * the labels it needs and leaves the others as the previous response left them.
     */
    private TextView mTvTitle, mTvName, mTvLevel, mTvSgh, mTvClickchange, mTvMoney1, mTvClickmore1, mTvMoney2,
            mTvClickmore2, mTvVipexper, mTvEnddata, mTvClickmoredetails1, mTvClickopen, mTvTips, mTvVipIntent,mTvUserText1,mTvUserText2,mTvPriceShow,mTvPriceShow2;

    private ElrenixHeadImageView2 mIvSghead;
    /**
     * Refresh layout whose pull gesture calls toRefresh; onComplete finishes both its refresh and
     * load-more indicators.
     */
    private SmartRefreshLayout mFreshlayout;
    private RecyclerView mRvCircle, mRvCircleGoods;
    public TextView mTvGoVip;
    private LinearLayout mLlTag1, mLlClickopen;
    /**
     * Raw BaseQuickAdapter types; requestData builds a SuperVipPolicyAdapter and a
     * SuperVipGoodsAdapter over the two source lists, and the response handlers refill those lists
     * in place and then call notifyDataSetChanged.
     */
    private BaseQuickAdapter policyAdapter, goodsAdapter;

    /**
     * Inviter id from the sale_user_id extra; it stays empty without the extra and is sent with
     * every order request and with the purchase record on success.
     */
    private String sale_user_id = "";
    /**
     * One-shot flag from the isShowPay extra: the first vip-info response places an order directly
     * with openSuperUser, copies payType into payTypeBuy and clears the flag so later refreshes do
     * not order again.
     */
    private boolean isShowPay = false;
    /**
     * Payment kind sent to openSuperUser: click handlers set "2" where the labels offer renewal
     * (super members with card_type 1, gift status "2") and "1" where they offer opening; the
     * payType extra supplies it for the isShowPay order.
     */
    String payType = "";
    /**
     * Goods page counter, set to 1 by toRefresh and by toRequestVipGoods itself and incremented by
     * onLoadMore.
     */
    private int page = 1;

    /*开通会员的价格*/
    public String super_vip_price = "198";

    /**
     * Notice texts, one per notify_list entry's phone value; cleared and refilled on each vip-info
     * response and read by animPosition in the scrolling notice.
     */
    private ArrayList<String> msgList=new ArrayList<>();
    //用户类型 0-未登录 1-非会员 2-会员
    private int thisUserType = 0;
    /**
     * Payment type handed to the success popup; only the isShowPay order copies payType into it,
     * so after a click-started payment it keeps its initial empty value.
     */
    public String payTypeBuy = "";
    //发起支付时检查是否同意用户协议
    private boolean isCheckedProtocol = true;
    private RelativeLayout mLlVipCenterNotice;
    /**
     * Index of the notice that scrolls in next; anim_Next advances and wraps it before each cycle,
     * and animInit does not reset it, so a refreshed list continues from the old index.
     */
    private int animPosition = 0;
    /**
     * Gift activity id used by netVipGoods: tv_tips sets it from gift_banner_text, and payment
     * success sets it from next_gift_banner_text.
     */
    private String activityId = "";
    /**
     * Set on payment success; the next vip-info response clears it and then shows the success
     * popup when activityId is empty, or loads the gift goods for activityId otherwise.
     */
    private boolean isOpenNow = false;
    /**
     * Set once the "type" extra has started its payment, so later vip-info responses skip it.
     */
    private boolean isTypePayStarted = false;
    /*
     * 弹窗
     * */
    CommonPopupWindow popupWindow;
    /**
     * Last parsed vip-info response, null until the first one arrives; click handlers, gift
     * popups, toPayVip and the payment event all read from it.
     */
    SuperVipInfoBean vipBean;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_supervipcenter;
    }

    /**
     * Notice animators: the first slides msg_layout1 up into place from 100 px below, the second
     * slides msg_layout2 100 px upward out of place; stopAnim sets both back to null.
     */
    private ObjectAnimator toutiaoAnimator, toutiaoAnimator2;

    @Override
    protected void initialized() {
        // initView must run before anything touches the view fields, since every later step uses
        // them.
        initView();
        if (getIntent().hasExtra(CartController.KEY_FROMCLASS))fromClass=getIntent().getStringExtra(CartController.KEY_FROMCLASS);
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Whether the guide overlay shows is decided by ShopUtil.setGuide, keyed by this class's
        // simple name; loadGuide only supplies the show and hide actions.
        loadGuide();

        // Inside this block the GodDataUtils globals record the inviter and mark the product as
        // vip; without the extra, neither the globals nor the request header are touched here.
        if (getIntent().hasExtra("sale_user_id")) {
            sale_user_id = getIntent().getStringExtra("sale_user_id");
            GodDataUtils.god_sale_user_id = "" + sale_user_id;
            GodDataUtils.god_sale_product_id = "vip";
            /** 根据是否带有邀请人id设置请求头*/
            if (M.checkNullEmpty(sale_user_id)) {
                GodUtils.initHeader("0");
            } else {
                GodUtils.initHeader("1");
            }
        }
        if (getIntent().hasExtra("isShowPay")) {
            isShowPay = getIntent().getBooleanExtra("isShowPay", false);
        }
        if (getIntent().hasExtra("payType")) {
            payType = getIntent().getStringExtra("payType");
        }
        // Pull-to-refresh reloads all three sections; the load-more callback advances the page and
        // requests goods again.
        M.setSmart(mFreshlayout, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                toRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                toRequestVipGoods();
            }
        });
        // Load more is turned off both on reaching the end and by gesture, so pull-to-refresh is
        // the active gesture.
        mFreshlayout.setEnableAutoLoadMore(false);
        mFreshlayout.setEnableLoadMore(false);
        // Registered here and unregistered in onDestroy; payment results arrive through
        // onMessageEvent while registered.
        EventBus.getDefault().register(this);
        // Both source lists must exist before any response handler runs, because handlers clear
        // and refill them in place; the adapters are built over these lists and afterwards only
        // notified.
        sourceGoodsDatas = new ArrayList<>();
        sourceSuperPolicyDatas = new ArrayList<>();
        policyAdapter = new SuperVipPolicyAdapter(sourceSuperPolicyDatas, this);
        // Privilege list: four-column grid with 6 dp spacing, converted to pixels through
        // ToolKit.dip2px; decorations present are removed before the spacing decoration is added.
        mRvCircle.setLayoutManager(new MyLayoutManager_Grid(this, 4));
        for (int i = 0; i < mRvCircle.getItemDecorationCount(); i++) {
            mRvCircle.removeItemDecorationAt(i);
        }
        mRvCircle.addItemDecoration(new MySpaceDecoration_Grid_Top2(ToolKit.dip2px(MainApplication.getApplication(), 6), 4, ToolKit.dip2px(MainApplication.getApplication(), 6)));
        mRvCircle.setAdapter(policyAdapter);
        // Nested scrolling is turned off so this list does not scroll on its own inside its
        // parent.
        mRvCircle.setNestedScrollingEnabled(false);
        sourceGoodsDatas = new ArrayList<>();
        goodsAdapter = new SuperVipGoodsAdapter(sourceGoodsDatas);
        // Goods list: two-column vertical staggered grid with 14, 10 and 10 dp spacing.
        mRvCircleGoods.setLayoutManager(new MyLayoutManager_StagGrid(2, StaggeredGridLayoutManager.VERTICAL));
        for (int i = 0; i < mRvCircleGoods.getItemDecorationCount(); i++) {
            mRvCircleGoods.removeItemDecorationAt(i);
        }
        mRvCircleGoods.addItemDecoration(new MySpaceDecoration_Grid_Goods_Normal(ToolKit.dip2px(MainApplication.getApplication(), 14),
                ToolKit.dip2px(MainApplication.getApplication(), 10), ToolKit.dip2px(MainApplication.getApplication(), 10)));
        mRvCircleGoods.setAdapter(goodsAdapter);
        mRvCircleGoods.setNestedScrollingEnabled(false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after the pay,
        // renewal or gift pages, so header, lists and vipBean match the server again.
        toRequestData();
    }

    private void toRefresh() {
        // Page is reset before the goods request, then the privilege list and vip info are
        // requested.
        page = 1;
        toRequestVipGoods();
        toRequestVipList();
        toRequestVipInfo();
    }

    /*
     * 特权列表数据(商品+文字)
     * */
    private List<SuperShopV2ListBean> sourceGoodsDatas;
    /**
     * Flattened privilege rows: a header row per group name followed by that group's items, in
     * server order.
     */
    private List<SuperPolicyBean> sourceSuperPolicyDatas;

    /**
     * Fires the vip-info, privilege-list and goods requests; each handler updates only its own
     * part of the screen and its own fields.
     */
    final void toRequestData() {
        toRequestVipInfo();
        toRequestVipList();
        toRequestVipGoods();
    }

    /**
     * 会员精选商品
     */
    private void toRequestVipGoods() {
        // Page is forced back to 1 on every call, including calls from onLoadMore.
        page = 1;
        ShopV2.findMemberGoods(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                super.onComplete(code, url, data, map, error);
                // Response is parsed into VipGoodListEntity, and the list is cleared before either
                // branch so rows from an older response are never kept.
                VipGoodListEntity data1 = M.getEntity(data, VipGoodListEntity.class);
                sourceGoodsDatas.clear();
                if (!M.checkNullEmpty(data1)) {
                    List<SuperShopV2ListBean> entityList = new ArrayList<>();
                    // Each activity becomes a header row (activity name and id) followed by one
                    // row per goods item tagged with that id and name; activities with 2 and 3
                    // goods give 1 + 2 + 1 + 3 = 7 rows.
                    for (VipGoodListEntity.DataBean datum : data1.getData()) {
                        entityList.add(new SuperShopV2ListBean(true, datum.getActive_info().getActivity_name(), datum.getActive_info().getId()));
                        // Goods are serialized back to JSON and re-read by Gson as ShopV2ListBean,
                        // the item type the goods row constructor takes.
                        List<ShopV2ListBean> list = GsonUtil.GsonToList(M.toJson(datum.getGoods_list()), ShopV2ListBean[].class);
                        for (int i = 0; i < list.size(); i++) {
                            entityList.add(new SuperShopV2ListBean(list.get(i), datum.getActive_info().getId(), datum.getActive_info().getActivity_name()));
                        }
                    }
                    sourceGoodsDatas.addAll(entityList);
                    goodsAdapter.notifyDataSetChanged();
                    // Section heading image shows only when at least one row was built.
                    if (entityList.size()==0){
                        mIvHead1.setVisibility(View.GONE);
                    }else {
                        mIvHead1.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvHead1.setVisibility(View.GONE);
                    sourceGoodsDatas.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });

    }
    /*
     * 请求VipInfo
     * */
    private void toRequestVipInfo() {
        ElrenixVipHttp.superVipInfo(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                super.onComplete(code, url, data, map, error);
                // The response replaces vipBean, the price and the stored vip flag before any view
                // work, so later clicks, popups and payment use the new values.
                vipBean = GsonUtil.GsonToBean(data, SuperVipInfoBean.class);
                SuperVipCenterAty.this.super_vip_price = vipBean.getData().getSuper_price();
                Config.getInstance().setIsVip(vipBean.getData().getUser().getIs_super());
                // While the intent carries "type", the first vip-info response starts payment.
                // "1" maps to payType "2" and "2" to payType
                // "1".
                if (!isTypePayStarted && getIntent().hasExtra("type")) {
                    // Flag is set before paying, so later vip-info responses from onResume or
                    // refresh do not start the payment again.
                    isTypePayStarted = true;
                    if (getIntent().getStringExtra("type").equals("1")) {
                        payType = "2";
                        toPayVip();
                    } else if (getIntent().getStringExtra("type").equals("2")) {
                        payType = "1";
                        toPayVip();
                    }
                }
                // Runs once after a payment success event: an empty activityId means no gift
                // activity, so the success popup shows; otherwise the gift goods for activityId
                // are loaded.
                if (isOpenNow) {
                    isOpenNow = false;
                    if (M.checkNullEmpty(activityId)) {
                        new VipPop().showBuyVipSuccessPop(fromClass, SuperVipCenterAty.this, getWindow().getDecorView(), payTypeBuy);
                    } else {
                        netVipGoods();
                    }
                }

                /* 会员动态消息 */
                msgList.clear();
                // Notices come from each entry's phone value; with no entries the notice bar is
                // hidden and this block does not restart the animation.
                if(vipBean.getData().getNotify_list() != null && vipBean.getData().getNotify_list().size() > 0) {
                    mLlVipCenterNotice.setVisibility(View.VISIBLE);
                    for (int i = 0; i < vipBean.getData().getNotify_list().size(); i++) {
                        String text = vipBean.getData().getNotify_list().get(i).getPhone();
                        msgList.add(text);
                    }

                    // Restarts the scroll loop over the new list; animInit stops any earlier loop
                    // first.
                    animInit();

                }else{
                    mLlVipCenterNotice.setVisibility(View.GONE);
                }

                //banner图
                if (vipBean.getData().getShare_banner() != null && !M.checkNullEmpty(vipBean.getData().getShare_banner().getId())) {
                    mCard.setVisibility(View.VISIBLE);
                    M.Glide(SuperVipCenterAty.this, vipBean.getData().getShare_banner().getBanner_pic(), mIvImage);
                } else {
                    mCard.setVisibility(View.GONE);
                }

                //礼品活动提示
                if (vipBean.getData().getGift_banner_text() != null && !M.checkNullEmpty(vipBean.getData().getGift_banner_text().getActivity_id())) {
                    mRlTips.setVisibility(View.VISIBLE);

                    mTvTips.setText(vipBean.getData().getGift_banner_text().getBanner_text());
                } else {
                    mRlTips.setVisibility(View.GONE);
                }

                // Header has three states: logged-in member, logged-in non-member and logged out,
                // recorded in thisUserType as 2, 1 and 0.
                if (Config.getInstance().isLogin()) {
                    mTvName.setVisibility(View.VISIBLE);
                    mTvSgh.setText("飞羽号：" + Config.getInstance().getElrenixNumber());
                    mTvName.setText(Config.getInstance().getName());
                    // Both scratch price labels get the strike-through paint flag and show the
                    // scratch price per year.
                    mTvPriceShow.setPaintFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                    mTvPriceShow2.setPaintFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                    mTvPriceShow.setText("¥ " + vipBean.getData().getSuper_scratch_price() + "/年");
                    mTvPriceShow2.setText("¥ " + vipBean.getData().getSuper_scratch_price() + "/年");

                    mIvSghead.setHeadUrl(Config.getInstance().getUserCover());

                    // Config.isVip is read after setIsVip stored is_super above, so this branch
                    // follows the response just received.
                    if (Config.getInstance().isVip()) {
                        /**成功传来用户类型*/
                        thisUserType = 2;
                        mLlvip.setVisibility(View.VISIBLE);
                        mLlNotVip.setVisibility(View.GONE);
                        mTvLevel.setVisibility(View.VISIBLE);
                        mTvLevel.setText(vipBean.getData().getUser().getLevel_title());
                        mTvClickchange.setVisibility(View.VISIBLE);
                        mIvSghead.showVip(vipBean.getData().getUser().getIs_super());
                        mTvMoney1.setText("¥" + vipBean.getData().getUser().getSave_money());
                        mTvMoney2.setText("¥" + vipBean.getData().getUser().getMake_money());
                        // Among members, is_super selects the super labels; card_type 1 then gives
                        // the view, invite and renewal texts, any other card_type the open-now
                        // texts with withdrawal and benefits marked as available after opening.
                        if (vipBean.getData().getUser().getIs_super()) {
                            mTvEnddata.setText("超级会员 " + vipBean.getData().getUser().getSuper_end_time() + "到期");
                            mTvVipexper.setText("会员体验卡\n" + vipBean.getData().getUser().getNumber() + "天后过期");
                            mTvClickmoredetails1.setText("邀请超级会员 立得佣金");
                            if (vipBean.getData().getUser().getIs_super() && vipBean.getData().getUser().getCard_type() == 1) {
                                mTvClickmore1.setText("查看");
                                mTvClickmore2.setText("查看");
                                mTvClickmoredetails1.setVisibility(View.VISIBLE);
                                mTvClickmoredetails2.setVisibility(View.VISIBLE);
                                mTvGoVip.setText("邀请超级会员，立得奖励金");
                                mTvClickopen.setText("立即续费 " + vipBean.getData().getSuper_price() + "/年");
                                // An empty number falls back to a zero-cards-given, zero-claimed
                                // text.
                                if (!M.checkNullEmpty(vipBean.getData().getUser().getNumber())) {
                                    mTvVipexper.setVisibility(View.VISIBLE);
                                    mTvVipexper.setText(vipBean.getData().getUser().getNumber() + "张VIP体验卡免费送\n(已领取"+vipBean.getData().getUser().getGet_number()+"张)");
                                } else {
                                    mTvVipexper.setText("0张VIP体验卡免费送\n(已领取0张)");
                                }
                            } else if (vipBean.getData().getUser().getCard_type() != 1 || !vipBean.getData().getUser().getIs_super()) {
                                mTvClickopen.setText("立即开通¥ " + vipBean.getData().getSuper_price() + "/年");
                                mTvGoVip.setText("立即开通 ¥"+vipBean.getData().getSuper_price() + "/年");
                                mTvClickmoredetails2.setVisibility(View.GONE);
                                mTvVipexper.setVisibility(View.VISIBLE);
                                mTvVipexper.setText("会员体验卡\n" + vipBean.getData().getUser().getNumber() + "天后过期");
                                mTvClickmore1.setText("开通后可提现");
                                mTvClickmore2.setText("开通后可享受");
                            }
                        }
                    } else {
                        // Non-member: earnings are shown as yearly estimates, the member panel is
                        // swapped for the non-member panel and the buttons offer opening at the
                        // current price.
                        animInit();
                        mTvLevel.setVisibility(View.GONE);
                        /**成功传来用户类型*/
                        thisUserType = 1;
                        mIvSghead.showVip(false);
                        mLlvip.setVisibility(View.GONE);
                        mLlNotVip.setVisibility(View.VISIBLE);
                        mTvLevel.setVisibility(View.GONE);
                        mTvClickchange.setVisibility(View.GONE);
                        mTvEnddata.setText("预计可省 ¥" + vipBean.getData().getUser().getSave_money() + "/年，可赚 ¥" + vipBean.getData().getUser().getMake_money() + "/年");
                        mTvClickmoredetails1.setText("点击查看");
                        mTvClickmoredetails1.setVisibility(View.VISIBLE);
                        mTvClickmoredetails2.setVisibility(View.VISIBLE);

                        mTvClickopen.setText("立即开通¥ " + vipBean.getData().getSuper_price() + "/年");
                        mTvVipexper.setVisibility(View.GONE);
                        mTvGoVip.setText("立即开通 ¥"+vipBean.getData().getSuper_price() + "/年");
                        mIvGoVip.setVisibility(View.GONE);
                    }
                } else {
                    // Logged out: a default avatar and a masked id replace user data, but the
                    // estimates and prices still come from vipBean.
                    animInit();
                    /**成功传来用户类型*/
                    thisUserType = 0;
                    mLlvip.setVisibility(View.GONE);
                    mLlNotVip.setVisibility(View.VISIBLE);
                    mIvSghead.setHeadUrl(R.mipmap.icon_user);
                    mTvName.setVisibility(View.VISIBLE);
                    mTvSgh.setText("飞羽号：*******");
                    mTvLevel.setVisibility(View.GONE);
                    mTvClickchange.setVisibility(View.GONE);
                    mTvEnddata.setText("预计可省 ¥" + vipBean.getData().getUser().getSave_money() + "/年，可赚 ¥" + vipBean.getData().getUser().getMake_money() + "/年");
                    mTvClickmoredetails1.setText("点击查看");
                    mTvClickmoredetails1.setVisibility(View.VISIBLE);
                    mTvClickmoredetails2.setVisibility(View.VISIBLE);
                    mTvClickopen.setText("立即开通￥ " + vipBean.getData().getSuper_price() + "/年");
                    mTvPriceShow.setPaintFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                    mTvGoVip.setText("立即开通 ¥"+vipBean.getData().getSuper_price() + "/年");
                }
                // The isShowPay order runs after the view update, with the price just received,
                // the inviter id and the next gift activity id.
                if (isShowPay) {
                    ElrenixVipHttp.openSuperUser(super_vip_price, sale_user_id, payType, "1", vipBean.getData().getNext_gift_banner_text().getActivity_id(), SuperVipCenterAty.this);
                    payTypeBuy = payType;
                    isShowPay = false;
                }
            }
        });
    }

    /*
     * 请求会员特权列表
     * */
    private void toRequestVipList() {
        // Privilege groups are read from error.get("data") rather than from the data string; each
        // element needs a name and a list array.
        ElrenixVipHttp.superVipList(new LiveApiListener(this) {
            @Override
            public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                super.onComplete(code, url, data, map, error);
                try {
                    // Each group object becomes a header row with its name, then its list parsed
                    // by Gson into item rows; a list that parses to null adds only the header.
                    // Groups of 4 and 3 items give 9 rows.
                    JSONArray jsonArray = new JSONArray(error.get("data"));
                    if (jsonArray.length() > 0) {
                        sourceSuperPolicyDatas.clear();
                        List<SuperPolicyBean> entityList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            entityList.add(new SuperPolicyBean(true, jsonObject.getString("name")));
                            List<SuperPolicyBean.SuperPolicyListBean> policyList = GsonUtil.GsonToList(jsonObject.getJSONArray("list").toString(), SuperPolicyBean.SuperPolicyListBean[].class);
                            if (policyList != null) {
                                for (int j = 0; j < policyList.size(); j++) {
                                    entityList.add(new SuperPolicyBean(policyList.get(j)));
                                }
                            }
                        }
                        sourceSuperPolicyDatas.addAll(entityList);
                        policyAdapter.notifyDataSetChanged();
                    } else {
                        sourceSuperPolicyDatas.clear();
                        policyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_vip_intent, R.id.img_right, R.id.ll_clickopen, R.id.rl_share, R.id.iv_sghead, R.id.tv_clickchange, R.id.tv_vipexper, R.id.checkbox, R.id.tv_clickmore1, R.id.tv_clickmore2,
            R.id.tv_clickmoredetails1, R.id.tv_clickmoredetails2, R.id.tv_tips, R.id.tv_go_vip, R.id.iv_image})
    public void onClick(View v) {
        // Clicks that ClickUtils reports as a fast repeat for the same view id are dropped; the
        // Bundle carries extras for the branches that start an activity.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) return;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Toggles the flag that toPayVip checks before placing an order.
            case R.id.checkbox:
                /* 会员协议按钮 */
                isCheckedProtocol = !isCheckedProtocol;
                changeCheckImgStatus();
                break;
            case R.id.tv_vip_intent:
                /**跳转会员用户协议网页*/
                bundle.putString("url", "http://appphpapi.example/Mobile/Index/superAgree");
                bundle.putString("title", "飞羽网超级会员用户协议");
                bundle.putString("is_share", "1");
                startActivity(WebAty.class, bundle);
                break;
            case R.id.ll_clickopen:
                // Does nothing until vipBean has loaded; super members with card_type 1 renew with
                // payType "2", everyone else opens with payType "1".
                if (vipBean == null) break;
                if (vipBean.getData().getUser().getCard_type() == 1 && vipBean.getData().getUser().getIs_super()) {
                    payType = "2";
                    toPayVip();
                } else {
                    payType = "1";
                    toPayVip();
                }
                break;

            case R.id.rl_share:
                //分享
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        Member.detail(Config.getInstance().getId(), new LiveApiListener() {
                            @Override
                            public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                                super.onComplete(code, url, data, map, error);
                                UserDetail bean = GsonUtil.GsonToBean(data, UserDetail.class);
                                NormalShareDialog.ShareBean shareBean = new NormalShareDialog.ShareBean();
                                shareBean.setData(String.format(UrlManager.qrcode_super, TextUtils.isEmpty(Config.getInstance().getId()) ? "1" : Config.getInstance().getId()));
                                shareBean.setWxPath(String.format(WxPathManager.Path_member, Config.getInstance().getId()));
                                shareBean.setSuper_share_img(bean.getData().super_share_img);
                                shareBean.setSuper_share_small_img(bean.getData().super_share_small_img);
                                shareBean.setSuper_share_small_title(bean.getData().super_share_small_title);
                                NormalShareDialog shareDialog = new NormalShareDialog(SuperVipCenterAty.this, shareBean);
                                shareDialog.show();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_image:
                //点击赠送vip卡
                bundle.putInt("vipShareCardGet_ActivityFrom",1);
                bundle.putString("vipShareCardGet_ShareUserId", Config.getInstance().getId());
                bundle.putString("vipShareActivityId", vipBean.getData().getShare_banner().getId());
                startActivity(SuperVipExperActivity.class, bundle);
                break;
            case R.id.img_right:
                //分享
                WannengAlertPop.newInstance()
                        .showShare(
                                "飞羽超级会员",
                                "开通即享九大权益(百元全场券、购物反双倍飞羽币、飞羽管家及铭鸽展厅会员等) · 现在开通即享每月优惠",
                                Config.getInstance().getShopUrl() + "/Mobile/Share/vip?user_id=" + Config.getInstance().getId(),
                                R.mipmap.icon_share_vip_image,
                                "",
                                new WannengAlertPop.AlertClickListener() {
                                    @Override
                                    public void settingView(View view) {

                                    }

                                    @Override
                                    public void confirm() {

                                    }

                                    @Override
                                    public void cancle() {

                                    }

                                    @Override
                                    public void dissmis() {

                                    }
                                });
                break;
            case R.id.iv_sghead:
                /*会员等级*/
                if (Config.getInstance().isVip()) {
                    IntentUtils.execIntentActivity(SuperVipCenterAty.this, VipLevelInfoAty.class, null);
                }
                break;
            case R.id.tv_clickchange:
                startActivity(ElreNixChangeId.class, null);
                break;
            case R.id.tv_clickmore1:
                // Balance log opens with type 1 from the first amount and type 2 from the second.
                IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), SuperVipBalanceLogAty.class, new IntentUtils.BundleBuilder().putData("type", 1).create());
                break;
            case R.id.tv_clickmore2:
                IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), SuperVipBalanceLogAty.class, new IntentUtils.BundleBuilder().putData("type", 2).create());
                break;
            case R.id.tv_clickmoredetails2:
            case R.id.tv_clickmoredetails1:
                // Super members go to the invite page; others see the equity sheet, whose confirm
                // pays with payType "1".
                if (vipBean.getData().getUser().getIs_super()) {
                    IntentUtils.execIntentActivity(this, InviteMemberAty.class, null);
                } else {
                    VipUtils.getInstance().showVipEquity(this, vipBean, new VipUtils.onVipClickListener() {
                        @Override
                        public void onClick(int type) {
                            payType = "1";
                            toPayVip();
                        }
                    });
                }
                break;
            case R.id.tv_go_vip:
                // card_type 1 opens the invite page and sets payType to "2" without paying; other
                // card types pay with payType "1".
                if (vipBean.getData().getUser().getCard_type() == 1) {
                    payType = "2";
                    IntentUtils.execIntentActivity(this, InviteMemberAty.class, null);
                } else {
                    payType = "1";
                    toPayVip();
                }
                break;
            case R.id.tv_tips:
                // The gift banner's activity id is stored first so netVipGoods can request its
                // goods.
                activityId = vipBean.getData().getGift_banner_text().getActivity_id();
                if ("1".equals(vipBean.getData().getGift_banner_text().getStatus())) {
                    netVipGoods();
                } else if (vipBean.getData().getUser().getIs_super() && vipBean.getData().getUser().getCard_type() == 1 && new BigDecimal(vipBean.getData().getUser().getSave_money())
                        .add(new BigDecimal(vipBean.getData().getUser().getMake_money()))
                        .compareTo(new BigDecimal(vipBean.getData().getSave_make_judge_value())) != 1) {
                    netVipGoods();
                } else {
                    // The renewal page gets the banner id, status, card type, both prices and the
                    // end time, each as a string.
                    bundle.putString("activity_id", "" + vipBean.getData().getGift_banner_text().getActivity_id());
                    bundle.putString("status", "" + vipBean.getData().getGift_banner_text().getStatus());
                    bundle.putString("cardType", "" + vipBean.getData().getUser().getCard_type());
                    bundle.putString("details_price1", "" + vipBean.getData().getSuper_price());
                    bundle.putString("details_price2", "" + vipBean.getData().getSuper_scratch_price());
                    bundle.putString("details_time", "" + vipBean.getData().getUser().getSuper_end_time());
                    startActivity(SuperVipRenewalActivity.class, bundle);
                }
                break;
            case R.id.tv_vipexper:
                // Only card_type 1 opens the experience-card page, as source 2; other card types
                // do nothing.
                if (vipBean.getData().getUser().getCard_type() == 1) {
                    //点击获取vip卡领取
                    bundle.putInt("vipShareCardGet_ActivityFrom",2);
                    bundle.putString("vipShareCardGet_ShareUserId", Config.getInstance().getId());
                    startActivity(SuperVipExperActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    private void netVipGoods() {
        // Loads the goods of activityId and picks a gift popup from the gift banner status and the
        // response's welfare_type and free_type; status "1" is the renewal case, "2" to "4" the
        // first-open cases.
        ElrenixVipHttp.apiVipCardGoodsList(activityId, new LiveApiListener() {
            @Override
            public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                super.onComplete(code, url, data, map, error);

                VipCardGoodsListEntity data1 = M.getEntity(data, VipCardGoodsListEntity.class);
                // A response that does not parse returns without any popup.
                if (data1 == null) return;

                /*弹出窗判断*/
                if ("1".equals(vipBean.getData().getGift_banner_text().getStatus())) {
                    //续费开通
                    /*welfare_type 1-没有赠送*/
                    if (data1.getData().getWelfare_type().equals("1")) {
                        // welfare_type "1" shows the no-gift sheet with the log id, which closing
                        // that sheet confirms.
                        showNothingCoupon(getRootView(), data1.getData().getLog_id());
                        Log.d("Second ", "续费开通" + vipBean.getData().getGift_banner_text().getStatus());
                    } else if ("1".equals(data1.getData().getFree_type())) {
                        // free_type "1" shows the coin variant of the gift sheet; its confirm
                        // calls apiVipCardGiftGetOk for the log id and reloads on success.
                        VipUtils.getInstance().showActivityGood2_ElrenixBi(SuperVipCenterAty.this, 2, super_vip_price, vipBean.getData().getSuper_scratch_price(), data1.getData(), new VipUtils.onVipClickListener() {
                            @Override
                            public void onClick(int type) {
                                ElrenixVipHttp.apiVipCardGiftGetOk(data1.getData().getLog_id(), new LiveApiListener() {
                                    @Override
                                    public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                                        super.onComplete(code, url, data, map, error);
                                        M.log("会员卡礼品领取成功", data + "  ~~~~");
                                        // Any progress dialog is removed before the page reloads.
                                        removeProgressDialog();
                                        toRequestData();
                                    }

                                    @Override
                                    public void onError(String message, Map<String, String> error) {
                                        super.onError(message, error);
                                        showToast("网络请求失败~~sgb");
                                    }
                                });
                            }
                        });
                    } else {
                        // Other renewal cases show the plain gift sheet, given the log id and the
                        // welfare type as a string.
                        VipUtils.getInstance().showActivityGood2(SuperVipCenterAty.this, 2,super_vip_price, vipBean.getData().getSuper_scratch_price(), data1.getData(), data1.getData().getLog_id(), "" + data1.getData().getWelfare_type());
                    }
                } else {
                    //首次开通
                    switch (vipBean.getData().getGift_banner_text().getStatus()) {
                        // Status values 2, 3 and 4 are first-open states; status "1" was handled
                        // in the branch above and unknown values show nothing.
                        case "2":
                        case "3":
                        case "4":
                            Log.d("Fist ", "首次开通" + vipBean.getData().getGift_banner_text().getStatus());
                            // welfare_type "1" means no gift here too, so the no-coupon sheet
                            // offers plain payment.
                            if ("1".equals(data1.getData().getWelfare_type())) {
                                if (data1.getData().getWelfare_type().equals("1")) {
                                    showNoCoupon(getRootView());
                                }
                            } else if ("1".equals(data1.getData().getFree_type())) {
                                // The status is parsed to an int for the sheet; confirming pays
                                // with payType "2" for status "2" and "1" otherwise.
                                VipUtils.getInstance().showActivityGood1_Sougebi(SuperVipCenterAty.this, Integer.parseInt(vipBean.getData().getGift_banner_text().getStatus()), super_vip_price, vipBean.getData().getSuper_scratch_price(), data1.getData(), selectNum -> {
                                    if ("2".equals(vipBean.getData().getGift_banner_text().getStatus())) {
                                        payType = "2";
                                    } else {
                                        payType = "1";
                                    }
                                    toPayVip();
                                });
                            } else {
                                // Same payType choice as the coin variant, for goods without
                                // free_type "1".
                                VipUtils.getInstance().showActivityGood1(SuperVipCenterAty.this, Integer.parseInt(vipBean.getData().getGift_banner_text().getStatus()), super_vip_price, vipBean.getData().getSuper_scratch_price(), data1.getData(), new VipUtils.onVipClickListener() {
                                    @Override
                                    public void onClick(int type) {
                                        if ("2".equals(vipBean.getData().getGift_banner_text().getStatus())) {
                                            payType = "2";
                                        } else {
                                            payType = "1";
                                        }
                                        toPayVip();
                                    }
                                });
                            }
                            break;
                        case "1":
                        default:
                            break;
                    }

                }
            }
        });
    }

    /**
     * 支付会员操作
     */
    final void toPayVip() {
        // Login is ensured first; the runnable then stops with a toast if the protocol box is off,
        // or orders with the current price, inviter, payType and next gift activity id, passing
        // this activity, whose onComplete handles the SuperOrder/add response.
        IntentUtils.execIntentLoginActivity(this, () -> {
            if (!isCheckedProtocol) {
                showToast("请阅读并同意飞羽网超级会员用户协议");
                return;
            }
            ElrenixVipHttp.openSuperUser(super_vip_price, sale_user_id, payType, "1",vipBean.getData().getNext_gift_banner_text().getActivity_id(), SuperVipCenterAty.this);
        });
    }

    /* 改变icon */
    private void changeCheckImgStatus() {
        if (isCheckedProtocol) {
            mCheckbox.setImageResource(R.mipmap.icon_check_vip_protocol);
        } else {
            mCheckbox.setImageResource(R.mipmap.icon_check_vip_protocol);
        }
    }

    @Override
    public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
        // Responses passed to the activity are told apart by URL, and both refresh indicators are
        // finished for each one.
        super.onComplete(code, url, data, map, error);
        mFreshlayout.finishLoadMore();
        mFreshlayout.finishRefresh();
        // Order creation: the data field holds order_id and order_sn, which are stored for the pay
        // sheet before it opens at the bottom of the screen.
        if (url.contains("SuperOrder/add")) {
            error = JSONUtils.parseKeyAndValueToMap(error.get("data"));
            order_id = error.get("order_id");
            order_sn = error.get("order_sn");
            showPay(getRootView());
        }
        // Unified-order reply with code "200": the returned fields are copied unchanged into the
        // WeChat pay request and the pay sheet is closed.
        if (url.contains("/Api/PayWeixin/unifiedOrder") && error.get("code").equals("200")) {
            Map<String, String> payData = JSONUtils.parseKeyAndValueToMap(error.get("data"));
            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder()
                    .setAppId(payData.get("appid"))
                    .setPartnerId(payData.get("partnerid"))
                    .setPrepayId(payData.get("prepayid"))
                    .setPackageValue(payData.get("package"))
                    .setNonceStr(payData.get("noncestr"))
                    .setTimeStamp(payData.get("timestamp"))
                    .setSign(payData.get("sign"));
            builder.build().toWXPayNotSign(this);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }


    /**
     * Events
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the topmost instance reacts, so an instance lower in the back stack does not record
        // or claim the same payment again.
        if (!(AppManager.getInstance().getTopActivity() instanceof SuperVipCenterAty))return;
        String data = event.getMessage();
          {
            // Payment success: the next gift activity id is stored, isOpenNow arms the follow-up
            // in the next vip-info response, the vip flag is set at once and the purchase is
            // recorded with the inviter and order id.
            if (data.contains("支付成功")) {
                activityId = vipBean.getData().getNext_gift_banner_text().getActivity_id();
                isOpenNow = true;
                Config.getInstance().setIsVip(true);
                TIMTool.getInstance().updataUserInfo("开通会员付款成功");
                SgzRecordNetUtils.addUserSgZ(sale_user_id, "3", "1", "邀请开通超级会员", "" + order_id);
                // With a gift activity, the gift is claimed with the current gift status and the
                // page reloads, which then runs netVipGoods through isOpenNow.
                if (!M.checkNullEmpty(activityId)) {
                    //赠送活动
                    ElrenixVipHttp.apiVipCardPayVip(activityId, vipBean.getData().getGift_banner_text().getStatus(), new LiveApiListener() {
                        @Override
                        public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                            super.onComplete(code, url, data, map, error);
                            M.log("会员正式卡", data + " ~~");
                            toRequestData();
                        }
                    });
                } else {
                    M.log("会员正式卡", "暂无正式卡活动 ~~");
                    toRequestData();
                    // Without one, a caller from AddOrderAty gets result 10001 and this page
                    // closes; a launch with the type extra shows the success popup as "coupon",
                    // any other launch with fromClass.
                    if (fromClass.contains(AddOrderAty.class.getSimpleName())){
                        setResult(10001);
                        finish();
                    } else if (getIntent().hasExtra("type")) {
                        new VipPop().showBuyVipSuccessPop("coupon", SuperVipCenterAty.this, getWindow().getDecorView(), payTypeBuy);
                    } else {
                        new VipPop().showBuyVipSuccessPop(fromClass, SuperVipCenterAty.this, getWindow().getDecorView(), payTypeBuy);
                    }
                    FlutterBoastUtil.invokeUserInfoChangeMethod();
                }
            }
            if (data.contains("支付失败")) {


            }
        }


    }

    private void showPay(View rootView) {
        // Only one popup at a time: a showing popup blocks this call, and the new builder replaces
        // popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_pay_type2)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom) //设置动画
                .setViewOnclickListener((view, layoutResId, layoutPos) -> {
                    // The single-element array lets the radio listener change the choice from
                    // inside the lambda; 0 stands for WeChat and 1 for the Alipay button.
                    int[] payChoice = {0};
                    TextView mTvToatalPrice = view.findViewById(R.id.tv_total_money);
                    TextView mTvPay = view.findViewById(R.id.tv_pay);
                    mTvPay.setText("确认支付·¥" + super_vip_price);
                    mTvToatalPrice.setText("¥" + super_vip_price);
                    RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
                    // Alipay is hidden and WeChat pre-checked, so the choice starts at 0.
                    view.findViewById(R.id.rb_alipay).setVisibility(View.GONE);
                    radioGroup.check(R.id.rb_wechatpay);
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        switch (checkedId) {
                            case R.id.rb_wechatpay:
                                payChoice[0] = 0;
                                break;
                            case R.id.rb_alipay:
                                payChoice[0] = 1;
                                break;
                            default:
                                break;
                        }
                    });
                    view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_pay).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Only choice 0 starts the unified order, using the saved order id,
                            // serial number and price, and shows a progress dialog.
                            if (payChoice[0] == 0) {
                                PayWeixin.unifiedVipOrder(order_id, super_vip_price, order_sn, SuperVipCenterAty.this);
                                showProgressDialog();
                            }
                        }
                    });

                }, 0)
                .create();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void showNoCoupon(View rootView) {
        // Same one-popup guard as showPay.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_nothing_coupon)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom) //设置动画
                .setViewOnclickListener((view, layoutResId, layoutPos) -> {
                    ImageView ivClose = view.findViewById(R.id.img_close);
                    TextView tvMoney = view.findViewById(R.id.tv_money);
                    TextView tvMoneyBefore = view.findViewById(R.id.tv_money_before);
                    LinearLayout clickgo = view.findViewById(R.id.ll_clickgo);
                    // Status "2" labels the button as renewal and any other status as opening,
                    // with the struck scratch price shown beside it.
                    if (vipBean.getData().getGift_banner_text().getStatus().equals("2")) {
                        tvMoney.setText("立即续费 ￥" + vipBean.getData().getSuper_price());
                    } else {
                        tvMoney.setText("立即开通 ￥" + vipBean.getData().getSuper_price());
                    }
                    tvMoneyBefore.setPaintFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                    tvMoneyBefore.setText("￥ " + vipBean.getData().getSuper_scratch_price() + "/年");
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    clickgo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // removePop dismisses and clears popupWindow first, so the pay sheet
                            // that follows is not blocked by the showing check in showPay.
                            removePop();
                            if (vipBean.getData().getGift_banner_text().getStatus().equals("2")) {
                                payType = "2";
                                toPayVip();
                            } else {
                                payType = "1";
                                toPayVip();
                            }
                        }
                    });
                }, 0)
                .create();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Dismisses the popup if showing and drops the reference, so the next show call builds a fresh
     * one.
     */
    public void removePop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    /**
     * Gift confirmation sheet: closing it dismisses it, confirms the gift log id, and then reloads
     * on success or shows a toast on failure.
     */
    private void showNothingCoupon(View rootView, String id) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_vip_goodspop_huangguan_nothing)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom) //设置动画
                .setViewOnclickListener((view, layoutResId, layoutPos) -> {
                    ImageView iv_close = view.findViewById(R.id.iv_close);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            ElrenixVipHttp.apiVipCardGiftGetOk(id, new LiveApiListener() {
                                @Override
                                public void onComplete(int code, String url, String data, String map, Map<String, String> error) {
                                    super.onComplete(code, url, data, map, error);
                                    toRequestData();
                                }

                                @Override
                                public void onError(String message, Map<String, String> error) {
                                    super.onError(message, error);
                                    showToast("网络请求失败~~sgb");
                                }
                            });
                        }
                    });
                }, 0)
                .create();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Binds every view field; must run before any other use. ll_vip and ll_notvip are each bound
     * to two fields.
     */
    private void initView() {
        mTitleReLayout = findViewById(R.id.title_re_layout);
        mImgLeft = findViewById(R.id.img_left);
        mTvTitle = findViewById(R.id.tv_title);
        mImgRight = findViewById(R.id.img_right);
        mRlShare = findViewById(R.id.rl_share);
        mFreshlayout = findViewById(R.id.freshlayout);
        mRlTag1 = findViewById(R.id.rl_tag1);
        mIvSghead = findViewById(R.id.iv_sghead);
        mLlTag1 = findViewById(R.id.ll_tag1);
        mTvName = findViewById(R.id.tv_name);
        mTvLevel = findViewById(R.id.tv_level);
        mTvSgh = findViewById(R.id.tv_sgh);
        mTvClickchange = findViewById(R.id.tv_clickchange);
        mTvMoney1 = findViewById(R.id.tv_money1);
        mTvClickmore1 = findViewById(R.id.tv_clickmore1);
        mTvMoney2 = findViewById(R.id.tv_money2);
        mTvClickmore2 = findViewById(R.id.tv_clickmore2);
        mTvVipexper = findViewById(R.id.tv_vipexper);
        mTvEnddata = findViewById(R.id.tv_enddata);
        mTvClickmoredetails1 = findViewById(R.id.tv_clickmoredetails1);
        mTvClickmoredetails2 = findViewById(R.id.tv_clickmoredetails2);
        mTvClickopen = findViewById(R.id.tv_clickopen);
        mRlTips = findViewById(R.id.rl_tips);
        mTvTips = findViewById(R.id.tv_tips);
        mRvCircle = findViewById(R.id.rv_circle);
        mIvHead1 = findViewById(R.id.iv_head_1);
        mRvCircleGoods = findViewById(R.id.rv_circle_goods);
        mGoVipLayout = findViewById(R.id.go_vip_layout);
        mCheckbox = findViewById(R.id.checkbox);
        mTvVipIntent = findViewById(R.id.tv_vip_intent);
        mTvGoVip = findViewById(R.id.tv_go_vip);
        mRlGuide = findViewById(R.id.rl_guide);
        mIvGuide = findViewById(R.id.iv_guide);
        mIvGuideGo = findViewById(R.id.iv_guide_go);
        mLlvip = findViewById(R.id.ll_vip);
        mLlNotVip = findViewById(R.id.ll_notvip);
        mLlVipCenterNotice=findViewById(R.id.ll_vip_center_notice);
        mMsgLayout1 = findViewById(R.id.msg_layout1);
        mTvUserText1 = findViewById(R.id.tv_user_text1);
        mMsgLayout2 = findViewById(R.id.msg_layout2);
        mTvUserText2 = findViewById(R.id.tv_user_text2);
        mLlVip = findViewById(R.id.ll_vip);
        mLlNotvip = findViewById(R.id.ll_notvip);
        mLlClickopen = findViewById(R.id.ll_clickopen);
        mTvPriceShow = findViewById(R.id.tv_price_show);
        mTvPriceShow2 = findViewById(R.id.tv_price_show2);
        mIvGoVip = findViewById(R.id.iv_go_vip);
        mCard = findViewById(R.id.card);
        mIvImage = findViewById(R.id.iv_image);

    }


    private void loadGuide() {
        // The first callback shows the guide and the second hides it; both look up rl_guide again
        // rather than using the bound field.
        ShopUtil.setGuide(getClass().getSimpleName(), () -> {
            RelativeLayout root = findViewById(R.id.rl_guide);
            // The empty click listener makes the overlay consume taps, so views beneath it do not
            // receive them while it shows.
            root.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                }
            });
            root.setVisibility(View.VISIBLE);
            ImageView mIvGuides = findViewById(R.id.iv_guide);
            mIvGuides.setImageResource(R.mipmap.icon_mask_vip);
            ImageView mIvGuideGos = findViewById(R.id.iv_guide_go);
            mIvGuideGos.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Step 0 swaps to the second mask image; the next tap hides the overlay.
                    if (currentStep == 0) {
                        mIvGuides.setImageResource(R.mipmap.icon_mask_vip2);
                        currentStep++;
                    } else {
                        root.setVisibility(View.GONE);
                    }
                }
            });
        }, () -> {
            RelativeLayout root = findViewById(R.id.rl_guide);
            root.setVisibility(View.GONE);
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the notice loop so the handler no longer runs the runnable that touches this
        // screen's views, and unregisters to balance the register in requestData.
        stopAnim();
        EventBus.getDefault().unregister(this);
    }

    /*
     * 用户顶部消息上下滚动->可以用runnable
     * */
    private void animInit(){
        // Any running loop is stopped first so a second repeating runnable is not added; the first
        // notice shows at once when the list is not empty.
        stopAnim();
        //数据源创建完成，执行动画
        if(!M.checkNullEmpty(msgList)) {
            mTvUserText1.setText(msgList.get(0));
        }
        // Both 1500 ms animations run together: layout 1 moves from 100 px below into place while
        // layout 2 leaves 100 px upward.
        toutiaoAnimator = ObjectAnimator.ofFloat(mMsgLayout1, "translationY", 100, 0);
        toutiaoAnimator2 = ObjectAnimator.ofFloat(mMsgLayout2, "translationY", 0, -100);
        toutiaoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Layout 1 takes the current index's text as it starts entering; the bounds check
                // skips the text when the list is shorter than the index.
                if(animPosition < msgList.size()){
                    mTvUserText1.setText(msgList.get(animPosition));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        toutiaoAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Layout 2 takes the same text after it has left, so it holds the outgoing row for
                // the next cycle. With three notices and notice 0 shown first, the entering rows
                // show 1, 2, 0, 1 and so on.
                if(animPosition < msgList.size()){
                    mTvUserText2.setText(msgList.get(animPosition));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        toutiaoAnimator.setDuration(1500);
        toutiaoAnimator2.setDuration(1500);
        // setAutoCancel lets starting one of these animators cancel another ObjectAnimator running
        // on the same target and property.
        toutiaoAnimator.setAutoCancel(true);
        toutiaoAnimator2.setAutoCancel(true);
        // The first cycle starts 3000 ms after setup.
        HandleUtils.getMainThreadHandler().postDelayed(msgRunnner,3000);
    }

    /**
     * Repeats every 4500 ms, the 1500 ms animation plus a 3000 ms pause, until stopAnim removes
     * it.
     */
    private Runnable msgRunnner = new Runnable() {
        @Override
        public void run() {
            startTopAnim();
            HandleUtils.getMainThreadHandler().postDelayed(this,3000+1500);
        }
    };

    private void startTopAnim() {
        //设置开始动画
        anim_Next();
        if (toutiaoAnimator != null) {
            toutiaoAnimator.start();
            toutiaoAnimator2.start();
        }
    }
    private void anim_Next() {
        //下一个item
        animPosition++;
        // Wraps to 0 past the end; with an empty list the index stays 0 and the listeners' bounds
        // checks skip setting any text.
        if (animPosition >= msgList.size()) {
            animPosition = 0;
        }
    }


    private void stopAnim() {
        // Acts only when animators exist: clears both texts, cancels and drops the animators and
        // removes the pending runnable, keeping animPosition.
        if (toutiaoAnimator != null) {
            mTvUserText1.setText("");
            mTvUserText2.setText("");
            toutiaoAnimator.cancel();
            toutiaoAnimator2.cancel();
            toutiaoAnimator = null;
            toutiaoAnimator2 = null;
            HandleUtils.getMainThreadHandler().removeCallbacks(msgRunnner);
        }
    }
}
