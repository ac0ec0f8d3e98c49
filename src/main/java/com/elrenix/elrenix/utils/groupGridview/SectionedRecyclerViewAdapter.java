package com.elrenix.elrenix.utils.groupGridview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The section adapter (header, items, optional footer per section) under the name this package's
 * adapters use; the work is done by the one in a_v2021.utils.headfootadapter.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends com.elrenix.elrenix.a_v2021.utils.headfootadapter.SectionedRecyclerViewAdapter<H, VH, F> {
}
