/*
 * Binds the goods at the top of the renewal page: image, title, struck-through original price and
 * discounted price. After each bind, a posted task makes the image square and gives the row the
 * same width, so three rows share the screen width inside the margins.
 */
package com.elrenix.elrenix.a_v2021.ui.vips.adapter;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardGoodsListEntity;
import com.elrenix.elrenix.utils.GlobalValue;

import java.util.List;

/**
 * 超级会员续费页面  头部三个展示商品
 */
public class VipRenewalTopAdapter extends BaseQuickAdapter<VipCardGoodsListEntity.Databean.GoodsListbean, BaseViewHolder> {

    private int itemWidth;

    public VipRenewalTopAdapter(@Nullable List<VipCardGoodsListEntity.Databean.GoodsListbean> data) {
        super(R.layout.item_vip_renewaltop, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, VipCardGoodsListEntity.Databean.GoodsListbean item) {

        LinearLayout ll_layout = holder.getView(R.id.ll_layout);
        ImageView iv_image = holder.getView(R.id.iv_image);


        M.Glide(mContext, item.getImage_url(), iv_image);
        holder.setText(R.id.tv_goodsname, item.getGoods_title());
        holder.setText(R.id.tv_price_before, "￥ " + item.getScratch_price());
        TextView tv_price_before = holder.getView(R.id.tv_price_before);
        // setFlags replaces the paint's flags with the strike-through flag alone rather than
        // adding it to the flags already set.
        tv_price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.setText(R.id.tv_price, "￥ " + item.getDiscount() + "元");

        // Posted so the resize runs after the current bind. The row's layout params must be
        // GridLayoutManager.LayoutParams, so this only works in a RecyclerView with a grid layout
        // manager; otherwise the cast throws.
        ll_layout.post(() -> {
            // Screen width minus 28dp and two 6dp gaps, split three ways; for example, if the
            // screen is 1080px, 28dp is 84px and 6dp is 18px, then (1080 - 84 - 36) / 3 = 320px.
            itemWidth = (GlobalValue.getScreenWidth() - ToolKit.dip2px(mContext, 28) - ToolKit.dip2px(mContext, 6) * 2) / 3;
            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
            layoutParams.height = itemWidth;
            layoutParams.width = itemWidth;
            iv_image.setLayoutParams(layoutParams);

            GridLayoutManager.LayoutParams layoutParams1 = (GridLayoutManager.LayoutParams) ll_layout.getLayoutParams();
            layoutParams1.width = itemWidth;
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_layout.setLayoutParams(layoutParams1);

        });
    }
}
