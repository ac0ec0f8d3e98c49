/*
 * Binds the left-hand category list, highlighting rows from each item's select flag. convert sets
 * the color and indicator line from that flag, and selectItem rewrites the flags for a chosen
 * position and then redraws the rows.
 */
package com.elrenix.elrenix.a_v2021.ui.classutils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;

import java.util.List;

public class ScrollLeftAdapter extends BaseQuickAdapter<ClassNewEntity.DataBean, BaseViewHolder> {
    public ScrollLeftAdapter(int layoutResId, @Nullable List<ClassNewEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassNewEntity.DataBean item) {
        TextView textView = helper.getView(R.id.left_text);
        helper.setText(R.id.left_text, item.getName())
                .addOnClickListener(R.id.item);

        ImageView imageView = helper.getView(R.id.line_left);
        if (item.isSelect()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.C_FF4D45));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(mContext.getResources().getColor(R.color.C_222222));
        }
        // Marks the row view as selected on every bind, whatever item.isSelect() returns, which
        // drives only the color and the indicator.
        helper.getView(R.id.item).setSelected(true);
    }

    public void selectItem(int position) {
        // Clears every flag except the one at position. With three rows, selectItem(1) leaves
        // false, true, false, and a position outside 0..size-1 clears them all.
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                getData().get(i).setSelect(true);
            } else {
                getData().get(i).setSelect(false);
            }
        }
        // Redraws all rows, since two rows change at once: the old choice and the new one.
        notifyDataSetChanged();

    }

}
