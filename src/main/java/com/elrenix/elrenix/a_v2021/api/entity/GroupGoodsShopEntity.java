/*
 * Holds one result as a tree of mutable objects. The outer type keeps active_info, code, msg,
 * count, total_page and a list of Data items; each Data has a Tags object whose
 * position_distribution_cashback list holds Position_distribution_cashback entries. Each member is
 * a private field with a plain setter and getter, with no checks or copies, so no call order is
 * needed and unset fields stay null or 0. The nested types are non-static inner classes. Every
 * instance must therefore be created through an existing outer object, as in outer.new Data(), and
 * keeps a hidden reference to that outer object.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.Date;
import java.util.List;

public class GroupGoodsShopEntity {

    /**
     * Its type is an inner class, so any value stored here was created from some
     * GroupGoodsShopEntity instance, not necessarily this one.
     */
    private Active_info active_info;
    /**
     * A plain int that reads 0 if never set, indistinguishable from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * count is a String while total_page is an int. Parse count before arithmetic, and expect
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String count;
    private int total_page;
    /**
     * setData stores the given List reference and getData returns that same reference. Neither
     * copies it, so changes made through either side are shared.
     */
    private List<Data> data;

    public void setActive_info(Active_info active_info) {
        this.active_info = active_info;
    }

    public Active_info getActive_info() {
        return active_info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class. new Active_info() compiles only in instance code of the outer class;
     * elsewhere it must be written outer.new Active_info().
     */
    public class Active_info {
        private String id;
        private String name;
        /**
         * Times here are java.util.Date, not Strings as in GoodShopEntity. Date is mutable and the
         * getter hands back the same object, so calling setTime on the result changes this field.
         */
        private Date start_time;
        private Date end_time;
        private String pic;
        /**
         * These media fields are plain Strings with no relation enforced between the status, the
         * picture, the video and the type.
         */
        private String introduce_media_status;
        private String introduce_media_pic;
        private String introduce_media_video;
        private String introduce_media_type;
        /**
         * is_show is a String, so a test against it must compare text with equals, not ==, which
         * compares references.
         */
        private String is_show;
        private Date create_time;
        private Date update_time;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setStart_time(Date start_time) {
            this.start_time = start_time;
        }

        public Date getStart_time() {
            return start_time;
        }

        public void setEnd_time(Date end_time) {
            this.end_time = end_time;
        }

        public Date getEnd_time() {
            return end_time;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setIntroduce_media_status(String introduce_media_status) {
            this.introduce_media_status = introduce_media_status;
        }

        public String getIntroduce_media_status() {
            return introduce_media_status;
        }

        public void setIntroduce_media_pic(String introduce_media_pic) {
            this.introduce_media_pic = introduce_media_pic;
        }

        public String getIntroduce_media_pic() {
            return introduce_media_pic;
        }

        public void setIntroduce_media_video(String introduce_media_video) {
            this.introduce_media_video = introduce_media_video;
        }

        public String getIntroduce_media_video() {
            return introduce_media_video;
        }

        public void setIntroduce_media_type(String introduce_media_type) {
            this.introduce_media_type = introduce_media_type;
        }

        public String getIntroduce_media_type() {
            return introduce_media_type;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }

        public Date getCreate_time() {
            return create_time;
        }

        public void setUpdate_time(Date update_time) {
            this.update_time = update_time;
        }

        public Date getUpdate_time() {
            return update_time;
        }

    }

    /**
     * Inner class for one list item. It carries more fields than GoodShopEntity.DataBean, such as
     * present_price, final_price_form, template_id, goods_sn, goods_spec, the inventory values and
     * the splicing fields.
     */
    public class Data {
        private String goods_id;
        private String goods_is_on_sale;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        private String goods_origin_price;
        private String goods_price;
        /**
         * present_price sits beside goods_price and goods_origin_price as separate text. Nothing
         * here derives one from another, and all three need parsing, for example with BigDecimal,
         * before any arithmetic.
         */
        private String present_price;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        private String scratch_price_form;
        private String final_price_form;
        private String goods_scratch_price;
        private int is_show_scratch_price;
        private String is_today_good;
        private String template_id;
        private String goods_sn;
        private String goods_spec;
        /**
         * Inventory values are Strings, so compare them numerically only after parsing:
         * "9".compareTo("10") is positive even though 9 < 10.
         */
        private String temporary_inventory;
        private String temporary_inventory_count;
        private String goods_inventory;
        /**
         * goods_is_sell_out, goods_is_launch and is_show_scratch_price are ints that read 0 when
         * never set.
         */
        private int goods_is_sell_out;
        private int goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * is_splicing_good and splicing_price are separate Strings. Nothing here ties them
         * together, so callers decide when splicing_price applies.
         */
        private String is_splicing_good;
        private String splicing_price;
        /**
         * Null until setTags is called, so check getTags() before reading any of its lists.
         */
        private Tags tags;

        public void setIs_today_good(String is_today_good) {
            this.is_today_good = is_today_good;
        }

        public String getIs_today_good() {
            return is_today_good;
        }

        public void setIs_splicing_good(String is_splicing_good) {
            this.is_splicing_good = is_splicing_good;
        }

        public String getIs_splicing_good() {
            return is_splicing_good;
        }

        public void setSplicing_price(String splicing_price) {
            this.splicing_price = splicing_price;
        }

        public String getSplicing_price() {
            return splicing_price;
        }

        public void setScratch_price_form(String scratch_price_form) {
            this.scratch_price_form = scratch_price_form;
        }

        public String getScratch_price_form() {
            return scratch_price_form;
        }

        public void setFinal_price_form(String final_price_form) {
            this.final_price_form = final_price_form;
        }

        public String getFinal_price_form() {
            return final_price_form;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_is_on_sale(String goods_is_on_sale) {
            this.goods_is_on_sale = goods_is_on_sale;
        }

        public String getGoods_is_on_sale() {
            return goods_is_on_sale;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_virtual_sales_sum(String goods_virtual_sales_sum) {
            this.goods_virtual_sales_sum = goods_virtual_sales_sum;
        }

        public String getGoods_virtual_sales_sum() {
            return goods_virtual_sales_sum;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_origin_price(String goods_origin_price) {
            this.goods_origin_price = goods_origin_price;
        }

        public String getGoods_origin_price() {
            return goods_origin_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setPresent_price(String present_price) {
            this.present_price = present_price;
        }

        public String getPresent_price() {
            return present_price;
        }

        public void setGoods_scratch_return_money(String goods_scratch_return_money) {
            this.goods_scratch_return_money = goods_scratch_return_money;
        }

        public String getGoods_scratch_return_money() {
            return goods_scratch_return_money;
        }

        public void setGoods_scratch_share_money(String goods_scratch_share_money) {
            this.goods_scratch_share_money = goods_scratch_share_money;
        }

        public String getGoods_scratch_share_money() {
            return goods_scratch_share_money;
        }

        public void setGoods_news_status(String goods_news_status) {
            this.goods_news_status = goods_news_status;
        }

        public String getGoods_news_status() {
            return goods_news_status;
        }

        public void setGoods_scratch_price(String goods_scratch_price) {
            this.goods_scratch_price = goods_scratch_price;
        }

        public String getGoods_scratch_price() {
            return goods_scratch_price;
        }

        public void setIs_show_scratch_price(int is_show_scratch_price) {
            this.is_show_scratch_price = is_show_scratch_price;
        }

        public int getIs_show_scratch_price() {
            return is_show_scratch_price;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setTemporary_inventory(String temporary_inventory) {
            this.temporary_inventory = temporary_inventory;
        }

        public String getTemporary_inventory() {
            return temporary_inventory;
        }

        public void setTemporary_inventory_count(String temporary_inventory_count) {
            this.temporary_inventory_count = temporary_inventory_count;
        }

        public String getTemporary_inventory_count() {
            return temporary_inventory_count;
        }

        public void setGoods_inventory(String goods_inventory) {
            this.goods_inventory = goods_inventory;
        }

        public String getGoods_inventory() {
            return goods_inventory;
        }

        public void setGoods_is_sell_out(int goods_is_sell_out) {
            this.goods_is_sell_out = goods_is_sell_out;
        }

        public int getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public void setGoods_is_launch(int goods_is_launch) {
            this.goods_is_launch = goods_is_launch;
        }

        public int getGoods_is_launch() {
            return goods_is_launch;
        }

        public void setGoods_launch_img(String goods_launch_img) {
            this.goods_launch_img = goods_launch_img;
        }

        public String getGoods_launch_img() {
            return goods_launch_img;
        }

        public void setGoods_launch_img_text(String goods_launch_img_text) {
            this.goods_launch_img_text = goods_launch_img_text;
        }

        public String getGoods_launch_img_text() {
            return goods_launch_img_text;
        }

        public void setGoods_launch_font_color(String goods_launch_font_color) {
            this.goods_launch_font_color = goods_launch_font_color;
        }

        public String getGoods_launch_font_color() {
            return goods_launch_font_color;
        }

        public void setTags(Tags tags) {
            this.tags = tags;
        }

        public Tags getTags() {
            return tags;
        }

    }

    /**
     * Inner class of the outer entity rather than of Data, so a Tags instance is tied to a
     * GroupGoodsShopEntity, not to the Data item that holds it. Most of its lists are
     * List<String>, where the GoodShopEntity counterpart uses List<?> for the same names.
     */
    public class Tags {
        private List<String> position_activity;
        private List<Position_distribution_cashback> position_distribution_cashback;
        private List<String> position_distribution_share_money;
        private List<String> position_title_before;
        /**
         * Typed List<String> here, whereas GoodShopEntity uses a list of cashback objects under
         * the same name, so values cannot move between the two entities without conversion.
         */
        private List<String> position_good_price_after;
        /**
         * A nested list: each outer element is itself a list of Strings, so reading get(0).get(0)
         * needs both levels checked for null and emptiness first.
         */
        private List<List<String>> position_wapper_border_right;

        public void setPosition_activity(List<String> position_activity) {
            this.position_activity = position_activity;
        }

        public List<String> getPosition_activity() {
            return position_activity;
        }

        public void setPosition_distribution_cashback(List<Position_distribution_cashback> position_distribution_cashback) {
            this.position_distribution_cashback = position_distribution_cashback;
        }

        public List<Position_distribution_cashback> getPosition_distribution_cashback() {
            return position_distribution_cashback;
        }

        public void setPosition_distribution_share_money(List<String> position_distribution_share_money) {
            this.position_distribution_share_money = position_distribution_share_money;
        }

        public List<String> getPosition_distribution_share_money() {
            return position_distribution_share_money;
        }

        public void setPosition_title_before(List<String> position_title_before) {
            this.position_title_before = position_title_before;
        }

        public List<String> getPosition_title_before() {
            return position_title_before;
        }

        public void setPosition_good_price_after(List<String> position_good_price_after) {
            this.position_good_price_after = position_good_price_after;
        }

        public List<String> getPosition_good_price_after() {
            return position_good_price_after;
        }

        public void setPosition_wapper_border_right(List<List<String>> position_wapper_border_right) {
            this.position_wapper_border_right = position_wapper_border_right;
        }

        public List<List<String>> getPosition_wapper_border_right() {
            return position_wapper_border_right;
        }

    }

    /**
     * Inner class; outside the outer type's instance code it must be created as outer.new
     * Position_distribution_cashback().
     */
    public class Position_distribution_cashback {
        private String label;
        private int theme;
        private int icon_mode;
        /**
         * An int here, reading 0 when unset, while the matching field in GoodShopEntity is Object.
         * Code shared between the two entities must convert between them.
         */
        private int icon_url;
        /**
         * money is a String, so totals across entries need each value parsed first.
         */
        private String money;
        private String background_type;

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setTheme(int theme) {
            this.theme = theme;
        }

        public int getTheme() {
            return theme;
        }

        public void setIcon_mode(int icon_mode) {
            this.icon_mode = icon_mode;
        }

        public int getIcon_mode() {
            return icon_mode;
        }

        public void setIcon_url(int icon_url) {
            this.icon_url = icon_url;
        }

        public int getIcon_url() {
            return icon_url;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setBackground_type(String background_type) {
            this.background_type = background_type;
        }

        public String getBackground_type() {
            return background_type;
        }

    }

}
