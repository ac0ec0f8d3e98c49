/*
 * Binds coupon entries into item_coupon_v2 rows. Text colours and the label style come from each
 * item's type and coupon_type. The adapter-wide type string then picks the mode: "2" (used) and
 * "3" (expired) get the invalid background and white outline. Any other value shows a usable
 * coupon: "4" and "5" turn the row into a selectable entry marked against nowSelectId and reported
 * to onSelectListener, while other values show a "去使用" button that navigates through
 * BannerIntentUtils. Money, name, date range and bottom texts are filled in every mode.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.MineCardEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.label.LabelImageView;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopMineCardAdapter extends BaseQuickAdapter<MineCardEntity.DataEntity, BaseViewHolder> {

    /**
     * The Activity supplies label colours and is the context for navigation. Drawables come from
     * the base adapter's mContext.
     */
    private Activity context;
    String type;
    private onSelectListener onSelectListener;
    /**
     * Compared with each item's coupon_id in modes "4" and "5". An empty value marks no coupon as
     * selected.
     */
    private String nowSelectId = "";
    private int nowSelectPosition = -1;

    /**
     * Leaves onSelectListener unset. The row-tap path for types "4" and "5" calls it without a
     * null check, so those types need the five-argument constructor.
     */
    public ShopMineCardAdapter(@Nullable List<MineCardEntity.DataEntity> data, String type,String nowSelectId,Activity context) {
        super(R.layout.item_coupon_v2, data);
        this.type = type;
        this.context = context;
        this.nowSelectId = nowSelectId;
    }

    public ShopMineCardAdapter(@Nullable List<MineCardEntity.DataEntity> data, String type, String nowSelectId, Activity context, onSelectListener listener) {
        super(R.layout.item_coupon_v2, data);
        this.type = type;
        this.context = context;
        this.nowSelectId = nowSelectId;
        this.onSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCardEntity.DataEntity item) {

        LabelImageView iv_tag_img = helper.getView(R.id.tagimg);
        TextView tv_right = helper.getView(R.id.tv_right1);
        TextView tv_coupon_action = helper.getView(R.id.tv_coupon_action);
        ImageView mIvSelect = helper.getView(R.id.iv_select);

        // Member coupons (type 2) whose coupon_type is not "2" get brown #86540C text and the
        // 825212 round outline. The other two branches both use white text and differ only in the
        // label: white on C_FF4D45 for coupon_type "2", C_FF4D45 on white otherwise.
        if (2 == item.getType() && !"2".equals(item.getCoupon_type())) {
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#86540C"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#86540C"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#86540C"));
            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#86540C"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#86540C"));
            tv_right.setTextColor(Color.parseColor("#86540C"));
            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#F3CA8D"));
            tv_right.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_360round_825212_tran));
            iv_tag_img.setLabelTextColor(context.getResources().getColor(R.color.white));
            iv_tag_img.setLabelBackgroundColor(context.getResources().getColor(R.color.C_FF4D45));
        } else if ("2".equals(item.getCoupon_type())) {
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#FFFFFF"));
            tv_right.setTextColor( Color.parseColor("#FFFFFF"));
            tv_right.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_10round_tran));
            iv_tag_img.setLabelTextColor(context.getResources().getColor(R.color.white));
            iv_tag_img.setLabelBackgroundColor(context.getResources().getColor(R.color.C_FF4D45));
        } else {
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#FFFFFF"));
            tv_right.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_10round_tran));
            tv_right.setTextColor(context.getResources().getColor(R.color.white));
            iv_tag_img.setLabelTextColor(context.getResources().getColor(R.color.C_FF4D45));
            iv_tag_img.setLabelBackgroundColor(context.getResources().getColor(R.color.white));
        }

        String statusStr = "";
        // default is listed first, but Java matches string cases regardless of their order. "2"
        // and "3" still reach their own cases, and every other value runs the default.
        switch (type) {
            default:
                statusStr = "去使用";
                // The claim-count label reads "已领x" plus coupon_number; for example, "3" gives
                // "已领x3".
                iv_tag_img.setLabelText("已领x"+item.getCoupon_number());
                if ("4".equals(type) || "5".equals(type)){
                    // A match shows icon_select_2 for type "4" and icon_select_3 for "5". The
                    // first setImageResource is overwritten by the branch that follows.
                    if (!nowSelectId.isEmpty() && nowSelectId.equals(item.getCoupon_id())){
                        mIvSelect.setImageResource(R.mipmap.icon_select_2);
                        if ("4".equals(type)){
                            mIvSelect.setImageResource(R.mipmap.icon_select_2);
                        }else {
                            mIvSelect.setImageResource(R.mipmap.icon_select_3);
                        }
                    }else {
                        mIvSelect.setImageResource(R.mipmap.icon_select_1);
                    }
                    mIvSelect.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    tv_coupon_action.setVisibility(View.GONE);

                    // In select mode the whole row is the tap target; the status button and action
                    // text are hidden.
                    helper.getView(R.id.rl_cart).setOnClickListener(view -> {
                        onSelectListener.onSelectListener(item);
                    });
                } else {
                    mIvSelect.setVisibility(View.GONE);
                    tv_right.setVisibility(View.VISIBLE);
                    tv_coupon_action.setVisibility(View.GONE);
                    tv_right.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            BannerIntentUtils.toMstartActivity(context, item.getIs_login(), item.getAndroid_class_name(), item.getAndroid_param(), GodEnum.GoodsFrom.GoodsFrom20.getType());
                        }
                    });
                }

                // Without an img URL, member coupons (type 2, compared as a string) get
                // icon_vip_sale, and all others get icon_bg_ticket_normal, which both coupon_type
                // branches set. A URL ending in "gif" loads through Glide.asGif so it animates;
                // other URLs load as plain images.
                if (TextUtils.isEmpty(item.getImg())){
                    if ("2".equals(""+item.getType())){
                        iv_tag_img.setImageResource(R.mipmap.icon_vip_sale);
                    }else{
                        if ("2".equals(item.getCoupon_type())){
                            iv_tag_img.setImageResource(R.mipmap.icon_bg_ticket_normal);
                        }else {
                            iv_tag_img.setImageResource(R.mipmap.icon_bg_ticket_normal);
                        }
                    }
                }else{
                    if (item.getImg().endsWith("gif")) {
                        Glide.with(mContext).asGif().load(item.getImg()).into(iv_tag_img);
                    } else {
                        Glide.with(mContext).load(item.getImg()).into(iv_tag_img);
                    }
                }

                break;
            case "2":
                statusStr = "已使用";
                tv_coupon_action.setVisibility(View.GONE);
                iv_tag_img.setImageResource(R.mipmap.icon_bg_ticket_invalid);
                // Overrides the type-based colours from above with white text and the white round
                // outline.
                initColor(helper, tv_right);
                break;
            case "3":
                statusStr = "已失效";
                tv_coupon_action.setVisibility(View.GONE);
                iv_tag_img.setImageResource(R.mipmap.icon_bg_ticket_invalid);
                initColor(helper, tv_right);
                break;
        }
        // The status text is set even in select mode, where tv_right is GONE.
        tv_right.setText(statusStr);

        CartController.setFontLeftPriceView((TextView) helper.getView(R.id.tv_coupon_money), item.getMoney());
        ShopUtil.showTvNumFontMedium( (TextView) helper.getView( R.id.tv_coupon_money) );

        helper.setText(R.id.tv_coupon_name, item.getCoupon_name());
        // Shows the use window as the two ShopUtil.getShortTime results joined by "-".
        helper.setText(R.id.tv_coupon_date, ShopUtil.getShortTime(item.getUse_start_time()) + "-" + ShopUtil.getShortTime(item.getUse_end_time()));
        helper.setText(R.id.tv_coupon_type, item.getBottom_name());
        helper.setText(R.id.tv_coupon_txt, item.getBottom_text());
        // iv_tag_img 优惠券领取次数标签
        if (item.getCoupon_number() == null || "0".equals(item.getCoupon_number()) || item.getCoupon_number().isEmpty()) {
            iv_tag_img.setLabelVisual(false);
        } else {
            iv_tag_img.setLabelVisual(true);
        }
    }

    /**
     * Shared style for used and expired coupons: every text view gets white text, and tv_right
     * gets the white round outline.
     */
    private void initColor(BaseViewHolder helper, TextView tv_right) {
        helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#FFFFFF"));
        helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FFFFFF"));
        helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#FFFFFF"));
        helper.setTextColor(R.id.tv_yuan, Color.parseColor("#FFFFFF"));
        helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#FFFFFF"));
        helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#FFFFFF"));
        tv_right.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_360round_white));
        tv_right.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Implemented by the host in modes "4" and "5"; it receives the tapped coupon.
     */
    public interface onSelectListener{
        void onSelectListener(MineCardEntity.DataEntity item);
    }

}
