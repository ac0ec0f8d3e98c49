/*
 * Models one decoded list response: a status code, a message, and a list of DataBean records, each
 * one pigeon auction entry with pigeon details, prices, counts and the user it belongs to. Every
 * member is a plain getter or setter that stores or returns the value as given, with no
 * validation, conversion or defaults beyond Java's own, so all formatting and meaning is left to
 * the readers.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ConCernBean {

    /**
     * An int, so it reads 0 when never set; msg and data read null in the same case, and data must
     * be null-checked before iterating.
     */
    private int code;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Declared static, so instances need no enclosing ConCernBean and can be created directly with
     * new ConCernBean.DataBean().
     */
    public static class DataBean {

        private String auction_id;
        private String pigeon_id;
        private String pigeon_name;
        private String pigeon_ring;
        private String pigeon_sex;
        /**
         * Both prices are Strings, so numeric work such as comparing the start and buy price needs
         * parsing first; as text, "9.5" compares greater than "10".
         */
        private String pigeon_start_price;
        private String pigeon_buy_price;
        /**
         * The two counts are ints and default to 0, unlike pigeon_views, which is a String and
         * defaults to null, so code that totals them must handle the two kinds differently.
         */
        private int pigeon_buy_count;
        private String pigeon_views;
        /**
         * pigeon_status and auction_type are free-form Strings, and this class enforces no set of
         * allowed values.
         */
        private String pigeon_status;
        private int pigeon_buy_user_count;
        /**
         * pigeon_image and pic_url are separate fields with their own getters, so setting one
         * leaves the other unchanged.
         */
        private String pigeon_image;
        private String nickname;
        private String pic_url;
        private String elrenix_number;
        private String pigeon_title;
        private String auction_type;
        private String user_id;

        /**
         * user_id and elrenix_number are both kept as Strings, so a leading zero in elrenix_number is
         * kept.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * The getters and setters follow a different order from the field list, but each pair
         * reads and writes only its own field.
         */
        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public String getPigeon_name() {
            return pigeon_name;
        }

        public void setPigeon_name(String pigeon_name) {
            this.pigeon_name = pigeon_name;
        }

        public String getPigeon_ring() {
            return pigeon_ring;
        }

        public void setPigeon_ring(String pigeon_ring) {
            this.pigeon_ring = pigeon_ring;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public String getPigeon_start_price() {
            return pigeon_start_price;
        }

        public void setPigeon_start_price(String pigeon_start_price) {
            this.pigeon_start_price = pigeon_start_price;
        }

        public String getPigeon_views() {
            return pigeon_views;
        }

        public void setPigeon_views(String pigeon_views) {
            this.pigeon_views = pigeon_views;
        }

        public String getPigeon_status() {
            return pigeon_status;
        }

        public void setPigeon_status(String pigeon_status) {
            this.pigeon_status = pigeon_status;
        }

        public String getPigeon_image() {
            return pigeon_image;
        }

        public void setPigeon_image(String pigeon_image) {
            this.pigeon_image = pigeon_image;
        }

        public String getPigeon_buy_price() {
            return pigeon_buy_price;
        }

        public void setPigeon_buy_price(String pigeon_buy_price) {
            this.pigeon_buy_price = pigeon_buy_price;
        }

        public int getPigeon_buy_count() {
            return pigeon_buy_count;
        }

        public void setPigeon_buy_count(int pigeon_buy_count) {
            this.pigeon_buy_count = pigeon_buy_count;
        }

        /**
         * Stored apart from pigeon_buy_count, and nothing here keeps the two consistent, so a
         * buyer count larger than the buy count is accepted.
         */
        public int getPigeon_buy_user_count() {
            return pigeon_buy_user_count;
        }

        public void setPigeon_buy_user_count(int pigeon_buy_user_count) {
            this.pigeon_buy_user_count = pigeon_buy_user_count;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getElrenix_number() {
            return elrenix_number;
        }

        public void setElrenix_number(String elrenix_number) {
            this.elrenix_number = elrenix_number;
        }

        public String getPigeon_title() {
            return pigeon_title;
        }

        public void setPigeon_title(String pigeon_title) {
            this.pigeon_title = pigeon_title;
        }

        public String getAuction_type() {
            return auction_type;
        }

        public void setAuction_type(String auction_type) {
            this.auction_type = auction_type;
        }
    }
}
