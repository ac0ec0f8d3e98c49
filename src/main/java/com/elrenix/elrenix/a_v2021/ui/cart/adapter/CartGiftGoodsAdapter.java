/*
 * Shows one section's gift goods, one row per GoodsBean with an image, a quantity and a price.
 * CartGiftAdapter creates one instance per section and keeps it for later rebinds. Tapping a row
 * reports its position to an optional listener.
 */
package com.elrenix.elrenix.a_v2021.ui.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class CartGiftGoodsAdapter extends RecyclerView.Adapter<CartGiftGoodsAdapter.ViewHolder> {

    private Context context;

    private List<CartEntity.DataBean.AllGiftInfoBean.GoodsBean> list;
    private onItemClickListener                                 onItemClickListener;

    public CartGiftGoodsAdapter(Context context, List<CartEntity.DataBean.AllGiftInfoBean.GoodsBean> list, CartGiftGoodsAdapter.onItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_gift_hor2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Image loading is delegated to M.Glide with the goods image URL and the row's ImageView.
        M.Glide(context, list.get(position).getGoods_image(), holder.mIvImage);
        holder.mTvNum.setText(list.get(position).getGoods_num());

        // The price string is ShopUtil.Currency_Symbol followed by the raw goods price, then
        // formatted by CartController.setFontLeftPriceView; for example, a price of "9.90" becomes
        // the symbol followed by "9.90".
        CartController.setFontLeftPriceView(holder.mTvPrice, ShopUtil.Currency_Symbol + list.get(position).getGoods_price());
        // With a null listener no click handler is set, so the rows stay unclickable. Otherwise
        // each bind replaces the holder's previous MyOnClickListenerer with one that captures the
        // position from that bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    onItemClickListener.onItemClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Callback that receives the tapped row's index in list.
     */
    public interface onItemClickListener {
        void onItemClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvImage;
        private TextView  mTvNum;
        private TextView  mTvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
