/*
 * Models a paged list response of member goods: a code, a message, paging totals as strings and a
 * list of DataBean entries, each of which can hold a list of ActivityBean tags. Accessors are
 * plain reads and writes, and prices and flags are all strings that callers compare or parse. Some
 * DataBean fields are public and used directly, while a few others have only getters.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SuperVipGoodsBean {
    /**
     * Primitive int, so an absent code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Unlike count, this field has no accessor, so outside this class it is reachable only through
     * reflection.
     */
    private String total_page;
    private String count;

    private List<SuperVipGoodsBean.DataBean> data;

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

    public List<SuperVipGoodsBean.DataBean> getData() {
        return data;
    }

    public void setData(List<SuperVipGoodsBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SuperVipGoodsBean and
     * cannot be created without one.
     */
    public class ActivityBean {
        public String activity_name;

    }

    public static class DataBean {

        private String goods_id;
        private String goods_is_on;
        private String goods_title;
        private String scratch_price;
        private String goods_image;
        private String goods_price;
        private String member_price;
        private String goods_type;
        private String goods_is_sell_out;
        private String goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * Entries are the inner ActivityBean, so building them needs an enclosing
         * SuperVipGoodsBean instance; the list is null when never set.
         */
        private List<ActivityBean> goods_active_meta;
        /**
         * These three price fields are public with no accessors, so callers read and write them
         * directly; they stay null unless filled.
         */
        public String special_price;
        public String active_price;
        public String active_price_name;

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

        /**
         * Prices here are text, so comparing scratch_price, goods_price or member_price needs
         * parsing first.
         */
        public String getScratch_price() {
            return scratch_price;
        }

        public void setScratch_price(String scratch_price) {
            this.scratch_price = scratch_price;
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
         * goods_type, goods_is_sell_out and goods_is_launch have getters but no setters, so
         * outside code can only read them.
         */
        public String getGoods_type() {
            return goods_type;
        }

        public String getMember_price() {
            return member_price;
        }

        public void setMember_price(String member_price) {
            this.member_price = member_price;
        }

        public String getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public String getGoods_is_launch() {
            return goods_is_launch;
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
         * Returns the stored list reference; it is null when no activity entries were supplied.
         */
        public List<ActivityBean> getGoods_active_meta() {
            return goods_active_meta;
        }

        public void setGoods_active_meta(List<ActivityBean> goods_active_meta) {
            this.goods_active_meta = goods_active_meta;
        }
    }
}
