/*
 * Shows a wallet income screen: summary totals, two expandable panels of expected income for today
 * and this month, and a tabbed pager that switches between income-detail lists and income-ranking
 * lists. Each time the screen resumes, and on each pull-to-refresh, toRequestData fetches the
 * wallet data into walletBean, fills the summary text and rebuilds both panels from it.
 * requestData creates the shared titleList and fragmentList, which addIncomeData and addRankData
 * clear and refill before setting a new pager adapter. The header pager always scrolls with the
 * fragment at the selected pager position. Its scroll offset drives the title-bar colours and
 * decides when pull-to-refresh is allowed.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.graphics.Color;
import android.view.LayoutInflater;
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
import com.elrenix.elrenix.bean.IncomeInfoBean;
import com.elrenix.elrenix.bean.IncomeRankBean;
import com.elrenix.elrenix.bean.WalletBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public class WalletInComeAty extends BaseAty {


    @ViewInject(R.id.head_viewPage)
    private HeaderViewPager head_viewPage;
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;

    @ViewInject(R.id.iv_bg)
    private ImageView iv_bg;
    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.empty)
    LinearLayout empty;
    // 收益总值，已提现
    @ViewInject(R.id.tv_income_total)
    private TextView tv_income_total;
    @ViewInject(R.id.tv_income_cashed)
    private TextView tv_income_cashed;
    @ViewInject(R.id.tv_income_about_today)
    private TextView tv_income_about_today;
    @ViewInject(R.id.tv_income_about_month)
    private TextView tv_income_about_month;

    // 展开布局  今日预计收益，本月预期收益
    @ViewInject(R.id.expanded_menu1)
    ExpandableLayout expanded_menu1;
    @ViewInject(R.id.expanded_menu2)
    ExpandableLayout expanded_menu2;

    /**
     * The panel header, content, action and label views are looked up in initExpandLayout, not
     * injected, so they stay null until it has run.
     */
    private View expanded_menu1_head;
    private View expanded_menu2_head;
    private LinearLayout expanded_menu1_content;
    private LinearLayout expanded_menu2_content;
    private LinearLayout expanded_menu1_action;
    private LinearLayout expanded_menu2_action;
    private TextView tv_expanded_menu1_action;
    private ImageView iv_expanded_menu1_action;
    private TextView tv_expanded_menu2_action;
    private ImageView iv_expanded_menu2_action;


    /**
     * Holds the last parsed wallet response; it is null until the first successful load, and
     * bindExpandLayout1, bindExpandLayout2 and testView all read it without a null check.
     */
    private WalletBean walletBean;

    DynamicFragmentAdapter dynamicFragmentAdapter;
    ArrayList<String> titleList;
    /**
     * Kept index-aligned with titleList. Each entry is cast to
     * HeaderScrollHelper.ScrollableContainer, so every fragment added here must implement that
     * interface or a ClassCastException follows.
     */
    List<Fragment> fragmentList;

    @ViewInject(R.id.rl_rank)
    private RelativeLayout rl_rank;
    // 收益明细，收益榜
    @ViewInject(R.id.iv_income_detail)
    private ImageView iv_income_detail;
    @ViewInject(R.id.iv_income_rank)
    private ImageView iv_income_rank;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_wallet_income;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_right.setVisibility(View.VISIBLE);
        // Both lists must exist before addIncomeData runs, because it clears and refills them.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        addIncomeData();
        // With three tabs, a limit of 3 covers both neighbouring pages, so all three fragments
        // stay attached while the user swipes.
        vp_circle.setOffscreenPageLimit(3);

        // Index 0 exists only because addIncomeData has just filled the list; the header pager
        // starts out tracking the first tab's scrollable content.
        head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        head_viewPage.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh is enabled only when the header is scrolled fully to the top and
                // the header pager allows it. At any other offset it is disabled, so a downward
                // drag scrolls the content instead of starting a refresh.
                if (currentY == 0 && head_viewPage.canPtr()) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
                onScrollView(currentY, maxY);
            }
        });

        vp_circle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads fragmentList at selection time, so after a switch between detail and rank
                // it picks up the fragments from whichever mode was built last.
                head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads only the wallet summary and the panels; the pager fragments
                // are not rebuilt here.
                toRequestData();
            }
        });

        // Must run before any bindExpandLayout call, since those methods use the views found here.
        initExpandLayout();

    }


    @Override
    @OnClick({R.id.expanded_menu1_container,R.id.expanded_menu2_container,
            R.id.tv_detail,R.id.tv_right,
            R.id.ll_income_detail,R.id.ll_income_rank})
    public void onClick(View v) {
        // The base class handles the click first; the switch below then adds this screen's own
        // targets.
        super.onClick(v);
        switch (v.getId()){
            case R.id.expanded_menu1_container:
                // Passing true animates the toggle. The expansion listener from initExpandLayout
                // then updates the action label and arrow.
                expanded_menu1.toggle(true);
                break;
            case R.id.expanded_menu2_container:
                expanded_menu2.toggle(true);
                break;
            case R.id.tv_detail:
                IntentUtils.execIntentActivity(this, WalletBalanceAty.class,null);
                break;
            case R.id.tv_right:
                // Opens the web screen with id "6" and a title string as bundle extras.
                IntentUtils.execIntentActivity(this, WebAty3.class, new IntentUtils.BundleBuilder().putData("id","6").putData("title","收益说明").create());
                break;
            case R.id.ll_income_detail:
                // Switching mode rebuilds the whole tab set and fragments instead of only changing
                // the data.
                addIncomeData();
                break;
            case R.id.ll_income_rank:
                addRankData();
                break;
        }
    }


    /**
     * Crossfades the background image and the title bar in two phases split at half the header
     * height. Example with headerHeight 400: at y=50 the image alpha is (200-50)/200 = 0.75 with
     * white title content; at y=300 the image is hidden and the white bar is drawn at alpha
     * 300/400 = 0.75 with dark text. Just past the midpoint the bar starts at alpha 0.5, not 0.
     */
    private void onScrollView(int y, int headerHeight) {//变色
        int halfHeight = headerHeight / 2;
        if (y < halfHeight) {
            iv_bg.setAlpha((halfHeight - y) * 1f / halfHeight);//0~1
            // A transparent colour lets the background image show through behind the white title.
            title_re_layout.setBackgroundColor(Color.TRANSPARENT);
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            tv_right.setTextColor(Color.parseColor("#ffffff"));
            img_left.setImageResource(R.mipmap.icon_back_white2);
            title_re_layout.setAlpha(1f);
            tv_title.setAlpha(1f);
            tv_right.setAlpha(1f);
            img_left.setAlpha(1f);
        } else {
            iv_bg.setAlpha(0f);
            title_re_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_title.setTextColor(Color.parseColor("#222222"));
            tv_right.setTextColor(Color.parseColor("#222222"));
            img_left.setImageResource(R.mipmap.icon_back_black);
            title_re_layout.setAlpha((y * 1f / headerHeight));
            tv_title.setAlpha((y * 1f / headerHeight));
            tv_right.setAlpha((y * 1f / headerHeight));
            img_left.setAlpha((y * 1f / headerHeight));
        }
    }


    /**
     * The expansion listener fires on each animation update, and each one sets the label and arrow
     * from isExpanded() at that moment.
     */
    private void initExpandLayout(){
        expanded_menu1_head = (View) findViewById(R.id.expanded_menu1_head);
        expanded_menu2_head = (View) findViewById(R.id.expanded_menu2_head);
        expanded_menu1_content = findViewById(R.id.expanded_menu1_content);
        expanded_menu2_content = findViewById(R.id.expanded_menu2_content);
        expanded_menu1_action = findViewById(R.id.expanded_menu1_action);
        expanded_menu2_action = findViewById(R.id.expanded_menu2_action);
        tv_expanded_menu1_action = findViewById(R.id.tv_expanded_menu1_action);
        iv_expanded_menu1_action = findViewById(R.id.iv_expanded_menu1_action);
        tv_expanded_menu2_action = findViewById(R.id.tv_expanded_menu2_action);
        iv_expanded_menu2_action = findViewById(R.id.iv_expanded_menu2_action);
        expanded_menu1.setOnExpansionUpdateListener((expansionFraction, state) -> {
            if(expanded_menu1.isExpanded()){
                tv_expanded_menu1_action.setText("收起");
                iv_expanded_menu1_action.setImageResource(R.mipmap.icon_arrow_up_gray);
            }else {
                tv_expanded_menu1_action.setText("展开");
                iv_expanded_menu1_action.setImageResource(R.mipmap.icon_arrow_down_gray);
            }
        });
        expanded_menu2.setOnExpansionUpdateListener((expansionFraction, state) -> {
            if(expanded_menu2.isExpanded()){
                tv_expanded_menu2_action.setText("收起");
                iv_expanded_menu2_action.setImageResource(R.mipmap.icon_arrow_up_gray);
            }else {
                tv_expanded_menu2_action.setText("展开");
                iv_expanded_menu2_action.setImageResource(R.mipmap.icon_arrow_down_gray);
            }
        });
    }

    /**
     * Lays out today's plan entries two per row. The first two always go in the fixed head row,
     * and any more go into rows inflated under the expand action. An empty or null list hides the
     * head row and the action.
     */
    public void bindExpandLayout1(){
        if(walletBean.getData().getToday_plan_list() ==null || walletBean.getData().getToday_plan_list().size()==0){
            expanded_menu1_head.setVisibility(View.GONE);
            expanded_menu1_action.setVisibility(View.GONE);
            // Clearing the content on every path stops rows from earlier refreshes from piling up,
            // because this runs after each wallet reload.
            expanded_menu1_content.removeAllViews();
            return;
        }
        if(walletBean.getData().getToday_plan_list() !=null && walletBean.getData().getToday_plan_list().size()<=2){
            expanded_menu1_head.setVisibility(View.VISIBLE);
            bindExpandChildView(expanded_menu1_head,walletBean.getData().getToday_plan_list());
            expanded_menu1_action.setVisibility(View.GONE);
            expanded_menu1_content.removeAllViews();
        }else {
            expanded_menu1_head.setVisibility(View.VISIBLE);
            bindExpandChildView(expanded_menu1_head,walletBean.getData().getToday_plan_list());
            expanded_menu1_action.setVisibility(View.VISIBLE);
            expanded_menu1_content.removeAllViews();
            // Extra rows = ceil((size - 2) / 2). Example with 5 entries: ceil(3/2) = 2 rows; row 0
            // takes subList(2,4), and row 1 has endIndex 6 ≥ 5, so it takes subList(4,5) with its
            // second cell hidden.
            int contentNum = (int) Math.ceil((walletBean.getData().getToday_plan_list().size()-2) * 1.0d / 2d);
            for (int i = 0; i < contentNum; i++) {
                View childView = LayoutInflater.from(this).inflate(R.layout.layout_income_expand_child,null);
                // endIndex is the exclusive end of this row's pair. It is clamped to the list size
                // in the else branch so subList never goes past the end.
                int endIndex = (i+1)*2 +2;
                if(endIndex<walletBean.getData().getToday_plan_list().size()){
                    bindExpandChildView(childView,walletBean.getData().getToday_plan_list().subList(i*2 +2,endIndex));
                }else {
                    bindExpandChildView(childView,walletBean.getData().getToday_plan_list().subList(i*2 +2,walletBean.getData().getToday_plan_list().size()));
                }
                expanded_menu1_content.addView(childView);
            }
        }

    }
    /**
     * Same layout rules as bindExpandLayout1, applied to the month plan list and the second panel.
     */
    public void bindExpandLayout2(){
        if(walletBean.getData().getMonth_plan_list()==null || walletBean.getData().getMonth_plan_list().size()==0){
            expanded_menu2_head.setVisibility(View.GONE);
            expanded_menu2_action.setVisibility(View.GONE);
            expanded_menu2_content.removeAllViews();
            return;
        }
        if(walletBean.getData().getMonth_plan_list()!=null && walletBean.getData().getMonth_plan_list().size()<=2){
            expanded_menu2_head.setVisibility(View.VISIBLE);
            bindExpandChildView(expanded_menu2_head,walletBean.getData().getMonth_plan_list());
            expanded_menu2_action.setVisibility(View.GONE);
            expanded_menu2_content.removeAllViews();
        }else {
            expanded_menu2_head.setVisibility(View.VISIBLE);
            bindExpandChildView(expanded_menu2_head,walletBean.getData().getMonth_plan_list());
            expanded_menu2_action.setVisibility(View.VISIBLE);
            expanded_menu2_content.removeAllViews();
            // Same row count as the today panel: 3 entries give ceil(1/2) = 1 extra row holding
            // only the third entry.
            int contentNum = (int) Math.ceil((walletBean.getData().getMonth_plan_list().size()-2) * 1.0d / 2d);
            for (int i = 0; i < contentNum; i++) {
                View childView = LayoutInflater.from(this).inflate(R.layout.layout_income_expand_child,null);
                int endIndex = (i+1)*2 +2;
                if(endIndex<walletBean.getData().getMonth_plan_list().size()){
                    bindExpandChildView(childView,walletBean.getData().getMonth_plan_list().subList(i*2 +2,endIndex));
                }else {
                    bindExpandChildView(childView,walletBean.getData().getMonth_plan_list().subList(i*2 +2,walletBean.getData().getMonth_plan_list().size()));
                }
                expanded_menu2_content.addView(childView);
            }
        }
    }
    /**
     * Fills the one or two cells of a row from the front of the list; entries past the second are
     * ignored. The list must hold at least one item, because get(0) is called on both paths, and
     * both callers only pass non-empty sublists.
     */
    private void bindExpandChildView(View childView, List<WalletBean.IncomeSourceBean> sourceBeanList){
        RelativeLayout rl_1 = childView.findViewById(R.id.rl_1);
        TextView tv_amount1 = childView.findViewById(R.id.tv_amount1);
        TextView tv_name1 = childView.findViewById(R.id.tv_name1);
        RelativeLayout rl_2 = childView.findViewById(R.id.rl_2);
        TextView tv_amount2 = childView.findViewById(R.id.tv_amount2);
        TextView tv_name2 = childView.findViewById(R.id.tv_name2);
        if(sourceBeanList.size()>1){
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            tv_amount1.setText(sourceBeanList.get(0).getAmount());
            tv_name1.setText(sourceBeanList.get(0).getName());
            tv_amount2.setText(sourceBeanList.get(1).getAmount());
            tv_name2.setText(sourceBeanList.get(1).getName());
        }else {
            rl_1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the second cell's space reserved in a row that has
            // a single entry.
            rl_2.setVisibility(View.INVISIBLE);
            tv_amount1.setText(sourceBeanList.get(0).getAmount());
            tv_name1.setText(sourceBeanList.get(0).getName());
        }
    }

    /**
     * Switches to detail mode: it marks the detail check icon, rebuilds the three tabs with
     * IncomeInfoFgt arguments "", "1" and "2", and installs a fresh adapter. A new ViewPager
     * adapter makes the pager recreate its pages from the refilled lists.
     */
    private void addIncomeData(){
        iv_income_detail.setImageResource(R.mipmap.icon_check_true1);
        iv_income_rank.setImageResource(R.mipmap.icon_check_false1);

        rl_rank.setVisibility(View.GONE);
        titleList.clear();
        titleList.add("全部");
        titleList.add("今日");
        titleList.add("本月");
        fragmentList.clear();
        fragmentList.add(IncomeInfoFgt.newInstance(""));
        fragmentList.add(IncomeInfoFgt.newInstance("1"));
        fragmentList.add(IncomeInfoFgt.newInstance("2"));

        dynamicFragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(dynamicFragmentAdapter);
        // Re-binding the tabs to the pager updates the tab titles from the new adapter.
        tab_layout.setupWithViewPager(vp_circle);


        // The income list in the response is used only to choose between the pager and the empty
        // view; the fragments are not given this data here.
        Capital.getMemberBalanceIncome(Config.getInstance().getId(), "", 1, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<IncomeInfoBean> incomeInfoBeanList = GsonUtil.GsonToList(map.get("data"), IncomeInfoBean[].class);
                // An empty result hides the tabs, the pager and the rank header and shows the
                // empty placeholder. A non-empty result reverses all four.
                if(incomeInfoBeanList.size()==0){
                    tab_layout.setVisibility(View.GONE);
                    rl_rank.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    vp_circle.setVisibility(View.GONE);
                }else {
                    empty.setVisibility(View.GONE);
                    vp_circle.setVisibility(View.VISIBLE);
                    tab_layout.setVisibility(View.VISIBLE);
                    rl_rank.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * Switches to ranking mode the same way as addIncomeData, but with IncomeRankFgt pages and
     * rank tab titles. It does not hide rl_rank before the request.
     */
    private void addRankData(){
        iv_income_detail.setImageResource(R.mipmap.icon_check_false1);
        iv_income_rank.setImageResource(R.mipmap.icon_check_true1);
        titleList.clear();
        titleList.add("总榜");
        titleList.add("日榜");
        titleList.add("周榜");
        fragmentList.clear();
        fragmentList.add(IncomeRankFgt.newInstance(""));
        fragmentList.add(IncomeRankFgt.newInstance("1"));
        fragmentList.add(IncomeRankFgt.newInstance("2"));

        dynamicFragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_circle.setAdapter(dynamicFragmentAdapter);
        tab_layout.setupWithViewPager(vp_circle);




        // As in detail mode, the rank list from the response only decides whether the empty view
        // or the pager is shown.
        Capital.getMemberBalanceIncomeRank(Config.getInstance().getId(), "", 1, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<IncomeRankBean> incomeRankBeanList = GsonUtil.GsonToList(map.get("data"), IncomeRankBean[].class);
                if(incomeRankBeanList.size()==0){
                    tab_layout.setVisibility(View.GONE);
                    rl_rank.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    vp_circle.setVisibility(View.GONE);
                }else {
                    vp_circle.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    rl_rank.setVisibility(View.VISIBLE);
                    tab_layout.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * Loads the wallet summary and fills the four amount fields and both panels from it. Expected
     * amounts get the currency prefix and bold numerals from ShopUtil. Totals and cashed amounts
     * are turned into strings by concatenating with "".
     */
    private void toRequestData() {
        showProgressDialog();
        Capital.getMemberBalanceBag(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Called on success, on error and on exception, so the refresh indicator stops on
                // every outcome.
                refreshFinish();
                // Replaces walletBean before the bind calls below, which read it to rebuild both
                // panels.
                walletBean = GsonUtil.GsonToBean(strResult, WalletBean.class);
                tv_income_total.setText("" + walletBean.getData().getMake_money());
                tv_income_cashed.setText("" + walletBean.getData().getCash_money());
                tv_income_about_today.setText(ShopUtil.Currency_Symbol_Space + walletBean.getData().getToday_plan_save_money());
                tv_income_about_month.setText(ShopUtil.Currency_Symbol_Space + walletBean.getData().getMonth_plan_save_money());
                ShopUtil.showTvNumFontBold(tv_income_about_today);
                ShopUtil.showTvNumFontBold(tv_income_about_month);

                bindExpandLayout1();
                bindExpandLayout2();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                refreshFinish();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                refreshFinish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the summary every time the screen comes back to the foreground, for example
        // after returning from the balance or web screens.
        toRequestData();

    }

    /**
     * Ends the pull-to-refresh animation.
     */
    private void refreshFinish() {
        refreshLayout.finishRefresh();
    }

    /**
     * Builds five sample entries named "0" to "4" with amounts "1" to "5" and sets them as today's
     * plan list on the current walletBean, which must already be non-null.
     */
    private void testView(){
        List<WalletBean.IncomeSourceBean> todayList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WalletBean.IncomeSourceBean incomeSourceBean = new WalletBean.IncomeSourceBean();
            incomeSourceBean.setName(i+"");
            incomeSourceBean.setAction(i+"");
            incomeSourceBean.setAmount((i+1)+"");
            todayList.add(incomeSourceBean);
        }

        walletBean.getData().setToday_plan_list(todayList);

    }


}
