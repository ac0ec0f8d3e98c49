/*
 * Binds each SelectMoreEntity.DataBean to an item_shopv2_n_select row: cover image, launch layer,
 * sold-out overlay, title, price, an optional struck-through original price, a sales count and the
 * first activity tag. Tapping the row opens the goods detail screen, and also passes fromClass and
 * activieType when fromClass is set. Tapping the cart icon hands the item to the OnShopCarListener
 * given at construction. addNewActivity can replace activieType later, and the row listener reads
 * that field at tap time, so rows already on screen pick up the new value.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.SelectMoreEntity;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsBgView;

import java.util.List;

public class ShopNselectAdapter extends BaseQuickAdapter<SelectMoreEntity.DataBean, BaseViewHolder> {
    private OnShopCarListener onShopCarListener;
    private String fromClass = "";

    private String activieType = "";

    /**
     * mainClass is kept as fromClass; a null listener makes cart taps do nothing.
     */
    public ShopNselectAdapter(@Nullable List<SelectMoreEntity.DataBean> data, String mainClass, String activieType,OnShopCarListener onShopCarListener) {
        super(R.layout.item_shopv2_n_select, data);
        this.onShopCarListener = onShopCarListener;
        this.fromClass = mainClass;
        this.activieType = activieType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectMoreEntity.DataBean item) {
        //商品背景image
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), iv_cover);
        //商品图层
        GoodsBgView goods_bg = helper.getView(R.id.goods_bg);
        goods_bg.bindData(item.getGoods_is_launch()+"", item.getGoods_price(), item.getGoods_launch_img(), item.getGoods_launch_img_text(), item.getGoods_launch_font_color());
        //商品层图层
        helper.setVisible(R.id.goods_sell_empty, "2".equals(item.getGoods_is_sell_out() + ""));
        ((AlignTextView) helper.getView(R.id.tv_shop_title)).setText(item.getGoods_title());

        // Puts an empty TagsBean on the bean itself so the getTags() calls below never dereference
        // null; the replacement stays on the item.
        if (item.getTags() == null) {
            item.setTags(new SelectMoreEntity.DataBean.TagsBean());
        }

        final TextView priceView = helper.getView(R.id.tv_goods_price);
        CartController.setFontLeftPriceView(priceView, item.getGoods_price());

        // 处理原售价样式
        TextView tv_goods_price_scratch = helper.getView(R.id.tv_goods_price_scratch);
        // setFlags replaces the paint's flags with the strike-through flag, so the original price
        // is drawn crossed out.
        tv_goods_price_scratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Prefixing with "" turns whatever the getter returns into a string, so a null becomes
        // "null" and hides the row like any value other than "1".
        if("1".equals("" + item.getIs_show_scratch_price())){
            // Only an empty value or the exact string "0" counts as no original price;
            // BaseQuickAdapter's setVisible(false) makes the row INVISIBLE, so it keeps its space.
            if(TextUtils.isEmpty(item.getGoods_scratch_price()) || "0".equals(item.getGoods_scratch_price())){
                helper.setVisible(R.id.ll_scratch_price,false);
            }else{
                helper.setVisible(R.id.ll_scratch_price,true);
                tv_goods_price_scratch.setText(ShopUtil.Currency_Symbol + item.getGoods_scratch_price());
            }
        }else{
            helper.setVisible(R.id.ll_scratch_price,false);
        }

        TextView tv_sell_num = helper.getView(R.id.tv_sell_num);
        // Reads the scratch-price row's visibility set just above. The sales count shows only when
        // a count exists and no original price is shown, so this block must stay after that one or
        // it tests a recycled row's old state.
        if (TextUtils.isEmpty(item.getGoods_virtual_sales_sum()) || helper.getView(R.id.ll_scratch_price).getVisibility() == View.VISIBLE) {
            tv_sell_num.setVisibility(View.GONE);
        } else {
            tv_sell_num.setText("已售 " + item.getGoods_virtual_sales_sum());
            tv_sell_num.setVisibility(View.VISIBLE);
        }

        // Only the first position_activity label is shown; any further entries are ignored.
        if (M.checkNullEmpty(item.getTags().getPosition_activity())) {
            helper.setVisible(R.id.tv_tag1, false);
        } else {
            helper.setVisible(R.id.tv_tag1, true);
            helper.setText(R.id.tv_tag1, item.getTags().getPosition_activity().get(0).getLabel());
        }


        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // With no source class the plain detail screen opens; otherwise the source and the
                // current activieType are forwarded.
                if (M.checkNullEmpty(fromClass)){
                    IntentUtils.toGoodsDetailAty(MainApplication.getApplication(), item.getGoods_id());
                }else{
                    IntentUtils.toGoodsDetailAtyWithActive(MainApplication.getApplication(), item.getGoods_id(),fromClass,activieType);
                }

            }
        });
        helper.getView(R.id.iv_add_shopcart).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (onShopCarListener != null) {
                    // Turns the adapter position into a 1-based index among data rows: with one
                    // header and layout position 3, the listener gets 3. findViewById on the
                    // tapped view returns the cart icon itself.
                    onShopCarListener.onAddCar(helper.getLayoutPosition() - getHeaderLayoutCount() + 1, item, v.findViewById(R.id.iv_add_shopcart));
                }
            }
        });
        // One on-sale/sold-out check picks the icon here and the enabled state on the next line,
        // so an invalid item shows the alternate icon and ignores taps.
        helper.setImageResource(R.id.iv_add_shopcart, ShopUtil.isGoodsValid(item.getGoods_is_on_sale(), "" + item.getGoods_is_sell_out()) ? R.mipmap.icon_shopcar_n_select : R.mipmap.icon_shopcar_n_select2);//是否在售、是否售空
        helper.getView(R.id.iv_add_shopcart).setEnabled(ShopUtil.isGoodsValid(item.getGoods_is_on_sale(), "" + item.getGoods_is_sell_out()));
    }


    /**
     * Receives the 1-based data index, the bound item and the cart icon view each time a valid
     * cart icon is tapped.
     */
    public interface OnShopCarListener {
        void onAddCar(int num, SelectMoreEntity.DataBean bean, View v);
    }

    /**
     * Changes the activity type forwarded on later row taps without rebinding any row.
     */
    public void addNewActivity(String activieType){
        this.activieType = activieType;
    }
}
