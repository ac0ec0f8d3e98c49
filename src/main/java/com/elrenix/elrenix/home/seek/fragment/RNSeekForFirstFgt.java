/*
 * Hosts a four-page search screen (users, goods, community, knowledge) in a ViewPager with
 * matching tabs. Titles and fragments are kept in two lists in the same index order, and the
 * current page index decides which fragment receives the keyword when the search key is pressed.
 * The start page comes from the optional "pos" intent extra, except that a logged-out user asking
 * for page 0 is shown goods instead. Selecting the users tab calls the login intent helper, and
 * the back icon navigates back through the RN bridge.
 */
package com.elrenix.elrenix.home.seek.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.rn.RNBridgeController;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;

public class RNSeekForFirstFgt extends BaseFgt implements View.OnClickListener{

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.tl_circle)
    private TabLayout tl_circle;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.tv_search)
    ClearEditText tv_search;
    @ViewInject(R.id.rel_elrenix_top)
    private RelativeLayout rel_elrenix_top;
    private VpAdapter vpAdapter;
    /**
     * Same order as fragmentList; index i of both is page i of the pager.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Start page; stays 0 when the intent has no "pos" extra.
     */
    private int select_pos=0;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_elrenix_top);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_seek_for_fist;
    }

    /**
     * Uses the system status_bar_height dimen when it exists; otherwise 20dp rounded up, e.g.
     * density 2.625 gives ceil(52.5) = 53 px.
     */
    private int getStateBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            int defaultSize = (int) Math.ceil((double)(20f * getResources()
                    .getDisplayMetrics().density));
            result = defaultSize;
        }
        return result;
    }

    @Override
    protected void requestData() {
        if(getLifecycleActivity().getIntent().hasExtra("pos")) {
            select_pos = getLifecycleActivity().getIntent().getIntExtra("pos", 0);
        }
        // push the top bar below the status bar
        LinearLayout.LayoutParams  linearParams1 =(LinearLayout.LayoutParams) rel_elrenix_top.getLayoutParams();
        // The bar's params must be LinearLayout ones for the cast above; a top margin equal to the
        // status bar height pushes the bar below it.
        linearParams1.topMargin = getStateBarHeight();
        rel_elrenix_top.setLayoutParams(linearParams1);
        iv_back.setOnClickListener(this);
        // Order here must match the fragments added below and the case numbers in the search
        // switch.
        titleList.add("用户");
        titleList.add("商品");
        titleList.add("社区");
        titleList.add("知识");
        SeekUserFgt seekUserFgt= new SeekUserFgt();
        CommodityFat commodityFat = new CommodityFat();
        SeekVideoFgt seekVideoFgt = SeekVideoFgt.newInstance("1");
        SeekArticleFgt seekArticleFgt = new SeekArticleFgt();
        fragmentList.add(seekUserFgt);
        fragmentList.add(commodityFat);
        fragmentList.add(seekVideoFgt);
        fragmentList.add(seekArticleFgt);
        vpAdapter = new VpAdapter(getChildFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(vpAdapter);

        // Logged out with pos 0 lands on page 1 (goods); any other pos is used as given.
        if (Config.getInstance().isLogin()) {
            vp_circle.setCurrentItem(select_pos);
        } else {
            if (select_pos==0){
                vp_circle.setCurrentItem(1);
            }else {
                vp_circle.setCurrentItem(select_pos);
            }
        }
        // With four pages, a limit of 4 keeps every page's view alive, so the search calls below
        // reach fragments whose injected views exist.
        vp_circle.setOffscreenPageLimit(4);
        tl_circle.setupWithViewPager(vp_circle, true);
        tl_circle.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_circle);
        tl_circle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs on every selection of the users tab, whatever the login state checked
                // earlier.
                if (tab.getPosition() == 0) {
                    IntentUtils.execIntentLoginActivity(getLifecycleActivity());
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
                // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key.
                if (actionId == 3) {
                    KeyboardUtil.hideKeyboard(getLifecycleActivity());
                    Log.d("abcd", "onEditorAction: " + vp_circle.getCurrentItem());
                    // The trimmed text goes to the visible page; an empty string makes goods fall
                    // back to recommendations and knowledge fall back to its default query.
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
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs.
                return false;
            }
        });

        vp_circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Every page change resets the hint to the same prompt.
                tv_search.setHint("请输入您所搜索的内容");
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                // Back is handed to the RN side as a "back" navigation instead of popping the
                // fragment here.
                RNBridgeController.triggerRNViewNavigateTo(this, "back",null);
                break;
        }
    }
}
