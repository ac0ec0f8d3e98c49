/*
 * Shows pigeon-loft statistics in four tabs. requestData sends the PigeonHouse.House_AllDate
 * request with this activity as callback and shows a progress dialog. onComplete waits for the
 * response whose URL contains both "Setting" and "index" and a code of "200". It parses that
 * response once into MyPigeonHouseAlDate and builds four MyPigeonHouseFgt pages keyed "1" to "4",
 * all sharing the same parsed object, then binds them to the pager and the tab strip.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MyPigeonHouseAlDate;
import com.elrenix.elrenix.http.PigeonHouse;

import java.util.ArrayList;
import java.util.Map;

public class MyPigeonHouseaty extends BaseAty {
    @ViewInject(R.id.tl_my_pigeon_house_information)
    private TabLayout tl_my_pigeon_house_information;
    @ViewInject(R.id.vp_my_pigeon_house_information)
    private ViewPager vp_my_pigeon_house_information;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;
    private VpAdapter vpAdapter;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private MyPigeonHouseAlDate myPigeonHouseAlDate;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_pigeon_houseaty;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的鸽舍");
    }

    @Override
    protected void requestData() {
        // The reply comes back through onComplete, which is where the pager gets filled; until
        // then the pager has no adapter.
        PigeonHouse.House_AllDate(this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Every response routed to this activity passes through here, so the URL check picks out
        // the statistics reply; any code other than "200" leaves the screen without tabs.
        if (url.contains("Setting") && url.contains("index")){
            if (map.get("code").equals("200")){
                 // One parse feeds all four fragments, so each tab shows a different breakdown of
                 // the same response.
                 myPigeonHouseAlDate = new Gson().fromJson(strResult,MyPigeonHouseAlDate.class);
                titleList = new ArrayList<>();
                fragmentList = new ArrayList<>();
                // Title order must match the fragment keys below: index 0, "种类分布", pairs with key
                // "1", and index 3, "状态分布", pairs with key "4".
                titleList.add("种类分布");
                titleList.add("性别分布");
                titleList.add("眼砂分布");
                titleList.add("状态分布");
                fragmentList.add(new MyPigeonHouseFgt("1", myPigeonHouseAlDate));
                fragmentList.add(new MyPigeonHouseFgt("2", myPigeonHouseAlDate));
                fragmentList.add(new MyPigeonHouseFgt("3", myPigeonHouseAlDate));
                fragmentList.add(new MyPigeonHouseFgt("4", myPigeonHouseAlDate));
                vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
                vp_my_pigeon_house_information.setAdapter(vpAdapter);
                // A limit of 4 with only four pages keeps every page alive, so switching tabs does
                // not rebuild a page.
                vp_my_pigeon_house_information.setOffscreenPageLimit(4);
                tl_my_pigeon_house_information.setupWithViewPager(vp_my_pigeon_house_information, true);
                // The tabs are filled again from the adapter's titles, so the tab labels come from
                // titleList.
                tl_my_pigeon_house_information.setTabsFromPagerAdapter(vpAdapter);
                reflex(tl_my_pigeon_house_information);
            }
        }
    }

}
