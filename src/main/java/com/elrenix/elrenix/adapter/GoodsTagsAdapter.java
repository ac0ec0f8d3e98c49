/*
 * Shows goods tags as chips that act as a single-choice group. A tap marks the tapped tag selected
 * and clears all others in the adapter's data, redraws every row, and then reports the tag to an
 * optional listener.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GoodsXTagBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class GoodsTagsAdapter extends BaseQuickAdapter<GoodsXTagBean, BaseViewHolder> {

    private OnAlikeItemSelectListener itemSelectListener;

    public GoodsTagsAdapter(@Nullable List<GoodsXTagBean> data, OnAlikeItemSelectListener itemSelectListener) {
        super(R.layout.item_alike_tag, data);
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsXTagBean item) {
        // Selected chips get red text on a red-outlined background; the rest get gray text on
        // white.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_tag1, Color.parseColor("#FF4D45"));
            helper.setBackgroundRes(R.id.tv_tag1,R.drawable.shape_shopcar_red360);
        } else {
            helper.setTextColor(R.id.tv_tag1, Color.parseColor("#7A7A7A"));
            helper.setBackgroundRes(R.id.tv_tag1,R.drawable.white_round_bg_360);
        }
        helper.getView(R.id.tv_tag1).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Matching is by tag_id, so entries sharing the tapped tag's id are all selected.
                // Each entry's tag_id is dereferenced, so it must be non-null.
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).tag_id.equals(item.tag_id)) {
                        getData().get(i).setSelected(true);
                    } else {
                        getData().get(i).setSelected(false);
                    }
                }
                // A full redraw is needed because the previously selected chip is in another row.
                notifyDataSetChanged();
                // The listener runs after the flags are updated, so it sees the new selection.
                if (itemSelectListener != null) itemSelectListener.onSelect(item);
            }
        });
    }

    public interface OnAlikeItemSelectListener {
        void onSelect(GoodsXTagBean item);
    }
}
