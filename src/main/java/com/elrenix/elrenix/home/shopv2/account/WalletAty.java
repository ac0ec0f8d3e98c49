/*
 * Shows the wallet figures: the balance, the amount being withdrawn, and the totals from the
 * save_money and make_money fields. It re-fetches them from the server each time the screen
 * resumes and on pull-to-refresh. Taps open the bill list, the balance and income detail screens,
 * or the balance log with type 1.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.WalletBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceLogAty;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.Map;

public class WalletAty extends BaseAty {
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tv_wallet_balance_num)
    private TextView tv_wallet_balance_num;

    @ViewInject(R.id.tv_wallet_cashing_num)
    private TextView tv_wallet_cashing_num;
    @ViewInject(R.id.tv_save_total)
    private TextView tv_save_total;
    @ViewInject(R.id.tv_income_total)
    private TextView tv_income_total;
    @ViewInject(R.id.rl_listview_refresh)
    private SmartRefreshLayout rl_listview_refresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_wallet;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }
    /**
     * Last parsed wallet response. It is replaced on each successful fetch.
     */
    private WalletBean walletBean;

    @Override
    @OnClick({R.id.tv_right,R.id.rl_activity_detail1,R.id.rl_activity_detail2,R.id.tv_detail})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right:
                IntentUtils.execIntentActivityEvent(this, MyBillListAty.class, null);
                break;
            case R.id.rl_activity_detail1:
                IntentUtils.execIntentActivity(this, SuperVipBalanceLogAty.class, new IntentUtils.BundleBuilder().putData("type",1).create());
                break;
            case R.id.tv_detail:
                IntentUtils.execIntentActivity(this, WalletBalanceAty.class, null);
                break;
            case R.id.rl_activity_detail2:
                IntentUtils.execIntentActivity(this, WalletInComeAty.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("钱包明细");

        // Only pull-to-refresh is enabled, because the screen has a fixed set of figures and no
        // paged list.
        rl_listview_refresh.setEnableRefresh(true);
        rl_listview_refresh.setEnableLoadMore(false);
        // The pull-to-refresh listener only reloads the data. The first load happens in onResume,
        // not here.
        rl_listview_refresh.setOnRefreshListener(it -> {
           toRequestData();
        });
    }
    private void refreshFinish() {
        rl_listview_refresh.finishRefresh();
    }

    private void toRequestData() {
        showProgressDialog();
        Capital.getMemberBalanceBag(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Each callback finishes the refresh, so the animation stops on success, error, or
                // exception.
                refreshFinish();
                walletBean= GsonUtil.GsonToBean(strResult, WalletBean.class);

                // An empty or null field is shown as "0". The balance and the withdrawal amount
                // get a currency sign, and the withdrawal amount also gets a text prefix.
                tv_wallet_balance_num.setText("￥"+(TextUtils.isEmpty(walletBean.getData().getBalance())?"0":walletBean.getData().getBalance()));
                tv_wallet_cashing_num.setText("提现中金额 ￥"+(TextUtils.isEmpty(walletBean.getData().getCashing())?"0":walletBean.getData().getCashing()));
                tv_save_total.setText(TextUtils.isEmpty(walletBean.getData().getSave_money())?"0":walletBean.getData().getSave_money());
                tv_income_total.setText(TextUtils.isEmpty(walletBean.getData().getMake_money())?"0":walletBean.getData().getMake_money());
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

    /**
     * Reloading here keeps the figures current after returning from the detail screens opened in
     * onClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        toRequestData();
    }
}
