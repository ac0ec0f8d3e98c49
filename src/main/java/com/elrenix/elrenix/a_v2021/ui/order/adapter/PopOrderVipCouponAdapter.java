/*
 * Shows a list of delivery options, each row with its name, its freight price and a checkbox drawn
 * from its is_default flag. A tap rewrites the flag on every entry of the shared list, rebinds all
 * rows and then reports the tapped entry. The list passed in is therefore changed in place, and
 * the caller sees the new flags.
 */
package com.elrenix.elrenix.a_v2021.ui.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;

import java.util.List;

/**
 * Delivery choices of the order: name and freight of each, one picked at a time (at first the
 * default one). Each pick goes to the listener.
 */
public class PopOrderVipCouponAdapter extends RecyclerView.Adapter<PopOrderVipCouponAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * The caller's own list, not a copy; the adapter writes is_default into its entries.
     */
    private final List<OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean> list;
    private final OnSelectListener onSelectListener;

    public PopOrderVipCouponAdapter(Activity activity, List<OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean> list,
                                    String region_id, OnSelectListener onSelectListener) {
        this.activity = activity;
        this.list = list;
        this.onSelectListener = onSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_pop_order_tran, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean bean = list.get(position);
        holder.mTvName.setText(bean.getExpress_name());
        holder.mTvPrice.setText(bean.getFreight_price());
        // Only the exact string "1" checks the box; "0", null or any other value shows it
        // unchecked.
        holder.mIvSelect.setImageResource("1".equals(bean.getIs_default())
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.itemView.setOnClickListener(v -> {
            for (OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean item : list) {
                // Compares by reference, so only the tapped object gets "1"; every other entry,
                // even one with equal fields, gets "0".
                item.setIs_default(item == bean ? "1" : "0");
            }
            // Rebinds every row so the old check mark clears and the new one shows.
            notifyDataSetChanged();
            // Runs after the flags are updated, so the listener already sees the tapped entry
            // marked "1".
            onSelectListener.onSelect(bean);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnSelectListener {
        void onSelect(OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean expressInfoBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvPrice;
        private final ImageView mIvSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mIvSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
