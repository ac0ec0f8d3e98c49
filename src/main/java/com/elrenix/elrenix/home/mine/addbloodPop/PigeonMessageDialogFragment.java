/*
 * Shows a bottom-anchored dialog with two tabs over a ViewPager, each page a child fragment, plus
 * a close button that dismisses it. onCreateView builds the tab labels first, then the fragments
 * that read those labels, then binds the TabLayout to the pager and relabels the tabs. A
 * page-change listener resizes the content container to 188dp on page 0 and 234dp on page 1. The
 * same 188dp is also set up front because page 0 shows first. onStart makes the window transparent
 * and full width.
 */
package com.elrenix.elrenix.home.mine.addbloodPop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;

public class PigeonMessageDialogFragment extends DialogFragment {
    private Context context;
    private LayoutInflater inflater;
    private Dialog dialog;

    ViewPager pager;
    ImageView ivclose;
    TabLayout tabLayout;
    LinearLayout ll_view_father;
    QueryFgt queryFgt;
    EstablishFgt establishFgt;
    private List<String> listTextViews = new ArrayList<>();

    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Replaces the default dialog background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Full width, height from content, anchored at the bottom. This runs in onStart because the
        // dialog window exists by then.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to lp take effect only once they are written back through setAttributes.
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置dialog的进入动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_animbottom;  //设置dialog显示与消失的动画

        View view = inflater.inflate(R.layout.dialog_entering_pigeon, container);
        pager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        ivclose = view.findViewById(R.id.iv_close);
        ll_view_father = view.findViewById(R.id.ll_view_father);

        listTextViews.add("查询");
        listTextViews.add("创建");

        // Must follow the two label adds, since getFragments reads indices 0 and 1 of
        // listTextViews.
        fragments = getFragments();
        // The child fragment manager ties the pages to this dialog's lifecycle rather than to the
        // hosting activity's.
        CustomViewpagerAdapter adapter = new CustomViewpagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);

        for (int item = 0; item < listTextViews.size(); item++) {  //在这里添加数据
            tabLayout.addTab(tabLayout.newTab().setText(listTextViews.get(item)));
        }
        // setupWithViewPager clears the manually added tabs and rebuilds them from the adapter,
        // whose page titles are null here, so the labels are lost at this point.
        tabLayout.setupWithViewPager(pager);

        tabLayout.setTabsFromPagerAdapter(adapter);
        // Reapplies the labels after the rebuild; getTabAt(j) is non-null only while the adapter
        // has at least as many pages as listTextViews has labels, two and two here.
        for (int j = 0; j < listTextViews.size(); j++) {
            tabLayout.getTabAt(j).setText(listTextViews.get(j));
        }
        // The cast assumes the container's parent is a RelativeLayout; 188dp matches the first
        // page, which is shown before any page-change callback fires.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_view_father.getLayoutParams();
        layoutParams.height = IndicatorUtils.dp2px(getContext(), 188.0F);
        ll_view_father.setLayoutParams(layoutParams);
        ivclose.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                dismiss();
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滑动时执行
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist; selecting page 1 grows the container to 234dp, and
                // returning to page 0 shrinks it back to 188dp.
                if (position == 0) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_view_father.getLayoutParams();
                    layoutParams.height = IndicatorUtils.dp2px(getContext(), 188.0F);
                    ll_view_father.setLayoutParams(layoutParams);
                } else if (position == 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_view_father.getLayoutParams();
                    layoutParams.height = IndicatorUtils.dp2px(getContext(), 234.0F);
                    ll_view_father.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * Builds new fragment instances in page order: EstablishFgt at position 0 and QueryFgt at 1,
     * which is the order the adapter returns them.
     */
    private List getFragments() {
        List fragmentList = new ArrayList<>();
        fragmentList.add(EstablishFgt.newInstance(listTextViews.get(0)));
        fragmentList.add(QueryFgt.newInstance(listTextViews.get(1)));
        return fragmentList;
    }

    /**
     * Serves the prebuilt fragment list by index; FragmentPagerAdapter keeps each fragment in the
     * manager once added and detaches it rather than destroying it when it goes off screen.
     */
    public class CustomViewpagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments; // 每个Fragment对应一个Page

        public CustomViewpagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {

            return fragments.get(position); // 得到相应位置的Fragment
        }

        @Override
        public int getCount() {

            return fragments.size(); // Fragment的总数
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

    }
}
