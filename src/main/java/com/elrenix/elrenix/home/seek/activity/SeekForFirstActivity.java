/*
 * Hosts a four-page search screen: a ViewPager of four search fragments, a TabLayout over it, and
 * one search box shared by all pages. requestData builds the titles and fragments in matching
 * order and picks the starting page from the "pos" extra and the login state. It then wires the
 * tabs, the keyboard search action and page changes. Pressing the search key sends the trimmed
 * query to the fragment of whichever page is current, through local references the listener
 * captured.
 */
package com.elrenix.elrenix.home.seek.activity;

import android.util.Log;
import android.view.KeyEvent;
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
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.seek.fragment.CommodityFat;
import com.elrenix.elrenix.home.seek.fragment.SeekArticleFgt;
import com.elrenix.elrenix.home.seek.fragment.SeekUserFgt;
import com.elrenix.elrenix.home.seek.fragment.SeekVideoFgt;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;

public class SeekForFirstActivity extends BaseAty {

    @ViewInject(R.id.tv_search)
    ClearEditText tv_search;
    @ViewInject(R.id.tl_circle)
    private TabLayout tl_circle;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    private VpAdapter vpAdapter;
    /**
     * Starting page index; 0 unless the launching Intent carries a "pos" extra.
     */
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
        // Titles are added in the same order as the fragments below, so title i labels fragment i.
        titleList.add("用户");
        titleList.add("商品");
        titleList.add("社区");
        titleList.add("知识");
        SeekUserFgt seekUserFgt = new SeekUserFgt();
        CommodityFat commodityFat = new CommodityFat();
        SeekVideoFgt seekVideoFgt = SeekVideoFgt.newInstance("1");
        SeekArticleFgt seekArticleFgt = new SeekArticleFgt();
        fragmentList.add(seekUserFgt);
        fragmentList.add(commodityFat);
        fragmentList.add(seekVideoFgt);
        fragmentList.add(seekArticleFgt);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(vpAdapter);
        // A logged-out user who asks for page 0, or passes no "pos", starts on page 1 instead. Any
        // other index is used as given; for example pos 3 opens page 3 either way.
        if (Config.getInstance().isLogin()) {
            vp_circle.setCurrentItem(select_pos);
        } else {
            if (select_pos == 0) {
                vp_circle.setCurrentItem(1);
            } else {
                vp_circle.setCurrentItem(select_pos);
            }
        }
        // A limit of 4 keeps every other page loaded beside the current one, so none of the four
        // fragments is torn down while swiping.
        vp_circle.setOffscreenPageLimit(4);
        tl_circle.setupWithViewPager(vp_circle, true);
        tl_circle.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_circle);
        tl_circle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the first tab calls IntentUtils.execIntentLoginActivity with this
                // activity; no login check is made here.
                if (tab.getPosition() == 0) {
                    IntentUtils.execIntentLoginActivity(SeekForFirstActivity.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(SeekForFirstActivity.this);
                    Log.d("abcd", "onEditorAction: " + vp_circle.getCurrentItem());
                    // Case numbers follow fragmentList order. The targets are the locals created
                    // above, not fragments looked up from the pager.
                    switch (vp_circle.getCurrentItem()) {
                        case 0:
                            seekUserFgt.seekuser(tv_search.getText().toString().trim());
                            break;
                        case 1:
                            commodityFat.seekGoods(tv_search.getText().toString().trim());
                            break;
                        case 2:
                            seekVideoFgt.SeekVideo(tv_search.getText().toString().trim());
                            break;
                        case 3:
                            seekArticleFgt.SeekArticle(tv_search.getText().toString().trim());
                            break;
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        vp_circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page shares one hint, which is set again on each page change.
                tv_search.setHint("请输入您所搜索的内容");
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
