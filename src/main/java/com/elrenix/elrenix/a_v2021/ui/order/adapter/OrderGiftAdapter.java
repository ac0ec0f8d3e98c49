/*
 * Shows the gifts attached to an order as RecyclerView rows, casting each list element to
 * OrderEntity.DataBean.AllGiftListBean on bind. Items of type "currency" show a coin amount with a
 * fixed icon. All other items show goods title, price, quantity and an image from their URL. Taps
 * are reported by position to the onItemClickListener given at construction.
 */
package com.elrenix.elrenix.a_v2021.ui.order.adapter;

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
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ResizeSquareRoundView;

import java.util.List;

public class OrderGiftAdapter extends RecyclerView.Adapter<OrderGiftAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw list: every element must be an AllGiftListBean, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    private List list;
    private onItemClickListener onItemClickListener;

    public OrderGiftAdapter(Context context, List list, OrderGiftAdapter.onItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_gift, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        OrderEntity.DataBean.AllGiftListBean bean = (OrderEntity.DataBean.AllGiftListBean) list.get(position);
        // The constant comes first in equals, so a null type falls into the gift branch instead of
        // throwing.
        if ("currency".equals(bean.getType())) {//搜鸽币
            // The title is wrapped in 【】 and passed to M.getChangeTxtColor both within the full
            // text and on its own, with the colour #FF4D45. For example, stitle "A" and currency
            // "5" give the text "【A】5搜鸽币".
            String title = "【" + bean.getStitle() + "】";
            holder.mTvName.setText(M.getChangeTxtColor(title + bean.getCurrency() + "搜鸽币", title, "#FF4D45"));
            holder.mIvImage.setImageResource(R.mipmap.icon_sougebi);
            // INVISIBLE rather than GONE keeps the right column's space in the layout.
            holder.mLlRight.setVisibility(View.INVISIBLE);
        } else {//赠品
            holder.mTvPrice.setTypeface(MainApplication.getApplication().num_typeface_medium);
            holder.mTvNum.setTypeface(MainApplication.getApplication().num_typeface_medium);
            holder.mTvPrice.setText(bean.getGoods_price());
            // The quantity gets an x prefix, so a goods_num of 3 shows as x3.
            holder.mTvNum.setText("x" + bean.getGoods_num());
            // Reset to VISIBLE because a recycled holder may last have shown a currency row that
            // hid this column.
            holder.mLlRight.setVisibility(View.VISIBLE);
            String title = "【" + bean.getStitle() + "】";
            holder.mTvName.setText(M.getChangeTxtColor(title + bean.getGoods_title(), title, "#FF4D45"));
            M.Glide(context, bean.getImage_url(), holder.mIvImage);
        }
        // The position captured here is the one at bind time, so rows must be rebound after items
        // move for taps to report current positions.
        if (onItemClickListener != null)
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    onItemClickListener.onItemClickListener(position);
                }
            });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ResizeSquareRoundView mRlLayout;
        private ImageView mIvImage;
        private TextView mTvTag;
        private TextView mTvName;
        private LinearLayout mLlRight;
        private TextView mTvPrice;
        private TextView mTvNum;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlLayout = itemView.findViewById(R.id.rl_layout);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvName = itemView.findViewById(R.id.tv_name);
            mLlRight = itemView.findViewById(R.id.ll_right);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvNum = itemView.findViewById(R.id.tv_num);


        }

    }

    /**
     * Receives the adapter position of the tapped gift row.
     */
    public interface onItemClickListener {
        public void onItemClickListener(int position);
    }

}
