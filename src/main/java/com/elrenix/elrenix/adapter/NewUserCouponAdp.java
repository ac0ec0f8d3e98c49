/*
 * Binds new-user coupon rows from the list of string maps held by SmartRefreshListLayout.Adapter,
 * reading the money, coupon name, start time and end time keys from each map.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.Map;

public class NewUserCouponAdp extends SmartRefreshListLayout.Adapter<Map<String, String>, RecyclerView.ViewHolder> {
    private Context mContext;

    public NewUserCouponAdp(Context mContext) {
        super();
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.new_item_coupon_layout,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        // getData() comes from the base adapter, and each map must carry these keys; a missing key
        // makes Map.get return null.
        mViewHolder.tv_money.setText(getData().get(position).get("money"));
        mViewHolder.tv_title.setText(getData().get(position).get("coupon_name"));
        // The date line is the start and end joined by a hyphen: start S and end E give "S-E", and
        // an absent key shows up as the text "null".
        mViewHolder.tv_date.setText(getData().get(position).get("use_start_time")+"-"+getData().get(position).get("use_end_time"));
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_money;
        TextView tv_title;
        TextView tv_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
