/*
 * Shows a list of plain strings, writing each into the row's tv text view of item_game_search.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;

import java.util.List;

public class GamesSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public GamesSearchAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_game_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
