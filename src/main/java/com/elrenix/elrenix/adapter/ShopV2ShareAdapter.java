/*
 * Binds the share list row on top of the shared goods row. It hides the hot-list, sales and
 * scratch-price views and shows a two-line share caption with the share money. It also shows an
 * optional label after the price. A row tap opens the goods detail screen and passes along the
 * source class given at construction.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopV2ShareAdapter extends ShopV2GoodsAdapter {
    /**
     * Forwarded to the detail screen along with the goods id on every row tap.
     */
    private String fromClass;

    public ShopV2ShareAdapter(@Nullable List<ShopV2ListBean> data, String fromClass) {
        super(TYPE_SHARE, data);
        this.fromClass = fromClass;
    }

    @Override
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {
        super.initOther(helper, item);
        helper.setGone(R.id.tv_hot2, false);
        helper.setGone(R.id.tv_hot1, false);
        helper.setGone(R.id.tv_sell_num, false);//去掉热榜，销量展示
        helper.setGone(R.id.fl_scratch_price, false);

        // The amount is passed through M.toDecimalInt and prefixed with
        // ShopUtil.Currency_Symbol_Space.
        helper.setText(R.id.tv_share, "分享下单\n立赚 " + ShopUtil.Currency_Symbol_Space + M.toDecimalInt(item.goods_scratch_share_money));

        TextView tv_qhj = (TextView) helper.getView(R.id.tv_qhj);
        // When M.checkNullEmpty returns false, only the first entry's label is shown, even if the
        // list holds more.
        if (M.checkNullEmpty(item.getTags().getPosition_good_price_after())) {
            tv_qhj.setVisibility(View.GONE);
        } else {
            tv_qhj.setVisibility(View.VISIBLE);
            tv_qhj.setText(item.getTags().getPosition_good_price_after().get(0).getLabel());
        }
        // setVisible hides with INVISIBLE rather than GONE, so for special goods the share block's
        // space stays in the layout.
        helper.setVisible(R.id.ll_share, !item.isSpecialGoods());//特价商品不显示分享下单立赚

        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.toGoodsDetailAty(MainApplication.getApplication(), item.getGoods_id(), fromClass);
            }
        });
    }

    @Override
    public void initLeftPriceView(BaseViewHolder helper, ShopV2ListBean item) {
        super.initLeftPriceView(helper, item);
    }
}
