/*
 * Shows a list of goods, one item_vip_activitygoods row per entry, with an optional check area.
 * The needSelect flag chosen at construction decides whether that area is shown, and each item's
 * own checked flag picks the icon. Taps on the area are passed to an optional onclickListener as
 * the row's layout position. The adapter never changes the checked flag itself, so the caller has
 * to update the item and refresh the row for the icon to change.
 */
package com.elrenix.elrenix.a_v2021.ui.vips.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardGoodsListEntity;

import java.util.List;

public class VipActivityGoodsAdapter extends BaseQuickAdapter<VipCardGoodsListEntity.Databean.GoodsListbean, BaseViewHolder> {

    /**
     * Null when the two-argument constructor is used; taps on the check area are then ignored.
     */
    private onclickListener onclickListener;

    private boolean needSelect;//是否需要选中样式

    public VipActivityGoodsAdapter(@Nullable List<VipCardGoodsListEntity.Databean.GoodsListbean> data, boolean needSelect) {
        super(R.layout.item_vip_activitygoods, data);
        this.needSelect = needSelect;
    }

    public VipActivityGoodsAdapter(@Nullable List<VipCardGoodsListEntity.Databean.GoodsListbean> data, boolean needSelect, onclickListener onclickListener) {
        super(R.layout.item_vip_activitygoods, data);
        this.needSelect = needSelect;
        this.onclickListener = onclickListener;
    }


    public interface onclickListener {
        public void onClick(int position);
    }


    @Override
    protected void convert(BaseViewHolder holder, VipCardGoodsListEntity.Databean.GoodsListbean item) {

        RelativeLayout rl_check = holder.getView(R.id.rl_check);

        if (needSelect) {
            rl_check.setVisibility(View.VISIBLE);
        } else {
            rl_check.setVisibility(View.GONE);
        }

        ImageView iv_check = holder.getView(R.id.iv_check);
        if (item.isChecked()) {
            iv_check.setImageResource(R.mipmap.icon_check_true1);
        } else {
            iv_check.setImageResource(R.mipmap.icon_check_false1);
        }
        // The listener is set again on each bind because rows are recycled, and the position is
        // read at click time so it stays right after items move.
        holder.getView(R.id.rl_check).setOnClickListener(v -> {
            if (onclickListener != null) {
                onclickListener.onClick(holder.getLayoutPosition());
            }
        });


        holder.setText(R.id.tv_num, "数量" + item.getCount());
        M.Glide(mContext, item.getImage_url(), (ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, item.getGoods_title());
        holder.setText(R.id.tv_moneybefore, item.getScratch_price());
        M.setTextUnderLine((TextView) holder.getView(R.id.tv_moneybefore));
        // Concatenating with "" turns the discount into its text form before it is set.
        holder.setText(R.id.tv_money, item.getDiscount() + "");
    }

}
