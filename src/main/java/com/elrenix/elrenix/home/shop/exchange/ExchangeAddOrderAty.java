/*
 * Runs the checkout screen for exchanging one item. It first loads the user's default address.
 * With an address, it asks for the shipping fee and wallet balance, then works out the cash still
 * to pay after an optional wallet deduction. It then creates the order and either opens the result
 * screen at once, when nothing is left to pay, or starts payment. The payment result comes back
 * through the handler or an EventBus message; success marks the order paid before the result
 * screen opens. The steps share the amount fields, initOrder, addOrder and defaultAddressData, so
 * each step relies on the responses before it having filled them.
 */
package com.elrenix.elrenix.home.shop.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodOrderGoodEntity;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.DefaultAddress;
import com.elrenix.elrenix.bean.ExchangeAddOrder;
import com.elrenix.elrenix.bean.ExchangeGoodsBean;
import com.elrenix.elrenix.bean.ExchangeInitOrder;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.shop.address.AddressListAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateImpl;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Exchange;
import com.elrenix.elrenix.http.MemberAddress;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Network replies reach this activity through the overridden onComplete and onError, which tell
 * requests apart by their URL.
 */
public class ExchangeAddOrderAty extends BaseAty {

    private RelativeLayout rl_wallet;
    private ImageView iv_question;

    private LinearLayout ll_no_addrress;
    private LinearLayout ll_edit_address;
    private TextView tv_user_name;
    private TextView tv_user_mobile;
    private TextView tv_default;
    private TextView tv_user_address;

    private ImageView iv_goods_image;
    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private TextView tv_sgCount;
    private RelativeLayout rl_sgCount;
    private RelativeLayout rl_postage;
    private TextView tv_postage;
    private TextView tv_wallet;
    private RelativeLayout rl_iv_wallet;
    private ImageView iv_wallet;
    private TextView tv_bottom_submit;
    private RelativeLayout rel_bottom;
    private TextView tv_submit;
    private TextView tv_sgCount_desc;

    /**
     * Cash still to pay after any wallet deduction. After computeTotal, this plus
     * balance_money_used equals shipping price plus exchange amount.
     */
    private BigDecimal order_amount;
    /**
     * Part of the wallet balance applied to this order; zero whenever use_balance is off.
     */
    private BigDecimal balance_money_used;
    /**
     * Wallet balance taken from the shipping-fee response; zero when that field is empty.
     */
    private BigDecimal balance_money_total;

    /**
     * Filled from the default-address response or from the address picker result; null until one
     * of them arrives.
     */
    private DefaultAddress.DataBean defaultAddressData;

    /**
     * Receives the payment result posted for the order passed to toPayOrder in showPay; only
     * messages with what 1 are read, and obj is a map of result fields.
     */
    private Handler handler = new Handler(message -> {
        if (message.what == 1) {
            Map<String, String> result = (java.util.Map<String, String>) message.obj;
            String resultStatus = result.get("resultStatus");
            // Only status "9000" counts as paid and goes on to update the order status; any other
            // status shows "payment failed", opens the result screen as failed and closes this
            // screen.
            switch (resultStatus) {
                case "9000":
                    onEditOrderStatus();
                    break;
                default:
                    showToast("支付失败");
                    onPayFail();  //支付失败的页面；
                    finish();
                    break;
            }
            L.e("支付结果" + message.obj.toString());
        }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage also
        // runs.
        return false;
    });
    private TextView tv_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_order_exchange;
    }

    @Override
    protected void initialized() {
        // initData must run first because initView reads selectedDatas to fill in the item
        // section.
        initData();
        initView();
        tv_title.setText("确认订单");
        showStatusBar(R.id.title_re_layout);
        // Paired with the unregister in onDestroy; the registration lets payment-result messages
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("goods_id")) {
            goods_id = getIntent().getStringExtra("goods_id");
        }

    }

    String room_userid;
    private String fromClass;

    /**
     * Reads the launching intent: the item being exchanged, the live room user id and the source
     * class tag used when the order is reported. The three amounts start at zero so that
     * computeTotal and showBottomView have values before any reply arrives.
     */
    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("selectedDatas")) {
                selectedDatas = getIntent().getParcelableExtra("selectedDatas");
            }
        }
        if (getIntent().hasExtra("live_detail")) {
            room_userid = getIntent().getStringExtra("live_detail");
        }
        fromClass = "";
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }
        order_amount = new BigDecimal(0);
        balance_money_used = new BigDecimal(0);
        balance_money_total = new BigDecimal(0);
    }


    /**
     * The single item being exchanged. Every order and report built here uses its ids with a
     * quantity of "1".
     */
    ExchangeGoodsBean.DataBean selectedDatas;

    /**
     * Rebuilds the amounts from shipping price plus exchange amount, and an empty string adds
     * nothing. It reads initOrder, so it needs the shipping-fee reply first. Example: shipping 10
     * plus exchange 25 gives 35. With the balance on and a balance of 20, the difference is 15, so
     * used is 20 and payable is 15. With a balance of 50, the difference is -15, so used is 35 and
     * payable is 0.
     */
    private void computeTotal() {
        order_amount = new BigDecimal(0);
        if (!TextUtils.isEmpty(initOrder.getData().getShipping_price())) {
            order_amount = order_amount.add(new BigDecimal(initOrder.getData().getShipping_price()));
        }
        if (!TextUtils.isEmpty(selectedDatas.getExchange_amount())) {
            order_amount = order_amount.add(new BigDecimal(selectedDatas.getExchange_amount()));
        }

        if (use_balance) {
            if (balance_money_total == null) {
                return;
            }
            BigDecimal sub = order_amount.subtract(balance_money_total);
            if (sub.compareTo(BigDecimal.ZERO) > 0) {
                balance_money_used = balance_money_total;
                order_amount = order_amount.subtract(balance_money_used);
            } else {
                balance_money_used = order_amount;
                order_amount = new BigDecimal(0);
            }
        } else {
            // Resetting here keeps an earlier deduction from being sent with createOrder after the
            // user turns the balance off.
            balance_money_used = new BigDecimal(0);
        }
    }

    /**
     * Binds every view and fills the item image, name, price, coin cost and the no-return notice
     * from selectedDatas.
     */
    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        ll_no_addrress = (LinearLayout) findViewById(R.id.ll_no_addrress);
        ll_edit_address = (LinearLayout) findViewById(R.id.ll_edit_address);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_mobile = (TextView) findViewById(R.id.tv_user_mobile);
        tv_default = (TextView) findViewById(R.id.tv_default);
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);

        iv_goods_image = (ImageView) findViewById(R.id.iv_goods_image);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_sgCount_desc = (TextView) findViewById(R.id.tv_sgCount_desc);
        rl_sgCount = (RelativeLayout) findViewById(R.id.rl_sgCount);
        tv_sgCount = (TextView) findViewById(R.id.tv_sgCount);
        rl_postage = (RelativeLayout) findViewById(R.id.rl_postage);
        tv_postage = (TextView) findViewById(R.id.tv_postage);
        rl_wallet = (RelativeLayout) findViewById(R.id.rl_wallet);
        rl_iv_wallet = findViewById(R.id.rl_iv_wallet);
        iv_wallet = (ImageView) findViewById(R.id.iv_wallet);
        tv_wallet = (TextView) findViewById(R.id.tv_wallet);
        iv_question = (ImageView) findViewById(R.id.iv_question);

        tv_bottom_submit = (TextView) findViewById(R.id.tv_bottom_submit);
        rel_bottom = (RelativeLayout) findViewById(R.id.rel_bottom);
        tv_submit = findViewById(R.id.tv_submit);

        GlideUtils.loadImageViewSource(MainApplication.getApplication(), selectedDatas.getGoods_image(), iv_goods_image);

        CartController.setFontLeftPriceView(tv_goods_price, selectedDatas.getGoods_price(), 3, false);
        tv_goods_name.setText(selectedDatas.getGoods_title());
        // The notice says exchanged goods cannot be returned and gives the coin amount this
        // exchange will use.
        tv_sgCount_desc.setText("兑换商品不支持退换货 / 此次兑换将消耗您" + selectedDatas.getExchange_elrenix_currency() + "搜鸽币");
        CartController.setFontLeftPriceView(tv_sgCount, selectedDatas.getExchange_elrenix_currency(), 3, false);

    }

    @Override
    protected void requestData() {
        // 获取默认地址
        MemberAddress.getDefault(Config.getInstance().getId(), this);
        showProgressDialog();
    }

    /**
     * Optional item id from the intent; only passed on to payment and to the success screen, with
     * null sent as "".
     */
    private String goods_id = "";
    /**
     * Request code for the address picker; onActivityResult compares its own parameter against
     * this field, which that parameter shadows.
     */
    private int requestCode = 1;


    @Override
    public void onComplete(int id, String url, String body, String target, Map<String, String> heads) {
        // Each reply clears the progress dialog first; a branch that starts a follow-up request
        // shows the dialog again.
        super.onComplete(id, url, body, target, heads);
        removeProgressDialog();
        if (url.contains("MemberAddress/getDefault")) {//获取默认地址成功
            DefaultAddress defaultAddress = GsonUtil.GsonToBean(body, DefaultAddress.class);
            defaultAddressData = defaultAddress.getData();
            // A missing address, or one without an id, keeps hasAddress false, which blocks
            // createOrder. The shipping fee is not requested, so the totals stay at zero.
            if (defaultAddress.getData() == null || defaultAddress.getData().getAddress_id() == null) {
                showToast("请选择收货地址");
                ll_no_addrress.setVisibility(View.VISIBLE);
                ll_edit_address.setVisibility(View.GONE);
                hasAddress = false;
            } else {
                ll_no_addrress.setVisibility(View.GONE);
                ll_edit_address.setVisibility(View.VISIBLE);
                hasAddress = true;
                if (defaultAddressData != null && !TextUtils.isEmpty(defaultAddress.getData().getName())) {
                    tv_user_name.setText(defaultAddress.getData().getName());
                } else {
                    tv_user_name.setText("");
                }
                if (defaultAddressData != null && !TextUtils.isEmpty(defaultAddress.getData().getMobile())) {
                    tv_user_mobile.setText(defaultAddress.getData().getMobile());
                } else {
                    tv_user_mobile.setText("");
                }
                if (defaultAddressData != null && !TextUtils.isEmpty(defaultAddress.getData().getAddress())) {
                    tv_user_address.setText(defaultAddress.getData().getAddress());
                } else {
                    tv_user_address.setText("");
                }
                if (defaultAddressData != null && !TextUtils.isEmpty(defaultAddress.getData().getIs_default())) {
                    // "1" marks the default address; INVISIBLE keeps the tag's space in the
                    // layout.
                    tv_default.setVisibility(defaultAddressData.getIs_default().equals("1") ? View.VISIBLE : View.INVISIBLE);
                } else {
                    tv_default.setVisibility(View.INVISIBLE);
                }
                // The shipping fee is requested only once an address is known because the request
                // sends its region.
                requestOrderInit();
                showProgressDialog();
            }
        }


        // Order created. If the wallet covered everything (payable 0), success is shown directly;
        // otherwise payment starts. In both cases the order is then reported through GodUtils with
        // quantity "1" and the exchange amount.
        if (url.contains("ExchangeOrder/add")) {//生成订单
            addOrder = new Gson().fromJson(body, ExchangeAddOrder.class);

            if (order_amount.compareTo(BigDecimal.ZERO) == 0) {
                onPaySuccess();
                finish();
            } else {
                showPay(tv_title);
            }
            List<GodOrderGoodEntity> orderGoodEntities = new ArrayList<>();
            orderGoodEntities.add(new GodOrderGoodEntity(selectedDatas.getGoods_id(), "1", "", "", "", "", selectedDatas.getExchange_amount() + "", "", ""));
            GodUtils.netGodOrder(Config.getInstance().getId(), addOrder.getData().getOrder_id(), fromClass, M.toJson(orderGoodEntities));

        }
        // Shipping-fee reply: stores initOrder, shows the postage and balance, and recomputes.
        // When the balance can be used and is off, processWallet(false) turns it on without a
        // toast. Example: balance 20 against 35 turns it on, and the payable amount becomes 15.
        if (url.contains("getOrderShippingFree")) {//运费
            initOrder = GsonUtil.GsonToBean(body, ExchangeInitOrder.class);
            rl_postage.setVisibility(View.VISIBLE);
            CartController.setFontLeftPriceView(tv_postage, "¥ " + initOrder.getData().getShipping_price(), 3, false);

            if (TextUtils.isEmpty(initOrder.getData().getBalance())) {
                balance_money_total = new BigDecimal(0);
            } else {
                balance_money_total = new BigDecimal(initOrder.getData().getBalance());
            }

            tv_wallet.setText("钱包余额" + balance_money_total.toPlainString() + "元");
            computeTotal();
            if (canUserBalance()) {
                if (!use_balance) {
                    processWallet(false);
                }
            }
            showBottomView();
        }

    }

    /**
     * With cash to pay, shows the currency symbol and amount, with the symbol at 66% size.
     * Otherwise it shows the coin label and coin cost, and the span covers the 4-character label
     * "搜鸽币：".
     */
    private void showBottomView() {
        if (order_amount.compareTo(BigDecimal.ZERO) > 0) {
            String spanStr = ShopUtil.Currency_Symbol_Space + "" + order_amount.toPlainString();
            SpannableString ss = new SpannableString(spanStr);
            int currency_Symbol_Length = ShopUtil.Currency_Symbol_Space.length();
            ss.setSpan(new RelativeSizeSpan(0.66f), 0, currency_Symbol_Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置相对大小
            tv_bottom_submit.setText(ss);
        } else {
            String spanStr = "搜鸽币：" + selectedDatas.getExchange_elrenix_currency();
            SpannableString ss = new SpannableString(spanStr);
            ss.setSpan(new RelativeSizeSpan(0.66f), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置相对大小
            tv_bottom_submit.setText(ss);
        }
    }

    /**
     * Needs an address; the reply is handled by the getOrderShippingFree branch of onComplete.
     * Also rerun when an error reply has code 406.
     */
    private void requestOrderInit() {
        if (defaultAddressData == null) {
            showToast("请选择地址");
            return;
        }
        Exchange.getOrderShippingFree(defaultAddressData.getRegion(), selectedDatas.getId(), Config.getInstance().getId(), this);
    }

    private String getDetailAddress() {
        return defaultAddressData.getAddress()
                .replace(!TextUtils.isEmpty(defaultAddressData.getRegion_name()) ? defaultAddressData.getRegion_name() : "", "")
                .replace(!TextUtils.isEmpty(defaultAddressData.getCity_name()) ? defaultAddressData.getCity_name() : "", "")
                .replace(!TextUtils.isEmpty(defaultAddressData.getStreet_name()) ? defaultAddressData.getStreet_name() : "", "")
                .replace("市辖区", "")
                .replace(!TextUtils.isEmpty(defaultAddressData.getArea_name()) ? defaultAddressData.getArea_name() : "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == 1) {
                if (data != null) {
                    ll_no_addrress.setVisibility(View.GONE);
                    ll_edit_address.setVisibility(View.VISIBLE);
                    defaultAddressData = data.getParcelableExtra("address");
                    tv_user_name.setText(defaultAddressData.getName());
                    tv_user_mobile.setText(defaultAddressData.getMobile());
                    tv_user_address.setText(defaultAddressData.getAddress());
                    tv_default.setVisibility(defaultAddressData.getIs_default().equals("1") ? View.VISIBLE : View.INVISIBLE);
                    requestOrderInit();
                    showProgressDialog();
                    hasAddress = true;
                }
            }
        }
    }

    /**
     * hasAddress gates submission; use_balance is the wallet checkbox state that computeTotal and
     * processWallet read.
     */
    private boolean hasAddress = false, use_balance = false, is_input_balance_pwd = false;

    @Override
    @OnClick({R.id.rl_iv_wallet, R.id.ll_no_addrress, R.id.ll_edit_address, R.id.tv_submit, 2131297431})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            //点击过于频繁
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_iv_wallet:
                processWallet(true);
                break;
            case R.id.ll_edit_address://选择收货地址
            case R.id.ll_no_addrress://选择收货地址
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditAddress", false);
                startActivityForResult(AddressListAty.class, bundle, requestCode);
                break;
            case R.id.tv_submit:
                createOrder();
                break;
        }
    }

    /**
     * Toggles the wallet deduction. Nothing happens before the shipping-fee reply or when its
     * balance is empty. If the deduction is on, it always turns off. If it is off, it turns on
     * only when canUserBalance allows; otherwise it stays off. On a user tap (hasHint) with money
     * still owed, the "wallet balance insufficient" toast appears. Example: balance 0 against 35
     * gives that toast.
     */
    private void processWallet(boolean hasHint) {
        if (initOrder == null) {
            return;
        }
        if (TextUtils.isEmpty(initOrder.getData().getBalance())) {
            return;
        }
        if (use_balance) {
            use_balance = false;
            bindWalletView();
            computeTotal();
            showBottomView();
            return;
        }
        if (canUserBalance()) {
            // use_balance is false here, so this turns it on.
            use_balance = !use_balance;
            bindWalletView();
            computeTotal();
            showBottomView();
        } else {
            use_balance = false;
            bindWalletView();
            computeTotal();
            showBottomView();
            if (hasHint) {
                if (order_amount.compareTo(BigDecimal.ZERO) <= 0) {
                    return;
                }
                showToast("钱包余额不足");
            }
        }
    }

    /**
     * The balance can be used only after the shipping-fee reply, with a positive balance and a
     * positive payable amount. With the deduction already on, order_amount is the amount after
     * deduction, so it can be 0 here.
     */
    private boolean canUserBalance() {
        if (initOrder == null) {
            return false;
        }
        if (balance_money_total.compareTo(BigDecimal.ZERO) <= 0) {
            return false;
        }
        if (order_amount.compareTo(BigDecimal.ZERO) <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Needs an address; otherwise a toast asks for one. Runs through the login-check helper, then
     * asks the user to confirm, because exchanged goods cannot be returned.
     */
    private void createOrder() {
        if (hasAddress) {
            IntentUtils.execIntentLoginActivity(ExchangeAddOrderAty.this, new Runnable() {
                @Override
                public void run() {
                    WannengAlertPop.newInstance().showAlert("是否兑换", "兑换商品不支持退换货，请确认是否兑换？", new WannengAlertPop.AlertClickListener() {
                        @Override
                        public void settingView(View view) {
                            TextView tv_back = view.findViewById(R.id.tv_back);
                            TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                            tv_go_dredge.setText("确定");
                            tv_back.setText("取消");
                        }

                        @Override
                        public void dissmis() {
                        }

                        @Override
                        public void confirm() {
                            showProgressDialog();
                            IntentUtils.execIntentLoginActivity(ExchangeAddOrderAty.this, new Runnable() {
                                @Override
                                public void run() {
                                    // Recomputing right before sending makes the payable amount
                                    // and used balance match the current checkbox state. The reply
                                    // lands in the ExchangeOrder/add branch of onComplete.
                                    computeTotal();
                                    Exchange.createOrder(Config.getInstance().getId(), selectedDatas.getId(), defaultAddressData.getAddress_id(), initOrder.getData().getShipping_price(), order_amount.toPlainString(), balance_money_used.toPlainString(), ExchangeAddOrderAty.this.room_userid, ExchangeAddOrderAty.this);
                                }
                            });
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
            });
        } else {
            showToast("请选择收货地址");
        }
    }

    /**
     * The checkbox icon mirrors use_balance; callers update it before recomputing the totals.
     */
    private void bindWalletView() {
        if (use_balance) {
            iv_wallet.setImageResource(R.mipmap.icon_order_checked_true);
        } else {
            iv_wallet.setImageResource(R.mipmap.icon_order_checked_false);
        }
    }

    /**
     * Starts payment for the created order with the payable amount as a plain string. It passes
     * this activity's handler, whose callback reads the result from messages with what 1, plus
     * source "2" and empty shop and vip values. The callback methods do nothing.
     */
    private void showPay(View view) {
        Log.d("goods_idis", "ExchangeAddOrderAty" + goods_id);
        OrderOperateCallbackV2 callback = new OrderOperateCallbackV2() {
            @Override
            public void onPayOrder(String orderId, String orderSn, String orderAmount, String from, String guid) {

            }

            @Override
            public void onCancelOrder(OrderListBean.DataBean bean) {

            }

            @Override
            public void onDeleteOrder(OrderListBean.DataBean bean) {

            }

            @Override
            public void onSureReceive(OrderListBean.DataBean bean) {

            }
        };
        String id1 = addOrder.getData().getOrder_id();
        String sn = addOrder.getData().getOrder_sn();
        String amount = order_amount.toPlainString();
        Handler mHandler = handler;
        String from = "2";
        String shopId = "";
        String vipFlag = "";

        String goodsId = (goods_id == null) ? "" : goods_id;


        OrderOperateImpl.toPayOrder(this, callback, id1, sn, amount, mHandler, from, shopId, vipFlag, goodsId);

    }

    /**
     * Set by the order-creation reply. onPaySuccess, onPayFail, onEditOrderStatus and showPay all
     * read its order id, so they run only after that reply.
     */
    private ExchangeAddOrder addOrder;

    /**
     * Codes 401 (sold out), 402 (taken down), 403 (limit exceeded) and 405 (not enough coins)
     * disable submission and show an alert. Code 406 shows the server message and refetches the
     * shipping fee. Other codes go to the base handler.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        removeProgressDialog();
        removeProgressContent();

        String code = map.get("code");
        switch (code) {
            case "401":
                // resetSubmitViewUnable runs first; showErrorStatus then overwrites the text,
                // colour and background, so the button ends up grey with the error label and stays
                // disabled.
                resetSubmitViewUnable();
                showErrorStatus("商品被兑光");
                showErrorAlert("商品被兑光", "当前商品已被兑换光了，试试其他商品吧！");
                break;
            case "402":
                resetSubmitViewUnable();
                showErrorStatus("商品已下架");
                showErrorAlert("商品已下架", "当前商品已被下架，试试其他商品吧！");
                break;
            case "403":
                resetSubmitViewUnable();
                showErrorStatus("限兑商品");
                showErrorAlert("限兑商品", "此商品为限兑商品，您已超出限兑数量，试试其他商品吧");
                break;
            case "405":
                resetSubmitViewUnable();
                showErrorStatus("搜鸽币不足");
                showErrorAlert("搜鸽币不足", "您的搜鸽币不够了，去完成任务赢更多！");
                break;
            case "406":
                showToast(map.get("msg"));
                requestOrderInit();
                break;
            default:
                super.onError(url, map);
                break;
        }
    }

    /**
     * Makes the submit button look inactive, stops it taking clicks and shows the reason on it.
     */
    private void showErrorStatus(String tv) {
        tv_submit.setBackgroundColor(Color.parseColor("#E3E3E3"));
        tv_submit.setTextColor(Color.parseColor("#A1A1A1"));
        tv_submit.setClickable(false);
        tv_submit.setText(tv);
    }

    /**
     * Turns off the submit button and gives it the grey inactive style.
     */
    private void resetSubmitViewUnable() {
        tv_submit.setText("提交");
        tv_submit.setTextColor(Color.parseColor("#ffa1a1a1"));
        tv_submit.setBackground(getDrawable(R.drawable.shape_gray_unable));
        tv_submit.setEnabled(false);
    }

    /**
     * The branches compare against the title string "搜鸽币不足" passed from the 405 case, so both must
     * change together. For that title, confirm goes to the exchange home, the back button opens
     * recharge and the close icon shows. For any other title there is a single confirm button that
     * closes this screen.
     */
    private void showErrorAlert(String title, String content) {
        WannengAlertPop.newInstance().showAlert(title, content, new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                if (title.equals("搜鸽币不足")) {
                    tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                    tv_back.setTextColor(Color.parseColor("#ffff4d45"));
                    tv_go_dredge.setText("任务中心");
                    tv_back.setText("去充值");
                        RelativeLayout rl_close = view.findViewById(R.id.rl_close);
                        rl_close.setVisibility(View.VISIBLE);
                } else {
                    tv_go_dredge.setText("确定");
                    tv_back.setText("取消");
                    tv_back.setVisibility(View.GONE);
                }
            }

            @Override
            public void dissmis() {

            }

            @Override
            public void confirm() {
                if (title.equals("搜鸽币不足")) {
                    ExchangePayResultAty.toExchangeHomeAty(ExchangeAddOrderAty.this);
                } else {
                    finish();
                }
            }

            @Override
            public void cancle() {
                if (title.equals("搜鸽币不足")) {
                    IntentUtils.execIntentActivityEvent(ExchangeAddOrderAty.this, RechargeMoneyAty.class, null);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        if (message.contains("支付成功")) {
            onEditOrderStatus();
        }
        if (message.contains("支付失败")) {
            onPayFail();
            finish();
            ToastUtils.showToast(MainApplication.getApplication(), "支付失败");
        }
    }

    private ExchangeInitOrder initOrder;

    /**
     * Opens the result screen as paid, reusing an existing instance through CLEAR_TOP and
     * SINGLE_TOP. The amount shown is the full total, used balance plus cash: 20 + 15 gives 35
     * before M.toDecimalPointOne formats it.
     */
    private void onPaySuccess() {
        Log.d("goods_idis", "ExchangeAddOrderAty" + goods_id);
        String goodsId = (goods_id == null) ? "" : goods_id;

        IntentUtils.execIntentActivity(this, ExchangePayResultAty.class, new IntentUtils.BundleBuilder()
                .putData("order_id", addOrder.getData().getOrder_id())
                .putData("pay_status", true)
                .putData("goods_id", goodsId)
                .putData("order_amount", M.toDecimalPointOne(balance_money_used.add(order_amount).toString()))
                .create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Opens the result screen as failed, with only the order id and the same flags as
     * onPaySuccess.
     */
    private void onPayFail() {
        IntentUtils.execIntentActivity(this, ExchangePayResultAty.class, new IntentUtils.BundleBuilder()
                .putData("order_id", addOrder.getData().getOrder_id())
                .putData("pay_status", false).create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    }

    /**
     * Sets the order's status to "1" after payment. Only the success reply is overridden here; it
     * opens the success screen and closes this screen, and other outcomes are left to
     * LiveApiListener.
     */
    private void onEditOrderStatus() {
        showProgressDialog();
        //修改订单状态
        Order.editStatus(Config.getInstance().getId(), addOrder.getData().getOrder_id(), "1", new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String des, String body, String code, Map<String, String> header) {
                super.onComplete(id, des, body, code, header);
                onPaySuccess();
                finish();
            }
        });

    }
}
