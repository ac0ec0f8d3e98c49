/*
 * League home screen with a collapsing header and two task tabs. requestData builds the tabs
 * through addIncomeData, ties HeaderViewPager's scrollable container to the selected tab, wires
 * pull-to-refresh and loads the header totals. As the header scrolls, onScrollView fades the
 * header image and restyles the title bar. toRequestData fills the bonus and league_count fields,
 * and finishRefresh stops the spinner; both are public because the tab fragments call them, and
 * the fragments reach each other through fragmentList. The right title button fetches user details
 * before opening KnowNewAty, and the detail row opens ShopLeagueMineAty.
 */
package com.elrenix.elrenix.home.shopv2.league;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.home_v42.KnowNewAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.League;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopLeagueAty extends BaseAty {
    @ViewInject(R.id.head_viewPage)
    private HeaderViewPager head_viewPage;
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.iv_bg)
    private ImageView iv_bg;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.tab_layout_container)
    private LinearLayout tab_layout_container;
    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Parallel lists: titleList entry i labels fragmentList entry i. Index 0 is ShopLeagueFgt and
     * index 1 is ShopLeagueAllFgt, and the casts here and in ShopLeagueAllFgt rely on that order.
     */
    ArrayList<String> titleList;
    List<Fragment> fragmentList;
    DynamicFragmentAdapter dynamicFragmentAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_league;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("搜鸽联盟");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新手课堂");
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Must run before the next lines, which read fragmentList.get(0) and would fail on an
        // empty list.
        addIncomeData();
        // With only two pages, a limit of 3 keeps both pages retained once they are created.
        vp_circle.setOffscreenPageLimit(3);
        // Each fragment must implement ScrollableContainer. The header follows the first tab until
        // onPageSelected swaps in the newly selected one.
        head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer)fragmentList.get(0));
        head_viewPage.setOnScrollListener((currentY, maxY) -> {
            onScrollView(currentY, maxY);
        });
        vp_circle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer)fragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // A pull reloads the header totals and the visible tab. Whichever request finishes first
        // calls finishRefresh and stops the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRequestData();
                // Index 0 is cast to ShopLeagueFgt and any other index to ShopLeagueAllFgt,
                // matching the order in addIncomeData.
                if (vp_circle.getCurrentItem() == 0)
                    ((ShopLeagueFgt) (fragmentList.get(vp_circle.getCurrentItem()))).toRefresh();
                else
                    ((ShopLeagueAllFgt) (fragmentList.get(vp_circle.getCurrentItem()))).toRefresh();
            }
        });
        ShopUtil.showTvNumFontMedium(tv_money);
        ShopUtil.showTvNumFontMedium(tv_num);
        // Loads the header totals at start; each tab fragment loads its own list from its
        // requestData.
        toRequestData();
    }

    /**
     * Splits the scroll range at half of maxY, using integer division. Below that point, the
     * background image fades while the title bar stays transparent with white text. From that
     * point on, the bar turns white with dark text and fades in. Example with maxY 400: currentY
     * 50 gives image alpha (200-50)/200 = 0.75, currentY 300 gives bar alpha 300/400 = 0.75, and
     * at currentY 200 the bar appears at 0.5.
     */
    private void onScrollView(int currentY, int maxY) {
        int halfMax = maxY / 2;
        if (currentY < halfMax) {
            float v = halfMax - currentY;
            // v is a float and 1.0 a double, so the division runs in double precision before the
            // cast to float.
            float percent = (float) (v * 1.0 / halfMax);
            iv_bg.setAlpha(percent);
            title_re_layout.setBackgroundColor(Color.TRANSPARENT);
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            tv_right.setTextColor(Color.parseColor("#ffffff"));
            img_left.setImageResource(R.mipmap.icon_back_white2);
            title_re_layout.setAlpha(1);
            tv_title.setAlpha(1);
            tv_right.setAlpha(1);
            img_left.setAlpha(1);
        } else {
            iv_bg.setAlpha(0);
            title_re_layout.setBackgroundColor(Color.WHITE);
            tv_title.setTextColor(Color.parseColor("#222222"));
            tv_right.setTextColor(Color.parseColor("#222222"));
            img_left.setImageResource(R.mipmap.icon_back_black);
            float percent = (float) (currentY * 1.0 / maxY);
            title_re_layout.setAlpha(percent);
            tv_title.setAlpha(percent);
            tv_right.setAlpha(percent);
            img_left.setAlpha(percent);
        }
    }

    /**
     * Rebuilds both lists from scratch and attaches a new adapter; setupWithViewPager then builds
     * the tabs from that pager adapter.
     */
    private void addIncomeData() {
        titleList.clear();
        titleList.add("当前任务");
        titleList.add("任务中心");
        fragmentList.clear();
        fragmentList.add(ShopLeagueFgt.newInstance());
        fragmentList.add(ShopLeagueAllFgt.newInstance());

        dynamicFragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(dynamicFragmentAdapter);
        tab_layout.setupWithViewPager(vp_circle);
    }

    @Override
    @OnClick({R.id.tv_right, R.id.ll_detail})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // Fetches the user's details to read newbie_know_id, then opens KnowNewAty with it
                // as category_id. Only onComplete is overridden, so the screen opens only after a
                // successful fetch.
                Member.detail(Config.getInstance().getId(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        UserDetail bean = GsonUtil.GsonToBean(strResult, UserDetail.class);
                        IntentUtils.execIntentActivity(ShopLeagueAty.this, KnowNewAty.class,
                                new IntentUtils.BundleBuilder().putData("category_id", bean.getData().newbie_know_id)
                                        .create());
                    }
                });
                break;
            case R.id.ll_detail:
                IntentUtils.execIntentActivityEvent(this, ShopLeagueMineAty.class, null);
                break;
        }
    }

    /**
     * Loads the header totals for the current user. finishRefresh runs on success before parsing
     * and in both failure callbacks, so the spinner stops whatever the outcome.
     */
    public void toRequestData() {
        League.getMemberLeagueInit(Config.getInstance().getId(), new LiveApiListener(ShopLeagueAty.this) {

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                finishRefresh();
                try {
                    // Expects data to be a JSON object with get_bonus and league_count. A missing
                    // key throws JSONException, which is printed, and any field not yet set keeps
                    // its previous text.
                    JSONObject jsonObject = new JSONObject(map.get("data"));
                    tv_money.setText(jsonObject.getString("get_bonus"));
                    tv_num.setText(jsonObject.getString("league_count"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                finishRefresh();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                finishRefresh();
            }
        });
    }

    /**
     * Public so the tab fragments can stop the shared pull-to-refresh spinner.
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
}
