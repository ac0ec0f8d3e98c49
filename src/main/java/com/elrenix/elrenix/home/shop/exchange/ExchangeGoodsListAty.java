/*
 * Shows a paged list of exchangeable goods in one of two modes chosen by the "type" intent extra.
 * With "1" the request carries the current user's id and the title names the goods the user can
 * exchange; otherwise an empty id is sent and the popular-exchange ranking is shown. requestData
 * builds the adapter over the shared list and loads page 1. Pull-to-refresh resets page to 1 and
 * load-more increments it, and both go through netList. The three sort headers update sort,
 * sort_mode and the click counters, then reload page 1; onComplete replaces the list for page 1
 * and appends otherwise.
 */
package com.elrenix.elrenix.home.shop.exchange;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.a_v2021.weight.MyNestedScrollView;
import com.elrenix.elrenix.adapter.ExchangeV2GoodsAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ExchangeHomeBean;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeGoodsListAty extends BaseAty {

    @ViewInject(R.id.tv_popularity)
    private TextView tv_popularity;
    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    /**
     * The counters set the direction by parity in sort(). Popularity starts at 1 so the default
     * descending order matches it, and its first tap makes 2, which switches to ascending. Tapping
     * another header resets the other two to 0, so that header's first tap gives 1, descending.
     */
    private int popularityClickTimes = 1;//热度点击次数
    private int salesClickTimes = 0;//销量点击次数
    private int priceClickTimes = 0;//价格点击次数

    /**
     * Both values go to ShopV2.getExchangeGoodsList unchanged through netList, so they keep these
     * string codes.
     */
    private String sort = "2";//排序字段 2人气 3销量 4价格 ，默认人气
    private String sort_mode = "2";//1：升序，2：降序，默认降序

    @ViewInject(R.id.rl_content)
    private LinearLayout rl_content;
    @ViewInject(R.id.rl_empty)
    private RelativeLayout rl_empty;

    //区分类型（我能兑换的商品；兑换排行榜）
    private String busiType;//1我能兑换的商品 其他为热门兑换排行榜

    @ViewInject(R.id.rv_content)
    MRecyclerView rvContent;
    private ExchangeV2GoodsAdapter adapter;

    /**
     * Passed to the adapter in requestData; onComplete clears and appends to this same instance
     * before calling notifyDataSetChanged.
     */
    private List<ExchangeHomeBean.DataBean> list;
    @ViewInject(R.id.iv_back_top)
    private ImageView ivBackTop;

    /**
     * Page number read by netList. It is set to 1 before every fresh load and incremented on
     * load-more.
     */
    private int page;
    @ViewInject(R.id.smart)
    SmartRefreshLayout smart;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbar_title;
    @ViewInject(R.id.nest)
    private MyNestedScrollView nest;
    @ViewInject(R.id.iv_null)
    ImageView empty;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_exchange_goods_list;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
        // Any value other than "1", including a missing extra, selects the ranking mode.
        busiType = getIntent().getStringExtra("type");
        if("1".equals(busiType)){//我能兑换的商品
            toolbar_title.setText("我能兑换的商品");
        }else{
            toolbar_title.setText("热门兑换排行榜");
        }
        // Refresh sets page to 1 so onComplete replaces the list; load-more advances page so the
        // response is appended.
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                netList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                netList();
            }
        });

    }

    //请求列表数据
    private void netList() {
        // Only the own-goods mode sends the user id from Config, and the ranking mode sends an
        // empty id. The activity is passed as the callback, so results arrive in onComplete,
        // onError or onException.
        if("1".equals(busiType)){//我能兑换的商品
            ShopV2.getExchangeGoodsList(Config.getInstance().getId(),page,sort,sort_mode,"", this);
        }else{
            ShopV2.getExchangeGoodsList("",page,sort,sort_mode,"", this);
        }
    }

    @Override
    protected void requestData() {
        rvContent.setEmptyView(empty);
        rvContent.setScrollTopListener(ivBackTop);
        list = new ArrayList<>();
        // Each mode gives the adapter a different ExchangeFrom type: ExchangeFrom2 for the user's
        // own goods and ExchangeFrom1 for the ranking.
        if("1".equals(busiType)){//我能兑换的商品
            adapter = new ExchangeV2GoodsAdapter(list, GodEnum.ExchangeFrom.ExchangeFrom2.getType());
        }else{
            adapter = new ExchangeV2GoodsAdapter(list, GodEnum.ExchangeFrom.ExchangeFrom1.getType());
        }
        rvContent.setAdapter(adapter);

        // The dialog shown here is dismissed in onComplete.
        showProgressDialog();
        page = 1;
        netList();

    }

    @OnClick({R.id.tv_popularity, R.id.tv_sales, R.id.tv_price, R.id.tv_btn1,R.id.tv_btn2})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {//1秒连续点击
            return;
        }
        // One neutral-arrow drawable is built per click and set on both headers that lose the
        // selection. Its bounds matter because setCompoundDrawables draws with the drawable's
        // existing bounds, unlike the WithIntrinsicBounds variant.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort);// 未选中状态
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (v.getId()) {
            // The screen finishes before the VIP center starts, so going back from there does not
            // return here.
            case R.id.tv_btn1://开通超级会员
                ExchangeGoodsListAty.this.finish();
                IntentUtils.execIntentActivityEvent(ExchangeGoodsListAty.this, SuperVipCenterAty.class, null);
                break;
            // Returns to the exchange home through the shared helper in ExchangePayResultAty.
            case R.id.tv_btn2:
                ExchangePayResultAty.toExchangeHomeAty(ExchangeGoodsListAty.this);
                break;
            // Each sort case colours its own header red, greys the other two and resets their
            // arrows to the neutral icon. sort() then sets this header's arrow and reloads.
            case R.id.tv_popularity://热度
                sort = "2";
                popularityClickTimes++;
                salesClickTimes = 0;
                priceClickTimes = 0;
                tv_popularity.setTextColor(getResources().getColor(R.color.select_red));
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_sales.setCompoundDrawables(null, null, drawable, null);
                tv_price.setCompoundDrawables(null, null, drawable, null);
                sort(popularityClickTimes, tv_popularity);
                break;
            case R.id.tv_sales://销量
                sort = "3";
                salesClickTimes++;
                popularityClickTimes = 0;
                priceClickTimes = 0;
                tv_popularity.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_sales.setTextColor(getResources().getColor(R.color.select_red));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_popularity.setCompoundDrawables(null, null, drawable, null);
                tv_price.setCompoundDrawables(null, null, drawable, null);
                sort(salesClickTimes, tv_sales);
                break;
            case R.id.tv_price://价格
                sort = "4";
                priceClickTimes++;
                popularityClickTimes = 0;
                salesClickTimes = 0;
                tv_popularity.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.select_red));
                tv_popularity.setCompoundDrawables(null, null, drawable, null);
                tv_sales.setCompoundDrawables(null, null, drawable, null);
                sort(priceClickTimes, tv_price);
                break;
        }
    }

    @Override
    public void onComplete(int tag, String url, String responseString, String message, Map<String, String> responseHeaders) {
        super.onComplete(tag, url, responseString, message, responseHeaders);
        removeProgressDialog();
        if (responseHeaders.get("data") != null) {
            ExchangeHomeBean bean = M.getEntity(responseString, ExchangeHomeBean.class);
            // A null parse result ends the refresh or load and leaves the list unchanged. Only in
            // own-goods mode does it swap the content for the empty layout, and there it hides the
            // VIP purchase button tv_btn1 for users Config marks as VIP.
            if (bean == null) {
                M.closeRefreshLoad(smart);
                if("1".equals(busiType)){//我能兑换的商品为空时展示空页面
                    rl_content.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    if(Config.getInstance().isVip()){//有超级会员购买超级会员的按钮不展示
                        findViewById(R.id.tv_btn1).setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Page 1 replaces the list, so a re-sort or a refresh drops earlier pages; later pages
            // append.
            if (page == 1) {
                list.clear();
            }
            list.addAll(bean.getData());
            adapter.notifyDataSetChanged();
            // Passes the layout, the server total from getCount and the number of items now
            // loaded.
            M.closeRefreshLoad(smart, bean.getCount(), list.size());
        }


    }

    /**
     * Failures and exceptions only stop the refresh or load animation; the list is left as it was.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        M.closeRefreshLoad(smart);
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        M.closeRefreshLoad(smart);
    }

    /**
     * Direction comes from the parity of clicks: even gives ascending "1" with the up arrow, and
     * odd gives descending "2" with the down arrow. For example, tapping price from the default
     * state takes priceClickTimes from 0 to 1, which is odd, so price sorts descending; a second
     * tap makes 2 and it flips to ascending. Every call restarts at page 1.
     */
    private void sort(int clicks, TextView tv) {
        int i = clicks % 2;
        if (i == 0) {// 点击偶数次：升序
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_up);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null,
                    drawable, null);
            sort_mode = "1";
        }
        if (i == 1) {// 点击奇数次：降序
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_down);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null,
                    drawable, null);
            sort_mode = "2";
        }
        L.e("销量--" + sort + "--" + sort_mode);
        //请求列表数据
        showProgressDialog();
        page = 1;
        netList();
    }
}
