/*
 * Binds a sectioned list of goods, where header rows and goods rows are told apart by each bean's
 * isHeader flag. A header row shows the section title, and its "more" button opens a VIP activity
 * page. A goods row fills a card from the wrapped ShopV2ListBean: title tag, right-side labels,
 * price and price tag, scratch price, VIP commission strip, up to two activity lines and the sales
 * count, then a click that opens goods detail. Each branch sets visibility both ways because
 * recycled holders keep whatever the previous row left. The public init and reset helpers bind
 * prices, welfare hints and card width onto a holder, but convert does not call them.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.tagtextview.TagTextView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.bean.SuperShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityVipAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GoodsBgView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 展开会员中心列表
 */
public class SuperVipGoodsAdapter extends BaseSectionQuickAdapter<SuperShopV2ListBean, BaseViewHolder> {

    /**
     * The first layout is used for goods rows and the second for section headers.
     */
    public SuperVipGoodsAdapter(List<SuperShopV2ListBean> data) {
        super(R.layout.item_shopv2_normal, R.layout.item_vip_center_expand_head2, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, SuperShopV2ListBean item) {
        // item.header is the section title for this header bean.
        helper.setText(R.id.tv_name, item.header);
        helper.getView(R.id.ll_more).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("ll_more");
                // Both names come from the first non-header row in the whole adapter data, not
                // from this header's own section. For data [header A, goods X, header B, goods Y],
                // tapping "more" on B passes X's names. If every row is a header, both stay empty
                // strings.
                String returnStr = "";
                String shareStr = "";
                for (int i = 0; i < getData().size(); i++) {
                    if (!getData().get(i).isHeader) {
                        returnStr = getData().get(i).t.goods_return_money_msg_name;
                        shareStr = getData().get(i).t.goods_share_money_msg_name;
                        break;
                    }
                }
                // The header bean's active id, source type GoodsFrom32 and the header title as the
                // active name go into the bundle for ShopActivityVipAty.
                IntentUtils.execIntentActivity(mContext, ShopActivityVipAty.class, new IntentUtils.BundleBuilder()
                        .putData("active_id", item.getActive_id())
                        .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom32.getType())
                        .putData(GodEnum.CodeTag.Tag_FromActive.getTag(), item.header)
                        .putData("goods_return_money_msg_name", returnStr)
                        .putData("goods_share_money_msg_name", shareStr)
                        .create());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperShopV2ListBean item) {
        // The bean is final so the click listener at the end of this method can capture it.
        final ShopV2ListBean temp = item.t;
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.loadImgAndGif(mContext, temp.getGoods_image(), imageView);
        //bg
        GoodsBgView goodsBgView = helper.getView(R.id.goods_bg);
        goodsBgView.bindData(temp);

        // The sold-out view is shown only when goods_is_sell_out equals "2". Any other value,
        // including null, hides it.
        helper.setVisible(R.id.goods_sell_empty, "2".equals(temp.getGoods_is_sell_out()));
        TagTextView mtItemView = helper.getView(R.id.mt_itemtitle);
        mtItemView.setLineMax2();

        // Null tags are replaced on the bean itself with an empty TagsEntity, so every later
        // getTags() call below can be dereferenced.
        if (temp.getTags() == null)
            temp.setTags(new ShopV2ListBean.TagsEntity());
        List<String> tags = new ArrayList<>();
        // Only the first position_title_before label becomes the title prefix tag. With an empty
        // or null list, the title is set with an empty tag list.
        if (M.checkNullEmpty(temp.getTags().getPosition_title_before())) {
            mtItemView.setContentAndTag(temp.getGoods_title(), tags);
        } else {
            tags.add(temp.getTags().getPosition_title_before().get(0).getLabel());
            mtItemView.setContentAndTag(temp.getGoods_title(), tags);
        }
        //标签
        LinearLayout ll_rightcontent = helper.getView(R.id.ll_rightcontent);
        // The holder is recycled, so labels added for a previous goods item are cleared first;
        // otherwise they would pile up.
        ll_rightcontent.removeAllViews();
        if (M.checkNullEmpty(temp.getTags().getPosition_wapper_border_right())) {
            ll_rightcontent.setVisibility(View.GONE);
        } else {
            ll_rightcontent.setVisibility(View.VISIBLE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity entity : temp.getTags().getPosition_wapper_border_right()) {
                View view_label = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_right_label_details, null);
                TextView tv_text = (TextView) view_label.findViewById(R.id.tv_text);
                // Empty labels are skipped, so the container can be visible yet hold no label
                // view.
                if (!entity.getLabel().isEmpty()) {
                    tv_text.setText(entity.getLabel());
                    ll_rightcontent.addView(view_label);
                }
            }
        }
        //售价
        CartController.setFontLeftPriceView(helper.getView(R.id.tv_goods_price), temp.getGoods_price());
        TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
        // Only the first position_good_price_after label is shown. With no entries, the tag is
        // GONE.
        if (M.checkNullEmpty(temp.getTags().getPosition_good_price_after())) {
            tv_price_tag.setVisibility(View.GONE);
        } else {
            tv_price_tag.setVisibility(View.VISIBLE);
            tv_price_tag.setText(temp.getTags().getPosition_good_price_after().get(0).getLabel());
        }
        //划线价
        TextView tvPrice = helper.getView(R.id.tv_goods_price_scratch);
        // setFlags replaces the paint's whole flag set with strike-through rather than adding to
        // it.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Concatenating with "" turns a number or null into text, so 1 or "1" shows the scratch
        // price while null becomes "null" and hides it.
        if ("1".equals("" + temp.getIs_show_scratch_price())) {
            // compareTo ignores scale, so "0.00" counts as zero and hides the price. A non-numeric
            // string makes the BigDecimal constructor throw NumberFormatException.
            if (TextUtils.isEmpty(temp.getGoods_scratch_price()) || new BigDecimal("" + temp.getGoods_scratch_price()).compareTo(BigDecimal.ZERO) == 0) {
                // INVISIBLE keeps the view's space, unlike GONE.
                tvPrice.setVisibility(View.INVISIBLE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(" ¥ " + temp.getGoods_scratch_price());
            }
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
        }
        //会员信息
        LinearLayout ll_tag_bottom_vip = helper.getView(R.id.ll_tag_bottom_vip);
        ImageView iv_vipicon = helper.getView(R.id.iv_vipicon);
        TextView tv_viptext = helper.getView(R.id.tv_viptext);
        TextView tv_redline1_text = helper.getView(R.id.tv_redline1_text);
        TextView tv_redline2_text = helper.getView(R.id.tv_redline2_text);
        //会员用的字段
        if (M.checkNullEmpty(temp.getTags().getPosition_distribution_cashback())) {
            // This GONE is overwritten by VISIBLE below when share-money entries exist.
            ll_tag_bottom_vip.setVisibility(View.GONE);
            if (M.checkNullEmpty(temp.getTags().getPosition_distribution_share_money())) {
                ll_tag_bottom_vip.setVisibility(View.GONE);//会员返佣
            } else {
                ll_tag_bottom_vip.setVisibility(View.VISIBLE);//会员返佣
                tv_viptext.setText(temp.getTags().getPosition_distribution_share_money().get(0).getLabel());
                // The level icon is shown only to a logged-in VIP, as reported by Config. Other
                // users see the strip text without an icon.
                if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                    iv_vipicon.setVisibility(View.VISIBLE);
                    // With icon_mode "1", icon_url is loaded as a remote image. Otherwise the same
                    // string is passed to ShopUtil.getLevelImgSmall to pick a local drawable.
                    if ("1".equals("" + temp.getTags().getPosition_distribution_share_money().get(0).getIcon_mode())) {
                        //标识符
                        M.Glide(mContext, temp.getTags().getPosition_distribution_share_money().get(0).getIcon_url(), iv_vipicon);
                    } else {
                        iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(temp.getTags().getPosition_distribution_share_money().get(0).getIcon_url()));
                    }
                } else {
                    iv_vipicon.setVisibility(View.GONE);
                }
                // background_type "1" gives the hint drawable with C_FFC347 text. Any other
                // non-empty value gives the yellow drawable with C_583921 text. An empty or null
                // value falls back to the "1" style.
                if (!M.checkNullEmpty(temp.getTags().getPosition_distribution_share_money().get(0).getBackground_type())) {
                    ll_tag_bottom_vip.setBackground(temp.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ?
                            mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                    tv_viptext.setTextColor(temp.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1") ?
                            mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));
                } else {
                    ll_tag_bottom_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                    tv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                }
            }
        } else {
            ll_tag_bottom_vip.setVisibility(View.VISIBLE);//会员返佣
            tv_viptext.setText(temp.getTags().getPosition_distribution_cashback().get(0).getLabel());
            // The icon resource is set here before the login check, then replaced by Glide or set
            // again below. For users who are not VIP it is hidden anyway.
            iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(temp.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
            if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                iv_vipicon.setVisibility(View.VISIBLE);
                if ("1".equals("" + temp.getTags().getPosition_distribution_cashback().get(0).getIcon_mode())) {
                    //标识符
                    M.Glide(mContext, temp.getTags().getPosition_distribution_cashback().get(0).getIcon_url(), iv_vipicon);
                } else {
                    iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(temp.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
                }
            } else {
                iv_vipicon.setVisibility(View.GONE);
            }
            if (!M.checkNullEmpty(temp.getTags().getPosition_distribution_cashback().get(0).getBackground_type())) {
                ll_tag_bottom_vip.setBackground(temp.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ?
                        mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint) : mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                tv_viptext.setTextColor(temp.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1") ?
                        mContext.getResources().getColor(R.color.C_FFC347) : mContext.getResources().getColor(R.color.C_583921));
            } else {
                ll_tag_bottom_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                tv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
            }
        }
        //活动底部文字
        if (M.checkNullEmpty(temp.getTags().getPosition_activity())) {
            tv_redline1_text.setVisibility(View.GONE);
            tv_redline2_text.setVisibility(View.GONE);
            // In this holder API the boolean of setGone means visible, so false makes ll_redline
            // GONE.
            helper.setGone(R.id.ll_redline, false);
        } else {
            for (int i = 0; i < temp.getTags().getPosition_activity().size(); i++) {
                if (i == 0) {
                    helper.setGone(R.id.ll_redline, true);
                    tv_redline1_text.setVisibility(View.VISIBLE);
                    tv_redline1_text.setText(temp.getTags().getPosition_activity().get(i).getLabel());
                    tv_redline2_text.setVisibility(View.INVISIBLE);
                } else if (i == 1) {
                    tv_redline2_text.setVisibility(View.VISIBLE);
                    tv_redline2_text.setText(temp.getTags().getPosition_activity().get(i).getLabel());
                }
            }
        }
        TextView goods_sell_num = helper.getView(R.id.tv_sell_num);
        // The sales count is prefixed with "已售 " and hidden with INVISIBLE when the value is empty
        // or null.
        if (TextUtils.isEmpty(temp.getGoods_virtual_sales_sum())) {
            goods_sell_num.setVisibility(View.INVISIBLE);
        } else {
            goods_sell_num.setText("已售 " + temp.getGoods_virtual_sales_sum());
            goods_sell_num.setVisibility(View.VISIBLE);
        }

        //点击事件
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Opens goods detail with source type GoodsFrom32 and the row's active name. A
                // null name becomes the text "null" through the "" prefix.
                IntentUtils.toGoodsDetailAtyWithActive(MainApplication.getApplication(), temp.getGoods_id(), GodEnum.GoodsFrom.GoodsFrom32.getType(), "" + item.getActive_name());
            }
        });

    }

    private void initMetaInfo(BaseViewHolder helper, ShopV2ListBean listBean) {
        // Splits the active tag on commas. Two or more parts put part 0 in tv_hot1 and part 1 in
        // tv_hot2; "a,b,c" shows "a" and "b" and drops "c". One part shows only tv_hot2. ","
        // splits to an empty array, because split drops trailing empty strings, so both views are
        // hidden.
        if (listBean.getActive() != null && !TextUtils.isEmpty(listBean.getActive().getTag())) {
            String[] s = listBean.getActive().getTag().split(",");
            if (s.length > 1) {
                helper.getView(R.id.tv_hot1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_hot2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_hot2, s[1]);
                helper.setText(R.id.tv_hot1, s[0]);
            } else if (s.length > 0) {
                helper.getView(R.id.tv_hot1).setVisibility(View.GONE);
                helper.getView(R.id.tv_hot2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_hot2, s[0]);
            } else {
                helper.getView(R.id.tv_hot1).setVisibility(View.GONE);
                helper.getView(R.id.tv_hot2).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_hot1).setVisibility(View.GONE);
            helper.getView(R.id.tv_hot2).setVisibility(View.GONE);
        }
    }


    /**
     * 左侧价格
     */
    public void initLeftPriceView(BaseViewHolder helper, ShopV2ListBean temp) {
        // The price uses the application's number typeface.
        helper.setTypeface(R.id.tv_goods_price, MainApplication.getApplication().num_typeface);
        // Special goods show special_price instead of goods_price, and the text goes through
        // ShopUtil's 12/14 relative-size span.
        helper.setText(R.id.tv_goods_price, ShopUtil.getSpanRelativeSize12_14(temp.isSpecialGoods() ? temp.getSpecial_price() : temp.getGoods_price()));
    }

    /**
     * 右侧已售或原价
     */
    public void initRightScratchAndSellView(BaseViewHolder helper, ShopV2ListBean temp) {
        // Exactly one of the scratch-price frame or the sales count is shown. Without a scratch
        // price the sales count appears, and a null sum would read "已售 null".
        if (TextUtils.isEmpty(temp.getScratch_price())) {
            helper.setGone(R.id.fl_scratch_price, false);
            helper.setGone(R.id.tv_sell_num, true);
            helper.setText(R.id.tv_sell_num, "已售 " + temp.getGoods_virtual_sales_sum());
        } else {
            helper.setGone(R.id.fl_scratch_price, true);
            helper.setGone(R.id.tv_sell_num, false);
            helper.setText(R.id.tv_goods_price_scratch, temp.getScratch_price());
            helper.setTypeface(R.id.tv_goods_price_scratch, MainApplication.getApplication().num_typeface);
        }
    }

    /**
     * 底部 福利值
     */
    public void initOther(BaseViewHolder helper, ShopV2ListBean temp) {
        // Welfare hints appear only for goods that are not special. goods_rs_show_type "3" shows
        // both hints, "2" shows only the share hint, and any other value shows only the return
        // hint. Each shown hint is the message name joined directly to its amount.
        if (!temp.isSpecialGoods()) {
            helper.setVisible(R.id.ll_goods_welfare_hint, true);
            if ("3".equals(temp.goods_rs_show_type)) {
                helper.setVisible(R.id.tv_goods_welfare_hint2, true);
                helper.setVisible(R.id.tv_goods_welfare_hint, true);
                helper.setText(R.id.tv_goods_welfare_hint2, temp.goods_share_money_msg_name + temp.goods_share_money);
                showStyleShare(helper, temp);
                helper.setText(R.id.tv_goods_welfare_hint, temp.goods_return_money_msg_name + temp.goods_return_money);
                showStyleReturn(helper, temp);
            } else if ("2".equals(temp.goods_rs_show_type)) {
                helper.setVisible(R.id.tv_goods_welfare_hint2, true);
                helper.setVisible(R.id.tv_goods_welfare_hint, false);
                helper.setText(R.id.tv_goods_welfare_hint2, temp.goods_share_money_msg_name + temp.goods_share_money);
                showStyleShare(helper, temp);
            } else {
                helper.setVisible(R.id.tv_goods_welfare_hint2, false);
                helper.setVisible(R.id.tv_goods_welfare_hint, true);
                helper.setText(R.id.tv_goods_welfare_hint, temp.goods_return_money_msg_name + temp.goods_return_money);
                showStyleReturn(helper, temp);
            }
        } else {
            helper.setVisible(R.id.ll_goods_welfare_hint, false);
        }
    }

    /**
     * share_money_style "2" gives dark text on the hint2 drawable; any other value gives gold text
     * on the hint drawable.
     */
    private void showStyleShare(BaseViewHolder helper, ShopV2ListBean temp) {
        if ("2".equals(temp.goods_share_money_style)) {
            helper.setTextColor(R.id.tv_goods_welfare_hint2, Color.parseColor("#ff222222"));
            helper.setBackgroundRes(R.id.tv_goods_welfare_hint2, R.drawable.shape_shopv2_list_hint2);
        } else {
            helper.setTextColor(R.id.tv_goods_welfare_hint2, Color.parseColor("#ffffc347"));
            helper.setBackgroundRes(R.id.tv_goods_welfare_hint2, R.drawable.shape_shopv2_list_hint);
        }
    }

    /**
     * Same two styles as showStyleShare, chosen by goods_return_money_style for the return hint.
     */
    private void showStyleReturn(BaseViewHolder helper, ShopV2ListBean temp) {
        if ("2".equals(temp.goods_return_money_style)) {
            helper.setTextColor(R.id.tv_goods_welfare_hint, Color.parseColor("#ff222222"));
            helper.setBackgroundRes(R.id.tv_goods_welfare_hint, R.drawable.shape_shopv2_list_hint2);
        } else {
            helper.setTextColor(R.id.tv_goods_welfare_hint, Color.parseColor("#ffffc347"));
            helper.setBackgroundRes(R.id.tv_goods_welfare_hint, R.drawable.shape_shopv2_list_hint);
        }
    }

    /**
     * 减少外边框 设置宽度
     */
    public void resetLayoutParam(BaseViewHolder helper, ShopV2ListBean temp) {
        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_layout.getLayoutParams();
        // The card width is half the screen width minus 19 dp in pixels. For example, a 1080 px
        // screen with 19 dp at 57 px gives 540 - 57 = 483 px.
        params.width = GlobalValue.getScreenWidth() / 2 -
                ToolKit.dip2px(MainApplication.getApplication(), 19);
        ll_layout.setLayoutParams(params);
    }
}
