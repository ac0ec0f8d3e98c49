/*
 * Runs a search screen with a single user-search page in the aty_seek_for_fist layout. requestData
 * builds a one-entry pager, hides the tab strip and fixes the search hint. When the keyboard
 * search key is pressed, the listener hides the keyboard and passes the trimmed text to the one
 * SeekUserFgt it captured.
 */
package com.elrenix.elrenix.home.seek.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.seek.fragment.SeekUserFgt;

import java.util.ArrayList;

public class SeekForFirstActivity2 extends BaseAty {

    @ViewInject(R.id.tv_search)
    ClearEditText tv_search;
    @ViewInject(R.id.tl_circle)
    private TabLayout tl_circle;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    private VpAdapter vpAdapter;
    private int select_pos = 0;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_elrenix_top);
    }

    @Override
    protected void requestData() {
        if (this.getIntent().hasExtra("pos")) {
            select_pos = this.getIntent().getIntExtra("pos", 0);
        }
        titleList.add("用户");
        SeekUserFgt seekUserFgt = new SeekUserFgt();
        fragmentList.add(seekUserFgt);
        // The adapter gets one title and one fragment, so the pager holds only page 0.
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(vpAdapter);
        // With one page there is no neighbour to keep loaded; 1 is the smallest limit ViewPager
        // accepts.
        vp_circle.setOffscreenPageLimit(1);
        // The hint is set here at startup and again in onPageSelected below.
        tv_search.setHint("请输入用户昵称或搜鸽号");
        // With a single page the tab strip is removed; GONE also frees its space in the layout.
        tl_circle.setVisibility(View.GONE);
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(SeekForFirstActivity2.this);
                    Log.d("abcd", "onEditorAction: " + vp_circle.getCurrentItem());
                    // Only case 0 exists, matching the single page. The query goes to the local
                    // SeekUserFgt created above.
                    switch (vp_circle.getCurrentItem()) {
                        case 0:
                            seekUserFgt.seekuser(tv_search.getText().toString().trim());
                            break;
                    }
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
        vp_circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_search.setHint("请输入用户昵称或搜鸽号");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_seek_for_fist;
    }




}
