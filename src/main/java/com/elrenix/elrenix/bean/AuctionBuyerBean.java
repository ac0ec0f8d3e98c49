/*
 * Carries an int code, a message and a list of DataBean entries, each holding pigeon and auction
 * fields: title, prices, image, ring, sex, status, seller details and two buy counters. Prices,
 * views and status are strings stored as given, while pigeon_buy_count and pigeon_buy_user_count
 * are ints, so they read as 0 when never set. DataBean is a non-static inner class and needs an
 * enclosing AuctionBuyerBean instance.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AuctionBuyerBean {

    /**
     * code is an int here, unlike the String code in AppointMatch and AllMatchList, so comparisons
     * use == rather than equals.
     */
    private int code;
    private String msg;
    /**
     * getData returns this same list reference, or null if setData never ran.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public class DataBean {

        private String auction_id;
        /**
         * auction_id and pigeon_id are both kept, so an entry can be matched to its auction and to
         * its pigeon independently.
         */
        private String pigeon_id;
        private String pigeon_title;
        /**
         * pigeon_start_price and pigeon_buy_price are separate strings; nothing here orders them
         * or compares one with the other.
         */
        private String pigeon_start_price;
        private String pigeon_image;
        private String elrenix_number;
        private String pic_url;
        private String nickname;
        private String pigeon_views;
        /**
         * pigeon_sex, pigeon_ring and pigeon_status are free strings; no set of allowed values is
         * enforced here.
         */
        private String pigeon_sex;
        private String pigeon_ring;
        private String pigeon_buy_price;
        private String pigeon_status;
        /**
         * The two buy counters are primitive ints, so an unset counter reads 0, not null, and
         * cannot be told apart from a real zero.
         */
        private int pigeon_buy_count;
        private int pigeon_buy_user_count;
        /**
         * seller_user_id is set on its own, and nothing here ties it to nickname or elrenix_number.
         */
        private String seller_user_id;

        public void setPigeon_status(String pigeon_status) {
            this.pigeon_status = pigeon_status;
        }

        public void setPigeon_start_price(String pigeon_start_price) {
            this.pigeon_start_price = pigeon_start_price;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public void setPigeon_image(String pigeon_image) {
            this.pigeon_image = pigeon_image;
        }

        public void setPigeon_views(String pigeon_views) {
            this.pigeon_views = pigeon_views;
        }

        public void setPigeon_buy_user_count(int pigeon_buy_user_count) {
            this.pigeon_buy_user_count = pigeon_buy_user_count;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public void setSeller_user_id(String seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public void setPigeon_buy_price(String pigeon_buy_price) {
            this.pigeon_buy_price = pigeon_buy_price;
        }

        public void setPigeon_buy_count(int pigeon_buy_count) {
            this.pigeon_buy_count = pigeon_buy_count;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public void setPigeon_ring(String pigeon_ring) {
            this.pigeon_ring = pigeon_ring;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setPigeon_title(String pigeon_title) {
            this.pigeon_title = pigeon_title;
        }

        public void setElrenix_number(String elrenix_number) {
            this.elrenix_number = elrenix_number;
        }

        public String getPigeon_status() {
            return pigeon_status;
        }

        public String getPigeon_start_price() {
            return pigeon_start_price;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public String getPigeon_image() {
            return pigeon_image;
        }

        public String getPigeon_views() {
            return pigeon_views;
        }

        public int getPigeon_buy_user_count() {
            return pigeon_buy_user_count;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getSeller_user_id() {
            return seller_user_id;
        }

        public String getPigeon_buy_price() {
            return pigeon_buy_price;
        }

        public int getPigeon_buy_count() {
            return pigeon_buy_count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public String getPigeon_ring() {
            return pigeon_ring;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPigeon_title() {
            return pigeon_title;
        }

        public String getElrenix_number() {
            return elrenix_number;
        }

    }
}
