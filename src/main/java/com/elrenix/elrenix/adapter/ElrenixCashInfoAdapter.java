/*
 * Binds one withdrawal record per row: title, status text and time, plus a second line and a state
 * colour that both depend on status.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ElrenixCashListBean;

import java.util.List;

public class ElrenixCashInfoAdapter extends BaseQuickAdapter<ElrenixCashListBean, BaseViewHolder> {


    public ElrenixCashInfoAdapter(@Nullable List<ElrenixCashListBean> data) {
        super(R.layout.item_elrenix_cash, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ElrenixCashListBean bean) {
        holder.setText(R.id.tv_title, bean.title);
        holder.setText(R.id.tv_state, bean.getStatusStr());
        holder.setText(R.id.tv_time, bean.create_time);
        // Status "2" shows cash_msg as the second line; "4" and "5" show refuse_msg in the reason
        // view. Every other status hides the reason and blanks the second line, so reused rows
        // drop old text.
        if ("2".equals(bean.status)) {
            holder.setGone(R.id.tv_reason, false);
            holder.setText(R.id.tv_title2, bean.cash_msg);
        } else if ("5".equals(bean.status) || "4".equals(bean.status)) {//显示原因
            holder.setGone(R.id.tv_reason, true);
            holder.setText(R.id.tv_reason, bean.refuse_msg);
            holder.setText(R.id.tv_title2, "");
        } else {
            holder.setGone(R.id.tv_reason, false);
            holder.setText(R.id.tv_title2, "");
        }
        // Colour follows status: "4" or "5" grey, "3" red, anything else, null included, blue.
        if ("5".equals(bean.status) || "4".equals(bean.status)) {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#A1A1A1"));
        } else if ("3".equals(bean.status)) {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#FF4D45"));
        } else {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#1790FF"));
        }
    }

}
