/*
 * Screen with two tabs, each holding a MyPigeonFriendFgt for one member type, linked to a
 * TabLayout through a ViewPager. requestData does all of the setup: title text, the fragments and
 * their titles, the adapter, and a refresh layout with refresh and load-more both off.
 */
package com.elrenix.elrenix.home.shopv2.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;

import java.util.ArrayList;
import java.util.List;

public class MyPigeonFriendAty extends BaseAty {
    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    /**
     * The two lists are paired by index, so the title at position n labels the fragment at
     * position n.
     */
    List<Fragment> fragmentList;
    ArrayList<String> titleList;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pigeon_friend_mine;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("我的鸽友圈");
        tv_right.setVisibility(View.GONE);
        fragmentList = new ArrayList<>();
        // Type "2" comes first and is titled as the non-super-member tab; type "1" is the
        // super-member tab.
        fragmentList.add(MyPigeonFriendFgt.newInstance("2"));
        fragmentList.add(MyPigeonFriendFgt.newInstance("1"));
        titleList = new ArrayList<>();
        titleList.add("鸽友圈的非超级会员");
        titleList.add("鸽友圈的超级会员");
        DynamicFragmentAdapter adapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        // With a limit equal to the page count (2), both pages stay alive, so switching tabs does
        // not recreate either fragment or reload its list.
        vp_circle.setOffscreenPageLimit(fragmentList.size());
        vp_circle.setAdapter(adapter);
        tab_layout.setupWithViewPager(vp_circle);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off here, and the listener has an empty body. Each fragment handles
        // its own refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        //刷新头部
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }
        });
    }

    public void finishRefresh() {
    }


}
