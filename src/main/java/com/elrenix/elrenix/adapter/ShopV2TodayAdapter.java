/*
 * Binds the today list row on top of the shared goods row. After the parent fills in the common
 * views, it hides the hot-list labels, the sales count and the welfare hint bar.
 */
package com.elrenix.elrenix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShopV2ListBean;

import java.util.List;

public class ShopV2TodayAdapter extends ShopV2GoodsAdapter {

    public ShopV2TodayAdapter(@Nullable List<ShopV2ListBean> data) {
        super(TYPE_TODAY2, data);
    }

    @Override
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {
        super.initOther(helper, item);
        helper.setGone(R.id.tv_hot2, false);
        helper.setGone(R.id.tv_hot1, false);
        helper.setGone(R.id.tv_sell_num, false);//去掉热榜，销量展示
        helper.setGone(R.id.ll_goods_welfare_hint, false);//去掉间推奖励
    }
}
