/*
 * Hosts a three-tab screen: a TabLayout bound to a ViewPager whose pages are MyNicePigeOnFgt,
 * GroomNicePigeOnFgt and GroomGesheFgt, each built with this activity. initialized sets the header
 * title and the right-hand add button. requestData builds the pages, wires the tabs and opens the
 * page named by the "index" extra. The page listener and onClick share img_right: its parent is
 * shown only on page 0, and tapping it opens DovecotAty. A bottom popup built by showFollow hands
 * its inflated layout back through getChildView, which wires the close button to the shared
 * popupWindow field.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.ExhibitionRoom.SearchNicePigeOnAty;
import com.elrenix.elrenix.home.GroomNicePigeOn.fgt.GroomGesheFgt;
import com.elrenix.elrenix.home.GroomNicePigeOn.fgt.GroomNicePigeOnFgt;
import com.elrenix.elrenix.home.GroomNicePigeOn.fgt.MyNicePigeOnFgt;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;

public class GroomMainAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    /**
     * These fields are filled by xUtils view injection from the ids in their annotations, so they
     * can only be used once the layout from getLayoutResId has been set and injected.
     */
    @ViewInject(R.id.tl_subject_detail)
    private TabLayout tl_subject_detail;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;

    /**
     * Titles and fragments are matched by index when they are handed to VpAdapter, so both lists
     * must keep the same length and order.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private VpAdapter vpAdapter;

    /**
     * Kept so showFollow can tell whether a popup is already up, and so the close listener in
     * getChildView can dismiss it.
     */
    private CommonPopupWindow popupWindow;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.img_right)
    private ImageView img_right;


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_groom_main;
    }

    @Override
    protected void initialized() {
        // The add button is shown here for page 0; onPageSelected shows it only for that page and
        // hides it when the "index" extra opens another page.
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("铭鸽推广");
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_black_add);
    }

    @Override
    protected void requestData() {
        InitFragment();
    }

    private void InitFragment() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("我的铭鸽");
        titleList.add("铭鸽推广");
        titleList.add("鸽舍推广");
        fragmentList.add(new MyNicePigeOnFgt(this));
        fragmentList.add(new GroomNicePigeOnFgt(this));
        fragmentList.add(new GroomGesheFgt(this));
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // With three pages, a limit of 3 keeps every fragment attached once it is created, so
        // switching tabs does not rebuild them.
        vp_subject_detail.setOffscreenPageLimit(3);
        tl_subject_detail.setupWithViewPager(vp_subject_detail, true);
        tl_subject_detail.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_subject_detail);
        //监听viewpager
        vp_subject_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order the fragments were added: 0 is 我的铭鸽, and 1 and 2 are
                // the two promotion pages.
                switch (position) {
                    case 0:
                        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
                        img_right.setImageResource(R.mipmap.icon_black_add);
                        break;
                    case 1:
                        ((View) img_right.getParent()).setVisibility(View.GONE);
                        break;
                    case 2:
                        ((View) img_right.getParent()).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The home feed's entry opens the page its "index" extra names (1: 铭鸽推广).
        vp_subject_detail.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    @OnClick({R.id.iv_back_top, R.id.iv_right2, R.id.img_right, R.id.tv_right})
    public void onClick(View v) {
        // The check receives the view id. When it reports a fast repeat, the click is logged and
        // ignored before any navigation starts.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {

            case R.id.iv_right2:
                startActivity(SearchNicePigeOnAty.class,null);
              break;

            case R.id.img_right:
                // DovecotAty is opened with each filter extra set to an empty string.
                Intent intent = new Intent(GroomMainAty.this, DovecotAty.class);
                intent.putExtra("pigeon_type", "");
                intent.putExtra("sex", "");
                intent.putExtra("zt", "");
                intent.putExtra("xt", "");
                intent.putExtra("zyz", "");
                intent.putExtra("eyed_sand_id", "");
                intent.putExtra("eyed_sand_id", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * 筛选条件
     *
     * @param v
     */
    private void showFollow(View v) {
        // A new popup is built only when none exists or the last one is closed, so a call while it
        // is showing does nothing. setViewOnclickListener(this, 0) makes this activity the
        // ViewInterface that receives the inflated layout in getChildView.
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            this.popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.pop_fliter_place)
                    .setBackGroundLevel(0.7f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popup_animbottom)
                    .setViewOnclickListener(this, 0)
                    .create();
            this.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the filter layout is handled here. Its close icon dismisses the popup stored in
        // popupWindow, which is already set by the time the icon can be clicked.
        if (layoutResId == R.layout.pop_fliter_place) {
            ImageView iv_pop_close = (ImageView) view.findViewById(R.id.iv_pop_close);
            iv_pop_close.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            TextView tv_sure = view.findViewById(R.id.tv_sure);
            tv_sure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                }
            });
        }

    }

    /**
     * 显示点击的区域
     *
     * @param column
     */
    public void showClickArea(int column, String str) {
        // For column 2 and str "A", the toast reads 您点击到了第2块区域！A.
        showToast("您点击到了第" + column + "块区域！" + str);
    }
}
