/*
 * Renders a ranking list of users by amount. A row's place comes from its position in the adapter,
 * not from the data. The top three places show a medal image instead of a number, and both the
 * avatar's VIP mark and the level badge depend on whether user_level is filled.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.IncomeRankBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.List;

public class IncomeRankAdapter extends BaseQuickAdapter<IncomeRankBean, BaseViewHolder> {
    public IncomeRankAdapter( @Nullable List<IncomeRankBean> data) {
        super(R.layout.item_income_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRankBean item) {
        // Ranks are one-based, so the row at layout position 3 shows "4".
        String rank = helper.getLayoutPosition() + 1 + "";
        if ("1".equals(rank)) {
            // The flag passed to setGone is the visible state, so the medal shows for the top
            // three. The rank text is cleared because a recycled row may still hold an earlier
            // number.
            helper.setGone(R.id.iv_rank, true);
            helper.setImageResource(R.id.iv_rank, R.mipmap.icon_income_rank1);
            helper.setText(R.id.tv_rank, "");
        } else if ("2".equals(rank)) {
            helper.setGone(R.id.iv_rank, true);
            helper.setImageResource(R.id.iv_rank,  R.mipmap.icon_income_rank2);
            helper.setText(R.id.tv_rank, "");
        } else if ("3".equals(rank)) {
            helper.setGone(R.id.iv_rank, true);
            helper.setImageResource(R.id.iv_rank, R.mipmap.icon_income_rank3);
            helper.setText(R.id.tv_rank, "");
        } else {
            // Places past three hide the medal and show the number instead.
            helper.setGone(R.id.iv_rank, false);
            helper.setText(R.id.tv_rank, rank);
        }
        ElrenixHeadImageView elrenixHeadImageView = helper.getView(R.id.iv_avatar);
        elrenixHeadImageView.setHeadUrl(item.pic_url);
        elrenixHeadImageView.showVip(!TextUtils.isEmpty(item.user_level));
        helper.setText(R.id.tv_name, item.nickname);
        // An empty or null user_level hides the level badge here and the avatar's VIP mark above.
        if (TextUtils.isEmpty(item.user_level)) {
            helper.setVisible(R.id.rl_level_vip, false);
        } else {
            helper.setVisible(R.id.rl_level_vip, true);
            helper.setImageResource(R.id.iv_level_vip, ShopUtil.getLevelImgSmall(item.user_level));
        }
        helper.setText(R.id.tv_money, item.amount);
    }
}
