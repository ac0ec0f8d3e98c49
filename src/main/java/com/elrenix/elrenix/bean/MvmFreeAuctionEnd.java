/*
 * Flat holder of nine String fields about one auction item: foot ring number and sex, seller and
 * buyer deposits, the high price with the user, nickname and image tied to it, and a type value.
 * Each field has one setter and one getter with no checks, so all numbers stay as text and any
 * field never set reads null.
 */
package com.elrenix.elrenix.bean;

public class MvmFreeAuctionEnd {
    private String  pigeon_foot_ring_num;
    private String  seller_deposit;
    private String  high_price_buyer_image;
    private String  pigeon_sex;
    private String  high_price_buyer_nickname;
    /**
     * high_price and both deposits are Strings, so they can be compared as numbers only after
     * parsing. As text, "1000" sorts before "200".
     */
    private String  high_price;
    private String  buyer_deposit;
    private String  high_price_user;
    /**
     * type is stored exactly as given, and this class defines no set of allowed values for it.
     */
    private String  type;

    public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
        this.pigeon_foot_ring_num = pigeon_foot_ring_num;
    }

    public void setSeller_deposit(String seller_deposit) {
        this.seller_deposit = seller_deposit;
    }

    public void setHigh_price_buyer_image(String high_price_buyer_image) {
        this.high_price_buyer_image = high_price_buyer_image;
    }

    public void setPigeon_sex(String pigeon_sex) {
        this.pigeon_sex = pigeon_sex;
    }

    public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
        this.high_price_buyer_nickname = high_price_buyer_nickname;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public void setBuyer_deposit(String buyer_deposit) {
        this.buyer_deposit = buyer_deposit;
    }

    public void setHigh_price_user(String high_price_user) {
        this.high_price_user = high_price_user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPigeon_foot_ring_num() {
        return pigeon_foot_ring_num;
    }

    public String getSeller_deposit() {
        return seller_deposit;
    }

    public String getHigh_price_buyer_image() {
        return high_price_buyer_image;
    }

    public String getPigeon_sex() {
        return pigeon_sex;
    }

    public String getHigh_price_buyer_nickname() {
        return high_price_buyer_nickname;
    }

    public String getHigh_price() {
        return high_price;
    }

    public String getBuyer_deposit() {
        return buyer_deposit;
    }

    public String getHigh_price_user() {
        return high_price_user;
    }

    public String getType() {
        return type;
    }
}
