/*
 * Adapts an order list for a RecyclerView: the row count comes from the list's getData(), and each
 * row is inflated from item_auction_order_detail. Binding attaches only the click and long-click
 * forwarders. Callers build the adapter with the activity and the list, then register listeners
 * through the setters. The holder looks up the row's views once, when it is created, and each
 * position gets its own view type.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class MyAdressMainAdapter extends RecyclerView.Adapter<MyAdressMainAdapter.ViewHolder> {
    private Activity activity;
    private MyActionOrderList myActionOrderList;
    /**
     * Both listeners stay null until their setter runs, and binding checks them. A row bound while
     * a listener is null gets no handler for that gesture until it is bound again.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    public MyAdressMainAdapter(Activity activity, MyActionOrderList myActionOrderList) {
        this.activity = activity;
        this.myActionOrderList = myActionOrderList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView still does the attaching itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_auction_order_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The position is read from the holder when the tap happens, not taken from
                    // the bind-time argument, so a row that has moved since binding reports where
                    // it is now.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, position);
                    //在长按事件之后，会执行点击事件，设置true，将长按事件处理掉
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from getData() on every call, so a null result from getData() throws
        // NullPointerException here.
        return myActionOrderList.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so holders are never
        // shared between positions; with 20 rows there are 20 separate types.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ring_number, tv_sex, tv_kind, tv_price, tv_status;
        ImageView iv_pigeon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ring_number = (TextView) itemView.findViewById(R.id.tv_ring_number);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_kind = (TextView) itemView.findViewById(R.id.tv_kind);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_pigeon = (ImageView) itemView.findViewById(R.id.iv_pigeon);
        }
    }

}
