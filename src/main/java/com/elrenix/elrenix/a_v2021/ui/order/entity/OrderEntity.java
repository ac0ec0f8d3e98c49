/*
 * Plain data holders for an order response: a status code and message wrap one DataBean, which
 * nests the buyer's balances, coupons, shipping groups of goods, gifts, tips, an ad panel and a
 * change-goods list. Getters and setters pass values and references straight through, with no
 * checks, defaults or copies beyond what Java field initialisation gives. Only GoodsList and
 * ChangeGoodsList write themselves to an Android Parcel, and ChangeGoodsList writes its goods list
 * before its activity info, so a reader has to follow that order. Several nested types are
 * non-static inner classes, so building one with new needs an enclosing instance.
 */
package com.elrenix.elrenix.a_v2021.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope around the payload. Nothing ties code to data in the shown code, so data can be null
 * whatever code holds, and callers should check it before reaching into DataBean.
 */
public class OrderEntity {

    /**
     * Primitive int, so it reads 0 until something sets it; a missing status cannot be told apart
     * from a literal 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called or a binder fills it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the order screen. Every reference field is null until set, and each setter stores
     * the very object it is given, so editing a list a getter returned also changes this bean.
     */
    public static class DataBean {

        /**
         * Under Gson's default field naming, these snake_case field names are the JSON keys, so
         * renaming a field changes which key fills it unless a SerializedName annotation keeps the
         * old key, as the label fields further down do.
         */
        private UserBean user;
        private CouponBean coupon;
        private ExpressCouponBean express_coupon;
        /**
         * Kept as an int while comparable flags in UserBean are Strings, so this one is tested
         * with == on a number and those with equals on text.
         */
        private int is_pay_password;
        /**
         * A float keeps about seven significant digits: 123456.78 is stored as 123456.78125, so
         * large totals shown to the cent can come out a fraction off after rounding.
         */
        private float all_origin_price;
        /**
         * Declared as Object, so its runtime type depends only on what was set; callers must test
         * with instanceof before casting, and a wrong cast throws ClassCastException.
         */
        private Object sale_user_id;
        /**
         * Double while all_origin_price is float, so comparing the two mixes precisions: 0.1f
         * widened to double is 0.10000000149011612, which is not equal to 0.1.
         */
        private double cart_all_origin_price;
        /**
         * Primitive boolean, so it reads false until set; an absent value and an explicit false
         * look the same.
         */
        private boolean can_use_property;
        private AdBean ad;
        /**
         * Each group pairs a list of goods with the list of express options offered for them; the
         * two lists sit side by side with no link between particular entries.
         */
        private List<ExpressTemplateGroupBean> express_template_group;
        private List<AllGiftListBean> all_gift_list;
        /**
         * Element type is the inner class ReturnDataGift, whose instances carry a hidden reference
         * to a DataBean when created with new.
         */
        private List<ReturnDataGift> return_data_gift;
        private List<ActivityDetailsTipsBean> activity_details_tips;
        /**
         * Single ChangeGoodsList object; it is the only part of DataBean that is written to a
         * Parcel.
         */
        private ChangeGoodsList change_goods_list;

        /**
         * The is-prefixed accessor name follows the field name, so the property reads as
         * can_use_property rather than use_property.
         */
        public boolean isCan_use_property() {
            return can_use_property;
        }

        public void setCan_use_property(boolean can_use_property) {
            this.can_use_property = can_use_property;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * Returns 0 when nothing has been set, the same value a real 0 would give.
         */
        public int getIs_pay_password() {
            return is_pay_password;
        }

        public void setIs_pay_password(int is_pay_password) {
            this.is_pay_password = is_pay_password;
        }

        public ExpressCouponBean getExpress_coupon() {
            return express_coupon;
        }

        public void setExpress_coupon(ExpressCouponBean express_coupon) {
            this.express_coupon = express_coupon;
        }

        /**
         * May return null or any object type; see the field for how to read it safely.
         */
        public Object getSale_user_id() {
            return sale_user_id;
        }

        public void setSale_user_id(Object sale_user_id) {
            this.sale_user_id = sale_user_id;
        }

        /**
         * Returns the float as stored; widening it to double afterwards does not restore digits
         * lost when it was stored.
         */
        public float getAll_origin_price() {
            return all_origin_price;
        }

        public void setAll_origin_price(float all_origin_price) {
            this.all_origin_price = all_origin_price;
        }

        public double getCart_all_origin_price() {
            return cart_all_origin_price;
        }

        public void setCart_all_origin_price(double cart_all_origin_price) {
            this.cart_all_origin_price = cart_all_origin_price;
        }

        /**
         * Returns the live list or null, never a copy, so callers iterating it should check for
         * null first.
         */
        public List<ExpressTemplateGroupBean> getExpress_template_group() {
            return express_template_group;
        }

        public void setExpress_template_group(List<ExpressTemplateGroupBean> express_template_group) {
            this.express_template_group = express_template_group;
        }

        public List<AllGiftListBean> getAll_gift_list() {
            return all_gift_list;
        }

        public void setAll_gift_list(List<AllGiftListBean> all_gift_list) {
            this.all_gift_list = all_gift_list;
        }

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public List<ActivityDetailsTipsBean> getActivity_details_tips() {
            return activity_details_tips;
        }

        public void setActivity_details_tips(List<ActivityDetailsTipsBean> activity_details_tips) {
            this.activity_details_tips = activity_details_tips;
        }

        /**
         * Returns the stored list reference, so adding to it changes this bean.
         */
        public List<ReturnDataGift> getReturn_data_gift() {
            return return_data_gift;
        }

        public void setReturn_data_gift(List<ReturnDataGift> return_data_gift) {
            this.return_data_gift = return_data_gift;
        }

        /**
         * Buyer figures for the order. All five values are Strings, including amounts, so any
         * arithmetic needs parsing first, for example new BigDecimal("12.50"); a null value throws
         * NullPointerException and non-numeric text throws NumberFormatException.
         */
        public static class UserBean {

            private String balance;
            private String shop_level;
            private String elrenix_currency;
            private String red_packet;
            /**
             * A flag held as text; compare it with a constant on the left of equals so a null
             * value gives false instead of throwing.
             */
            private String is_super;

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getElrenix_currency() {
                return elrenix_currency;
            }

            public void setElrenix_currency(String elrenix_currency) {
                this.elrenix_currency = elrenix_currency;
            }

            public String getShop_level() {
                return shop_level;
            }

            public void setShop_level(String shop_level) {
                this.shop_level = shop_level;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getRed_packet() {
                return red_packet;
            }

            public void setRed_packet(String red_packet) {
                this.red_packet = red_packet;
            }
        }

        /**
         * A coupon attached to the order. id, type and status are ints that read 0 until set,
         * while money is kept as text.
         */
        public static class CouponBean {

            private int id;
            /**
             * Text here but a double in ExpressCouponBean, so code treating both coupons alike has
             * to parse this one and not the other.
             */
            private String money;
            private int type;
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Shipping coupon. money is a binary double, so sums can drift: 0.1 + 0.2 gives
         * 0.30000000000000004, and display code should round before showing it.
         */
        public static class ExpressCouponBean {

            private int id;
            private double money;
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }


        /**
         * A shipping group: the goods list and the express option list are both nullable and are
         * stored by reference.
         */
        public static class ExpressTemplateGroupBean {
            private List<GoodsBean> goods;
            private List<ExpressInfoBean> express_info;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public List<ExpressInfoBean> getExpress_info() {
                return express_info;
            }

            public void setExpress_info(List<ExpressInfoBean> express_info) {
                this.express_info = express_info;
            }

            /**
             * One shipping choice. Most values are text, including the price and the default flag;
             * only free_type is an int, so it reads 0 when absent.
             */
            public static class ExpressInfoBean {
                private String express_name;
                private String freight_price;
                /**
                 * Flag held as text; test it with a constant on the left of equals so null is
                 * treated as not set rather than throwing.
                 */
                private String is_default;
                private String express_id;
                private String express_type;
                private int free_type;
                /**
                 * GoodsBean also has a String template_id, so goods and express options can be
                 * matched by equals on these two values.
                 */
                private String template_id;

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

                public String getIs_default() {
                    return is_default;
                }

                public void setIs_default(String is_default) {
                    this.is_default = is_default;
                }

                public String getFreight_price() {
                    return freight_price;
                }

                public void setFreight_price(String freight_price) {
                    this.freight_price = freight_price;
                }

                public String getExpress_name() {
                    return express_name;
                }

                public void setExpress_name(String express_name) {
                    this.express_name = express_name;
                }

                public String getExpress_type() {
                    return express_type;
                }

                public void setExpress_type(String express_type) {
                    this.express_type = express_type;
                }

                public int getFree_type() {
                    return free_type;
                }

                public void setFree_type(int free_type) {
                    this.free_type = free_type;
                }
            }

            /**
             * One line item in a shipping group. Prices, counts and most yes-or-no flags are
             * Strings, while selected, purchase_num and the inventory figures are ints that read 0
             * until set.
             */
            public static class GoodsBean {

                private String goods_id;
                private String goods_title;

                private TagsBean tags;

                private String goods_price;
                private String goods_origin_price;
                private String cart_good_price;
                /**
                 * Quantity as text; Integer.parseInt("3") gives 3, while parseInt on null or on ""
                 * throws NumberFormatException.
                 */
                private String goods_num;
                private String template_id;
                private String goods_image;
                private String is_new_user_good;
                private String is_sign_in;
                private String is_luck_draw;
                /**
                 * Int, so it reads 0 when never set.
                 */
                private int selected;
                private String is_today_good;
                private String goods_weight;
                private String is_splicing_good;
                /**
                 * Primitive boolean, reads false until set.
                 */
                private boolean has_discount;
                /**
                 * Both inventory figures are ints, so they read 0 until set, just like a real zero
                 * stock.
                 */
                private int temporary_inventory;
                private int temporary_inventory_count;
                /**
                 * Both change_goods flags are boxed Booleans and can be null; writing if
                 * (getChange_goods_status()) unboxes and throws NullPointerException on null,
                 * while Boolean.TRUE.equals(...) gives false instead.
                 */
                private Boolean change_goods_status;
                private Boolean change_goods_state;
                /**
                 * purchase_num is an int while purchasing is text, so the two are read in
                 * different ways despite their related names.
                 */
                private int purchase_num;
                private String purchasing;
                private String rule_name;
                /**
                 * ActivityGift is an inner class of GoodsBean, so building one by hand needs an
                 * existing line item, as in goods.new ActivityGift().
                 */
                private ActivityGift activity_gift;
                /**
                 * Nullable list of LabelBean entries stored by reference.
                 */
                private List<LabelBean> label;

                public ActivityGift getActivity_gift() {
                    return activity_gift;
                }

                public void setActivity_gift(ActivityGift activity_gift) {
                    this.activity_gift = activity_gift;
                }

                /**
                 * Can return null; see the field for how to test it.
                 */
                public Boolean getChange_goods_status() {
                    return change_goods_status;
                }

                public void setChange_goods_status(Boolean change_goods_status) {
                    this.change_goods_status = change_goods_status;
                }

                public Boolean getChange_goods_state() {
                    return change_goods_state;
                }

                public void setChange_goods_state(Boolean change_goods_state) {
                    this.change_goods_state = change_goods_state;
                }

                public int getPurchase_num() {
                    return purchase_num;
                }

                public void setPurchase_num(int purchase_num) {
                    this.purchase_num = purchase_num;
                }

                public String getPurchasing() {
                    return purchasing;
                }

                public void setPurchasing(String purchasing) {
                    this.purchasing = purchasing;
                }

                public String getRule_name() {
                    return rule_name;
                }

                public void setRule_name(String rule_name) {
                    this.rule_name = rule_name;
                }

                public String getIs_new_user_good() {
                    return is_new_user_good;
                }

                public void setIs_new_user_good(String is_new_user_good) {
                    this.is_new_user_good = is_new_user_good;
                }

                public String getIs_sign_in() {
                    return is_sign_in;
                }

                public void setIs_sign_in(String is_sign_in) {
                    this.is_sign_in = is_sign_in;
                }

                public String getIs_luck_draw() {
                    return is_luck_draw;
                }

                public void setIs_luck_draw(String is_luck_draw) {
                    this.is_luck_draw = is_luck_draw;
                }

                public String getIs_today_good() {
                    return is_today_good;
                }

                public void setIs_today_good(String is_today_good) {
                    this.is_today_good = is_today_good;
                }

                public String getGoods_origin_price() {
                    return goods_origin_price;
                }

                public void setGoods_origin_price(String goods_origin_price) {
                    this.goods_origin_price = goods_origin_price;
                }

                public String getGoods_title() {
                    return goods_title;
                }

                public void setGoods_title(String goods_title) {
                    this.goods_title = goods_title;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public void setGoods_image(String goods_image) {
                    this.goods_image = goods_image;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public boolean isHas_discount() {
                    return has_discount;
                }

                public void setHas_discount(boolean has_discount) {
                    this.has_discount = has_discount;
                }

                public String getCart_good_price() {
                    return cart_good_price;
                }

                public void setCart_good_price(String cart_good_price) {
                    this.cart_good_price = cart_good_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public int getSelected() {
                    return selected;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }

                public String getGoods_weight() {
                    return goods_weight;
                }

                public void setGoods_weight(String goods_weight) {
                    this.goods_weight = goods_weight;
                }

                public String getTemplate_id() {
                    return template_id;
                }

                public void setTemplate_id(String template_id) {
                    this.template_id = template_id;
                }


                public String getIs_splicing_good() {
                    return is_splicing_good;
                }

                public void setIs_splicing_good(String is_splicing_good) {
                    this.is_splicing_good = is_splicing_good;
                }

                public List<LabelBean> getLabel() {
                    return label;
                }

                public void setLabel(List<LabelBean> label) {
                    this.label = label;
                }

                public int getTemporary_inventory() {
                    return temporary_inventory;
                }

                public void setTemporary_inventory(int temporary_inventory) {
                    this.temporary_inventory = temporary_inventory;
                }

                public int getTemporary_inventory_count() {
                    return temporary_inventory_count;
                }

                public void setTemporary_inventory_count(int temporary_inventory_count) {
                    this.temporary_inventory_count = temporary_inventory_count;
                }

                public TagsBean getTags() {
                    return tags;
                }

                public void setTags(TagsBean tags) {
                    this.tags = tags;
                }

                /**
                 * Display tags for a line item in three lists, each nullable and stored by
                 * reference.
                 */
                public static class TagsBean {
                    private List<PositionGoodPriceAfterBean> position_good_price_after;
                    /**
                     * Element type is left open, so elements come back as whatever type they were
                     * stored with; code can read them only as Object, and Java will not let it add
                     * anything but null through this reference.
                     */
                    private List<?> position_distribution_share_money;
                    private List<PositionDistributionCashbackBean> position_distribution_cashback;

                    public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
                        return position_distribution_cashback;
                    }

                    public void setPosition_distribution_cashback(List<PositionDistributionCashbackBean> position_distribution_cashback) {
                        this.position_distribution_cashback = position_distribution_cashback;
                    }

                    public List<PositionGoodPriceAfterBean> getPosition_good_price_after() {
                        return position_good_price_after;
                    }

                    public void setPosition_good_price_after(List<PositionGoodPriceAfterBean> position_good_price_after) {
                        this.position_good_price_after = position_good_price_after;
                    }

                    /**
                     * Returns the wildcard list; callers must check each element's type before
                     * casting it.
                     */
                    public List<?> getPosition_distribution_share_money() {
                        return position_distribution_share_money;
                    }

                    /**
                     * Accepts a list of any element type, so nothing here checks what the elements
                     * are.
                     */
                    public void setPosition_distribution_share_money(List<?> position_distribution_share_money) {
                        this.position_distribution_share_money = position_distribution_share_money;
                    }

                    /**
                     * Price tag shown after a coupon: the earlier price is text while coupon_price
                     * is an int, so it can hold only whole amounts.
                     */
                    public static class PositionGoodPriceAfterBean {

                        private String before_coupon_price;
                        private int coupon_price;
                        /**
                         * Gson reads and writes this field under the JSON key label; renaming the
                         * Java field keeps that key, but changing the annotation text changes
                         * which key fills it.
                         */
                        @SerializedName("label")
                        private String labelX;
                        /**
                         * Int that reads 0 until set.
                         */
                        private int theme;

                        public String getLabelX() {
                            return labelX;
                        }

                        public void setLabelX(String labelX) {
                            this.labelX = labelX;
                        }

                        public int getTheme() {
                            return theme;
                        }

                        public void setTheme(int theme) {
                            this.theme = theme;
                        }

                        public String getBefore_coupon_price() {
                            return before_coupon_price;
                        }

                        public void setBefore_coupon_price(String before_coupon_price) {
                            this.before_coupon_price = before_coupon_price;
                        }

                        public int getCoupon_price() {
                            return coupon_price;
                        }

                        public void setCoupon_price(int coupon_price) {
                            this.coupon_price = coupon_price;
                        }
                    }

                    /**
                     * Cashback tag: icon_mode and theme are ints that read 0 until set, and the
                     * amount, icon address and background are Strings.
                     */
                    public static class PositionDistributionCashbackBean {

                        private int icon_mode;
                        private String icon_url;
                        private String money;
                        private String background_type;
                        /**
                         * Same key mapping as in PositionGoodPriceAfterBean: the JSON key label
                         * fills labelX.
                         */
                        @SerializedName("label")
                        private String labelX;
                        private int theme;

                        public String getLabelX() {
                            return labelX;
                        }

                        public void setLabelX(String labelX) {
                            this.labelX = labelX;
                        }

                        public int getTheme() {
                            return theme;
                        }

                        public void setTheme(int theme) {
                            this.theme = theme;
                        }

                        public int getIcon_mode() {
                            return icon_mode;
                        }

                        public void setIcon_mode(int icon_mode) {
                            this.icon_mode = icon_mode;
                        }

                        public String getIcon_url() {
                            return icon_url;
                        }

                        public void setIcon_url(String icon_url) {
                            this.icon_url = icon_url;
                        }

                        public String getMoney() {
                            return money;
                        }

                        public void setMoney(String money) {
                            this.money = money;
                        }

                        public String getBackground_type() {
                            return background_type;
                        }

                        public void setBackground_type(String background_type) {
                            this.background_type = background_type;
                        }
                    }
                }

                /**
                 * A gift tied to a line item. It is a non-static inner class, so each instance
                 * created with new keeps a reference to its GoodsBean; num is text here but an int
                 * in Activity_gift_list.
                 */
                public class ActivityGift {
                    private String goods_id;
                    private String goods_price;
                    private String goods_sn;
                    private String goods_image;
                    private String goods_title;
                    /**
                     * Count held as text, so it has to be parsed before any arithmetic.
                     */
                    private String num;
                    private String activity_id;

                    public void setGoods_title(String goods_title) {
                        this.goods_title = goods_title;
                    }

                    public String getGoods_title() {
                        return goods_title;
                    }

                    public void setGoods_id(String goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_sn(String goods_sn) {
                        this.goods_sn = goods_sn;
                    }

                    public String getGoods_sn() {
                        return goods_sn;
                    }

                    public void setGoods_price(String goods_price) {
                        this.goods_price = goods_price;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public void setNum(String num) {
                        this.num = num;
                    }

                    public String getNum() {
                        return num;
                    }

                    public void setActivity_id(String activity_id) {
                        this.activity_id = activity_id;
                    }

                    public String getActivity_id() {
                        return activity_id;
                    }

                    public String getGoods_image() {
                        return goods_image;
                    }

                    public void setGoods_image(String goods_image) {
                        this.goods_image = goods_image;
                    }
                }

                /**
                 * A named label: rule_name and string are both plain nullable Strings.
                 */
                public static class LabelBean {

                    private String rule_name;
                    private String string;

                    /**
                     * Returns the field named string as stored; it does no conversion to text.
                     */
                    public String getString() {
                        return string;
                    }

                    public void setString(String string) {
                        this.string = string;
                    }

                    public String getRule_name() {
                        return rule_name;
                    }

                    public void setRule_name(String rule_name) {
                        this.rule_name = rule_name;
                    }
                }
            }

        }

        /**
         * A tip with a name and a label. Its only constructor takes both values, so there is no
         * no-argument constructor and code creating tips must supply both.
         */
        public static class ActivityDetailsTipsBean {
            private String name;
            private String label;

            /**
             * Stores both arguments as given, nulls included, with no checks.
             */
            public ActivityDetailsTipsBean(String name, String label) {
                this.name = name;
                this.label = label;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        /**
         * One gift entry for the whole order. Every value is text except is_vip_improve, which is
         * a boolean that reads false until set.
         */
        public static class AllGiftListBean {

            private String type;
            private String goods_id;
            private String goods_title;
            private String image_url;
            /**
             * The accessor for this boolean is isIs_vip_improve, named after the field.
             */
            private boolean is_vip_improve;
            private String stitle;
            private String currency;
            private String activity_id;
            private String rule_id;
            private String attach_id;
            private String goods_num;
            private String goods_price;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public boolean isIs_vip_improve() {
                return is_vip_improve;
            }

            public void setIs_vip_improve(boolean is_vip_improve) {
                this.is_vip_improve = is_vip_improve;
            }

            public String getStitle() {
                return stitle;
            }

            public void setStitle(String stitle) {
                this.stitle = stitle;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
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

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }
        }

        /**
         * A goods entry that can be written to an Android Parcel. It is an inner class of
         * DataBean, so creating one needs an enclosing instance, as in data.new GoodsList().
         */
        public class GoodsList implements Parcelable {

            private String id;
            private String goods_id;
            private String scratch_price;
            private String goods_price;
            private String purchase_num;
            private String goods_title;
            private String goods_sn;
            private String goods_image;
            /**
             * The initializer sets 0 when a constructor runs; setGoods_nums is the only shown way
             * to change it.
             */
            private int goods_nums = 0;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setScratch_price(String scratch_price) {
                this.scratch_price = scratch_price;
            }

            public String getScratch_price() {
                return scratch_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setPurchase_num(String purchase_num) {
                this.purchase_num = purchase_num;
            }

            public String getPurchase_num() {
                return purchase_num;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_image() {
                return goods_image;
            }

            /**
             * Plain int getter with no lower bound, so a negative count set by a caller is
             * returned as is.
             */
            public int getGoods_nums() {
                return goods_nums;
            }

            public void setGoods_nums(int goods_nums) {
                this.goods_nums = goods_nums;
            }

            /**
             * 0 tells Android that the flattened object holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes eight Strings in a fixed order: id, goods_id, scratch_price, goods_price,
             * purchase_num, goods_title, goods_sn, goods_image. Parcel.writeString accepts null,
             * and any reader has to call readString in this same order or the values shift onto
             * the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(id);
                parcel.writeString(goods_id);
                parcel.writeString(scratch_price);
                parcel.writeString(goods_price);
                parcel.writeString(purchase_num);
                parcel.writeString(goods_title);
                parcel.writeString(goods_sn);
                parcel.writeString(goods_image);
            }
        }

        /**
         * Gift details held by ReturnDataGift; an inner class of DataBean whose num is an int,
         * unlike the String num in ActivityGift.
         */
        public class Activity_gift_list {

            private String activity_id;
            private String goods_image;
            private String goods_title;
            private String goods_id;
            private String goods_sn;
            private String goods_price;
            /**
             * Int count that reads 0 until set.
             */
            private int num;

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getNum() {
                return num;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_image() {
                return goods_image;
            }
        }

        /**
         * Links a master item, by id and count held as text, to one gift record.
         */
        public class ReturnDataGift {

            private String master_goods_id;
            private String master_goods_num;
            /**
             * A single Activity_gift_list object rather than a collection, despite its name; it is
             * null until set.
             */
            private Activity_gift_list activity_gift_list;

            public void setMaster_goods_id(String master_goods_id) {
                this.master_goods_id = master_goods_id;
            }

            public String getMaster_goods_id() {
                return master_goods_id;
            }

            public void setMaster_goods_num(String master_goods_num) {
                this.master_goods_num = master_goods_num;
            }

            public String getMaster_goods_num() {
                return master_goods_num;
            }

            public void setActivity_gift_list(Activity_gift_list activity_gift_list) {
                this.activity_gift_list = activity_gift_list;
            }

            public Activity_gift_list getActivity_gift_list() {
                return activity_gift_list;
            }
        }


        /**
         * Details of the activity behind a change-goods offer. Every value, including times and
         * counts, is text, so ordering times with compareTo only matches real time order when all
         * values share one fixed-width format.
         */
        public class ActivityInfo {
            private String id;
            private String enough_activity_name;
            private String enough_rule;
            private String purchasing;
            private String purchasing_num;
            private String discount;
            /**
             * Time values are plain text with no parsing or validation here.
             */
            private String add_time;
            private String end_time;
            private String enough_begin_state;
            private String create_time;
            private String update_time;
            private String delete_time;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setEnough_activity_name(String enough_activity_name) {
                this.enough_activity_name = enough_activity_name;
            }

            public String getEnough_activity_name() {
                return enough_activity_name;
            }

            public void setEnough_rule(String enough_rule) {
                this.enough_rule = enough_rule;
            }

            public String getEnough_rule() {
                return enough_rule;
            }

            public void setPurchasing(String purchasing) {
                this.purchasing = purchasing;
            }

            public String getPurchasing() {
                return purchasing;
            }

            public void setPurchasing_num(String purchasing_num) {
                this.purchasing_num = purchasing_num;
            }

            public String getPurchasing_num() {
                return purchasing_num;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnough_begin_state(String enough_begin_state) {
                this.enough_begin_state = enough_begin_state;
            }

            public String getEnough_begin_state() {
                return enough_begin_state;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setDelete_time(String delete_time) {
                this.delete_time = delete_time;
            }

            public String getDelete_time() {
                return delete_time;
            }
        }


        /**
         * Ad panel settings: the two flag-like values are ints that read 0 until set, the two
         * totals are doubles, and tip is a nullable list of lines.
         */
        public static class AdBean {

            /**
             * Int flag, so an unset value reads as 0.
             */
            private int is_show;
            private int mode;
            private String background_img;
            /**
             * Both totals are doubles, so they can hold fractions when the fields are filled
             * directly.
             */
            private double goods_total_return_money;
            private double goods_total_share_money;
            private List<String> tip;

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getBackground_img() {
                return background_img;
            }

            public void setBackground_img(String background_img) {
                this.background_img = background_img;
            }

            public double getGoods_total_return_money() {
                return goods_total_return_money;
            }

            /**
             * Takes an int that widens to double on assignment: passing 5 stores 5.0, and a
             * fractional total cannot be passed through this setter.
             */
            public void setGoods_total_return_money(int goods_total_return_money) {
                this.goods_total_return_money = goods_total_return_money;
            }

            public double getGoods_total_share_money() {
                return goods_total_share_money;
            }

            /**
             * Same as the return-money setter: the int widens, so only whole amounts can be set
             * this way.
             */
            public void setGoods_total_share_money(int goods_total_share_money) {
                this.goods_total_share_money = goods_total_share_money;
            }

            public List<String> getTip() {
                return tip;
            }

            /**
             * Stores the caller's list itself, so later edits to that list show up through getTip.
             */
            public void setTip(List<String> tip) {
                this.tip = tip;
            }
        }

        /**
         * Returns null until a change-goods list has been set.
         */
        public ChangeGoodsList getChange_goods_list() {
            return change_goods_list;
        }

        public void setChange_goods_list(ChangeGoodsList change_goods_list) {
            this.change_goods_list = change_goods_list;
        }

        /**
         * Change-goods offer that writes itself to a Parcel. Its two fields are public, so callers
         * can bypass the accessors, and as an inner class it needs a DataBean to be created with
         * new.
         */
        public class ChangeGoodsList implements Parcelable {

            public List<GoodsList> goods_list;
            public ActivityInfo activity_info;

            /**
             * Named in camelCase while the field is snake_case; both reach the same object.
             */
            public ActivityInfo getActivityInfo() {
                return activity_info;
            }

            public void setActivityInfo(ActivityInfo activity_info) {
                this.activity_info = activity_info;
            }

            public List<GoodsList> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsList> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * 0 tells Android that no file descriptors are held.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // writeList stores the element count followed by each GoodsList through its own
                // writeToParcel, or a -1 marker when the list is null; the activity info comes
                // after it, so a reader has to read the list first.
                parcel.writeList(goods_list);
                // ActivityInfo itself does not implement Parcelable
                parcel.writeParcelable((Parcelable) activity_info, flags);
            }
        }

    }
}
