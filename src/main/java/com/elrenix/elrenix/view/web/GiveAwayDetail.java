/*
 * Fills one gift row with the goods image, a title prefixed by "[赠品]", the price and the quantity.
 * There are three entry points, one per gift entity: cart, order confirm page and order list. All
 * callers share one lazily created instance. Each call looks up the views again inside the row it
 * is given and overwrites the view fields, so those fields only ever refer to the row bound most
 * recently.
 */
package com.elrenix.elrenix.view.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.ui.cart.adapter.CartAdapter;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartGoodEntity;
import com.elrenix.elrenix.a_v2021.ui.order.adapter.OrderGoodsAdapter;
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;
import com.elrenix.elrenix.a_v2021.weight.tagtextview.TagTextView;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.utils.GlideUtils;

public class GiveAwayDetail {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static GiveAwayDetail giveAwayDetail;
    private RelativeLayout rl_content;
    private ImageView imageGoods;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tvGoodsTitle;
    private TagTextView tagTextView;

    public static final GiveAwayDetail getInstance(){
        if (giveAwayDetail == null){
            giveAwayDetail = new GiveAwayDetail();
        }
        return giveAwayDetail;
    }

    /**
     * 购物车赠品
     */
    public void initCartView(CartAdapter.ItemViewHolder holder, Context context, CartGoodEntity.ActivityGift activityGift){

        // The row layout must contain all of these ids; a missing one yields null and a
        // NullPointerException on the setText or load below.
        rl_content = holder.itemView.findViewById(R.id.rl_content);
        imageGoods = holder.itemView.findViewById(R.id.iv_giveaway);
        tvPrice = holder.itemView.findViewById(R.id.tv_pop_price);
        tvNum = holder.itemView.findViewById(R.id.tv_pop_goods_many);
        tvGoodsTitle = holder.itemView.findViewById(R.id.tv_giveaway_goods_name);
        GlideUtils.loadImgAndGif(context, activityGift.getGoods_image(),imageGoods);
        // The "[赠品]" prefix is passed again together with the color #FF4D45, so the tag text can
        // be colored apart from the goods title.
        tvGoodsTitle.setText(M.getChangeTxtColor("[赠品]"+activityGift.getGoods_title(),"[赠品]","#FF4D45"));
        tvPrice.setText(activityGift.getGoods_price());
        tvNum.setText(activityGift.getNum());
    }

    /**
     * 确认页赠品
     */
    public void initOrderDetailView(OrderGoodsAdapter.ItemViewHolder holder, Activity context, OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean.ActivityGift activityGift) {
        // Same steps as the cart version; only the holder type, the entity type and the Activity
        // context differ.
        rl_content = holder.itemView.findViewById(R.id.rl_content);
        imageGoods = holder.itemView.findViewById(R.id.iv_giveaway);
        tvPrice = holder.itemView.findViewById(R.id.tv_pop_price);
        tvNum = holder.itemView.findViewById(R.id.tv_pop_goods_many);
        tvGoodsTitle = holder.itemView.findViewById(R.id.tv_giveaway_goods_name);
        GlideUtils.loadImgAndGif(context, activityGift.getGoods_image(),imageGoods);
        tvGoodsTitle.setText(M.getChangeTxtColor("[赠品]"+activityGift.getGoods_title(),"[赠品]","#FF4D45"));
        tvPrice.setText(activityGift.getGoods_price());
        tvNum.setText(activityGift.getNum());
    }

    /**
     * 订单列表赠品
     */
    public void initOrderDetailsView(View view, Context context, OrderListBean.DataBean.GoodsListBean.ActivityGift activityGift){
        // Takes a plain View rather than an adapter holder, for order list rows built without one.
        rl_content = view.findViewById(R.id.rl_content);
        imageGoods = view.findViewById(R.id.iv_giveaway);
        tvPrice = view.findViewById(R.id.tv_pop_price);
        tvNum = view.findViewById(R.id.tv_pop_goods_many);
        tvGoodsTitle = view.findViewById(R.id.tv_giveaway_goods_name);
        GlideUtils.loadImgAndGif(context, activityGift.getGoods_image(),imageGoods);
        tvGoodsTitle.setText(M.getChangeTxtColor("[赠品]"+activityGift.getGoods_title(),"[赠品]","#FF4D45"));
        tvPrice.setText(activityGift.getGoods_price());
        tvNum.setText(activityGift.getNum());
    }
}
