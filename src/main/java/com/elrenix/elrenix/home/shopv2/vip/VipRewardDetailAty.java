/*
 * Shows a bonus-detail screen whose list comes from a single VipRewardDetailFgt hosted in a
 * ViewPager. A period picker on tv_type turns the chosen label into date_type. It then pushes that
 * value into the fragment and asks the fragment to reload. The activity keeps no list data of its
 * own; it only forwards the filter and the refresh call.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.mine.pigeon_house.WheelPop;

import java.util.ArrayList;
import java.util.List;

public class VipRewardDetailAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.ll_type)
    private LinearLayout ll_type;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;

    ArrayList<String> titleList;
    List<Fragment> fragmentList;
    WheelPop wheelPop;
    String date_type="";//时间类型：1：今日；2：近30天；空：全部

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_vip_reward_detail;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("奖金详情");
        tv_right.setVisibility(View.GONE);

        // fragmentList and titleList are parallel lists with one entry each, so the pager has a
        // single page with an empty title. toRefresh depends on index 0 being a
        // VipRewardDetailFgt.
        fragmentList = new ArrayList<>();
        fragmentList.add(VipRewardDetailFgt.newInstance(""));
        titleList = new ArrayList<>();
        titleList.add("");

        // The three labels are built in this order on purpose, because onSelect maps the picked
        // position back to a date_type by index.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("全部");
                list.add("今日");
                list.add("近30天");
                showWheelPop(v, list, "全部", "type");
            }
        });

        DynamicFragmentAdapter adapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        // With only one page, an off-screen limit of 1 keeps that fragment alive and unchanged.
        vp_circle.setOffscreenPageLimit(1);
        vp_circle.setAdapter(adapter);

        initRefreshLayout();
    }

    /**
     * One WheelPop is created lazily and reused on later taps.
     */
    private void showWheelPop(View anchor, List<String> dataList, String defaultName, String type) {
        if (wheelPop == null){
            wheelPop = new WheelPop();
        }
        wheelPop.showNameListPop(this,dataList,defaultName, new WheelPop.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                String label = dataList.get(position);

                // The position maps to a date_type: 0 gives "", 1 gives "1" and 2 gives "2". Any
                // other index falls back to "", the same as 全部. For example, picking 近30天 at index
                // 2 sets "2" and relabels tv_type.
                if (position==0){
                    date_type = "";
                }else if (position==1){
                    date_type = "1";
                }else if (position==2){
                    date_type = "2";
                }else {
                    date_type = "";
                }

                L.e("onSelect" + position+"-"+label+"-"+date_type);
                tv_type.setText(label);
                toRefresh();
            }
        },"#FF4D45","#FF4D45");
    }

    private void initRefreshLayout() {
        // Pull-to-refresh and load-more are both off on the activity's layout; the fragment's own
        // layout carries the refresh gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                toRefresh();
            }
        });
    }

    /**
     * bindType must run before the fragment's toRefresh, because the request reads the fragment's
     * date_type when it is sent.
     */
    private void toRefresh() {
        VipRewardDetailFgt fgt = (VipRewardDetailFgt) fragmentList.get(0);
        fgt.bindType(date_type);
        fgt.toRefresh();
    }

    public void finishRefresh() {

    }

}
