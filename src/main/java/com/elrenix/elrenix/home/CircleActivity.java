/*
 * Shows a screen with a ViewPager holding an AuctionFgt and a NicePigeonFgt. requestData builds
 * the pages and chooses the opening one from the "index" string extra; the layout_start button,
 * which opens AddBloodLineageAty, is visible only on page 1. Each onResume asks the server for the
 * logged-in member's details, and onComplete, matching the reply by URL, stores its identify value
 * in preferences. Taps are filtered against fast repeats before they act.
 */
package com.elrenix.elrenix.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.auction.AuctionFgt;
import com.elrenix.elrenix.home.fgt.NicePigeonFgt;
import com.elrenix.elrenix.home.mine.AddBloodLineageAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Map;

public class CircleActivity extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.layout_start)
    private LinearLayout layout_start;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @ViewInject(R.id.view_bg)
    private View view_bg;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;


    private VpAdapter vpAdapter;
    private CommonPopupWindow commonPopupWindow;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_circle2;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
    }

    @Override
    protected void requestData() {

        titleList.add("");
        titleList.add("");
        titleList.add("");
        titleList.add("");
        titleList.add("");
        fragmentList.add(AuctionFgt.newInstance(""));
        fragmentList.add(new NicePigeonFgt());
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(vpAdapter);
        // A limit of 2 keeps both pages in memory once built, so switching between them does not
        // recreate them.
        vp_circle.setOffscreenPageLimit(2);
        tv_title.setText("");

        // Without the extra, the screen opens on page 0.
        String index = "0";
        if (getIntent().hasExtra("index")) {
            index = getIntent().getStringExtra("index");
        }
        // "1" opens page 1 with layout_start shown; "0" and any other value open page 0 with it
        // hidden.
        switch (index) {
            case "0":
                vp_circle.setCurrentItem(0);
                tv_title.setText("");
                layout_start.setVisibility(View.GONE);
                break;
            case "1":
                vp_circle.setCurrentItem(1);
                tv_title.setText("");
                layout_start.setVisibility(View.VISIBLE);
                break;
            default:
                vp_circle.setCurrentItem(0);
                tv_title.setText("");
                layout_start.setVisibility(View.GONE);
        }
    }


    @Override
    @OnClick({R.id.iv_search, R.id.view_bg, com.elrenix.elrenix.R.id.layout_start, com.elrenix.elrenix.R.id.tv_title})
    public void onClick(View view) {
        // A repeat tap that ClickUtils flags for the same view id is dropped before any action.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.layout_start:
                startActivity(new Intent(this, AddBloodLineageAty.class));
                break;
            case R.id.iv_search:
                // The iv_search view closes this screen rather than searching; tv_title is listed
                // in OnClick but has no case, so its taps do nothing.
                finish();
                break;
            case R.id.view_bg:
                // Dismisses only a popup that exists and is showing, so a tap with none open is
                // ignored.
                if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                    commonPopupWindow.dismiss();
                }
                break;
            default:
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Every finished request arrives here, so the member-detail reply is picked out by its
        // URL.
        if (url.contains("Member/detail")) {
            UserDetail detail = new Gson().fromJson(strResult, UserDetail.class);
            // Only a 200 code saves identify; appending "" stores it as text whatever its type.
            if (detail.getCode() == 200) {
                PreferencesUtils.putString(this, "identify", detail.getData().getIdentify() + "");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //登记用户信息数据刷新
        if (Config.getInstance().isLogin()) {
            // Refetching on every resume keeps the saved identify current when the user comes back
            // from another screen.
            Member.detail(Config.getInstance().getId(), this);
        }
        onPauseBaiduAtyStatistics();
    }

    @Override
    public void onPause() {
        super.onPause();
        onResumeBaiduAtyStatistics();
    }
}
