/*
 * Shows one shop order: it fetches the order detail from the server, then shows the address, goods
 * and gifts, the price breakdown and the action buttons for the order's status, and passes payment
 * outcomes on to PayResultAty. The order id, entry status and goods id come from the launching
 * intent and are read again in onNewIntent. Every onResume and every pull-to-refresh calls
 * Order.detail, whose response comes back through onComplete into processOrderDetail. For unpaid
 * orders a countdown runs, and it cancels the order when the time runs out. Payment results arrive
 * either through the handler given to toPayOrder or as EventBus messages, and both routes end in
 * onEditOrderStatus or onPayFail, which open the result page and finish this screen.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.adapter.MyV2OrderGoodsAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderDetail;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateImpl;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.CountDownTimeUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 订单详情
public class OrderDetailsAty extends BaseAty {

    /**
     * Both start as empty strings. goods_id can still become null when an extra exists with a null
     * value, which onPaySuccess replaces with an empty string.
     */
    private String order_id = "", goods_id = "";
    private String editStatus = "";
    /**
     * Entry status from the intent, where "-1" means no status extra was passed. Only the pay
     * button reads it, mapping "-1" to an empty orderFrom, "1" to OrderFrom2 and any other value
     * to OrderFrom3.
     */
    private String status = "-1";
    /**
     * Built in requestData by initOrderCallback and passed to every OrderOperateImpl action; its
     * cancel and confirm-receipt callbacks fetch the detail again.
     */
    private OrderOperateCallbackV2 operateCallback;

    /**
     * At most one countdown exists at a time: processOrderDetail cancels and clears the previous
     * one before deciding whether to start another, and onDestroy cancels whatever is left.
     */
    private CountDownTimeUtils countDownTimeUtils;

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives payment
        // outcomes for as long as the screen exists.
        EventBus.getDefault().register(this);
        initData();
        // initView must run before the title and right icon are set below, because it is what
        // assigns tv_title and img_right.
        initView();
        if (getIntent() != null) {
            if (getIntent().hasExtra("goods_id")) {
                goods_id = getIntent().getStringExtra("goods_id");
            }
        }
        tv_title.setText("订单详情");
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
    }

    private void initData() {
        goodsDatas = new ArrayList<>();
    }

    private SmartRefreshLayout refreshLayout;

    private void initView() {
        // Pull-to-refresh only, with load-more turned off. A pull calls toRequestDetail again, and
        // onComplete, onError and onException each call finishRefresh so the spinner stops
        // whatever the outcome.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRequestDetail();
            }
        });

        findViewById(R.id.iv_right).setVisibility(View.GONE);
        tv_title = findViewById(R.id.tv_title);
        img_right = findViewById(R.id.img_right);

        order_logistics_status_rl = findViewById(R.id.order_logistics_status_rl);
        order_status = findViewById(R.id.order_status);
        order_logistics_status_date = findViewById(R.id.order_logistics_status_date);
        order_status_count_down = findViewById(R.id.order_status_count_down);
        order_logistics_status_desc_ll = findViewById(R.id.order_logistics_status_desc_ll);
        order_logistics_status_desc = findViewById(R.id.order_logistics_status_desc);
        order_logistics_status_arrow = findViewById(R.id.order_logistics_status_arrow);


        ll_no_addrress = findViewById(R.id.ll_no_addrress);
        ll_edit_address = findViewById(R.id.ll_edit_address);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mobile = findViewById(R.id.tv_user_mobile);
        tv_default = findViewById(R.id.tv_default);
        tv_user_address = findViewById(R.id.tv_user_address);

        rv_goods = findViewById(R.id.rv_goods);


        // Each price line is a label view plus a *_rmb value view; processOrderDetail shows or
        // hides the two views of a pair together.
        tv_goods_total_price = findViewById(R.id.tv_goods_total_price);
        tv_goods_coupon_price = findViewById(R.id.tv_goods_coupon_price);

        tv_goods_activity_price = findViewById(R.id.tv_goods_activity_price);

        tv_goods_sougebi_price = findViewById(R.id.tv_goods_sougebi_price);
        tv_goods_wallet_price = findViewById(R.id.tv_goods_wallet_price);
        tv_goods_ship_price = findViewById(R.id.tv_goods_ship_price);
        tv_goods_order_price = findViewById(R.id.tv_goods_order_price);


        tv_goods_total_price_rmb = findViewById(R.id.tv_goods_total_price_rmb);
        tv_goods_coupon_price_rmb = findViewById(R.id.tv_goods_coupon_price_rmb);
        tv_goods_activity_price_rmb = findViewById(R.id.tv_goods_activity_price_rmb);
        tv_goods_sougebi_price_rmb = findViewById(R.id.tv_goods_sougebi_price_rmb);
        tv_goods_wallet_price_rmb = findViewById(R.id.tv_goods_wallet_price_rmb);
        tv_goods_ship_price_rmb = findViewById(R.id.tv_goods_ship_price_rmb);
        tv_goods_order_price_rmb = findViewById(R.id.tv_goods_order_price_rmb);

        rl_order_return_desc = findViewById(R.id.rl_order_return_desc);
        tv_order_return_desc = findViewById(R.id.tv_order_return_desc);


        tv_order_code_desc = findViewById(R.id.tv_order_code_desc);
        tv_order_date_desc = findViewById(R.id.tv_order_date_desc);
        tv_order_pay_date_desc = findViewById(R.id.tv_order_pay_date_desc);
        tv_order_note_desc = findViewById(R.id.tv_order_note_desc);

        rl_services = findViewById(R.id.rl_services);
        rl_phone = findViewById(R.id.rl_phone);

        rel_bottom = findViewById(R.id.rel_bottom);
        tv_btn1 = findViewById(R.id.tv_btn1);
        tv_btn2 = findViewById(R.id.tv_btn2);
        tvxsf = findViewById(R.id.tv_xsf);
        // tvyfq and tvyfqjg form the freight row, and llXsf wraps the tvxsf amount;
        // processOrderDetail toggles them on their own amounts.
        tvyfqjg = findViewById(R.id.tv_yfqjg);
        tvyfq = findViewById(R.id.tv_yfq);
        llXsf = findViewById(R.id.ll_xsf);
        // The red-packet row pairs this view with tv_red_envelope_wallet_price_rmb, which holds
        // the amount text.
        tv_red_packet_wallet_price = findViewById(R.id.tv_red_packet_wallet_price);
        tv_red_envelope_wallet_price_rmb = findViewById(R.id.tv_red_envelope_wallet_price_rmb);
    }

    @OnClick({R.id.img_right, R.id.rl_services, R.id.tv_tel, R.id.rl_phone})
    @Override
    public void onClick(View v) {
        // A repeat tap on the same view id inside the ClickUtils window is dropped before any
        // action runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            // The header icon and the services row both open ServiceTypeAty, with ContactType9 as
            // the source tag.
            case R.id.img_right:
            case R.id.rl_services:
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType9.getType());
                IntentUtils.execIntentActivityEvent(this,
                        ServiceTypeAty.class, bundle);
                break;
            case R.id.tv_tel:
            case R.id.rl_phone:
                // The phone number comes from the loaded detail, so a toast is shown until a
                // detail carrying a non-empty cs_tel has arrived.
                if (orderDetail != null && orderDetail.getData() != null && !TextUtils.isEmpty(orderDetail.getData().getCs_tel())) {
                    call(orderDetail.getData().getCs_tel());
                } else {
                    showToast("电话为空");
                }
                break;
        }
    }

    /**
     * Receives the result map that the pay flow started in toPayOrder sends back as message what
     * == 1. Only a resultStatus of "9000" counts as success: it updates the order status on the
     * server and records the finished-payment statistics event. Any other value dismisses the
     * dialog, opens the failure result page and closes this screen.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) msg.obj;
                // This local shadows the status field, so the entry status read from the intent is
                // left unchanged.
                String status = map.get("resultStatus");
                switch (status) {
                    case "9000":
                        OrderDetailsAty.this.editStatus = "1";
                        onEditOrderStatus();

                        Map<String, String> map1 = new HashMap<>();
                        map1.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_finish_pay());
                        MtjStatistics.getInstance().recordEventHasClassify("FinishedWaittingOrder", MtjStatistics.getInstance().generateEventPath("完成付款订单"), map1);

                        break;
                    default:
                        removeProgressDialog();
                        OrderDetailsAty.this.onPayFail();
                        finish();
                        break;
                }
                // Logged after the switch, so it runs for both success and failure.
                L.e("支付结果" + msg.obj.toString());
            }
            return false;
        }
    });

    /**
     * Last parsed response. It stays null until the first detail call completes; the phone tap and
     * processOrderDetail check for null, while onPaySuccess expects it to be loaded.
     */
    private OrderDetail orderDetail;
    private RecyclerView rv_goods;
    private MyV2OrderGoodsAdapter orderDetailAdapter;
    /**
     * List behind the goods adapter: the real goods come first, followed by gifts converted into
     * goods rows.
     */
    private List<OrderListBean.DataBean.GoodsListBean> goodsDatas;

    private LinearLayout ll_no_addrress, ll_edit_address;
    private TextView tv_user_name, tv_user_mobile, tv_default, tv_user_address;

    private RelativeLayout order_logistics_status_rl;
    private TextView order_status;
    private TextView order_logistics_status_date;
    private TextView order_status_count_down;
    private LinearLayout order_logistics_status_desc_ll;
    private TextView order_logistics_status_desc;
    private ImageView order_logistics_status_arrow;

    private TextView tv_title, tv_red_packet_wallet_price;
    private TextView tv_red_envelope_wallet_price_rmb,//红包抵扣
            tv_goods_sougebi_price_rmb, tv_goods_total_price_rmb, tv_goods_order_price_rmb,
            tv_goods_coupon_price_rmb, tv_goods_wallet_price_rmb,
            tv_goods_activity_price_rmb, tv_goods_ship_price_rmb;
    private RelativeLayout rl_services, rl_phone;

    private TextView tv_goods_total_price, tv_goods_coupon_price, tv_goods_sougebi_price,
            tv_goods_wallet_price, tv_goods_activity_price, tv_goods_ship_price, tv_goods_order_price;

    private LinearLayout rl_order_return_desc;
    private TextView tv_order_return_desc;

    private TextView tv_order_code_desc, tv_order_date_desc, tv_order_pay_date_desc, tv_order_note_desc;

    private LinearLayout llXsf;
    private RelativeLayout rel_bottom;
    private TextView tv_btn1, tv_btn2;

    private TextView tvyfqjg, tvyfq, tvxsf;
    private ImageView img_right;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details;
    }

    @Override
    protected void requestData() {
        // Reads all three extras again and builds operateCallback. The detail request itself is
        // sent from onResume, not from here.
        if (getIntent() != null) {
            if (getIntent().hasExtra("order_id")) {
                order_id = getIntent().getStringExtra("order_id");
            }
            if (getIntent().hasExtra("status")) {
                status = getIntent().getStringExtra("status");
            }
            if (getIntent().hasExtra("goods_id")) {
                goods_id = getIntent().getStringExtra("goods_id");
            }
        }
        initOrderCallback();
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // Stops the refresh spinner on failure as well, so a failed pull does not keep spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Every completed call stops the spinner and dismisses the progress dialog. Only a
        // response whose url contains ShopOrder/detail is parsed and rendered; any other url
        // leaves the screen unchanged.
        refreshLayout.finishRefresh();
        removeProgressDialog();
        if (url.contains("ShopOrder/detail")) {
            orderDetail = new Gson().fromJson(strResult, OrderDetail.class);
            processOrderDetail();
        }
    }

    /**
     * Renders the cached detail in a fixed order: header and address, goods, price rows, order
     * info, return rows, then the status-dependent header and buttons. It runs again after every
     * resume, refresh, cancel or confirm-receipt, so each price row sets both its shown and its
     * hidden state explicitly.
     */
    private void processOrderDetail() {
        if (orderDetail == null) return;

        // Starts with the raw status code; for known codes the switch below replaces it with a
        // label.
        order_status.setText(orderDetail.getData().getOrder_status());
        order_logistics_status_date.setText(orderDetail.getData().getCreate_time());

        // The empty-address placeholder is always hidden here, because a detail response always
        // fills the address block.
        ll_no_addrress.setVisibility(View.GONE);
        ll_edit_address.setVisibility(View.VISIBLE);
        tv_user_name.setText(orderDetail.getData().getContact_name());
        tv_user_mobile.setText(orderDetail.getData().getContact_mobile());
        tv_user_address.setText(orderDetail.getData().getContact_address());

        // A new adapter is built on every render so it gets the latest status, ids and data. The
        // shared list it wraps is then refilled in place.
        initRecycleView();
        goodsDatas.clear();
        goodsDatas.addAll(orderDetail.getData().getGoods_list());
        if (!M.checkNullEmpty(orderDetail.getData().getGift_list())) {
            for (OrderListBean.DataBean.GiftListBean bean : orderDetail.getData().getGift_list()) {
                // Gift rows go after the goods. A gift whose type is "currency" becomes a row
                // flagged true whose title is its currency value; any other gift uses its goods
                // title.
                goodsDatas.add(new OrderListBean.DataBean.GoodsListBean("currency".equals(bean.getType()),
                        "currency".equals(bean.getType()) ? bean.getCurrency() : bean.getGoods_title(), bean.getGoods_price(), bean.getGoods_num(), bean.getImage_url()));
            }
            orderDetailAdapter.notifyDataSetChanged();
        }
        tv_goods_total_price_rmb.setText("¥ " + orderDetail.getData().getGoods_price());

        // Every deduction row follows the same rule: it is shown with a "-¥" prefix only when the
        // string is non-empty and parses to a non-zero value. For example, "0.00" parses to zero
        // and hides the row, while "-1" still shows it; text that BigDecimal cannot parse throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(orderDetail.getData().getCoupon_price()) && new BigDecimal(orderDetail.getData().getCoupon_price()).doubleValue() != 0) {
            tv_goods_coupon_price.setVisibility(View.VISIBLE);
            tv_goods_coupon_price_rmb.setVisibility(View.VISIBLE);
            tv_goods_coupon_price_rmb.setText("-¥" + orderDetail.getData().getCoupon_price());
        } else {
            tv_goods_coupon_price.setVisibility(View.GONE);
            tv_goods_coupon_price_rmb.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDetail.getData().getActive_sale_price()) && new BigDecimal(orderDetail.getData().getActive_sale_price()).doubleValue() != 0) {
            tv_goods_activity_price.setVisibility(View.VISIBLE);
            tv_goods_activity_price_rmb.setVisibility(View.VISIBLE);
            tv_goods_activity_price_rmb.setText("-¥" + orderDetail.getData().getActive_sale_price());
        } else {
            tv_goods_activity_price.setVisibility(View.GONE);
            tv_goods_activity_price_rmb.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDetail.getData().getElrenix_currency_price()) && new BigDecimal(orderDetail.getData().getElrenix_currency_price()).doubleValue() != 0) {
            tv_goods_sougebi_price.setVisibility(View.VISIBLE);
            tv_goods_sougebi_price_rmb.setVisibility(View.VISIBLE);
            tv_goods_sougebi_price_rmb.setText("-¥" + orderDetail.getData().getElrenix_currency_price());
        } else {
            tv_goods_sougebi_price.setVisibility(View.GONE);
            tv_goods_sougebi_price_rmb.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(orderDetail.getData().getRed_packet()) && new BigDecimal(orderDetail.getData().getRed_packet()).doubleValue() != 0) {
            tv_red_packet_wallet_price.setVisibility(View.VISIBLE);
            tv_red_envelope_wallet_price_rmb.setVisibility(View.VISIBLE);
            tv_red_envelope_wallet_price_rmb.setText("-¥" + orderDetail.getData().getRed_packet());
        } else {
            tv_red_packet_wallet_price.setVisibility(View.GONE);
            tv_red_envelope_wallet_price_rmb.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(orderDetail.getData().getBalance()) && new BigDecimal(orderDetail.getData().getBalance()).doubleValue() != 0) {
            tv_goods_wallet_price.setVisibility(View.VISIBLE);
            tv_goods_wallet_price_rmb.setVisibility(View.VISIBLE);
            tv_goods_wallet_price_rmb.setText("-¥" + orderDetail.getData().getBalance());
        } else {
            tv_goods_wallet_price.setVisibility(View.GONE);
            tv_goods_wallet_price_rmb.setVisibility(View.GONE);
        }


        // Shipping follows the same show-or-hide test, but its text uses
        // ShopUtil.Currency_Symbol_Space and has no minus sign.
        if (!TextUtils.isEmpty(orderDetail.getData().getShipping_fee()) && new BigDecimal(orderDetail.getData().getShipping_fee()).doubleValue() != 0) {
            tv_goods_ship_price.setVisibility(View.VISIBLE);
            tv_goods_ship_price_rmb.setVisibility(View.VISIBLE);
            tv_goods_ship_price_rmb.setText(ShopUtil.Currency_Symbol_Space + orderDetail.getData().getShipping_fee());
        } else {
            tv_goods_ship_price.setVisibility(View.GONE);
            tv_goods_ship_price_rmb.setVisibility(View.GONE);
        }

        // The freight row is prefixed with ShopUtil.Symbol_Sub followed by the currency symbol,
        // and its label and value are toggled together.
        if (!TextUtils.isEmpty(orderDetail.getData().getFreight_price()) && new BigDecimal(orderDetail.getData().getFreight_price()).doubleValue() != 0) {
            tvyfqjg.setVisibility(View.VISIBLE);
            tvyfq.setVisibility(View.VISIBLE);

            tvyfqjg.setText(ShopUtil.Symbol_Sub + ShopUtil.Currency_Symbol + orderDetail.getData().getFreight_price());
        } else {
            tvyfqjg.setVisibility(View.GONE);
            tvyfq.setVisibility(View.GONE);

        }

        // The payable amount is drawn with CartController.setFontLeftPriceView, using the same
        // size argument as the two return rows below.
        CartController.setFontLeftPriceView(tv_goods_order_price_rmb, "¥" + orderDetail.getData().getOrder_amount(), 3, false);

        tv_order_code_desc.setText(orderDetail.getData().getOrder_sn());
        tv_order_date_desc.setText(orderDetail.getData().getCreate_time());
        tv_order_pay_date_desc.setText(orderDetail.getData().getPay_time());
        tv_order_note_desc.setText(orderDetail.getData().getRemark());

        // The return rows test compareTo > 0 rather than != 0, so a zero or a negative amount
        // hides them.
        if (!TextUtils.isEmpty(orderDetail.getData().getGoods_total_return_money()) && new BigDecimal(orderDetail.getData().getGoods_total_return_money()).compareTo(BigDecimal.ZERO) > 0) {
            rl_order_return_desc.setVisibility(View.VISIBLE);
            CartController.setFontLeftPriceView(tv_order_return_desc, ShopUtil.Currency_Symbol_Space + orderDetail.getData().getGoods_total_return_money(), 3, false);
        } else {
            rl_order_return_desc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDetail.getData().getLimit_time_return_money()) && new BigDecimal(orderDetail.getData().getLimit_time_return_money()).compareTo(BigDecimal.ZERO) > 0) {
            llXsf.setVisibility(View.VISIBLE);
            CartController.setFontLeftPriceView(tvxsf, ShopUtil.Currency_Symbol_Space + orderDetail.getData().getLimit_time_return_money(), 3, false);
        } else {
            llXsf.setVisibility(View.GONE);
        }


        // Any earlier countdown is stopped before the new status is handled, so a refresh never
        // leaves two timers writing to the same view.
        if (countDownTimeUtils != null) {
            countDownTimeUtils.cancle();
            countDownTimeUtils = null;
        }
        switch (orderDetail.getData().getOrder_status()) {
            case "1": // 待支付
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("待付款");
                order_logistics_status_date.setText("");

                // Milliseconds left before the order closes; getRemainTime returns 0 when no
                // detail is loaded.
                long remainTime = getRemainTime();
                if (remainTime > 0) {
                    // When the timer expires, it shows the closed text and calls cancelOrder with
                    // the last argument false, whereas the cancel button passes true. The cancel
                    // callback then fetches the detail again.
                    countDownTimeUtils = new CountDownTimeUtils(order_status_count_down, "#ffff4d45", "#ffff4d45", remainTime, "订单已关闭", () -> {
                        OrderOperateImpl.cancelOrder(this, operateCallback, orderDetail.getData(), false);
                    });
                    countDownTimeUtils.RunTimer();
                } else {
                    // Already expired when loaded: the closed text is shown and the order is
                    // cancelled at once, with no timer started.
                    order_status_count_down.setText("订单已关闭");
                    OrderOperateImpl.cancelOrder(this, operateCallback, orderDetail.getData(), false);
                }

                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setText("取消订单");
                tv_btn2.setText("付款");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_4line_4round_ff4d45_btn));

                tv_btn1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.cancelOrder(OrderDetailsAty.this, operateCallback, orderDetail.getData(), true);
                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with no status extra, status is "-1" and orderFrom is empty;
                        // with "1" it becomes OrderFrom2; with "2" it becomes OrderFrom3.
                        String orderFrom = "-1".equals(status) ? "" : "1".equals(status) ? GodEnum.OrderFrom.OrderFrom2.getType() : GodEnum.OrderFrom.OrderFrom3.getType();
                        // Passes the first goods entry's id, so the goods list must hold at least
                        // one item. The handler given here is how the pay result comes back as
                        // message 1.
                        OrderOperateImpl.toPayOrder(OrderDetailsAty.this, operateCallback, orderDetail.getData().getOrder_id(), orderDetail.getData().getOrder_sn(),
                                orderDetail.getData().getOrder_amount(), handler, "1", orderFrom, "", orderDetail.getData().getGoods_list().get(0).getGoods_id());
                    }
                });
                break;
            case "2": { // 待发货
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("已付款");
                order_logistics_status_date.setText("");

                // Paid but not yet shipped, so the bottom action bar is hidden entirely.
                rel_bottom.setVisibility(View.GONE);
                break;
            }
            case "3": // 待收货
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("已发货");
                order_status.setTextColor(Color.parseColor("#ffff4d45"));
                order_logistics_status_date.setVisibility(View.GONE);
                order_logistics_status_date.setText(orderDetail.getData().getPay_time());
                order_logistics_status_arrow.setVisibility(View.VISIBLE);
                // Once shipped, the status row itself also opens logistics, with an arrow shown as
                // a hint.
                order_logistics_status_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderOperateImpl.showLogistics(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });

                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setText("查看物流");
                tv_btn2.setText("确认收货");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_4line_4round_ff4d45_btn));
                tv_btn1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.showLogistics(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.sureReceive(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            case "11": // 部分发货
                order_logistics_status_desc_ll.setVisibility(View.VISIBLE);
                order_status.setText("部分发货");
                order_status.setTextColor(Color.parseColor("#ffff4d45"));
                order_logistics_status_date.setVisibility(View.GONE);
                order_logistics_status_date.setText(orderDetail.getData().getPay_time());
                // The package count from getShipping_num is embedded in the header message that
                // invites the user to view logistics.
                order_logistics_status_desc.setText("该订单已被拆成" + orderDetail.getData().getShipping_num() + "个包裹发出，点击查看物流");
                order_logistics_status_arrow.setVisibility(View.VISIBLE);
                order_logistics_status_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderOperateImpl.showLogistics(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });

                rel_bottom.setVisibility(View.GONE);

                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn1.setText("查看物流");
                tv_btn2.setVisibility(View.GONE);
                tv_btn2.setBackground(getDrawable(R.drawable.shape_4line_4round_ff4d45_btn));

                tv_btn1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.showLogistics(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.sureReceive(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            // Codes 4, 6 and 8 share one closed layout that offers only deletion.
            case "4": // 交易关闭
            case "6": // 交易关闭
            case "8": // 交易关闭
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("交易关闭");
                order_logistics_status_date.setVisibility(View.GONE);

                tv_btn1.setVisibility(View.GONE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setText("");
                tv_btn2.setText("删除订单");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_4line_4round_ff4d45_btn));

                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.deleteOrder(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;

            case "5": // 交易完成
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("交易完成");
                order_logistics_status_date.setVisibility(View.GONE);

                tv_btn1.setText("");
                tv_btn1.setVisibility(View.GONE);
                tv_btn2.setText("删除订单");
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setBackground(getDrawable(R.drawable.shape_4line_4round_ff4d45_btn));


                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.deleteOrder(OrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            default:
                // Unknown codes hide the whole status row and show a greyed "order error" button
                // whose click does nothing.
                order_logistics_status_rl.setVisibility(View.GONE);

                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("订单异常");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_gray_unable));

                tv_btn1.setVisibility(View.GONE);
                tv_btn1.setText("");

                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });
                break;
        }
    }

    /**
     * Converts both server timestamps to milliseconds and returns how much of a 24-hour window
     * after creation is left. A 10-character string is read as seconds and multiplied by 1000; any
     * other length is read as milliseconds already. Example: create 1000000000 gives
     * 1000000000000, plus 86400000 gives 1000086400000; current 1000003600 gives 1000003600000, so
     * the result is 82800000 ms (23 hours). A zero or negative result means the order has expired.
     */
    private long getRemainTime() {
        if (orderDetail == null) return 0;
        long createTimeStamp;
        if (orderDetail.getData().getCreate_time_stamp().length() == 10) {
            createTimeStamp = Long.parseLong(orderDetail.getData().getCreate_time_stamp()) * 1000;
        } else {
            createTimeStamp = Long.parseLong(orderDetail.getData().getCreate_time_stamp());
        }

        long currentTimeStamp;
        if (orderDetail.getData().getCurrent_time_stamp().length() == 10) {
            currentTimeStamp = Long.parseLong(orderDetail.getData().getCurrent_time_stamp()) * 1000;
        } else {
            currentTimeStamp = Long.parseLong(orderDetail.getData().getCurrent_time_stamp());
        }

        // 24 * 60 * 60 * 1000 = 86400000 ms. The product fits in int, so adding it to a long does
        // not overflow.
        long after24remainTime = 24 * 60 * 60 * 1000 + createTimeStamp;

        L.e("currentTime" + currentTimeStamp + "\nafter24remainTime" + after24remainTime);

        return after24remainTime - currentTimeStamp;
    }

    private void initRecycleView() {
        if (orderDetail == null) return;

        // The adapter also receives the status, order id, activity log id and the full data
        // object, alongside the shared goods list.
        orderDetailAdapter = new MyV2OrderGoodsAdapter(goodsDatas, this, true, orderDetail.getData().getOrder_status(), orderDetail.getData().getOrder_id(),
                orderDetail.getData().getActivity_log_id(), orderDetail.getData());
        rv_goods.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls with the page content rather than on
        // its own.
        rv_goods.setNestedScrollingEnabled(false);
        rv_goods.setAdapter(orderDetailAdapter);
    }

    private void initOrderCallback() {
        // Only cancel and confirm-receipt fetch the detail again; the pay and delete callbacks are
        // left empty here.
        operateCallback = new OrderOperateCallbackV2() {
            @Override
            public void onPayOrder(String order_id, String orderSn, String orderAmount, String goodsId, String paysource) {

            }

            @Override
            public void onCancelOrder(OrderListBean.DataBean orderData) {
                toRequestDetail();
            }

            @Override
            public void onDeleteOrder(OrderListBean.DataBean orderData) {

            }

            @Override
            public void onSureReceive(OrderListBean.DataBean orderData) {
                toRequestDetail();
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in initialized and stops any running countdown so
        // it cannot fire after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (countDownTimeUtils != null) countDownTimeUtils.cancle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both checks are independent substring matches on the message text. The success branch
        // repeats the handler's "9000" path, and the failure branch repeats its failure path.
        String message = event.getMessage();
        // 支付成功之后，更改订单的状态
        if (message.contains("支付成功")) {
            onEditOrderStatus();


            Map<String, String> map1 = new HashMap<>();
            map1.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_finish_pay());
            MtjStatistics.getInstance().recordEventHasClassify("FinishedWaittingOrder", MtjStatistics.getInstance().generateEventPath("完成付款订单"), map1);

        }
        // 支付失败，跳转支付结果页面
        if (message.contains("支付失败")) {
            removeProgressDialog();
            onPayFail();
            finish();
        }
    }

    // 数据更新
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        // Runs on the first show and on every return to this screen, so the order is fetched again
        // after other pages close; onComplete dismisses the progress dialog.
        toRequestDetail();
        showProgressDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, including the one in the
        // onResume that follows.
        setIntent(intent);
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("status")) {
                status = getIntent().getStringExtra("status");
            }
            if (getIntent().hasExtra("goods_id")) {
                goods_id = getIntent().getStringExtra("goods_id");
            }
        }
    }

    private void toRequestDetail() {
        // Uses the current order_id and the user id from Config; the response comes back to this
        // activity's onComplete.
        Order.detail(Config.getInstance().getId(), order_id, this);
    }

    private void onEditOrderStatus() {
        // Sets the order's status to "1" on the server; once the call completes, it opens the
        // success result page and closes this screen.
        showProgressDialog();
        // 调用更改订单状态的接口，完成后跳转支付结果页面
        Order.editStatus(Config.getInstance().getId(), order_id, "1", new LiveApiListener(this) {
            @Override
            public void onComplete(int statusCode, String url, String response, String msg, Map<String, String> headers) {
                super.onComplete(statusCode, url, response, msg, headers);
                onPaySuccess();
                finish();
            }
        });
    }

    private void onPaySuccess() {
        // The success bundle carries order_id, pay_status true, goods_id (empty if null) and logid
        // from the loaded detail. CLEAR_TOP with SINGLE_TOP reuses an existing PayResultAty in the
        // task and clears the activities above it.
        IntentUtils.BundleBuilder builder = new IntentUtils.BundleBuilder()
                .putData("order_id", order_id).putData("pay_status", true);
        builder.putData("goods_id", goods_id == null ? "" : goods_id);
        builder.putData("logid", orderDetail.getData().getActivity_log_id());
        IntentUtils.execIntentActivity(this, PayResultAty.class, builder.create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private void onPayFail() {
        // The failure bundle carries only order_id and pay_status false and uses the same launch
        // flags as the success page.
        IntentUtils.execIntentActivity(this, PayResultAty.class,
                new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("pay_status", false).create(),
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
