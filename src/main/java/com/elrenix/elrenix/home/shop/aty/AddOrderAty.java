/*
 * Runs an order-confirmation screen. It loads the default address, asks the server for an order
 * preview of a JSON goods list, and recomputes the payable amount whenever the user toggles the
 * order coupon, freight coupon, Sgb currency, red packet or wallet balance. Intent extras seed
 * endGoodlist, and onComplete turns each OrderEntity preview into adapters and default selections.
 * Every change ends in updateZdk, which rebuilds the totals from shared string fields. Submitting
 * sends createOrder's map, and a positive amount goes to showPay. The nested RedeemDialog and
 * RedeemFragment post exchange quantities over EventBus, and RedeemEvent merges the chosen items
 * into the goods list and reloads.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.RedeemGoodsAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.BackAllEntity;
import com.elrenix.elrenix.a_v2021.api.entity.MineCardEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodOrderGoodEntity;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartGoodEntity;
import com.elrenix.elrenix.a_v2021.ui.order.OrderNetUtils;
import com.elrenix.elrenix.a_v2021.ui.order.OrderPopUtils;
import com.elrenix.elrenix.a_v2021.ui.order.adapter.OrderGiftAdapter;
import com.elrenix.elrenix.a_v2021.ui.order.adapter.OrderGoodsAdapter;
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;
import com.elrenix.elrenix.a_v2021.ui.order.entity.VipAllCouponEntity;
import com.elrenix.elrenix.a_v2021.weight.AdderView_v6;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddOrder;
import com.elrenix.elrenix.bean.DefaultAddress;
import com.elrenix.elrenix.bean.InitOrderBean;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.bean.VaildeRecommendBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.address.AddressListAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateImpl;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every annotated row. It overrides the onComplete and onError
 * callbacks, which OrderNetUtils receives as its listener through `this`.
 */
public class AddOrderAty extends BaseAty implements View.OnClickListener {

    /**
     * Static so the static nested RedeemFragment and RedeemDialog classes can dismiss the open
     * dialog. openDialog checks it so that a visible copy is not shown twice.
     */
    private static DialogFragment RedeemDialog_2;
    /**
     * Receives the payment result through the handler given to OrderOperateImpl.toPayOrder in
     * showPay. A message with what 1 carries a Map, and its resultStatus decides success or
     * failure. Returning false hands the message on to this Handler's own handleMessage, which is
     * not overridden here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) message.obj;
                    String resultStatus = map.get("resultStatus");
                    switch (resultStatus) {
                        // "9000" is the only status treated as paid. onEditOrderStatus then marks
                        // the order and moves on to the result page, and the success event is
                        // recorded with the three goods-detail source categories.
                        case "9000":
                            onEditOrderStatus();
                            Map<String, String> map_pay_success = new HashMap<>();
                            map_pay_success.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
                            map_pay_success.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
                            map_pay_success.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
                            MtjStatistics.getInstance().recordEventHasClassify("PaySuccess", MtjStatistics.getInstance().generateEventPath("生成订单-支付成功"), map_pay_success);
                            break;
                        // Any other status, including a cancelled payment, counts as failure. The
                        // screen shows the result page with pay_status false and closes itself.
                        default:
                            showToast("支付失败");
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing PayResultAty
                            // on the back stack instead of stacking another one above it.
                            IntentUtils.execIntentActivity(AddOrderAty.this, PayResultAty.class, new IntentUtils.BundleBuilder()
                                    .putData("order_id", addOrder.getOrder_id())
                                    .putData("pay_status", false)
                                    .create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            finish();
                            Map<String, String> map_pay = new HashMap<>();
                            map_pay.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
                            map_pay.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
                            map_pay.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
                            MtjStatistics.getInstance().recordEventHasClassify("PayFailure", MtjStatistics.getInstance().generateEventPath("生成订单-支付失败"), map_pay);
                            break;
                    }
                    L.e("支付结果" + message.obj.toString());
                    break;
            }
            return false;
        }
    });
    private View view_line_h7;
    private View view_line_fan;
    private SmartRefreshLayout smart;
    private TextView mTvTitle;
    private LinearLayout mLlNoAddrress;
    private TextView mTvUserName;
    private TextView mTvUserMobile;
    private TextView mTvDefault;
    private TextView mTvUserAddress;
    private LinearLayout mLlEditAddress;
    private RecyclerView mRvGoods;
    private OrderGoodsAdapter adapterGoods;
    private OrderGiftAdapter adapterGift;
    private RecyclerView mRvGifts;
    private TextView mTvZj;
    private TextView mTvHdyh;
    private LinearLayout mRlActivity;
    private TextView mTvYhq;
    private LinearLayout mRlTicket;
    private LinearLayout mllSgb;
    private TextView mTvYf;
    private TextView mTvYfq;
    private ImageView mIvBgVip;
    private RelativeLayout mLlNovip;
    private TextView mAd1;
    private TextView mAd2;
    private RelativeLayout mOpVip1;
    private TextView mOpVip2;
    private TextView mTvHyf;
    private LinearLayout mLlVip;
    private LinearLayout mLLXsf;
    private TextView mTvXsf;
    private TextView mTvKysgb;
    private TextView mTvSgb;
    private ImageView mCheckSgb;
    private TextView mTvQb;
    private TextView mTvQbye;
    private ImageView mCheckQbye;
    private TextView mTvTjr;
    private EditText mTvRemarks;
    private TextView mTvNums;
    private TextView mTvPrice;
    private TextView mTvGyh;
    private TextView mTvZdk;
    private Button mTvSubmit;
    private LinearLayout mllyfq;
    private NestedScrollView nest;
    private TextView tt2;
    /**
     * Request code for the address picker. onActivityResult treats every other request code as a
     * return from the VIP center.
     */
    private int requestCode = 1;
    private DefaultAddress.DataBean dataAddress;
    /**
     * Region of the chosen address, sent with every preview request. It stays empty until an
     * address is known, and checkAddress rejects actions while it is empty.
     */
    private String endRegion = "";
    /**
     * The latest server preview. Most click handlers and updateZdk dereference it, so they assume
     * a code_all response has already arrived.
     */
    private OrderEntity entityOrder;
    private VaildeRecommendBean recommendBean;
    /**
     * Activity discount, computed as all_origin_price minus cart_all_origin_price on each preview.
     * It is added into the displayed total saving and sent as active_sale_price.
     */
    private String endActviePrice;
    /**
     * JSON array of goods_id/goods_num pairs that every preview request sends. Quantity edits, 423
     * corrections and redeem selections rewrite it and then reload.
     */
    private String endGoodlist;
    /**
     * Set to 1 when the preview says property cannot be used, or when the Sgb figure is missing. A
     * value of 1 hides the coupon row, blocks Sgb and skips both the default coupon and the VIP
     * advert.
     */
    private int endIsOnlyToday = 0;
    private int endGoodsSelectNum = 0;
    private String toastMessage_Address = "请先选择收货地址";
    /**
     * Freight still payable. An updateZdk run with isFromYfq set subtracts the freight coupon from
     * it, so afterwards it holds net freight.
     */
    private String endPriceYf = "0";
    /**
     * Gross freight before any freight coupon. It is shown in mTvYf and sent as shipping_fee.
     */
    private String endPriceYfYj = "0";
    /**
     * Cart price from the preview. Every updateZdk run starts its calculation from this value.
     */
    private String endAllprice = "0";
    /**
     * Order source. It defaults to "1", is replaced by the KEY_FROMID extra, and is passed to the
     * goods adapter and to createOrder.
     */
    private String order_from = "1";
    /**
     * Wallet amount actually applied by the last updateZdk run. createOrder sends it as balance
     * only while the wallet check carries tag "2".
     */
    private String endAllQbye = "0";
    /**
     * Red-packet amount applied by the last updateZdk run. createOrder sends it as red_packet only
     * while the red-packet check carries tag "2".
     */
    private String endAllRedEnvelopeValue = "0";
    /**
     * Running sum of every BigDecimal posted on EventBus. updateZdk posts one each time it deducts
     * a red packet, and getComparePrice adds it here.
     */
    private BigDecimal tocomParePriceee = new BigDecimal("0");
    //统计用的来源分类
    private String godCls1 = "";
    private String godCls2 = "";
    private String godCls3 = "";
    private String godCls4 = "";
    /**
     * Live-room user id from the KEY_LIVEDETAIL extra. It is sent as sale_user_id with the order
     * and passed on to the VIP center.
     */
    private String room_userid = "";
    private TextView mTvRedEnvelopePrice;
    private TextView mTvRedEnvelopeTitlePrice;
    private RelativeLayout mRlRedEnvelope;
    private ImageView mImRedEnvelope;
    /**
     * Link log id from KEY_VIPCENTERLOGID. When it is non-empty, the preview hides the coupon,
     * recommend-cashback and VIP-cashback rows.
     */
    private String log_id = "";
    /**
     * Set from the preview's exchange activity. The delayed check in initialized opens the redeem
     * dialog only while this value is non-empty.
     */
    private String activity_info_id = "";
    private CommonPopupWindow popupWindow;
    /**
     * Kept between the VIP coupon list response and the claim response, so that each coupon from
     * the list can be reported once the claim succeeds.
     */
    private VipAllCouponEntity allCouponEntity;
    /**
     * Sent as know_id. It stays null when the KEY_KNOWID extra is absent.
     */
    private String know_id;
    private String goods_id = "";
    private String goods_number = "";
    /**
     * Holds either "SignIn" or "luckDraw", which picks the flag that netOrder and createOrder
     * raise. Any other value raises neither flag.
     */
    private String isSignIn = "";
    /**
     * Last JSON goods list received from the redeem dialog. toGetNewOrder merges it into
     * endGoodlist.
     */
    private String redeemContent;
    private String reddemGoodsList;

    /**
     * Used only to build a one-item goods list from the goods_id and goods_number extras when no
     * list extra is given.
     */
    List<CartController.GoodsListEntity> list = new ArrayList<>();
    List<CartController.RedeemGoodsListEntity> redeemGoodsListEntityList=new ArrayList<>();

    /**
     * Handles the two VIP coupon calls made after returning from the VIP center. code_allvipcoupon
     * lists the coupons and offers a claim popup. code_allvipcouponget confirms the claim, reports
     * each coupon and refreshes the preview.
     */
    LiveApiListener liveApiListener = new LiveApiListener() {
        @Override
        public void onComplete(int code, String url, String response, String extra, Map<String, String> map) {
            super.onComplete(code, url, response, extra, map);
            if (code == OrderNetUtils.code_allvipcoupon) {
                AddOrderAty.this.removeProgressDialog();
                allCouponEntity = M.getEntity(response, VipAllCouponEntity.class);
                // With an empty coupon list there is nothing to claim, so the VIP opening is only
                // confirmed with a toast.
                if (!M.checkNullEmpty(allCouponEntity.getData())) {
                    OrderPopUtils.getInstance().showPopVipCoupon(allCouponEntity, AddOrderAty.this, (date) -> {
                        AddOrderAty.this.showProgressDialog();
                        //领取
                        OrderNetUtils.netCouponGetVipAll(date, liveApiListener);
                    });
                } else {
                    showToast("开通成功");
                }
            } else if (code == OrderNetUtils.code_allvipcouponget) {
                BackAllEntity entity = M.getEntity(response, BackAllEntity.class);
                // Only a response code of 200 counts as a successful claim. Otherwise any msg in
                // the map is shown.
                if (entity != null && entity.getCode() == 200) {
                    AddOrderAty.this.removeProgressDialog();
                    // Reports every coupon from the earlier list. Coupon type "2" is labelled as a
                    // freight coupon and every other type as a full-reduction coupon.
                    for (VipAllCouponEntity.DataBean bean : allCouponEntity.getData()) {
                        GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType9.getType(), bean.getCoupon_id(), bean.getName(),
                                bean.getMoney(), bean.getUse_type(), "2".equals(bean.getCoupon_type()) ? "快递券" : "满减券", "");
                    }
                    showToast(entity.getMsg());
                    OrderPopUtils.getInstance().removePop();
                    //刷新界面
                    smart.autoRefresh();
                } else if (map.containsKey("msg")) {
                    showToast(map.get("msg"));
                }
                // The progress dialog is removed whatever the claim outcome.
                AddOrderAty.this.removeProgressDialog();
            }


        }

        @Override
        public void onError(String url, Map<String, String> map) {
            super.onError(url, map);
            AddOrderAty.this.removeProgressDialog();
            if (map.containsKey("msg")) {
                showToast(map.get("msg"));
            }
        }
    };
    /**
     * Express-template groups from the latest preview. They are cleared and refilled on each
     * code_all response, then handed to the goods adapter.
     */
    private List<OrderEntity.DataBean.ExpressTemplateGroupBean> listGoods;
    /**
     * Gift rows. The gift adapter is built over this list once and afterwards only notified, so
     * the list is cleared and refilled in place rather than replaced.
     */
    private List<OrderEntity.DataBean.AllGiftListBean> listGifts;
    /**
     * Parsed create-order response. showPay and onEditOrderStatus read its id, serial and amount,
     * so it must be set before either runs.
     */
    private AddOrder addOrder;

    /**
     * Chosen order coupon; an empty id with price "0" means none is chosen. Each preview clears it
     * before applying the server's default coupon.
     */
    private String endSelectCouponId = "";
    private String endSelectCouponPrice = "0";
    private MineCardEntity.DataEntity endSelectCouponDataBean;
    /**
     * Chosen freight coupon, using the same empty/"0" convention. updateZdk can lower its price to
     * the freight or the remaining amount it actually covers.
     */
    private String endSelectCouponExpressId = "";
    private String endSelectCouponExpressPrice = "0";
    private MineCardEntity.DataEntity endSelectCouponExpressDataBean;
    //邮费券  替换的
    private OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean endDataYf;
    private List<CartController.GoodsListEntity> listOne = new ArrayList<>();
    /**
     * One-shot flag that makes the next updateZdk run apply the freight coupon. That run clears
     * it, so later recalculations do not subtract the coupon a second time.
     */
    private boolean isFromYfq = false;
    /**
     * True when the payable amount was raised to the 0.01 minimum. In that case updateZdk writes
     * raw amounts instead of M.toDecimalInt output.
     */
    private boolean isZeroMoney = false;
    /**
     * Set only after an address response or picker result carries an address. checkAddress
     * requires it.
     */
    private boolean hasAddress = false;
    /**
     * Returned-gift data from the preview, sent back unchanged as return_data_gift.
     */
    private List<OrderEntity.DataBean.ReturnDataGift> returnDataGiftList;
    public static OrderEntity.DataBean dataBeans = new OrderEntity.DataBean();


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_order_v2;
    }

    /**
     * 提交订单
     */
    private void createOrder() {
        // Builds the create-order request from the current selections, where a check tag of "2"
        // means that item is applied. order_amount is read back from mTvPrice, so it is exactly
        // the text that updateZdk last wrote. The response arrives in onComplete as
        // code_createorder.
        showProgressDialog();
        Map map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        // dataAddress must not be null here. Both callers pass through checkAddress first.
        map.put("address_id", dataAddress.getAddress_id());
        // "1" asks to spend Sgb currency and "2" declines it. Any tag other than "2" counts as
        // declined.
        map.put("is_elrenix_currency", "2".equals(mCheckSgb.getTag().toString()) ? "1" : "2");
        map.put("order_amount", mTvPrice.getText().toString());
        map.put("order_from", order_from);
        // Sends gross freight. The freight coupon travels separately as express_coupon_id.
        map.put("shipping_fee", M.toDecimalPointOne(endPriceYfYj));
        map.put("coupon_id", endSelectCouponId);
        map.put("sale_user_id", room_userid);
        map.put("know_id", know_id);
        map.put("active_sale_price", endActviePrice);
        // Wallet and red-packet amounts are the deductions computed by updateZdk, or "0" when
        // their checks are off.
        map.put("balance", "2".equals(mCheckQbye.getTag().toString()) ? endAllQbye : "0");
        map.put("red_packet", "2".equals(mImRedEnvelope.getTag().toString()) ? endAllRedEnvelopeValue : "0");
        map.put("remark", mTvRemarks.getEditableText().toString().trim());
        map.put("goods_list", endGoodlist);
        // With no recommender chosen, all three recommend fields are sent as empty strings.
        map.put("recommend_user_id",
                M.checkNullEmpty(recommendBean) ? "" : recommendBean.getData().getSpecial_user_id());
        map.put("recommend_return_money",
                M.checkNullEmpty(recommendBean) ? "" : "" + recommendBean.getData().getRecommend_order_cashback());
        map.put("recommend_share_money",
                M.checkNullEmpty(recommendBean) ? "" : "" + recommendBean.getData().getRecommend_share_money());
        // Freight template ids chosen in the goods adapter, serialised as JSON.
        map.put("shop_freight", M.toJson(adapterGoods.getAllExpressId()));
        map.put("return_money", "" + entityOrder.getData().getAd().getGoods_total_return_money());
        map.put("share_money", "" + entityOrder.getData().getAd().getGoods_total_share_money());
        map.put("express_coupon_id", endSelectCouponExpressId);
        map.put("pay_from", GodEnum.OrderFrom.OrderFrom1.getType());
        map.put("activity_log_id", log_id);
        // Re-sends every gift from the preview as a GoodsSelectGift, one per gift row.
        List<CartController.GoodsSelectGift> giftList = new ArrayList<>();
        for (OrderEntity.DataBean.AllGiftListBean giftBean : listGifts) {
            giftList.add(new CartController.GoodsSelectGift(giftBean.getGoods_price(), giftBean.getGoods_num(), giftBean.getType(),
                    giftBean.getCurrency(), giftBean.getGoods_id(), giftBean.getGoods_title(), giftBean.getImage_url(),
                    giftBean.getActivity_id(), giftBean.getRule_id(), giftBean.getAttach_id()));
        }
        map.put("gift_list", M.toJson(giftList));
        map.put("return_data_gift", M.toJson(returnDataGiftList));
        // Either splicing extra marks a group-buy order. The team id is read from the intent and
        // may be null when only is_splicing was given.
        if (getIntent().hasExtra("is_splicing") || getIntent().hasExtra("splicing_team_id")) {
            map.put("is_splicing", "1");
            map.put("splicing_team_id", getIntent().getStringExtra("splicing_team_id"));
        }
        if (getIntent().hasExtra("is_new_user")) {
            map.put("is_new_user", "1");
        } else {
            map.put("is_new_user", "0");
        }
        // isSignIn raises at most one of is_sign_in and is_luck_draw. Both stay "0" when the extra
        // is absent.
        if (getIntent().hasExtra("isSignIn") && isSignIn.equals("SignIn")) {
            map.put("is_sign_in", "1");
        } else {
            map.put("is_sign_in", "0");
        }
        if (getIntent().hasExtra("isSignIn") && isSignIn.equals("luckDraw")) {
            map.put("is_luck_draw", "1");
        } else {
            map.put("is_luck_draw", "0");
        }
        OrderNetUtils.netCreateOrder(map, this);
    }


    @Override
    @OnClick({R.id.ll_no_addrress, R.id.rl_ticket, R.id.rl_check_qbye, R.id.tv_submit, R.id.ll_yfq, R.id.rl_check_red_envelope, R.id.rl_check_sgb, R.id.rl_recommend, R.id.ll_novip, R.id.ll_edit_address, R.id.rl_activity, 2131297499})
    public void onClick(View v) {

        // A click that ClickUtils.isFastDoubleClick1000 reports as repeated for the same view id
        // is dropped.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // Both address rows open AddressListAty for a result under requestCode.
            // onActivityResult then shows the picked address and reloads the preview.
            case R.id.ll_no_addrress:
            case R.id.ll_edit_address:
                //选择地址
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditAddress", false);
                startActivityForResult(AddressListAty.class, bundle, requestCode);
                break;
            // Activity-discount details need the tips list from the preview. Without it, only a
            // toast is shown.
            case R.id.rl_activity:
                //优惠明细
                if (M.checkNullEmpty(entityOrder.getData().getActivity_details_tips())) {
                    showToast("优惠明细获取失败");
                } else {
                    OrderPopUtils.getInstance().showPopActivieDetails(entityOrder.getData().getActivity_details_tips()
                            , "" + entityOrder.getData().getAll_origin_price(),
                            "" + entityOrder.getData().getCart_all_origin_price(), AddOrderAty.this);
                }
                break;
            case R.id.ll_novip:
                //开通vip
                Intent intent = new Intent(this, SuperVipCenterAty.class);
                // The VIP center is opened with request code 10001. onActivityResult reacts only
                // when the result code is also 10001.
                intent.putExtra(CartController.KEY_FROMCLASS, getClass().getSimpleName());
                intent.putExtra("sale_user_id", room_userid);
                startActivityForResult(intent, 10001);
                break;
            case R.id.ll_yfq:
                //选择邮费券
                if (checkAddress()) {
                    // Freight coupon picker. It requests coupons of type "5" for the current goods
                    // ids, quantities and cart price, then shows them in a selection popup.
                    showProgressDialog();
                    List<InitOrderBean.GoodsCouponListBean> lists = new ArrayList<>();
                    List<CartController.GoodsListEntity> lists2 = GsonUtil.GsonToList(endGoodlist, CartController.GoodsListEntity[].class);
                    for (CartController.GoodsListEntity entity : lists2) {
                        lists.add(new InitOrderBean.GoodsCouponListBean(entity.getGoods_id(), "", entity.getGoods_num(), ""));
                    }
                    // The goods list is rebuilt from endGoodlist each time, so the request matches
                    // the quantities of the latest preview.
                    ShopV2.getMemberCoupon(Config.getInstance().getId(), 1, "5", entityOrder.getData().getCart_all_origin_price() + "", (ArrayList<InitOrderBean.GoodsCouponListBean>) lists, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            AddOrderAty.this.removeProgressDialog();
                            JSONObject json = JSONObject.parseObject(strResult);
                            List<MineCardEntity.DataEntity> lists = GsonUtil.GsonToList(json.getJSONArray("data").toString(), MineCardEntity.DataEntity[].class);
                            // Moves the chosen coupon to the front by swapping it with entry 0.
                            // For example, a match at index 3 swaps positions 3 and 0. When
                            // nothing matches, the loop ends without swapping.
                            int index = 0;
                            for (MineCardEntity.DataEntity s : lists) {
                                if (endSelectCouponExpressId.equals(s.getCoupon_id())) {
                                    Collections.swap(lists, index, 0);
                                    break;
                                }
                                index++;
                            }
                            OrderPopUtils.getInstance().showPopSelectCoupon2("5", endSelectCouponExpressId
                                    , lists, AddOrderAty.this, (mDataEntity) -> {
                                // A null choice clears the freight coupon and shows zero.
                                if (mDataEntity == null) {
                                    endSelectCouponExpressDataBean = null;
                                    endSelectCouponExpressId = "";
                                    endSelectCouponExpressPrice = "0";
                                    mTvYfq.setText(ShopUtil.Currency_Symbol + "0");
                                } else {
                                    endSelectCouponExpressDataBean = mDataEntity;
                                    endSelectCouponExpressId = endSelectCouponExpressDataBean.getCoupon_id();
                                    endSelectCouponExpressPrice = endSelectCouponExpressDataBean.getMoney();
                                    mTvYfq.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + M.toDecimalInt(endSelectCouponExpressDataBean.getMoney()));
                                }
                                // Freight is re-read from the adapter because the previous
                                // updateZdk run left endPriceYf net of the old coupon. Setting
                                // isFromYfq afterwards lets the next updateZdk subtract the new
                                // coupon exactly once.
                                if (adapterGoods != null) {
                                    endPriceYf = adapterGoods.getAllExpressPrice();
                                    endPriceYfYj = endPriceYf;
                                    M.log("运费价格", endPriceYfYj);
                                }
                                isFromYfq = true;
                                updateZdk("运费券回调");
                            });
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            AddOrderAty.this.removeProgressDialog();
                            showToast("获取失败");
                        }
                    });
                }
                break;
            // Opens the recommender popup with the current goods. A result shows the recommender's
            // cashback, and a null result hides the cashback row.
            case R.id.rl_recommend:
                if (checkAddress()) {
                    OrderPopUtils.getInstance().showPopRecommend(endGoodlist, recommendBean, AddOrderAty.this, (mResult) -> {
                        recommendBean = mResult;
                        if (recommendBean != null) {
                            mTvTjr.setText(mResult.getData().getNickname());
                            mLLXsf.setVisibility(View.VISIBLE);
                            view_line_fan.setVisibility(View.VISIBLE);
                            mTvXsf.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(Double.valueOf(mResult.getData().getRecommend_order_cashback())));
                        } else {
                            mLLXsf.setVisibility(View.GONE);
                            mTvTjr.setText("无推荐人");
                        }
                    });
                }
                break;
            // The tag toggles between "1" (available but off) and "2" (on). Tag "0" means
            // unavailable, and the toast repeats the reason that checkSgb put in mTvKysgb.
            // updateZdk then calls checkSgb again, which can switch it back off if less than 10
            // remains.
            case R.id.rl_check_sgb:
                if (checkAddress()) {
                    if ("1".equals(mCheckSgb.getTag().toString())) {
                        mCheckSgb.setTag("2");
                        mCheckSgb.setImageResource(R.mipmap.icon_order_checked_true);
                        mTvSgb.setText(ShopUtil.Currency_Symbol + "10");
                    } else if ("2".equals(mCheckSgb.getTag().toString())) {
                        mCheckSgb.setTag("1");
                        mCheckSgb.setImageResource(R.mipmap.icon_order_checked_false);
                        mTvSgb.setText(ShopUtil.Currency_Symbol + "0");
                    } else {
                        // Copies the unavailability reason already shown next to the row into the
                        // toast.
                        showToast(mTvKysgb.getText().toString() + "");
                        mCheckSgb.setTag("0");
                        mTvSgb.setText(ShopUtil.Currency_Symbol + "0");
                        mCheckSgb.setImageResource(R.mipmap.icon_select_deft);
                    }
                    updateZdk("使用搜鸽币");
                }
                break;
            // Wallet toggle, using the same "1"/"2" tag convention. updateZdk recomputes how much
            // of the balance is applied.
            case R.id.rl_check_qbye:
                //余额选中
                if (checkAddress()) {
                    if ("1".equals(mCheckQbye.getTag().toString())) {
                        mCheckQbye.setTag("2");
                        mCheckQbye.setImageResource(R.mipmap.icon_order_checked_true);
                        updateZdk("使用余额");
                    } else if ("2".equals(mCheckQbye.getTag().toString())) {
                        mCheckQbye.setTag("1");
                        mCheckQbye.setImageResource(R.mipmap.icon_order_checked_false);
                        updateZdk("使用余额");
                    } else {
                        // Tag "0" comes from checkQb when the balance is zero or missing, so this
                        // branch only repeats the "balance insufficient" message.
                        showToast("钱包余额不足");
                        mCheckQbye.setImageResource(R.mipmap.icon_select_deft);
                        mTvQbye.setText(ShopUtil.Currency_Symbol + endAllQbye);
                    }
                }
                break;
            // Red-packet toggle. Unlike the wallet and Sgb rows, it works without a chosen
            // address.
            case R.id.rl_check_red_envelope:
                if ("1".equals(mImRedEnvelope.getTag().toString())) {
                    mImRedEnvelope.setTag("2");
                    mImRedEnvelope.setImageResource(R.mipmap.icon_order_checked_true);
                    updateZdk("使用红包");
                } else if ("2".equals(mImRedEnvelope.getTag().toString())) {
                    mImRedEnvelope.setTag("1");
                    mImRedEnvelope.setImageResource(R.mipmap.icon_order_checked_false);
                    updateZdk("使用红包");
                } else {
                    showToast("红包余额不足");
                    mImRedEnvelope.setImageResource(R.mipmap.icon_select_deft);
                    mTvRedEnvelopePrice.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + endAllRedEnvelopeValue);
                }
                break;
            // Order coupon picker. It requests coupons of type "4" for the current goods and cart
            // price, and puts the chosen coupon first as in the freight-coupon picker.
            case R.id.rl_ticket:
                if (checkAddress()) {
                    showProgressDialog();
                    List<InitOrderBean.GoodsCouponListBean> lists = new ArrayList<>();
                    List<CartController.GoodsListEntity> lists2 = GsonUtil.GsonToList(endGoodlist, CartController.GoodsListEntity[].class);
                    for (CartController.GoodsListEntity entity : lists2) {
                        lists.add(new InitOrderBean.GoodsCouponListBean(entity.getGoods_id(), "", entity.getGoods_num(), ""));
                    }
                    ShopV2.getMemberCoupon(Config.getInstance().getId(), 1, "4", entityOrder.getData().getCart_all_origin_price() + "", (ArrayList<InitOrderBean.GoodsCouponListBean>) lists, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            AddOrderAty.this.removeProgressDialog();
                            JSONObject json = JSONObject.parseObject(strResult);
                            List<MineCardEntity.DataEntity> lists = GsonUtil.GsonToList(json.getJSONArray("data").toString(), MineCardEntity.DataEntity[].class);
                            int index = 0;
                            for (MineCardEntity.DataEntity s : lists) {
                                if (endSelectCouponId.equals(s.getCoupon_id())) {
                                    Collections.swap(lists, index, 0);
                                    break;
                                }
                                index++;
                            }
                            OrderPopUtils.getInstance().showPopSelectCoupon2("4", endSelectCouponId
                                    , lists, AddOrderAty.this, new OrderPopUtils.onSelectCouponListener() {
                                        @Override
                                        public void onSelectChange(MineCardEntity.DataEntity mDataEntity) {
                                            // A null choice means no coupon. updateZdk then
                                            // recomputes from the full cart price.
                                            if (mDataEntity == null) {
                                                //未选择任何
                                                endSelectCouponDataBean = null;
                                                endSelectCouponId = "";
                                                endSelectCouponPrice = "0";
                                                mTvYhq.setText(ShopUtil.Currency_Symbol + "0");
                                            } else {
                                                endSelectCouponDataBean = mDataEntity;
                                                endSelectCouponId = endSelectCouponDataBean.getCoupon_id();
                                                endSelectCouponPrice = endSelectCouponDataBean.getMoney();
                                                mTvYhq.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + M.toDecimalInt(endSelectCouponDataBean.getMoney()));
                                            }
                                            updateZdk("优惠券更新回调");
                                        }
                                    });
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            AddOrderAty.this.removeProgressDialog();
                            showToast("获取失败");
                        }
                    });
                }
                break;
            // Submitting needs a usable address. Otherwise checkAddress only prompts for one.
            case R.id.tv_submit:

                if (checkAddress()) {
                    createOrder();
                }

                break;
        }
    }

    @Override
    protected void initialized() {
        // Registers first so RedeemEvent, getComparePrice and onMessageEvent receive posts.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // goods_id and goods_number are read before the goods-list choice below, which falls back
        // to them.
        if (getIntent() != null && getIntent().hasExtra("goods_id")){
            goods_id = getIntent().getStringExtra("goods_id");
            Log.d("h5数据为",goods_id);
        }
        if (getIntent()!= null && getIntent().hasExtra("goods_number")){
            goods_number = getIntent().getStringExtra("goods_number");
            Log.d("h5数据为",goods_number);
        }
        //去签到
        if (getIntent() != null && getIntent().hasExtra("isSignIn")){
            isSignIn = getIntent().getStringExtra("isSignIn");
            Log.d("isSignInValuesi",isSignIn);
        }
        // Each extra is optional; an absent extra leaves the field's default in place.
        if (getIntent() != null && getIntent().hasExtra(CartController.KEY_KNOWID)) {
            know_id = getIntent().getStringExtra(CartController.KEY_KNOWID);
        }
        //直播的用户id
        if (getIntent().hasExtra(CartController.KEY_LIVEDETAIL)) {
            room_userid = getIntent().getStringExtra(CartController.KEY_LIVEDETAIL);
        }
        //来源
        if (getIntent().hasExtra(CartController.KEY_FROMID)) {
            order_from = getIntent().getStringExtra(CartController.KEY_FROMID);
        }
        //链接日志
        if (getIntent().hasExtra(CartController.KEY_VIPCENTERLOGID)) {
            log_id = getIntent().getStringExtra(CartController.KEY_VIPCENTERLOGID);
        }
        // Goods come from KEY_GOODLIST first, then from a goods_list extra held in
        // reddemGoodsList, then from single goods_id and goods_number extras. With none of these,
        // endGoodlist stays null.
        if (getIntent().hasExtra(CartController.KEY_GOODLIST)) {
            endGoodlist = getIntent().getStringExtra(CartController.KEY_GOODLIST);
        }  else if (getIntent() != null && getIntent().hasExtra("goods_list")){
            // Kept apart from endGoodlist. netOrder copies it over endGoodlist once, before the
            // first load.
            reddemGoodsList = getIntent().getStringExtra("goods_list");
            Log.d("h5数据为","兑奖商品集合为："+ reddemGoodsList);
        } else if (!M.checkNullEmpty(goods_id) && !M.checkNullEmpty(goods_number)){
            // For example, goods_id "12" with goods_number "2" gives a one-element list that is
            // serialised into endGoodlist.
            list.add(new CartController.GoodsListEntity(goods_id,goods_number + ""));
            endGoodlist =  M.toJson(list);
            Log.d("h5数据为",endGoodlist);
        }
        // Replaced by the counted quantity in initAdapter once a preview is shown.
        endGoodsSelectNum = getIntent().getIntExtra(CartController.KEY_GOODSNUM, 0);
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_Class1.getTag())) {
            godCls1 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class1.getTag());
            godCls2 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class2.getTag());
            godCls3 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class3.getTag());
            godCls4 = getIntent().getStringExtra(GodEnum.CodeTag.Tag_Class4.getTag());
        }
        if (getIntent().hasExtra(CartController.KEY_VIPCENTERLOGID)) {
            log_id = getIntent().getStringExtra(CartController.KEY_VIPCENTERLOGID);
        }
        showStatusBar(R.id.title_re_layout);
        initView();
        mTvTitle.setText("确认订单");
        // The page is a single preview, so only pull-to-refresh is enabled.
        smart.setEnableLoadMore(false);
        listGoods = new ArrayList<>();
        listGifts = new ArrayList<>();
        returnDataGiftList = new ArrayList<>();
        // A pull or autoRefresh repeats the same request choice as netOrder, but without the
        // one-time reddemGoodsList swap.
        smart.setOnRefreshListener((refreshLayout -> {
            if (getIntent().hasExtra("is_splicing")) {
                OrderNetUtils.netJoinAll(endRegion, endGoodlist, getIntent().getStringExtra("is_splicing"), log_id, this);
            }
            //如果这里是从签到或者抽奖跳转而来的话，应该给后台传值
            if (getIntent().hasExtra("is_new_user")) {
                // The new-user extra takes priority over sign-in and lucky-draw; only one of the
                // three flags is sent as "1".
                OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "1", "0", "0", this);
            } else if (getIntent().hasExtra("isSignIn") && isSignIn.equals("SignIn")){
                OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "0", "1", "0", this);
            } else if (getIntent().hasExtra("isSignIn") && isSignIn.equals("luckDraw")){
                OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "0", "0", "1", this);
            } else {
                OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "0", "0", "0", this);
            }
        }));
        // The address is requested first. Its response in onComplete triggers netOrder, so the
        // first preview carries whatever region the address provided.
        showProgressDialog();
        OrderNetUtils.netAddress(this);

        //延迟检查是否有换购活动，有则弹出换购弹窗
        new Handler() {
            // Checks once, 1500 ms after setup, whether the preview reported an exchange activity.
            // If the preview has not arrived by then, activity_info_id is still empty and no
            // dialog opens.
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 0:
                        if (!M.checkNullEmpty(activity_info_id)) {
                            openDialog();
                        }
                        break;
                }
            }
        }.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void onComplete(int code, String url, String response, String extra, Map<String, String> map) {
        // Dispatches on the request code. code_all rebuilds the screen from a preview,
        // code_address stores the address and requests a preview, and code_createorder starts
        // payment. The progress dialog is removed for every response.
        super.onComplete(code, url, response, extra, map);
        M.log("订单页数据  " + code, response);
        removeProgressDialog();
        if (code == OrderNetUtils.code_all) {
            // A null parse shows "data abnormal" and closes the screen.
            entityOrder = M.getEntity(response, OrderEntity.class);
            if (entityOrder != null) {
                listGoods.clear();
                listGifts.clear();
                returnDataGiftList.clear();
                // The activity id is only overwritten with a non-empty value, so an id from an
                // earlier preview is kept.
                if (!M.checkNullEmpty(entityOrder.getData().getChange_goods_list().getActivityInfo().getId())) {
                    activity_info_id = entityOrder.getData().getChange_goods_list().getActivityInfo().getId();
                }
                // Coupon choices are cleared on every preview because goods, region or prices may
                // have changed. The server defaults further down may set them again.
                endSelectCouponId = "";
                endSelectCouponPrice = "0";
                endSelectCouponDataBean = null;
                endSelectCouponExpressId = "";
                endSelectCouponExpressPrice = "0";
                endSelectCouponExpressDataBean = null;
                // Tag "0" lets checkSgb auto-select Sgb when the new preview makes it usable.
                mCheckSgb.setTag("0");
                // Return gifts are copied only when the server's list is non-empty by
                // M.checkNullEmpty.
                if (!M.checkNullEmpty(entityOrder.getData().getReturn_data_gift().size())) {
                    returnDataGiftList.addAll(entityOrder.getData().getReturn_data_gift());
                }
                // New-user orders never show the Sgb row at this point; the property check below
                // can show it again.
                if (getIntent().hasExtra("is_new_user")) {
                    mllSgb.setVisibility(View.GONE);
                }
                // Previews without express groups fall to the else branch, which closes the screen
                // as an illegal operation.
                if (!M.checkNullEmpty(entityOrder.getData().getExpress_template_group())) {
                    listGoods.addAll(entityOrder.getData().getExpress_template_group());
                    // can_use_property controls both the coupon row and the Sgb row, and records
                    // the result in endIsOnlyToday for later checks.
                    if (entityOrder.getData().isCan_use_property()) {
                        mRlTicket.setVisibility(View.VISIBLE);
                        mllSgb.setVisibility(View.VISIBLE);
                        endIsOnlyToday = 0;
                    } else {
                        endIsOnlyToday = 1;
                        mRlTicket.setVisibility(View.GONE);
                        mllSgb.setVisibility(View.GONE);
                    }
                    //赠品
                    if (!M.checkNullEmpty(entityOrder.getData().getAll_gift_list())) {
                        // The gift adapter is created once and afterwards only notified, because
                        // it already holds listGifts.
                        mRvGifts.setVisibility(View.VISIBLE);

                        listGifts.addAll(entityOrder.getData().getAll_gift_list());
                        if (adapterGift == null) {
                            adapterGift = new OrderGiftAdapter(this, listGifts, position -> {
                            });
                            mRvGifts.setAdapter(adapterGift);
                        } else {
                            adapterGift.notifyDataSetChanged();
                        }
                    } else {
                        mRvGifts.setVisibility(View.GONE);
                    }

                    //是否为超级用户 是 显示会员返现  否 显示开通vip广告
                    if ("1".equals(entityOrder.getData().getUser().getIs_super())) {
                        // Super users see VIP cashback only when goods_total_return_money is above
                        // zero. Otherwise both VIP rows are hidden.
                        mLlNovip.setVisibility(View.GONE);
                        view_line_h7.setVisibility(View.GONE);
                        if (!M.checkNullEmpty(Double.valueOf(entityOrder.getData().getAd().getGoods_total_return_money())) && new BigDecimal(entityOrder.getData().getAd().getGoods_total_return_money()).compareTo(BigDecimal.ZERO) > 0) {
                            mLlVip.setVisibility(View.VISIBLE);
                            view_line_h7.setVisibility(View.VISIBLE);
                            view_line_fan.setVisibility(View.VISIBLE);
                            mTvHyf.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(Double.valueOf(entityOrder.getData().getAd().getGoods_total_return_money())));
                        } else {
                            mLlVip.setVisibility(View.GONE);
                        }
                    } else {
                        mLlVip.setVisibility(View.GONE);
                        // Non-VIP users see the VIP advert only when property can be used and the
                        // ad's is_show is 1. Mode 1 shows the second advert layout, and any other
                        // mode shows the first layout with struck-through text.
                        if (endIsOnlyToday == 0) {
                            //是否显示会员广告
                            mLlNovip.setVisibility(View.VISIBLE);
                            view_line_h7.setVisibility(View.VISIBLE);
                            if (1 == entityOrder.getData().getAd().getIs_show()) {
                                if (entityOrder.getData().getAd().getMode() == 1) {
                                    mOpVip1.setVisibility(View.GONE);
                                    mOpVip2.setVisibility(View.VISIBLE);
                                } else {
                                    mOpVip1.setVisibility(View.VISIBLE);
                                    mOpVip2.setVisibility(View.GONE);
                                    tt2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                                mLlNovip.setVisibility(View.VISIBLE);
                                view_line_h7.setVisibility(View.VISIBLE);
                                // Only the first two tip strings are shown, rendered as HTML, in
                                // mAd1 and mAd2. Further entries are skipped.
                                int po = 0;
                                for (String s : entityOrder.getData().getAd().getTip()) {
                                    if (po == 0) {
                                        mAd1.setText(Html.fromHtml(s));
                                    }
                                    if (po == 1) {
                                        mAd2.setText(Html.fromHtml(s));
                                    }
                                    po++;
                                }
                                if (!M.checkNullEmpty(entityOrder.getData().getAd().getBackground_img())) {
                                    M.Glide(this, entityOrder.getData().getAd().getBackground_img(), mIvBgVip);
                                }
                            } else {
                                mLlNovip.setVisibility(View.GONE);
                                view_line_h7.setVisibility(View.GONE);
                            }
                        } else {
                            mLlNovip.setVisibility(View.GONE);
                            view_line_h7.setVisibility(View.GONE);
                        }
                    }

                    // For example, all_origin_price 120 with cart_all_origin_price 100 gives an
                    // activity discount of 20. The activity row is hidden when the difference is
                    // zero or negative.
                    endActviePrice = M.toDecimalPointOne(new BigDecimal(entityOrder.getData().getAll_origin_price())
                            .subtract(new BigDecimal(entityOrder.getData().getCart_all_origin_price())).toString());
                    mTvHdyh.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + M.toDecimalInt(endActviePrice));
                    if (new BigDecimal(endActviePrice).compareTo(BigDecimal.ZERO) <= 0) {
                        mRlActivity.setVisibility(View.GONE);
                    } else {
                        mRlActivity.setVisibility(View.VISIBLE);
                    }
                    // The total shows the pre-activity price, while the payable figure starts from
                    // the cart price.
                    mTvZj.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(Float.valueOf(entityOrder.getData().getAll_origin_price())));
                    endAllprice = entityOrder.getData().getCart_all_origin_price() + "";
                    mTvPrice.setText(M.toDecimalInt(endAllprice));
                    mTvZdk.setText(ShopUtil.Currency_Symbol + "0");
                    // The server's default coupon is applied only when its status is 2 and
                    // property can be used.
                    if (1 != endIsOnlyToday) {
                        //默认选择优惠券
                        if (entityOrder.getData().getCoupon().getStatus() == 2) {
                            endSelectCouponId = entityOrder.getData().getCoupon().getId() + "";
                            endSelectCouponPrice = entityOrder.getData().getCoupon().getMoney();
                            mTvYhq.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + M.toDecimalInt(entityOrder.getData().getCoupon().getMoney()));
                        }
                    }
                    // The default freight coupon is applied when its status is 1. Its deduction
                    // happens in updateZdk through isFromYfq.
                    if (entityOrder.getData().getExpress_coupon().getStatus() == 1) {
                        endSelectCouponExpressId = entityOrder.getData().getExpress_coupon().getId() + "";
                        endSelectCouponExpressPrice = entityOrder.getData().getExpress_coupon().getMoney() + "";
                        mTvYfq.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + M.toDecimalInt(entityOrder.getData().getExpress_coupon().getMoney() + ""));
                    }
                    // Set before initAdapter, so the resetYfPrice and updateZdk run it triggers
                    // deducts the default freight coupon once.
                    isFromYfq = true;
                    // Checks Sgb against the cart price first. updateZdk checks again against the
                    // amount left after coupons and freight.
                    checkSgb(new BigDecimal(endAllprice));
                    //默认选择红包与钱包
                    checkRedEnvelope();
                    // The red packet and wallet are pre-checked whenever their balances are
                    // positive; see checkRedEnvelope and checkQb.
                    checkQb();
                    // initAdapter also calls resetYfPrice, which runs updateZdk, so the totals are
                    // final only after this call.
                    initAdapter();
                    mTvSubmit.setEnabled(true);
                    // A link log id hides the coupon, recommend-cashback and VIP-cashback rows
                    // even when the branches above showed them.
                    if (!M.checkNullEmpty(log_id)) {
                        //有链接日志时隐藏优惠券、推荐返现与会员返现
                        mRlTicket.setVisibility(View.GONE);
                        mLLXsf.setVisibility(View.GONE);
                        mLlVip.setVisibility(View.GONE);
                    }
                } else {
                    // A preview without express groups is treated as an illegal operation and
                    // closes the screen.
                    showToast("非法操作");
                    finish();
                }
            } else {
                showToast("数据异常");
                finish();
            }
            // Stops the refresh indicator for every code_all response, including ones that close
            // the screen.
            smart.finishRefresh();
        } else if (code == OrderNetUtils.code_address) {
            // The response may carry no address or an address without an id. Both cases show the
            // "add address" row and leave hasAddress false.
            DefaultAddress defaultAddress = GsonUtil.GsonToBean(response, DefaultAddress.class);
            dataAddress = defaultAddress.getData();
            if (defaultAddress.getData() == null || defaultAddress.getData().getAddress_id() == null) {
                showToast("请选择收货地址");
                mLlNoAddrress.setVisibility(View.VISIBLE);
                mLlEditAddress.setVisibility(View.GONE);
                hasAddress = false;
            } else {
                mLlNoAddrress.setVisibility(View.GONE);
                mLlEditAddress.setVisibility(View.VISIBLE);
                hasAddress = true;
                mTvUserName.setText(M.checkNullEmpty(dataAddress.getName()) ? "" : dataAddress.getName());
                mTvUserMobile.setText(M.checkNullEmpty(dataAddress.getMobile()) ? "" : dataAddress.getMobile());
                mTvUserAddress.setText(M.checkNullEmpty(dataAddress.getAddress()) ? "" : (defaultAddress.getData().getAddress()));
                mTvDefault.setVisibility(defaultAddress.getData().getIs_default().equals("1") ? View.VISIBLE : View.INVISIBLE);
                endRegion = dataAddress.getRegion();
            }
            // Requests the preview whether or not an address was found. endRegion stays empty when
            // none was found.
            netOrder();
        }
        // Payment starts only after the server has created the order. The shop and home refresh
        // keys are sent first through DataManager.
        if (code == OrderNetUtils.code_createorder) {
            M.log("订单创建", response);
            DataManager.getInstance().sendData("Key_Login_Shop", "");
            DataManager.getInstance().sendData("Key_Refresh_Home_info", "");
            addOrder = new Gson().fromJson(response, AddOrder.class);
            // A zero amount skips payment and marks the order directly. For example, amount "0.00"
            // compares equal to zero, so onEditOrderStatus runs.
            if (new BigDecimal(addOrder.getAmount()).compareTo(BigDecimal.ZERO) > 0) {
                showPay();
            } else {
                onEditOrderStatus();
            }

            // Reports every ordered good with the four source categories, using the goods of the
            // preview that was current when the order was submitted.
            List<GodOrderGoodEntity> mListGodBank = new ArrayList<>();
            for (OrderEntity.DataBean.ExpressTemplateGroupBean listGoods2 : entityOrder.getData().getExpress_template_group()) {
                for (OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean goodsBean : listGoods2.getGoods()) {
                    mListGodBank.add(new GodOrderGoodEntity(goodsBean.getGoods_id(), goodsBean.getGoods_num(), "" + godCls1, "" + godCls2,
                            "" + godCls3, "" + godCls4, goodsBean.getGoods_price(), goodsBean.getCart_good_price(), ""));
                }
            }
            GodUtils.netGodOrder(Config.getInstance().getId(), addOrder.getOrder_id(), "", M.toJson(mListGodBank));
            CartController.toMtjStatisticsCreateOrder();
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // 423 means the goods changed on the server. A rejected create only reloads, while other
        // requests carry corrected data whose quantities are copied into endGoodlist before
        // reloading. 422 closes the screen.
        super.onError(url, map);
        if ("423".equals(map.get("code"))) {
            //实时更新购物车数据
            nest.scrollTo(0, 0);
            if (url.contains("shopOrder/create")) {
                M.log("创建订单", "商品过期，重新拉取数据");
                netOrder();
            } else {
                // The corrected preview comes as JSON under "data". When it cannot be parsed,
                // nothing is reloaded.
                OrderEntity.DataBean en = M.getEntity(map.get("data"), OrderEntity.DataBean.class);
                if (en != null) {
                    //按返回的数据更新商品数量
                    List<CartController.GoodsListEntity> lists2 = GsonUtil.GsonToList(endGoodlist, CartController.GoodsListEntity[].class);
                    for (OrderEntity.DataBean.ExpressTemplateGroupBean groupBeans2 : en.getExpress_template_group()) {
                        for (OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean goodsBeans2 : groupBeans2.getGoods()) {
                            int index = 0;
                            // Matches by goods_id. Every matching entry takes the server's
                            // quantity, and unmatched goods keep theirs.
                            for (CartController.GoodsListEntity lists2_goods : lists2) {
                                if (lists2_goods.getGoods_id().equals(goodsBeans2.getGoods_id())) {
                                    lists2_goods.setGoods_num(goodsBeans2.getGoods_num());
                                    lists2.set(index, lists2_goods);
                                }
                                index++;
                            }
                        }
                    }
                    endGoodlist = M.toJson(lists2);
                    netOrder();
                }
            }
        } else if ("422".equals(map.get("code"))) {
            //返回上一页面
            finish();
        }
    }

    /**
     * Sums goods_num over items whose change_goods_status and change_goods_state are both true,
     * and only logs the total; nothing is returned or stored. goods_num must parse as an int.
     */
    public void getGoodsNums(List<OrderEntity.DataBean.ExpressTemplateGroupBean> list) {
        int goodsNumber = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean entity = list.get(i).getGoods().get(j);
                //是否可以兑换
                if (entity.getChange_goods_status() && entity.getChange_goods_state()) {
                    //如果可以换购的话应该计算一手这个兑换商品
                    goodsNumber = goodsNumber + Integer.parseInt(entity.getGoods_num());
                }
            }
        }
        Log.d("redeemGoodNum1", goodsNumber + "");
    }




    /**
     * Creates the goods adapter on first use, otherwise hands it the refreshed groups. It then
     * recomputes freight and totals through resetYfPrice, and counts quantities for the title and
     * the exchange limits.
     */
    private void initAdapter() {
        if (adapterGoods == null) {
            adapterGoods = new OrderGoodsAdapter(order_from, this, listGoods, log_id, new OrderGoodsAdapter.onClickChangeStateListener() {
                // A quantity change in the adapter writes the new goods_num into the matching
                // endGoodlist entries and reloads the preview.
                @Override
                public void onStateChange(CartGoodEntity entity, boolean is_update) {
                    //更新对应商品的数量后重新拉取订单
                    List<CartController.GoodsListEntity> lists2 = GsonUtil.GsonToList(endGoodlist, CartController.GoodsListEntity[].class);
                    int index = 0;
                    for (CartController.GoodsListEntity lists2_goods2 : lists2) {
                        if (lists2_goods2.getGoods_id().equals(entity.getGoods_id())) {
                            lists2_goods2.setGoods_num(entity.getGoods_num());
                            lists2.set(index, lists2_goods2);
                        }
                        index++;
                    }


                    endGoodlist = M.toJson(lists2);
                    netOrder();

                }

                // Changing the freight template drops the freight coupon, because it was chosen
                // against the old freight. The new freight goes through resetYfPrice.
                @Override
                public void onExpressChange(String isFree) {
                    endSelectCouponExpressPrice = "0";
                    endSelectCouponExpressId = "";
                    endSelectCouponExpressDataBean = null;
                    mTvYfq.setText(ShopUtil.Currency_Symbol + "0");
                    resetYfPrice(isFree);
                }
            });
            mRvGoods.setAdapter(adapterGoods);
        } else {
            // Later previews reuse the adapter and its listeners, which keep reading this
            // activity's fields.
            adapterGoods.addNewData(listGoods);
        }
        // Freight is taken from the adapter's current template choices.
        resetYfPrice(adapterGoods.getAllExpressPrice());
        int goodsNumber = 0;
        // Counts every item's quantity for the title. goodsNumber counts only the exchangeable
        // items whose status and state flags are both true.
        endGoodsSelectNum = 0;
        for (OrderEntity.DataBean.ExpressTemplateGroupBean groupBeans3 : listGoods) {
            for (OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean goodsBeans3 : groupBeans3.getGoods()) {
                endGoodsSelectNum = endGoodsSelectNum + Integer.parseInt(goodsBeans3.getGoods_num());
                //是否可以兑换
                if (!M.checkNullEmpty(goodsBeans3.getChange_goods_status())) {
                    if (goodsBeans3.getChange_goods_status() && goodsBeans3.getChange_goods_state()) {
                        //如果可以换购的话应该计算一手这个兑换商品
                        goodsNumber = goodsNumber + Integer.parseInt(goodsBeans3.getGoods_num());
                    }
                }
            }
        }
        // Purchasing "0" with a purchasing_num sets the exchange limit. For example,
        // purchasing_num "3" with one exchangeable item gives select_max_value 3 and select_count
        // 2.
        if ("0".equals(entityOrder.getData().getChange_goods_list().getActivityInfo().getPurchasing())) {
            if (!M.checkNullEmpty(entityOrder.getData().getChange_goods_list().getActivityInfo().getPurchasing_num())) {
                AdderView_v6.select_max_value = Integer.parseInt(entityOrder.getData().getChange_goods_list().getActivityInfo().getPurchasing_num());
                AdderView_v6.select_count = ++goodsNumber;
            }
        }
        // Shows the total quantity, for example "共6件" for quantities 2 and 4.
        mTvNums.setText("共" + endGoodsSelectNum + "件");
    }

    /**
     * 接收换购商品集合
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RedeemEvent(String event) {
        // Subscribed to every String posted on EventBus. RedeemDialog posts its selection list as
        // a JSON String, which lands here and triggers a merge and reload.
        redeemContent = event;
        Log.d("接收换购数据",redeemContent);
        toGetNewOrder();
    }


    /**
     * Appends the redeem items after the current goods without merging by id. For example, [{a,1}]
     * plus [{r,2}] gives [{a,1},{r,2}], and an id already present would appear twice.
     */
    public void toGetNewOrder() {
        List<CartController.GoodsListEntity> lists2 = new ArrayList<>();
        List<CartController.GoodsListEntity> lists = GsonUtil.GsonToList(endGoodlist, CartController.GoodsListEntity[].class);
        for (CartController.GoodsListEntity mGoodsListSub : lists) {
            lists2.add(new CartController.GoodsListEntity(mGoodsListSub.getGoods_id(), mGoodsListSub.getGoods_num()));
        }
        List<CartController.GoodsListEntity> redeemLists = GsonUtil.GsonToList(redeemContent, CartController.GoodsListEntity[].class);
        for (CartController.GoodsListEntity mGoodsListSub2 : redeemLists) {
            lists2.add(new CartController.GoodsListEntity(mGoodsListSub2.getGoods_id(), mGoodsListSub2.getGoods_num()));
        }
        // The combined list becomes endGoodlist and is reloaded.
        endGoodlist = M.toJson(lists2);
        netOrder();
    }

    /**
     * Shows the exchange dialog from the preview's change-goods list. entityOrder must already be
     * loaded.
     */
    private void openDialog() {
        //换购页面
        if (RedeemDialog_2 != null && RedeemDialog_2.isVisible()) {
            // A visible dialog is left as it is, so repeated triggers do not stack copies.
            return;
        }
        RedeemDialog_2 = new RedeemDialog(entityOrder.getData().getChange_goods_list().getGoods_list(), entityOrder.getData().getChange_goods_list());
        RedeemDialog_2.show(getSupportFragmentManager(), "dialog");
        // With cancelling disabled, the close icon and the add button are the dialog's own ways to
        // dismiss it.
        RedeemDialog_2.setCancelable(false);
    }

    /**
     * isFree is a freight amount string, not a flag. A non-numeric value makes new BigDecimal
     * throw NumberFormatException.
     */
    private void resetYfPrice(String isFree) {
        if (new BigDecimal(isFree).compareTo(new BigDecimal("0")) != 0) {
            //拼团与新人首单不显示邮费券
            if (!getIntent().hasExtra("is_splicing") && !getIntent().hasExtra("is_new_user")) {
                // The freight-coupon row appears only when freight is non-zero, and never for
                // group-buy or new-user orders.
                mllyfq.setVisibility(View.VISIBLE);
            } else {
                mllyfq.setVisibility(View.GONE);
            }
        } else {
            mllyfq.setVisibility(View.GONE);
        }
        // The net and gross freight both restart from the new amount, and updateZdk then reapplies
        // any freight coupon when isFromYfq is set.
        endPriceYf = "0";
        endPriceYf = isFree;
        endPriceYfYj = endPriceYf;
        M.log("运费价格", endPriceYfYj);
        updateZdk("运费变更");
    }

    private void updateZdk(String typeName) {

        // Step 1, order coupon. If the coupon is worth at least the cart price, its stored value
        // is cut to the cart price and the running amount becomes 0; for example, cart 30 with
        // coupon 50 stores "30" and continues from 0. The cut value persists into later runs and
        // into the saving shown.
        BigDecimal endPrice = new BigDecimal(endAllprice);
        if (endPrice.compareTo(new BigDecimal(endSelectCouponPrice)) <= 0) {
            //这两个近似 那么优惠券 直接抵扣订单
            endSelectCouponPrice = endPrice.toString();
            endPrice = new BigDecimal("0");
        } else {
            // When the coupon is smaller, it is simply subtracted; for example, 100 minus 20
            // leaves 80 before freight.
            endPrice = endPrice.subtract(new BigDecimal(endSelectCouponPrice));
        }

        //加运费
        endPrice = endPrice.add(new BigDecimal(endPriceYf));

        //如果是从运费券回调 的话
        if (isFromYfq) {
            //运费券与优惠券逻辑相同
            if (new BigDecimal(endPriceYf).compareTo(new BigDecimal(endSelectCouponExpressPrice)) <= 0) {
                //这两个近似 那么运费券 直接抵扣运费
                endSelectCouponExpressPrice = endPriceYf;
                // Step 2, freight coupon, run only once per isFromYfq. When the coupon covers the
                // freight, its stored price is cut to the freight and net freight becomes 0.
                endPriceYf = "0";
            } else {
                endPriceYf = new BigDecimal(endPriceYf).subtract(new BigDecimal(endSelectCouponExpressPrice)).toString();
            }

            // The coupon value is then taken off the running amount, which already includes gross
            // freight. For example, cart 100, coupon 20, freight 8 and freight coupon 10 give 80 +
            // 8 = 88; the coupon is cut to 8; and 88 − 8 = 80.
            if (endPrice.compareTo(new BigDecimal(endSelectCouponExpressPrice)) < 0) {
                endSelectCouponExpressPrice = new BigDecimal(endSelectCouponExpressPrice).subtract(endPrice).toString();
                endPrice = new BigDecimal("0");
            } else {
                endPrice = endPrice.subtract(new BigDecimal(endSelectCouponExpressPrice));
            }

            // Cleared so that toggles which rerun updateZdk do not subtract the freight coupon
            // again.
            isFromYfq = false;
        }
        // A result of zero or less, or exactly "0.01", has 0.01 added and sets isZeroMoney. For
        // example, a fully covered order of 0 becomes payable at 0.01.
        if (endPrice.compareTo(BigDecimal.ZERO) > 0 && !"0.01".equals(endPrice.toString())) {
            isZeroMoney = false;
        } else {
            //抵扣后 订单为0 或金额为0.01时 按最低金额支付
            endPrice = endPrice.add(new BigDecimal("0.01"));
            isZeroMoney = true;
        }

        //减搜鸽币、红包、钱包
        BigDecimal endZDKPrice = new BigDecimal("0");
        //支付金额大于等于10 自动抵消10个搜鸽币
        if (endPrice.compareTo(new BigDecimal("10")) < 0) {
            //支付金额小于10 将搜鸽币校验
            checkSgb(endPrice);
        } else {
            // Sgb takes exactly 10 off, but only while checkSgb leaves the tag at "2". Below 10,
            // checkSgb clears the tag, so nothing is deducted.
            checkSgb(endPrice);
            if ("2".equals(mCheckSgb.getTag().toString())) {
                endZDKPrice = endZDKPrice.add(new BigDecimal("10"));
                endPrice = endPrice.subtract(new BigDecimal("10"));
            }
        }

        // Step 3, red packet. The full packet is used when it is smaller than what remains;
        // otherwise only the remaining amount is taken and the payable becomes 0. The amount used
        // is posted on EventBus.
        BigDecimal endAllRedEnvelopeValue2 = new BigDecimal(entityOrder.getData().getUser().getRed_packet());
        if ("2".equals(mImRedEnvelope.getTag().toString())) {
            //使用了红包
            if (endPrice.compareTo(endAllRedEnvelopeValue2) <= 0) {
                //红包可以全额抵消订单
                EventBus.getDefault().post(endPrice);
                // For example, 7 remaining with a 20 packet deducts 7, records 7 as used and
                // leaves 0.
                endZDKPrice = endZDKPrice.add(endPrice);
                endAllRedEnvelopeValue2 = endPrice;
                endPrice = new BigDecimal("0");
            } else {
                //使用全部红包
                endZDKPrice = endZDKPrice.add(endAllRedEnvelopeValue2);
                endPrice = endPrice.subtract(endAllRedEnvelopeValue2);
                EventBus.getDefault().post(endAllRedEnvelopeValue2);
            }
        }
        // Step 4, wallet, applied last with the same rule: either the whole balance or just what
        // remains.
        BigDecimal endAllQbyeValue2 = new BigDecimal(entityOrder.getData().getUser().getBalance());
        if ("2".equals(mCheckQbye.getTag().toString())) {
            //使用了钱包
            if (endPrice.compareTo(endAllQbyeValue2) <= 0) {
                //钱包可以全额抵消订单
                endZDKPrice = endZDKPrice.add(endPrice);
                // For example, 65 remaining with a balance of 100 deducts 65 and records 65 as the
                // wallet amount to send.
                endAllQbyeValue2 = endPrice;
                endPrice = new BigDecimal("0");
            } else {
                //使用全部钱包
                endZDKPrice = endZDKPrice.add(endAllQbyeValue2);
                endPrice = endPrice.subtract(endAllQbyeValue2);
            }
        }

        // Total saving equals the activity discount plus the order coupon plus the freight coupon,
        // using the values as cut in steps 1 and 2.
        mTvGyh.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(new BigDecimal(endActviePrice)
                .add(new BigDecimal(endSelectCouponPrice).add(new BigDecimal(endSelectCouponExpressPrice))).toString()));
        // Shows gross freight; the freight coupon appears in the saving instead.
        mTvYf.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(endPriceYfYj));

        // Minimum-payment amounts are shown raw, so amounts like 0.01 are not passed through
        // M.toDecimalInt.
        if (isZeroMoney) {
            mTvPrice.setText(endPrice.toString());
            mTvZdk.setText(ShopUtil.Currency_Symbol + endZDKPrice.toString());
        } else {
            mTvPrice.setText(M.toDecimalInt(endPrice.toString()));
            mTvZdk.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(endZDKPrice.toString()));

        }

        // The red-packet and wallet fields hold the amounts actually deducted, which createOrder
        // sends. Unchecked items reset to "0".
        if ("2".equals(mImRedEnvelope.getTag().toString())) {
            //如果抵扣了红包
            if (isZeroMoney) {
                endAllRedEnvelopeValue = endAllRedEnvelopeValue2.toString();
            } else {
                endAllRedEnvelopeValue = M.toDecimalInt(endAllRedEnvelopeValue2.toString());
            }
            mTvRedEnvelopePrice.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + endAllRedEnvelopeValue);
        } else {
            endAllRedEnvelopeValue = "0";
            mTvRedEnvelopePrice.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + M.toDecimalInt(endAllRedEnvelopeValue));
        }


        if ("2".equals(mCheckQbye.getTag().toString())) {
            //如果抵扣了钱包
            if (isZeroMoney) {
                endAllQbye = endAllQbyeValue2.toString();
            } else {
                endAllQbye = M.toDecimalInt(endAllQbyeValue2.toString());
            }
            mTvQbye.setText(ShopUtil.Currency_Symbol + endAllQbye);
        } else {
            endAllQbye = "0";
            mTvQbye.setText(ShopUtil.Currency_Symbol + M.toDecimalInt(endAllQbye));
        }

    }


    /**
     * 接收红包抵扣的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComparePrice(BigDecimal event) {

        // Adds each posted red-packet deduction to the running total. Every updateZdk run with the
        // packet checked posts again, so the total grows across recalculations.
        tocomParePriceee = tocomParePriceee.add(event);
        Log.d("endAllQbyeValue", tocomParePriceee + "");
    }


    /**
     * Defaults the wallet to checked (tag "2") when the balance is above 0, and to unavailable
     * (tag "0") otherwise. A missing balance also shows a toast.
     */
    private void checkQb() {
        // The integer tag set here is replaced by a string tag on every path below.
        mCheckQbye.setTag(0);
        if (M.checkNullEmpty(entityOrder.getData().getUser().getBalance())) {
            mCheckQbye.setTag("0");
            showToast("钱包余额数据异常");
        } else {
            mTvQb.setText("钱包余额" + entityOrder.getData().getUser().getBalance() + "元");

            // The balance must parse as a decimal; otherwise new BigDecimal throws
            // NumberFormatException.
            BigDecimal balance = new BigDecimal(entityOrder.getData().getUser().getBalance());
            new BigDecimal(entityOrder.getData().getUser().getRed_packet());
            if (balance.compareTo(BigDecimal.ZERO) > 0) {
                mCheckQbye.setTag("2");
                mCheckQbye.setImageResource(R.mipmap.icon_order_checked_true);
            } else {
                mCheckQbye.setTag("0");
                mCheckQbye.setImageResource(R.mipmap.icon_select_deft);
            }
        }
    }

    /**
     * 检查红包
     */
    private void checkRedEnvelope() {
        // Same defaulting as checkQb for the red packet: checked when positive, tag "0" when zero,
        // and a toast when missing.
        mImRedEnvelope.setTag(0);
        if (M.checkNullEmpty(entityOrder.getData().getUser().getRed_packet())) {
            mImRedEnvelope.setTag("0");
            showToast("红包余额数据异常");
        } else {
            mTvRedEnvelopeTitlePrice.setText("红包" + entityOrder.getData().getUser().getRed_packet() + "元");

            if (new BigDecimal(entityOrder.getData().getUser().getRed_packet()).compareTo(BigDecimal.ZERO) > 0) {
                mImRedEnvelope.setImageResource(R.mipmap.icon_order_checked_true);
                mImRedEnvelope.setTag("2");
            } else {
                mImRedEnvelope.setTag("0");
                mImRedEnvelope.setImageResource(R.mipmap.icon_select_deft);
            }
        }
    }

    /**
     * 检查搜鸽币 如果支付金额小于10 则不满足条件 不可选
     */
    private void checkSgb(BigDecimal endPrice) {
        // Tag states are "0" (unavailable or not yet decided), "1" (available but off) and "2"
        // (on). A missing tag becomes "0" with the check disabled.
        if (M.checkNullEmpty(mCheckSgb.getTag())) {
            mCheckSgb.setTag("0");
            mCheckSgb.setEnabled(false);
            mCheckSgb.setImageResource(R.mipmap.icon_select_deft);
        } else {
            // When Sgb is on, only the 10 threshold is re-checked. For example, an amount of 9.5
            // turns it off with tag "0" and shows the minimum-amount message.
            if ("2".equals(mCheckSgb.getTag().toString())) {
                //小于10  则不满足
                if (endPrice.compareTo(new BigDecimal("10")) < 0) {
                    mCheckSgb.setImageResource(R.mipmap.icon_select_deft);
                    mTvKysgb.setText("支付金额大于10元才能使用搜鸽币抵消");
                    mTvKysgb.setTextColor(Color.parseColor("#ff222222"));
                    mCheckSgb.setEnabled(false);
                    mCheckSgb.setTag("0");
                    mTvSgb.setText(ShopUtil.Currency_Symbol + "0");
                } else {
                    mTvKysgb.setText("可用100搜鸽币抵用10元");
                }
            } else {
                // A missing currency figure forces endIsOnlyToday to 1. This also blocks Sgb on
                // later calls in the same preview, and the next preview resets it.
                if (M.checkNullEmpty(entityOrder.getData().getUser().getElrenix_currency())) {
                    //保护数据 如果数据异常直接设置不可用
                    endIsOnlyToday = 1;
                    showToast("搜鸽币数据异常");
                }
                if (endIsOnlyToday == 1) {
                    mTvKysgb.setText("当前商品不支持使用搜鸽币");
                    mCheckSgb.setEnabled(false);
                    mCheckSgb.setImageResource(R.mipmap.icon_select_deft);
                } else {
                    //满足大于100个
                    if (new BigDecimal(entityOrder.getData().getUser().getElrenix_currency()).compareTo(new BigDecimal("100")) >= 0) {
                        //最少抵消了10
                        if (endPrice.compareTo(new BigDecimal("10")) < 0) {
                            // Holding 100 or more coins with less than 10 to pay also leaves Sgb
                            // unavailable.
                            mCheckSgb.setImageResource(R.mipmap.icon_select_deft);
                            mTvKysgb.setText("支付金额大于10元才能使用搜鸽币抵消");
                            mTvKysgb.setTextColor(Color.parseColor("#ff222222"));
                            mCheckSgb.setEnabled(false);
                            mCheckSgb.setTag("0");
                        } else {
                            //如果是自动默认抵消 默认选择
                            if ("0".equals(mCheckSgb.getTag().toString())) {
                                // Tag "0" is how code_all asks for auto-selection, so a usable Sgb
                                // starts checked, showing a 10 deduction.
                                mCheckSgb.setTag("2");
                                mCheckSgb.setImageResource(R.mipmap.icon_order_checked_true);
                                mTvSgb.setText(ShopUtil.Currency_Symbol + "10");
                            } else {
                                // Tag "1" keeps the user's choice to leave Sgb off while keeping
                                // the row enabled.
                                mTvKysgb.setText("可用100搜鸽币抵用10元");
                                mCheckSgb.setEnabled(true);
                                mCheckSgb.setTag("1");
                            }
                        }
                    } else {
                        // Fewer than 100 coins disables the row without changing its tag.
                        mCheckSgb.setImageResource(R.mipmap.icon_select_deft);
                        mTvKysgb.setText("小于100搜鸽币不可用");
                        mTvKysgb.setTextColor(Color.parseColor("#ff222222"));
                        mCheckSgb.setEnabled(false);
                    }
                }
            }
        }
    }


    /**
     * Binds every view field. initialized calls it before the refresh listener or any response can
     * touch these fields.
     */
    public void initView() {
        view_line_h7 = findViewById(R.id.view_line_h7);
        view_line_fan = findViewById(R.id.view_line_fan);
        smart = findViewById(R.id.smart);
        mTvTitle = findViewById(R.id.tv_title);
        mLlNoAddrress = findViewById(R.id.ll_no_addrress);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserMobile = findViewById(R.id.tv_user_mobile);
        mTvDefault = findViewById(R.id.tv_default);
        mTvUserAddress = findViewById(R.id.tv_user_address);
        mLlEditAddress = findViewById(R.id.ll_edit_address);
        mRvGoods = findViewById(R.id.rv_goods);
        mRvGifts = findViewById(R.id.rv_gifts);
        mTvZj = findViewById(R.id.tv_zj);
        mTvHdyh = findViewById(R.id.tv_hdyh);
        mRlActivity = findViewById(R.id.rl_activity);
        mTvYhq = findViewById(R.id.tv_yhq);
        mRlTicket = findViewById(R.id.rl_ticket);
        mllSgb = findViewById(R.id.ll_sgb);
        mTvYf = findViewById(R.id.tv_yf);
        mTvYfq = findViewById(R.id.tv_yfq);
        mIvBgVip = findViewById(R.id.iv_bg_vip);
        mLlNovip = findViewById(R.id.ll_novip);
        mAd1 = findViewById(R.id.tv_ad1);
        mAd2 = findViewById(R.id.tv_ad2);
        mOpVip1 = findViewById(R.id.op_vip_theme1);
        mOpVip2 = findViewById(R.id.op_vip_theme2);
        mTvHyf = findViewById(R.id.tv_hyf);
        mLlVip = findViewById(R.id.ll_vip);
        mLLXsf = findViewById(R.id.ll_xsf);
        mTvXsf = findViewById(R.id.tv_xsf);
        mTvKysgb = findViewById(R.id.tv_kysgb);
        mTvSgb = findViewById(R.id.tv_sgb);
        mCheckSgb = findViewById(R.id.check_sgb);
        mTvQb = findViewById(R.id.tv_qb);
        mTvQbye = findViewById(R.id.tv_qbye);
        mCheckQbye = findViewById(R.id.check_qbye);
        mTvTjr = findViewById(R.id.tv_tjr);
        mTvRemarks = findViewById(R.id.tv_remarks);
        mTvNums = findViewById(R.id.tv_nums);
        mTvPrice = findViewById(R.id.tv_price);
        mTvGyh = findViewById(R.id.tv_gyh);
        mTvZdk = findViewById(R.id.tv_zdk);
        mTvSubmit = findViewById(R.id.tv_submit);
        mllyfq = findViewById(R.id.ll_yfq);
        nest = findViewById(R.id.nest);
        tt2 = findViewById(R.id.tt2);
        // Sgb shows zero until checkSgb or a toggle sets the 10 deduction.
        mTvSgb.setText(ShopUtil.Currency_Symbol + "0");
        mTvRedEnvelopePrice = findViewById(R.id.tv_red_envelope_price);
        mTvRedEnvelopeTitlePrice = findViewById(R.id.tv_red_envelope);
        mRlRedEnvelope = findViewById(R.id.rl_check_red_envelope);
        mImRedEnvelope = findViewById(R.id.check_red_envelope);
        // Applies the shared number typeface from MainApplication to every amount view.
        mTvZj.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvHdyh.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvYhq.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvYfq.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvYf.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvXsf.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvHyf.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvSgb.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvQbye.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvPrice.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvZdk.setTypeface(MainApplication.getApplication().num_typeface_medium);
        mTvGyh.setTypeface(MainApplication.getApplication().num_typeface_medium);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with data from the address picker carries the chosen address as a
        // Parcelable under "address". The screen then shows it and reloads the preview for its
        // region.
        if (requestCode == this.requestCode) {
            if (resultCode == 1 && data != null) {
                mLlNoAddrress.setVisibility(View.GONE);
                mLlEditAddress.setVisibility(View.VISIBLE);
                // A null parcel here would fail on the next line. The picker is expected to always
                // include the address with result code 1.
                dataAddress = data.getParcelableExtra("address");
                mTvUserName.setText(dataAddress.getName());
                mTvUserMobile.setText(dataAddress.getMobile());
                mTvUserAddress.setText(dataAddress.getAddress());
                mTvDefault.setVisibility(dataAddress.getIs_default().equals("1") ? View.VISIBLE : View.INVISIBLE);
                endRegion = dataAddress.getRegion();
                hasAddress = true;
                netOrder();
            }
        } else {
            // Result code 10001 means the VIP center reported a change. The preview is reloaded
            // from the top.
            if (resultCode == 10001) {
                //领取入会优惠券
                if (entityOrder.getData().getAd().getMode() != 1) {
                    // VIP coupons are requested only when the first advert layout was showing and
                    // the ad mode is not 1.
                    if (mOpVip1.getVisibility() == View.VISIBLE) {
                        showProgressDialog();
                        OrderNetUtils.netCouponVipAll(liveApiListener);
                    }
                }
                nest.scrollTo(0, 0);
                netOrder();
            }
        }
    }

    /**
     * 检查收货地址是否可用 不可用时提示并返回false
     *
     * @return
     */
    private boolean checkAddress() {
        // Requires the flag, an address object and a non-empty region. On failure it shows a
        // toast, scrolls to the top and returns false.
        if (hasAddress && dataAddress != null && !TextUtils.isEmpty(dataAddress.getRegion())) {
            return true;
        } else {
            showToast(toastMessage_Address);
            nest.scrollTo(0, 0);
            return false;
        }
    }

    /**
     * 支付
     */
    private void showPay() {
        // Hands payment to OrderOperateImpl with the order id, serial, amount and handler. The
        // callback methods do nothing here; results reach this screen through handler and
        // onMessageEvent. goods_id is passed only for group-buy orders.
        OrderOperateImpl.toPayOrder(this, new OrderOperateCallbackV2() {
            @Override
            public void onCancelOrder(OrderListBean.DataBean data) {

            }

            @Override
            public void onDeleteOrder(OrderListBean.DataBean data) {

            }

            @Override
            public void onPayOrder(String order_id, String pay_type, String order_amount, String order_from, String log_id) {
            }

            @Override
            public void onSureReceive(OrderListBean.DataBean data) {

            }
        }, addOrder.getOrder_id(), addOrder.getOrder_sn(),
                addOrder.getAmount(),
                handler, "1", GodEnum.OrderFrom.OrderFrom1.getType(), "",
                getIntent().hasExtra("is_splicing") ? goods_id : "");
    }

    /**
     * Sets the order status to "1" on the server, then opens the success page through
     * CartController.toPayResult and closes this screen. It runs for zero-amount orders and for
     * successful payments.
     */
    private void onEditOrderStatus() {
        showProgressDialog();
        // Only onComplete is overridden; an error falls back to LiveApiListener's own onError.
        Order.editStatus(Config.getInstance().getId(), addOrder.getOrder_id(), "1", new LiveApiListener(this) {
            @Override
            public void onComplete(int code, String url, String response, String extra, Map<String, String> map) {
                super.onComplete(code, url, response, extra, map);
                CartController.toPayResult(AddOrderAty.this,addOrder.getOrder_id(),addOrder.getAmount(),log_id,
                        AddOrderAty.this.getIntent().hasExtra("is_splicing") ? goods_id : "",true);
                AddOrderAty.this.finish();
            }
        });
    }

    /**
     * Handles payment results delivered as a MessageEvent, with the same outcomes as handler. A
     * message containing "支付成功" (paid) marks the order, and one containing "支付失败" (failed) opens
     * the failure page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        if (message.contains("支付成功")) {
            onEditOrderStatus();
            Map<String, String> map_pay_success = new HashMap<>();
            map_pay_success.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
            map_pay_success.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
            map_pay_success.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
            MtjStatistics.getInstance().recordEventHasClassify("PaySuccess", MtjStatistics.getInstance().generateEventPath("生成订单-支付成功"), map_pay_success);
        }
        if (message.contains("支付失败")) {
            IntentUtils.execIntentActivity(this, PayResultAty.class, new IntentUtils.BundleBuilder()
                    .putData("order_id", addOrder.getOrder_id())
                    .putData("pay_status", false)
                    .create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
            Map<String, String> map_pay = new HashMap<>();
            map_pay.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
            map_pay.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
            map_pay.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
            MtjStatistics.getInstance().recordEventHasClassify("PayFailure", MtjStatistics.getInstance().generateEventPath("生成订单-支付失败"), map_pay);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters and clears the static exchange limits, so a later order screen does not
        // inherit them.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AdderView_v6.select_max_value = 0;
        AdderView_v6.select_count = 0;
    }

    /**
     * Reloads the preview with the current region and goods list. With "goods_list" at launch,
     * that list replaces endGoodlist on the first load only.
     */
    private void netOrder() {
        // Requests a new preview for the current region and goods. Its response arrives in
        // onComplete as code_all.
        showProgressDialog();
        // The goods_list extra replaces endGoodlist once and is then emptied, so later reloads
        // keep the edited list.
        if(!M.checkNullEmpty(reddemGoodsList)){
            endGoodlist = reddemGoodsList;
            reddemGoodsList = "";
        }
        // Group-buy orders issue netJoinAll and then one netAll request as well.
        if (getIntent().hasExtra("is_splicing")) {
            OrderNetUtils.netJoinAll(endRegion, endGoodlist, getIntent().getStringExtra("is_splicing"), log_id, this);
        }
        // The flag order matches createOrder: new-user first, then sign-in, then lucky-draw,
        // otherwise all flags are "0".
        if (getIntent().hasExtra("is_new_user")) {
            OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "1", "0", "0", this);
        } else if (getIntent().hasExtra("isSignIn") && isSignIn.equals("SignIn")){
            OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "0", "1", "0", this);
        } else if (getIntent().hasExtra("isSignIn") && isSignIn.equals("luckDraw")){
            OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "0", "0", "1", this);
        } else {
            OrderNetUtils.netAll(endRegion, endGoodlist, log_id, "0", "0", "0", this);
        }
    }

    /**
     * One page of the exchange dialog. It shows a single item with a quantity adder, and each
     * change writes goods_nums into that item and posts the whole list for RedeemDialog to total.
     */
    public static class RedeemFragment extends Fragment {

        private OrderEntity.DataBean.GoodsList goodsList;
        private List<OrderEntity.DataBean.GoodsList> goodsLists = new ArrayList<>();
        private TextView tvRedeemTitle;
        private TextView tvRedeemPrice;
        private TextView tvRedeemPriceAfter;
        private TextView tvRedeemNum;
        private ImageView imRedeemView;
        private AdderView_v6 addNum;
        /**
         * Last adder value for this page's item.
         */
        private int goodsNums = 0;
        private int goodsListSize = 0;
        private OrderEntity.DataBean.ChangeGoodsList changeGoodsList;
        private ImageView imClose;

        public RedeemFragment() {
        }

        /**
         * Packs the page's item, the full list and the activity info into arguments, so they
         * survive recreation of the fragment.
         */
        public static RedeemFragment newInstance(OrderEntity.DataBean.GoodsList goodsList, List<OrderEntity.DataBean.GoodsList> listRedeem, OrderEntity.DataBean.ChangeGoodsList changeGoodsList) {
            Bundle args = new Bundle();
            args.putParcelable("list", goodsList);
            args.putParcelableArrayList("listArray", (ArrayList<? extends Parcelable>) listRedeem);
            args.putParcelable("changegoodlist", changeGoodsList);
            RedeemFragment fragment = new RedeemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fgt_redeem_goods, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Binding needs getView(), so it runs after the view exists.
            requestData();
        }

        public void requestData() {
            goodsLists = getArguments().getParcelableArrayList("listArray");
            goodsList = getArguments().getParcelable("list");
            changeGoodsList = getArguments().getParcelable("changegoodlist");
            imRedeemView = getView().findViewById(R.id.im_reddem);
            tvRedeemTitle = getView().findViewById(R.id.tv_redeem_title);
            tvRedeemPrice = getView().findViewById(R.id.tv_redeem_price);
            tvRedeemPriceAfter = getView().findViewById(R.id.tv_redeem_price_after);
            tvRedeemNum = getView().findViewById(R.id.tv_redeeem_num);
            addNum = getView().findViewById(R.id.av_num);
            imClose  = getView().findViewById(R.id.im_redeem_close);
            imClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing clears the static exchange limits before dismissing the shared
                    // dialog.
                    if(!M.checkNullEmpty(RedeemDialog_2)){
                        AdderView_v6.select_max_value = 0;
                        AdderView_v6.select_count = 0;
                        RedeemDialog_2.getDialog().dismiss();
                    }
                }
            });
            GlideUtils.loadImgAndGif(getContext(), goodsList.getGoods_image(), imRedeemView);
            tvRedeemTitle.setText(goodsList.getGoods_title());
            tvRedeemPrice.setText(goodsList.getGoods_price());
            // Shows the scratch price struck through next to the exchange price.
            tvRedeemPriceAfter.setText(" ¥" + goodsList.getScratch_price());
            tvRedeemPriceAfter.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Starts at 0; the item's purchase_num is the upper bound and must parse as an
            // integer.
            addNum.setMinValue(0);
            addNum.setDeftValue(0);
            addNum.setMaxValue(Integer.valueOf(goodsList.getPurchase_num()));
            tvRedeemNum.setText(goodsList.getPurchase_num());
            // Cleared each time a page's view is built; the dialog's list handler and initAdapter
            // set them again.
            AdderView_v6.select_max_value = 0;
            AdderView_v6.select_count = 0;

            // Posts the list on every change. RedeemDialog.messageEventBus receives it and
            // recomputes everything from the items' goods_nums.
            addNum.setOnValueChangeListene(value -> {
                goodsNums = value;
                goodsList.setGoods_nums(goodsNums);
                EventBus.getDefault().post(goodsLists);
            });
        }
    }

    /**
     * Hosts one RedeemFragment per exchange item in a ViewPager. It turns the posted quantities
     * into a JSON goods list that is posted back as a String for AddOrderAty.RedeemEvent.
     */
    @SuppressLint("ValidFragment")
    public static class RedeemDialog extends DialogFragment {
        private List<Fragment> listFragment = new ArrayList<>();
        private List<OrderEntity.DataBean.GoodsList> goodsLists = new ArrayList<>();
        private  int goodsNums = 0;
        private Button button;
        /**
         * Items with a non-zero count, rebuilt on each quantity post.
         */
        private List<CartController.GoodsListEntity> list = new ArrayList<>();
        private String contentRedeem;
        private OrderEntity.DataBean.ChangeGoodsList changeGoodsList;

        /**
         * The framework needs a no-argument constructor to recreate the dialog; in that case its
         * data comes only from the arguments.
         */
        public RedeemDialog() {
        }

        /**
         * Stores the data both in fields and in arguments. onCreateView reloads the fields from
         * the arguments.
         */
        public RedeemDialog(List<OrderEntity.DataBean.GoodsList> goodsLists,OrderEntity.DataBean.ChangeGoodsList changeGoodsList) {
            this.goodsLists = goodsLists;
            this.changeGoodsList = changeGoodsList;
            Bundle args = new Bundle();
            args.putParcelableArrayList("listArray", (ArrayList<? extends Parcelable>) goodsLists);
            args.putParcelable("changegoodlist", changeGoodsList);
            setArguments(args);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (getArguments() != null) {
                goodsLists = getArguments().getParcelableArrayList("listArray");
                changeGoodsList = getArguments().getParcelable("changegoodlist");
            }
            // Pages are built only when the item list is non-empty by M.checkNullEmpty.
            final View view = inflater.inflate(R.layout.pop_up_redeem, container, false);
            final ViewPager vpRedeemGoods = (ViewPager) view.findViewById(R.id.vp_redeem);
            button = view.findViewById(R.id.bt_add);
            // Registered here and unregistered in onDestroyView, matching the view's lifetime.
            EventBus.getDefault().register(this);
            // The add button starts dimmed until a quantity is chosen.
            button.setTextColor(Color.parseColor("#80FFFFFF"));
            final ViewPagerIndicator indicator = view.findViewById(R.id.indicator_line);
            if (!M.checkNullEmpty(goodsLists)) {
                for (int i = 0; i < goodsLists.size(); i++) {
                    listFragment.add(RedeemFragment.newInstance(goodsLists.get(i), goodsLists, changeGoodsList));
                }
                vpRedeemGoods.setPageMargin(ToolKit.dip2px(MainApplication.getApplication(), 23));
                // Keeps every page alive, so each page's adder keeps the value it last posted.
                vpRedeemGoods.setOffscreenPageLimit(listFragment.size());
                vpRedeemGoods.setClipChildren(false);
                indicator.setViewPager(vpRedeemGoods, listFragment.size());
                vpRedeemGoods.setAdapter(new RedeemGoodsAdapter(getChildFragmentManager(), listFragment));
                vpRedeemGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            return view;
        }

        /**
         * Recomputes everything on each post: the total quantity, a list of only the items with a
         * non-zero count, and the exchange limits. For example, counts 2, 0 and 1 give goodsNums
         * 3, two entries and, when the limit applies, select_count 4.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void messageEventBus(List<OrderEntity.DataBean.GoodsList> listGoods) {
            goodsNums = 0;
            list.clear();
            Log.d("goodsNumsPrch", changeGoodsList.getActivityInfo().getPurchasing_num() + "");
            for (int i = 0; i < listGoods.size(); i++) {
                goodsNums = goodsNums + listGoods.get(i).getGoods_nums();
                Log.d("goodsNums", goodsNums + "");
                //只提交数量不为0的商品
                if (!M.checkNullEmpty(listGoods.get(i).getGoods_nums())){
                    list.add(new CartController.GoodsListEntity(listGoods.get(i).getGoods_id(), listGoods.get(i).getGoods_nums() + ""));
                }
            }
            Log.d("select_value", changeGoodsList.getActivityInfo().getPurchasing_num() + "--" + goodsNums);
            // Purchasing "0" with a purchasing_num sets the limit in the same way as initAdapter,
            // counting the chosen items plus one.
            if ("0".equals(changeGoodsList.getActivityInfo().getPurchasing())) {
                if (!M.checkNullEmpty(changeGoodsList.getActivityInfo().getPurchasing_num())) {
                    AdderView_v6.select_max_value = Integer.parseInt(changeGoodsList.getActivityInfo().getPurchasing_num());
                    AdderView_v6.select_count = goodsNums + 1;
                }
            }
            // Serialised now, so the button posts the selection as of the latest change.
            contentRedeem = M.toJson(list);
            // A non-zero total brightens the button and attaches the handler that posts the
            // selection.
            if (!M.checkNullEmpty(goodsNums)) {
                button.setTextColor(Color.parseColor("#FFFFFFFF"));
                button.setText("一键加购 (" + goodsNums + ")");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The String reaches AddOrderAty.RedeemEvent, which merges the items and
                        // reloads. The limits are then cleared and the shared dialog dismissed.
                        EventBus.getDefault().post(contentRedeem);
                        AdderView_v6.select_max_value = 0;
                        AdderView_v6.select_count = 0;
                        RedeemDialog_2.getDialog().dismiss();
                    }
                });
            } else if (goodsNums == 0) {
                button.setTextColor(Color.parseColor("#80FFFFFF"));
                button.setText("一键加购 (" + 0 + ")");
            }

        }


        @Override
        public void onStart() {
            super.onStart();
            // Without a window or activity, the dialog keeps its default size.
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            //透明背景，使布局的shape生效
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            // Display metrics are fetched, but the size below uses layout constants only.
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager wm = getActivity().getWindowManager();
            if (wm == null) {
                return;
            }
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();

            // Centred, full width, with height fitting the content.
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
            window.setAttributes(lp);
        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Matches the registration in onCreateView, so a destroyed view stops receiving
            // quantity lists.
            EventBus.getDefault().unregister(this);
        }
    }


}
