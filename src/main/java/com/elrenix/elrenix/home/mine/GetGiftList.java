/*
 * Screen titled "收到礼物" that pages between a day fragment and a week fragment under a scrolling
 * text tab strip. initialized sets the status bar and title, and requestData builds the pages
 * through InitFragment. The tab labels and the fragment list must stay in the same order so that
 * each tab opens its own page.
 */
package com.elrenix.elrenix.home.mine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.ScrollTextTabView;

import java.util.ArrayList;

public class GetGiftList extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tl_subject_detail)
    private ScrollTextTabView tl_subject_detail;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;

    private VpAdapter vpAdapter;
    private ArrayList<String> titleList = new ArrayList<>();//标题栏集合
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//切换栏目集合

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("收到礼物");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_get_gift;
    }

    @Override
    protected void requestData() {
        InitFragment();
    }

    private void InitFragment() {
        // Both lists are recreated so a repeated call does not add duplicate titles or fragments.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titleList.add("日榜");
        titleList.add("周榜");
        fragmentList.add(new MyGetGiftListDayFgt());
        fragmentList.add(new MyGetGiftListWeekFgt());
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // Keeps neighbouring pages alive, so both fragments stay created while switching tabs.
        vp_subject_detail.setOffscreenPageLimit(2);
        // The tab labels are passed separately from titleList and must match the order of
        // fragmentList.
        initScrollTextTabView(tl_subject_detail, new String[]{"日榜", "周榜"});
        tl_subject_detail.setViewpager(vp_subject_detail);
    }
}
