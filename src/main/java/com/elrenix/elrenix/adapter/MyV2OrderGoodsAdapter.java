/*
 * Binds each goods row of an order into the item_order_goods2 layout, filling price and count
 * first and then taking a gift path or a regular-goods path. Gift rows get a prefixed name and
 * lose their refund button, status text and listeners. For regular rows, needShowRefundBtn,
 * orderStatus and the item's goods and shipping status pick the click listeners, the refund button
 * or status text, and the row touch listener. When built with order details, regular rows also
 * fill a gift include and, for group-buy orders, the group title and up to five member avatars.
 * The listeners created on each bind capture context, order_id and logid from the constructor.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.ApplyCanelActivity;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.OrderDetail;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.shop.aty.AfterSaleAty;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shop.aty.RefundDetailAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;
import com.elrenix.elrenix.view.web.GiveAwayDetail;

import java.util.List;

public class MyV2OrderGoodsAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsListBean, BaseViewHolder> {

    private Context context;
    private String orderStatus;
    private String order_id;
    private String logid;
    private boolean needShowRefundBtn;
    /**
     * Stays null when the six-argument constructor is used; convert then skips the whole details
     * section, and goods clicks skip the lottery-order check.
     */
    private OrderDetail.DataBean orderDetails;
    public MyV2OrderGoodsAdapter(@Nullable List<OrderListBean.DataBean.GoodsListBean> data,
                                 Context context, boolean isSupport, String status, String order_id, String logid) {
        super(R.layout.item_order_goods2, data);
        this.context = context;
        // isSupport is kept as needShowRefundBtn, which decides for every regular row whether
        // goods clicks, refund buttons and the refund-detail touch handler are set at all.
        this.needShowRefundBtn = isSupport;
        this.orderStatus = status;
        this.order_id = order_id;
        this.logid = logid;
    }

    /**
     * Same as the other constructor, plus the order details that enable the gift and group-buy
     * sections of convert.
     */
    public MyV2OrderGoodsAdapter(@Nullable List<OrderListBean.DataBean.GoodsListBean> data,
                                 Context context, boolean isSupport, String status, String order_id,
                                 String logid, OrderDetail.DataBean orderDetails) {
        super(R.layout.item_order_goods2, data);
        this.context = context;
        this.needShowRefundBtn = isSupport;
        this.orderStatus = status;
        this.order_id = order_id;
        this.logid = logid;
        this.orderDetails = orderDetails;
    }

    /**
     * BaseQuickAdapter reuses holders between items, so each branch here sets visibility and
     * listeners explicitly; otherwise a row would keep another item's buttons, text or touch
     * behaviour.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.GoodsListBean item) {
        CartController.setFontLeftPriceView((TextView) helper.getView(R.id.tv_goods_price), M.toDecimalInt(item.getGoods_price()), 3, false);
        CartController.setFontLeftPriceView((TextView) helper.getView(R.id.tv_goods_num_checked), "x" + item.getGoods_num(), 3, false);

        if (item.isGift()) {
            String goodsName = "";
            // Sgb gifts show a fixed mipmap icon instead of a loaded image, add a suffix to the
            // title, and hide currency, price and count.
            if (item.isSgb()) {
                helper.getView(R.id.iv_goods_image);
                helper.setImageResource(R.id.iv_goods_image, R.mipmap.icon_sougebi);
                goodsName = "【赠品】" + item.getGoods_title() + "搜鸽币";
                helper.setGone(R.id.tv_goods_currency, false);
                helper.setGone(R.id.tv_goods_price, false);
                helper.setGone(R.id.tv_goods_num_checked, false);
            } else {
                GlideUtils.loadImageViewSource2(MainApplication.getApplication(), item.getGoods_image(), (ImageView) helper.getView(R.id.iv_goods_image));
                goodsName = "【赠品】" + item.getGoods_title();
                helper.setGone(R.id.tv_goods_currency, true);
                helper.setGone(R.id.tv_goods_price, true);
                helper.setGone(R.id.tv_goods_num_checked, true);
            }

            helper.setText(R.id.tv_goods_name, M.getChangeTxtColor(goodsName, "【赠品】", "#FF4D45"));
            helper.setGone(R.id.tv_refund, false);
            helper.setGone(R.id.tv_goods_order_status, false);
            // Clears listeners that a regular item may have left on this reused holder, so tapping
            // a gift row opens nothing.
            helper.getView(R.id.iv_goods_image).setOnClickListener(null);
            helper.getView(R.id.tv_goods_name).setOnClickListener(null);
            helper.itemView.setOnTouchListener(null);
        } else {
            // Restores the price views that a gift binding on this holder may have hidden.
            helper.setGone(R.id.tv_goods_currency, true);
            helper.setGone(R.id.tv_goods_price, true);
            helper.setGone(R.id.tv_goods_num_checked, true);
            GlideUtils.loadImageViewSource2(MainApplication.getApplication(), item.getGoods_image(), (ImageView) helper.getView(R.id.iv_goods_image));
            helper.setText(R.id.tv_goods_name, item.getGoods_title() + "");

            if (needShowRefundBtn) {
                helper.getView(R.id.iv_goods_image).setOnClickListener(getGoodsClickListener(item));
                // For these five orderStatus values every goods row shows status text; for any
                // other value the item's own goods_status decides between the refund button and
                // status text.
                if ("1".equals(orderStatus) || "4".equals(orderStatus) || "5".equals(orderStatus) || "6".equals(orderStatus) || "8".equals(orderStatus)) {
                    helper.getView(R.id.tv_goods_name).setOnClickListener(getGoodsClickListener(item));
                    showGoodsStatusView(helper, item);
                    // Returning false leaves touches to the row's normal handling, and replacing
                    // the listener removes the consuming refund-detail handler a reused holder may
                    // still carry.
                    helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                } else {
                    // Goods status "1" gets a refund button whose label and target depend on
                    // shipping status: "2", "3" or "4" give "退换" opening AfterSaleAty, and any
                    // other value gives "退款" opening ApplyCanelActivity with type "1". For
                    // example, shipping_status "3" leads to AfterSaleAty and "1" to
                    // ApplyCanelActivity.
                    if ("1".equals(item.getGoods_status())) {
                        helper.getView(R.id.tv_goods_name).setOnClickListener(getGoodsClickListener(item));
                        if ("2".equals(item.getShipping_status()) || "3".equals(item.getShipping_status()) || "4".equals(item.getShipping_status())) {
                            helper.setText(R.id.tv_refund, "退换");
                            helper.getView(R.id.tv_refund).setOnClickListener(new MyOnClickListenerer(){
                                @Override
                                public void onMyClick(View v) {
                                    IntentUtils.execIntentActivity(context, AfterSaleAty.class,
                                            new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("order_goods", item).create());
                                }
                            });
                        } else {
                            helper.setText(R.id.tv_refund, "退款");
                            helper.getView(R.id.tv_refund).setOnClickListener(new MyOnClickListenerer(){
                                @Override
                                public void onMyClick(View v) {
                                    IntentUtils.execIntentActivity(context, ApplyCanelActivity.class,
                                            new IntentUtils.BundleBuilder().putData("type", "1").putData("order_id", order_id).
                                                    putData("order_goods", item).create());
                                }
                            });
                        }
                        // showGoodsStatusView is not called on this path, so the button is shown
                        // and the status text hidden here.
                        helper.setGone(R.id.tv_refund, true);
                        helper.setGone(R.id.tv_goods_order_status, false);
                        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                    } else {
                        // Any other goods status shows its status text and makes the whole row
                        // open the refund details.
                        helper.getView(R.id.tv_goods_name).setOnClickListener(getGoodsClickListener(item));
                        showGoodsStatusView(helper, item);
                        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Refund details open when a touch on the row is released.
                                // The row takes the gesture from its touch-down so that the
                                // release reaches it; a scroll cancels it instead.
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    IntentUtils.execIntentActivity(context, RefundDetailAty.class, new IntentUtils.BundleBuilder().putData("order_id", order_id).putData("order_goods", item).create());
                                }
                                return true;
                            }
                        });
                    }
                }
            } else {
                // Without refund support the row only shows status text; no click listener is set
                // on the image or name on this path.
                showGoodsStatusView(helper, item);
                helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }

            // The gift and group-buy sections run only when M.checkNullEmpty returns false for the
            // order details.
            if (!M.checkNullEmpty(orderDetails)){

                //填充赠品
                for (int i=0;i<orderDetails.getGoods_list().size();i++){
                    // Each pass repeats the same check on this row's gift, so the number of order
                    // goods only sets how often it runs; with an empty goods list the include is
                    // not touched here.
                    if (M.checkNullEmpty(item.getActivity_gift().getGoods_title())){
                        //是否显示赠品
                        helper.setGone(R.id.ll_include, false);
                    }else {
                        helper.setVisible(R.id.ll_include,true);
                        GiveAwayDetail.getInstance().initOrderDetailsView(helper.itemView,context,item.getActivity_gift());
                    }
                }

                // Is_splicing "1" reveals the group-buy block: divider, tips, group row and avatar
                // strip.
                if (orderDetails.getIs_splicing().equals("1")) {
                    helper.setGone(R.id.view_line, true);
                    helper.setGone(R.id.tv_join_group_tips, true);
                    helper.setGone(R.id.rl_join_group, true);
                    helper.getView(R.id.rl_1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_join_group_people).setVisibility(View.VISIBLE);
                    ElrenixHeadImageView2 elrenix_head_1 = (ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_1);
                    ElrenixHeadImageView2 elrenix_head_2 = (ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_2);
                    ElrenixHeadImageView2 elrenix_head_3 = (ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_3);
                    ElrenixHeadImageView2 elrenix_head_4 = (ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_4);
                    ElrenixHeadImageView2 elrenix_head_5 = (ElrenixHeadImageView2) helper.getView(R.id.elrenix_head_5);
                    //判断拼团状态
                    if (orderDetails.getIs_lump().equals("0")){
                        helper.setText(R.id.tv_join_group_tittle,"正在拼团");
                    }else if (orderDetails.getIs_lump().equals("1")){
                        helper.setText(R.id.tv_join_group_tittle,"拼团成功");
                    }else if (orderDetails.getIs_lump().equals("2")){
                        helper.setText(R.id.tv_join_group_tittle,"取消拼团");
                    }
                    // A list of n avatars, n from 1 to 5, fills heads 1 to n from indexes 0 to n-1
                    // and makes them visible. For example, with 3 avatars heads 1 to 3 get the
                    // pics at 0 to 2, and heads 4 and 5 are not changed. An empty list or one
                    // longer than five changes no head.
                    if (orderDetails.getSplicing_avatar().size()!=0){
                        if (orderDetails.getSplicing_avatar().size()==1){
                            //图片赋予
                            elrenix_head_1.setHeadUrl(orderDetails.getSplicing_avatar().get(0).getPic());
                            //图片显示
                            elrenix_head_1.setVisibility(View.VISIBLE);
                        }else if (orderDetails.getSplicing_avatar().size()==2){
                            elrenix_head_1.setHeadUrl(orderDetails.getSplicing_avatar().get(0).getPic());
                            elrenix_head_2.setHeadUrl(orderDetails.getSplicing_avatar().get(1).getPic());
                            elrenix_head_1.setVisibility(View.VISIBLE);
                            elrenix_head_2.setVisibility(View.VISIBLE);
                        }else if (orderDetails.getSplicing_avatar().size()==3){
                            elrenix_head_1.setHeadUrl(orderDetails.getSplicing_avatar().get(0).getPic());
                            elrenix_head_2.setHeadUrl(orderDetails.getSplicing_avatar().get(1).getPic());
                            elrenix_head_3.setHeadUrl(orderDetails.getSplicing_avatar().get(2).getPic());
                            elrenix_head_1.setVisibility(View.VISIBLE);
                            elrenix_head_2.setVisibility(View.VISIBLE);
                            elrenix_head_3.setVisibility(View.VISIBLE);
                        }else if (orderDetails.getSplicing_avatar().size()==4){
                            elrenix_head_1.setHeadUrl(orderDetails.getSplicing_avatar().get(0).getPic());
                            elrenix_head_2.setHeadUrl(orderDetails.getSplicing_avatar().get(1).getPic());
                            elrenix_head_3.setHeadUrl(orderDetails.getSplicing_avatar().get(2).getPic());
                            elrenix_head_4.setHeadUrl(orderDetails.getSplicing_avatar().get(3).getPic());
                            elrenix_head_1.setVisibility(View.VISIBLE);
                            elrenix_head_2.setVisibility(View.VISIBLE);
                            elrenix_head_3.setVisibility(View.VISIBLE);
                            elrenix_head_4.setVisibility(View.VISIBLE);
                        }else if (orderDetails.getSplicing_avatar().size()==5){
                            elrenix_head_1.setHeadUrl(orderDetails.getSplicing_avatar().get(0).getPic());
                            elrenix_head_2.setHeadUrl(orderDetails.getSplicing_avatar().get(1).getPic());
                            elrenix_head_3.setHeadUrl(orderDetails.getSplicing_avatar().get(2).getPic());
                            elrenix_head_4.setHeadUrl(orderDetails.getSplicing_avatar().get(3).getPic());
                            elrenix_head_5.setHeadUrl(orderDetails.getSplicing_avatar().get(4).getPic());
                            elrenix_head_1.setVisibility(View.VISIBLE);
                            elrenix_head_2.setVisibility(View.VISIBLE);
                            elrenix_head_3.setVisibility(View.VISIBLE);
                            elrenix_head_4.setVisibility(View.VISIBLE);
                            elrenix_head_5.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call makes a new listener, so the image and the name each get their own. A click opens
     * GoodsDetailsAty with the item's goods_id and the GoodsFrom23 source tag, unless one of the
     * early returns below applies.
     */
    private MyOnClickListenerer getGoodsClickListener(OrderListBean.DataBean.GoodsListBean item) {
        return new MyOnClickListenerer(){
            @Override
            public void onMyClick(View v) {
                // Returns when M.checkNullEmpty(logid) is false, so goods details open only in the
                // other case.
                if (!M.checkNullEmpty(logid)){
                    return;
                }
                // The null check comes first because the six-argument constructor leaves
                // orderDetails unset.
                if (orderDetails != null && orderDetails.getIs_lottery_order().equals("1")){
                    return;
                }
                IntentUtils.execIntentActivity(context, GoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder().putData("goods_id", item.getGoods_id())
                                .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom23.getType()).create());
            }
        };
    }

    /**
     * Every path that shows status text instead of a refund button goes through here, which hides
     * the button and fills the text.
     */
    private void showGoodsStatusView(BaseViewHolder helper, OrderListBean.DataBean.GoodsListBean item) {
        helper.setGone(R.id.tv_refund, false);
        helper.setGone(R.id.tv_goods_order_status, true);
        helper.setText(R.id.tv_goods_order_status, getGoodsStatus(item));
    }

    /**
     * Goods status "2" and "3" both map to "退款中", "4" maps to "退款被拒绝" and "5" to "退款成功". "1" and
     * any other value give an empty string, so the status view is shown but blank. For example,
     * status "3" shows "退款中".
     */
    private String getGoodsStatus(OrderListBean.DataBean.GoodsListBean item) {
        String status = item.getGoods_status();
        String statusName = "";
        switch (status) {
            case "1":
                break;
            case "2":
                statusName = "退款中";
                break;
            case "3":
                statusName = "退款中";
                break;
            case "4":
                statusName = "退款被拒绝";
                break;
            case "5":
                statusName = "退款成功";

                break;
        }
        return statusName;
    }
}
