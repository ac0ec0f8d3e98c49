/*
 * Shows a list of gift entries as RecyclerView rows built from item_alive_gift_list, each with the
 * gift image loaded by Glide, a nickname and the gift name joined to its count. The adapter keeps
 * the list reference it was given and reads it on every bind, so changes to that list appear only
 * after the RecyclerView is notified.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GiftListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AliveGiftListAdapter extends RecyclerView.Adapter<AliveGiftListAdapter.ViewHolder> {

    List<GiftListBean.DataBean> list;
    Context context;

    public AliveGiftListAdapter(List<GiftListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_alive_gift_list,parent,false);
        return new AliveGiftListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getGift_image()).into(holder.iv_gift);
        holder.tv_name.setText(list.get(position).getNickname());
        // The count is appended directly after an "x" with no spaces, e.g. gift name "Rose" with
        // num 3 shows "Rosex3".
        holder.tv_gift_number.setText(list.get(position).getGift_name()+"x"+list.get(position).getNum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_gift;
        TextView tv_name;
        TextView tv_gift_number;


        public ViewHolder(View view) {
            super(view);
            // The row view goes through AutoUtils.autoSize before its child views are looked up
            // and stored for reuse on later binds.
            AutoUtils.autoSize(view);
            iv_gift= (ImageView) view.findViewById(R.id.iv_gift);
            tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_gift_number= (TextView) view.findViewById(R.id.tv_gift_number);

        }

    }
}
