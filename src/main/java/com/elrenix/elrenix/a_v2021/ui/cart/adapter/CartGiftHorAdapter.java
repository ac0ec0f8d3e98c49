/*
 * Shows gift entries as rows of text and image, taking an untyped list whose items are cast to
 * AllGiftListBean on bind. An entry of type "currency" shows its currency amount with a fixed
 * icon. Any other type shows the goods title and an image loaded through M.Glide. Tapping a row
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
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class CartGiftHorAdapter extends RecyclerView.Adapter<CartGiftHorAdapter.ViewHolder> {

    private Context context;

    /**
     * Raw List: every element must be an AllGiftListBean, or onBindViewHolder throws
     * ClassCastException.
     */
    private List          list;
    private onItemClickListener onItemClickListener;

    public CartGiftHorAdapter(Context context, List list, onItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_gift_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CartEntity.DataBean.AllGiftListBean allGiftListBean = (CartEntity.DataBean.AllGiftListBean) list.get(position);
        // Calling equals on the literal keeps a null type from throwing; a null type falls into
        // the goods branch.
        if ("currency".equals(allGiftListBean.getType())) {
            // The amount is concatenated before a fixed suffix, so the value from getCurrency
            // appears as the leading text.
            holder.mTvText.setText(allGiftListBean.getCurrency() + "搜鸽币");
            holder.mIvImage.setImageResource(R.mipmap.icon_sougebi);
        } else {
            holder.mTvText.setText(allGiftListBean.getGoods_title());
            M.Glide(context, allGiftListBean.getImage_url(), holder.mIvImage);
        }

        // The click handler is set only when a listener was given, and it reports the position
        // captured at bind time.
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
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onItemClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvImage;
        private TextView  mTvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
