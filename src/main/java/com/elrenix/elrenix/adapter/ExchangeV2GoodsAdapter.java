/*
 * Binds exchange goods to item_exchange_goods rows with cover, title, currency price, top tag and
 * sold-out state. Tapping anywhere on the row opens ExchangeGoodsDetailsAty with goods_id and the
 * fromClass given at construction. Active type "1" shows only the currency price, in #222222.
 * Every other type colours that price #F5A623 and adds the money block, filled in the same way.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ExchangeHomeBean;
import com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsDetailsAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.List;

public class ExchangeV2GoodsAdapter extends BaseQuickAdapter<ExchangeHomeBean.DataBean, BaseViewHolder> implements SmartRefreshListLayout.CutOutAdapterInterface {
    /**
     * The empty default is always overwritten by the constructor, so a null fromClass is passed on
     * as null.
     */
    private String endFromClass = "";

    public ExchangeV2GoodsAdapter(@Nullable List<ExchangeHomeBean.DataBean> data, String fromClass) {
        super(R.layout.item_exchange_goods, data);
        endFromClass = fromClass;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeHomeBean.DataBean item) {
        GlideUtils.loadImageViewSource(MainApplication.getApplication(), item.getImage_url(), ((ImageView) helper.getView(R.id.iv_goods_image)));
        helper.setText(R.id.tv_title, item.getGoods_name());
        CartController.setFontLeftPriceView((TextView) helper.getView(R.id.tv_exchange_sgCount), item.getExchange_elrenix_currency(), 3, false);
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                IntentUtils.execIntentActivity(mContext, ExchangeGoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder()
                                .putData("goods_id", item.getId())
                                .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), endFromClass)
                                .create());
            }
        });

        // Status is compared as a string, so numeric and text values both match. Status 2 shows
        // the sold-out overlay and disables tv_exchange, while the button label comes from the
        // bean in every case.
        helper.setVisible(R.id.goods_sell_empty, "2".equals("" + item.getExchange_status()));
        helper.getView(R.id.tv_exchange).setEnabled(!"2".equals("" + item.getExchange_status()));
        helper.setText(R.id.tv_exchange, item.getExchange_btn_label());

        TextView tv_top_tag = (TextView) helper.getView(R.id.tv_tag);
        // Each null check guards the next getter, so the tag shows only when a non-empty label
        // exists.
        if (item.getTags() != null && item.getTags().getWapper_top_center() != null && !TextUtils.isEmpty(item.getTags().getWapper_top_center().getLabel())) {
            tv_top_tag.setVisibility(View.VISIBLE);
            tv_top_tag.setText(item.getTags().getWapper_top_center().getLabel());
        } else {
            tv_top_tag.setVisibility(View.GONE);
        }
        // For type "1", iv_sgb shows while ll_money and tv_bi are hidden. The else branch flips
        // all three.
        if ("1".equals(item.getActive_type())) {
            helper.setTextColor(R.id.tv_exchange_sgCount, Color.parseColor("#222222"));
            helper.setGone(R.id.ll_money, false);
            helper.setGone(R.id.iv_sgb, true);
            helper.setGone(R.id.tv_bi, false);
        } else {
            helper.setTextColor(R.id.tv_exchange_sgCount, Color.parseColor("#F5A623"));
            helper.setGone(R.id.iv_sgb, false);
            helper.setGone(R.id.ll_money, true);
            helper.setGone(R.id.tv_bi, true);
            // tv_money is set only in this branch. In the "1" branch ll_money is GONE, so text
            // left from a reused row is never seen.
            CartController.setFontLeftPriceView((TextView) helper.getView(R.id.tv_money), item.getExchange_amount(), 3, false);
        }


    }
}
