/*
 * Activity titled "My bills" that shows two tabs, top-up (充值) and withdrawal (提现), backed by
 * MyAddMoneyListFgt and MyGetMoneyListFgt in a ViewPager linked to a ScrollTextTabView.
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

public class MyGiftList extends BaseAty {

  @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tl_subject_detail)
    private ScrollTextTabView tl_subject_detail;

    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    private ArrayList<String> titleList = new ArrayList<>();
    private VpAdapter vpAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_gift;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的账单");
    }

    @Override
    protected void requestData() {
        InitFragment();
    }

    private void InitFragment() {
        // Both lists are rebuilt together so that titles and fragments stay paired by index: index
        // 0 is top-up and index 1 is withdrawal.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titleList.add("充值");
        titleList.add("提现");


        fragmentList.add(new MyAddMoneyListFgt());
        fragmentList.add(new MyGetMoneyListFgt());

        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);

        vp_subject_detail.setAdapter(vpAdapter);
        // A limit of 2 keeps both pages attached, so each fragment keeps its loaded list when the
        // user switches tabs.
        vp_subject_detail.setOffscreenPageLimit(2);
        // These labels repeat titleList and must stay in the same order as fragmentList.
        initScrollTextTabView(tl_subject_detail, new String[]{"充值","提现"});

        tl_subject_detail.setViewpager(vp_subject_detail);

    }




}
