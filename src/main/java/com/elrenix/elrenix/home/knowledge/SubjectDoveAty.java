/*
 * Shows two tabs, each holding a new VideoTabFgt, in a ViewPager linked to a TabLayout under a
 * fixed title. requestData fills the title and fragment lists in the same order, builds a
 * VpAdapter from them and attaches the pager to the tabs. It then adjusts the tab indicator 100 ms
 * later on the UI thread.
 */
package com.elrenix.elrenix.home.knowledge;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;

import java.util.ArrayList;

public class SubjectDoveAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tl_dove)
    private TabLayout tl_dove;

    @ViewInject(R.id.vp_dove)
    private ViewPager vp_dove;
    private VpAdapter vpAdapter;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_subject_dove;
    }

    @Override
    protected void initialized() {
        tv_title.setText("我是鸽手");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        titleList.add("第一季");
        titleList.add("第二季");

        fragmentList.add(new VideoTabFgt());
        fragmentList.add(new VideoTabFgt());

        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_dove.setAdapter(vpAdapter);
        // Setting the limit to the tab count (2) keeps both fragments alive when switching tabs.
        vp_dove.setOffscreenPageLimit(titleList.size());

        tl_dove.setupWithViewPager(vp_dove, true);
        tl_dove.setTabsFromPagerAdapter(vpAdapter);

        // The indicator change is posted with a 100 ms delay, so it runs after the tab setup
        // above.
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                setIndicator(tl_dove, 60, 60);
            }
        }, 100L);
    }

}
