/*
 * Carries one flat record that two screens share, mixing the current buyer, the highest bidder,
 * deposits, the auction and the pigeon being sold. All money amounts, identifiers and times are
 * kept as strings with no parsing, so callers must convert them before comparing or doing
 * arithmetic. The only non-string field is the int type, which reads as 0 until it is set. Field
 * declarations are scattered among the accessors, which Java allows, so where a field appears in
 * the file does not change how it behaves.
 */
package com.elrenix.elrenix.bean;

/**
 * 我出的价/即时战局  公用的类
 */
public class MvmOutPrice {
    private String buyer_image;
    private String buyer_nickname;
    private String buyer_elrenix_number;
    /**
     * high_price, price and jia_price are three separate strings, and nothing here relates them.
     * Setting one never updates the others, so a caller that changes a bid must set each value it
     * relies on.
     */
    private String high_price;
    private String price;
    private String jia_price;
    /**
     * These four fields describe whoever holds high_price, and they are kept apart from the
     * buyer_* fields of the current record. identify and super are strings, not booleans.
     */
    private String high_price_buyer_nickname;
    private String high_price_buyer_image;
    private String high_price_buyer_identify;
    private String high_price_buyer_super;

    /**
     * These accessors are declared before the fields at the deposit declarations further down. In
     * Java the order of members inside a class does not matter, so they work the same either way.
     */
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

    /**
     * Deposits for each side are kept as strings, like the prices.
     */
    private String seller_deposit;
    private String buyer_deposit;

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getHigh_price_buyer_super() {
        return high_price_buyer_super;
    }

    public void setHigh_price_buyer_super(String high_price_buyer_super) {
        this.high_price_buyer_super = high_price_buyer_super;
    }

    public String getHigh_price_buyer_identify() {
        return high_price_buyer_identify;
    }

    public void setHigh_price_buyer_identify(String high_price_buyer_identify) {
        this.high_price_buyer_identify = high_price_buyer_identify;
    }

    public String getIs_super() {
        return is_super;
    }

    private String auction_type;
    /**
     * is_super is a String flag, so its meaning rests on the text it holds and not on a boolean
     * value.
     */
    private String is_super;

    //鸽子的属性
    private String pigeon_title;
    private String pigeon_name;
    private String pigeon_sex;
    private String pigeon_id;
    private String pigeon_foot_ring_num;
    private String pigeon_image;
    /**
     * create_time is an unparsed string. Sorting or comparing records by it only works as text
     * comparison unless the caller parses it first.
     */
    private String create_time;
    private String seller_user_id;
    private String buyer_user_id;
    private String auction_id;

    public void setHigh_price_buyer_image(String high_price_buyer_image) {
        this.high_price_buyer_image = high_price_buyer_image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public void setBuyer_image(String buyer_image) {
        this.buyer_image = buyer_image;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public void setPigeon_image(String pigeon_image) {
        this.pigeon_image = pigeon_image;
    }

    public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
        this.high_price_buyer_nickname = high_price_buyer_nickname;
    }

    public void setBuyer_user_id(String buyer_user_id) {
        this.buyer_user_id = buyer_user_id;
    }

    /**
     * type is the only int in the class and defaults to 0. Any screen that branches on it sees 0
     * for a record whose type was never set.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setBuyer_elrenix_number(String buyer_elrenix_number) {
        this.buyer_elrenix_number = buyer_elrenix_number;
    }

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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPigeon_name(String pigeon_name) {
        this.pigeon_name = pigeon_name;
    }

    public void setPigeon_sex(String pigeon_sex) {
        this.pigeon_sex = pigeon_sex;
    }

    public void setPigeon_title(String pigeon_title) {
        this.pigeon_title = pigeon_title;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public String getBuyer_image() {
        return buyer_image;
    }

    public String getPigeon_image() {
        return pigeon_image;
    }

    public String getHigh_price_buyer_nickname() {
        return high_price_buyer_nickname;
    }

    public String getBuyer_user_id() {
        return buyer_user_id;
    }

    public int getType() {
        return type;
    }

    public String getBuyer_elrenix_number() {
        return buyer_elrenix_number;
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

    public String getHigh_price() {
        return high_price;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public String getPrice() {
        return price;
    }

    public String getPigeon_name() {
        return pigeon_name;
    }

    public String getPigeon_sex() {
        return pigeon_sex;
    }

    public String getPigeon_title() {
        return pigeon_title;
    }

    public String getJia_price() {
        return jia_price;
    }

    public void setJia_price(String jia_price) {
        this.jia_price = jia_price;
    }

    public String getHigh_price_buyer_image() {
        return high_price_buyer_image;
    }
}
