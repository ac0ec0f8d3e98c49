/*
 * Carries one record of seven String fields about a buyer, a seller, a price and a time, each with
 * a getter and setter. Nothing is parsed or validated: create_time and price stay text, and each
 * field is null until set.
 */
package com.elrenix.elrenix.bean;

public class KillBean {

    private String buyer_user_id;
    private String buyer_elrenix_number;
    private String buyer_nickname;
    private String buyer_image;
    private String create_time;
    /**
     * Held as text, so comparing or adding prices needs parsing first; sorting the raw strings
     * would put "10" before "9".
     */
    private String price;
    /**
     * The only seller field; the other six describe the buyer, the price or the time.
     */
    private String seller_user_id;

    public String getSeller_user_id() {
        return seller_user_id;
    }

    public void setSeller_user_id(String seller_user_id) {
        this.seller_user_id = seller_user_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyer_user_id() {
        return buyer_user_id;
    }

    public void setBuyer_user_id(String buyer_user_id) {
        this.buyer_user_id = buyer_user_id;
    }

    public String getBuyer_elrenix_number() {
        return buyer_elrenix_number;
    }

    public void setBuyer_elrenix_number(String buyer_elrenix_number) {
        this.buyer_elrenix_number = buyer_elrenix_number;
    }

    public String getBuyer_nickname() {
        return buyer_nickname;
    }

    public void setBuyer_nickname(String buyer_nickname) {
        this.buyer_nickname = buyer_nickname;
    }

    public String getBuyer_image() {
        return buyer_image;
    }

    public void setBuyer_image(String buyer_image) {
        this.buyer_image = buyer_image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
