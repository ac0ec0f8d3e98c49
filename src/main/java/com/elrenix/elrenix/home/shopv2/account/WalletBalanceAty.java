/*
 * Shows the member's wallet balance, the amount currently being cashed out and a paged list of
 * cash records. requestData builds the list, its adapter and pull-to-refresh, then loads page 1,
 * while onResume fetches the balance each time the screen comes back. The parsed balance is kept
 * in walletBean, which both bindVipView and the cash button read. The button only acts once a
 * balance above zero has arrived. The inherited page counter is set to 1 on refresh, raised on
 * load-more and stepped back when a request fails.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixCashInfoAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ElrenixCashListBean;
import com.elrenix.elrenix.bean.WalletBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopAty;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UserCommon;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//钱包余额
public class WalletBalanceAty extends BaseShopAty {


    /**
     * The views below are bound by id through xUtils view injection rather than found by hand.
     */
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.ll_novip)
    private LinearLayout ll_novip;//没钱
    @ViewInject(R.id.rl_cash)
    private RelativeLayout rl_cash;
    @ViewInject(R.id.tv_wallet_balance_num)
    private TextView tv_wallet_balance_num;
    @ViewInject(R.id.tv_wallet_cashing_num)
    private TextView tv_wallet_cashing_num;
    @ViewInject(R.id.iv_bg_cash)
    private ImageView iv_bg_cash;
    @ViewInject(R.id.ll_vip)
    private LinearLayout ll_vip;
    @ViewInject(R.id.tv_cash)
    private TextView tv_cash;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * Null until the first balance request completes, then replaced by each later response.
     */
    private WalletBean walletBean;

    @OnClick({2131300022, 2131300286, 2131298524})
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the cash button and the
        // rules link.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_cash://提现
                // Nothing happens until a non-empty balance string exists. For example "12.50"
                // compares above zero and goes on to the cash status check, while "0" or "0.00"
                // compares equal and stops here.
                if (walletBean != null && !TextUtils.isEmpty(walletBean.getData().getBalance())) {
                    if (new BigDecimal(walletBean.getData().getBalance()).compareTo(new BigDecimal("0")) > 0) {
                        UserCommon.checkCashStatus(WalletBalanceAty.this, walletBean);
                    }
                }
                break;
            case R.id.tv_right://提现规则
                // Opens the web page with id "2" and the rules title.
                IntentUtils.execIntentActivity(this, WebAty3.class,
                        new IntentUtils.BundleBuilder()
                                .putData("id", "2")
                                .putData("title", "提现规则")
                                .create());
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_wallet_balance;
    }

    @Override
    protected void requestData() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提现规则");
        recyclerView = findViewById(R.id.rv_circle);
        // The same new list is stored in sourceDataList and handed to the adapter, so both work on
        // one set of rows.
        resultAdapter = new ElrenixCashInfoAdapter(sourceDataList = new ArrayList());
        // dataListener has to be created here, before initCustomLoadMore reads it on the next
        // lines.
        initDataListener();
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        initCustomLoadMore(dataListener);
        recyclerView.setAdapter(resultAdapter);

        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        // Load-more on the refresh layout stays off; later pages arrive through the custom
        // load-more that receives dataListener.
        refreshLayout.setEnableLoadMore(false);//禁止上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });

        // Only the first page of records is requested here; the balance is fetched in onResume.
        toRefresh();
    }

    private void refreshFinish() {
        //结束刷新
        refreshLayout.finishRefresh();
    }

    private void toRequestWalletData() {
        this.showProgressDialog();
        Capital.getMemberBalanceBag(Config.getInstance().getId(), new LiveApiListener(this) {

            @Override
            public void onComplete(int tag, String url, String result, String method, Map<String, String> map) {
                super.onComplete(tag, url, result, method, map);
                // Empty balance or cashing strings are shown as "0" rather than left blank.
                walletBean = GsonUtil.GsonToBean(result, WalletBean.class);
                tv_wallet_balance_num.setText(TextUtils.isEmpty(walletBean.getData().getBalance()) ? "0" : walletBean.getData().getBalance());
                tv_wallet_cashing_num.setText(TextUtils.isEmpty(walletBean.getData().getCashing()) ? "0" : walletBean.getData().getCashing());
                bindVipView();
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

    private void bindVipView() {
        // An empty or non-positive balance, such as "" or "-1", greys the cash button, hides its
        // background image and hides ll_vip. Any positive value restores all three.
        if (TextUtils.isEmpty(walletBean.getData().getBalance())
                || new BigDecimal(walletBean.getData().getBalance()).compareTo(new BigDecimal("0")) <= 0) {//没有可提现余额
            rl_cash.setBackground(getResources().getDrawable(R.drawable.shape_gray_360));
            iv_bg_cash.setVisibility(View.GONE);
            tv_cash.setTextColor(Color.parseColor("#A1A1A1"));
            ll_vip.setVisibility(View.GONE);
        } else {
            // A fully transparent colour lets iv_bg_cash show through behind the button.
            rl_cash.setBackgroundColor(Color.TRANSPARENT);
            iv_bg_cash.setVisibility(View.VISIBLE);
            tv_cash.setTextColor(Color.parseColor("#ffffff"));
            ll_vip.setVisibility(View.VISIBLE);
        }
    }

    //初始化刷新
    private void initDataListener() {
        // Routes the base class's refresh and load-more requests to toRefresh and toLoad, which
        // both share the page counter.
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onRefresh() {
                toRefresh();
            }

            @Override
            public void onLoadMore() {
                toLoad();
            }
        };
    }

    private void toRequestData() {
        // Requests whichever page the counter holds at call time: 1 after toRefresh, or the
        // incremented value after toLoad.
        Capital.getMemberCashList(Config.getInstance().getId(), page, new LiveApiListener() {
            @Override
            public void onComplete(int tag, String url, String result, String method, Map<String, String> map) {
                super.onComplete(tag, url, result, method, map);
                finishRefresh();
                // The rows are read from the "data" entry of the map, not from the raw result
                // string.
                final List<ElrenixCashListBean> contactBeans = GsonUtil.GsonToList(map.get("data"), ElrenixCashListBean[].class);
                bindData(contactBeans);
                // The empty state is checked on the adapter's full data after binding, not on this
                // page alone. Its text depends on whether the member is a VIP.
                if (resultAdapter.getData().size() == 0) {
                    ll_novip.setVisibility(View.VISIBLE);
                    if (Config.getInstance().isVip()) {
                        tv_null.setText("赶快去赚购物津贴和奖励金吧");//无收入显示
                    } else {
                        tv_null.setText("暂时没余额\n购买会员马上赚余额");//无收入显示
                    }
                } else {
                    ll_novip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                finishRefresh();
                // Undoes the increment made by toLoad. A failed load of page 3 returns the counter
                // to 2, so the next load asks for page 3 again. A failed first page leaves it at
                // 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                finishRefresh();
                // The same rollback applies when the request throws instead of returning an error.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onDataLoadEnd() {
        // The base class signals that no further pages exist; the refresh layout then shows its
        // no-more-data footer.
        super.onDataLoadEnd();
        //结束刷新 没有更多了
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void finishRefresh() {
        //结束刷新
        refreshLayout.finishRefresh();
    }

    private void toRefresh() {
        // Resetting to 1 makes the next response the first page again.
        page = 1;
        toRequestData();
    }

    private void toLoad() {
        // The counter is raised before the request, which is why the failure paths lower it again.
        page++;
        toRequestData();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including right after creation, so the balance and
        // button state are refetched each time.
        super.onResume();
        //重新请求
        toRequestWalletData();
    }
}
