/*
 * Binds GamesRankBean items to item_game_rank rows, the same layout the ranking list uses. No
 * per-item data is written, so each row shows the layout as it was inflated.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GamesRankBean;

import java.util.List;

public class GamesChildRankAdapter extends BaseQuickAdapter<GamesRankBean, BaseViewHolder> {

    private Context context;

    public GamesChildRankAdapter(Context context, @Nullable List<GamesRankBean> data) {
        super(R.layout.item_game_rank, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GamesRankBean item) {
    }
}
