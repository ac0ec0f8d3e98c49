/*
 * Shows the detail of a single balance record for the signed-in member. requestData reads the
 * record id, type and optional cost_type from the launching Intent. The type picks which of two
 * panels is visible, and toRequstData fetches the record. The response's "data" JSON is parsed
 * into DataBean1 and copied into the text views of the visible panel. Pull-to-refresh sends the
 * same request again, and each callback path ends the refresh animation.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.Map;

/**
 * description: 余额流水详情
 */
public class SuperVipBalanceDetailAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.ll_1)
    private LinearLayout ll_1;
    @ViewInject(R.id.ll_2)
    private LinearLayout ll_2;

    /**
     * Both type and cost_type are replaced from the Intent in requestData. type decides the panel
     * and the view set to fill, and cost_type decides the amount colour in the second panel.
     */
    private String id,type = "2",cost_type = "";
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_sn)
    private TextView tv_sn;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_from)
    private TextView tv_from;
    @ViewInject(R.id.tv_price2)
    private TextView tv_price2;
    @ViewInject(R.id.tv_status2)
    private TextView tv_status2;
    @ViewInject(R.id.tv_type2)
    private TextView tv_type2;
    @ViewInject(R.id.tv_sn2)
    private TextView tv_sn2;
    @ViewInject(R.id.tv_time2)
    private TextView tv_time2;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("赚钱明细");
        id = getIntent().getStringExtra("id");
        // getStringExtra returns null when the extra is missing, so type becomes null and the else
        // branch below shows the second panel.
        type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("cost_type")){
            cost_type = getIntent().getStringExtra("cost_type");
        }
        // Only type "2" shows ll_1; any other value, null included, shows ll_2. toRequstData
        // branches on the same test, so the views it fills are always the visible ones.
        if ("2".equals(type)){
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            tv_title.setText("赚钱明细");
        }else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tv_title.setText("账单详情");
        }
        refreshLayout.setEnableRefresh(true);
        // The record is a single item, so only pull-to-refresh is enabled and load-more is off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRequstData();
            }
        });
        // The progress dialog is shown for the first load only; later pull-to-refresh requests
        // rely on the refresh header instead.
        showProgressDialog();
        toRequstData();
    }

    private void toRequstData(){
        // The current member id from Config is sent along with the record id and type.
        Capital.getMemberBalanceDetail(Config.getInstance().getId(), id, type, new LiveApiListener(this) {
            @Override
            public void onComplete(int stateCode, String stateCodeDesc, String innerCode, String time, Map<String, String> map) {
                super.onComplete(stateCode, stateCodeDesc, innerCode, time, map);
                // The refresh is ended before parsing, so the header stops even if filling the
                // views fails.
                refreshLayout.finishRefresh();
                DataBean1 bean = GsonUtil.GsonToBean(map.get("data"), DataBean1.class);
                if ("2".equals(type)){
                    tv_price.setText(ShopUtil.Currency_Symbol+bean.amount);
                    tv_type.setText(bean.action_name);
                    tv_sn.setText(bean.order_sn);
                    tv_time.setText(bean.update_time);
                    tv_status.setText(bean.status);
                    tv_from.setText(bean.from);
                }else {
                    tv_price2.setText(ShopUtil.Currency_Symbol+bean.amount);
                    // A cost_type of "1" selects the first colour; any other value, including the
                    // empty default, selects the second.
                    tv_price2.setTextColor(Color.parseColor("1".equals(cost_type) ? "#ffff4d45" : "#1790FF"));
                    tv_status2.setText(bean.status);
                    tv_type2.setText(bean.action_name);
                    tv_sn2.setText(bean.order_sn);
                    tv_time2.setText(bean.update_time);
                }
            }

            @Override
            public void onException(Exception e, String flag) {
                super.onException(e, flag);
                // Ending the refresh on exceptions and errors too keeps the header from spinning
                // forever when the request fails.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String flag, Map<String, String> map) {
                super.onError(flag, map);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_super_balance_detail;
    }

    /**
     * Gson fills these fields by name from the "data" object, and every value is kept as a string.
     */
    class DataBean1{

        public String id;
        public String amount;
        public String action_name;
        public String order_sn;
        public String update_time;
        public String status;
        public String from;
    }
}
