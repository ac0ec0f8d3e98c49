/*
 * A RecyclerView adapter whose view holder rescales each item view through AutoUtils when it is
 * built; it reports zero items, so no holder is created or bound.
 */
package com.elrenix.elrenix.home.seek.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;

public class SeekUserAdapter extends RecyclerView.Adapter<SeekUserAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the row's hard-coded sizes to the current screen once per holder; reused
            // holders keep the sizes set here.
            AutoUtils.autoSize(itemView);
        }
    }
}
