/*
 * Binds ShopV2ListBean goods into one of several item layouts, chosen once in the constructor from
 * a type constant. convert runs fixed steps in order: fix the row width, load the cover, show up
 * to two activity tags, fill the background and sold-out marker, set the title, prices and sales
 * count, wire the click to goods detail, then call the initOther hook for subclasses. Layouts
 * differ in which views they contain, so the title, scratch price and sales steps check for a
 * missing view before choosing a branch.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Paint;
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
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.weight.tagtextview.TagTextView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsBgView;

import java.util.List;

class ShopV2GoodsAdapter extends BaseQuickAdapter<ShopV2ListBean, BaseViewHolder> {
    /**
     * These type constants choose the layout in the constructor. TYPE_NORMAL, TYPE_TODAY2 and any
     * unlisted value all fall to item_shopv2_normal.
     */
    public static final int TYPE_NORMAL = 100;
    public static final int TYPE_TODAY = 200;
    public static final int TYPE_TOPIC = 300;
    public static final int TYPE_N_SELECT = 400;
    public static final int TYPE_VIP = 500;
    public static final int TYPE_HOT = 600;
    public static final int TYPE_TODAY2 = 700;
    public static final int TYPE_SHARE = 800;
    public static final int TYPE_SHOPGOOD_M = 900;
    public int type;

    public ShopV2GoodsAdapter(int type, @Nullable List<ShopV2ListBean> datas) {
        // super(datas) passes no layout, so the switch sets the inherited mLayoutResId that the
        // base adapter inflates for each row.
        super(datas);
        this.type = type;
        switch (type) {
            case TYPE_TODAY:
                mLayoutResId = R.layout.item_shopv2_today;
                break;
            case TYPE_TOPIC:
                mLayoutResId = R.layout.item_shopv2_topic;
                break;
            case TYPE_HOT:
                mLayoutResId = R.layout.item_shopv2_hot_new;
                break;
            case TYPE_N_SELECT:
                mLayoutResId = R.layout.item_shopv2_n_select;
                break;
            case TYPE_VIP:
                mLayoutResId = R.layout.item_shopv2_vip;
                break;
            case TYPE_SHARE:
                mLayoutResId = R.layout.item_shopv2_share;
                break;
            case TYPE_SHOPGOOD_M:
                M.M("好物推荐，布局xml");
                mLayoutResId = R.layout.item_goodshop;
                break;
            default:
                mLayoutResId = R.layout.item_shopv2_normal;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopV2ListBean item) {
        // Runs first so the row width is fixed before content is bound into it.
        resetLayoutParam(helper, item);

        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.iv_cover));

        initMetaInfo(helper, item);

        ((GoodsBgView) helper.getView(R.id.goods_bg)).bindData(item);
        // The sold-out overlay shows only when goods_is_sell_out is exactly "2".
        helper.setVisible(R.id.goods_sell_empty, "2".equals(item.getGoods_is_sell_out()));

        if (helper.getView(R.id.tv_shop_title) != null) {
            AlignTextView alignTextView = helper.getView(R.id.tv_shop_title);
            // The reset clears state from the recycled row before the new title is set.
            alignTextView.reset();
            alignTextView.setPunctuationConvert(false);
            alignTextView.setText(item.getGoods_title(), TextView.BufferType.NORMAL);
        } else {

            ((TagTextView) helper.getView(R.id.mt_itemtitle)).setText(item.getGoods_title());
        }


        initLeftPriceView(helper, item);

        initRightScratchAndSellView(helper, item);

        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Opens the detail page with the application context and the item's goods id.
                IntentUtils.toGoodsDetailAty(MainApplication.getApplication(), item.getGoods_id());
            }
        });
        // This is the last step, so subclass overrides run after all shared binding.
        initOther(helper, item);

    }

    private void initMetaInfo(BaseViewHolder holder, ShopV2ListBean item) {
        //**活动特权
        if (item.getActive() != null && !TextUtils.isEmpty(item.getActive().getTag())) {
            // Only the first two tags are shown. "a,b,c" puts "a" in tv_hot1 and "b" in tv_hot2,
            // and a single tag "a" goes to tv_hot2. A value such as "," splits to an empty array
            // and hides both.
            String[] tags = item.getActive().getTag().split(",");
            if (tags.length > 1) {
                holder.getView(R.id.tv_hot1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_hot2).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_hot2, tags[1]);
                holder.setText(R.id.tv_hot1, tags[0]);
            } else if (tags.length > 0) {
                holder.getView(R.id.tv_hot1).setVisibility(View.GONE);
                holder.getView(R.id.tv_hot2).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_hot2, tags[0]);
            } else {
                holder.getView(R.id.tv_hot1).setVisibility(View.GONE);
                holder.getView(R.id.tv_hot2).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_hot1).setVisibility(View.GONE);
            holder.getView(R.id.tv_hot2).setVisibility(View.GONE);
        }
    }

    public void initLeftPriceView(BaseViewHolder helper, ShopV2ListBean item) {

        helper.setTypeface(R.id.tv_goods_price, MainApplication.getApplication().num_typeface);
        // Special goods show special_price instead of goods_price, formatted by the 12/14
        // relative-size span.
        helper.setText(R.id.tv_goods_price, ShopUtil.getSpanRelativeSize12_14(item.isSpecialGoods() ? item.getSpecial_price() : item.getGoods_price()));

    }

    public void initRightScratchAndSellView(BaseViewHolder helper, ShopV2ListBean item) {
        ((TextView) helper.getView(R.id.tv_goods_price_scratch)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A scratch price shows only when it is non-empty and not "0".
        if (!TextUtils.isEmpty(item.getGoods_scratch_price()) && !"0".equals(item.getGoods_scratch_price())) {
            if (helper.getView(R.id.fl_scratch_price) == null) {
                // Layouts without the fl_scratch_price frame get padded text, e.g. " ¥ 99 ". With
                // the frame, the frame is made visible and the raw value gets the number typeface.
                helper.setText(R.id.tv_goods_price_scratch, " ¥ " + item.getGoods_scratch_price() + " ");
            } else {
                helper.setGone(R.id.fl_scratch_price, true);
                helper.setText(R.id.tv_goods_price_scratch, item.getGoods_scratch_price());
                helper.setTypeface(R.id.tv_goods_price_scratch, MainApplication.getApplication().num_typeface);
            }
        } else {
            if (helper.getView(R.id.fl_scratch_price) == null) {
                // The text is cleared because the recycled view may still hold the previous row's
                // price.
                helper.setText(R.id.tv_goods_price_scratch, "");
            } else {
                helper.setGone(R.id.fl_scratch_price, false);
            }
        }
        // Only layouts that contain tv_sell_num show "已售 " plus the sales sum. Empty sums hide the
        // view.
        if (helper.getView(R.id.tv_sell_num) != null) {
            if (!TextUtils.isEmpty(item.getGoods_virtual_sales_sum())) {
                helper.setGone(R.id.tv_sell_num, true);
                helper.setText(R.id.tv_sell_num, "已售 " + item.getGoods_virtual_sales_sum());
            } else {
                helper.setGone(R.id.tv_sell_num, false);
            }
        }
    }


    public void resetLayoutParam(BaseViewHolder helper, ShopV2ListBean item) {
        // Only these four types get a fixed width, and the cast requires ll_layout to have
        // LinearLayout params. Example: on a 1080px-wide screen at density 3, 19dp is about 57px,
        // so the width is 540 - 57 = 483px.
        if (type == TYPE_NORMAL || type == TYPE_VIP || type == TYPE_HOT || type == TYPE_SHOPGOOD_M) {
            LinearLayout layout = helper.getView(R.id.ll_layout);


            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layout.getLayoutParams();
            param.width = GlobalValue.getScreenWidth() / 2 - ToolKit.dip2px(MainApplication.getApplication(), 19.0F);
            layout.setLayoutParams(param);
        }

    }

    /**
     * An empty hook that subclasses override to bind extra views after the shared steps.
     */
    public void initOther(BaseViewHolder helper, ShopV2ListBean item) {

    }

}
