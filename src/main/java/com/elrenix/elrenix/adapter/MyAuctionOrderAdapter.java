/*
 * Binds a list of auction order entries to item_myauction_order rows, one row per list element.
 * Each row shows the title, an icon and label for the auction type, the pigeon image loaded by
 * Glide, the count, and the start and end times cut to a shorter form. The list given to the
 * constructor is stored as is and read by position on every bind and size call, so callers that
 * change it must notify the adapter. Clicks and long clicks are forwarded with the holder's
 * current position.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;

public class MyAuctionOrderAdapter extends RecyclerView.Adapter<MyAuctionOrderAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    public MyAuctionOrderAdapter(Activity activity, ArrayList<MyActionOrderList.DataEntity> myActionOrderlst) {
        this.activity = activity;
        this.myActionOrderlst = myActionOrderlst;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_myauction_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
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

        holder.tv_item_auction_order_tittle.setText(myActionOrderlst.get(position).getAuction_title());
        //判断拍卖类型
        if (TextUtils.isEmpty(myActionOrderlst.get(position).getAuction_type())) {
            // This branch runs when the type is empty or null and shows the hammer icon with an
            // unknown-type label. "1" shows the hammer with the traditional label, and "2" shows
            // the live icon with the live label. Any other non-empty value sets neither view, so
            // the row keeps whatever the layout or an earlier bind left there.
            holder.iv_item_auction_order_logo.setBackgroundResource(R.mipmap.icon_hammer);
            holder.tv_item_auction_order_way.setText("未知的拍卖类型");
        } else if (myActionOrderlst.get(position).getAuction_type().equals("1")) {
            //传统竞拍
            holder.iv_item_auction_order_logo.setBackgroundResource(R.mipmap.icon_hammer);
            holder.tv_item_auction_order_way.setText("传统竞拍");
        } else if (myActionOrderlst.get(position).getAuction_type().equals("2")) {
            //直播竞拍
            holder.iv_item_auction_order_logo.setBackgroundResource(R.mipmap.icon_liveaction);
            holder.tv_item_auction_order_way.setText("直播拍卖");
        }
        //进行拍卖数量
        Glide.with(activity).load(myActionOrderlst.get(position).getPigeon_image()).into(holder.iv_pigeon);
        holder.tv_item_auction_order_number.setText(myActionOrderlst.get(position).getPigeon_count());

        // Both times default to empty. A missing start leaves the start field blank, and a missing
        // end shows only the 结束 suffix.
        String time_from = "";
        String time_to = "";
        if (TextUtils.isEmpty(myActionOrderlst.get(position).getAuction_start_time())) {

        } else {
            // substring(5, length - 3) drops the first five characters and the last three, so a
            // value shaped like yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm. An eight-character value
            // gives an empty string. A shorter non-empty one throws
            // StringIndexOutOfBoundsException, because the end index falls below 5.
            time_from = myActionOrderlst.get(position).getAuction_start_time().substring(5, myActionOrderlst.get(position).getAuction_start_time().length() - 3);
        }
        if (TextUtils.isEmpty(myActionOrderlst.get(position).getAuction_end_time())) {

        } else {
            // The end time is trimmed the same way and has the same length limits.
            time_to = myActionOrderlst.get(position).getAuction_end_time().substring(5, myActionOrderlst.get(position).getAuction_end_time().length() - 3);
        }
        holder.tv_item_auction_order_stime.setText(time_from);
        holder.tv_item_auction_order_etime.setText(time_to + "结束");
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so an empty list shows no rows.
        return myActionOrderlst.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound to the position that
        // matches the type it was created for.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_auction_order_tittle, tv_item_auction_order_way, tv_item_auction_order_number
                , tv_item_auction_order_stime, tv_item_auction_order_etime;
        ImageView iv_pigeon, iv_item_auction_order_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_auction_order_tittle = (TextView) itemView.findViewById(R.id.tv_item_auction_order_tittle);
            tv_item_auction_order_way = (TextView) itemView.findViewById(R.id.tv_item_auction_order_way);
            tv_item_auction_order_number = (TextView) itemView.findViewById(R.id.tv_item_auction_order_number);
            tv_item_auction_order_stime = (TextView) itemView.findViewById(R.id.tv_item_auction_order_stime);
            tv_item_auction_order_etime = (TextView) itemView.findViewById(R.id.tv_item_auction_order_etime);
            iv_pigeon = (ImageView) itemView.findViewById(R.id.iv_pigeon);
            iv_item_auction_order_logo = (ImageView) itemView.findViewById(R.id.iv_item_auction_order_logo);
        }
    }

}
