/*
 * Binds exchange-order goods rows into the same layout as the regular order adapter, but every row
 * takes one fixed path. Image, title, price and count are set, the refund button is hidden, and
 * the status text is shown. Tapping the image or the title opens ExchangeGoodsDetailsAty for the
 * item's exchange_goods_id, tagged with the ExchangeFrom5 source.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsDetailsAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class MyV2OrderGoodsExAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsListBean, BaseViewHolder> {

    private Context context;
    private String orderStatus;
    private String order_id;
    private boolean needShowRefundBtn;

    public MyV2OrderGoodsExAdapter(@Nullable List<OrderListBean.DataBean.GoodsListBean> data,
                                   Context context, boolean isSupport, String status, String order_id) {
        super(R.layout.item_order_goods2, data);
        this.context = context;
        this.needShowRefundBtn = isSupport;
        this.orderStatus = status;
        this.order_id = order_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.GoodsListBean item) {
        GlideUtils.loadImageViewSource2(MainApplication.getApplication(), item.getGoods_image(), (ImageView) helper.getView(R.id.iv_goods_image));
        helper.setText(R.id.tv_goods_name, item.getGoods_title() + "");
        // The price string is set exactly as the item holds it, without the formatting call the
        // regular order adapter uses.
        helper.setText(R.id.tv_goods_price, item.getGoods_price());
        helper.setText(R.id.tv_goods_num_checked, "x" + item.getGoods_num());
        showGoodsStatusView(helper, item);
        helper.getView(R.id.iv_goods_image).setOnClickListener(getGoodsClickListener(item));
        helper.getView(R.id.tv_goods_name).setOnClickListener(getGoodsClickListener(item));
        // Returning false leaves touches to the row's normal handling; setting the listener on
        // every bind also replaces any listener a reused holder may carry.
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Navigates by exchange_goods_id rather than goods_id, because the target is the exchange
     * goods detail screen.
     */
    private MyOnClickListenerer getGoodsClickListener(OrderListBean.DataBean.GoodsListBean item) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivity(context, ExchangeGoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder().putData("goods_id", item.exchange_goods_id)
                                .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ExchangeFrom.ExchangeFrom5.getType()).create());
            }
        };
    }

    private void showGoodsStatusView(BaseViewHolder helper, OrderListBean.DataBean.GoodsListBean item) {
        helper.setGone(R.id.tv_refund, false);
        helper.setGone(R.id.tv_goods_order_status, true);
        helper.setText(R.id.tv_goods_order_status, getGoodsStatus(item));
    }

    /**
     * Same mapping as the regular adapter: "2" and "3" show "退款中", "4" shows "退款被拒绝", "5" shows
     * "退款成功", and "1" or any other value leaves the text empty.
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
