/*
 * Binds each wallet log entry to one row of the super VIP record list, showing its shortened date,
 * name and amount, and opens a detail screen when the row is tapped. The constructor's type_log
 * decides which screen: order details or balance details.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.WalletLogBean;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceDetailAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class SuperVipSaveRecordAdapter extends BaseQuickAdapter<WalletLogBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime and shared by every row, so one adapter instance shows only
     * one kind of record.
     */
    private int  type_log;
    public SuperVipSaveRecordAdapter(@Nullable List<WalletLogBean> data, int type_log) {
        super(R.layout.item_super_vip_save_record, data);
        this.type_log=type_log;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletLogBean item) {
        helper.setText(R.id.tv_date,  ShopUtil.getShortTime(item.getDate()));
        helper.setText(R.id.tv_type, item.getName());
        helper.setText(R.id.tv_amount1, item.getAmount());
        // A new listener is attached on every bind, so a recycled row's old listener is replaced
        // and the tap always uses the item currently shown.
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // A type_log of 1 treats the entry id as an order id; any other value opens
                // balance detail with the id and a fixed type of "2".
                if (type_log==1){
                    IntentUtils.execIntentActivity(mContext, OrderDetailsAty.class, new IntentUtils.BundleBuilder()
                            .putData("order_id", item.getId())
                            .create());
                }else {
                    IntentUtils.execIntentActivity(mContext, SuperVipBalanceDetailAty.class, new IntentUtils.BundleBuilder()
                            .putData("id", item.getId())
                            .putData("type","2")
                            .create());
                }
            }
        });

    }
}
