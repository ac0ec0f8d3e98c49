/*
 * Shows a paged list of exchange goods, with two buttons that lead to the super-VIP center or the
 * exchange home. requestData turns off pull-to-refresh and wires load-more to raise page and call
 * netData. It then fetches the first page. The activity is its own network listener: onComplete
 * merges each page into list and creates or refreshes the adapter, while onError and onException
 * only close the dialog and the loading state. The app bar stays locked until a response arrives.
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.adapter.ExchangeHomeGoodsAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ExchangeHomeBean;
import com.elrenix.elrenix.home.shop.exchange.ExchangePayResultAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeAlikeAty extends BaseAty {

    @ViewInject(R.id.iv_back_top)
    private ImageView ivBackTop;

    @ViewInject(R.id.smart)
    SmartRefreshLayout smart;

    @ViewInject(R.id.iv_null)
    private ImageView empty;

    @ViewInject(R.id.rv_content)
    MRecyclerView rvContent;

    @ViewInject(R.id.toolbar_title)
    private TextView toolbar_title;

    @ViewInject(R.id.app_bar)
    AppBarLayout appbar;
    private ExchangeHomeGoodsAdapter resultAdapter;

    /**
     * sort and sort_mode stay "2" and go with every page request.
     */
    private String sort = "2";
    private String sort_mode = "2";
    /**
     * One-based page number; only load-more changes it, because refresh is disabled.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so pages are added to it in place and then followed
     * by notifyDataSetChanged.
     */
    private List<ExchangeHomeBean.DataBean> list = new ArrayList<>();

    @OnClick({R.id.tv_btn1, R.id.tv_btn2})
    @Override
    public void onClick(View v) {
        // Drops a repeated tap on the same view id that falls inside ClickUtils' double-click
        // window.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_btn1:
                // Finishing before the launch removes this screen from the back stack.
                finish();
                IntentUtils.execIntentActivityEvent(this, SuperVipCenterAty.class,null);
                break;
            case R.id.tv_btn2:
                ExchangePayResultAty.toExchangeHomeAty(this);
                break;
            default:
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
        toolbar_title.setText("商品过期不存在");
        // Scrolling of the app bar starts off, and onComplete turns it on once data is shown.
        UiController.setAppBarLayoutCanScrollEnable(appbar, false);
    }

    @Override
    protected void requestData() {
        ivBackTop.setOnClickListener(view -> UiController.scrollTopAppBarLayout(appbar, rvContent));

        // Only loading more is used; the onRefresh callback below is left empty to match.
        smart.setEnableRefresh(false);
        rvContent.setEmptyView(empty);
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so after page 1 the first load-more asks
                // for page 2.
                page++;
                netData();
            }
        });

        netData();
    }

    private void netData() {
        // Passing this activity as listener routes the reply to onComplete, onError or onException
        // below.
        ShopV2.getExchangeGoodsList("", page, sort, sort_mode, "", this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        ExchangeHomeBean entity = GsonUtil.GsonToBean(strResult, ExchangeHomeBean.class);
        // A first-page reply replaces the contents of the list, and later pages are appended.
        if (page == 1) {
            list.clear();
        }
        if (list != null || !list.isEmpty()) {
            UiController.setAppBarLayoutCanScrollEnable(appbar, true);
        }
        list.addAll(entity.getData());
        if (resultAdapter == null) {
            // The adapter is created once with the shared list; 200 and the ExchangeFrom6 type are
            // passed through to ExchangeHomeGoodsAdapter.
            resultAdapter = new ExchangeHomeGoodsAdapter(200, list, GodEnum.ExchangeFrom.ExchangeFrom6.getType());
            resultAdapter.openLoadAnimation(1);
            rvContent.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }

        // Gives M.closeRefreshLoad the server's total count and the number of items loaded so far,
        // for example 30 and 30 once every page is in.
        M.closeRefreshLoad(smart, entity.getCount(), list.size());
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        removeProgressDialog();
        // Ends the pending load-more so the footer does not stay spinning after a failed request.
        M.closeRefreshLoad(smart);
        super.onError(url, map);
    }

    @Override
    public void onException(Exception e, String msg) {
        removeProgressDialog();
        M.closeRefreshLoad(smart);
        super.onException(e, msg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchangealike;
    }
}
