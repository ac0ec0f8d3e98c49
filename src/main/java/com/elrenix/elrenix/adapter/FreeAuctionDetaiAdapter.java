/*
 * Shows the bid list of a free auction in a RecyclerView, one row per price entry, with the
 * nickname, number, price and time of each. The caller's list is held by reference and read by
 * position on every bind, so changes to it show only after the caller notifies the adapter. Row 0
 * gets the icon_getpige status icon and the red price logo, and every later row gets the out icon
 * and the gray logo.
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
import com.elrenix.elrenix.bean.MvmFreeAuctionDetailInfo;

import java.util.ArrayList;

public class FreeAuctionDetaiAdapter extends RecyclerView.Adapter<FreeAuctionDetaiAdapter.ViewHolder> {
    /**
     * Entries are read by adapter position, so their order sets which bid is styled as the first
     * row.
     */
    ArrayList<MvmFreeAuctionDetailInfo.DataEntity.Buy_priceEntity> auctionPriceMainArrayList;
    private Activity activity;

    public FreeAuctionDetaiAdapter( Activity activity,ArrayList<MvmFreeAuctionDetailInfo.DataEntity.Buy_priceEntity> auctionPriceMainArrayList) {

        this.activity=activity;
        this.auctionPriceMainArrayList = auctionPriceMainArrayList;

    }

    /**
     * Inflates with the parent for layout params but does not attach, because RecyclerView
     * attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_auction_price_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        holder.tv_buyer_nickname.setText(auctionPriceMainArrayList.get(position).getBuyer_nickname());
        holder.tv_elrenix_number.setText(auctionPriceMainArrayList.get(position).getBuyer_elrenix_number());
        holder.tv_outprice.setText(auctionPriceMainArrayList.get(position).getPrice());
        holder.tv_time.setText(auctionPriceMainArrayList.get(position).getCreate_time());
        // The first-row styling is set on each bind and each branch sets both icons, so a reused
        // holder never keeps another row's icons.
        if(position==0){
            holder.iv_status.setImageResource(R.mipmap.icon_getpige);
            holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_red);
        }else {
            holder.iv_status.setImageResource(R.mipmap.icon_out);
            holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_gray);
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return auctionPriceMainArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_buyer_nickname;
        TextView tv_elrenix_number;
        TextView tv_outprice;
        TextView tv_time;
        ImageView iv_status;
        ImageView iv_logo_outprice;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_buyer_nickname=(TextView)itemView.findViewById(R.id.tv_buyer_nickname);
            tv_elrenix_number=(TextView)itemView.findViewById(R.id.tv_elrenix_number);
            tv_outprice=(TextView)itemView.findViewById(R.id.tv_outprice);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            iv_logo_outprice = (ImageView) itemView.findViewById(R.id.iv_logo_outprice);
        }
    }



}
