/*
 * Lists auction bids as rows of item_auction_price_list with buyer nickname, buyer number, price
 * and time, read directly from the list passed in. The row at position 0 gets the winning and red
 * price icons and every other row the outbid and grey ones, so the list's first entry is shown as
 * the leading bid. getItemViewType returns the position itself, which gives each row its own view
 * type.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.AuctionPriceMain;

import java.util.ArrayList;

public class AuctionPriceAdapter extends RecyclerView.Adapter<AuctionPriceAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<AuctionPriceMain.DataEntity> auctionPriceMainArrayList;

    public AuctionPriceAdapter(Activity activity, ArrayList<AuctionPriceMain.DataEntity> auctionPriceMainArrayList) {
        this.activity = activity;
        this.auctionPriceMainArrayList = auctionPriceMainArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_auction_price_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_buyer_nickname.setText(auctionPriceMainArrayList.get(position).getBuyer_nickname());
            holder.tv_elrenix_number.setText(auctionPriceMainArrayList.get(position).getBuyer_elrenix_number());
        holder.tv_outprice.setText(auctionPriceMainArrayList.get(position).getPrice());
        holder.tv_time.setText(auctionPriceMainArrayList.get(position).getCreate_time());
        // Both branches set both icons, so a holder bound again never keeps the other state's
        // images.
        if(position==0){
            holder.iv_status.setImageResource(R.mipmap.icon_getpige);
            holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_red);
        }else{
            holder.iv_status.setImageResource(R.mipmap.icon_out);
            holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_gray);
        }

    }

    @Override
    public int getItemCount() {
        return auctionPriceMainArrayList.size();
    }

    /**
     * RecyclerView pools holders by view type, so a distinct type per position means a holder is
     * reused only for the same position, and onCreateViewHolder runs for every new position.
     * onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_buyer_nickname;
        TextView tv_elrenix_number;
        TextView tv_outprice;
        TextView tv_time;
        ImageView iv_status;
        ImageView iv_logo_outprice;


        public ViewHolder(View view) {
            super(view);
            tv_buyer_nickname=(TextView)view.findViewById(R.id.tv_buyer_nickname);
         tv_elrenix_number=(TextView)view.findViewById(R.id.tv_elrenix_number);
            tv_outprice=(TextView)view.findViewById(R.id.tv_outprice);
         tv_time=(TextView)view.findViewById(R.id.tv_time);
            iv_status=(ImageView)view.findViewById(R.id.iv_status);
            iv_logo_outprice=(ImageView)view.findViewById(R.id.iv_logo_outprice);
        }
    }
}
