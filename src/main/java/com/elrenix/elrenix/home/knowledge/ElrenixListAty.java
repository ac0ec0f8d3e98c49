/*
 * Shows a catalog's content in two swipeable tabs. The catalog name and id come from the launching
 * intent, and each tab gets its own VideoTabFgt built for that catalog id. The tab strip is bound
 * to the pager, so tapping a tab and swiping stay in sync. The tab indicator width is adjusted in
 * onStart, after the views exist.
 */
package com.elrenix.elrenix.home.knowledge;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.TabLayoutLine;

import java.util.ArrayList;

public class ElrenixListAty extends BaseAty {
    @ViewInject(R.id.tl_knowledge)
    private TabLayout tl_knowledge;
    @ViewInject(R.id.vp_knowledge)
    private ViewPager vp_knowledge;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private VpAdapter vpAdapter;

    private String catalogName = "";
    private String catalogId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pigeon_list;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        catalogName = getIntent().getStringExtra("catalogName");
        catalogId = getIntent().getStringExtra("catalogId");

        tv_title.setText(catalogName);

        // The titles are paired by index with fragmentList below, so the first title labels the
        // "0" fragment and the second labels the "1" fragment.
        titleList.add("视频");
        titleList.add("文章");

        fragmentList.add(VideoTabFgt.newInstance(catalogId, "0"));
        fragmentList.add(VideoTabFgt.newInstance(catalogId, "1"));


        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_knowledge.setAdapter(vpAdapter);
        // A limit of 2 covers both pages, so neither tab's fragment is torn down when the user
        // switches tabs.
        vp_knowledge.setOffscreenPageLimit(2);

        tl_knowledge.setupWithViewPager(vp_knowledge, true);
        tl_knowledge.setTabsFromPagerAdapter(vpAdapter);

        reflex(tl_knowledge);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is posted rather than run directly so that it runs after the pending layout pass,
        // once the tabs have real sizes to adjust.
        tl_knowledge.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutLine.setIndicator(tl_knowledge, 70, 70);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

}
