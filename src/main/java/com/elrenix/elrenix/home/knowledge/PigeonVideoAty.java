/*
 * Activity that shows two tabs over a ViewPager. requestData fills titleList with the tab titles
 * and fragmentList with two separate VideoTabFgt instances, then builds VpAdapter from both lists
 * and links the TabLayout to the pager. Finally, it passes the tab layout to reflex.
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

import java.util.ArrayList;

public class PigeonVideoAty extends BaseAty {
    @ViewInject(R.id.tl_knowledge)
    private TabLayout tl_knowledge;//选项卡
    @ViewInject(R.id.vp_knowledge)
    private ViewPager vp_knowledge;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private VpAdapter vpAdapter;//滑动页面的适配器对象
    private ArrayList<String> titleList = new ArrayList<>();//标题栏的List集合
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//滑动界面的List集合
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pigeon_video;
    }

    @Override
    protected void initialized() {
        tv_title.setText("名鸽视频");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        titleList.add("视频");//添加第一个标题栏
        titleList.add("图文");//添加第二个标题栏

        fragmentList.add(new VideoTabFgt());//设置适配的fragment
        // Each page gets its own instance, because a single Fragment object cannot be attached in
        // two places.
        fragmentList.add(new VideoTabFgt());
        //设置适配器对象
        vpAdapter = new VpAdapter(getSupportFragmentManager(),titleList,fragmentList);
        vp_knowledge.setAdapter(vpAdapter);//VP的适配器对象
        // The limit counts pages on each side of the current one, so with two pages, both stay
        // alive when off screen.
        vp_knowledge.setOffscreenPageLimit(2);
        // With autoRefresh true, the tabs are rebuilt from the adapter's page titles whenever the
        // adapter's data changes.
        tl_knowledge.setupWithViewPager(vp_knowledge,true);//将TAB和VP关联起来
        tl_knowledge.setTabsFromPagerAdapter(vpAdapter);//动态的添加tab布局的数量
        reflex(tl_knowledge);//适配tab布局的长度适配屏幕的宽度
    }
}
