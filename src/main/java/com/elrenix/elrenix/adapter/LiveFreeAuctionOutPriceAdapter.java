/*
 * Shows the bids of a free auction as RecyclerView rows, one row per entry in the buy-price list
 * of the MvmFreePriceOut passed to the constructor. onBindViewHolder reads the entry at the row's
 * position on every bind. It loads the buyer's avatar with Glide and fills in the name, number,
 * price and time texts. The first row is marked as leading in red and every later row as out in
 * gray, so the order of the list decides who leads. A click listener is attached only if one was
 * set before the row is bound.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.MvmFreePriceOut;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveFreeAuctionOutPriceAdapter extends RecyclerView.Adapter<LiveFreeAuctionOutPriceAdapter.ViewHolder>{
    private Activity activity;
    /**
     * Typed with the listener interface of MyAuctionOrderAdapter, so setOnItemClickListener takes
     * that type and not the interface declared at the end of this class.
     */
    private MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener;
    private MvmFreePriceOut mvmFreePriceOut;

    public LiveFreeAuctionOutPriceAdapter(Activity activity, MvmFreePriceOut mvmFreePriceOut) {
        this.activity = activity;
        this.mvmFreePriceOut = mvmFreePriceOut;
    }

    public void setOnItemClickListener(MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_freeauction_outprice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Checked when the row binds, so a listener set after rows are already bound reaches those
        // rows only when they are bound again.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The position is read when the click happens instead of being captured from
                    // the bind argument, so it gives the row's current place in the layout.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // Every field goes through getData().getBuy_price().get(position), so the list must still
        // hold at least position + 1 entries when a row binds.
        Glide.with(activity).load(mvmFreePriceOut.getData().getBuy_price().get(position).getBuyer_image()).into(holder.cimg_buyer_headimg);
        holder.tv_buyer_name.setText(mvmFreePriceOut.getData().getBuy_price().get(position).getBuyer_nickname());
        holder.tv_buyer_elrenix_number.setText(mvmFreePriceOut.getData().getBuy_price().get(position).getBuyer_elrenix_number());
        holder.tv_buyer_outprice.setText(mvmFreePriceOut.getData().getBuy_price().get(position).getPrice());
        holder.tv_buyer_time.setText(mvmFreePriceOut.getData().getBuy_price().get(position).getCreate_time());
        // Row 0 counts as the leading bid. With three bids, row 0 shows 领先 (leading) on red, and
        // rows 1 and 2 show 出局 (out) on gray.
        if (position == 0){
            holder.tv_buyer_status_img.setText("领先");
            holder.tv_buyer_status_img.setBackgroundResource(R.color.select_red);
        }else {
            holder.tv_buyer_status_img.setText("出局");
            holder.tv_buyer_status_img.setBackgroundResource(R.color.tvgray);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared buy-price list.
        return mvmFreePriceOut.getData().getBuy_price().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * Looks up the child views once per holder, so binding only sets their content.
         */
        public ViewHolder(View view) {
            super(view);
            tv_buyer_name = view.findViewById(R.id.tv_buyer_name);
            tv_buyer_elrenix_number = view.findViewById(R.id.tv_buyer_elrenix_number);
            tv_buyer_outprice = view.findViewById(R.id.tv_buyer_outprice);
            tv_buyer_time = view.findViewById(R.id.tv_buyer_time);
            tv_buyer_status_img = view.findViewById(R.id.tv_buyer_status_img);
            cimg_buyer_headimg = view.findViewById(R.id.cimg_buyer_headimg);
        }
        TextView tv_buyer_name,
                tv_buyer_elrenix_number,
                tv_buyer_outprice,
                tv_buyer_time,
                tv_buyer_status_img;
        CircleImageView cimg_buyer_headimg;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
