/*
 * Getter/setter holder for the result state of an auctioned lot, kept entirely as strings. It
 * shares the lot fields of OpenAuctionBean except pigeon_count and jia_price. It adds the two
 * deposit flags, the highest bidder's image and super flag, and a separate is_super flag.
 */
package com.elrenix.elrenix.home.live.bean;

public class SellPriceBean {
    private String auction_id;
    private String pigeon_id;
    private String pigeon_title;
    private String pigeon_foot_ring_num;
    private String pigeon_sex;
    private String high_price;
    private String high_price_buyer_nickname;
    private String pigeon_image;
    private String type;
    /**
     * Raw deposit codes. Unlike MvmLiveDetail.DataEntity, this class has no helper that compares
     * them with "2", so callers read the strings directly.
     */
    private String seller_deposit; //卖家保证金
    private String buyer_deposit; //买家保证金
    /**
     * Goes with high_price_buyer_nickname and high_price_buyer_super to describe the same top
     * bidder.
     */
    private String high_price_buyer_image;
    /**
     * Has a getter but no setter, so code using this bean can read is_super but cannot change it
     * through the bean's methods.
     */
    private String is_super; // 是否是超级用户
    private String high_price_buyer_super; // 最高价买家是否是超级用户

    public String getHigh_price_buyer_super() {
        return high_price_buyer_super;
    }

    public void setHigh_price_buyer_super(String high_price_buyer_super) {
        this.high_price_buyer_super = high_price_buyer_super;
    }

    public String getIs_super() {
        return is_super;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getPigeon_title() {
        return pigeon_title;
    }

    public void setPigeon_title(String pigeon_title) {
        this.pigeon_title = pigeon_title;
    }

    public String getPigeon_foot_ring_num() {
        return pigeon_foot_ring_num;
    }

    public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
        this.pigeon_foot_ring_num = pigeon_foot_ring_num;
    }

    public String getPigeon_sex() {
        return pigeon_sex;
    }

    public void setPigeon_sex(String pigeon_sex) {
        this.pigeon_sex = pigeon_sex;
    }

    public String getHigh_price() {
        return high_price;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public String getHigh_price_buyer_nickname() {
        return high_price_buyer_nickname;
    }

    public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
        this.high_price_buyer_nickname = high_price_buyer_nickname;
    }

    public String getPigeon_image() {
        return pigeon_image;
    }

    public void setPigeon_image(String pigeon_image) {
        this.pigeon_image = pigeon_image;
    }

    public String getSeller_deposit() {
        return seller_deposit;
    }

    public void setSeller_deposit(String seller_deposit) {
        this.seller_deposit = seller_deposit;
    }

    public String getBuyer_deposit() {
        return buyer_deposit;
    }

    public void setBuyer_deposit(String buyer_deposit) {
        this.buyer_deposit = buyer_deposit;
    }

    public String getHigh_price_buyer_image() {
        return high_price_buyer_image;
    }

    public void setHigh_price_buyer_image(String high_price_buyer_image) {
        this.high_price_buyer_image = high_price_buyer_image;
    }
}
