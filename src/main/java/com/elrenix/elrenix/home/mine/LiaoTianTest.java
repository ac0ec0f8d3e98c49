/*
 * Shows a single "聊天" tab hosting a chat fragment in a ViewPager under a scrolling text tab strip.
 * It reuses the aty_get_gift layout and the same title text as GetGiftList. requestData builds the
 * page through InitFragment once initialized has set the status bar and title.
 */
package com.elrenix.elrenix.home.mine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.TIMChatAdapter;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.fgt.TIMChatFgt;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.wanneng.GroupTIMMsg;

import java.util.ArrayList;

public class LiaoTianTest extends BaseAty {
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
        // Both lists are recreated so a repeated call does not add duplicate entries.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titleList.add("聊天");
        // The chat fragment comes from TIMChatFgt.getInstance, given a GroupTIMMsg built from a
        // fixed id literal and a TIMChatAdapter created with this activity.
        TIMChatFgt mediaFragmy = TIMChatFgt.getInstance(new GroupTIMMsg("@TGS#aTR5ZR6FT"), new TIMChatAdapter(this));
        fragmentList.add(mediaFragmy);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // There is only one page, so an offscreen limit of 1 is enough.
        vp_subject_detail.setOffscreenPageLimit(1);
        // The single tab label must match the single fragment added above.
        initScrollTextTabView(tl_subject_detail, new String[]{"聊天"});
        tl_subject_detail.setViewpager(vp_subject_detail);
    }
}
