/*
 * Hosts two lottery-record tabs in a ViewPager: the lotteries the user started (MyStartWonFgt) and
 * the user's wins (MyWonFgt). initialized reads an optional pos extra. requestData then builds the
 * tabs, binds the TabLayout to the pager and switches to pos after a short delay.
 */
package com.elrenix.elrenix.home.mine.WonRecord;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;

import java.util.ArrayList;

/**
 * 中奖记录主页
 */
public class WonMainAty  extends BaseAty {
    @ViewInject(R.id.tl_subject_detail)
    private TabLayout tl_subject_detail;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    private VpAdapter vpAdapter;
    private ArrayList<String> titleList=new ArrayList<>();
    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    /**
     * Index of the tab to open: 0, the started-lotteries tab, when no pos extra is given, or 1 for
     * the wins tab.
     */
    private int pos;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_won_main;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("抽奖记录");
        if(getIntent()!=null){
            if(getIntent().hasExtra("pos")){
                pos=getIntent().getIntExtra("pos",0);
            }
        }
    }

    @Override
    protected void requestData() {
        InitFragment();
    }

    private void InitFragment() {
        // The lists are recreated here, so a repeated call starts from two fresh entries instead
        // of appending duplicates.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("我发起的抽奖");
        titleList.add("我的中奖记录");
        fragmentList.add(new MyStartWonFgt());
        fragmentList.add(new MyWonFgt());
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive once they have been
        // created.
        vp_subject_detail.setOffscreenPageLimit(2);
        tl_subject_detail.setupWithViewPager(vp_subject_detail, true);
        tl_subject_detail.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_subject_detail, 30);
        // The switch to pos runs 300 ms later through the pager's message queue, after the adapter
        // and tabs above have been set up.
        vp_subject_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_subject_detail.setCurrentItem(pos);
            }
        }, 300);
    }

}
