/*
 * Shows related goods as selectable labels and highlights the one whose id matches the goodsId
 * given at construction. Each bind writes the title and the price. changeColor then picks a red
 * outline and red text for the match, or a grey outline and grey text for every other row. Taps
 * hand the row's RelevanceEntity itself, not its position, to the listener.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class GoodLabelAdapter extends RecyclerView.Adapter<GoodLabelAdapter.ViewHolder> {
    private Context context;
    private List list;
    private OnClickItemListener onClickItemListener;
    /**
     * Id of the goods to highlight; equals is called on it for every row, so a null value fails at
     * bind.
     */
    private String goodsId = "";

    public GoodLabelAdapter(String goodsId, Context context, List list, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.goodsId = goodsId;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * View type compared in onBindViewHolder, where rows of this type get no click handler.
     */
    private int TagHead = -1;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_good_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Elements must be RelevanceEntity, or the cast throws ClassCastException.
        final GoodsDetailEntity_v2.DataBean.RelevanceEntity entity = (GoodsDetailEntity_v2.DataBean.RelevanceEntity) list.get(position);
        holder.tvMc.setText(entity.getGoods_title());
        holder.tvJg.setText(entity.getGoods_price());
        if (goodsId.equals(entity.getGoods_id())) {
            changeColor(holder, true);
        } else {
            changeColor(holder, false);
        }

        if (holder.getItemViewType() != TagHead) {
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The entity is captured as final at bind, so the callback gets the bound
                    // object.
                    onClickItemListener.onItemClick(entity);
                }
            });
        }
    }

    /**
     * Applies one of two styles to the row. Selected uses C_FF4D45 with the ff4d45 round outline,
     * and unselected uses C_636363 with the e7e7e7 outline. The same color goes to the title,
     * price and tag text.
     */
    private void changeColor(ViewHolder holder, boolean isOnSelected) {
        int color;
        if (isOnSelected) {
             color=R.color.C_FF4D45;
            holder.llItem.setBackground(context.getResources().getDrawable(R.drawable.shape_4line_360round_ff4d45_0d5dp));
        } else {
             color=R.color.C_636363;
            holder.llItem.setBackground(context.getResources().getDrawable(R.drawable.shape_4line_360round_e7e7e7));
        }
        holder.tvMc.setTextColor(context.getResources().getColor(color));
        holder.tvJg.setTextColor(context.getResources().getColor(color));
        holder.tvTag.setTextColor(context.getResources().getColor(color));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickItemListener {
        void onItemClick(GoodsDetailEntity_v2.DataBean.RelevanceEntity relevanceEntity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMc;
        TextView tvTag;
        TextView tvJg;
        LinearLayout llItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMc = itemView.findViewById(R.id.tv_mc);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvJg = itemView.findViewById(R.id.tv_jg);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }
}
