/*
 * Binds each ShopV2ListBean to an item_shopv2_sgleague row. Most of the row is driven by the tag
 * lists in item.getTags(): a title prefix, right-hand labels, a price suffix, a bottom badge
 * showing cashback or share money, and up to two activity lines. A share button and a
 * struck-through original price complete the row. Tapping the row may first report a search or
 * banner click. It then opens the goods detail screen by one of three routes, chosen from the
 * state that setNewClassInfo, setNewRuleName and the constructor leave on the adapter. The
 * listener reads those fields only at tap time, so setters called after binding still apply.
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
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.tagtextview.TagTextView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GoodsBgView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopSgLeagueAdapter extends BaseQuickAdapter<ShopV2ListBean, BaseViewHolder> {
    /**
     * Source tag forwarded on every navigation route; it stays empty when the one-argument
     * constructor is used.
     */
    private String fromClass = "";

    public ShopSgLeagueAdapter(@Nullable List<ShopV2ListBean> data) {
        super(R.layout.item_shopv2_sgleague, data);
    }

    public ShopSgLeagueAdapter(@Nullable List<ShopV2ListBean> data, String fromClass) {
        super(R.layout.item_shopv2_sgleague, data);
        this.fromClass = fromClass;
    }

    /**
     * Used only when class info is incomplete: a non-empty value opens the detail screen's
     * activity variant with this name.
     */
    private String ruleName = "";

    public void setNewRuleName(String ruleName){
        this.ruleName = ruleName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopV2ListBean item) {
        //商品背景image
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), iv_cover);
        //商品图层
        GoodsBgView goods_bg = helper.getView(R.id.goods_bg);
        goods_bg.bindData(item);
        //商品层图层
        helper.setVisible(R.id.goods_sell_empty, "2".equals(item.getGoods_is_sell_out()));
        TagTextView tv_shop_title = helper.getView(R.id.mt_itemtitle);
        tv_shop_title.setLineMax2();

        if (item.getTags() == null) {
            item.setTags(new ShopV2ListBean.TagsEntity());
        }

        // With no before-title tag, an empty list is passed so the title shows without a prefix;
        // otherwise only the first label becomes the prefix.
        List<String> titleTag = new ArrayList<>();
        if (M.checkNullEmpty(item.getTags().getPosition_title_before())) {
            tv_shop_title.setContentAndTag(item.getGoods_title(), titleTag);
        } else {
            titleTag.add(item.getTags().getPosition_title_before().get(0).getLabel());
            tv_shop_title.setContentAndTag(item.getGoods_title(), titleTag);
        }

        final LinearLayout llRightContent = helper.getView(R.id.ll_rightcontent);
        // Rows are recycled, so labels added by a previous binding must be cleared or they would
        // pile up.
        llRightContent.removeAllViews();
        if (M.checkNullEmpty(item.getTags().getPosition_wapper_border_right())) {
            llRightContent.setVisibility(View.GONE);
        } else {
            llRightContent.setVisibility(View.VISIBLE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity tagBean : item.getTags().getPosition_wapper_border_right()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_right_label_details, null);
                TextView tvTag = view.findViewById(R.id.tv_text);
                // Labels with empty text are skipped after inflation, so if every label is empty
                // the container is visible but holds no views.
                if (tagBean.getLabel().isEmpty()) {
                    continue;
                }
                tvTag.setText(tagBean.getLabel());
                llRightContent.addView(view);
            }
        }

        final TextView priceView = helper.getView(R.id.tv_goods_price);
        CartController.setFontLeftPriceView(priceView, item.getGoods_price());


        final TextView priceTagView = helper.getView(R.id.tv_price_tag);
        // Only the first position_good_price_after label is used as the price suffix.
        if (M.checkNullEmpty(item.getTags().getPosition_good_price_after())) {
            priceTagView.setVisibility(View.GONE);
        } else {
            priceTagView.setVisibility(View.VISIBLE);
            priceTagView.setText(item.getTags().getPosition_good_price_after().get(0).getLabel());
        }

        // 处理原售价样式
        TextView tv_goods_price_scratch = helper.getView(R.id.tv_goods_price_scratch);
        tv_goods_price_scratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if("1".equals("" + item.getIs_show_scratch_price())){
            // A hidden original price uses INVISIBLE rather than GONE, so the price line keeps its
            // layout in every case.
            if(TextUtils.isEmpty(item.getGoods_scratch_price())){
                tv_goods_price_scratch.setVisibility(View.INVISIBLE);
            }else{
                // compareTo ignores scale, so "0" and "0.00" both hide the price, which equals
                // would not do. A non-numeric string makes the BigDecimal constructor throw
                // NumberFormatException out of convert.
                BigDecimal b = new BigDecimal("" + item.getGoods_scratch_price());
                if(b.compareTo(BigDecimal.ZERO) == 0){
                    tv_goods_price_scratch.setVisibility(View.INVISIBLE);
                }else{
                    tv_goods_price_scratch.setVisibility(View.VISIBLE);
                    // Unlike the sibling adapter, this label uses a literal yen sign with spaces
                    // rather than ShopUtil.Currency_Symbol.
                    tv_goods_price_scratch.setText(" ¥ " + item.getGoods_scratch_price());
                }
            }
        }else{
            tv_goods_price_scratch.setVisibility(View.INVISIBLE);
        }

//        左下角返现
        LinearLayout ll_tag_bottom_vip = helper.getView(R.id.ll_tag_bottom_vip);

        ImageView iv_vipicon = helper.getView(R.id.iv_vipicon);

        TextView tv_viptext = helper.getView(R.id.tv_viptext);

        TextView tv_redline1_text = helper.getView(R.id.tv_redline1_text);
        TextView tv_redline2_text = helper.getView(R.id.tv_redline2_text);


        // Cashback wins over share money: the badge shows cashback when present, falls back to the
        // first share-money tag otherwise, and stays GONE when both are empty.
        if (M.checkNullEmpty(item.getTags().getPosition_distribution_cashback())) {
            ll_tag_bottom_vip.setVisibility(View.GONE);
            if (M.checkNullEmpty(item.getTags().getPosition_distribution_share_money())) {
                ll_tag_bottom_vip.setVisibility(View.GONE);
            } else {
                ll_tag_bottom_vip.setVisibility(View.VISIBLE);
                tv_viptext.setText(item.getTags().getPosition_distribution_share_money().get(0).getLabel());
                // The level icon appears only for a logged-in VIP user; others see the label
                // alone.
                if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                    iv_vipicon.setVisibility(View.VISIBLE);
                    // Icon mode "1" treats icon_url as an image address loaded through M.Glide;
                    // any other mode passes it to ShopUtil.getLevelImgSmall for a local drawable.
                    if ("1".equals("" + item.getTags().getPosition_distribution_share_money().get(0).getIcon_mode())){
                        M.Glide(mContext, item.getTags().getPosition_distribution_share_money().get(0).getIcon_url(), iv_vipicon);
                    }else{
                        iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_share_money().get(0).getIcon_url()));
                    }
                } else {
                    iv_vipicon.setVisibility(View.GONE);
                }
                //处理背景颜色
                if (!M.checkNullEmpty(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type())){
                    // Background type "1" gives the default hint shape with C_FFC347 text, and any
                    // other non-empty type gives the yellow shape with C_583921 text. An empty
                    // type falls back to the "1" style.
                    ll_tag_bottom_vip.setBackground(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1")?mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint):mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                    tv_viptext.setTextColor(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1")?mContext.getResources().getColor(R.color.C_FFC347):mContext.getResources().getColor(R.color.C_583921));
                }else{
                    ll_tag_bottom_vip.setBackground( mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                    tv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                }
            }
        } else {
            ll_tag_bottom_vip.setVisibility(View.VISIBLE);
            tv_viptext.setText(item.getTags().getPosition_distribution_cashback().get(0).getLabel());
            // Sets the level drawable even before the login check; for a visible icon in mode "1",
            // M.Glide then replaces it.
            iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));

            if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                iv_vipicon.setVisibility(View.VISIBLE);
                if ("1".equals("" + item.getTags().getPosition_distribution_cashback().get(0).getIcon_mode())){
                    M.Glide(mContext, item.getTags().getPosition_distribution_cashback().get(0).getIcon_url(), iv_vipicon);
                }else{
                    iv_vipicon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
                }
            } else {
                iv_vipicon.setVisibility(View.GONE);
            }

            //处理背景颜色
            if (!M.checkNullEmpty(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type())){
                ll_tag_bottom_vip.setBackground(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1")?mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint):mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                tv_viptext.setTextColor(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1")?mContext.getResources().getColor(R.color.C_FFC347):mContext.getResources().getColor(R.color.C_583921));
            }else{
                ll_tag_bottom_vip.setBackground( mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                tv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
            }
        }


        // Only the first two activity labels are shown. With exactly one label, the second line is
        // INVISIBLE and keeps its space; labels past the second are ignored.
        if (M.checkNullEmpty(item.getTags().getPosition_activity())) {
            tv_redline1_text.setVisibility(View.GONE);
            tv_redline2_text.setVisibility(View.GONE);
            helper.setGone(R.id.ll_redline, false);
        } else {
            for (int i = 0; i < item.getTags().getPosition_activity().size(); i++) {
                if (i == 0) {
                    // In BaseQuickAdapter's holder, setGone(id, true) makes the view VISIBLE and
                    // false makes it GONE, so the calls here show the red-line block and the call
                    // above hides it.
                    helper.setGone(R.id.ll_redline, true);
                    tv_redline1_text.setVisibility(View.VISIBLE);
                    tv_redline1_text.setText(item.getTags().getPosition_activity().get(i).getLabel());
                    tv_redline2_text.setVisibility(View.INVISIBLE);
                } else if (i == 1) {
                    tv_redline2_text.setVisibility(View.VISIBLE);
                    tv_redline2_text.setText(item.getTags().getPosition_activity().get(i).getLabel());
                }
            }
        }


        TextView tv_sharemoney = helper.getView(R.id.tv_sharemoney);
        // A sold-out item gets the gray share button and any other state gets the red one. This
        // check compares getGoods_is_sell_out directly, without the "" prefix used elsewhere.
        if ("2".equals(item.getGoods_is_sell_out())) {
            tv_sharemoney.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_5round_gray_gray));
            tv_sharemoney.setTextColor(mContext.getResources().getColor(R.color.C_A1A1A1));
        } else {
            tv_sharemoney.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_4round_ff4d45_btn));
            tv_sharemoney.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // The amount is appended only when goods_share_money is non-empty; otherwise just the
        // prompt text shows.
        if (M.checkNullEmpty(item.goods_share_money)) {
            tv_sharemoney.setText("分享下单赚");
        } else {
            tv_sharemoney.setText("分享下单赚￥" + item.goods_share_money);
        }


//        根布局加点击事件
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                //搜索页面点击埋点上报
                if (!M.checkNullEmpty(search)){
                    GodUtils.getSearchClick("神策",search,searchtype,""+(helper.getLayoutPosition() - getHeaderLayoutCount() + 1),item.getGoods_id(),item.getGoods_title());
                }

                //banner点击埋点上报
                if (!M.checkNullEmpty(bannerClickType)){
                    // The banner report is sent only when bannerClickType differs from its -1
                    // default.
                    if (bannerClickType != -1){
                        GodUtils.getBannerClick(1,item.getGoods_title(),"推荐单品",3,"","","","");
                    }
                }

                // Class info counts only when class1, class2 and class3 are all non-null. In that
                // case the detail screen gets an explicit bundle that also carries class4, which
                // may be null, and fromClass.
                if (class1 != null && class2 != null && class3 != null){
                    IntentUtils.BundleBuilder builder = new IntentUtils.BundleBuilder();
                    builder.putData("goods_id",item.getGoods_id());
                    builder.putData(GodEnum.CodeTag.Tag_Class1.getTag(),class1);
                    builder.putData(GodEnum.CodeTag.Tag_Class2.getTag(),class2);
                    builder.putData(GodEnum.CodeTag.Tag_Class3.getTag(),class3);
                    builder.putData(GodEnum.CodeTag.Tag_Class4.getTag(),class4);
                    builder.putData(GodEnum.CodeTag.Tag_FromClass.getTag(),fromClass);
                    IntentUtils.execIntentActivity(mContext, GoodsDetailsAty.class, builder.create());
                }else{
                    // Without class info, a non-empty ruleName selects the activity variant;
                    // otherwise the plain detail screen opens with fromClass.
                    if (!M.checkNullEmpty(ruleName)){
                        IntentUtils.toGoodsDetailAtyWithActive(MainApplication.getApplication(),item.getGoods_id(),fromClass,ruleName);
                    }else{
                        IntentUtils.toGoodsDetailAty(MainApplication.getApplication(), item.getGoods_id(),fromClass);
                    }

                }
            }
        });
    }

    /**
     * Search term from setNewSearch; while it is null or empty, no search click is reported.
     */
    private String search;
    /**
     * Search type passed with each search click report; nothing shown here changes it from 3.
     */
    private int searchtype = 3;
    public void setNewSearch(String search) {
        this.search = search;
    }

    /**
     * Category path set together by setNewClassInfo and read when the row is tapped.
     */
    private String class1,class2,class3,class4;

    private int bannerClickType = -1;

    /**
     * Sets all four levels at once; passing null for any of the first three sends taps back to the
     * ruleName or plain route.
     */
    public void setNewClassInfo(String class1, String class2, String class3, String class4){
        this.class1 = class1;
        this.class2 = class2;
        this.class3 = class3;
        this.class4 = class4;
    }
}
