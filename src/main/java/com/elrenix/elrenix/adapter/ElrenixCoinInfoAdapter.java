/*
 * Binds one coin record per row with its source name, time and a signed, coloured amount.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ElrenixCoinInfoBean;

import java.util.List;

public class ElrenixCoinInfoAdapter extends BaseQuickAdapter<ElrenixCoinInfoBean, BaseViewHolder> {


    public ElrenixCoinInfoAdapter(@Nullable List<ElrenixCoinInfoBean> data) {
        super(R.layout.item_elrenix_coin, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ElrenixCoinInfoBean bean) {
        holder.setText(R.id.tv_from, bean.getName());
        holder.setText(R.id.tv_data, bean.getCreate_time());
        // Appending "" turns any cost_type, even a number or null, into a string. Only "1" gives
        // "+" and red, so cost_type 1 with num 20 shows +20; anything else shows -20 in blue.
        holder.setText(R.id.tv_num,(("1".equals(bean.getCost_type()+"")?"+":"-") +bean.getNum()));
        holder.setTextColor(R.id.tv_num,Color.parseColor( "1".equals(bean.getCost_type()+"")?"#ff4d45":"#2E9AFE"));
    }

}
