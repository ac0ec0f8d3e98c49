/*
 * Shows each coupon in a list of VipAllCouponEntity.DataBean entries as a RecyclerView row. Each
 * holder inflates item_order_vipcoupon once, and each bind fills in the row's amount and name. A
 * tap on any row goes to the OnClickItemListener given at construction.
 */
package com.elrenix.elrenix.a_v2021.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.order.entity.VipAllCouponEntity;

import java.util.List;

public class OrderCouponAdapter extends RecyclerView.Adapter<OrderCouponAdapter.ViewHolder> {
    private Context context;
    private List<VipAllCouponEntity.DataBean> list;
    private OnClickItemListener onClickItemListener;

    /**
     * Takes a raw List and stores it unchecked, so its elements must be
     * VipAllCouponEntity.DataBean. The same list reference is read on every bind.
     */
    public OrderCouponAdapter(Context context, List list, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_vipcoupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvPrice.setText(list.get(position).getMoney());
        holder.tvTiaojian.setText(list.get(position).getCoupon_name());
        // The listener is checked when the row is tapped. It receives null rather than any data of
        // the tapped row, so every row reports the same value.
        holder.itemView.setOnClickListener(v->{
            if (onClickItemListener != null) {
                onClickItemListener.onItemClick(null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPrice, tvTiaojian;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTiaojian = itemView.findViewById(R.id.tv_tiaojian);
        }
    }

    public interface OnClickItemListener {
        void onItemClick(String readId);
    }
}
