/*
 * Flattens sections into one run of adapter positions and hands each position back to the subclass
 * as a header, an item or a footer, together with its section and index. Three parallel arrays
 * hold that mapping. They are built lazily on first use and rebuilt by an observer this adapter
 * registers on itself, so subclasses must announce every data change with a notify call or the
 * positions go stale.
 */
package com.elrenix.elrenix.a_v2021.utils.headfootadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections: each section is a header, its items and, where
 * hasFooterInSection says so, a footer. Subclasses give the counts and the three kinds of view
 * holder; positions are mapped to (section, item) anew whenever the data changes.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three are the only view types getItemViewType returns; onCreateViewHolder sends any
     * value other than the header and footer ones to the item factory.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    // For each adapter position: its section, its index inside the section, and its kind.
    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private int[] typeForPosition;
    /**
     * Total number of positions; equals the length of the three arrays after each rebuild.
     */
    private int count;

    public SectionedRecyclerViewAdapter() {
        super();
        // Every notify call of any kind triggers a full rebuild; the range arguments are ignored.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    /**
     * Counts first, then fills. Example: section 0 with two items and a footer and section 1 with
     * one item and no footer give 4 + 2 = 6 positions: 0 header s0, 1 item (0,0), 2 item (0,1), 3
     * footer s0, 4 header s1, 5 item (1,0).
     */
    private void setupIndices() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Every section adds a header even when it has zero items. getItemCountForSection and
            // hasFooterInSection are each called twice per section and must give the same answer
            // both times, or the fill overruns the arrays or leaves gaps.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        count = total;
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        typeForPosition = new int[total];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            set(index++, s, 0, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                set(index++, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                set(index++, s, 0, TYPE_SECTION_FOOTER);
            }
        }
    }

    private void set(int index, int section, int position, int type) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
        typeForPosition[index] = type;
    }

    @Override
    public int getItemCount() {
        // Builds the mapping on the first call, before any notify has run.
        if (sectionForPosition == null) {
            setupIndices();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (typeForPosition == null) {
            setupIndices();
        }
        // position must be below count, or the array access throws.
        return typeForPosition[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the arrays without a null check and relies on getItemCount having built them
        // first.
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                // The unchecked casts hold only if each create method returns the holder type that
                // its matching bind method expects.
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, index);
                break;
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
