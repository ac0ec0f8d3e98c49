/*
 * Shows the outcome of a payment: a header with a success or failure icon and two buttons, placed
 * as the header of a paged list of recommended goods. When a goods id arrives in the intent, the
 * goods detail is fetched, and this activity itself receives the response in onComplete; that
 * detail is what the share and report calls use later. After a successful payment by a logged-in
 * user, a lottery request starts a chain. A non-zero lottery status shows a lottery popup;
 * otherwise, or once that popup is closed, a group-buy popup appears if a goods id is known, and a
 * coupon push appears if not. The three popups share one popupWindow field, and none of their
 * builders opens while another of them is showing. onNewIntent swaps in the new intent and
 * rebuilds the header and the adapter.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.api.SgzRecordNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.api.entity.ShopBodyEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.JoinGroupBean;
import com.elrenix.elrenix.bean.LotteryPopUpBean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;
import com.elrenix.elrenix.webview_content.RedEnvelopeWebViewAcitivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 支付结果界面
 */


public class PayResultAty extends BaseAty {

    /**
     * Backing view for the recommended goods. initAdapter gives it a new ShopItemAdapter whose
     * header is the payment-result view, so the result header scrolls with the list rather than
     * staying fixed.
     */
    @ViewInject(R.id.rv_recommend)
    private RecyclerView rvBottom;//推荐商品列表

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

   /**
    * Pull-to-refresh container. Its refresh and load-more callbacks, set in initialized, drive
    * paging through netGoodData. The invite popup's countdown also triggers autoRefresh on it when
    * it finishes.
    */
   @ViewInject(R.id.smart)
    private SmartRefreshLayout smart;

    /**
     * Both views live in the inflated header, not in the activity layout. initAdapter looks them
     * up again on every call, so these fields always point at the header that is currently
     * attached.
     */
    private TextView tv_01, tv_02;
    /**
     * Shared with adapterBottom. netGoodData clears it when page is 1 and appends otherwise, then
     * notifies the adapter. initAdapter replaces this list and the adapter together, so the two
     * stay paired.
     */
    private List<ShopV2ListBean> listTuiJian;
    private ShopItemAdapter adapterBottom;
    /**
     * Starts empty. It is only overwritten when the intent carries order_id, so a later intent
     * without that extra keeps the previous order id for the order-detail button.
     */
    private String order_id = "";
    private String log_id;
    /**
     * Chooses the header icon, the title text, whether the record and lottery chain runs, and
     * which bundle tv_02 sends to the order detail screen. It stays false unless the intent
     * supplies pay_status.
     */
    private Boolean pay_status = false;

    private ImageView img_pay_status;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    /**
     * Null until the goods detail response reaches onComplete. The invite popup's confirm button
     * checks it before reporting or sharing, because both report methods dereference it.
     */
    private GoodsDetailEntity_v2 detail;
    private GoodsDetailPop goodsDetailPop = new GoodsDetailPop();
    /**
     * Rebuilt by each initGodOtherClick call, and it ends with at most one tag. Its first entry,
     * or an empty string, goes into the interaction report.
     */
    private List<String> listTag = new ArrayList<>();
    /**
     * Overwritten by every splicingPopUp response. Its order id chooses between the invite popup
     * ("0") and the already-joined popup (any other value).
     */
    private JoinGroupBean joinGroupBean;

    /**
     * One slot shared by the lottery, invite and joined popups. Each builder returns early while
     * the current one is showing, which is why the lottery buttons dismiss it before they request
     * the group-buy popup. onDestroy dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Seconds left until the group buy ends, computed from the server's end_time minus the current
     * epoch seconds; it sets the countdown length.
     */
    private Long onlyTime;
    /**
     * One-based page for the recommendation request. Refresh and initAdapter reset it to 1,
     * load-more increments it, and netGoodData clears the list only when it is 1.
     */
    private int page = 1;
    private LotteryPopUpBean lotteryPopUpBean;
    /**
     * Countdown for the invite popup. A new response cancels any earlier timer first, so only one
     * timer writes to the time fields at a time.
     */
    CountDownTimer timer;
    /**
     * Whether it is empty decides, at each step of the chain, between the group-buy popup and a
     * plain coupon push.
     */
    private String goods_id;//支付成功的商品id

    /**
     * Handles the back button and the service icon. A second click on the same view id inside the
     * window checked by ClickUtils.isFastDoubleClick1000 is dropped before the switch runs.
     */
    @Override
    @OnClick({R.id.img_back, R.id.img_right, R.id.tv_right})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch ( view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                Bundle bundle = new Bundle();
                // Tags the service screen with ContactType11 as the originating type, so
                // ServiceTypeAty receives it under the from-class key.
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType11.getType());
                startActivity(ServiceTypeAty.class,bundle);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the setup in order: title bar, a goods detail request when a goods id is present,
     * refresh callbacks, and finally the header and adapter. Requesting the detail first gives it
     * time to arrive before the user can tap share in the invite popup.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // A provisional title. initAdapter replaces it right away with a success or failure title,
        // depending on pay_status.
        tv_title.setText("付款成功");
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        if ( getIntent().hasExtra("goods_id")) {
            goods_id =getIntent().getStringExtra("goods_id");
            // The detail is requested only for a non-empty id. Passing this as the listener routes
            // the response to this class's onComplete, which stores it in detail.
            if(!M.checkNullEmpty(goods_id)){
                showProgressDialog();
                Shop.getGoodsDetail(goods_id, Config.getInstance().getId(), "", this);
            }
        }
        img_right.setImageResource(R.mipmap.icon_service_black);
        // Refresh sets page to 1, so netGoodData replaces the list. Load-more increments page
        // first, so the next page is appended; for example, a second pull-up requests page 3.
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                netGoodData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                netGoodData();
            }
        });

        initAdapter();
    }

    /***
     *  初始化支付结果头部和推荐列表
     */
    private void initAdapter() {
        // Reads the intent extras, builds a fresh list, adapter and header, and starts the record
        // and lottery chain on success. It is called from initialized and from onNewIntent. It
        // does not fetch recommendations itself, so the new list stays empty until netGoodData
        // runs.
        showProgressDialog();
        // Page goes back to 1 because the list below is brand new. The next netGoodData then
        // clears and fills it from the start, instead of appending a later page.
        page = 1;
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent() != null && getIntent().hasExtra("pay_status")) {
            pay_status = getIntent().getBooleanExtra("pay_status", false);
        }
        if (getIntent() != null && getIntent().hasExtra("logid")) {
            log_id = getIntent().getStringExtra("logid");
        }
        UiController.setRecyclerLayoutManager(rvBottom);
        listTuiJian = new ArrayList<>();
        // The -1 and GoodsFrom30 values are handed to ShopItemAdapter unchanged, together with the
        // list that netGoodData fills.
        adapterBottom = new ShopItemAdapter(listTuiJian,-1, GodEnum.GoodsFrom.GoodsFrom30.getType());
        // Inflated with no parent because addHeaderView attaches it later, just before the adapter
        // is set on the RecyclerView.
        View view = LayoutInflater.from(PayResultAty.this).inflate(R.layout.layout_payresult_head, null);
        img_pay_status = view.findViewById(R.id.img_pay_status);
        tv_01 = view.findViewById(R.id.tv_01);
        tv_02 = view.findViewById(R.id.tv_02);
        img_pay_status.setImageResource(pay_status ? R.mipmap.icon_pay_suc : R.mipmap.icon_pay_fail);

        // Both branches style tv_02 the same way and label tv_01 as a return to home. Only the
        // success branch sets the success title, records the order and may start the lottery
        // chain.
        if (pay_status) {
            tv_02.setTextColor(Color.WHITE);

            tv_02.setBackground(getDrawable(R.drawable.gradient_red_round360_2));
            tv_01.setText("返回首页");
            tv_title.setText("支付成功");
            // The order is recorded only when the intent carries both order_amount and order_id.
            // The user id, the constant "1", the amount, the "商品下单" label and the order id are
            // passed straight through.
            if (getIntent() != null && getIntent().hasExtra("order_amount")    &&     getIntent() != null && getIntent().hasExtra("order_id")) {
                SgzRecordNetUtils.addUserOrderOver(Config.getInstance().getId(), "1", getIntent().getStringExtra("order_amount"), "商品下单", getIntent().getStringExtra("order_id"));
            }
            // The chain runs only for a logged-in user. The lottery status decides the next step:
            // non-zero shows the lottery popup, and 0 goes straight to the group-buy popup when a
            // goods id exists, or to a coupon push when it does not.
            if(Config.getInstance().isLogin()){
                showProgressDialog();
                Shop.lotteryPopUp( new LiveApiListener( PayResultAty.this){
                    @Override
                    public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                       super.onComplete(code, url, body, msg, headers);
                       // The listener only acts on the lottery pop-up endpoint, matched by a
                       // substring of the response URL.
                       if(url.contains("ShopLottery/lotteryNumberPopUp")){
                            Log.d("弹窗成功","true");
                            lotteryPopUpBean= new Gson().fromJson(body,LotteryPopUpBean.class);
                            if(!M.checkNullEmpty(lotteryPopUpBean)){
                                // Any non-zero status opens the lottery popup. The group-buy or
                                // coupon step then waits for that popup's buttons instead of
                                // running here.
                                if( !(lotteryPopUpBean.getData().getStatus() == 0)){
                                    drawPopUp(getRootView(),lotteryPopUpBean.getData().getStatus(),lotteryPopUpBean.getData().getTitle(),lotteryPopUpBean.getData().getDraw_style(),lotteryPopUpBean.getData().getPop_up_image());
                                }
                                // Status 0 means there is no lottery to show, so the group-buy or
                                // coupon step runs at once.
                                if(lotteryPopUpBean.getData().getStatus() == 0){
                                  //查询拼团信息并显示对应弹窗
                                    if(!M.checkNullEmpty(goods_id)){
                                           Shop.beInvitedshowSplicingPopUp("",goods_id,new LiveApiListener( PayResultAty.this){
                                               @Override
                                               public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                                                   super.onComplete(code, url, body, msg, headers);
                                                   if(url.contains("/ShopGoods/splicingPopUp")){
                                                       joinGroupBean= new Gson().fromJson(body,JoinGroupBean.class);
                                                       if(joinGroupBean == null){
                                                           showToast("拼团信息异常");
                                                           finish();
                                                           return;
                                                       }else{
                                                           // An order id of "0" means the user has no group
                                                           // order yet, so the invite popup is shown; any other
                                                           // value shows the joined popup.
                                                           if(joinGroupBean.getData().getOrder_id().equals("0")){
                                                               inviteJoinGroup(getRootView());
                                                           }else{
                                                               successJoinGroup(getRootView());
                                                           }
                                                       }
                                                   }
                                               }
                                           });
                                    }else{
                                        // With no goods id there is no group buy to look up, so a
                                        // coupon push is requested and its result is shown as a
                                        // bottom coupon dialog.
                                        CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "3", bean -> {
                                            CouponPushNetUtils.getInstance().showPopRecommend(-1, bean, PayResultAty.this, GodEnum.CouponDialogType.CouponDialogType4Bottom.getType());
                                        });
                                    }
                                }
                            }
                       }
                    }
                    @Override
                    public void onError(String error, Map<String, String> headers) {
                        super.onError(error, headers);
                        removeProgressDialog();
                        if(!M.checkNullEmpty(goods_id)){
                            showProgressDialog();
                            Shop.beInvitedshowSplicingPopUp("",goods_id,new LiveApiListener( PayResultAty.this){
                                @Override
                                public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                                    super.onComplete(code, url, body, msg, headers);
                                    if(url.contains("/ShopGoods/splicingPopUp")){
                                        joinGroupBean= new Gson().fromJson(body,JoinGroupBean.class);
                                        if(joinGroupBean == null){
                                            showToast("拼团信息异常");
                                            finish();
                                            return;
                                        }else{
                                            if(joinGroupBean.getData().getOrder_id().equals("0")){
                                                inviteJoinGroup(getRootView());
                                            }else{
                                                successJoinGroup(getRootView());
                                            }
                                        }
                                    }
                                }
                            });
                        }else{
                            CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "3", bean -> {
                                CouponPushNetUtils.getInstance().showPopRecommend(-1, bean, PayResultAty.this, GodEnum.CouponDialogType.CouponDialogType4Bottom.getType());
                            });
                        }
                    }
                });
            }
        } else {
            tv_02.setTextColor(Color.WHITE);

            tv_02.setBackground(getDrawable(R.drawable.gradient_red_round360_2));
            tv_01.setText("返回首页");
            tv_title.setText("支付失败");
        }

        // Leaves for the home screen with type "shop" in both the success and the failure states.
        tv_01.setOnClickListener(new MyOnClickListenerer(){
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentHome(PayResultAty.this,new IntentUtils.BundleBuilder().putData("type","shop").create());
            }
        });
        // Opens order detail with CLEAR_TOP and SINGLE_TOP, so an existing OrderDetailsAty on the
        // back stack is reused. The failure case adds an empty "status" extra.
        tv_02.setOnClickListener(new MyOnClickListenerer(){
            @Override
            public void onMyClick(View v) {
                if (pay_status) {
                    IntentUtils.execIntentActivity(PayResultAty.this, OrderDetailsAty.class,
                            new IntentUtils.BundleBuilder().putData("order_id", order_id).create(),Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    IntentUtils.execIntentActivity(PayResultAty.this, OrderDetailsAty.class,
                            new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("status", "").create(),Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            }
        });
        // The header must be added before setAdapter so that the first layout pass already
        // includes it above the items.
        adapterBottom.addHeaderView(view);
        rvBottom.setAdapter(adapterBottom);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay_sucess_v2;
    }

    @Override
    protected void requestData() {
        netGoodData();
    }


    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        //更新
        setIntent(intent);
        initAdapter();
    }

    /**
     * Loads one page of recommendations. Load-more is re-enabled on every call, so
     * closeRefreshLoad can switch it off again once everything is loaded. The page value is read
     * when the response arrives, so the list is cleared only if page is 1 at that moment.
     */
    private void netGoodData() {
        smart.setEnableLoadMore(true);
        ShopV2.findRecommend(Config.getInstance().getId(), "", "1", page, "", new LiveApiListener() {

            @Override
            public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                super.onComplete(code, url, body, msg, headers);
                // A body that fails to parse gives null. The loading state is then closed without
                // counts and the list is left as it was.
                ShopBodyEntity listEntity = M.getEntity(body, ShopBodyEntity.class);
                if (listEntity != null) {
                    if (PayResultAty.this.page == 1) {
                        listTuiJian.clear();
                    }
                    listTuiJian.addAll(listEntity.getData());
                    adapterBottom.notifyDataSetChanged();
                    // Passes the server's total count and the number of loaded items to
                    // closeRefreshLoad; for example, 45 of 45. count is a string and is parsed
                    // with Integer.valueOf.
                    M.closeRefreshLoad(smart, Integer.valueOf(listEntity.getCount()), listTuiJian.size());
                } else {
                    M.closeRefreshLoad(smart);
                }
                // The progress dialog is removed on success, on error and on exception alike, so a
                // failed page does not leave it on screen.
                removeProgressDialog();
            }

            @Override
            public void onError(String error, Map<String, String> headers) {
                super.onError(error, headers);
                M.closeRefreshLoad(smart);
                removeProgressDialog();
            }

            @Override
            public void onException(Exception ex, String msg) {
                super.onException(ex, msg);
                M.closeRefreshLoad(smart);
                removeProgressDialog();
            }
        });
    }
    /**
     * Shows the lottery popup. Status 1 offers a draw that opens a web page chosen by draw_style;
     * status 2 sends the user to the mall. The title and background image come from the lottery
     * response. Both the draw button and the close button then continue with the group-buy or
     * coupon step.
     */
    private void drawPopUp(View view, int status,String tittle,String draw_style,String pop_up_image) {
        // Returns while any shared popup is showing, so the lottery popup never opens on top of
        // another one.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Full width and wrap height, with the background dimmed to 0.3 and outside touches
        // disabled, so only the popup's own buttons close it.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_luck_draw)
                .setBackGroundLevel(0.3f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int po) {
                        ImageView im_lottery_bg = view.findViewById(R.id.im_lottery_bg);
                        TextView tv_draw_tip = view.findViewById(R.id.tv_draw_tip);
                        TextView tv_go_draw = view.findViewById(R.id.tv_go_draw);
                        RelativeLayout rl_close = view.findViewById(R.id.rl_close);
                        tv_draw_tip.setText(tittle);
                        GlideUtils.loadImageViewSource(PayResultAty.this,pop_up_image,im_lottery_bg);
                        //1是去抽奖  2 前往商城
                        if(status == 1){
                            tv_go_draw.setText("马上去抽奖");
                        }else if(status == 2){
                            tv_go_draw.setText("去商城购买");
                        }
                        tv_go_draw.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup is dismissed before the web page starts and before the
                                // group-buy lookup. The invite and joined popups return early
                                // while popupWindow is still showing, so without the dismiss they
                                // would never appear.
                                if (status == 1) {
                                    popupWindow.dismiss();
                                    // The path stays empty when draw_style is not "1", "2" or "3",
                                    // and the web view is still opened with that empty path.
                                    String path = "";
                                    if(draw_style.equals("1")){
                                        path = "#/pages/turntable/index";//转盘
                                    }else if(draw_style.equals("2")){
                                        path = "#/pages/lottery-horse-race-lamp/index";//赛马
                                    }else if(draw_style.equals("3")){
                                        path = "#/pages/remove-blessing-bag/index";//福袋
                                    }
                                    IntentUtils.execIntentActivityEvent(PayResultAty.this, RedEnvelopeWebViewAcitivity.class,new IntentUtils.BundleBuilder().putData("path",path).create());
                                    //弹出拼团邀请信息的弹框
                                    if(!M.checkNullEmpty(goods_id)){
                                        Shop.beInvitedshowSplicingPopUp("",goods_id,new LiveApiListener( PayResultAty.this){
                                            @Override
                                            public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                                                super.onComplete(code, url, body, msg, headers);
                                                if(url.contains("/ShopGoods/splicingPopUp")){
                                                    joinGroupBean= new Gson().fromJson(body,JoinGroupBean.class);
                                                    if(joinGroupBean == null){
                                                        showToast("拼团信息异常");
                                                        finish();
                                                        return;
                                                    }else{
                                                        if(joinGroupBean.getData().getOrder_id().equals("0")){
                                                            inviteJoinGroup(getRootView());
                                                        }else{
                                                            successJoinGroup(getRootView());
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }else{
                                        CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "3", bean -> {
                                            CouponPushNetUtils.getInstance().showPopRecommend(-1, bean, PayResultAty.this, GodEnum.CouponDialogType.CouponDialogType4Bottom.getType());
                                        });
                                    }
                                } else if (status == 2) {
                                    // Status 2 only goes home with type "shop"; it does not open a
                                    // group-buy popup or a coupon push.
                                    IntentUtils.execIntentHome(PayResultAty.this,new IntentUtils.BundleBuilder().putData("type","shop").create());
                                }
                            }
                        });
                        // Closing follows the same route as the draw button, without the web page:
                        // dismiss first so the next popup can open, then show the group-buy popup
                        // or a coupon push.
                        rl_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                //弹出拼团邀请信息的弹框
                                if(!M.checkNullEmpty(goods_id)){
                                    Shop.beInvitedshowSplicingPopUp("",goods_id,new LiveApiListener( PayResultAty.this){
                                        @Override
                                        public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                                            super.onComplete(code, url, body, msg, headers);
                                            if(url.contains("/ShopGoods/splicingPopUp")){
                                                joinGroupBean= new Gson().fromJson(body,JoinGroupBean.class);
                                                if(joinGroupBean == null){
                                                    showToast("拼团信息异常");
                                                    finish();
                                                    return;
                                                }else{
                                                    if(joinGroupBean.getData().getOrder_id().equals("0")){
                                                        inviteJoinGroup(getRootView());
                                                    }else{
                                                        successJoinGroup(getRootView());
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }else {
                                    CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "3", bean -> {
                                        CouponPushNetUtils.getInstance().showPopRecommend(-1, bean, PayResultAty.this, GodEnum.CouponDialogType.CouponDialogType4Bottom.getType());
                                    });
                                }
                            }
                        });
                    }
                }, 0)
                .create();
        // Centred over the view that was passed in, which callers supply as the root view.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 拼团邀请弹窗
     */
    private void inviteJoinGroup(View view) {
        // Shows the invite popup right away and then fires its own splicingPopUp request, whose
        // response fills the countdown, the price and the avatars in place. The popup shows the
        // layout defaults until that response arrives. goods_id is used as it stands.
        showProgressDialog();
        // Returns while another shared popup is showing; the progress dialog shown just above is
        // not removed on that path.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_collage_invite)
                .setBackGroundLevel(0.3f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int po) {
                        ImageView im_close = view.findViewById(R.id.im_close);
                        TextView tv_onlyLeftPeople = view.findViewById(R.id.tv_onlyLeftPeople);//剩余人数
                        TextView tv_endTime = view.findViewById(R.id.tv_endTime);//拼团结束时间（剩余）
                        TextView tv_goods_tittle = view.findViewById(R.id.tv_goods_tittle);
                        TextView tv_splicing_price = view.findViewById(R.id.tv_splicing_price);//拼团价格
                        TextView tv_scratch_price = view.findViewById(R.id.tv_scratch_price);
                        final ImageView im_goodsPhoto = view.findViewById(R.id.im_goodsPhoto);
                        final TextView tv_time2 = view.findViewById(R.id.tv_top_time2);
                        final TextView tv_time3 = view.findViewById(R.id.tv_top_time3);
                        final TextView tv_time4 = view.findViewById(R.id.tv_top_time4);
                        final ElrenixHeadImageView2 im_people1 = view.findViewById(R.id.elrenix_im_join1);
                        ElrenixHeadImageView2 im_people2 = view.findViewById(R.id.elrenix_im_join2);
                        ElrenixHeadImageView2 im_people3 = view.findViewById(R.id.elrenix_im_join3);
                        ElrenixHeadImageView2 im_people4 = view.findViewById(R.id.elrenix_im_join4);
                        ElrenixHeadImageView2 im_people5 = view.findViewById(R.id.elrenix_im_join5);
                        TextView tv_addPeople = view.findViewById(R.id.tv_addPeople);
                        TextView tv_addPeople2 = view.findViewById(R.id.tv_addPeople2);
                        TextView tv_addPeople3 = view.findViewById(R.id.tv_addPeople3);
                        TextView tv_addPeople4 = view.findViewById(R.id.tv_addPeople4);
                        TextView tv_ok = view.findViewById(R.id.tv_ok);
                        // Closing the invite popup falls back to a coupon push shown as a bottom
                        // dialog.
                        im_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //拼团取消加入
                                popupWindow.dismiss();
                                CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "3", bean -> {
                                    CouponPushNetUtils.getInstance().showPopRecommend(-1, bean, PayResultAty.this,GodEnum.CouponDialogType.CouponDialogType4Bottom.getType());
                                });
                            }
                        });
                        // Works only once detail has loaded. It reports an interaction of type 3
                        // and opens the share popup; the share method picked there is reported
                        // through initGodShareClick.
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (detail != null) {
                                    initGodOtherClick(3);
                                    goodsDetailPop.showSharePop(PayResultAty.this, detail.getData(), index -> initGodShareClick(index));
                                }

                            }
                        });

                        Shop.beInvitedshowSplicingPopUp("",goods_id,new LiveApiListener( PayResultAty.this){
                            @Override
                            public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                                super.onComplete(code, url, body, msg, headers);
                                if(url.contains("/ShopGoods/splicingPopUp")){
                                    joinGroupBean= new Gson().fromJson(body,JoinGroupBean.class);
                                    if(joinGroupBean == null){
                                        showToast("拼团信息异常");
                                        finish();
                                        return;
                                    }else{
                                        //倒计时部分数据
                                        onlyTime = Long.valueOf(joinGroupBean.getData().getEnd_time()) - System.currentTimeMillis()/1000;
                                        //设置剩余时间
                                        if(timer!=null){
                                            timer.cancel();
                                            timer=null;
                                        }
                                        // Ticks once per second. Each tick turns the remaining
                                        // milliseconds into whole seconds with an exact BigDecimal
                                        // division and then intValue, which truncates; for
                                        // example, 5999 ms gives 5. Entries 1 to 3 of M.toTime's
                                        // array fill the three time fields.
                                        timer = new CountDownTimer(onlyTime*1000,1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                String[] sTime = M.toTime(new BigDecimal(millisUntilFinished+"").divide(new BigDecimal("1000")).intValue());
                                                tv_time2.setText(sTime[1]+"");
                                                tv_time3.setText(sTime[2]+"");
                                                tv_time4.setText(sTime[3]+"");
                                            }
                                            @Override
                                            public void onFinish() {
                                                smart.autoRefresh();
                                                timer.cancel();
                                            }
                                        }.start();
                                        // Shows getLimitedQuotas as it comes, next to the
                                        // remaining-people label.
                                        tv_onlyLeftPeople.setText(joinGroupBean.getData().getLimitedQuotas()+"");
                                        //商品图
                                        GlideUtils.loadImageViewSource(PayResultAty.this,joinGroupBean.getData().getGoods().getGoodsImage(),im_goodsPhoto);
                                        tv_goods_tittle.setText(joinGroupBean.getData().getGoods().getGoodsTitle());
                                        tv_splicing_price.setText(joinGroupBean.getData().getGoods().getSplicingPrice());//拼团价格
                                        tv_scratch_price.setText(joinGroupBean.getData().getGoods().getScratchPrice());
                                        // Strikes through the struck price so that it reads as the
                                        // old price beside the group price.
                                        tv_scratch_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        // For n members from 1 to 5, the first n avatars are
                                        // filled and shown, and 5 − n placeholder views stay
                                        // visible; for example, n = 3 shows three avatars and the
                                        // placeholders tv_addPeople3 and tv_addPeople4. A size of
                                        // 0 or more than 5 changes nothing here, so the layout
                                        // defaults stay.
                                        int size = joinGroupBean.getData().getUserList().size();
                                        if(size == 1){
                                            im_people1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                            im_people1.setVisibility(View.VISIBLE);
                                            tv_addPeople.setVisibility(View.VISIBLE);
                                            tv_addPeople2.setVisibility(View.VISIBLE);
                                            tv_addPeople3.setVisibility(View.VISIBLE);
                                            tv_addPeople4.setVisibility(View.VISIBLE);
                                        }else if(size == 2){
                                            im_people1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                            im_people2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                            im_people1.setVisibility(View.VISIBLE);
                                            im_people2.setVisibility(View.VISIBLE);
                                            tv_addPeople.setVisibility(View.GONE);
                                            tv_addPeople2.setVisibility(View.VISIBLE);
                                            tv_addPeople3.setVisibility(View.VISIBLE);
                                            tv_addPeople4.setVisibility(View.VISIBLE);

                                        } else if(size == 3){
                                            im_people1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                            im_people2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                            im_people3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                            im_people1.setVisibility(View.VISIBLE);
                                            im_people2.setVisibility(View.VISIBLE);
                                            im_people3.setVisibility(View.VISIBLE);
                                            tv_addPeople.setVisibility(View.GONE);
                                            tv_addPeople2.setVisibility(View.GONE);
                                            tv_addPeople3.setVisibility(View.VISIBLE);
                                            tv_addPeople4.setVisibility(View.VISIBLE);
                                        }else if(size == 4){
                                            im_people1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                            im_people2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                            im_people3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                            im_people4.setHeadUrl(joinGroupBean.getData().getUserList().get(3).getPic());
                                            im_people1.setVisibility(View.VISIBLE);
                                            im_people2.setVisibility(View.VISIBLE);
                                            im_people3.setVisibility(View.VISIBLE);
                                            im_people4.setVisibility(View.VISIBLE);
                                            tv_addPeople.setVisibility(View.GONE);
                                            tv_addPeople2.setVisibility(View.GONE);
                                            tv_addPeople3.setVisibility(View.GONE);
                                            tv_addPeople4.setVisibility(View.VISIBLE);
                                        }else if(size == 5){
                                            im_people1.setHeadUrl(joinGroupBean.getData().getUserList().get(0).getPic());
                                            im_people2.setHeadUrl(joinGroupBean.getData().getUserList().get(1).getPic());
                                            im_people3.setHeadUrl(joinGroupBean.getData().getUserList().get(2).getPic());
                                            im_people4.setHeadUrl(joinGroupBean.getData().getUserList().get(3).getPic());
                                            im_people5.setHeadUrl(joinGroupBean.getData().getUserList().get(4).getPic());
                                            im_people1.setVisibility(View.VISIBLE);
                                            im_people2.setVisibility(View.VISIBLE);
                                            im_people3.setVisibility(View.VISIBLE);
                                            im_people4.setVisibility(View.VISIBLE);
                                            im_people4.setVisibility(View.VISIBLE);
                                            im_people5.setVisibility(View.VISIBLE);
                                            tv_addPeople.setVisibility(View.GONE);
                                            tv_addPeople2.setVisibility(View.GONE);
                                            tv_addPeople3.setVisibility(View.GONE);
                                            tv_addPeople4.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    /***
     * 已有拼团订单时显示的弹窗
     */
    private void successJoinGroup(View view) {
        // Shows the popup for a user who already has a group order, then requests splicingPopUp
        // again to fill in the order number, the amount, the avatars and the goods. tv_ok only
        // gets its click handler once that response names a real order.
        showProgressDialog();
        // Same guard as the other popups: while one is showing, this returns before building and
        // leaves the progress dialog up.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_collage_success)
                .setBackGroundLevel(0.3f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int po) {
                        ImageView im_close = view.findViewById(R.id.im_close);
                        TextView tv_goods_tittle = view.findViewById(R.id.tv_goods_tittle);
                        TextView tv_splicing_price = view.findViewById(R.id.tv_splicing_price);//拼团价格
                        TextView tv_scratch_price = view.findViewById(R.id.tv_scratch_price);
                        TextView tv_order_number = view.findViewById(R.id.tv_order_number);//订单号
                        TextView tv_order_money = view.findViewById(R.id.tv_order_money);//订单金额
                        ImageView im_goodsPhoto = view.findViewById(R.id.im_goodsPhoto);
                        TextView tv_ok= view.findViewById(R.id.tv_ok);
                        ElrenixHeadImageView2 im_people1 = view.findViewById(R.id.elrenix_im_join1);//第一个用户头像
                        ElrenixHeadImageView2 im_people2 = view.findViewById(R.id.elrenix_im_join2);//第二个用户头像
                        ElrenixHeadImageView2 im_people3 = view.findViewById(R.id.elrenix_im_join3);
                        ElrenixHeadImageView2 im_people4 = view.findViewById(R.id.elrenix_im_join4);
                        ElrenixHeadImageView2 im_people5 = view.findViewById(R.id.elrenix_im_join5);
                        TextView tv_addPeople = view.findViewById(R.id.tv_addPeople);
                        // Closing this popup also falls back to a coupon push shown as a bottom
                        // dialog.
                        im_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                CouponPushNetUtils.getCouponPush(Config.getInstance().getId(), "1", "", "", "3", bean -> {
                                    CouponPushNetUtils.getInstance().showPopRecommend(-1, bean, PayResultAty.this, GodEnum.CouponDialogType.CouponDialogType4Bottom.getType());
                                });
                            }
                        });
                        Shop.beInvitedshowSplicingPopUp("",goods_id,new LiveApiListener( PayResultAty.this){
                            @Override
                            public void onComplete(int code, String url, String body, String msg, Map<String, String> headers) {
                                super.onComplete(code, url, body, msg, headers);
                                if(url.contains("/ShopGoods/splicingPopUp")){
                                    joinGroupBean= new Gson().fromJson(body,JoinGroupBean.class);
                                    if(joinGroupBean == null){
                                        showToast("拼团信息异常");
                                        finish();
                                        return;
                                    }else{
                                        // Fields are filled only when the response carries a real
                                        // order ("0" means none). Avatars are filled for as many
                                        // entries as getSplicing_avatar has, up to five.
                                        if(!joinGroupBean.getData().getOrder_id().equals("0")){
                                            tv_order_number.setText(joinGroupBean.getData().getOrder_info().getOrder_sn());
                                            tv_order_money.setText(joinGroupBean.getData().getOrder_info().getTotal());
                                            ElrenixHeadImageView2[] heads = {im_people1, im_people2, im_people3, im_people4, im_people5};
                                            // For example, three entries fill heads 0 to 2, and
                                            // heads 3 and 4 keep their layout defaults.
                                            for (int i = 0; i < heads.length && i < joinGroupBean.getData().getOrder_info().getSplicing_avatar().size(); i++) {
                                                heads[i].setHeadUrl(joinGroupBean.getData().getOrder_info().getSplicing_avatar().get(i).getPic());
                                            }
                                            //商品图
                                            GlideUtils.loadImageViewSource(PayResultAty.this,joinGroupBean.getData().getGoods().getGoodsImage(),im_goodsPhoto);
                                            tv_goods_tittle.setText(joinGroupBean.getData().getGoods().getGoodsTitle());
                                            tv_splicing_price.setText(joinGroupBean.getData().getGoods().getSplicingPrice());//拼团价格
                                            tv_scratch_price.setText(joinGroupBean.getData().getGoods().getScratchPrice());
                                            tv_scratch_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            // Set only inside the real-order branch, so a response
                                            // with order id "0" leaves tv_ok with no handler from
                                            // this code.
                                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Opens the order from order_info's id with
                                                    // CLEAR_TOP and SINGLE_TOP, then dismisses the popup
                                                    // so it does not remain over the detail screen.
                                                    IntentUtils.execIntentActivity(PayResultAty.this, OrderDetailsAty.class, new IntentUtils.BundleBuilder().putData("order_id",joinGroupBean.getData().getOrder_info().getId()).create(),Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    popupWindow.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Receives the goods detail requested in initialized, matched by the "ShopGoods/detail"
     * fragment of the api string. Gson returns null for an empty body, and in that case the screen
     * shows a toast and closes, because later share and report calls need detail.
     */
    @Override
    public void onComplete(int code, String api, String json, String msg, Map<String, String> headers) {
        super.onComplete(code, api, json, msg, headers);
        if (api.contains("ShopGoods/detail")) {
            detail = new Gson().fromJson(json, GoodsDetailEntity_v2.class);
            if(detail == null){
                showToast("商品信息异常");
                finish();
                return;
            }
        }
    }

    /**
     * Reports a product interaction for the current goods with at most one tag. When
     * temporary_inventory is empty or "0", the tag is "新品" if goods_is_new is "1". Otherwise the
     * tag is "临期" if temporary_inventory is "1". It needs detail to be loaded; its only caller
     * checks that.
     */
    public void initGodOtherClick(int type) {
        {
            // Clearing first keeps repeated taps from piling up tags, which would otherwise let a
            // stale first entry be reported.
            listTag.clear();
            if (M.checkNullEmpty(detail.getData().getTemporary_inventory()) || "0".equals(detail.getData().getTemporary_inventory())) {
                if ("1".equals(detail.getData().getGoods_is_new())) {
                    listTag.add("新品");
                }
            } else {
                if ("1".equals(detail.getData().getTemporary_inventory())) {
                    listTag.add("临期");
                }
            }
        }
        //上报商品互动点击
        GodUtils.getProductInteractionClick(type,detail.getData().getGoods_id(), detail.getData().getGoods_title(), M.checkNullEmpty(listTag) ? "" : listTag.get(0), "", "", "", "", detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(), "", "1".equals("" + detail.getData().getGood_price_after_coupon_status()) ? detail.getData().getGood_price_after_coupon() : "", detail.getData().getGoods_return_money(),detail.getData().getGoods_share_money(),"拼团");

    }

    /**
     * Reports the share method index chosen in the share popup. As in the interaction report, the
     * after-coupon price is sent only when its status reads "1"; concatenating it with "" makes
     * the check work for either a number or a string. It relies on detail being loaded, which
     * holds because it is reached only through the share popup opened after that check.
     */
    public void initGodShareClick(int type) {
        //上报分享方式
        GodUtils.getShareMethod(type,detail.getData().getGoods_id(), detail.getData().getGoods_title(), "", "", "", "", detail.getData().getGoods_origin_price(), detail.getData().getGoods_price(), "", "1".equals("" + detail.getData().getGood_price_after_coupon_status()) ? detail.getData().getGood_price_after_coupon() : "");

    }


    /**
     * Dismisses a popup that is still showing, so its window does not stay attached after the
     * activity is destroyed, and clears the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
