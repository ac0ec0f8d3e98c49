/*
 * Holds a parsed product-list response: a status code, a message, a count and a list of product
 * entries. Each entry carries its own prices, is_ fields and display fields, plus one nested
 * activity object and one nested user object. The classes have no logic; every accessor only reads
 * or writes its field. Apart from code and is_active, every scalar value is a String, so callers
 * parse numbers themselves.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class CollectionShopEntity {

    /**
     * The only int at this level; count beside it is a String.
     */
    private int code;
    private String msg;
    /**
     * Kept as a String, so arithmetic needs a parse: Integer.parseInt("12") gives 12, while
     * non-digit text throws NumberFormatException.
     */
    private String count;
    /**
     * Stays null if never set, so check it before iterating.
     */
    private List<DataBean> data;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the held list itself, so a caller's add or remove changes this entity.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference, not a copy; later changes to the caller's list show here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product entry. Every field is a String except active and user, and each stays null when
     * not set.
     */
    public static class DataBean {

        private String goods_id;
        /**
         * The is_ fields are Strings, so any test on them compares text; calling equals on a null
         * field throws NullPointerException, so put the literal first.
         */
        private String goods_is_on;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        /**
         * Prices are Strings: goods_origin_price and goods_price here, scratch_price and
         * special_price below. Parse before comparing, since as text "9.5" sorts after "10.0".
         */
        private String goods_origin_price;
        private String goods_price;
        /**
         * The money fields are Strings too; any sum or difference between them needs each parsed
         * first, and a null one must be handled before parsing.
         */
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        private String goods_share_money;
        /**
         * Each money amount has matching _style and _msg Strings held beside it; nothing in this
         * class links or checks them.
         */
        private String goods_share_money_style;
        private String goods_share_money_msg;
        private String goods_return_money;
        private String goods_return_money_style;
        private String goods_return_money_msg;
        private String goods_rs_show_type;
        private String goods_is_sell_out;
        /**
         * The launch image, its text and its font colour are stored as raw Strings; no format is
         * checked here.
         */
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * Kept as a String with no date parsing done in this class.
         */
        private String create_time;
        /**
         * Nested object, null when absent, so getActive().getName() needs a null check on
         * getActive() first.
         */
        private ActiveBean active;
        private String scratch_price;
        private String special_price;
        private String goods_is_launch;
        private String goods_type;
        /**
         * Nested object, null when absent, so check getUser() before reading its fields.
         */
        private UserBean user;

        /**
         * Accessors follow a different order from the fields; the order has no effect on
         * behaviour.
         */
        public String getSpecial_price() {
            return special_price;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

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

        /**
         * goods_type is a String like the other fields, so callers compare it as text.
         */
        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public ActiveBean getActive() {
            return active;
        }

        public void setActive(ActiveBean active) {
            this.active = active;
        }

        public String getScratch_price() {
            return scratch_price;
        }

        public void setScratch_price(String scratch_price) {
            this.scratch_price = scratch_price;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getGoods_return_money() {
            return goods_return_money;
        }

        public void setGoods_return_money(String goods_return_money) {
            this.goods_return_money = goods_return_money;
        }

        public String getGoods_return_money_style() {
            return goods_return_money_style;
        }

        public void setGoods_return_money_style(String goods_return_money_style) {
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

        public String getGoods_share_money_style() {
            return goods_share_money_style;
        }

        public void setGoods_share_money_style(String goods_share_money_style) {
            this.goods_share_money_style = goods_share_money_style;
        }

        public String getGoods_share_money_msg() {
            return goods_share_money_msg;
        }

        public void setGoods_share_money_msg(String goods_share_money_msg) {
            this.goods_share_money_msg = goods_share_money_msg;
        }

        public String getGoods_rs_show_type() {
            return goods_rs_show_type;
        }

        public void setGoods_rs_show_type(String goods_rs_show_type) {
            this.goods_rs_show_type = goods_rs_show_type;
        }

        public String getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public void setGoods_is_sell_out(String goods_is_sell_out) {
            this.goods_is_sell_out = goods_is_sell_out;
        }

        public String getGoods_is_launch() {
            return goods_is_launch;
        }

        public void setGoods_is_launch(String goods_is_launch) {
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Activity attached to a product. The rule, rule_type, rule_condition and rule_value
         * fields are stored separately, and nothing here combines or evaluates them.
         */
        public static class ActiveBean {

            private String id;
            private String name;
            private String meta;
            private String tag;
            private String rule;
            private String rule_type;
            private String rule_condition;
            private String rule_value;
            /**
             * An int, unlike the String is_ fields in DataBean, so it reads 0 when never set
             * rather than null.
             */
            private int is_active;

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

            public void setRule_value(String rule_value) {
                this.rule_value = rule_value;
            }
        }

        /**
         * User data nested in a product entry; both fields are Strings, so comparing two
         * shop_level values as numbers needs a parse, e.g. Integer.parseInt("3").
         */
        public static class UserBean {
            private String is_super;
            private String shop_level;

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
    }
}
