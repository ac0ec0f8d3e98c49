/*
 * Binds each ShopV2ListBean to one product card in a BaseQuickAdapter list: cover image, title
 * with an optional leading tag, left or right label strips, price with its tag, a struck-through
 * scratch price, a VIP/cashback badge, up to two activity labels, a sales count and an add-to-cart
 * button. All per-row work happens in convert, which reads the item's TagsEntity lists and sets
 * each view's content and visibility on every bind. Group-buy items (getIs_splicing_good true)
 * take their own path, with left labels, a fixed price tag and no buy button. The click handlers
 * read the ruleName, fromClass and OnShopCarListener fields when a click happens.
 */
package com.elrenix.elrenix.a_v2021.adapter;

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
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.tagtextview.TagTextView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GoodsBgView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopItemGoodAdapter extends BaseQuickAdapter<ShopV2ListBean, BaseViewHolder> {
    /**
     * Read only inside the click handlers, so a value set through setNewRuleName after rows are
     * bound still reaches the next click. Passed to onAddCar, and when M.checkNullEmpty is false
     * for it, the row opens the detail screen's active-rule variant.
     */
    private String ruleName;
    /**
     * May be null; the buy-button handler checks it before each call, so a null listener makes
     * taps do nothing.
     */
    private ShopItemGoodAdapter.OnShopCarListener onShopCarListener;
    /**
     * Passed unchanged to both goods-detail intents so the detail screen receives the caller's
     * tag.
     */
    private String fromClass;
    /**
     * Every row inflates item_shopv2_good_new; data may be null.
     */
    public ShopItemGoodAdapter(@Nullable List<ShopV2ListBean> data, String fromClass, OnShopCarListener onShopCarListener) {
        super(R.layout.item_shopv2_good_new, data);
        this.onShopCarListener = onShopCarListener;
        this.fromClass = fromClass;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopV2ListBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), iv_cover);
        GoodsBgView goods_bg = helper.getView(R.id.goods_bg);
        goods_bg.bindData(item);
        helper.setVisible(R.id.goods_sell_empty, "2".equals(item.getGoods_is_sell_out()));
        TagTextView mt_itemtitle = helper.getView(R.id.mt_itemtitle);
        mt_itemtitle.setLineMax2();
        List<String> args = new ArrayList<>();
        // Replacing a null TagsEntity with an empty one on the bean itself lets every later
        // getTags() call go unguarded, on this bind and the next.
        if (item.getTags() == null) {
            item.setTags(new ShopV2ListBean.TagsEntity());
        }
        // Only the first position_title_before label is used; otherwise an empty tag list is
        // passed so the title still gets set.
        if (M.checkNullEmpty(item.getTags().getPosition_title_before())) {
            mt_itemtitle.setContentAndTag(item.getGoods_title(), args);
        } else {
            args.add(item.getTags().getPosition_title_before().get(0).getLabel());
            mt_itemtitle.setContentAndTag(item.getGoods_title(), args);
        }
        LinearLayout llrighttag = helper.getView(R.id.ll_rightcontent);
        // Recycled rows still hold labels from their previous item, so both strips are cleared
        // before any labels are added.
        llrighttag.removeAllViews();
        LinearLayout llleftttag = helper.getView(R.id.ll_leftcontent);
        llleftttag.removeAllViews();
        // Group-buy items put each right-border label into the left strip with the fixed prefix
        // 正在; entries with an empty label are skipped, leaving that inflated view unattached.
        if (item.getIs_splicing_good() && item.getTags().getPosition_wapper_border_right() != null) {
            llleftttag.setVisibility(View.VISIBLE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity entity : item.getTags().getPosition_wapper_border_right()) {
                View mview = LayoutInflater.from(mContext).inflate(R.layout.layout_join_group_goods_left_label_details,null);
                TextView tv_text = mview.findViewById(R.id.tv_text);
                if (entity.getLabel().isEmpty()) {
                    continue;
                }
                tv_text.setText("正在" + entity.getLabel());
                llleftttag.addView(mview);
            }
        }
        // The right strip is shown only for ordinary goods with labels; for those the left strip
        // is hidden so only one strip appears.
        if (M.checkNullEmpty(item.getTags().getPosition_wapper_border_right())) {
            llrighttag.setVisibility(View.GONE);
        }else if (!item.getIs_splicing_good()){
            llrighttag.setVisibility(View.VISIBLE);
            llleftttag.setVisibility(View.GONE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity  entity : item.getTags().getPosition_wapper_border_right()) {
                View mview = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_right_label_details,null);
                TextView tv_text = mview.findViewById(R.id.tv_text);
                if (entity.getLabel().isEmpty()) {
                    continue;
                }
                tv_text.setText(entity.getLabel());
                llrighttag.addView(mview);
            }
        }
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        // The price is formatted by CartController.setFontLeftPriceView rather than set as plain
        // text.
        CartController.setFontLeftPriceView(tv_goods_price,item.getGoods_price());

        TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
        // Group-buy items always show the fixed tag 拼团价; ordinary goods show the first
        // position_good_price_after label, or hide the tag when M.checkNullEmpty is true for that
        // list.
        if (item.getIs_splicing_good()) {
            tv_price_tag.setText("拼团价");
        } else {
            if (M.checkNullEmpty(item.getTags().getPosition_good_price_after())) {
                tv_price_tag.setVisibility(View.GONE);
            } else {
                tv_price_tag.setVisibility(View.VISIBLE);
                tv_price_tag.setText(item.getTags().getPosition_good_price_after().get(0).getLabel());
            }
        }

        TextView tv_goods_price_scratch = helper.getView(R.id.tv_goods_price_scratch);
        tv_goods_price_scratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The scratch price is shown unless the flag is "2", the text is empty or its value is
        // zero. BigDecimal.compareTo ignores scale, so "0.00" counts as zero and is hidden, while
        // "12.50" shows as " ¥ 12.50". INVISIBLE keeps the row height steady.
        if (!"2".equals(item.getIs_show_scratch_price())
                && !TextUtils.isEmpty(item.getGoods_scratch_price())
                && (new BigDecimal(""+item.getGoods_scratch_price())).compareTo(BigDecimal.ZERO) != 0) {
            tv_goods_price_scratch.setVisibility(View.VISIBLE);
            tv_goods_price_scratch.setText(" ¥ "+item.getGoods_scratch_price());
        } else {
            tv_goods_price_scratch.setVisibility(View.INVISIBLE);
        }

        LinearLayout ll_vip = helper.getView(R.id.ll_tag_bottom_vip);
        ImageView iv_vipicon = helper.getView(R.id.iv_vipicon);
        TextView iv_viptext = helper.getView(R.id.tv_viptext);
        TextView tv_redline1text = helper.getView(R.id.tv_redline1_text);
        TextView tv_redline2text = helper.getView(R.id.tv_redline2_text);
        // Cashback tags take priority; the share-money tag is used only when M.checkNullEmpty is
        // true for the cashback list, and the badge is hidden when it is true for both. Only the
        // first entry of either list is read.
        if (M.checkNullEmpty(item.getTags().getPosition_distribution_cashback())) {
            ll_vip.setVisibility(View.GONE);
            if (M.checkNullEmpty(item.getTags().getPosition_distribution_share_money())) {
                ll_vip.setVisibility(View.GONE);
            } else {
                ll_vip.setVisibility(View.VISIBLE);
                iv_viptext.setText(item.getTags().getPosition_distribution_share_money().get(0).getLabel());
                // The level icon appears only for a logged-in VIP. icon_mode "1" loads icon_url as
                // an image; any other mode maps icon_url to a local drawable through
                // ShopUtil.getLevelImgSmall.
                if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                    iv_vipicon.setVisibility(View.VISIBLE);
                    if ("1".equals("" + item.getTags().getPosition_distribution_share_money().get(0).getIcon_mode())) {
                        M.Glide(mContext, item.getTags().getPosition_distribution_share_money().get(0).getIcon_url(), iv_vipicon);
                    } else {
                        iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_share_money().get(0).getIcon_url()));
                    }
                } else {
                    iv_vipicon.setVisibility(View.GONE);
                }

                // background_type "1" selects the shape_shopv2_list_hint background with C_FFC347
                // text; any other non-empty value selects the yellow shape with C_583921 text; an
                // empty value falls back to the "1" style.
                if (!M.checkNullEmpty(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type())) {
                    ll_vip.setBackground(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ? mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                    iv_viptext.setTextColor(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ? mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));
                } else {
                    ll_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                    iv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                }
            }
        } else {
            // Same badge rules as the share-money branch, applied to the first cashback entry.
            ll_vip.setVisibility(View.VISIBLE);
            iv_viptext.setText(item.getTags().getPosition_distribution_cashback().get(0).getLabel());
            iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
            if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                iv_vipicon.setVisibility(View.VISIBLE);
                if ("1".equals("" + item.getTags().getPosition_distribution_cashback().get(0).getIcon_mode())) {
                    M.Glide(mContext, item.getTags().getPosition_distribution_cashback().get(0).getIcon_url(), iv_vipicon);
                } else {
                    iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
                }
            } else {
                iv_vipicon.setVisibility(View.GONE);
            }
            if (!M.checkNullEmpty(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type())) {
                ll_vip.setBackground(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ? mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                iv_viptext.setTextColor(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ? mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));
            } else {
                ll_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                iv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
            }
        }

        // 红色活动标签
        if (M.checkNullEmpty(item.getTags().getPosition_activity())) {
            tv_redline1text.setVisibility(View.GONE);
            tv_redline2text.setVisibility(View.GONE);
            helper.setGone(R.id.ll_redline,false);
        } else {
            // Only indexes 0 and 1 are used, so a list of three labels shows the first two and
            // drops the third. With a single label, the second text stays INVISIBLE so the line
            // keeps its layout.
            for (int i = 0; i < item.getTags().getPosition_activity().size(); i++) {
                if (i == 0) {
                    helper.setGone(R.id.ll_redline,true);

                    tv_redline1text.setVisibility(View.VISIBLE);
                    tv_redline1text.setText(item.getTags().getPosition_activity().get(i).getLabel());
                    tv_redline2text.setVisibility(View.INVISIBLE);

                } else if (i == 1) {
                    tv_redline2text.setVisibility(View.VISIBLE);
                    tv_redline2text.setText(item.getTags().getPosition_activity().get(i).getLabel());

                }
            }
        }

        ImageView tv_buy = helper.getView(R.id.tv_buy);

        // isSplicing becomes true only when the item is a group-buy good; its buy button is hidden and
        // gets no listener.
        Boolean isSplicing = false;
        // Ordinary goods show the button's parent and pick the red or gray icon, and enabled
        // state, from ShopUtil.isGoodsValid, so an invalid good shows a gray button that ignores
        // taps.
        if (!item.getIs_splicing_good()) {
            ((View) tv_buy.getParent()).setVisibility(View.VISIBLE);
            if (ShopUtil.isGoodsValid(item)) {
                tv_buy.setImageResource(R.mipmap.icon_add_cart_red_noround);
            } else {
                tv_buy.setImageResource(R.mipmap.icon_add_cart_gray_noround);
            }
            tv_buy.setEnabled(ShopUtil.isGoodsValid(item));
        } else {
            isSplicing=true;
            ((View) tv_buy.getParent()).setVisibility(View.GONE);
        }
        if (!isSplicing) {
            // The handler captures this bind's item and helper, and replaces any listener from the
            // row's earlier item.
            helper.getView(R.id.tv_buy).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (onShopCarListener != null) {
                        onShopCarListener.onAddCar(item, ruleName, helper.getView(R.id.tv_buy));
                    }
                }
            });
        }

        TextView tv_sell_num = helper.getView(R.id.tv_sell_num);
        // An empty sales count hides the text with INVISIBLE; otherwise it is prefixed with 已售.
        if (TextUtils.isEmpty(item.getGoods_virtual_sales_sum())) {
            tv_sell_num.setVisibility(View.INVISIBLE);
        } else {
            tv_sell_num.setText("已售" + item.getGoods_virtual_sales_sum());
            tv_sell_num.setVisibility(View.VISIBLE);
        }

        // The whole card opens the goods detail screen through the application context, choosing
        // the active-rule variant when M.checkNullEmpty is false for ruleName at click time.
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (!M.checkNullEmpty(ruleName)) {
                    IntentUtils.toGoodsDetailAtyWithActive(MainApplication.getApplication(), item.getGoods_id(),
                            fromClass, ruleName);
                }else {
                    IntentUtils.toGoodsDetailAty(MainApplication.getApplication(), item.getGoods_id(),fromClass);
                }
            }
        });
    }
    /**
     * Implemented by the adapter's owner to handle add-to-cart taps; it receives the bound item,
     * the current ruleName and the tapped button view.
     */
    public interface OnShopCarListener {
        void onAddCar(ShopV2ListBean item, String ruleName, View view);
    }
    /**
     * Changes only the field; rows already on screen pick up the new value on their next click,
     * with no rebind needed.
     */
    public void setNewRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
