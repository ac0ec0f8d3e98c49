/*
 * Lists regions in a choice popup, marking the row at selectPos with a visible check and red text
 * while the others show dark grey text. selectPos is fixed at construction, and nothing in this
 * class changes it. A tap only reports the tapped row's layout position to the OnSelected
 * callback, which decides what follows.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.RegionBean;

import java.util.List;

public class PubShedAreaPopAdapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {
    private int selectPos;
    private OnSelected selected;

    public PubShedAreaPopAdapter(@Nullable List<RegionBean> data, int selectPos, OnSelected selected) {
        super(R.layout.item_pubshed_pop_choice, data);
        this.selectPos = selectPos;
        this.selected = selected;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RegionBean item) {
        helper.setText(R.id.name, item.getName());
        // Both branches set the check and the colour, so a recycled row never keeps the highlight
        // of the row it showed before.
        if (selectPos == helper.getLayoutPosition()) {
            helper.setVisible(R.id.checked, true);
            helper.setTextColor(R.id.name, Color.parseColor("#ffff4d45"));
        } else {
            helper.setVisible(R.id.checked, false);
            helper.setTextColor(R.id.name, Color.parseColor("#ff222222"));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected.onSel(helper.getLayoutPosition());
            }
        });
    }

    public int getSelectPos() {
        return selectPos;
    }

    public interface OnSelected {
        void onSel(int pos);
    }

}
