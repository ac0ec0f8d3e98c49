/*
 * Shop goods list adapter that adds a welfare hint strip and an add-to-cart button on top of the
 * parent goods adapter's row binding. initOther first runs the parent's binding, then hides the
 * strip for special goods; for others it picks share or return texts by display type, optionally
 * shows a struck-through scratch price, picks a level or default VIP icon, and wires the cart
 * button to the listener passed in the constructor.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.List;

public class ShopGoodAdapter extends ShopV2GoodsAdapter implements SmartRefreshListLayout.CutOutAdapterInterface {

    private OnShopCarListener onShopCarListener;

    public ShopGoodAdapter(@Nullable List<ShopV2ListBean> data, OnShopCarListener onShopCarListener) {
        // Passes TYPE_SHOPGOOD_M to the parent constructor, which receives both the data list and
        // this type constant.
        super(TYPE_SHOPGOOD_M, data);
        // May be null; the click handler checks it before calling.
        this.onShopCarListener = onShopCarListener;
    }

    @Override
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {
        // Parent binding runs first, so this method only adds the hint strip and cart button over
        // the parent's row.
        super.initOther(helper, item);
        if (!item.isSpecialGoods()) {
            helper.setVisible(R.id.ll_goods_welfare_hint, true);
            // Display type "2" uses the share-money message and scratch share price; any other
            // value, including null, uses the return-money fields.
            if ("2".equals(item.goods_rs_show_type)) {
                //退回去卖
                helper.setText(R.id.tv_goods_welfare_hint, item.goods_share_money_msg);
                // Style "2" makes the scratch price visible with a center strike and the currency
                // symbol in front; any other style hides it with GONE, since setGone(id, false)
                // means gone here.
                if ("2".equals(item.goods_share_money_style)) {
                    helper.setGone(R.id.tv_goods_welfare_hint_scratch, true);
                    ShopUtil.setCenterStrike((TextView) helper.getView(R.id.tv_goods_welfare_hint_scratch));
                    helper.setText(R.id.tv_goods_welfare_hint_scratch, ShopUtil.Currency_Symbol + item.goods_scratch_share_money);
                } else {
                    helper.setGone(R.id.tv_goods_welfare_hint_scratch, false);
                }
            } else {
                //自己购买
                helper.setText(R.id.tv_goods_welfare_hint, item.goods_return_money_msg);
                if ("2".equals(item.goods_return_money_style)) {
                    helper.setGone(R.id.tv_goods_welfare_hint_scratch, true);
                    ShopUtil.setCenterStrike((TextView) helper.getView(R.id.tv_goods_welfare_hint_scratch));
                    helper.setText(R.id.tv_goods_welfare_hint_scratch, ShopUtil.Currency_Symbol + item.goods_scratch_return_money);
                } else {
                    helper.setGone(R.id.tv_goods_welfare_hint_scratch, false);
                }
            }
            // Super members get a small icon for their shop level; a null or non-super record gets
            // the default VIP icon.
            if (item.getSuperX() != null && item.getSuperX().isSuper()) {
                helper.setImageResource(R.id.iv_goods_welfare_hint, ShopUtil.getLevelImgSmall(item.getSuperX().getShop_level()));
            } else {
                helper.setImageResource(R.id.iv_goods_welfare_hint, R.mipmap.icon_vip_2_tab1);
            }
            // Set again on every bind so the captured item always matches the row currently shown.
            helper.getView(R.id.iv_add_shopcart).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (onShopCarListener != null) {
                        onShopCarListener.onAddCar(item);
                    }
                }
            });
        } else {
            helper.setVisible(R.id.ll_goods_welfare_hint, false);
        }
    }

    public interface OnShopCarListener {
        void onAddCar(ShopV2ListBean item);
    }
}
