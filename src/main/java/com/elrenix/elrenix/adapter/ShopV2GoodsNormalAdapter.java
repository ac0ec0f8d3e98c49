/*
 * Uses the base goods adapter's binding unchanged. The one-argument constructor picks TYPE_NORMAL,
 * which gives the item_shopv2_normal layout at half-screen width. The class also implements
 * SmartRefreshListLayout.CutOutAdapterInterface.
 */
package com.elrenix.elrenix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.List;

/**
 * 普通的商品样式
 */
public class ShopV2GoodsNormalAdapter extends ShopV2GoodsAdapter implements SmartRefreshListLayout.CutOutAdapterInterface {

    public ShopV2GoodsNormalAdapter(int type, @Nullable List<ShopV2ListBean> datas) {
        super(type, datas);
    }

    /**
     * Same as passing TYPE_NORMAL to the two-argument constructor.
     */
    public ShopV2GoodsNormalAdapter(@Nullable List<ShopV2ListBean> datas) {
        super(TYPE_NORMAL, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopV2ListBean item) {
        super.convert(helper, item);
    }

    @Override
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {
        super.initOther(helper, item);

    }



}
