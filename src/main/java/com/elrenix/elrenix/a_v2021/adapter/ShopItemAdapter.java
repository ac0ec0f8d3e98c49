/*
 * Binds each product record to a recycled list row and decides where a tap on that row leads.
 * convert fills the cover, title tags, right-hand labels, prices, the cashback or share-money
 * badge, activity lines and sales count, reading everything from the item's tag groups. It then
 * attaches a click listener that reports analytics and opens the goods detail by one of four
 * routes. The search, class and rule fields come from the constructors and the setters at the end;
 * the listener reads them only when the row is tapped. So values set after binding still apply to
 * rows already on screen.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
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
import com.elrenix.elrenix.rn.RNBridgeController;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GoodsBgView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends BaseQuickAdapter<ShopV2ListBean, BaseViewHolder> {
    /**
     * Search type passed to the search-click report; it stays 3 unless the search constructor is
     * used.
     */
    private int searchtype = 3;
    private String search;
    /**
     * -1 means no banner report on click; any other value makes the click also send a banner
     * event.
     */
    private int bannerClickType = -1;
    /**
     * Filled only by setNewClassInfo; while class1, class2 and class3 are all non-null, a tap
     * opens GoodsDetailsAty directly with these as extras. class4 is sent even when null.
     */
    private String class1, class2, class3, class4;
    /**
     * Passed on every navigation route; it defaults to empty rather than null when a constructor
     * does not set it.
     */
    private String fromClass = "";
    /**
     * A non-empty value sends the tap to the active-rule goods detail, unless class info already
     * applies.
     */
    private String ruleName = "";

    public ShopItemAdapter(@Nullable List<ShopV2ListBean> data) {
        super(R.layout.item_shopv2_normal, data);
    }
    /**
     * Row adapter for banner lists: the bannerClickType given here turns on the banner click
     * report.
     */
    public ShopItemAdapter(@Nullable List<ShopV2ListBean> data, int bannerClickType, String fromClass) {
        super(R.layout.item_shopv2_normal, data);
        this.bannerClickType = bannerClickType;
        this.fromClass = fromClass;
    }
    /**
     * Row adapter for search results: a non-empty search makes every tap send a search click with
     * this searchtype.
     */
    public ShopItemAdapter(@Nullable List<ShopV2ListBean> data, int searchtype,String search,String fromClass) {
        super(R.layout.item_shopv2_normal, data);
        this.searchtype = searchtype;
        this.search = search;
        this.fromClass = fromClass;
    }

    /**
     * Plain row adapter that only records the source passed on when a row opens.
     */
    public ShopItemAdapter(@Nullable List<ShopV2ListBean> data,String fromClass) {
        super(R.layout.item_shopv2_normal, data);
        this.fromClass = fromClass;
    }

    /**
     * Row adapter whose rows open the goods detail in active-rule mode while ruleName is
     * non-empty.
     */
    public ShopItemAdapter(@Nullable List<ShopV2ListBean> data,String fromClass , String ruleName) {
        super(R.layout.item_shopv2_normal, data);
        this.fromClass = fromClass;
        this.ruleName = ruleName;
    }

    /**
     * Runs on every bind of a recycled holder, so each view must be reset on every call, not only
     * set in the cases that show it. The visibility branches below follow that pattern.
     */
    @Override
    protected void convert(BaseViewHolder  helper, ShopV2ListBean item) {
        ImageView iv_cover = (ImageView)helper.getView(R.id.iv_cover);
        GlideUtils.loadImgAndGif(mContext, item.getGoods_image(), iv_cover);// 封面
        GoodsBgView goods_bg = helper.getView(R.id.goods_bg);
        goods_bg.bindData(item);
        // The sold-out overlay is shown only when the flag is exactly the string "2"; any other
        // value or null hides it.
        helper.setVisible(R.id.goods_sell_empty,"2".equals(item.getGoods_is_sell_out()));
        TagTextView mt_itemtitle = helper.getView(R.id.mt_itemtitle);
        mt_itemtitle.setLineMax2();
        // Replaces null tags with an empty entity on the item itself, so the many getTags() calls
        // below cannot hit null.
        if (item.getTags()==null){
            item.setTags(new ShopV2ListBean.TagsEntity());
        }
        List<String> tags = new ArrayList<>();
        // Only the first label of this group is used; without one the title gets an empty tag
        // list.
        if(M.checkNullEmpty(item.getTags().getPosition_title_before())){
            mt_itemtitle.setContentAndTag(item.getGoods_title(), tags);
        }else{
            tags.add(item.getTags().getPosition_title_before().get(0).getLabel());
            mt_itemtitle.setContentAndTag(item.getGoods_title(), tags);
        }
        LinearLayout ll_rightcontent = helper.getView(R.id.ll_rightcontent);
        // The holder is reused, so labels added by an earlier bind must be cleared or they would
        // pile up.
        ll_rightcontent.removeAllViews();
        if (M.checkNullEmpty(item.getTags().getPosition_wapper_border_right())) {
            ll_rightcontent.setVisibility(View.GONE);
        } else {
            ll_rightcontent.setVisibility(View.VISIBLE);
            for (ShopV2ListBean.TagsEntity.Position_Wapper_Border_RightEntity position_wapper_border_rightEntity : item.getTags().getPosition_wapper_border_right()) {
                View v =
                        LayoutInflater.from(mContext).inflate(R.layout.layout_goods_right_label_details, null);
                TextView textView = v.findViewById(R.id.tv_text);
                // The view is inflated before this check, but an empty label is never added. If
                // every label is empty, the container stays visible with no children.
                if (position_wapper_border_rightEntity.getLabel().isEmpty())
                    continue;
                textView.setText(position_wapper_border_rightEntity.getLabel());
                ll_rightcontent.addView(v);
            }
        }
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);//售价
        CartController.setFontLeftPriceView(tv_goods_price, item.getGoods_price());
        TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
        // Like the title tag, only the first price-suffix label is shown.
        if(M.checkNullEmpty(item.getTags().getPosition_good_price_after())){
            tv_price_tag.setVisibility(View.GONE);
        }else{
            tv_price_tag.setVisibility(View.VISIBLE);
            tv_price_tag.setText(item.getTags().getPosition_good_price_after().get(0).getLabel());
        }
        TextView tv_goods_price_scratch = helper.getView(R.id.tv_goods_price_scratch);
        // setFlags replaces every paint flag with strike-through alone, and this is applied again
        // on each bind.
        tv_goods_price_scratch.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Appending "" lets the flag compare as text whatever its type. The old price shows only
        // when the flag is "1", the price is non-empty and it is numerically non-zero: "0.00"
        // equals ZERO and hides it. INVISIBLE keeps the row layout from shifting.
        if ("1".equals(item.getIs_show_scratch_price() + "")) {
            if (!TextUtils.isEmpty(item.getGoods_scratch_price())
                    && new BigDecimal(item.getGoods_scratch_price() + "").compareTo(BigDecimal.ZERO) != 0) {
                tv_goods_price_scratch.setVisibility(View.VISIBLE);
                tv_goods_price_scratch.setText(" ¥ " + item.getGoods_scratch_price());
            } else {
                tv_goods_price_scratch.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_goods_price_scratch.setVisibility(View.INVISIBLE);
        }
        LinearLayout ll_tag = helper.getView(R.id.ll_tag_bottom_vip); //标签容器
        ImageView lev_icon = helper.getView(R.id.iv_vipicon);
        TextView tv_viptext = helper.getView(R.id.tv_viptext);
        TextView tv_redline1_text = helper.getView(R.id.tv_redline1_text);
        TextView tv_redline2_text = helper.getView(R.id.tv_redline2_text);
        // Cashback tags win over share-money tags. The badge hides only when both groups are
        // empty, and each group uses only its first entry.
        if(M.checkNullEmpty(item.getTags().getPosition_distribution_cashback())){
            ll_tag.setVisibility(View.GONE);

            if(M.checkNullEmpty(item.getTags().getPosition_distribution_share_money())){
                ll_tag.setVisibility(View.GONE);
            }else{
                ll_tag.setVisibility(View.VISIBLE);
                tv_viptext.setText(item.getTags().getPosition_distribution_share_money().get(0).getLabel());
                // The level icon appears only for a logged-in VIP; everyone else sees the text
                // badge without it.
                if (Config.getInstance().isLogin()&&Config.getInstance().isVip()){
                    lev_icon.setVisibility(View.VISIBLE);
                    // Icon mode "1" loads icon_url as an image through M.Glide; any other mode
                    // passes icon_url to ShopUtil.getLevelImgSmall for a local resource.
                    if ("1".equals(item.getTags().getPosition_distribution_share_money().get(0).getIcon_mode()+"")){
                        M.Glide(mContext,item.getTags().getPosition_distribution_share_money().get(0).getIcon_url(),lev_icon);
                    }else{
                        lev_icon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_share_money().get(0).getIcon_url()));
                    }
                }else{
                    lev_icon.setVisibility(View.GONE);
                }

                // An empty background type or "1" gives the default hint shape with C_FFC347 text;
                // any other value gives the yellow shape with C_583921 text.
                if(M.checkNullEmpty(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type())){
                    ll_tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                    tv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
                }else{
                    ll_tag.setBackground(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1")?mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint):mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                    tv_viptext.setTextColor(item.getTags().getPosition_distribution_share_money().get(0).getBackground_type().equals("1")?mContext.getResources().getColor(R.color.C_FFC347):mContext.getResources().getColor(R.color.C_583921));
                }
            }
        }else{
            ll_tag.setVisibility(View.VISIBLE);
            tv_viptext.setText(item.getTags().getPosition_distribution_cashback().get(0).getLabel());
            // This resource is set before the login check, and the branch below either overwrites
            // it or hides the icon.
            lev_icon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
            if (Config.getInstance().isLogin()&&Config.getInstance().isVip()){
                lev_icon.setVisibility(View.VISIBLE);
                if ("1".equals(item.getTags().getPosition_distribution_cashback().get(0).getIcon_mode()+"")){
                    M.Glide(mContext,item.getTags().getPosition_distribution_cashback().get(0).getIcon_url(),lev_icon);
                }else{
                    lev_icon.setImageResource(ShopUtil.getLevelImgSmall(item.getTags().getPosition_distribution_cashback().get(0).getIcon_url()));
                }
            }else{
                lev_icon.setVisibility(View.GONE);
            }

            if(M.checkNullEmpty(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type())){
                ll_tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint));
                tv_viptext.setTextColor(mContext.getResources().getColor(R.color.C_FFC347));
            }else{
                ll_tag.setBackground(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1")?mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint):mContext.getResources().getDrawable(R.drawable.shape_shopv2_list_hint_yellow));
                tv_viptext.setTextColor(item.getTags().getPosition_distribution_cashback().get(0).getBackground_type().equals("1")?mContext.getResources().getColor(R.color.C_FFC347):mContext.getResources().getColor(R.color.C_583921));
            }
        }

        // setGone(id, false) hides the activity strip and setGone(id, true) shows it.
        if(M.checkNullEmpty(item.getTags().getPosition_activity())){
            tv_redline1_text.setVisibility(View.GONE);
            tv_redline2_text.setVisibility(View.GONE);
            helper.setGone(R.id.ll_redline,false);
        }else{
            // Only indexes 0 and 1 are drawn and extra activity labels are ignored. With one label
            // the second line is INVISIBLE, so it keeps its space.
            for(int i=0;i<item.getTags().getPosition_activity().size();i++){
                if(i==0){
                    helper.setGone(R.id.ll_redline,true);
                    tv_redline1_text.setVisibility(View.VISIBLE);
                    tv_redline1_text.setText(item.getTags().getPosition_activity().get(i).getLabel());
                    tv_redline2_text.setVisibility(View.INVISIBLE);
                }else if(i==1){
                    tv_redline2_text.setVisibility(View.VISIBLE);
                    tv_redline2_text.setText(item.getTags().getPosition_activity().get(i).getLabel());
                }
            }
        }
        TextView tv_sell_num = helper.getView(R.id.tv_sell_num);
        // An empty sales sum hides the count but keeps its space; otherwise the text is a fixed
        // prefix plus the raw value.
        if (TextUtils.isEmpty(item.getGoods_virtual_sales_sum())){
            tv_sell_num.setVisibility(View.INVISIBLE);
        }else {
            tv_sell_num.setText("已售 "+item.getGoods_virtual_sales_sum());
            tv_sell_num.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind and captures this item and holder. The fields it
        // reads are checked at tap time, not at bind time.
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The reported position is 1-based and skips headers. For example, layout position
                // 3 with 1 header gives 3 - 1 + 1, which becomes "3" once joined to the empty
                // string.
                if(!M.checkNullEmpty(search)){
                    GodUtils.getSearchClick("神策",search,searchtype,helper.getLayoutPosition() - getHeaderLayoutCount() + 1+"",item.getGoods_id(),item.getGoods_title());
                }
                if(!M.checkNullEmpty(bannerClickType)&&bannerClickType!=-1){
                    GodUtils.getBannerClick(1,item.getGoods_title(),"推荐单品",3,"","","","");
                }
                Log.d("goods_idis",item.getGoods_id());
                // The order of routes is: full class info first, then the active rule, then React
                // Native navigation through a parent fragment, then the plain goods detail.
                if(class1!=null&&class2!=null&&class3!=null){
                    IntentUtils.BundleBuilder bundle = new IntentUtils.BundleBuilder();
                    bundle.putData("goods_id", item.getGoods_id());
                    bundle.putData(GodEnum.CodeTag.Tag_Class1.getTag(), class1);
                    bundle.putData(GodEnum.CodeTag.Tag_Class2.getTag(), class2);
                    bundle.putData(GodEnum.CodeTag.Tag_Class3.getTag(), class3);
                    bundle.putData(GodEnum.CodeTag.Tag_Class4.getTag(), class4);
                    bundle.putData(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
                    IntentUtils.execIntentActivity(mContext, GoodsDetailsAty.class,bundle.create());

                }
                else {
                    if(!M.checkNullEmpty(ruleName)){
                        IntentUtils.toGoodsDetailAtyWithActive(
                                MainApplication.getApplication(), item.getGoods_id(), fromClass, ruleName);
                    }else{
                        // findFragment throws IllegalStateException when the view is not inside a
                        // fragment; fragment then stays null and the last route is used.
                        Fragment fragment = null;
                        try {
                            fragment = FragmentManager.findFragment(v);
                        } catch (IllegalStateException e) {
                            // Not hosted by a fragment; fall through to the plain goods detail.
                        }
                        // Only a fragment nested in a parent passes navigation to React Native.
                        // The parent gets the "goodDetail" route with the goods id and fromClass
                        // as "modelname".
                        if (   fragment != null   && fragment.getParentFragment() != null){
                            Fragment parentFragment = fragment.getParentFragment();
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("id", item.getGoods_id());
                            writableMap.putString("modelname",fromClass);
                            RNBridgeController.triggerRNViewNavigateTo(parentFragment, "goodDetail", writableMap);
                        }else{
                            IntentUtils.toGoodsDetailAty(
                                    MainApplication.getApplication(), item.getGoods_id(), fromClass);
                        }
                    }
                }
            }
        });

    }
    /**
     * Because the click listeners read this field when tapped, rows already bound use the new
     * search without being rebound. A null or empty value stops the search reports.
     */
    public void setNewSearch(String searH)
    {
        search = searH;
    }
    /**
     * All four values are replaced together. Passing null for any of the first three turns off the
     * direct GoodsDetailsAty route.
     */
    public void setNewClassInfo(String class1Item,String class2Item,String class3Item,String class4Item)
    {
        class1 = class1Item;
        class2 = class2Item;
        class3 = class3Item;
        class4 = class4Item;
    }
    /**
     * The new value applies to the next tap on any row, unless class info already sends that tap
     * to GoodsDetailsAty.
     */
    public void setNewRuleName(String ruleName)
    {
        this.ruleName = ruleName;
    }
}
