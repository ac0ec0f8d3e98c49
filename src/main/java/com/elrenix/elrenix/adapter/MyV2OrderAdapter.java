/*
 * Renders each order in the user's order list. Every row shows the order number, a type label, a
 * price note, an optional return-money row, a status label with its action buttons, group-buy
 * avatars or an item count, a nested goods list and the order total. The status field given to the
 * constructor (default "-1") is sent on to the order detail screen and picks the orderFrom value
 * used when paying. Button taps hand the order to OrderOperateImpl along with operateCallback, and
 * handler is passed in only for payment. Every visibility is reset on each bind because
 * BaseViewHolder rows are recycled.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangeOrderDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateImpl;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的订单列表adapter
 */
public class MyV2OrderAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    /**
     * The Activity used for nested layout managers, drawables, starting detail screens and the
     * order operations.
     */
    private Activity context;
    private OrderOperateCallbackV2 operateCallback;
    /**
     * Used here only to pass on to each nested MyV2OrderGoodsAdapter.
     */
    private boolean needShowRefundBtn;//是否需要显示退款按钮
    /**
     * Read only by the pay button, which passes it to OrderOperateImpl.toPayOrder.
     */
    private Handler handler;
    /**
     * The constructor overwrites this value. Here "-1" gives an empty orderFrom on payment, "1"
     * gives OrderFrom2 and any other value gives OrderFrom3.
     */
    private String status = "-1";

    public MyV2OrderAdapter(@Nullable List<OrderListBean.DataBean> data, Activity context,
                            OrderOperateCallbackV2 operateCallback, boolean needShowRefundBtn, Handler handler, String status) {
        super(R.layout.item_order_my_v2, data);
        this.context = context;
        this.operateCallback = operateCallback;
        this.needShowRefundBtn = needShowRefundBtn;
        this.handler = handler;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        //订单号
        helper.setText(R.id.tv_order_sn, "订单编号：" + item.getOrder_sn());
        //订单类型及价格说明
        if ("2".equals(item.getOrder_type())) {
            // Order type "2" is an exchange-shop order. It shows the "（兑换商城）" label, and its price
            // note lists only the total, with no discount.
            helper.setGone(R.id.tv_order_type, true);
            helper.setText(R.id.tv_order_type, "（兑换商城）");
            if (item.getIs_splicing().equals("1")) {//拼团订单不显示价格说明
                helper.setGone(R.id.tv_discount_desc, false);
            } else {
                helper.setGone(R.id.tv_discount_desc, true);
                helper.setText(R.id.tv_discount_desc, " （总价" + ShopUtil.Currency_Symbol + item.goods_price + "）  ");
            }
        } else {
            helper.setGone(R.id.tv_order_type, false);
            // Non-exchange orders hide the type label. Unless the order is a group order, the note
            // shows both goods_price and total_sale_price with the currency symbol.
            if (item.getIs_splicing().equals("1")) {//拼团订单不显示价格说明
                helper.setGone(R.id.tv_discount_desc, false);
            } else {
                helper.setGone(R.id.tv_discount_desc, true);
                helper.setText(R.id.tv_discount_desc, " （总价" + ShopUtil.Currency_Symbol + item.goods_price + "    优惠" + ShopUtil.Currency_Symbol + item.getTotal_sale_price() + "）  ");
            }

        }

        // The return row appears only when the amount is non-empty and parses to a value above
        // zero. For example "0.00" hides the row and "3.50" shows it through CartController.
        if (!TextUtils.isEmpty(item.getGoods_total_return_money()) && new BigDecimal(item.getGoods_total_return_money()).compareTo(BigDecimal.ZERO) > 0) {
            helper.setGone(R.id.rl_return, true);
            CartController.setFontLeftPriceView(helper.getView(R.id.ll_return_txt), item.getGoods_total_return_money());
        } else {
            helper.setGone(R.id.rl_return, false);
        }

        //订单状态
        helper.setGone(R.id.tv_join_group_tittle, false);
        // The group-buy title was hidden just above, and only statuses 1, 2 and 3 show it again
        // for group orders. Each case sets the label text, the color (blue for 1 and 2, red for
        // the rest) and the button bar. Statuses 5, 4, 6 and 8 all end in setStatus4View, which
        // offers only the delete button.
        switch (item.getOrder_status()) {
            case "1":
                helper.setText(R.id.tv_order_status, "待付款");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FF2886F3"));
                setStatus1View(helper, item);
                if (item.getIs_splicing().equals("1")) {//拼团订单
                    helper.setGone(R.id.tv_join_group_tittle, true);
                }
                break;
            case "2":
                helper.setText(R.id.tv_order_status, "已付款");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FF2886F3"));
                setBtnGone(helper);
                if (item.getIs_splicing().equals("1")) {//拼团订单
                    helper.setGone(R.id.tv_join_group_tittle, true);
                }
                break;
            case "3":
                helper.setText(R.id.tv_order_status, "已发货");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setStatus3View(helper, item);
                if (item.getIs_splicing().equals("1")) {//拼团订单
                    helper.setGone(R.id.tv_join_group_tittle, true);
                }
                break;
            case "5":
                helper.setText(R.id.tv_order_status, "交易完成");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setStatus4View(helper, item);
                break;
            case "6":
            case "4":
            case "8":
                helper.setText(R.id.tv_order_status, "交易关闭");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setStatus4View(helper, item);
                break;
            case "11":
                helper.setText(R.id.tv_order_status, "部分发货");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setBtnGone(helper);
                break;
            case "7"://退款中
                helper.setText(R.id.tv_order_status, "退款中");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setBtnGone(helper);
                break;
            case "9"://退款拒绝
                helper.setText(R.id.tv_order_status, "退款拒绝");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setBtnGone(helper);
                break;
            // Any status code not listed above, including null-free strings such as "10", is shown
            // as unknown with the button bar collapsed.
            default:
                helper.setText(R.id.tv_order_status, "未知状态");
                helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF4D45"));
                setBtnGone(helper);
        }
        // Group orders swap the item count for the avatar strip. Non-group orders do the reverse
        // in the else branch, so both views are set on every bind.
        if (item.getIs_splicing().equals("1")) {//显示拼团人数
            helper.setGone(R.id.tv_nums, false);
            helper.getView(R.id.ll_join_group_people).setVisibility(View.VISIBLE);
            ElrenixHeadImageView2 elrenix_head_1 = ((ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_1));
            ElrenixHeadImageView2 elrenix_head_2 = ((ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_2));
            ElrenixHeadImageView2 elrenix_head_3 = ((ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_3));
            ElrenixHeadImageView2 elrenix_head_4 = ((ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_4));
            ElrenixHeadImageView2 elrenix_head_5 = ((ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_5));
            // All five heads are hidden first so that a recycled row does not keep avatars from a
            // previous order.
            elrenix_head_1.setVisibility(View.GONE);
            elrenix_head_2.setVisibility(View.GONE);
            elrenix_head_3.setVisibility(View.GONE);
            elrenix_head_4.setVisibility(View.GONE);
            elrenix_head_5.setVisibility(View.GONE);
            // Lists of size 1 to 5 show that many heads, filled in list order. A list of size 0,
            // or larger than 5, matches no branch and leaves all heads hidden.
            if (item.getSplicing_avatar().size() != 0) {//显示头像
                if (item.getSplicing_avatar().size() == 1) {
                    elrenix_head_1.setHeadUrl(item.getSplicing_avatar().get(0).getPic());
                    elrenix_head_1.setVisibility(View.VISIBLE);
                } else if (item.getSplicing_avatar().size() == 2) {
                    elrenix_head_1.setHeadUrl(item.getSplicing_avatar().get(0).getPic());
                    elrenix_head_2.setHeadUrl(item.getSplicing_avatar().get(1).getPic());
                    elrenix_head_1.setVisibility(View.VISIBLE);
                    elrenix_head_2.setVisibility(View.VISIBLE);
                } else if (item.getSplicing_avatar().size() == 3) {
                    elrenix_head_1.setHeadUrl(item.getSplicing_avatar().get(0).getPic());
                    elrenix_head_2.setHeadUrl(item.getSplicing_avatar().get(1).getPic());
                    elrenix_head_3.setHeadUrl(item.getSplicing_avatar().get(2).getPic());
                    elrenix_head_1.setVisibility(View.VISIBLE);
                    elrenix_head_2.setVisibility(View.VISIBLE);
                    elrenix_head_3.setVisibility(View.VISIBLE);
                } else if (item.getSplicing_avatar().size() == 4) {
                    elrenix_head_1.setHeadUrl(item.getSplicing_avatar().get(0).getPic());
                    elrenix_head_2.setHeadUrl(item.getSplicing_avatar().get(1).getPic());
                    elrenix_head_3.setHeadUrl(item.getSplicing_avatar().get(2).getPic());
                    elrenix_head_4.setHeadUrl(item.getSplicing_avatar().get(3).getPic());
                    elrenix_head_1.setVisibility(View.VISIBLE);
                    elrenix_head_2.setVisibility(View.VISIBLE);
                    elrenix_head_3.setVisibility(View.VISIBLE);
                    elrenix_head_4.setVisibility(View.VISIBLE);
                } else if (item.getSplicing_avatar().size() == 5) {
                    elrenix_head_1.setHeadUrl(item.getSplicing_avatar().get(0).getPic());
                    elrenix_head_2.setHeadUrl(item.getSplicing_avatar().get(1).getPic());
                    elrenix_head_3.setHeadUrl(item.getSplicing_avatar().get(2).getPic());
                    elrenix_head_4.setHeadUrl(item.getSplicing_avatar().get(3).getPic());
                    elrenix_head_5.setHeadUrl(item.getSplicing_avatar().get(4).getPic());
                    elrenix_head_1.setVisibility(View.VISIBLE);
                    elrenix_head_2.setVisibility(View.VISIBLE);
                    elrenix_head_3.setVisibility(View.VISIBLE);
                    elrenix_head_4.setVisibility(View.VISIBLE);
                    elrenix_head_5.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Non-group orders show the server-supplied count, for example "共3件" for a goods_num
            // of 3.
            helper.setGone(R.id.tv_nums, true);
            helper.setGone(R.id.ll_join_group_people, false);
            helper.setText(R.id.tv_nums, "共" + item.getGoods_num() + "件");
        }


        //子订单
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        // A new layout manager and goods adapter are created on each bind. The order status,
        // order_id and activity_log_id are passed down so the goods rows can act on this order.
        rv_goods.setLayoutManager(new MyLayoutManager_Linear(context, RecyclerView.VERTICAL, false));
        rv_goods.setAdapter(new MyV2OrderGoodsAdapter(item.getGoods_list(), context, needShowRefundBtn,
                item.getOrder_status(), item.getOrder_id(), item.getActivity_log_id()));
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        rv_goods.setNestedScrollingEnabled(false);
        // Each touch on the goods list is passed to the row view and that result is returned. Taps
        // on the goods therefore count as row clicks and open the order detail.
        rv_goods.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        //总价
        CartController.setFontLeftPriceView(helper.getView(R.id.tv_total_amount), item.getOrder_amount());

        //订单点击跳转详情
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Exchange orders open ExchangeOrderDetailsAty with only order_id. All other
                // orders open OrderDetailsAty, which also receives the adapter's status.
                if ("2".equals(item.getOrder_type())) {
                    IntentUtils.execIntentActivity(context, ExchangeOrderDetailsAty.class, new IntentUtils.BundleBuilder().putData("order_id", item.getOrder_id()).create());
                } else {
                    IntentUtils.execIntentActivity(context, OrderDetailsAty.class,
                            new IntentUtils.BundleBuilder()
                                    .putData("order_id", item.getOrder_id())
                                    .putData("status", status)
                                    .create());
                }
            }
        });
    }

    /**
     * Adds up the goods_num of every entry in the goods list. An entry that fails to parse is
     * skipped after its stack trace is printed, so "2", "x", "3" gives 5, and an empty list gives
     * 0.
     */
    private int getGoodsNum(OrderListBean.DataBean bean) {
        int allNum = 0;
        for (int i = 0; i < bean.getGoods_list().size(); i++) {
            try {
                allNum += Integer.parseInt(bean.getGoods_list().get(i).getGoods_num());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allNum;
    }

    /**
     * 订单状态--待付款
     *
     * @param helper
     * @param item
     */
    private void setStatus1View(BaseViewHolder helper, OrderListBean.DataBean item) {
        // Pending payment shows the button bar with both buttons, "取消订单" and "付款". Listeners are
        // set again because a recycled holder may carry another status's actions.
        helper.setVisible(R.id.tv_btn1, true);
        helper.setVisible(R.id.tv_btn2, true);
        helper.setVisible(R.id.ll_btn, true);
        helper.setText(R.id.tv_btn1, "取消订单");
        helper.setText(R.id.tv_btn2, "付款");

        helper.getView(R.id.tv_btn1).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Cancelling is handed to OrderOperateImpl together with this row's order and the
                // shared callback.
                OrderOperateImpl.cancelOrder(context, operateCallback, item, true);
            }
        });
        helper.getView(R.id.tv_btn2).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The value is chosen from the adapter's status and not from the order's own
                // status. For example, status "2" gives OrderFrom3's type.
                String orderFrom = "";
                if ("-1".equals(status)) {
                    orderFrom = "";
                } else if ("1".equals(status)) {
                    orderFrom = GodEnum.OrderFrom.OrderFrom2.getType();
                } else {
                    orderFrom = GodEnum.OrderFrom.OrderFrom3.getType();
                }
                // Reads the first goods entry, so this button expects the order to have at least
                // one goods item. That entry's goods_id is also the last argument to toPayOrder.
                Log.d("goods_idis", "MyV2OrderAdapter" + item.getGoods_list().get(0).getGoods_id());
                // Payment gets the order id, sn, amount and type, the adapter's handler, the
                // derived orderFrom and the activity_log_id.
                OrderOperateImpl.toPayOrder(context, operateCallback,
                        item.getOrder_id(),
                        item.getOrder_sn(),
                        item.getOrder_amount(),
                        handler,
                        item.getOrder_type(),
                        orderFrom, item.getActivity_log_id(), item.getGoods_list().get(0).getGoods_id());
            }
        });
    }

    /**
     * 订单状态--已发货
     *
     * @param helper
     * @param item
     */
    private void setStatus3View(BaseViewHolder helper, OrderListBean.DataBean item) {
        // Shipped orders show both buttons. The first opens logistics and the second confirms
        // receipt, and each hands the order to OrderOperateImpl.
        helper.setVisible(R.id.tv_btn1, true);
        helper.setVisible(R.id.tv_btn2, true);
        helper.setVisible(R.id.ll_btn, true);
        helper.setText(R.id.tv_btn1, "查看物流");
        helper.setText(R.id.tv_btn2, "确认收货");

        helper.getView(R.id.tv_btn1).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                OrderOperateImpl.showLogistics(context, operateCallback, item);
            }
        });
        helper.getView(R.id.tv_btn2).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                OrderOperateImpl.sureReceive(context, operateCallback, item);
            }
        });
    }

    /**
     * 订单状态--交易完成/交易关闭
     *
     * @param helper
     * @param item
     */
    private void setStatus4View(BaseViewHolder helper, OrderListBean.DataBean item) {
        // The first button is made INVISIBLE rather than GONE, so it keeps its space. Its text and
        // listener are cleared so a recycled row cannot fire a cancel or logistics action. Only
        // "删除订单" remains active.
        helper.setVisible(R.id.tv_btn1, false);
        helper.setVisible(R.id.tv_btn2, true);
        helper.setVisible(R.id.ll_btn, true);
        helper.setText(R.id.tv_btn1, "");
        helper.setText(R.id.tv_btn2, "删除订单");

        helper.getView(R.id.tv_btn1).setOnClickListener(null);
        helper.getView(R.id.tv_btn2).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Deleting goes through OrderOperateImpl, which reports back through
                // operateCallback.
                OrderOperateImpl.deleteOrder(context, operateCallback, item);
            }
        });
    }

    /**
     * 设置文字样式-白色背景-灰色文字
     *
     * @param textView
     */
    private void setTextStyleWhiteBgBlackFont(TextView textView) {
        // Applies the white order shape as background, with grey text, to the given view. It needs
        // a non-null context.
        textView.setBackground(context.getDrawable(R.drawable.shape_order_white));
        textView.setTextColor(Color.parseColor("#ff737373"));
    }

    /**
     * 设置文字样式-红色背景-白色文字
     *
     * @param textView
     */
    private void setTextStyleRedBgWhiteFont(TextView textView) {
        // Applies the red order shape as background, with white text.
        textView.setBackground(context.getDrawable(R.drawable.shape_order_red));
        textView.setTextColor(Color.parseColor("#ffffffff"));
    }

    /**
     * 隐藏按钮
     *
     * @param helper
     */
    private void setBtnGone(BaseViewHolder helper) {
        // The bar is collapsed with GONE, while the two buttons are only made INVISIBLE inside it.
        // Their listeners from earlier binds stay attached but cannot be tapped while hidden.
        helper.setGone(R.id.ll_btn, false);
        helper.setVisible(R.id.tv_btn1, false);
        helper.setVisible(R.id.tv_btn2, false);
    }
}
