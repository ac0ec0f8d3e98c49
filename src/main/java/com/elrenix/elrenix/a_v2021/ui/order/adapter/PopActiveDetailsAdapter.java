/*
 * Shows a list of ActivityDetailsTipsBean rows, each giving a name and a label text, with the
 * first row's label in a different color from the rest.
 */
package com.elrenix.elrenix.a_v2021.ui.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;

import java.util.List;

public class PopActiveDetailsAdapter extends RecyclerView.Adapter<PopActiveDetailsAdapter.ViewHolder> {

    /**
     * Raw List, so each row is cast back to ActivityDetailsTipsBean when bound; anything else in
     * it throws ClassCastException.
     */
    private List list;
    private Context context;


    public PopActiveDetailsAdapter(List<OrderEntity.DataBean.ActivityDetailsTipsBean> list, Activity activity) {
        this.context=activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_active_details, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderEntity.DataBean.ActivityDetailsTipsBean bean = (OrderEntity.DataBean.ActivityDetailsTipsBean) list.get(position);
        // Row 0 uses the C_222222 color resource and every later row C_FF4D45.
        if(position==0){
            holder.mTvYh.setTextColor(context.getResources().getColor(R.color.C_222222));
        }else{
            holder.mTvYh.setTextColor(context.getResources().getColor(R.color.C_FF4D45));
        }
        holder.mTvName.setText(bean.getName());
        holder.mTvYh.setText(bean.getLabel());
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, as no method here replaces it.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvYh;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvYh = (TextView) itemView.findViewById(R.id.tv_yh);
        }
    }

}
