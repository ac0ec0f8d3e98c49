/*
 * Binds free-auction entries into the same item_auction_order_detail row layout that the
 * order-detail adapter uses, one row per list element. Each bind hides the pigeon image and picks
 * the sex icon and the status text and color from their codes. It then fills in the ring number,
 * the creation time and the price with a ¥ prefix. Clicks and long clicks are forwarded with the
 * holder's current position, and the list passed in is stored and read directly.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MvmFreeAuctionMainInfo;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyFreeAuctionMainAdapter extends RecyclerView.Adapter<MyFreeAuctionMainAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<MvmFreeAuctionMainInfo.DataEntity> mvmFreeAuctionMainInfoArray;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    public MyFreeAuctionMainAdapter(Activity activity, ArrayList<MvmFreeAuctionMainInfo.DataEntity> mvmFreeAuctionMainInfoArray) {
        this.activity = activity;
        this.mvmFreeAuctionMainInfoArray = mvmFreeAuctionMainInfoArray;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated with attachToRoot false, leaving the RecyclerView to attach them.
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
                    // The position is read from the holder at tap time, so the listener gets the
                    // row's current place even after it moves.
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

        // The image view is hidden on every bind and nothing is loaded into it, so these rows
        // never show a picture.
        holder.iv_pigeon.setVisibility(View.GONE);
        // Sex "1" and "2" choose icon_xiong or icon_ci, and any other value hides the sex view. A
        // null sex throws NullPointerException, because equals is called on it.
        if (mvmFreeAuctionMainInfoArray.get(position).getPigeon_sex().equals("1")) {
            holder.tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (mvmFreeAuctionMainInfoArray.get(position).getPigeon_sex().equals("2")) {
            holder.tv_sex.setBackgroundResource(R.mipmap.icon_ci);
        } else {
            holder.tv_sex.setVisibility(View.GONE);
        }


        // Status codes "1" to "3" are the same ones MyAuctionOrderDetailAdapter uses, and each
        // sets a label and a color. Other codes leave the field as it was.
        if (mvmFreeAuctionMainInfoArray.get(position).getStatus().equals("1")) {
            holder.tv_status.setText("待发货");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qupai_line_gray_cc));
        } else if (mvmFreeAuctionMainInfoArray.get(position).getStatus().equals("2")) {
            holder.tv_status.setText("已发货");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qupai_blue_0x17));
        } else if (mvmFreeAuctionMainInfoArray.get(position).getStatus().equals("3")) {
            holder.tv_status.setText("已完成");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qupai_orage_0xff));
        }


        holder.tv_ring_number.setText(mvmFreeAuctionMainInfoArray.get(position).getPigeon_foot_ring_num());
        // Here tv_kind holds the creation time, where the order-detail rows show the eye and plume
        // color.
        holder.tv_kind.setText(mvmFreeAuctionMainInfoArray.get(position).getCreate_time());
        holder.tv_price.setText("¥" + mvmFreeAuctionMainInfoArray.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        // The size is read from the stored list on each call, so an empty list gives no rows.
        return mvmFreeAuctionMainInfoArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders from being shared between rows.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ring_number, tv_sex, tv_kind, tv_price, tv_status;
        CircleImageView iv_pigeon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ring_number = (TextView) itemView.findViewById(R.id.tv_ring_number);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_kind = (TextView) itemView.findViewById(R.id.tv_kind);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_pigeon = (CircleImageView) itemView.findViewById(R.id.iv_pigeon);
        }
    }

}
