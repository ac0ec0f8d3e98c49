/*
 * Builds the VIP list row on top of the shared goods row binding. After the parent fills in the
 * common views, it decides whether the welfare hint bar is shown and which of its two hint labels
 * appear. Each label's text is a caption followed by an amount from the item. Its colours come
 * from a per-label style flag, handled by the two private styling helpers. Special goods get no
 * hint bar at all.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShopV2ListBean;

import java.util.List;

public class ShopV2GoodsVipAdapter extends ShopV2GoodsAdapter {

    public ShopV2GoodsVipAdapter(@Nullable List<ShopV2ListBean> data) {
        // Passes TYPE_VIP so the parent knows which row variant it is binding.
        super(TYPE_VIP, data);
    }

    @Override
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {
        super.initOther(helper, item);

        // Shown up front; the special-goods branch below hides it again.
        helper.setVisible(R.id.ll_goods_welfare_hint, true);

        //vip专享不用判断了
        item.goods_rs_show_type = "3";
        if (!item.isSpecialGoods()) {
            helper.setVisible(R.id.ll_goods_welfare_hint, true);

            if ("3".equals(item.goods_rs_show_type)) {
                helper.setVisible(R.id.tv_goods_welfare_hint2, true);
                helper.setVisible(R.id.tv_goods_welfare_hint, true);

                // Caption and amount are joined by plain string concatenation with no separator,
                // so a null amount renders as the text "null".
                helper.setText(R.id.tv_goods_welfare_hint2, item.goods_share_money_msg_name + item.goods_share_money);
                showStyleShare(helper, item);

                helper.setText(R.id.tv_goods_welfare_hint, item.goods_return_money_msg_name + item.goods_return_money);
                showStyleReturn(helper, item);
            } else if ("2".equals(item.goods_rs_show_type)) {
                helper.setVisible(R.id.tv_goods_welfare_hint2, true);
                helper.setVisible(R.id.tv_goods_welfare_hint, false);
                helper.setText(R.id.tv_goods_welfare_hint2, item.goods_share_money_msg_name + item.goods_share_money);
                showStyleShare(helper, item);
            } else {
                helper.setVisible(R.id.tv_goods_welfare_hint2, false);
                helper.setVisible(R.id.tv_goods_welfare_hint, true);
                helper.setText(R.id.tv_goods_welfare_hint, item.goods_return_money_msg_name + item.goods_return_money);
                showStyleReturn(helper, item);
            }
        } else {
            helper.setVisible(R.id.ll_goods_welfare_hint, false);
        }
    }

     /**
      * Style "2" gives #ff222222 text on shape_shopv2_list_hint2. Every other value, null
      * included, gives #ffffc347 text on shape_shopv2_list_hint, since "2".equals(null) is false.
      */
     private void showStyleShare(BaseViewHolder helper, ShopV2ListBean item) {
         if ("2".equals(item.goods_share_money_style)) {
             helper.setTextColor(R.id.tv_goods_welfare_hint2, Color.parseColor("#ff222222"));
             helper.setBackgroundRes(R.id.tv_goods_welfare_hint2, R.drawable.shape_shopv2_list_hint2);
         } else {
             helper.setTextColor(R.id.tv_goods_welfare_hint2, Color.parseColor("#ffffc347"));
             helper.setBackgroundRes(R.id.tv_goods_welfare_hint2, R.drawable.shape_shopv2_list_hint);
         }

    }

     /**
      * Applies the same style rule as showStyleShare to the return-money label, driven by its own
      * goods_return_money_style flag.
      */
     private void showStyleReturn(BaseViewHolder helper, ShopV2ListBean item) {
        if ("2".equals(item.goods_return_money_style)) {
            helper.setTextColor(R.id.tv_goods_welfare_hint, Color.parseColor("#ff222222"));
            helper.setBackgroundRes(R.id.tv_goods_welfare_hint, R.drawable.shape_shopv2_list_hint2);
        } else {
            helper.setTextColor(R.id.tv_goods_welfare_hint, Color.parseColor("#ffffc347"));
            helper.setBackgroundRes(R.id.tv_goods_welfare_hint, R.drawable.shape_shopv2_list_hint);
        }
    }
}
