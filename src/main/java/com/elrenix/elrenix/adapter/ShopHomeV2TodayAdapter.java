/*
 * Reuses the topic card binding for the horizontal today's-sale list and passes godType through to
 * the parent. After the parent binds a row, this adapter hides the row's bottom VIP tag.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShopV2ListBean;

import java.util.List;

/*
*
* 今日特卖横导航推荐使用
*
* */
public class ShopHomeV2TodayAdapter extends ShopHomeV2TopicAdapter {
    public ShopHomeV2TodayAdapter(@Nullable List<ShopV2ListBean> data, int godType) {
        super(data, godType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopV2ListBean item) {
        super.convert(helper, item);

        // This runs after super.convert, which may have made the tag visible, so every row here
        // ends up without it.
        LinearLayout ll_tag_bottom_vip = (LinearLayout) helper.getView(R.id.ll_tag_bottom_vip);
        ll_tag_bottom_vip.setVisibility(View.GONE);

    }
}
