/*
 * Shared cart helpers: a gift popup held by a lazily created singleton, a two-option long-press
 * dialog, analytics events, navigation to goods detail, add-on and pay-result pages, and price
 * text styling. The popup's PopupWindow is the one piece of instance state. Each show call first
 * removes any earlier popup, and each popup button ends by removing it. The static helpers keep no
 * state of their own, though the cart analytics call may fill in a default in the shared analytics
 * bean. The nested classes are plain string holders for freight, selected goods, gifts and redeem
 * lists.
 */
package com.elrenix.elrenix.a_v2021.ui.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.Settings;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.ShopNSelectActivity;
import com.elrenix.elrenix.a_v2021.ui.ShopSelectMoreActivity;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.ui.cart.adapter.CartGiftAdapter;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shop.aty.PayResultAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */

public class CartController {
    /**
     * Activity type codes; toCoudan compares a view's active_type tag with type_nchoose to choose
     * which page to open.
     */
    public static final String type_currency = "currency";//通用活动
    public static final String type_discount = "discount";//限时折扣
    public static final String type_nchoose = "n-choose";//多选一
    public static final String type_nchosee_discount = "n-discounts";//多选n
    public static final String type_down = "price-down";//直降
    public static final String type_today = "today";//今日特卖
    public static String TAG_TODAY = "今日特卖" + "-10086";
    public static String TAG_EMPTY = "售空下架" + "-10086";
    public static final String type_gift = "gift";//促销活动礼物
    public static final String type_reduce = "reduce";//满减活动
    public static final String type_distribution = "distribution";//分销商品专享
    public final static int code_OrderVip = 10001;
    /**
     * Intent extra keys. toCoudan writes KEY_ACTIVETYPE and KEY_ACTIVEID, and KEY_ACTIVEID has the
     * same text as the literal key used in toCoudan's other branch.
     */
    public static String KEY_GOODLIST = "goodlist";
    public static String KEY_ACTIVEID = "active_id";
    public static String KEY_ACTIVETYPE = "active_type";
    public static String KEY_GOODSNUM = "goodsnum";
    public static String KEY_FROMCLASS = "from_class";
    public static String KEY_FROMID = "fromid";
    public static String KEY_ONLYTODAY = "onlytoday";
    public static String KEY_KNOWID = "know_id";
    public static String KEY_LIVEDETAIL = "live_detail";
    public static String KEY_VIPCENTERLOGID = "vipcenter_logid";
    /**
     * Created on the first getInstance() call and then reused, so the tracked popup persists
     * between calls.
     */
    private static CartController instance;

    /**
     * Returns the same instance on every call after the first.
     */
    public static CartController getInstance() {
        if (instance == null) {
            instance = new CartController();
        }
        return instance;
    }


    /**
     * At most one gift popup is tracked: showPopWindowGifts replaces it and removePop clears it.
     */
    private PopupWindow popupWindow;

    /**
     * Does nothing when no popup is held. Otherwise it dismisses the popup if visible and drops
     * the reference, so the next show starts fresh.
     */
    public void removePop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    public void showPopWindowGifts(String state, CartEntity adapterData,
                                   String allPrice,
                                   String favPrice,
                                   Activity mContext,
                                   onGiftPopClickListener listener) {
        // Closes any popup from an earlier call so that two never stack.
        removePop();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_cart_gifts, null);
        RecyclerView rvContent = inflate.findViewById(R.id.rv_content);
        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        TextView tv_youhui_price = inflate.findViewById(R.id.tv_youhui_price);
        TextView tv_next = inflate.findViewById(R.id.tv_next);
        ImageView iv_check = inflate.findViewById(R.id.iv_check);
        // State "2" shows the checked icon. Any other value, including null, shows the unchecked
        // one, since equals is called on the literal.
        iv_check.setImageResource("2".equals(state) ? R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
        tv_price.setText(allPrice);
        tv_youhui_price.setText(favPrice);
        // Each action calls the listener first and closes the popup afterwards, so the listener
        // runs while the popup is still showing.
        ll_all.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                listener.onClickSelect();
                removePop();
            }
        });
        tv_next.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                listener.onClickNext();
                removePop();
            }
        });
        // Precondition: adapterData and its getData() must be non-null, because the gift list is
        // read with no checks.
        CartGiftAdapter adapter = new CartGiftAdapter(mContext, adapterData.getData().getAll_gift_info());
        rvContent.setAdapter(adapter);
        // The close button only dismisses the popup; no listener method is called.
        inflate.findViewById(R.id.fl_close).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                removePop();
            }
        });
        // Height is 80% of the display height, truncated to int; for example 2000 px gives 1600
        // px. The returned window is stored so removePop can dismiss it later.
        popupWindow = UiController.creatPopWindow(mContext, popupWindow, inflate, (int) (Settings.displayHeight * 0.8));
    }

    /**
     * Callbacks for the popup's select-all row and its next button; each fires before the popup is
     * removed.
     */
    public interface onGiftPopClickListener {
        void onClickSelect();

        void onClickNext();
    }

    /**
     * Shows a small dialog whose first option shows the given text. Tapping it reports true,
     * tapping the second reports false, and both dismiss the dialog. Tapping outside or pressing
     * back cancels without any callback.
     */
    public static void mDialogCartLongClick(Context context, String state, OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MsBaseDialog).create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cart_longclick, null);
        TextView tv1 = contentView.findViewById(R.id.tv1);
        tv1.setText(state);
        TextView tv2 = contentView.findViewById(R.id.tv2);
        tv1.setOnClickListener(v -> {
            listener.onClickListener(true);
            dialog.dismiss();
        });
        tv2.setOnClickListener(v -> {
            listener.onClickListener(false);
            dialog.dismiss();
        });
        dialog.setView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The size is applied after show(): width is 164 dp converted to pixels and height wraps
        // the content.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ToolKit.dip2px(context, 164f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * true means the first option was tapped, false the second.
     */
    public interface OnClickListener {
        void onClickListener(boolean type);
    }

    /**
     * 购物车详情埋点
     */
    public static void toMtjStatistics() {
        // When no source is recorded, a default is written into the shared bean, so later reads of
        // that bean also see it.
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(MtjStatistics.getInstance().getClassifyBean().getFrom_shop_car())) {
            MtjStatistics.getInstance().getClassifyBean().setFrom_shop_car("商品详情页");
        }
        map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_shop_car());
        MtjStatistics.getInstance().recordEventHasClassify("ShoppingCar", MtjStatistics.getInstance().generateEventPath(""), map);
    }

    /**
     * 生成订单埋点
     */
    public static void toMtjStatisticsCreateOrder() {
        // Reports the three recorded goods-detail sources as they are, even if some are empty.
        Map<String, String> map = new HashMap<>();
        map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail1());
        map.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail2());
        map.put("来源3", MtjStatistics.getInstance().getClassifyBean().getFrom_goods_detail3());
        MtjStatistics.getInstance().recordEventHasClassify("CreateOrder", MtjStatistics.getInstance().generateEventPath("生成订单"), map);
    }

    //跳转详情
    public static void toDetails(Context context, String goodsID) {
        // Opens goods detail with the given id and the fixed GoodsFrom7 value under the from-class
        // tag.
        IntentUtils.execIntentActivity(context, GoodsDetailsAty.class,
                new IntentUtils.BundleBuilder()
                        .putData("goods_id", goodsID)
                        .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom7.getType())
                        .create());
    }

    //跳转凑单
    public static void toCoudan(Activity context, View v) {
        // Precondition: v carries an R.id.active_type tag, since equals is called on it. The
        // n-choose type opens the single-select page with only the activity id; every other type
        // opens the multi-select page with both type and id.
        if (v.getTag(R.id.active_type).equals(CartController.type_nchoose)) {//多选一
            IntentUtils.execIntentActivityEvent(context, ShopNSelectActivity.class,
                    new IntentUtils.BundleBuilder()
                            .putData("active_id", v.getTag(R.id.active_id).toString())
                            .create());
        } else {
            Intent intent = new Intent(context, ShopSelectMoreActivity.class);
            // Prefixing "" turns a missing tag into the text "null" rather than a null extra.
            intent.putExtra(CartController.KEY_ACTIVETYPE, "" + v.getTag(R.id.active_type));
            intent.putExtra(CartController.KEY_ACTIVEID, "" + v.getTag(R.id.active_id));
            context.startActivity(intent);
        }
    }

    //设置价格字体
    public static void setFontLeftPriceView(TextView tvLeftPrice, String lowPrice) {
        // Always uses the medium number font and the span from ShopUtil.getSpanRelativeSize12_14.
        tvLeftPrice.setTypeface(MainApplication.getApplication().num_typeface_medium);
        tvLeftPrice.setText(ShopUtil.getSpanRelativeSize12_14(lowPrice));
    }

    /**
     * 设置字体粗细
     */
    public static void setFontLeftPriceView(TextView tvLeftPrice, String lowPrice, int isBold, boolean needSpan) {
        // 1 picks the regular number font, 2 the bold one and 3 the medium one. Any other value
        // leaves the current typeface unchanged.
        switch (isBold) {
            case 1:
                tvLeftPrice.setTypeface(MainApplication.getApplication().num_typeface);
                break;
            case 2:
                tvLeftPrice.setTypeface(MainApplication.getApplication().num_typeface_bold);
                break;
            case 3:
                tvLeftPrice.setTypeface(MainApplication.getApplication().num_typeface_medium);
                break;
        }
        // needSpan chooses between the styled span and the plain price string.
        if (needSpan) {
            tvLeftPrice.setText(ShopUtil.getSpanRelativeSize12_14(lowPrice));
        } else {
            tvLeftPrice.setText(lowPrice);
        }
    }

    public static void toPayResult(Activity mContext, String order_id, String order_amount, String logid, String goodsID, boolean status) {
        //清楚移除所有到支付结果页面中间的activity
        IntentUtils.BundleBuilder toBuilder = new IntentUtils.BundleBuilder()
                .putData("order_id", "" + (order_id));

        // order_id and order_amount are prefixed with "", so a null arrives as "null". The flags
        // passed, CLEAR_TOP with SINGLE_TOP, make an existing pay-result screen in the task
        // receive the intent instead of a new one being created.
        IntentUtils.execIntentActivity(mContext, PayResultAty.class,
                toBuilder.putData("order_amount", "" + order_amount)
                        .putData("pay_status", status)
                        .putData("logid", logid)
                        .putData("goods_id", goodsID)
                        .create(),
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /*购物车商品运费对象*/
    public static class ShopFreightEnity {
        /**
         * A freight request groups one template id and one express id with the goods they cover.
         */
        private String template_id;
        private String express_id;
        /**
         * Stored by reference, so later changes to the passed list show up here.
         */
        private List<GoodsBean> goods;

        public ShopFreightEnity(String template_id, String express_id, List<GoodsBean> goods) {
            this.template_id = template_id;
            this.express_id = express_id;
            this.goods = goods;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getExpress_id() {
            return express_id;
        }

        public void setExpress_id(String express_id) {
            this.express_id = express_id;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Goods id and count, both strings stored as given with no parsing or range check.
         */
        public static class GoodsBean {
            private String goods_id;
            private String goods_num;

            public GoodsBean(String goods_id, String goods_num) {
                this.goods_id = goods_id;
                this.goods_num = goods_num;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }
        }
    }

    public static class GoodsSelectGift {
        //商品价格
        private String goods_price;
        //商品数量
        private String goods_num;
        //活动类型
        private String type;
        //币种
        private String currency;
        //商品的id
        private String goods_id;
        //商品标题
        private String goods_title;
        //商品图片
        private String image_url;
        //活动的id
        private String activity_id;
        //规格id
        private String rule_id;
        //配件id
        private String attach_id;


        /**
         * Takes ten Strings in field order. Because they are positional and share one type,
         * swapping two arguments still compiles.
         */
        public GoodsSelectGift(String goods_price, String goods_num, String type, String currency, String goods_id, String goods_title, String image_url, String activity_id, String rule_id, String attach_id) {
            this.goods_price = goods_price;
            this.goods_num = goods_num;
            this.type = type;
            this.currency = currency;
            this.goods_id = goods_id;
            this.goods_title = goods_title;
            this.image_url = image_url;
            this.activity_id = activity_id;
            this.rule_id = rule_id;
            this.attach_id = attach_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getRule_id() {
            return rule_id;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public String getAttach_id() {
            return attach_id;
        }

        public void setAttach_id(String attach_id) {
            this.attach_id = attach_id;
        }
    }

    /*已选商品对象*/
    public static class GoodsSelect {
        /**
         * Selected goods: id, count and price kept as unparsed strings.
         */
        private String goodId;
        private String goosNum;
        private String goodsPrice;

        public GoodsSelect(String goodId, String goosNum, String goodsPrice) {
            this.goodId = goodId;
            this.goosNum = goosNum;
            this.goodsPrice = goodsPrice;
        }

        public String getGoosNum() {
            return goosNum;
        }

        public void setGoosNum(String goosNum) {
            this.goosNum = goosNum;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }

    /*商品数量对象*/
    public static class GoodsListEntity {
        /**
         * Id and count pair used for goods lists.
         */
        private String goods_id;
        private String goods_num;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public GoodsListEntity(String goods_id, String goods_num) {
            this.goods_id = goods_id;
            this.goods_num = goods_num;
        }
    }

    /*兑换商品数量对象*/
    public static class RedeemListEntity {
        /**
         * Same shape as GoodsListEntity, kept as a separate type for redeem lists.
         */
        private String goods_id;
        private String goods_num;

        public RedeemListEntity(String goods_id, String goods_num) {
            this.goods_id = goods_id;
            this.goods_num = goods_num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }
    }

    /*兑换商品数量对象*/
    public static class RedeemGoodsListEntity {
        private String goods_id;
        private String goods_num;
        /**
         * Adds an id alongside the goods id and count; all three are stored as given.
         */
        private String id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public RedeemGoodsListEntity(String goods_id, String goods_num, String id) {
            this.goods_id = goods_id;
            this.goods_num = goods_num;
            this.id = id;
        }
    }
}
