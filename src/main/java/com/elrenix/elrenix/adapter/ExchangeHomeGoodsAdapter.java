/*
 * Binds exchangeable goods to one of two card layouts, chosen once in the constructor.
 * TYPE_EXCHANGE1 uses item_shopv2_exchange1 and sizes each card to half the screen width; any
 * other type uses item_shopv2_exchange2. convert fills a card in a fixed order: width, cover,
 * launch background, hot label, sold-out state, title, price block, click handlers, top tag and
 * struck-through price. Both the card and its button open ExchangeGoodsDetailsAty with goods_id
 * and fromClass; fromClass is null when the two-argument constructor was used.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ExchangeHomeBean;
import com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsBgView;

import java.util.List;

public class ExchangeHomeGoodsAdapter extends BaseQuickAdapter<ExchangeHomeBean.DataBean, BaseViewHolder> {
    public static final int TYPE_EXCHANGE1 = 100;
    public static final int TYPE_EXCHANGE2 = 200;
    public int type;
    private String fromClass;


    public ExchangeHomeGoodsAdapter(int type, @Nullable List<ExchangeHomeBean.DataBean> data) {
        super(data);
        this.type = type;
        // Setting mLayoutResId after super(data) gives BaseQuickAdapter the row layout. Any type
        // other than TYPE_EXCHANGE1, TYPE_EXCHANGE2 included, gets exchange2.
        if (this.type != TYPE_EXCHANGE1) {
            mLayoutResId = R.layout.item_shopv2_exchange2;
        } else {
            mLayoutResId = R.layout.item_shopv2_exchange1;
        }
    }

    public ExchangeHomeGoodsAdapter(int type, @Nullable List<ExchangeHomeBean.DataBean> data,String fromClass) {
        super(data);
        this.type = type;
        this.fromClass=fromClass;
        if (this.type != TYPE_EXCHANGE1) {
            mLayoutResId = R.layout.item_shopv2_exchange2;
        } else {
            mLayoutResId = R.layout.item_shopv2_exchange1;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeHomeBean.DataBean bean) {
        resetLayoutParam(helper, bean);
        GlideUtils.loadImageViewSource(mContext, bean.getImage_url(), (ImageView) helper.getView(R.id.iv_cover));
        GoodsBgView bgView = helper.getView(R.id.goods_bg);
        bgView.bindData(bean.getGoods_is_launch(), bean.getGoods_price(), bean.getGoods_launch_img(), bean.getGoods_launch_img_text(), bean.getGoods_launch_font_color());
        //关系标签
        initMetaInfo(helper, bean);
        // exchange_status is joined onto "" so numbers and strings compare alike, and a null
        // becomes "null" instead of throwing. Status 2 shows the sold-out overlay and disables
        // tv_get; otherwise the overlay is INVISIBLE and keeps its space.
        helper.setVisible(R.id.goods_sell_empty, "2".equals("" + bean.getExchange_status()));
        helper.getView(R.id.tv_get).setEnabled(!"2".equals("" + bean.getExchange_status()));
        helper.setText(R.id.tv_get, bean.getExchange_btn_label());
        //标题
        AlignTextView tvShopTitle = helper.getView(R.id.tv_shop_title);
        tvShopTitle.reset();
        tvShopTitle.setPunctuationConvert(false);
        tvShopTitle.setText(bean.getGoods_name(), TextView.BufferType.NORMAL);
        //左边价格区域
        initLeftPriceView(helper, bean);
        // The card and its button each get their own listener, but both open the same details
        // screen.
        helper.getView(R.id.ll_layout).setOnClickListener(getToDetailListener(bean));
        helper.getView(R.id.tv_get).setOnClickListener(getToDetailListener(bean));

        TextView tv_top_tag = helper.getView(R.id.tv_top_tag);
        // The top tag shows only when tags, wapper_top_center and a non-empty label all exist.
        // Each check guards the next getter against null.
        if (bean.getTags()!=null&&bean.getTags().getWapper_top_center()!=null&&!TextUtils.isEmpty(bean.getTags().getWapper_top_center().getLabel())){
            tv_top_tag.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_top_tag, bean.getTags().getWapper_top_center().getLabel());
        }else {
            tv_top_tag.setVisibility(View.GONE);
        }
        initOther(helper, bean);
    }

    /**
     * A new listener is made on each bind and captures that item, so a reused view opens the goods
     * it now shows.
     */
    private View.OnClickListener getToDetailListener(final ExchangeHomeBean.DataBean item) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                IntentUtils.execIntentActivity(mContext, ExchangeGoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder()
                                .putData("goods_id", item.getId())
                                .putData(GodEnum.CodeTag.Tag_FromClass.getTag(),fromClass)
                                .create());
            }
        };
    }
    //标签处理
    private void initMetaInfo(BaseViewHolder holder, ExchangeHomeBean.DataBean bean) {
        // Only a label of "1" shows tv_hot2 with the fixed text. An empty or null label can never
        // equal "1", so the isEmpty test adds no extra case.
        if (!TextUtils.isEmpty(bean.getLabel())&&"1".equals(bean.getLabel())){
            holder.setGone(R.id.tv_hot2, true);
            holder.setText(R.id.tv_hot2,"热兑中");
        }else {
            holder.getView(R.id.tv_hot2).setVisibility(View.GONE);
        }
    }

    //兑换区域价格处理
    public void initLeftPriceView(BaseViewHolder holder, ExchangeHomeBean.DataBean bean) {
        // Active type "2" shows ll_price with a cash amount and a "+"-prefixed currency count. For
        // example, an amount of 9.9 and a count of 100 give Currency_Symbol followed by 9.9, and
        // "+100". Any other type shows only the count, in ll_price_coin.
        if ("2".equals(bean.getActive_type())) {
            holder.setGone(R.id.ll_price, true);
            holder.setGone(R.id.ll_price_coin, false);
            holder.setText(R.id.tv_goods_price, ShopUtil.Currency_Symbol + bean.getExchange_amount());
            holder.setText(R.id.tv_elrenix_coin, "+" + bean.getExchange_elrenix_currency());
        } else {
            holder.setGone(R.id.ll_price, false);
            holder.setGone(R.id.ll_price_coin, true);
            holder.setText(R.id.tv_elrenix_coin2, bean.getExchange_elrenix_currency());
        }
    }

    //商品价格划掉处理
    public void initOther(BaseViewHolder helper, ExchangeHomeBean.DataBean bean) {
        // The original goods_price is shown with a centre strike through ShopUtil, next to the
        // exchange price.
        helper.setText(R.id.tv_good, ShopUtil.Currency_Symbol + bean.getGoods_price());
        ShopUtil.setCenterStrike(helper.getView(R.id.tv_good));
    }

    //修改布局相关参数
    public void resetLayoutParam(BaseViewHolder holder, ExchangeHomeBean.DataBean bean) {
        if (type == TYPE_EXCHANGE1) {
            LinearLayout layout = holder.getView(R.id.ll_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // For example, a 1080px-wide screen at density 3 gives 1080 / 2 - 57 = 483px per card.
            // The cast needs ll_layout's parent to be a LinearLayout.
            params.width = GlobalValue.getScreenWidth() / 2 - ToolKit.dip2px(MainApplication.getApplication(), 19);
            layout.setLayoutParams(params);
        }
    }
}
