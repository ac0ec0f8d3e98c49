/*
 * Choice popup for plain strings: the row at selectPos gets a visible check and red text, the
 * others get grey text. A tap passes the tapped row's layout position to the OnSelected callback.
 * selectPos is set in the constructor and never changed by this class.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;

import java.util.List;

public class PubShedChoicePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPos;
    private OnSelected selected;

    public PubShedChoicePopAdapter(@Nullable List<String> data, int selectPos, OnSelected selected) {
        super(R.layout.item_pubshed_pop_choice, data);
        this.selectPos = selectPos;
        this.selected = selected;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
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
                // The position is read at tap time rather than captured at bind time, so it
                // matches the row as it is currently laid out.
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
