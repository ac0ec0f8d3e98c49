/*
 * Binds each income record to a row of the income list and opens its balance detail on tap. The
 * money direction, read from cost_type, drives both the sign and the colour of the amount. The
 * row's click listener carries the record id into the detail screen.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.IncomeInfoBean;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceDetailAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class IncomeInfoAdapter extends BaseQuickAdapter<IncomeInfoBean, BaseViewHolder> {
    public IncomeInfoAdapter(@Nullable List<IncomeInfoBean> data) {
        super(R.layout.item_income_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeInfoBean item) {
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_type, item.action_name);
        helper.setText(R.id.tv_status, item.status);
        // Only cost_type "1" counts as income. Any other value, null included, is shown as
        // outgoing, so amount "5.00" becomes "-5.00" and the blue colour below is used.
        helper.setText(R.id.tv_money, "1".equals(item.cost_type) ? "+" + item.amount : "-" + item.amount);
        helper.setTextColor(R.id.tv_money, Color.parseColor("1".equals(item.cost_type) ? "#ffff4d45" : "#1790FF"));
        helper.setText(R.id.tv_time, item.create_time);
        // The listener is set again on every bind so that a recycled row opens the record it now
        // shows, not the previous one.
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivity(mContext, SuperVipBalanceDetailAty.class, new IntentUtils.BundleBuilder()
                        .putData("id", item.id)
                        .putData("type", "2")
                        .create());
            }
        });
    }
}
