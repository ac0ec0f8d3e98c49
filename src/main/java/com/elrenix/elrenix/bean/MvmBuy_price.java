/*
 * Wraps a list of purchase offers. The outer object holds buy_price, and each Buy_priceEntity
 * records one buyer's nickname, image, user id and number, the seller's user id, a price and a
 * creation time. Values are Strings passed through the setters and getters unchanged.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmBuy_price {

    /**
     * Null until setBuy_price is called; getBuy_price returns the same list object that was set,
     * not a copy.
     */
    private List<Buy_priceEntity> buy_price;

    public void setBuy_price(List<Buy_priceEntity> buy_price) {
        this.buy_price = buy_price;
    }

    public List<Buy_priceEntity> getBuy_price() {
        return buy_price;
    }

    /**
     * Non-static inner class, so each entry needs an MvmBuy_price instance to be created, for
     * example wrapper.new Buy_priceEntity().
     */
    public class Buy_priceEntity {
        private String buyer_nickname;
        private String seller_user_id;
        private String create_time;
        /**
         * price is text, so comparing offers requires parsing first; as strings, "100" sorts below
         * "9".
         */
        private String price;
        private String buyer_image;
        private String buyer_user_id;
        private String buyer_elrenix_number;

        public void setBuyer_nickname(String buyer_nickname) {
            this.buyer_nickname = buyer_nickname;
        }

        public void setSeller_user_id(String seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setBuyer_image(String buyer_image) {
            this.buyer_image = buyer_image;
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

        public String getSeller_user_id() {
            return seller_user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }

        public String getBuyer_image() {
            return buyer_image;
        }

        public String getBuyer_user_id() {
            return buyer_user_id;
        }

        public String getBuyer_elrenix_number() {
            return buyer_elrenix_number;
        }
    }
}
