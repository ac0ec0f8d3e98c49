/*
 * Shows five fragment pages in a NoSrcollViewPage pager, with a bottom bar of five tabs where tab
 * n opens page n-1. Tapping a tab first calls setTabViewChange to restyle all five tabs, then
 * jumps straight to the matching page. requestData runs the Flutter-side user and HTTP calls only
 * for a logged-in user. It then builds the page list and, when the "helpPageIndex" extra reads "1"
 * or "1.0", opens on the second page. The tab highlight and the pager index stay in step only
 * because both paths that move the pager also call setTabViewChange.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.view.NoSrcollViewPage;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;

import java.util.ArrayList;

public class PigeonManHelperHome extends BaseAty {

    /**
     * The ll_n, tv_n and rb_n fields form tab n: ll_n is the clickable container, tv_n is the
     * label that gets recolored and rb_n is the icon that gets swapped. xUtils injects them from
     * the layout ids.
     */
    @ViewInject(R.id.ll_1)
    private  LinearLayout ll_1;
    @ViewInject(R.id.tv_1)
    private  TextView tv_1;
    @ViewInject(R.id.rb_1)
    private  ImageView rb_1;
    @ViewInject(R.id.ll_2)
    private  LinearLayout ll_2;
    @ViewInject(R.id.tv_2)
    private  TextView tv_2;
    @ViewInject(R.id.rb_2)
    private  ImageView rb_2;
    @ViewInject(R.id.ll_3)
    private  LinearLayout ll_3;
    @ViewInject(R.id.tv_3)
    private  TextView tv_3;
    @ViewInject(R.id.rb_3)
    private  ImageView rb_3;
    @ViewInject(R.id.ll_4)
    private  LinearLayout ll_4;
    @ViewInject(R.id.tv_4)
    private  TextView tv_4;
    @ViewInject(R.id.rb_4)
    private  ImageView rb_4;
    @ViewInject(R.id.ll_5)
    private  LinearLayout ll_5;
    @ViewInject(R.id.tv_5)
    private  TextView tv_5;
    @ViewInject(R.id.rb_5)
    private  ImageView rb_5;
    /**
     * The order in which fragments are added fixes the page indices 0 to 4, which onClick maps to
     * ll_1 through ll_5.
     */
    ArrayList<Fragment> fragmentList;
    /**
     * Stays empty here and is handed to DynamicFragmentAdapter as is.
     */
    ArrayList<String> titleList;
    @ViewInject(R.id.home_fragment_vp)
    private NoSrcollViewPage home_fragment_vp;

    /**
     * Lets code outside the activity reach the pager, but changing its page through this getter
     * does not restyle the tab bar.
     */
    public NoSrcollViewPage getHome_fragment_vp() {
        return home_fragment_vp;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pigeon_helper_new;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {
        noErrorView = true;
    }

    /**
     * Holds the intent extra as text. The "" + prefix turns a null extra into the string "null",
     * so the comparisons below never see null.
     */
    private String helpPageIndex = "";
    @Override
    protected void requestData() {
        // The Flutter calls are skipped entirely for a user who is not logged in. The page setup
        // below runs either way.
        if (Config.getInstance().isLogin()) {
            // 调用flutter中的方法
            FlutterBoastUtil.invokeUserMethod();
            FlutterBoastUtil.invokeHttpMethod();
        }
        if (getIntent().hasExtra("helpPageIndex")) {
            helpPageIndex = "" + getIntent().getStringExtra("helpPageIndex");
        }
        fragmentList = new ArrayList();
        titleList = new ArrayList();
        fragmentList.add(PigeonMan1Fgt.newInstance());
        fragmentList.add(PigeonMan2Fgt.newInstance());
        fragmentList.add(PigeonMan3Fgt.newInstance());
        fragmentList.add(PigeonMan4Fgt.newInstance());
        fragmentList.add(PigeonMan5Fgt.newInstance());
        home_fragment_vp.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(),titleList,fragmentList));
        // The limit equals the page count (5), so the pager keeps every page alive on both sides
        // of the current one. Switching tabs therefore does not recreate the fragments.
        home_fragment_vp.setOffscreenPageLimit(fragmentList.size ());
        // Both "1" and "1.0" select page index 1. Any other value, including an absent extra,
        // leaves the pager on its first page and the tab colors untouched.
        if("1".equals(helpPageIndex) || "1.0".equals(helpPageIndex)){
            setTabViewChange(R.id.ll_2);
            // false makes the jump without a smooth-scroll animation, matching the tab clicks.
            home_fragment_vp.setCurrentItem(1,false);
        }
    }

    /**
     * xUtils binds the five tab containers to this handler. Each case restyles the tabs before
     * moving the pager, with index = tab number - 1. For example, ll_3 goes to page 2.
     */
    @Override
    @OnClick({R.id.ll_1,R.id.ll_2,R.id.ll_3,R.id.ll_4,R.id.ll_5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                setTabViewChange(v.getId());
                home_fragment_vp.setCurrentItem(0,false);
                break;
            case R.id.ll_2:
                setTabViewChange(v.getId());
                home_fragment_vp.setCurrentItem(1,false);
                break;
            case R.id.ll_3:
                setTabViewChange(v.getId());
                home_fragment_vp.setCurrentItem(2,false);
                break;
            case R.id.ll_4:
                setTabViewChange(v.getId());
                home_fragment_vp.setCurrentItem(3,false);
                break;
            case R.id.ll_5:
                setTabViewChange(v.getId());
                home_fragment_vp.setCurrentItem(4,false);
                break;
        }
    }
    /**
     * Gives the matching tab blue text and its selected icon, and gives the other four
     * bottom_black text and their "_un" icons. Every branch sets all five tabs, so the result does
     * not depend on which tab was selected before. An id outside ll_1 to ll_5 changes nothing.
     */
    private void setTabViewChange(int id) {
        if (id == R.id.ll_1) {
            tv_1.setTextColor(getResources().getColor(R.color.blue));
            tv_2.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_3.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_4.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_5.setTextColor(getResources().getColor(R.color.bottom_black));

            rb_1.setImageResource(R.mipmap.icon_helper_home_tab1);
            rb_2.setImageResource(R.mipmap.icon_helper_home_tab2_un);
            rb_3.setImageResource(R.mipmap.icon_helper_home_tab3_un);
            rb_4.setImageResource(R.mipmap.icon_helper_home_tab4_un);
            rb_5.setImageResource(R.mipmap.icon_helper_home_tab5_un);
        } else if (id == R.id.ll_2) {
            tv_1.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_2.setTextColor(getResources().getColor(R.color.blue));
            tv_3.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_4.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_5.setTextColor(getResources().getColor(R.color.bottom_black));

            rb_1.setImageResource(R.mipmap.icon_helper_home_tab1_un);
            rb_2.setImageResource(R.mipmap.icon_helper_home_tab2);
            rb_3.setImageResource(R.mipmap.icon_helper_home_tab3_un);
            rb_4.setImageResource(R.mipmap.icon_helper_home_tab4_un);
            rb_5.setImageResource(R.mipmap.icon_helper_home_tab5_un);
        } else if (id == R.id.ll_3) {
            tv_1.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_2.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_3.setTextColor(getResources().getColor(R.color.blue));
            tv_4.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_5.setTextColor(getResources().getColor(R.color.bottom_black));

            rb_1.setImageResource(R.mipmap.icon_helper_home_tab1_un);
            rb_2.setImageResource(R.mipmap.icon_helper_home_tab2_un);
            rb_3.setImageResource(R.mipmap.icon_helper_home_tab3);
            rb_4.setImageResource(R.mipmap.icon_helper_home_tab4_un);
            rb_5.setImageResource(R.mipmap.icon_helper_home_tab5_un);
        } else if (id == R.id.ll_4) {
            tv_1.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_2.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_3.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_4.setTextColor(getResources().getColor(R.color.blue));
            tv_5.setTextColor(getResources().getColor(R.color.bottom_black));

            rb_1.setImageResource(R.mipmap.icon_helper_home_tab1_un);
            rb_2.setImageResource(R.mipmap.icon_helper_home_tab2_un);
            rb_3.setImageResource(R.mipmap.icon_helper_home_tab3_un);
            rb_4.setImageResource(R.mipmap.icon_helper_home_tab4);
            rb_5.setImageResource(R.mipmap.icon_helper_home_tab5_un);
        } else if (id == R.id.ll_5) {
            tv_1.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_2.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_3.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_4.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_5.setTextColor(getResources().getColor(R.color.blue));

            rb_1.setImageResource(R.mipmap.icon_helper_home_tab1_un);
            rb_2.setImageResource(R.mipmap.icon_helper_home_tab2_un);
            rb_3.setImageResource(R.mipmap.icon_helper_home_tab3_un);
            rb_4.setImageResource(R.mipmap.icon_helper_home_tab4_un);
            rb_5.setImageResource(R.mipmap.icon_helper_home_tab5);
        }
    }
}
