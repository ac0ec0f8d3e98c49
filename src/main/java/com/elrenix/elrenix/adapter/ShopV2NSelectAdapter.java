/*
 * Binds the N-select list row. It keeps the parent's common layout and hides the hot-list and
 * sales labels. It shows the item's activity meta as a single tag and wires an add-to-cart button
 * whose taps go to the host through OnShopCarListener.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopV2NSelectAdapter extends ShopV2GoodsAdapter {

    private OnShopCarListener onShopCarListener;

    public ShopV2NSelectAdapter(@Nullable List<ShopV2ListBean> data, OnShopCarListener onShopCarListener) {
        super(TYPE_N_SELECT, data);
        this.onShopCarListener = onShopCarListener;
    }

    @Override
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {
        super.initOther(helper, item);
        helper.setGone(R.id.tv_hot2, false);
        helper.setGone(R.id.tv_hot1, false);
        helper.setGone(R.id.tv_sell_num, false);//去掉热榜，销量展示
        // The tag appears only for non-special goods whose active object exists and has non-empty
        // meta. Otherwise it is hidden, so a recycled row never keeps an old tag.
        if (!item.isSpecialGoods() && item.getActive() != null && !TextUtils.isEmpty(item.getActive().getMeta())) {
            helper.setVisible(R.id.tv_tag1, true);
            helper.setText(R.id.tv_tag1, item.getActive().getMeta());
        } else {
            helper.setVisible(R.id.tv_tag1, false);
        }

        // The listener is set on every bind, whether or not the goods are valid; only the icon
        // chosen below changes with validity.
        helper.getView(R.id.iv_add_shopcart).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (onShopCarListener != null) {
                    onShopCarListener.onAddCar(item);
                }
            }
        });

        helper.setImageResource(R.id.iv_add_shopcart, ShopUtil.isGoodsValid(item) ? R.mipmap.icon_shopcar_n_select : R.mipmap.icon_shopcar_n_select2);
    }

    /**
     * Implemented by the host to add the tapped item to the cart; if it is null, taps do nothing.
     */
    public interface OnShopCarListener {
        void onAddCar(ShopV2ListBean item);
    }
}
