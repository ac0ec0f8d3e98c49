/*
 * Backs a ViewPager with a caller-supplied fragment list: the page count is the list's size, and
 * position n returns the element at index n, so the list's order is the page order.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Fragment pages, one a position. */
public class MainVpAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public MainVpAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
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
}
