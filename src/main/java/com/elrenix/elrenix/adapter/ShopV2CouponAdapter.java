/*
 * Binds each ShopV2CouponBean to an item_coupon_v2 row, picking its ticket background,
 * claim-button text, claimed-count label, button visibility and color theme from the adapter's
 * type, from and fromClass strings plus the bean's own fields. Tapping the claim button calls
 * Coupon.receive. On completion the bean's receive count and button fields are changed in memory,
 * and notifyDataSetChanged rebinds every row, so the next convert pass draws the new state from
 * those fields. Tapping the use button adds a source tag to android_param and passes it to
 * BannerIntentUtils to open a screen.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.label.LabelImageView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2CouponBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.coupon.CouponFgt;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.Coupon;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopV2CouponAdapter extends BaseQuickAdapter<ShopV2CouponBean, BaseViewHolder> {
    /**
     * Compared only with CouponFgt's simple name, to choose how the background is loaded.
     */
    String from;
    /**
     * Compared with "2" for the invalid background and color theme, and with "3" for the invalid
     * background.
     */
    String type;
    /**
     * Compared with the simple names of GoodsDetailsAty and ShoppingCartAty, which switches button
     * text, visibility and the reported source.
     */
    String fromClass = "";
    /**
     * Used for resource colors and as the start point for navigation from the use button.
     */
    private Activity context;

    public ShopV2CouponAdapter(@Nullable List<ShopV2CouponBean> data, String type, String from, String fromClass, Activity context) {
        // Every row inflates item_coupon_v2, so the view ids used in convert must exist in that
        // layout.
        super(R.layout.item_coupon_v2, data);
        M.log("领券中心适配器", type + "      " + from + "    " + fromClass);
        this.type = type;
        this.from = from;
        this.fromClass = fromClass;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopV2CouponBean item) {

        M.log("优惠券数据", M.toJson(item));
        LabelImageView tagImage = helper.getView(R.id.tagimg);

        TextView tv_right1 = helper.getView(R.id.tv_right1);
        TextView tv_coupon_action = helper.getView(R.id.tv_coupon_action);

        // 优惠券规则 通用的Bg
        if ("2".equals(type) && !"2".equals(item.getCoupon_type()) && Config.getInstance().isVip() == false) {
            tagImage.setImageResource(R.mipmap.icon_bg_ticket_invalid);
        } else {
            // The CouponFgt check runs before the type "3" check, so a CouponFgt row that passed
            // the first test never gets the invalid background from type "3".
            if (from.equals(CouponFgt.class.getSimpleName())) {
                if (TextUtils.isEmpty(item.getImg())) {
                    // ShopUtil.isVip decides per coupon and is separate from the user-level
                    // Config.isVip check above.
                    if (ShopUtil.isVip(item)) {
                        tagImage.setImageResource(R.mipmap.icon_vip_sale);
                    } else {
                        tagImage.setImageResource(R.mipmap.icon_bg_ticket_normal);
                    }
                } else {
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getImg(), tagImage);
                }
            } else if ("3".equals(type)) {  //失效
                tagImage.setImageResource(R.mipmap.icon_bg_ticket_invalid);
            } else {
                if (TextUtils.isEmpty(item.getImg())) {
                    if (ShopUtil.isVip(item)) {
                        tagImage.setImageResource(R.mipmap.icon_vip_sale);
                    } else {
                        tagImage.setImageResource(R.mipmap.icon_bg_ticket_normal);
                    }
                } else {
                    // Only a URL ending in "gif", for example ".../a.gif", is decoded as an
                    // animated GIF. Any other URL loads as a still image.
                    if (item.getImg().endsWith("gif")) {
                        Glide.with(mContext).asGif().load(item.getImg()).into(tagImage);
                    } else {
                        Glide.with(mContext).load(item.getImg()).into(tagImage);
                    }

                }
            }
        }


        CartController.setFontLeftPriceView(helper.getView(R.id.tv_coupon_money), item.getMoney());
        ShopUtil.showTvNumFontMedium(helper.getView(R.id.tv_coupon_money));


        helper.setText(R.id.tv_coupon_name, item.getCoupon_name());
        // Shows the use window as "start-end", with each end shortened by ShopUtil.getShortTime.
        helper.setText(R.id.tv_coupon_date, ShopUtil.getShortTime(item.getUse_start_time()) + "-" + ShopUtil.getShortTime(item.getUse_end_time()));
        helper.setText(R.id.tv_coupon_type, item.getBottom_name());
        helper.setText(R.id.tv_coupon_txt, item.getBottom_text());

        String receiveText;
        // A count of "0" means not yet claimed. On the details page a count equal to limit_num
        // gives "已领取": count "3" with limit_num "3" does, while "1" with "3" gives "继续领取". A null
        // count skips the first test and, on the details page, also fails the null check, so it
        // gets "继续领取".
        if ("0".equals(item.getUser_coupon_receive_count())) {          // 全新领取数据 未领取
            receiveText = "立即领取";

        } else {
            if (fromClass.equals(GoodsDetailsAty.class.getSimpleName())) {      //详情页面的特殊判断
                if (item.getUser_coupon_receive_count() != null && item.getUser_coupon_receive_count().equals(item.getLimit_num())) {
                    receiveText = "已领取";
                } else {
                    receiveText = "继续领取";
                }

            } else {
                receiveText = "继续领取";
            }


        }
        // The details page always shows the text computed above. Elsewhere a non-empty server
        // btn_receive_text wins, which is why onComplete rewrites that field.
        if (fromClass.equals(GoodsDetailsAty.class.getSimpleName())) {      //详情页面的特殊判断
            tv_coupon_action.setText(receiveText);
        } else {
            tv_coupon_action.setText(M.checkNullEmpty(item.getBtn_receive_text()) ? receiveText : item.getBtn_receive_text());
        }


        // The label stays hidden for a null, empty or "0" count. Otherwise it reads, for example,
        // "已领x2".
        if (item.getUser_coupon_receive_count() == null || "0".equals(item.getUser_coupon_receive_count()) || item.getUser_coupon_receive_count().isEmpty()) {
            tagImage.setLabelVisual(false);
        } else {
            tagImage.setLabelVisual(true);
            tagImage.setLabelText("已领x" + item.getUser_coupon_receive_count());
        }


        // The listener is set again on each bind, so a recycled row captures its current item and
        // not the item it showed before.
        tv_coupon_action.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                Coupon.receive(Config.getInstance().getId(), item.getCoupon_id(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);


                        // The reported source follows the host: GoodsDetailsAty gives CouponType2,
                        // ShoppingCartAty gives CouponType6, and any other host gives CouponType1.
                        String discountFrom = fromClass.equals(GoodsDetailsAty.class.getSimpleName()) ? GodEnum.CouponType.CouponType2.getType() :
                                fromClass.equals(ShoppingCartAty.class.getSimpleName()) ? GodEnum.CouponType.CouponType6.getType()
                                        : GodEnum.CouponType.CouponType1.getType();
                        // 券的类型名称
                        String couponTypeName;
                        // Only coupon_type "2" is named "快递券". Every other value, null included,
                        // is "满减券".
                        if("2".equals(item.getCoupon_type()))
                            couponTypeName="快递券";
                        else
                            couponTypeName="满减券";

                        GodUtils.getReceiveDiscount(discountFrom, item.getCoupon_id(), item.getCoupon_name(), item.getMoney()
                                , item.getDiscount_scope(), couponTypeName, "");

                        M.toastM(mContext, "领券成功", Toast.LENGTH_SHORT, null);
                        // A null or empty count counts as 0. Otherwise the count must be a decimal
                        // integer string, or parseInt throws. For example, "2" becomes "3".
                        item.setUser_coupon_receive_count(((TextUtils.isEmpty(item.getUser_coupon_receive_count()) ? 0 : Integer.parseInt(item.getUser_coupon_receive_count())) + 1) + "");

                        // Resets the text first. A limited coupon that has reached its cap on the
                        // details page is then changed to "已领取".
                        item.setBtn_receive_text("继续领取");
                        if (fromClass.equals(GoodsDetailsAty.class.getSimpleName())) {
                            if ("2".equals(item.getLimit_condition())) {                        //如果限额领取
                                // The limit is reached when the new count string equals limit_num
                                // exactly, e.g. "3" after the third claim with limit_num "3".
                                if (item.getUser_coupon_receive_count().equals(item.getLimit_num())) {
                                    item.setBtn_receive_text("已领取");
                                } else {
                                    item.setBtn_receive_text("继续领取");
                                }
                            }
                        } else {
                            // 显示去使用按钮
                            item.setBtn_goto_use_status("1");
                            if ("2".equals(item.getLimit_condition())) {
                                if (item.getUser_coupon_receive_count().equals(item.getLimit_num())) {
                                    // Status "0" hides the claim button at the next bind, in the
                                    // visibility block below.
                                    item.setBtn_receive_status("0");
                                }
                            }
                        }

                        // Rebinds all rows, so the changed fields show at once without fetching
                        // the list again.
                        notifyDataSetChanged();
                    }


                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                    }
                });

            }
        });


        // The details page ignores the server's goto-use and receive status fields and always
        // shows only the claim button.
        if (fromClass.equals(GoodsDetailsAty.class.getSimpleName())) {
            tv_right1.setVisibility(View.GONE);
            tv_coupon_action.setVisibility(View.VISIBLE);
        } else {
            String text = "去使用";
            // Only an exact "0" hides the use button. Null or any other value shows it.
            if ("0".equals(item.getBtn_goto_use_status())) {
                tv_right1.setVisibility(View.GONE);
            } else {
                tv_right1.setVisibility(View.VISIBLE);
            }
            // Falls back to "去使用" when the server gives no text for the use button.
            tv_right1.setText(M.checkNullEmpty(item.getBtn_goto_use_text()) ? text : item.getBtn_goto_use_text());

            if ("0".equals(item.getBtn_receive_status())) {
                tv_coupon_action.setVisibility(View.GONE);
            } else {
                tv_coupon_action.setVisibility(View.VISIBLE);
            }


            tv_right1.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // 处理 AndroidParam
                    // 如果没有android Param 就按照后台逻辑 不需要处理

                    if (!M.checkNullEmpty(item.getAndroid_param())) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(item.getAndroid_param()));
                            jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom19.getType());
                            item.setAndroid_param(jsonObject.toString());
                            M.log("Json数据", item.getAndroid_class_name() + "  ~~~");
                        } catch (JSONException e) {
                            // On a parse failure the param is left as it was, and navigation below
                            // still runs.
                            e.printStackTrace();
                        }
                    }

                    // Opens the screen named by android_class_name with the param, using the
                    // item's is_login flag.
                    BannerIntentUtils.toMstartActivity(context, item.getIs_login(), item.getAndroid_class_name(), item.getAndroid_param());
                }
            });
        }


        // Each branch sets every text color because rows are recycled and would otherwise keep the
        // previous row's colors. This block runs after the visibility block, so its hiding of both
        // buttons overrides it.
        if ("2".equals(type) && !"2".equals(item.getCoupon_type()) && Config.getInstance().isVip() == false) {
            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_right1, Color.parseColor("#FFFFFF"));
            tv_coupon_action.setVisibility(View.GONE);
            tv_right1.setVisibility(View.GONE);

            tagImage.setLabelVisual(false);

        } else if ("2".equals(type) && !"2".equals(item.getCoupon_type())) {

            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#86530D"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#86530D"));
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#86530D"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#86530D"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#86530D"));
            helper.setTextColor(R.id.tv_right1, Color.parseColor("#825212"));

            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#F3CA8D"));

            tv_coupon_action.setTextColor(context.getResources().getColor(R.color.C_BE8832));

            tv_right1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_360round_825212_tran));
            tv_coupon_action.setBackground(mContext.getResources().getDrawable(R.drawable.card_shape_tran_ff4d45_360round));

            tagImage.setLabelTextColor(context.getResources().getColor(R.color.white));
            tagImage.setLabelBackgroundColor(context.getResources().getColor(R.color.C_FF4D45));


        } else if ("2".equals(item.getCoupon_type())) {
            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_right1, Color.parseColor("#FFFFFF"));
            tv_coupon_action.setTextColor(Color.parseColor("#5C84D7"));
            tv_right1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_360round_white));
            tv_coupon_action.setBackground(mContext.getResources().getDrawable(R.drawable.card_shape_tran_ff4d45_360round));

            tagImage.setLabelTextColor(context.getResources().getColor(R.color.white));
            tagImage.setLabelBackgroundColor(context.getResources().getColor(R.color.C_FF4D45));
        } else {
            helper.setTextColor(R.id.tv_coupon_money, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_name, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_date, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_yuan, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_right1, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_coupon_txt, Color.parseColor("#FFBCB9"));
            tv_coupon_action.setTextColor(context.getResources().getColor(R.color.C_FE605F));

            tv_right1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4line_10round_tran));
            tv_coupon_action.setBackground(mContext.getResources().getDrawable(R.drawable.card_shape_tran_ff4d45_360round));

            tagImage.setLabelTextColor(context.getResources().getColor(R.color.C_FF4D45));
            tagImage.setLabelBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }
}
