/*
 * Lists keyword entries as titled rows in pop_add_item_rv1, drawing the line1 divider under every
 * row except the last.
 */
package com.elrenix.elrenix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShowRoomPigeonKeywordsBean;

import java.util.List;

public class ShowRoomRv1Adapter extends BaseQuickAdapter<ShowRoomPigeonKeywordsBean.DataBean, BaseViewHolder> {

    public ShowRoomRv1Adapter(@Nullable List<ShowRoomPigeonKeywordsBean.DataBean> data) {
        super(R.layout.pop_add_item_rv1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomPigeonKeywordsBean.DataBean item) {
        // Compares the row position with the last index: with four items, rows 0 to 2 show the
        // divider and row 3 hides it.
        if (helper.getLayoutPosition() == (getData().size() - 1)) {
            helper.setGone(R.id.line1, false);
        } else {
            helper.setGone(R.id.line1, true);
        }
        helper.setText(R.id.tv_title, item.getName());
    }
}
