/*
 * Holds one cart line item as plain fields with getters and setters, plus two nested shapes: a
 * gift attached to the item and a group of labeled money tags. Nothing here computes anything, so
 * any parsing of the String prices and counts, and any meaning given to the int flags, lives with
 * the callers. Instances either come from the empty constructor and are filled field by field
 * through setters, or from the four-argument constructor, which fills only the id, price, count
 * and selection.
 */
package com.elrenix.elrenix.a_v2021.ui.cart.entity;

import java.util.List;

public class CartGoodEntity {


    /**
     * Selection state is kept as a String rather than a boolean, so callers compare text values,
     * and it is null until the four-argument constructor or setSelected assigns it.
     */
    private String selected;
    private String goods_id;
    private String goods_title;
    private String goods_weight;
    private String goods_virtual_sales_sum;
    private String goods_image;
    /**
     * Prices here and in the fields below are Strings, so any arithmetic needs parsing first, and
     * null means the value was never set.
     */
    private String goods_origin_price;
    private String cart_good_price;
    private String goods_price;
    private String goods_scratch_return_money;
    private String goods_scratch_share_money;
    private String goods_news_status;
    private String goods_scratch_price;
    /**
     * The int flags default to 0 when never assigned, so an unset flag reads the same as an
     * explicit 0.
     */
    private int is_show_scratch_price;
    private int goods_is_sell_out;
    private int goods_is_launch;
    private String goods_launch_img;
    private String goods_launch_img_text;
    private String goods_launch_font_color;
    /**
     * Accessed through getNChooseStatus and setNChooseStatus, whose capital N differs from the
     * field's lower-case n.
     */
    private String nChooseStatus;
    private String scratch_price_form;
    /**
     * Item count as a String; besides setGoods_num, only the four-argument constructor assigns it.
     */
    private String goods_num;
    /**
     * Null until setTags is called, because neither constructor creates a Tagsbean.
     */
    private Tagsbean tags;
    /**
     * The initializer runs under both constructors, so the flag starts false unless
     * setHas_discount changes it.
     */
    private boolean has_discount = false;
    private String goods_is_on_sale; //下架和正常
    private String is_today_good; //是否为当日可发货
    private String final_price_form;
    /**
     * Has a getter but no setter, so within this class it stays 0 unless assigned through field
     * reflection.
     */
    private int temporary_inventory;//剩余库存
    private int temporary_inventory_count; //有库存后的数量
    private String is_favorite;
    private int goods_is_tip;
    /**
     * Exposed through getActivityGift and setActivityGift, whose camel-case names differ from the
     * field name; null until the setter runs.
     */
    private ActivityGift activity_gift;

    public int getGoods_is_tip() {
        return goods_is_tip;
    }

    public void setGoods_is_tip(int goods_is_tip) {
        this.goods_is_tip = goods_is_tip;
    }

    public ActivityGift getActivityGift() {
        return activity_gift;
    }

    public void setActivityGift(ActivityGift activityGift) {
        this.activity_gift = activityGift;
    }

    /**
     * An inner class rather than a static one, so each instance is bound to an enclosing
     * CartGoodEntity and must be created from one, as in entity.new ActivityGift(). Its id, title,
     * image and price fields share names with the outer item's but hold separate values for the
     * gift.
     */
    public class ActivityGift{
        private String goods_id;
        private String goods_title;
        private String goods_image;
        private String goods_sn;
        private String goods_price;
        /**
         * The gift count is a String, unlike the outer int flags, so callers must parse it before
         * counting.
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
     * Read-only here: with no setter, a freshly constructed entity returns 0.
     */
    public int getTemporary_inventory() {
        return temporary_inventory;
    }

    /**
     * Also read-only, returning 0 on a new entity because no matching setter exists.
     */
    public int getTemporary_inventory_count() {
        return temporary_inventory_count;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * 购物车选中的商品
     */
    public CartGoodEntity(String goods_id, String goods_price, String goods_num, String selected) {
        // Only these four fields are filled. Everything else stays null, 0 or false, with tags and
        // activity_gift null, so code that reads other fields from such an instance must handle
        // those defaults.
        this.goods_id = goods_id;
        this.goods_price = goods_price;
        this.goods_num = goods_num;
        this.selected = selected;
    }


    /**
     * Leaves every field at its default, for instances that are filled through setters afterwards.
     */
    public CartGoodEntity() {

    }

    /**
     * Only a getter exists, so this returns null unless the field was filled through reflection.
     */
    public String getCart_good_price() {
        return cart_good_price;
    }

    public boolean isHas_discount() {
        return has_discount;
    }

    public void setHas_discount(boolean has_discount) {
        this.has_discount = has_discount;
    }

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

    public String getNChooseStatus() {
        return nChooseStatus;
    }

    public void setNChooseStatus(String nChooseStatus) {
        this.nChooseStatus = nChooseStatus;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    /**
     * Returns the stored String as is, with no conversion to a boolean.
     */
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public Tagsbean getTags() {
        return tags;
    }

    public void setTags(Tagsbean tags) {
        this.tags = tags;
    }

    /**
     * A static nested class, so it can be created without an outer entity; both of its lists share
     * one element type.
     */
    public static class Tagsbean {
        private List<PositionDistributionCashbackbean> position_distribution_cashback;
        /**
         * Uses the same element type as the cashback list, so share-money entries carry the same
         * label, theme, icon and money fields. Each list is null until its setter runs.
         */
        private List<PositionDistributionCashbackbean> position_distribution_share_money;

        /**
         * Returns the list reference itself, so changes a caller makes to it show up in this
         * object.
         */
        public List<PositionDistributionCashbackbean> getPosition_distribution_cashback() {
            return position_distribution_cashback;
        }

        public void setPosition_distribution_cashback(List<PositionDistributionCashbackbean> position_distribution_cashback) {
            this.position_distribution_cashback = position_distribution_cashback;
        }

        public List<PositionDistributionCashbackbean> getPosition_distribution_share_money() {
            return position_distribution_share_money;
        }

        public void setPosition_distribution_share_money(List<PositionDistributionCashbackbean> position_distribution_share_money) {
            this.position_distribution_share_money = position_distribution_share_money;
        }

        /**
         * One labeled money tag: label, theme and icon settings for display, plus an amount.
         */
        public static class PositionDistributionCashbackbean {

            private String label;
            /**
             * theme and icon_mode are ints whose values this class never interprets.
             */
            private int theme;
            private int icon_mode;
            private String icon_url;
            /**
             * The amount is a double, unlike the String prices on the outer entity.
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
