/*
 * Shows a sectioned balance history through BaseSectionQuickAdapter. Header sections are bound in
 * convertHead with their date text, and content sections in convert with the entry's action name,
 * time and signed amount. Tapping a content row opens SuperVipBalanceDetailAty with the entry's
 * id, a fixed type of "1" and its cost_type.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.BillListBean;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceDetailAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class BillListAdapter extends BaseSectionQuickAdapter<BillListBean.BillDataBeanSection, BaseViewHolder> {

    private BaseAty baseAty;

    public BillListAdapter(List<BillListBean.BillDataBeanSection> list, BaseAty baseAty) {
        super(R.layout.item_bill_list_content, R.layout.item_bill_list_head, list);
        this.baseAty = baseAty;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BillListBean.BillDataBeanSection item) {
        helper.setText(R.id.tv_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.BillDataBeanSection item) {
        BillListBean.BillDataBean temp = item.t;
        helper.setText(R.id.tv_name, temp.getAction_name());
        helper.setText(R.id.tv_date, temp.getCreate_time());
        // cost_type "1" gives a "+" prefix and red text; any other value, null included, gives "-"
        // and blue. For example, amount 20 with cost_type "2" shows "-20".
        helper.setText(R.id.tv_amount1, ("1".equals(temp.getCost_type())? "+":"-")+temp.getAmount());
        helper.setTextColor(R.id.tv_amount1, Color.parseColor("1".equals(temp.getCost_type())? "#ffff4d45":"#1790FF"));
        // mContext is the context the library adapter holds for its rows; the click passes it to
        // IntentUtils along with the entry's values.
        helper.getView(R.id.rl_content_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivity(mContext, SuperVipBalanceDetailAty.class, new IntentUtils.BundleBuilder()
                        .putData("id",temp.getId())
                        .putData("type","1")
                        .putData("cost_type",temp.getCost_type())
                        .create());
            }
        });
    }

}
