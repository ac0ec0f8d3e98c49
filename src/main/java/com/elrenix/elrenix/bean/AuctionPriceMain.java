/*
 * Holds one decoded response: a numeric status code, a message, and a list of DataEntity rows,
 * each describing a single auction record with buyer, seller, pigeon and price details. Every
 * value is stored and returned unchanged by plain getters and setters, with no validation or
 * conversion, so interpreting the strings is left to the code that reads them.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AuctionPriceMain {

    private String msg;
    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from a real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers must check for null before iterating.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Declared as an inner (non-static) class, so each instance carries a hidden reference to an
     * AuctionPriceMain, and constructing one from outside needs an existing outer object, as in
     * outer.new DataEntity().
     */
    public class DataEntity {
        private String buyer_nickname;
        private String pigeon_foot_ring_num;
        private String seller_user_id;
        private String pigeon_id;
        /**
         * Kept as a String with no parsing here, so its format is whatever the setter was given.
         */
        private String create_time;
        private String auction_type;
        /**
         * Kept as a String, so comparing or summing prices needs parsing first; as text, "90"
         * sorts after "100".
         */
        private String price;
        private String pigeon_name;
        private String auction_id;
        private String pigeon_sex;
        private String buyer_user_id;
        private String buyer_elrenix_number;

        public void setBuyer_nickname(String buyer_nickname) {
            this.buyer_nickname = buyer_nickname;
        }

        public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
            this.pigeon_foot_ring_num = pigeon_foot_ring_num;
        }

        public void setSeller_user_id(String seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setAuction_type(String auction_type) {
            this.auction_type = auction_type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPigeon_name(String pigeon_name) {
            this.pigeon_name = pigeon_name;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public void setBuyer_user_id(String buyer_user_id) {
            this.buyer_user_id = buyer_user_id;
        }

        public void setBuyer_elrenix_number(String buyer_elrenix_number) {
            this.buyer_elrenix_number = buyer_elrenix_number;
        }

        public String getBuyer_nickname() {
            return buyer_nickname;
        }

        public String getPigeon_foot_ring_num() {
            return pigeon_foot_ring_num;
        }

        public String getSeller_user_id() {
            return seller_user_id;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAuction_type() {
            return auction_type;
        }

        public String getPrice() {
            return price;
        }

        public String getPigeon_name() {
            return pigeon_name;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public String getBuyer_user_id() {
            return buyer_user_id;
        }

        public String getBuyer_elrenix_number() {
            return buyer_elrenix_number;
        }
    }
}
