/*
 * Pages the caller's fragment list, kept by reference, and titles each page with the entry at the
 * same index.
 */
package com.elrenix.elrenix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Fragment pages with the titles that a tab strip shows, paired by position. */
public class VpAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<? extends Fragment> fragments;

    public VpAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give null, so with three fragments and two titles, page 2 has no title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
