/*
 * Carries a flat set of String values with getters and setters and no logic; unlike the other
 * response types in this package it has no msg, code or data envelope, so one instance stands for
 * the whole record. Eight of its field names also appear in MvmLiveDetail's AuctionEntity, yet the
 * two types share no supertype, so values move between them only by copying field by field.
 */
package com.elrenix.elrenix.bean;

/**
 * A top-level class, so unlike the non-static inner beans it is created with a plain new
 * MvmLiveEndInfo().
 */
public class MvmLiveEndInfo {

    private String pigeon_foot_ring_num;
    private String pigeon_id;
    /**
     * seller_deposit and buyer_deposit are independent Strings; nothing here relates them to
     * high_price or to each other.
     */
    private String seller_deposit;
    private String high_price;
    private String auction_id;
    private String buyer_deposit;
    private String pigeon_image;
    private String pigeon_sex;
    private String high_price_buyer_nickname;
    /**
     * A free String with no set of allowed values enforced here; callers decide what each value
     * means.
     */
    private String type;
    private String pigeon_title;
    /**
     * Paired with high_price_buyer_nickname by name only; each is set separately, so one can be
     * present while the other is null.
     */
    private String high_price_buyer_image;

    public String getHigh_price_buyer_image() {
        return high_price_buyer_image;
    }

    public void setHigh_price_buyer_image(String high_price_buyer_image) {
        this.high_price_buyer_image = high_price_buyer_image;
    }

    public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
        this.pigeon_foot_ring_num = pigeon_foot_ring_num;
    }

    public void setPigeon_id(String pigeon_id) {
        this.pigeon_id = pigeon_id;
    }

    public void setSeller_deposit(String seller_deposit) {
        this.seller_deposit = seller_deposit;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public void setBuyer_deposit(String buyer_deposit) {
        this.buyer_deposit = buyer_deposit;
    }

    public void setPigeon_image(String pigeon_image) {
        this.pigeon_image = pigeon_image;
    }

    public void setPigeon_sex(String pigeon_sex) {
        this.pigeon_sex = pigeon_sex;
    }

    public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
        this.high_price_buyer_nickname = high_price_buyer_nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPigeon_title(String pigeon_title) {
        this.pigeon_title = pigeon_title;
    }

    public String getPigeon_foot_ring_num() {
        return pigeon_foot_ring_num;
    }

    public String getPigeon_id() {
        return pigeon_id;
    }

    public String getSeller_deposit() {
        return seller_deposit;
    }

    public String getHigh_price() {
        return high_price;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public String getBuyer_deposit() {
        return buyer_deposit;
    }

    public String getPigeon_image() {
        return pigeon_image;
    }

    public String getPigeon_sex() {
        return pigeon_sex;
    }

    public String getHigh_price_buyer_nickname() {
        return high_price_buyer_nickname;
    }

    public String getType() {
        return type;
    }

    public String getPigeon_title() {
        return pigeon_title;
    }
}
