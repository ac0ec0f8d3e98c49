/*
 * Binds each shop goods item into one row of a BaseQuickAdapter list. The row shows the cover, a
 * title with an optional leading tag, right-side labels, the price and a struck-through scratch
 * price, a bottom distribution tag, up to two activity labels and a buy button. convert runs once
 * per bound row and sets each view's visibility and content from that item's tags, so a reused row
 * does not keep the previous item's state. The adapter holds one ruleName, set through
 * setNewRuleName, which both click handlers read at tap time. Buy taps go to the onChangeListener
 * given to the constructor.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.graphics.Color;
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

public class ShopItemHotAdapter extends BaseQuickAdapter<ShopV2ListBean, BaseViewHolder> {
    private onChangeListener onChangeListener;
    /**
     * Empty means no active rule. Both click handlers test it with M.checkNullEmpty when tapped,
     * choosing between the plain goods-detail navigation and the one that carries the rule name.
     */
    private String ruleName = "";

    /**
     * The listener may be null; the buy-button handler checks for null before calling it.
     */
    public ShopItemHotAdapter(@Nullable List<ShopV2ListBean> data, onChangeListener onChangeListener) {
        super(R.layout.item_shopv2_hot_new, data);
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopV2ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), imageView);

        GoodsBgView goodsBgView = helper.getView(R.id.goods_bg);
        goodsBgView.bindData(item);

        // The sold-out overlay is shown only when the flag equals "2". Any other value, including
        // null, hides it.
        helper.setVisible(R.id.goods_sell_empty, "2".equals(item.getGoods_is_sell_out()));

        TagTextView mtItemtitle = helper.getView(R.id.mt_itemtitle);
        mtItemtitle.setLineMax2();
        List<String> listVipTag = new ArrayList<>();

        // A missing tags object is replaced on the bean itself with an empty entity, so the many
        // getTags() calls below never dereference null.
        if (item.getTags() == null){
            item.setTags(new ShopV2ListBean.TagsEntity());
        }

        // Only the first position_title_before label becomes the title tag. A null or empty list
        // gives the plain title with an empty tag list.
        if (M.checkNullEmpty(item.getTags().getPosition_title_before())) {
            mtItemtitle.setContentAndTag(item.getGoods_title(), listVipTag);
        }else {
            listVipTag.add(item.getTags().getPosition_title_before().get(0).getLabel());
            mtItemtitle.setContentAndTag(item.getGoods_title(), listVipTag);
        }

        //右侧边框
        LinearLayout mLlRightAll = helper.getView(R.id.ll_rightcontent);
        // Removes labels added when this reused row showed an earlier item; without it, labels
        // from several items would pile up.
        mLlRightAll.removeAllViews();

        if (M.checkNullEmpty(item.getTags().getPosition_wapper_border_right())) {
            mLlRightAll.setVisibility(View.GONE);
        } else {
            mLlRightAll.setVisibility(View.VISIBLE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity datum : item.getTags().getPosition_wapper_border_right()) {
                //获取子布局对象
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_right_label_details, null);
                TextView mTvRight = view.findViewById(R.id.tv_text);
                // Labels with empty text are skipped. The container can therefore be VISIBLE yet
                // hold no children when every label is empty.
                if (!datum.getLabel().isEmpty()) {
                    mTvRight.setText(datum.getLabel());
                    mLlRightAll.addView(view);
                }
            }
        }

        TextView goodsPrice = helper.getView(R.id.tv_goods_price);
        CartController.setFontLeftPriceView(goodsPrice, item.getGoods_price());
        // 会员标签
        TextView tvPriceTag = helper.getView(R.id.tv_price_tag);
        if (M.checkNullEmpty(item.getTags().getPosition_good_price_after())){
            tvPriceTag.setVisibility(View.GONE);
        }else {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(item.getTags().getPosition_good_price_after().get(0).getLabel());
        }

        TextView goodsPriceScratch = helper.getView(R.id.tv_goods_price_scratch);
        // Paint.setFlags replaces the paint's whole flag set with the strike-through flag rather
        // than adding it to the existing flags.
        goodsPriceScratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Flag "2" hides the scratch price. Otherwise it shows only when the string parses to a
        // nonzero amount. compareTo ignores scale, so "0.00" equals ZERO and is hidden, while
        // "12.50" shows " ¥ 12.50". INVISIBLE keeps the view's space in the layout.
        if ("2".equals(item.getIs_show_scratch_price())) {
            goodsPriceScratch.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(item.getGoods_scratch_price()) && new BigDecimal("" + item.getGoods_scratch_price()).compareTo(BigDecimal.ZERO) != 0) {
                goodsPriceScratch.setVisibility(View.VISIBLE);
                goodsPriceScratch.setText(" ¥ " + item.getGoods_scratch_price());
            } else {
                goodsPriceScratch.setVisibility(View.INVISIBLE);
            }
        }

        LinearLayout llTagBottomVip = helper.getView(R.id.ll_tag_bottom_vip);
        ImageView ivVipIcon = helper.getView(R.id.iv_vipicon);
        TextView tvVipText = helper.getView(R.id.tv_viptext);

        TextView tvRedLine1 = helper.getView(R.id.tv_redline1_text);
        TextView tvRedLine2 = helper.getView(R.id.tv_redline2_text);
        //判断是否分销
        if (M.checkNullEmpty(item.getTags().getPosition_distribution_cashback())) {
            llTagBottomVip.setVisibility(View.GONE);
            //判断是否分享赚钱
            if (M.checkNullEmpty(item.getTags().getPosition_distribution_share_money())) {
                llTagBottomVip.setVisibility(View.GONE);
            } else {
                llTagBottomVip.setVisibility(View.VISIBLE);
                tvVipText.setText(item.getTags().getPosition_distribution_share_money().get(0).getLabel());
                // The level icon is shown only to a logged-in VIP. icon_mode "1" (compared as a
                // string, so null gives "null") loads icon_url as a remote image; any other mode
                // maps icon_url through ShopUtil.getLevelImgSmall to a local drawable.
                if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                    ivVipIcon.setVisibility(View.VISIBLE);
                    if ("1".equals("" + item.getTags().getPosition_distribution_share_money().get(0).getIcon_mode())) {
                        M.Glide(mContext, item.getTags().getPosition_distribution_share_money().get(0).getIcon_url(), ivVipIcon);
                    } else {
                        ivVipIcon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_share_money().get(0).getIcon_url()));
                    }
                } else {
                    ivVipIcon.setVisibility(View.GONE);
                }
                // background_type "1" gives the shape_shopv2_list_hint background with C_FFC347
                // text. Any other non-empty value gives the yellow shape with C_583921 text. An
                // empty value falls back to the "1" styling.
                if (!M.checkNullEmpty(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type())) {
                    llTagBottomVip.setBackground(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ? mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                    tvVipText.setTextColor(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ? mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));
                } else {
                    llTagBottomVip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                    tvVipText.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                }
            }
        } else {
            llTagBottomVip.setVisibility(View.VISIBLE);
            tvVipText.setText(item.getTags().getPosition_distribution_cashback().get(0).getLabel());
            // The icon is set here before the login check; the branch below then either replaces
            // it or hides the view.
            ivVipIcon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
            if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                ivVipIcon.setVisibility(View.VISIBLE);
                if ("1".equals("" + item.getTags().getPosition_distribution_cashback().get(0).getIcon_mode())) {
                    M.Glide(mContext, item.getTags().getPosition_distribution_cashback().get(0).getIcon_url(), ivVipIcon);
                } else {
                    ivVipIcon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
                }
            } else {
                ivVipIcon.setVisibility(View.GONE);
            }
            if (!M.checkNullEmpty(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type())) {
                llTagBottomVip.setBackground(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ? mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                tvVipText.setTextColor(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ? mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));
            } else {
                llTagBottomVip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                tvVipText.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
            }
        }

        if (M.checkNullEmpty(item.getTags().getPosition_activity())) {
            tvRedLine1.setVisibility(View.GONE);
            tvRedLine2.setVisibility(View.GONE);
            helper.setGone(R.id.ll_redline,false);
        } else {
            for (int i = 0; i < item.getTags().getPosition_activity().size(); i++) {
                if (i == 0) {
                    helper.setGone(R.id.ll_redline,true);
                    tvRedLine1.setVisibility(View.VISIBLE);
                    tvRedLine1.setText(item.getTags().getPosition_activity().get(i).getLabel());
                    tvRedLine2.setVisibility(View.INVISIBLE);
                } else if (i == 1) {
                    tvRedLine2.setVisibility(View.VISIBLE);
                    tvRedLine2.setText(item.getTags().getPosition_activity().get(i).getLabel());
                }
            }
        }

        TextView tvSellNum = helper.getView(R.id.tv_sell_num);
        if (TextUtils.isEmpty(item.getGoods_virtual_sales_sum())) {
            tvSellNum.setVisibility(View.GONE);
        } else {
            tvSellNum.setText("已售 " + item.getGoods_virtual_sales_sum());
            tvSellNum.setVisibility(View.GONE);
        }


        // A row tap opens goods detail with source type GoodsFrom26, using the application
        // context. ruleName is read at tap time, so a rule set after binding still goes along.
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (!M.checkNullEmpty(ruleName)) {
                    IntentUtils.toGoodsDetailAtyWithActive(MainApplication.getApplication(), item.getGoods_id(), GodEnum.GoodsFrom.GoodsFrom26.getType(), ruleName);
                } else {
                    IntentUtils.toGoodsDetailAty(MainApplication.getApplication(), item.getGoods_id(), GodEnum.GoodsFrom.GoodsFrom26.getType());
                }
            }
        });
        // ShopUtil.isGoodsValid picks the red background with white text and an enabled button, or
        // gray with #FFA1A1A1 text and a disabled one. A disabled view receives no clicks, so the
        // listener below fires only for valid goods.
        helper.setBackgroundRes(R.id.tv_buy,ShopUtil.isGoodsValid(item) ? R.drawable.shape_red6_2 : R.drawable.shape_gray6_2);
        helper.setTextColor(R.id.tv_buy, Color.parseColor(ShopUtil.isGoodsValid(item) ? "#ffffff" : "#FFA1A1A1"));
        helper.getView(R.id.tv_buy).setEnabled(ShopUtil.isGoodsValid(item));
        helper.getView(R.id.tv_buy).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (onChangeListener != null) {
                    // Forwards the item, the adapter's rule name at the moment of the tap, and the
                    // buy button view.
                    onChangeListener.onChange(item,ruleName,helper.getView(R.id.tv_buy));
                }
            }
        });

    }

    /**
     * Only stores the value; rows already drawn are not rebound, but their click handlers read
     * this field when tapped.
     */
    public void setNewRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Implemented by the host of the list to handle buy taps. It receives the tapped item, the
     * current rule name and the buy button view.
     */
    public interface onChangeListener{
        void onChange(ShopV2ListBean item, String ruleName, View view);
    }

}
