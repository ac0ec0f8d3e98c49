/*
 * Lists the activities attached to a goods item, showing each title and, beneath it, the titles of
 * its gift goods.
 */
package com.elrenix.elrenix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;

import java.util.List;

public class GoodsActivityPopAdapter extends BaseQuickAdapter<GoodsDetailEntity_v2.DataBean.ActiveBean.ActiveAttachListEntity, BaseViewHolder> {

    public GoodsActivityPopAdapter(@Nullable List<GoodsDetailEntity_v2.DataBean.ActiveBean.ActiveAttachListEntity> data) {
        super(R.layout.item_goods_aty_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean.ActiveBean.ActiveAttachListEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Both null and empty gift lists hide the content view, so the title stands alone.
        if ((item.getGift_goods_list()!=null) && (item.getGift_goods_list().size() > 0)) {
            // In this holder, setGone with true makes the view visible and false makes it gone.
            helper.setGone(R.id.tv_content, true);
            String content = "";
            for (int i = 0; i < item.getGift_goods_list().size(); i++) {
                // Each title ends in a newline, so ["A", "B"] becomes "A\nB\n" with a trailing
                // line break.
                content += item.getGift_goods_list().get(i).getGoods_title() + "\n";
            }
            helper.setText(R.id.tv_content, content);
        }else  {
            helper.setGone(R.id.tv_content, false);
        }
    }
}
