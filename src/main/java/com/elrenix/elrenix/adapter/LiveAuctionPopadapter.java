/*
 * Lists bids from a buyer-price list in a RecyclerView, one row per entry showing nickname,
 * number, price and time. The row at position 0 gets the leading icons, with its status icon
 * chosen by the optional status string; every later row gets the outbid icons. An optional click
 * listener, set before rows bind, reports the tapped row's current layout position.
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
import com.elrenix.elrenix.bean.MvmBuy_price;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class LiveAuctionPopadapter extends RecyclerView.Adapter<LiveAuctionPopadapter.ViewHolder> {

    private Activity activity;
    private List<MvmBuy_price.Buy_priceEntity> auctionPriceMainArrayList;
    /**
     * Set only by the three-argument constructor and otherwise null, which "3".equals handles;
     * only "3" changes the first row's icon.
     */
    private String status;

    public LiveAuctionPopadapter(Activity activity, List<MvmBuy_price.Buy_priceEntity> auctionPriceMainArrayList) {
        this.activity = activity;
        this.auctionPriceMainArrayList = auctionPriceMainArrayList;
    }
    public LiveAuctionPopadapter(Activity activity, List<MvmBuy_price.Buy_priceEntity> auctionPriceMainArrayList, String status) {
        this.activity = activity;
        this.auctionPriceMainArrayList = auctionPriceMainArrayList;
        this.status = status;
    }


    // 声明自定义的监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 定义成员变量
    private MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Must be set before rows bind, because onBindViewHolder attaches click handlers only when a
     * listener is present.
     */
    public void setOnItemClickListener(MyAuctionOrderAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_auction_price_list, parent,
                false);
        return new ViewHolder(view);
    }

    // 绑定ViewHolder，呈现数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // 如果设置了点击监听，则为item设置点击监听
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The position is read from the holder at click time rather than taken from
                    // the bound position, so it matches where the row is when tapped.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
        // Entries are read by position from the list the constructor stored, so the list must not
        // change size without the adapter being notified.
        holder.tv_buyer_nickname.setText(auctionPriceMainArrayList.get(position).getBuyer_nickname());
        holder.tv_elrenix_number.setText(auctionPriceMainArrayList.get(position).getBuyer_elrenix_number());
        holder.tv_outprice.setText(auctionPriceMainArrayList.get(position).getPrice());
        holder.tv_time.setText(auctionPriceMainArrayList.get(position).getCreate_time());
        // 如果是第一个，就设置红色的，否则就是灰色的
        if (position == 0){
            // Status "3" gives the first row icon_getpige instead of icon_first; the red price
            // icon is the same in both cases.
            if ("3".equals(status)){
                holder.iv_status.setImageResource(R.mipmap.icon_getpige);
            }else{
                holder.iv_status.setImageResource(R.mipmap.icon_first);
            }

            holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_red);
        }else{
            holder.iv_status.setImageResource(R.mipmap.icon_out);
            holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_gray);
        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return auctionPriceMainArrayList.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_buyer_nickname;
        TextView tv_elrenix_number;
        TextView tv_outprice;
        TextView tv_time;
        ImageView iv_status;
        ImageView iv_logo_outprice;

        public ViewHolder(View view) {
            super(view);
            tv_buyer_nickname = (TextView) view.findViewById(R.id.tv_buyer_nickname);
            tv_elrenix_number = (TextView) view.findViewById(R.id.tv_elrenix_number);
            tv_outprice = (TextView) view.findViewById(R.id.tv_outprice);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            iv_logo_outprice = (ImageView) view.findViewById(R.id.iv_logo_outprice);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
