/*
 * Base for sectioned lists that need only a titled header for each section and no footer.
 * Subclasses supply getSectionHeaderTitle and the item hooks. The header layout and title view id
 * default to view_header and title_text, and can be overridden as a pair. hasFooterInSection
 * returns false, and the footer hooks create nothing and bind nothing.
 */
package com.elrenix.elrenix.utils.groupGridview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;

/**
 * 说明：实现常用的功能
 */

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<HeaderViewHolder, VH, RecyclerView.ViewHolder> {


    /**
     * 创建一个Header视图返回
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResource(), parent, false);
        return new HeaderViewHolder(view, getTitleTextID());
    }

    /**
     * 不使用尾部，返回null
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int sectionIndex) {
        holder.render(getSectionHeaderTitle(sectionIndex));
    }

    /**
     * 不使用尾部
     *
     * @param holder
     * @param section
     */
    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    /**
     * 标题内容
     *
     * @param section
     * @return
     */
    protected abstract String getSectionHeaderTitle(int section);


    /**
     * Header页的布局资源文件,可由子类重写，默认为view_header
     *
     * @return
     */
    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.view_header;
    }

    @IdRes
    protected int getTitleTextID() {
        // Must name a TextView inside the layout from getLayoutResource; otherwise
        // HeaderViewHolder finds no view and render cannot set the title.
        return R.id.title_text;
    }

    /**
     * Returning true here also needs both footer hooks overridden, since the default footer
     * creator returns null.
     */
    protected boolean hasFooterInSection(int section) {
        return false;
    }


}
