/*
 * Shows a list of money records in a RecyclerView, one row per MyAddMoneyList.DataEntity, with
 * each row's time and amount taken from the entity and a fixed result label. The constructor keeps
 * the caller's list reference, so the caller edits that list and then notifies the adapter to
 * refresh the rows.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MyAddMoneyList;

import java.util.ArrayList;

public class MygetMoneyAdapter extends RecyclerView.Adapter<MygetMoneyAdapter.ViewHolder> {


    private OnItemClickListener mOnItemClickListener;//short点击的 监听器
    private OnItemLongClickListener mOnItemLongClickListener;//长按的监听器
    private Activity activity;
    /**
     * Stored by reference and never copied here; its size is the row count, and index i feeds the
     * row at position i.
     */
    private ArrayList<MyAddMoneyList.DataEntity> myActionOrderlst;

    public MygetMoneyAdapter(Activity activity, ArrayList<MyAddMoneyList.DataEntity> myActionOrderlst) {
        this.activity = activity;
        this.myActionOrderlst = myActionOrderlst;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.mOnItemLongClickListener = itemLongClickListener;
    }

    @NonNull
    @Override
    public MygetMoneyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_get_money, parent, false);
        return new MygetMoneyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MygetMoneyAdapter.ViewHolder holder, int position) {

        // Time and amount come straight from the entity at this position, while the result column
        // always gets the same fixed text whatever the entity holds.
        holder.tv_time.setText(myActionOrderlst.get(position).create_time);
        holder.tv_money.setText(myActionOrderlst.get(position).amount);
        holder.tv_result.setText("成功");

    }

    @Override
    public int getItemCount() {
        return myActionOrderlst.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // reuses a holder only for the same position.
        return position;
    }

    /**
     * Finds the row's text views once at creation, so each bind sets text without searching the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_money;
        TextView tv_result;
        TextView tv_error_hint;
        TextView tv_time;

        TextView get_money_hint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_result = (TextView) itemView.findViewById(R.id.tv_result);
            tv_error_hint = (TextView) itemView.findViewById(R.id.tv_error_hint);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            get_money_hint = (TextView) itemView.findViewById(R.id.get_money_hint);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
