/*
 * The hot-activity screen. It fetches the sub-activities of active_id and builds, for each one, a
 * tab in a horizontal strip and an ActivityItemHotFgt page in a ViewPager. changeMyTab keeps the
 * selected tab's underline, the strip's scroll position, the pager page and the analytics path in
 * step. The field list holds the sub-activities, and the pager adapter's count, the search button
 * and the page listener all read it. A cart badge is refreshed on resume and after each
 * add-to-cart; a goods choice reported by a child page adds one unit to the cart and plays an
 * animation toward the cart icon.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.ShoppingSearcyAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopActivityHotAty extends ShopActivityBaseAty {

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_hot_layout;
    }

    ViewPager viewpager;
    HorizontalScrollView ll_title_layout;
    LinearLayout title_layout;
    private List<ActiveBean> list = new ArrayList<>();
    private List<View> tabs;
    private TextView tvTitle;
    TextView tab_indicator;
    private String color = "";

    private ObjectAnimator tabIndicatorAnim;
    private TextView tv_shop_num;

    View view_bg;


    @Override
    protected void initialized() {
        showStatusBar(R.id.bg_layout);

        findViewById(R.id.rl_shopcart).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(ShopActivityHotAty.this, ShoppingCartAty.class, null);
            }
        });
        findViewById(R.id.rl_share).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Intent intent = new Intent(ShopActivityHotAty.this, ShoppingSearcyAty.class);
                // Does nothing until the sub-activity list has loaded and nowPosition is within
                // it; otherwise it opens search scoped to the current sub-activity's id under
                // "actid".
                if (M.checkNullEmpty(list) || nowPosition >= list.size()) {
                    return;
                }
                intent.putExtra("actid", list.get(nowPosition).getActive_id() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the badge current after returning from the cart or
        // another screen.
        netGwcNum();
    }

    @Override
    String getActivity_type() {
        return Activity_Hot_Activity;
    }

    @Override
    protected void requestData() {
        // An absent or empty "color" extra falls back to the hot_bg drawable; any other value goes
        // through Color.parseColor, which throws IllegalArgumentException for text it cannot
        // parse.
        color = getIntent().getStringExtra("color");

        view_bg = findViewById(R.id.view_bg);
        if (TextUtils.isEmpty(color)) {
            view_bg.setBackground(getResources().getDrawable(R.drawable.hot_bg));
        } else {
            view_bg.setBackgroundColor(Color.parseColor(color));
        }

        tv_shop_num = (TextView) findViewById(R.id.tv_shop_num);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tab_indicator = (TextView) findViewById(R.id.tab_indicator);
        ll_title_layout = (HorizontalScrollView) findViewById(R.id.ll_title_layout);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        tabs = new ArrayList<>();
        // Swipes and programmatic page changes both come through here, keeping the tabs and
        // nowPosition in step with the pager.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeMyTab(position);
                // Set after changeMyTab, so the search button always opens the page that is
                // currently shown.
                nowPosition = position;

                GodUtils.getBannerClick(3, tvTitle.getText().toString(),"热门活动",4,list.get(position).getActive_id(),list.get(position).getActive_name(),"","");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing this as the listener routes the result to this class's onComplete, which matches
        // it by URL.
        ShopV2.findSubActivityList(Config.getInstance().getId(), active_id, this);
        // Screen width in pixels, used by changeMyTab to scroll the selected tab toward the
        // middle.
        width = WannengUtils.getScreenSize(this)[0];
    }

    final void netGwcNum() {
        ShopV2.getTips( Config.getInstance().getId(),new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject response = JSONObject.parseObject(strResult);
                // Reads data.shop_cart_count as text; the badge is hidden when that is empty or
                // "0".
                String sge_coin = response.getJSONObject("data").getString("shop_cart_count");
                if (!TextUtils.isEmpty(sge_coin) && !"0".equals(sge_coin)) {
                    tv_shop_num.setVisibility(View.VISIBLE);
                    tv_shop_num.setText(sge_coin);
                } else {
                    tv_shop_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }
        });
    }

    @Override
    public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(requestId, url, strResult, msg, map);
        // This callback is shared by all requests that pass this activity as listener, so only the
        // sub-activity URL is handled here.
        if (url.contains("/ShopActive/findSub")) {//专场活动二级分类
            // Replaces the whole list with the parsed "data" entry of the result map.
            list = GsonUtil.GsonToList(map.get("data"), ActiveBean[].class);
            if(map.containsKey("master_activity_name")){
                tvTitle.setText(map.get("master_activity_name"));
            }
            if(!M.checkNullEmpty(list)){
                GodUtils.getBannerClick(3, tvTitle.getText().toString(),"热门活动",4,list.get(0).getActive_id(),list.get(0).getActive_name(),"","");
            }
            List<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_layout2, null);
                TextView textView = (TextView) view.findViewById(R.id.textview);
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                findViewById(R.id.view_line);
                GlideUtils.loadImageViewSource(this, list.get(i).getActive_icon() + "", imageView);
                // The tag stores the tab's index, which changeMyTab(View) reads back as the
                // position.
                view.setTag(i);
                view.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        changeMyTab(v);
                    }
                });

                // good_shop_type becomes the fragment's type, so "3" gives an image page and any
                // other value gives a goods list.
                ActivityItemHotFgt fragment = ActivityItemHotFgt.newInstance(list.get(i).getActive_id() + "",list.get(i).getGood_shop_type(),list.get(i).getActive_name()+"");
                // Adds one unit at the item's goods price. On completion it reports the
                // add-to-cart event, closes the progress dialog, refreshes the badge and animates
                // from the tapped view to the cart icon.
                fragment.setOnChange((bean,id,v) -> {
                    ShopV2.shopCartAdd(
                            Config.getInstance().getId(),
                            bean.getGoods_id(),
                            bean.getGoods_price(),
                            "1",
                            "",
                            "", "", "", "", "", "", new LiveApiListener(this) {
                                @Override
                                public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(requestId, url, strResult, msg, map);

                                    GodUtils.getAddToShoppingCart(
                                            1,
                                            "",
                                            bean.getGoods_id(),
                                            bean.getGoods_title(),
                                            M.checkNullEmpty(bean.getTags().getPosition_title_before()) ? "":bean.getTags().getPosition_title_before().get(0).getLabel(),
                                            "","","","",
                                            bean.getGoods_origin_price(),
                                            bean.getPresent_price(),
                                            "",
                                            M.checkNullEmpty(bean.getTags().getPosition_good_price_after()) ? "":bean.getGoods_price(),
                                            M.checkNullEmpty(bean.getTags().getPosition_distribution_cashback()) ? "":bean.getTags().getPosition_distribution_cashback().get(0).getMoney(),
                                            M.checkNullEmpty(bean.getTags().getPosition_distribution_share_money()) ? "":bean.getTags().getPosition_distribution_share_money().get(0).getMoney(),
                                            2,
                                            "1",id);

                                    removeProgressDialog();
                                    netGwcNum();
                                    UiController.addCart(v,findViewById(R.id.rl_shopcart),ShopActivityHotAty.this,true);
                                }
                            });
                    // The dialog is shown after the request is started and is closed inside
                    // onComplete.
                    showProgressDialog();
                });
                fragmentList.add(fragment);
                textView.setText(list.get(i).getActive_name());
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Tabs default to 100dp. A single tab takes the strip's full measured width, and
                // tabs are stretched equally only when all of them fit at the default. For
                // example, with a 1080 px strip and 100dp = 300 px, 3 tabs give 1080/300 = 3 ≥ 3,
                // so each is 360 px; 4 tabs stay at 300 px and the strip scrolls.
                linearParams.width = ToolKit.dip2px(MainApplication.getApplication(), 100);
                linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;// 高度填满
                if (list.size() == 1) {
                    linearParams.width = ll_title_layout.getMeasuredWidth();
                } else if (ll_title_layout.getMeasuredWidth() / linearParams.width >= list.size()) {
                    linearParams.width = ll_title_layout.getMeasuredWidth() / list.size();
                }
                title_layout.addView(view, linearParams);
                tabs.add(view);
            }
            if (list.size() > 0) {
                // This runs before the adapter exists, while the pager's current item is already
                // 0, so changeMyTab skips its analytics branch; the first tab's path and event are
                // recorded explicitly below instead.
                changeMyTab(0);
                MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
                viewpager.setAdapter(adapter);
                // A limit equal to the page count keeps every sub-activity fragment alive, so each
                // keeps its loaded data and page when the user swipes away.
                viewpager.setOffscreenPageLimit(list.size());

                // Removes the last path entry if it belongs to this list page, so switching tabs
                // replaces that entry rather than stacking a new one.
                if (MtjStatistics.getInstance().getLastElementPathMap().equals(ActivityItemHotFgt.class.getName())){
                    MtjStatistics.getInstance().recordPathRemove(ActivityItemHotFgt.class.getName());
                }
                MtjStatistics.getInstance().recordPathAppend(
                        new MtjStatistics.PathBean(ActivityItemHotFgt.class.getName(),
                                list.get(0).getActive_name() + "热门活动列表页"));
                MtjStatistics.getInstance().recordEvent("HotActivityList",
                        MtjStatistics.getInstance().generateEventPath(""));

            }
        }
    }

    private void changeMyTab(View view) {
        changeMyTab((int) view.getTag());

    }

    /**
     * Holds one sub-activity as parsed by GsonUtil from the "data" entry.
     */
    class ActiveBean {

        private String active_id;
        private String active_name;
        private String active_icon;
        private String good_shop_type;

        public String getGood_shop_type() {
            return good_shop_type;
        }

        public void setGood_shop_type(String good_shop_type) {
            this.good_shop_type = good_shop_type;
        }

        public String getActive_id() {
            return active_id;
        }

        public void setActive_id(String active_id) {
            this.active_id = active_id;
        }

        public String getActive_name() {
            return active_name;
        }

        public void setActive_name(String active_name) {
            this.active_name = active_name;
        }

        public String getActive_icon() {
            return active_icon;
        }

        public void setActive_icon(String active_icon) {
            this.active_icon = active_icon;
        }
    }

    private int width;
    /**
     * The page currently shown; it changes only in onPageSelected.
     */
    private int nowPosition = 0;

    /**
     * Analytics run only when the target differs from the pager's current page and is within list.
     * After a tab click, setCurrentItem below makes ViewPager call onPageSelected, which calls
     * this method again with the now-current position, so that second pass skips the analytics.
     */
    public void changeMyTab(int posGion) {
        if (posGion != viewpager.getCurrentItem() && posGion < list.size()){
            if (MtjStatistics.getInstance().getLastElementPathMap().equals(ActivityItemHotFgt.class.getName())){
                MtjStatistics.getInstance().recordPathRemove(ActivityItemHotFgt.class.getName());
            }
            MtjStatistics.getInstance().recordPathAppend(
                    new MtjStatistics.PathBean(ActivityItemHotFgt.class.getName(),
                            list.get(posGion).getActive_name() + "热门活动列表页"));
            MtjStatistics.getInstance().recordEvent("HotActivityList",
                    MtjStatistics.getInstance().generateEventPath(""));
        }
        try {
            // A position with no child gives null, so the call below throws; the catch only logs
            // it and the scroll stays unchanged.
            View view = title_layout.getChildAt(posGion);
            // Tabs past half the screen width scroll the strip so their left edge sits at the
            // middle: with width 1080, a tab at x 900 scrolls to 360. Tabs left of the middle
            // reset the scroll to 0.
            if (view.getX() > width / 2) {
                int mx = (int) (view.getX() - width / 2);
                if (mx < 0) {
                    mx = 0;
                }
                ll_title_layout.scrollTo(mx, 0);
            } else {
                ll_title_layout.scrollTo(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the selected tab shows its underline, and only the matching index moves the pager.
        for (int i = 0; i < tabs.size(); i++) {
            if (posGion == i) {
                viewpager.setCurrentItem(i);
                tabs.get(i).findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                tabs.get(i).findViewById(R.id.view_line).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted so that the indicator has been measured before the animation runs. The animation
     * cancels any running one and slides the indicator over 300 ms to pos times its width: pos 2
     * with a 120 px indicator gives 240.
     */
    private void execTabIndicatorAnim(int pos) {
        tab_indicator.post(new Runnable() {
            @Override
            public void run() {
                if (tabIndicatorAnim != null) {
                    tabIndicatorAnim.cancel();
                }
                int toX = pos * tab_indicator.getMeasuredWidth();
                tabIndicatorAnim = ObjectAnimator.ofFloat(tab_indicator, View.TRANSLATION_X, tab_indicator.getX(), toX);
                tabIndicatorAnim.setDuration(300);
                tabIndicatorAnim.start();
            }
        });
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from list, not fragmentList; both are built in the same loop, so
            // their sizes match.
            return list.size();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this page's path entry so the analytics path no longer lists this screen after it
        // closes.
        MtjStatistics.getInstance().recordPathRemove(ActivityItemHotFgt.class.getName());
    }
}
