/*
 * Holds a mutable object graph: the outer class has an int code, a message, two int counters, two
 * Strings and a list of DataEntity records, and each DataEntity in turn may point to one
 * ActiveEntity and one UserEntity. Every method is a plain getter or setter, so values pass in and
 * out unchanged, with no check, conversion or copy. The static nested classes can be created and
 * filled on their own, and any field not set reads as null, or 0 for an int.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

/**
 * No method derives one field from another, so keeping the fields consistent with each other is up
 * to whoever sets them.
 */
public class ShopCartEntity {

    /**
     * Defaults to 0 when unset, which looks the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * goods_num and shop_cart_count are set separately and are not computed from data, so either
     * can differ from getData().size(); e.g. a list of 3 entries can sit beside a shop_cart_count
     * of 0 if that count was never set.
     */
    private int goods_num;
    private int shop_cart_count;
    private String sale_user_id;
    /**
     * This is_super is independent of the is_super in each UserEntity; setting one leaves the
     * other unchanged.
     */
    private String is_super;
    /**
     * Null until setData is called, so iterate only after a null check.
     */
    private List<DataEntity> data;

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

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

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getShop_cart_count() {
        return shop_cart_count;
    }

    public void setShop_cart_count(int shop_cart_count) {
        this.shop_cart_count = shop_cart_count;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested record: prices and money amounts are Strings, while the two style values,
     * goods_rs_show_type, goods_is_sell_out, goods_is_launch and is_favorite are ints that default
     * to 0.
     */
    public static class DataEntity {

        private String goods_id;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        /**
         * Prices are Strings, so any arithmetic needs parsing first, e.g. new
         * BigDecimal("9.90").add(new BigDecimal("0.10")) gives 10.00.
         */
        private String goods_origin_price;
        private String goods_price;
        private String goods_return_money;
        /**
         * Each money amount has its own int style and String message beside it; all three are set
         * independently, so a style may be present with no amount set.
         */
        private int goods_return_money_style;
        private String goods_return_money_msg;
        private String goods_share_money;
        private int goods_share_money_style;
        private String goods_share_money_msg;
        private int goods_rs_show_type;
        private String goods_type;
        private int goods_is_sell_out;
        private int goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        private String goods_news_status;
        /**
         * A String rather than a boolean, so code testing it compares text.
         */
        private String is_selected;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        /**
         * Null if never set; check it before reading its rule fields.
         */
        private ActiveEntity active;
        /**
         * Object-typed, so it can hold any class; test with instanceof before casting.
         */
        private Object scratch_price;
        private String goods_is_on;
        /**
         * This per-record goods_num is a String, while the outer class's goods_num is an int; they
         * are separate fields and neither updates the other, and Integer.parseInt on this one
         * throws NumberFormatException on null or non-numeric text.
         */
        private String goods_num;
        private String know_id;
        private int is_favorite;
        /**
         * Null if never set, so check before calling its getters.
         */
        private UserEntity user;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_is_on() {
            return goods_is_on;
        }

        public void setGoods_is_on(String goods_is_on) {
            this.goods_is_on = goods_is_on;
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
        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }
        public ActiveEntity getActive() {
            return active;
        }

        public void setActive(ActiveEntity active) {
            this.active = active;
        }

        public Object getScratch_price() {
            return scratch_price;
        }

        public void setScratch_price(Object scratch_price) {
            this.scratch_price = scratch_price;
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public String getGoods_return_money() {
            return goods_return_money;
        }

        public void setGoods_return_money(String goods_return_money) {
            this.goods_return_money = goods_return_money;
        }

        public int getGoods_return_money_style() {
            return goods_return_money_style;
        }

        public void setGoods_return_money_style(int goods_return_money_style) {
            this.goods_return_money_style = goods_return_money_style;
        }

        public String getGoods_return_money_msg() {
            return goods_return_money_msg;
        }

        public void setGoods_return_money_msg(String goods_return_money_msg) {
            this.goods_return_money_msg = goods_return_money_msg;
        }

        public String getGoods_share_money() {
            return goods_share_money;
        }

        public void setGoods_share_money(String goods_share_money) {
            this.goods_share_money = goods_share_money;
        }

        public int getGoods_share_money_style() {
            return goods_share_money_style;
        }

        public void setGoods_share_money_style(int goods_share_money_style) {
            this.goods_share_money_style = goods_share_money_style;
        }

        public String getGoods_share_money_msg() {
            return goods_share_money_msg;
        }

        public void setGoods_share_money_msg(String goods_share_money_msg) {
            this.goods_share_money_msg = goods_share_money_msg;
        }

        public int getGoods_rs_show_type() {
            return goods_rs_show_type;
        }

        public void setGoods_rs_show_type(int goods_rs_show_type) {
            this.goods_rs_show_type = goods_rs_show_type;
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

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getKnow_id() {
            return know_id;
        }

        public void setKnow_id(String know_id) {
            this.know_id = know_id;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        /**
         * Both values are Strings, so comparing them is a text comparison, e.g.
         * "10".compareTo("9") is negative even though 10 > 9.
         */
        public static class UserEntity {
            private String shop_level;
            private String is_super;

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getShop_level() {
                return shop_level;
            }

            public void setShop_level(String shop_level) {
                this.shop_level = shop_level;
            }
        }

        /**
         * is_active is the only int here; the id, name, meta, tag and all four rule values are
         * Strings that nothing in this class interprets.
         */
        public static class ActiveEntity {
            private int is_active;
            private String id;
            private String name;
            private String meta;
            private String tag;
            private String rule;
            private String rule_type;
            private String rule_condition;
            private String rule_value;

            /**
             * Returns 0 when is_active was never set.
             */
            public int getIs_active() {
                return is_active;
            }

            public void setIs_active(int is_active) {
                this.is_active = is_active;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMeta() {
                return meta;
            }

            public void setMeta(String meta) {
                this.meta = meta;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getRule_type() {
                return rule_type;
            }

            public void setRule_type(String rule_type) {
                this.rule_type = rule_type;
            }

            public String getRule_condition() {
                return rule_condition;
            }

            public void setRule_condition(String rule_condition) {
                this.rule_condition = rule_condition;
            }

            public String getRule_value() {
                return rule_value;
            }

            /**
             * Stores the value as given, including null; no setter in this file checks or copies
             * its argument.
             */
            public void setRule_value(String rule_value) {
                this.rule_value = rule_value;
            }
        }
    }

}
