/*
 * Serves fragments from its own copy of the list. updateData swaps that list and calls
 * notifyDataSetChanged. getItemPosition then keeps fragments still listed at their new index and
 * returns POSITION_NONE for the rest, so the pager removes them. saveState returns null, so no
 * page state is saved.
 */
package com.elrenix.elrenix.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of live fragment instances with their titles; updateData replaces the page set, and
 * fragments no longer listed are destroyed.
 */
public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The fragment list is copied, so later edits to the caller's list show only through
     * updateData; titles are kept by reference.
     */
    public DynamicFragmentAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragmentList) {
        super(fm);
        this.titles = titles;
        if (fragmentList != null) {
            mFragments.addAll(fragmentList);
        }
    }

    public void updateData(List<? extends Fragment> fragmentList) {
        // A null list is ignored and leaves the current pages in place.
        if (fragmentList == null) {
            return;
        }
        mFragments.clear();
        mFragments.addAll(fragmentList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, pages [A, B] replaced by [B, C] give B index 0 and A POSITION_NONE, so A is
        // destroyed.
        if (((Fragment) object).isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        }
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
