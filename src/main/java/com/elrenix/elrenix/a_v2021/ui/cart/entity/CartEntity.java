/*
 * Holds a shopping-cart response as a tree of plain data holders. A top-level code and message
 * wrap a DataBean, which carries two price totals, the best coupon, goods split into today,
 * sold-out and off-sale lists, activity groups in ListBean, and full-gift tiers with their
 * selectable gifts. No method computes anything: each getter returns the stored field and each
 * setter overwrites it, so the holders only carry data from whoever fills them to whoever reads
 * them. ListBean and TodayBean are nested inside DataBean despite their indentation, so outside
 * code must name them through CartEntity.DataBean.
 */
package com.elrenix.elrenix.a_v2021.ui.cart.entity;

import java.util.List;

/**
 * Outer wrapper of the response. code, msg and data are stored exactly as given and never checked
 * here, so data stays null until setData is called and code reads 0 until setCode is called.
 */
public class CartEntity {

    /**
     * Primitive int, so an unset code and an explicit 0 read the same; a caller cannot tell "not
     * filled" from "zero" through getCode.
     */
    private int code;
    private String msg;
    /**
     * The whole payload hangs off this one reference; every read such as getData().getToday()
     * throws NullPointerException if it was never set.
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
     * Payload holder for the cart. Its fields are declared in scattered places between the nested
     * classes (list after getToday, all_gift_info and all_gift_list after BestCouponBean), so read
     * the whole class before adding or renaming a field.
     */
    public static class DataBean {

        /**
         * A single coupon object rather than a list; null when none was set, so check it before
         * reading money or name from it.
         */
        private BestCouponBean best_coupon;
        /**
         * Kept as raw text; nothing in this class interprets or limits its values, so any
         * comparison must be done by the reader with equals.
         */
        private String btn_type;
        /**
         * Stored as double, so sums carry binary rounding: adding 0.1 and 0.2 gives
         * 0.30000000000000004, which is why a total should be rounded or formatted before display
         * or equality checks.
         */
        private double all_origin_price;
        /**
         * A second origin-price total, independent of all_origin_price; neither is derived from
         * the other or from the goods lists, and both read 0.0 until set.
         */
        private double cart_all_origin_price;
        /**
         * Seller identifier kept as a string, so leading zeros or non-numeric ids survive
         * unchanged.
         */
        private String sale_user_id;
        /**
         * 当天的商品
         */
        private List<CartGoodEntity> today;

        public double getAll_origin_price() {
            return all_origin_price;
        }

        public void setAll_origin_price(double all_origin_price) {
            this.all_origin_price = all_origin_price;
        }

        public double getCart_all_origin_price() {
            return cart_all_origin_price;
        }

        public void setCart_all_origin_price(double cart_all_origin_price) {
            this.cart_all_origin_price = cart_all_origin_price;
        }

        /**
         * 当天的商品
         */
        public List<CartGoodEntity> getToday() {
            // Returns the stored list itself, not a copy, so adding or removing items through the
            // result changes this holder's contents too.
            return today;
        }

        /**
         * Stores the caller's list by reference; later edits the caller makes to that list show up
         * through getToday.
         */
        public void setToday(List<CartGoodEntity> today) {
            this.today = today;
        }

        /**
         * 活动数据
         */
        private List<ListBean> list;

        /**
         * Returns the activity groups as stored; the result is null until setList is called, so
         * loops over it need a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the whole group list at once; there is no method here to add or remove a single
         * ListBean.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public BestCouponBean getBest_coupon() {
            return best_coupon;
        }

        public void setBest_coupon(BestCouponBean best_coupon) {
            this.best_coupon = best_coupon;
        }

        public String getBtn_type() {
            return btn_type;
        }

        public void setBtn_type(String btn_type) {
            this.btn_type = btn_type;
        }

        public String getSale_user_id() {
            return sale_user_id;
        }

        public void setSale_user_id(String sale_user_id) {
            this.sale_user_id = sale_user_id;
        }

        /**
         * Details of the single best coupon. money, condition and the discount fields are text, so
         * any arithmetic needs parsing first, and Double.parseDouble throws NumberFormatException
         * on empty or non-numeric text.
         */
        public static class BestCouponBean {
            /**
             * 优惠券id
             */
            private String coupon_id;

            /**
             * money
             */

            private String money;
            /**
             * 券类型
             */
            private int coupon_type;
            /**
             * 券名称
             */
            private String name;

            /**
             * 优惠券条件
             */
            private String condition;

            /**
             * 优惠券显示名称
             */
            private String coupon_name;

            /**
             * 优惠说明
             */
            private String discount_scope;

            /**
             * 优惠类型
             */
            private String discount_type;

            /**
             * 是否需要申请免单
             */
            private boolean need_apply;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            /**
             * coupon_type is a primitive int, so 0 comes back both when it was set to 0 and when
             * it was never set.
             */
            public int getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(int coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getDiscount_scope() {
                return discount_scope;
            }

            public void setDiscount_scope(String discount_scope) {
                this.discount_scope = discount_scope;
            }

            public String getDiscount_type() {
                return discount_type;
            }

            public void setDiscount_type(String discount_type) {
                this.discount_type = discount_type;
            }

            /**
             * need_apply is a primitive boolean and reads false until setNeed_apply(true) is
             * called.
             */
            public boolean isNeed_apply() {
                return need_apply;
            }

            public void setNeed_apply(boolean need_apply) {
                this.need_apply = need_apply;
            }
        }

        /**
         * This getter reads all_gift_list, which is declared further down the class; Java allows a
         * method body to use a field declared after it.
         */
        public List<AllGiftListBean> getAll_gift_list() {
            return all_gift_list;
        }

        public void setAll_gift_list(List<AllGiftListBean> all_gift_list) {
            this.all_gift_list = all_gift_list;
        }

        /**
         * 满赠标准
         */
        private List<AllGiftInfoBean> all_gift_info;

        /**
         * Returns the tier list itself, each entry an AllGiftInfoBean with its own goods and gift
         * list.
         */
        public List<AllGiftInfoBean> getAll_gift_info() {
            return all_gift_info;
        }

        public void setAll_gift_info(List<AllGiftInfoBean> all_gift_info) {
            this.all_gift_info = all_gift_info;
        }


        /**
         * 可供选的赠品
         */
        private List<AllGiftListBean> all_gift_list;


        /**
         * sale_out and off_sale use the same element type as today, so one item holder serves all
         * three groups and an item can be read the same way whichever list it sits in.
         */
        private List<CartGoodEntity> sale_out;

        private List<CartGoodEntity> off_sale;

        /**
         * Returns the stored list or null; an empty cart and an unset list differ only in that one
         * is empty and the other is null.
         */
        public List<CartGoodEntity> getSale_out() {
            return sale_out;
        }

        public void setSale_out(List<CartGoodEntity> sale_out) {
            this.sale_out = sale_out;
        }

        public List<CartGoodEntity> getOff_sale() {
            return off_sale;
        }

        public void setOff_sale(List<CartGoodEntity> off_sale) {
            this.off_sale = off_sale;
        }

        /**
         * One gift entry. This type is used both for DataBean.all_gift_list and for each tier's
         * standard_gift_list, so adding or changing a field here affects both places.
         */
        public static class AllGiftListBean {

            /**
             * type and currency are plain strings with no set of allowed values enforced here.
             */
            private String type;
            private String currency;

            /**
             * 商品标题
             */
            private String stitle;

            /**
             * 商品ID
             */

            private String goods_id;

            /**
             * 商品标题
             */
            private String goods_title;
            /**
             * 商品图片
             */

            private String image_url;
            /**
             * 是否升级VIP礼品
             */

            private boolean is_vip_improve;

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

            public String getStitle() {
                return stitle;
            }

            public void setStitle(String stitle) {
                this.stitle = stitle;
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

            /**
             * Returns the image address as stored; no check is made that it is non-empty or
             * well-formed.
             */
            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            /**
             * The getter keeps the field's own is_ prefix after the usual "is", giving
             * isIs_vip_improve; the field reads false until set.
             */
            public boolean isIs_vip_improve() {
                return is_vip_improve;
            }

            public void setIs_vip_improve(boolean is_vip_improve) {
                this.is_vip_improve = is_vip_improve;
            }

            /**
             * 礼品数量
             */

            private String goods_num;

            /**
             * 礼品价格
             */
            private String goods_price;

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
         * One full-gift tier: its activity identity and labels, the goods taking part (as
         * GoodsBean) and the gifts offered for it (as AllGiftListBean).
         */
        public static class AllGiftInfoBean {
            /**
             * 当满赠活动有多个档次是 T,只有一个档次是 F
             */
            private boolean has_next_stage;
            /**
             * 活动id
             */
            private String activity_true_id;
            /**
             * 活动名称
             */
            private String activity_name;
            /**
             * 满赠标准
             */
            private String standard_label;
            /**
             * 换购tips
             */
            private String standard_tips;

            /**
             * 参与活动商品
             */
            private List<GoodsBean> goods;
            /**
             * 礼品列表
             */
            private List<AllGiftListBean> standard_gift_list;

            public boolean isHas_next_stage() {
                return has_next_stage;
            }

            public void setHas_next_stage(boolean has_next_stage) {
                this.has_next_stage = has_next_stage;
            }

            public String getActivity_true_id() {
                return activity_true_id;
            }

            public void setActivity_true_id(String activity_true_id) {
                this.activity_true_id = activity_true_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getStandard_label() {
                return standard_label;
            }

            public void setStandard_label(String standard_label) {
                this.standard_label = standard_label;
            }

            public String getStandard_tips() {
                return standard_tips;
            }

            public void setStandard_tips(String standard_tips) {
                this.standard_tips = standard_tips;
            }

            /**
             * The goods here are GoodsBean, a different type from the CartGoodEntity items held in
             * ListBean.goods, so the two lists cannot be swapped without converting each item.
             */
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public List<AllGiftListBean> getStandard_gift_list() {
                return standard_gift_list;
            }

            /**
             * Stores the list by reference; the same AllGiftListBean objects may also be reachable
             * from DataBean.all_gift_list if the filler shares them.
             */
            public void setStandard_gift_list(List<AllGiftListBean> standard_gift_list) {
                this.standard_gift_list = standard_gift_list;
            }

            /**
             * A good taking part in a gift tier. Its prices, count and selection state are all
             * strings, while is_favorite is an int, so each needs its own conversion before use.
             */
            public static class GoodsBean {

                /**
                 * 商品标题
                 */
                private String goods_title;
                /**
                 * 商品id
                 */
                private String goods_id;
                /**
                 * 商品图片
                 */
                private String goods_image;
                /**
                 * 活动商品的价格
                 * 商品的单价
                 */
                private String goods_price;

                /**
                 * 购物车里商品价格
                 */
                private String cart_good_price;
                /**
                 * Held as Object so any shape of value can be stored; a reader must check it with
                 * instanceof before casting, or a ClassCastException follows.
                 */
                private Object has_discount;
                /**
                 * 购物车数量
                 */
                private String goods_num;
                 /*0:此商品不参与选取
                      1:此商品参与选取
                     */
                private String selected;
                /**
                 * Primitive int, reading 0 until set.
                 */
                private int is_favorite;
                private TagsBean tags;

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

                /**
                 * Returns the untyped value as stored; it may be null, a Boolean, a number or
                 * anything else placed there.
                 */
                public Object getHas_discount() {
                    return has_discount;
                }

                public void setHas_discount(Object has_discount) {
                    this.has_discount = has_discount;
                }

                /**
                 * Cart-side price as text, kept apart from goods_price; neither is computed from
                 * the other here.
                 */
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

                /**
                 * Compare the returned text with "1".equals(getSelected()) rather than ==, which
                 * compares references; this form also returns false instead of throwing when the
                 * value is null.
                 */
                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public int getIs_favorite() {
                    return is_favorite;
                }

                public void setIs_favorite(int is_favorite) {
                    this.is_favorite = is_favorite;
                }

                public TagsBean getTags() {
                    return tags;
                }

                public void setTags(TagsBean tags) {
                    this.tags = tags;
                }

                /**
                 * Groups the tag lists of one good; either list may be null until its setter is
                 * called.
                 */
                public static class TagsBean {

                    private List<PositionDistributionCashbackBean> position_distribution_cashback;
                    /**
                     * Element type is unknown, so values can be read only as Object and nothing
                     * but null can be added through this reference.
                     */
                    private List<?> position_distribution_share_money;

                    public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
                        return position_distribution_cashback;
                    }

                    public void setPosition_distribution_cashback(List<PositionDistributionCashbackBean> position_distribution_cashback) {
                        this.position_distribution_cashback = position_distribution_cashback;
                    }

                    public List<?> getPosition_distribution_share_money() {
                        return position_distribution_share_money;
                    }

                    public void setPosition_distribution_share_money(List<?> position_distribution_share_money) {
                        this.position_distribution_share_money = position_distribution_share_money;
                    }

                    /**
                     * One cashback tag entry: text label, two int style codes, an icon address, an
                     * amount and a background style string.
                     */
                    public static class PositionDistributionCashbackBean {

                        private String label;
                        /**
                         * theme and icon_mode are ints that read 0 until set; their meaning is not
                         * interpreted in this class.
                         */
                        private int theme;
                        private int icon_mode;
                        private String icon_url;
                        /**
                         * money is a double here, unlike BestCouponBean.money which is a string,
                         * so comparing the two requires parsing the string first.
                         */
                        private double money;
                        private String background_type;

                        public String getLabel() {
                            return label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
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

                        public double getMoney() {
                            return money;
                        }

                        public void setMoney(double money) {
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



            }
        }

    /**
     * 活动数据
     */
    public static class ListBean {
            /**
             * has_next_stage and rule_name are not taken by the constructor, so they start as
             * false and null and are set only through their setters.
             */
            private boolean has_next_stage;
            private String rule_name;
        private String activity_true_id;
        private String activity_name;
        private String standard_label;
        private String standard_tips;
        private boolean isNull;

        /**
         * Items are CartGoodEntity, the same type as the today, sale_out and off_sale lists in
         * DataBean, so one item can be referenced from both a group and a top-level list.
         */
        private List<CartGoodEntity> goods;
        /**
         * Starts false, the same as the boolean default; the constructor leaves it alone, so every
         * new group starts unselected.
         */
        private boolean isSelect=false;
        private boolean isNeedHead;

        public boolean isHas_next_stage() {
            return has_next_stage;
        }

        public void setHas_next_stage(boolean has_next_stage) {
            this.has_next_stage = has_next_stage;
        }

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        /**
         * The only constructor, so new ListBean() does not compile; every group built in code must
         * pass all seven values, and the goods list is stored by reference.
         */
        public ListBean(boolean isNeedHead, String activity_true_id, String activity_name, String standard_label, String standard_tips, List<CartGoodEntity> goods, boolean isNull) {
            this.isNeedHead = isNeedHead;
            this.activity_true_id = activity_true_id;
            this.activity_name = activity_name;
            this.standard_label = standard_label;
            this.standard_tips = standard_tips;
            this.goods = goods;
            this.isNull = isNull;
        }

        /**
         * Getter and setter for isNeedHead use the names isNeedHead and setNeedHead, which differ
         * from the field-name pattern used elsewhere in this file.
         */
        public boolean isNeedHead() {
            return isNeedHead;
        }

        public void setNeedHead(boolean needHead) {
            isNeedHead = needHead;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Only changes this group's own flag; nothing here updates the selection state of the
         * goods inside it.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getActivity_true_id() {
            return activity_true_id;
        }

        public void setActivity_true_id(String activity_true_id) {
            this.activity_true_id = activity_true_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getStandard_label() {
            return standard_label;
        }

        public void setStandard_label(String standard_label) {
            this.standard_label = standard_label;
        }

        public String getStandard_tips() {
            return standard_tips;
        }

        public void setStandard_tips(String standard_tips) {
            this.standard_tips = standard_tips;
        }

        /**
         * Returns the stored item list itself, so edits made through it change the group.
         */
        public List<CartGoodEntity> getGoods() {
            return goods;
        }

        public void setGoods(List<CartGoodEntity> goods) {
            this.goods = goods;
        }


    }

    /**
     * Flat item holder for a single good. Most values, prices included, are strings, while the
     * sell-out, launch and show-scratch fields are ints and nChooseStatus is untyped.
     */
    public static class TodayBean {

        private String goods_id;
        private String goods_is_on_sale;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        /**
         * Origin price, current price and scratch price are separate strings; none is derived from
         * another here, so each must be parsed on its own.
         */
        private String goods_origin_price;
        private String goods_price;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        private String goods_scratch_price;
        /**
         * These three int fields read 0 until set, so a 0 cannot be told apart from a value that
         * was never filled.
         */
        private int is_show_scratch_price;
        private int goods_is_sell_out;
        private int goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * Untyped field; the accessors are spelled getNChooseStatus and setNChooseStatus with a
         * capital N, and readers must check the type before casting.
         */
        private Object nChooseStatus;
        /**
         * final_price_form and scratch_price_form are kept as text, apart from the goods_price and
         * goods_scratch_price fields.
         */
        private String final_price_form;
        private String scratch_price_form;
        /**
         * Kept as a string rather than a boolean, so a test on it must compare text, for example
         * "1".equals(getIs_today_good()).
         */
        private String is_today_good;
        private String goods_num;
        /**
         * Text selection state like GoodsBean.selected; compare with equals, not ==.
         */
        private String selected;

        public String getIs_today_good() {
            return is_today_good;
        }

        public void setIs_today_good(String is_today_good) {
            this.is_today_good = is_today_good;
        }

        public String getScratch_price_form() {
            return scratch_price_form;
        }

        public void setScratch_price_form(String scratch_price_form) {
            this.scratch_price_form = scratch_price_form;
        }

        public String getFinal_price_form() {
            return final_price_form;
        }

        public void setFinal_price_form(String final_price_form) {
            this.final_price_form = final_price_form;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_is_on_sale() {
            return goods_is_on_sale;
        }

        public void setGoods_is_on_sale(String goods_is_on_sale) {
            this.goods_is_on_sale = goods_is_on_sale;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_virtual_sales_sum() {
            return goods_virtual_sales_sum;
        }

        public void setGoods_virtual_sales_sum(String goods_virtual_sales_sum) {
            this.goods_virtual_sales_sum = goods_virtual_sales_sum;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_origin_price() {
            return goods_origin_price;
        }

        public void setGoods_origin_price(String goods_origin_price) {
            this.goods_origin_price = goods_origin_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_scratch_return_money() {
            return goods_scratch_return_money;
        }

        public void setGoods_scratch_return_money(String goods_scratch_return_money) {
            this.goods_scratch_return_money = goods_scratch_return_money;
        }

        public String getGoods_scratch_share_money() {
            return goods_scratch_share_money;
        }

        public void setGoods_scratch_share_money(String goods_scratch_share_money) {
            this.goods_scratch_share_money = goods_scratch_share_money;
        }

        public String getGoods_news_status() {
            return goods_news_status;
        }

        public void setGoods_news_status(String goods_news_status) {
            this.goods_news_status = goods_news_status;
        }

        public String getGoods_scratch_price() {
            return goods_scratch_price;
        }

        public void setGoods_scratch_price(String goods_scratch_price) {
            this.goods_scratch_price = goods_scratch_price;
        }

        public int getIs_show_scratch_price() {
            return is_show_scratch_price;
        }

        public void setIs_show_scratch_price(int is_show_scratch_price) {
            this.is_show_scratch_price = is_show_scratch_price;
        }

        public int getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public void setGoods_is_sell_out(int goods_is_sell_out) {
            this.goods_is_sell_out = goods_is_sell_out;
        }

        public int getGoods_is_launch() {
            return goods_is_launch;
        }

        public void setGoods_is_launch(int goods_is_launch) {
            this.goods_is_launch = goods_is_launch;
        }

        public String getGoods_launch_img() {
            return goods_launch_img;
        }

        public void setGoods_launch_img(String goods_launch_img) {
            this.goods_launch_img = goods_launch_img;
        }

        public String getGoods_launch_img_text() {
            return goods_launch_img_text;
        }

        public void setGoods_launch_img_text(String goods_launch_img_text) {
            this.goods_launch_img_text = goods_launch_img_text;
        }

        public String getGoods_launch_font_color() {
            return goods_launch_font_color;
        }

        public void setGoods_launch_font_color(String goods_launch_font_color) {
            this.goods_launch_font_color = goods_launch_font_color;
        }

        /**
         * Returns whatever object was stored, or null if none was.
         */
        public Object getNChooseStatus() {
            return nChooseStatus;
        }

        public void setNChooseStatus(Object nChooseStatus) {
            this.nChooseStatus = nChooseStatus;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        /**
         * Returns the raw selection text; an unset value comes back as null rather than "0".
         */
        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}

}
