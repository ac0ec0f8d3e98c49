/*
 * Displays VIP level privileges as a sectioned RecyclerView list. Each element of the supplied
 * policy list becomes one section: its header shows the title and its rows show the info strings
 * rendered from HTML. The sectioned base class asks for section and row counts, then for holders
 * and bindings by section and in-section position. The counts and bindings all read the same
 * shared list, and no section declares a footer.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.VipLevelEntity;
import com.elrenix.elrenix.a_v2021.utils.headfootadapter.SectionedRecyclerViewAdapter;

import java.util.List;

/**
 * 会员等级特权，按等级分组展示
 */
public class VipLevelAdapter extends SectionedRecyclerViewAdapter<VipLevelAdapter.HeadViewHolder, VipLevelAdapter.ItemViewHolder, VipLevelAdapter.FootViewHolder> {
    private Activity context;
    /**
     * Stored as passed, not copied. Counts and bindings read it again on each call, so edits to
     * the caller's list are what the adapter sees.
     */
    private List<VipLevelEntity.DataBean.LevelPolicyBean> listData;

    public VipLevelAdapter(List<VipLevelEntity.DataBean.LevelPolicyBean> data, Activity context) {
        this.context = context;
        this.listData = data;
    }


    @Override
    protected int getSectionCount() {
        return listData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // When M.checkNullEmpty reports true for a section's info list, the section shows only its
        // header. Otherwise the row count is the list size, e.g. three info strings give three
        // rows.
        if (M.checkNullEmpty(listData.get(section).getInfo())) {
            return 0;
        }
        return listData.get(section).getInfo().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Returns false for every section, so no section declares a footer.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_level_head_v2, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_level_item_v2, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected FootViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_level_item_v2, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        holder.tvName.setText(listData.get(section).getTitle());
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        // position is the row index inside the section, not in the whole list, so it indexes that
        // section's info list directly. Each string is parsed as HTML, so markup in it shows as
        // styled text.
        holder.tvTitle.setText(Html.fromHtml(listData.get(section).getInfo().get(position)));
    }

    @Override
    protected void onBindSectionFooterViewHolder(FootViewHolder holder, int section) {
        holder.tvTitle.setVisibility(View.GONE);
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
