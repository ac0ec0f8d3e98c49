/*
 * Renders exchange activity tags as single-choice chips: a selected bean gets shape_exchange_tab_s
 * and the others get shape_exchange_tab_n. A tap marks as selected every bean whose id equals the
 * tapped one and deselects the rest. It then redraws all rows and tells the listener.
 */
package com.elrenix.elrenix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ExchangeActiveTagBean;

import java.util.List;

public class ExchangeActiveTagAdapter extends BaseQuickAdapter<ExchangeActiveTagBean,BaseViewHolder>{
    private OnExchangeItemSelectListener itemSelectListener;

    public ExchangeActiveTagAdapter(@Nullable List<ExchangeActiveTagBean> data,OnExchangeItemSelectListener listener) {
        super(R.layout.item_exchange_active_tag, data);
        itemSelectListener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeActiveTagBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setBackgroundRes(R.id.tv_name,item.isSelect()?R.drawable.shape_exchange_tab_s:R.drawable.shape_exchange_tab_n);
        helper.getView(R.id.tv_name).setOnClickListener(v -> {
            // Matching is by id, not position, so beans that share an id become selected together.
            // A null id on a listed bean throws on equals.
            for (int i=0;i<getData().size();i++){
                if (getData().get(i).getId().equals(item.getId())){
                    getData().get(i).setSelect(true);
                }else {
                    getData().get(i).setSelect(false);
                }
            }

            // The redraw comes before the listener call, so getData() already holds the new
            // selection when onSelect runs.
            notifyDataSetChanged();
            if (itemSelectListener!=null){
                itemSelectListener.onSelect(item);
            }
        });
    }

    public interface OnExchangeItemSelectListener{
        void onSelect(ExchangeActiveTagBean bean);
    }
}
