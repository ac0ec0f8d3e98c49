/*
 * Exercises SectionedRecyclerViewAdapter through a small subclass whose sections are lists of
 * strings and whose holders record what they were bound to. rows() flattens the adapter into one
 * label per position, so one list comparison checks the order of header, items and footer. The
 * second test checks Cn2Spell's pinyin output and its isEnglish check on a first letter.
 */
package com.elrenix.elrenix.a_v2021.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.a_v2021.utils.headfootadapter.SectionedRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart's section adapter layout, and the pinyin the contact lists sort by. */
@RunWith(RobolectricTestRunner.class)
public class SectionsAndPinyinTest {

    /**
     * Wraps a bare View from the test application; bound keeps the label from the last bind, which
     * rows() reads back.
     */
    static class Holder extends RecyclerView.ViewHolder {
        String bound;

        Holder() {
            super(new View(RuntimeEnvironment.getApplication()));
        }
    }

    /** Sections of strings; a footer only under sections with more than one item. */
    static class Adapter extends SectionedRecyclerViewAdapter<Holder, Holder, Holder> {
        /**
         * Each inner list is one section; the test changes data by editing this list and then
         * calling notifyDataSetChanged.
         */
        final List<List<String>> sections = new ArrayList<>();

        @Override
        protected int getSectionCount() {
            return sections.size();
        }

        @Override
        protected int getItemCountForSection(int section) {
            return sections.get(section).size();
        }

        @Override
        protected boolean hasFooterInSection(int section) {
            // A footer needs two or more items, so a one-item section has none.
            return sections.get(section).size() > 1;
        }

        @Override
        protected Holder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        protected Holder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        protected void onBindSectionHeaderViewHolder(Holder holder, int section) {
            holder.bound = "head" + section;
        }

        @Override
        protected void onBindSectionFooterViewHolder(Holder holder, int section) {
            holder.bound = "foot" + section;
        }

        @Override
        protected void onBindItemViewHolder(Holder holder, int section, int position) {
            holder.bound = sections.get(section).get(position);
        }
    }

    /**
     * For each position, passes the row's view type to onCreateViewHolder with a null parent,
     * which the create methods here ignore. It then binds the row index and collects the label.
     */
    private List<String> rows(Adapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Holder holder = (Holder) adapter.onCreateViewHolder(null, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(holder.bound);
        }
        return rows;
    }

    @Test
    public void eachSectionIsItsHeaderItsItemsAndItsFooterAndFollowsChanges() {
        Adapter adapter = new Adapter();
        adapter.sections.add(Arrays.asList("a", "b"));
        adapter.sections.add(Arrays.asList("c"));
        // Section 0 (a, b) yields header, two items and a footer, four rows; section 1 (c) yields
        // header and item only, six rows in all.
        assertEquals(Arrays.asList("head0", "a", "b", "foot0", "head1", "c"), rows(adapter));

        // Removing section 0 shifts c's section to index 0, so its header now reads head0; rows
        // are read only after notifyDataSetChanged.
        adapter.sections.remove(0);
        adapter.sections.add(new ArrayList<>(Arrays.asList("d", "e")));
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("head0", "c", "head1", "d", "e", "foot1"), rows(adapter));
    }

    @Test
    public void chineseNamesSortUnderTheirPinyinLetter() {
        assertEquals("zhangsan", Cn2Spell.getPinYin("张三"));
        // The space inside the name is dropped from the result.
        assertEquals("lisi", Cn2Spell.getPinYin("李 四"));
        // Latin input comes back lower-cased.
        assertEquals("tom", Cn2Spell.getPinYin("Tom"));
        assertTrue(Cn2Spell.isEnglish("Z"));
        // Names that start with a digit or sign go under "#".
        assertEquals(false, Cn2Spell.isEnglish(Cn2Spell.getPinYin("8号").substring(0, 1)));
    }
}
