/*
 * Binds GamesRankBean items to item_game_award rows, and sets only the row background. The
 * background alternates by layout position: even positions get light gray and odd positions get
 * white, so position 0 is gray and position 1 is white.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GamesRankBean;

import java.util.List;

public class GamesAwardAdapter extends BaseQuickAdapter<GamesRankBean, BaseViewHolder> {

    private Context context;

    public GamesAwardAdapter(Context context, @Nullable List<GamesRankBean> data) {
        super(R.layout.item_game_award, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GamesRankBean item) {
        // Layout position counts any header rows, so headers shift the stripe pattern.
        if (helper.getLayoutPosition() % 2 == 0){
            helper.itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

}
