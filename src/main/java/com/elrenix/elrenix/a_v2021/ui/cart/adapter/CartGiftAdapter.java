/*
 * Renders the cart's gift promotions as a sectioned list, with one section per entry of listData.
 * Each section shows a header with the activity name, a label and a shortcut button. It then shows
 * a single item row holding a nested CartGiftGoodsAdapter for the section's goods. It ends with a
 * footer holding a nested CartGiftVerAdapter for its standard gift list. The nested adapters are
 * created on first bind and kept in two lists indexed by section, so rebinding a recycled row
 * reuses that section's adapter instead of building a new one.
 */
package com.elrenix.elrenix.a_v2021.ui.cart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.a_v2021.utils.headfootadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CartGiftAdapter extends SectionedRecyclerViewAdapter<CartGiftAdapter.HeadViewHolder, CartGiftAdapter.ItemViewHolder, CartGiftAdapter.FootViewHolder> {

    private       Activity                                                             context;
    /**
     * Backing data. Its size at construction fixes how many cache slots the two adapter lists get,
     * and its current size gives the section count.
     */
    private       List<CartEntity.DataBean.AllGiftInfoBean>                            listData;
    /**
     * Cached goods adapter per section index, null until that section's item row is first bound.
     */
    private       List<CartGiftGoodsAdapter>                                           listAdapterItem;
    /**
     * Cached footer adapter per section index, filled by onBindSectionFooterViewHolder the same
     * way listAdapterItem is filled.
     */
    private       List<CartGiftVerAdapter>                                             listAdapterFooter;

    @Override
    protected int getSectionCount() {
        return listData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Every section has exactly one item row; that row holds the whole goods list in its own
        // RecyclerView rather than one row per good.
        return 1;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section gets a footer even when its gift list is empty; the bind step then hides
        // the footer's content.
        return true;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_gift_head_v1, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_gift_item_v1, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected FootViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_gift_foot_v1, parent, false);
        return new FootViewHolder(view);
    }

    public CartGiftAdapter(Activity context, List<CartEntity.DataBean.AllGiftInfoBean> listData) {
        this.context = context;
        this.listData = listData;
        // Both caches are pre-filled with one null per entry so get(section) and set(section, ...)
        // in the bind methods stay in range; for example, three gift infos give two lists of three
        // nulls.
        listAdapterItem = new ArrayList<>();
        listAdapterFooter = new ArrayList<>();
        for (CartEntity.DataBean.AllGiftInfoBean allGiftInfoBean : listData) {
            listAdapterItem.add(null);
            listAdapterFooter.add(null);
        }
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {

        holder.tvTag.setText(listData.get(section).getActivity_name());
        holder.tvName.setText(listData.get(section).getStandard_label());

        // isHas_next_stage picks between the two fixed button labels: true selects the first,
        // false the second.
        if (listData.get(section).isHas_next_stage()) {
            holder.tvQcd.setText("去逛逛");
        } else {
            holder.tvQcd.setText("去凑单");
        }

        // The activity type and true id are stored as view tags on llqgg before the click listener
        // is set, so the view handed to CartController.toCoudan carries them.
        holder.llqgg.setTag(R.id.active_type, "gift");
        holder.llqgg.setTag(R.id.active_id, listData.get(section).getActivity_true_id());
        holder.llqgg.setOnClickListener(view -> {
            // toCoudan runs first, and only then is removePop called on the CartController
            // singleton.
            CartController.toCoudan(context, holder.llqgg);
            CartController.getInstance().removePop();
        });
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        // When M.checkNullEmpty is true for the goods, the row and its list are hidden. Both views
        // are set explicitly in each branch because a recycled holder may still carry the other
        // state.
        if (M.checkNullEmpty(listData.get(section).getGoods())) {

            //当前赠品
            holder.llGift.setVisibility(View.GONE);
            holder.rvContent.setVisibility(View.GONE);
            M.log("隐藏", "onBindItemViewHolder");
        } else {
            holder.llGift.setVisibility(View.VISIBLE);
            holder.rvContent.setVisibility(View.VISIBLE);
            // One goods adapter is cached per section index. It is built and attached on the first
            // bind of that section; later binds reattach the cached one to the holder and refresh it.
            CartGiftGoodsAdapter adapter = listAdapterItem.get(section);
            if (adapter == null) {

                CartGiftGoodsAdapter newAdapter = new CartGiftGoodsAdapter(context, listData.get(section).getGoods(), giftPosition -> {
                });
                listAdapterItem.set(section, newAdapter);
                holder.rvContent.setAdapter(newAdapter);
            } else {
                holder.rvContent.setAdapter(adapter);
                // The cached adapter already holds this section's goods list, so only a refresh is
                // needed to draw it in the new holder.
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onBindSectionFooterViewHolder(FootViewHolder holder, int section) {

        // Follows the same pattern as the item row, keyed on the standard gift list and the
        // listAdapterFooter cache.
        if (M.checkNullEmpty(listData.get(section).getStandard_gift_list())) {

            //还可领取
            holder.llGift.setVisibility(View.GONE);
            holder.rvContent.setVisibility(View.GONE);
            M.log("隐藏", "onBindSectionFooterViewHolder");
        } else {
            holder.llGift.setVisibility(View.VISIBLE);
            holder.rvContent.setVisibility(View.VISIBLE);
            CartGiftVerAdapter adapter = listAdapterFooter.get(section);
            if (adapter == null) {

                // The new footer adapter wraps the section's standard gift list and is stored
                // before being attached, so the next bind of this section takes the else branch.
                CartGiftVerAdapter newAdapter = new CartGiftVerAdapter(context, listData.get(section).getStandard_gift_list(), giftPosition -> {
                });
                listAdapterFooter.set(section, newAdapter);
                holder.rvContent.setAdapter(newAdapter);
            } else {
                holder.rvContent.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the item row's container and the RecyclerView into which the section's goods adapter
     * is set.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llGift;

        private RecyclerView rvContent;

        int layoutId = R.layout.item_cart_gift_item_v1;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            llGift = itemView.findViewById(R.id.ll_gift);
            rvContent = itemView.findViewById(R.id.rv_gift);
        }
    }

    // The view holder for the header in the sections
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Clickable area whose tags and click listener are set in onBindSectionHeaderViewHolder.
         */
        private LinearLayout llqgg;
        private TextView tvTag;
        private TextView tvName;
        private TextView tvQcd;
        private View vLine;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            llqgg = itemView.findViewById(R.id.ll_qgg);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQcd = itemView.findViewById(R.id.tv_qcd);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }

    // The view holder for the footer in the sections
    public class FootViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rvContent;
        private LinearLayout llGift;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            llGift = itemView.findViewById(R.id.ll_gift);

        }
    }

}
