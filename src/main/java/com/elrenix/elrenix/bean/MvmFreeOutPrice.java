/*
 * Flat holder of fourteen String fields about one pigeon's current high price. These are the ids,
 * foot ring, sex, eye and plume, seller and buyer deposits, and the high price with its buyer's
 * image, nickname, identify and super values, plus jia_price and type. Every field has a plain
 * setter and getter with no validation, so values come back exactly as set and null until set. It
 * shares most fields with MvmFreeAuctionEnd but has no high_price_user, and adds pigeon_id,
 * jia_price, eye, plume, identify and super.
 */
package com.elrenix.elrenix.bean;

public class MvmFreeOutPrice {
    private String   pigeon_foot_ring_num;
    private String  pigeon_id;
    private String   seller_deposit;
    private String   high_price_buyer_image;
    /**
     * jia_price and high_price are separate strings, and nothing here derives one from the other.
     * Any sum or comparison of the two must parse both first and handle null.
     */
    private String  jia_price;
    private String  high_price;
    private String buyer_deposit;
    private String  pigeon_sex;
    private String  high_price_buyer_nickname;
    private String pigeon_eye;
    private String pigeon_plume;
    /**
     * identify and super are kept as text like every other field, so any check on them is a string
     * comparison, such as against "1" rather than the number 1.
     */
    private String high_price_buyer_identify;
    private String high_price_buyer_super;
    private String  type;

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

    public String getPigeon_eye() {
        return pigeon_eye;
    }

    public void setPigeon_eye(String pigeon_eye) {
        this.pigeon_eye = pigeon_eye;
    }

    public String getPigeon_plume() {
        return pigeon_plume;
    }

    public void setPigeon_plume(String pigeon_plume) {
        this.pigeon_plume = pigeon_plume;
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

    public void setHigh_price_buyer_image(String high_price_buyer_image) {
        this.high_price_buyer_image = high_price_buyer_image;
    }

    public void setJia_price(String jia_price) {
        this.jia_price = jia_price;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public void setBuyer_deposit(String buyer_deposit) {
        this.buyer_deposit = buyer_deposit;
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

    public String getPigeon_foot_ring_num() {
        return pigeon_foot_ring_num;
    }

    public String getPigeon_id() {
        return pigeon_id;
    }

    public String getSeller_deposit() {
        return seller_deposit;
    }

    public String getHigh_price_buyer_image() {
        return high_price_buyer_image;
    }

    public String getJia_price() {
        return jia_price;
    }

    public String getHigh_price() {
        return high_price;
    }

    public String getBuyer_deposit() {
        return buyer_deposit;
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
}
