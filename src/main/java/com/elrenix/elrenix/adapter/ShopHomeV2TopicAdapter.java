/*
 * Binds goods cards for topic-style lists: cover image, background view, sold-out marker, title,
 * right-side labels, current and struck-through prices, sales count and a bottom promotion tag.
 * The godType given at construction decides what a tap does. A value of 1 opens goods detail as a
 * today's-sale item, 2 opens it with the active set through addNewFromActive, and any other value,
 * including the default -1, makes a tap do nothing. Each optional view has its visibility set on
 * every bind, so nothing carries over from the item a recycled row showed before.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GoodsBgView;

import java.math.BigDecimal;
import java.util.List;

public class ShopHomeV2TopicAdapter extends BaseQuickAdapter<ShopV2ListBean, BaseViewHolder> {
    /**
     * Selects the tap behaviour. It stays -1 when the one-argument constructor is used, which
     * leaves taps without an action.
     */
    private int godType=-1;

    /**
     * This is the active passed to goods detail when godType is 2. It is empty until
     * addNewFromActive is called.
     */
    private String fromActive="";
    public ShopHomeV2TopicAdapter(@Nullable List<ShopV2ListBean> data) {
        super(R.layout.item_shopv2_topic,data);
    }

    public ShopHomeV2TopicAdapter(@Nullable List<ShopV2ListBean> data, int godType) {
        super(R.layout.item_shopv2_topic,data);
        this.godType=godType;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ShopV2ListBean item) {
        ImageView imageView=helper.getView(R.id.iv_cover);

        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), imageView);

        final GoodsBgView goodsBgView = helper.getView(R.id.goods_bg);

        goodsBgView.bindData(item);

        // The sold-out marker shows only when goods_is_sell_out is exactly "2"; null or any other
        // value hides it.
        helper.setVisible(R.id.goods_sell_empty,"2".equals(item.getGoods_is_sell_out())?true:false);

        final TextView tv = helper.getView(R.id.mt_itemtitle);
        // A missing tags object is replaced with an empty one on the bean itself, so the later
        // getTags() chains never see null.
        if(item.getTags()==null){
            item.setTags(new ShopV2ListBean.TagsEntity());
        }

        tv.setText(item.getGoods_title());

        final LinearLayout llRightContent=helper.getView(R.id.ll_rightcontent);
        // Clears the labels left from the previous item this recycled row showed before adding the
        // new ones.
        llRightContent.removeAllViews();

        if (M.checkNullEmpty(item.getTags().getPosition_wapper_border_right()))
        {
            llRightContent.setVisibility(View.GONE);
        } else {
            llRightContent.setVisibility(View.VISIBLE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity tags : item.getTags().getPosition_wapper_border_right()) {
                // Each label gets its own inflated view. Inflating with a null parent drops the
                // root's layout params, so the LinearLayout's default params apply.
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_right_label, null);
                TextView tvRightItem= layout.findViewById(R.id.tv_text);

                // Empty labels are skipped after inflation. If every label is empty, the container
                // stays visible but holds no children.
                if (tags.getLabel().isEmpty())
                {
                    continue;
                }

                tvRightItem.setText(tags.getLabel());
                llRightContent.addView(layout);
            }
        }

        TextView tvFontPrice = helper.getView(R.id.tv_goods_price);
        CartController.setFontLeftPriceView(tvFontPrice, item.getGoods_price());

        TextView tvPriceScratch = helper.getView(R.id.tv_goods_price_scratch);
        TextView tvSellNum = helper.getView(R.id.tv_sell_num);

        // setFlags replaces all of the paint's flags with the strike-through flag rather than
        // adding it to them.
        tvPriceScratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        // The scratch price shows only when is_show_scratch_price is not "2", the price is
        // non-empty and the price is not numerically zero. compareTo ignores scale, so "0.00"
        // counts as zero. A non-numeric value makes new BigDecimal throw NumberFormatException.
        if(!"2".equals(item.getIs_show_scratch_price()) && !TextUtils.isEmpty(item.getGoods_scratch_price()) && new BigDecimal(""+item.getGoods_scratch_price()).compareTo(BigDecimal.ZERO) != 0)
        {
            tvPriceScratch.setVisibility(View.VISIBLE);
            tvPriceScratch.setText(" ¥ " + item.getGoods_scratch_price());
        }
        else
        {
            tvPriceScratch.setVisibility(View.GONE);

        }

        /* 显示划线价时隐藏 已售 数字*/
        if(!TextUtils.isEmpty(item.getGoods_virtual_sales_sum()) && tvPriceScratch.getVisibility() != View.VISIBLE){
            tvSellNum.setText("已售 "+item.getGoods_virtual_sales_sum());
            tvSellNum.setVisibility(View.VISIBLE);
        }else{
            tvSellNum.setVisibility(View.GONE);
        }

        LinearLayout ll_tag_bottom_vip = (LinearLayout) helper.getView(R.id.ll_tag_bottom_vip);
        TextView tv_vip_text = (TextView) helper.getView(R.id.tv_viptext);

        // The bottom tag uses the first cashback label when there is one, and only otherwise falls
        // back to the first share-money label. With neither, the tag is INVISIBLE, which keeps its
        // layout space.
        if(M.checkNullEmpty(item.getTags().getPosition_distribution_cashback()) ){

            //隐藏分享赚
            ll_tag_bottom_vip.setVisibility(View.INVISIBLE);

            if(M.checkNullEmpty(item.getTags().getPosition_distribution_share_money()) ){
                //隐藏 自购省
                ll_tag_bottom_vip.setVisibility(View.INVISIBLE);

            }else{
                ll_tag_bottom_vip.setVisibility(View.VISIBLE);
                tv_vip_text.setText(item.getTags().getPosition_distribution_share_money().get(0).getLabel());   //自购省

                // A background type of "1" picks the default hint shape with C_FFC347 text, and
                // any other non-empty type picks the yellow shape with C_583921 text. An empty
                // type falls back to the default pair.
                if(!M.checkNullEmpty(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type())){

                    ll_tag_bottom_vip.setBackground(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ? mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                    tv_vip_text.setTextColor(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ? mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));

                }else{
                    tv_vip_text.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                    ll_tag_bottom_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                }
            }
        }else{
            ll_tag_bottom_vip.setVisibility(View.VISIBLE);
            tv_vip_text.setText(item.getTags().getPosition_distribution_cashback().get(0).getLabel());   //分享赚
            //判断是否支持 自定义颜色
            if(!M.checkNullEmpty(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type())){

                // Applies the same background and colour rule as the share-money branch, here to
                // the first cashback label.
                ll_tag_bottom_vip.setBackground(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ? mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                tv_vip_text.setTextColor(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ? mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));

            }else{
                tv_vip_text.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                ll_tag_bottom_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
            }
        }

        // The listener is replaced on every bind. It reads godType and fromActive when tapped, not
        // when bound.
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                // 这里是今日特卖的产品 godType == 1  需要传goods_id, GoodsFrom, 标题,

                if(godType == 1){
                    // Today's-sale taps pass GoodsFrom8 and ActiveType5's key as the active and
                    // ignore fromActive.
                    IntentUtils.toGoodsDetailAtyWithActive(mContext, item.getGoods_id(), GodEnum.GoodsFrom.GoodsFrom8.getType(), GodEnum.ActiveType.ActiveType5.getKey());

                    GodUtils.getBannerClick(1, item.getGoods_title(), "今日特卖", 3, "", "", "", "");

                }else if(godType == 2){
                    IntentUtils.toGoodsDetailAtyWithActive(mContext, item.getGoods_id(), GodEnum.GoodsFrom.GoodsFrom9.getType(), fromActive);

                    GodUtils.getBannerClick(1, item.getGoods_title(), "精选专题", 3, "", "", "", "");

                }
            }
        });

    }

    /**
     * Because the listener reads this field at tap time, rows already on screen pick up the new
     * value without being rebound.
     */
    public void addNewFromActive(String active){
        this.fromActive= active;
    }

}
