/*
 * Shows a list of won entries, one row each, with the entry name, a label for where it was won,
 * and a start date. The adapter-wide type picks the labelling rule, and each row's own type
 * refines it under type "2". Click and long-click callbacks set on the adapter are attached as
 * rows bind and report the row's layout position when the event happens. The list is held as
 * passed in, and getItemCount reads its current size.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MvmWonListInfo;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyWonAdapter extends RecyclerView.Adapter<MyWonAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<MvmWonListInfo.DataEntity.ListEntity> mvmFreeAuctionMainInfoArray;

    /**
     * Only "1" and "2" select a label in onBindViewHolder; any other value leaves the status text
     * as it was.
     */
    private String type="";

    /**
     * item点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public MyWonAdapter(Activity activity, ArrayList<MvmWonListInfo.DataEntity.ListEntity> mvmFreeAuctionMainInfoArray,String type) {
        this.activity = activity;
        this.mvmFreeAuctionMainInfoArray = mvmFreeAuctionMainInfoArray;
        this.type = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_mywon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Callbacks are attached only if they were set before this row was bound, so setting one
        // later affects only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The position is read when the click happens rather than taken from the bind
                    // call, so it reflects the row's current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        holder.tv_pigeon_name.setText(mvmFreeAuctionMainInfoArray.get(position).getName());
        // Type "1" labels every row "抽奖". Type "2" labels a row whose own type is "1" as "直播中奖"
        // and any other row as "商城中奖".
        if (type.equals("1")){
            holder.tv_status.setText("抽奖");
        }else if (type.equals("2")){
            if ("1".equals(mvmFreeAuctionMainInfoArray.get(position).getType())) {
                holder.tv_status.setText("直播中奖");
            } else {
                holder.tv_status.setText("商城中奖");
            }
        }


        // An empty start time leaves the time view with whatever text it already held.
        if (!TextUtils.isEmpty(mvmFreeAuctionMainInfoArray.get(position).getStart_time())) {
            holder.tv_time.setText(UtilTools.UnixToDate_ymd(mvmFreeAuctionMainInfoArray.get(position).getStart_time()));
        }
    }

    @Override
    public int getItemCount() {
        return mvmFreeAuctionMainInfoArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means a holder is never reused for a different
        // position, so each row gets a newly created holder.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_pigeon;
        TextView tv_pigeon_name;
        TextView tv_status;
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            tv_pigeon_name = (TextView) view.findViewById(R.id.tv_pigeon_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the row view and its layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
