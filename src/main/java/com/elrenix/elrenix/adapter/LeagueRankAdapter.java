/*
 * Binds share-ranking rows. Rows without a user are collapsed, and the rest are filled with name,
 * amount, avatar and a level badge that getImgRes picks from the row's rank. Tapping a filled row
 * opens that user's detail page.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.LeagueShareRankBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class LeagueRankAdapter extends BaseQuickAdapter<LeagueShareRankBean.DataBean, BaseViewHolder> {
    public LeagueRankAdapter(@Nullable List<LeagueShareRankBean.DataBean> data) {
        super(R.layout.item_league_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueShareRankBean.DataBean item) {
        // A row with an empty or null user_id is a placeholder. The setGone flag is the visible
        // state, so false collapses the whole card.
        if (TextUtils.isEmpty(item.user_id)) {
            helper.setGone(R.id.cardview, false);
        } else {
            helper.setGone(R.id.cardview, true);
            helper.setText(R.id.tv_name, item.nickname);
            helper.setText(R.id.tv_amount1, ShopUtil.Currency_Symbol + item.amount);
            // The avatar is loaded through the application context and cropped to a circle.
            GlideUtils.loadImageViewCircle(MainApplication.getApplication(), item.pic_url, (ImageView) helper.getView(R.id.iv_head));
            helper.setImageResource(R.id.iv_level_vip, getImgRes(helper, item));
            helper.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The listener is attached again on every bind so that a recycled row opens
                    // the user it now shows.
                    IntentUtils.toUserDetailAty(mContext,item.user_id);
                }
            });
        }

    }


    /**
     * Maps rank text "1" to "9" to the matching share-level icon. Any other rank keeps the level 1
     * icon set before the switch, so "10" or "" shows the same badge as "1".
     */
    public int getImgRes(BaseViewHolder helper, LeagueShareRankBean.DataBean item) {
        String rank = item.rank;
        int resId = R.mipmap.icon_share_level1;
        switch (rank) {
            case "1":
                resId = R.mipmap.icon_share_level1;
                break;
            case "2":
                resId = R.mipmap.icon_share_level2;
                break;
            case "3":
                resId = R.mipmap.icon_share_level3;
                break;
            case "4":
                resId = R.mipmap.icon_share_level4;
                break;
            case "5":
                resId = R.mipmap.icon_share_level5;
                break;
            case "6":
                resId = R.mipmap.icon_share_level6;
                break;
            case "7":
                resId = R.mipmap.icon_share_level7;
                break;
            case "8":
                resId = R.mipmap.icon_share_level8;
                break;
            case "9":
                resId = R.mipmap.icon_share_level9;
                break;
        }
        return resId;
    }
}
