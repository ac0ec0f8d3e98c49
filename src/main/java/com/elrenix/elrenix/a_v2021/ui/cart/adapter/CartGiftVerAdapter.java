/*
 * Lists the standard gifts shown in each cart gift section's footer, one row per AllGiftListBean.
 * Each row prefixes its name with the entry's stitle in corner brackets and colors that prefix.
 * "currency" entries show an amount with a fixed icon and hide the price block, while other
 * entries show price, quantity and a loaded image. CartGiftAdapter builds one instance per section
 * and reuses it. Tapping a row reports its position to an optional listener.
 */
package com.elrenix.elrenix.a_v2021.ui.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ResizeSquareRoundView;

import java.util.List;

public class CartGiftVerAdapter extends RecyclerView.Adapter<CartGiftVerAdapter.ViewHolder> {

    private Context                                              context;
    private List<CartEntity.DataBean.AllGiftListBean>            list;
    private CartGiftVerAdapter.onItemClickListener onItemClickListener;

    public CartGiftVerAdapter(Context context, List<CartEntity.DataBean.AllGiftListBean> list,onItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_gift_ver, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CartEntity.DataBean.AllGiftListBean dataBean = list.get(position);

        // Calling equals on the literal keeps a null type from throwing; a null type goes to the
        // goods branch.
        if ("currency".equals(dataBean.getType())) {
            // The tag is the stitle wrapped in corner brackets. For example, stitle "A" and title
            // "Pen" give "【A】Pen", and M.getChangeTxtColor is asked to color the "【A】" part with
            // #FF4D45.
            String tag = "【" + dataBean.getStitle() + "】";
            holder.mTvName.setText(M.getChangeTxtColor(tag + dataBean.getCurrency() + "搜鸽币", tag, "#FF4D45"));
            holder.mIvImage.setImageResource(R.mipmap.icon_sougebi);
            // INVISIBLE rather than GONE keeps the price block's space, so currency rows keep the
            // same layout as goods rows.
            holder.mLlRight.setVisibility(View.INVISIBLE);
        }else{
            // Set back to VISIBLE because a recycled holder may still be INVISIBLE from a currency
            // row.
            holder.mLlRight.setVisibility(View.VISIBLE);
            // The goods price string goes to CartController.setFontLeftPriceView as it is, with no
            // symbol prepended here.
            CartController.setFontLeftPriceView(holder.mTvPrice, dataBean.getGoods_price());
            // The quantity gets an x prefix; for example, a goods_num of 2 reads "x2".
            holder.mTvNum.setText("x" + dataBean.getGoods_num());
            String tag = "【" + dataBean.getStitle() + "】";
            holder.mTvName.setText(M.getChangeTxtColor(tag + dataBean.getGoods_title(), tag, "#FF4D45"));
            M.Glide(context, dataBean.getImage_url(), holder.mIvImage);
        }

        // The click handler is attached only for a non-null listener, and it reports the position
        // from this bind.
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
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onItemClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ResizeSquareRoundView mRlLayout;
        private LinearLayout          mLlZp1;
        private ImageView             mIvImage;
        private TextView              mTvTag;
        private TextView              mTvName;
        private TextView              mTvPrice;
        private TextView              mTvNum;
        /**
         * Price and quantity block, switched between VISIBLE and INVISIBLE by the entry type on
         * each bind.
         */
        private LinearLayout          mLlRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlZp1 = (LinearLayout) itemView.findViewById(R.id.ll_zp1);
            mRlLayout = (ResizeSquareRoundView) itemView.findViewById(R.id.rl_layout);
            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mLlRight = (LinearLayout) itemView.findViewById(R.id.ll_right);
        }
    }
}
