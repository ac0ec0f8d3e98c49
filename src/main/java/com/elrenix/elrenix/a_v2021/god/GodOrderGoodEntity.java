/*
 * Holder for one ordered product: its id, quantity, four classification values and three price
 * values, all kept as strings. The constructor takes all nine values in one call, and each value
 * also has a getter and setter. Nothing is parsed or checked, so numbers stay in whatever text
 * form the caller passed.
 */
package com.elrenix.elrenix.a_v2021.god;

public class GodOrderGoodEntity {

    private String goods_id;
    /**
     * Quantity is held as text, so "2" and "02" are different values here and any arithmetic or
     * comparison needs parsing first.
     */
    private String goods_num;
    private String commodity_first_classify;
    private String commodity_second_classify;
    private String commodity_third_classify;
    private String commodity_classify_tag;
    /**
     * The three price fields are independent strings; nothing in this class derives discount_price
     * or good_price_after_coupon from present_price, so the caller keeps them consistent.
     */
    private String present_price;
    private String discount_price;
    private String good_price_after_coupon;



    /**
     * Arguments are assigned by position, and since all nine are Strings, a swapped pair such as
     * goods_id and goods_num still compiles and is stored as given.
     */
    public GodOrderGoodEntity(String goods_id, String goods_num, String commodity_first_classify,
                              String commodity_second_classify, String commodity_third_classify,
                              String commodity_classify_tag, String present_price, String discount_price,
                              String good_price_after_coupon){
        // Calls Object's constructor, which Java would insert anyway; it does not touch any field.
        super();
        this.goods_id = goods_id;
        this.goods_num = goods_num;
        this.commodity_first_classify = commodity_first_classify;
        this.commodity_second_classify = commodity_second_classify;
        this.commodity_third_classify = commodity_third_classify;
        this.commodity_classify_tag = commodity_classify_tag;
        this.present_price = present_price;
        this.discount_price = discount_price;
        this.good_price_after_coupon = good_price_after_coupon;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getCommodity_first_classify() {
        return commodity_first_classify;
    }

    public void setCommodity_first_classify(String commodity_first_classify) {
        this.commodity_first_classify = commodity_first_classify;
    }

    public String getCommodity_second_classify() {
        return commodity_second_classify;
    }

    public void setCommodity_second_classify(String commodity_second_classify) {
        this.commodity_second_classify = commodity_second_classify;
    }

    public String getCommodity_third_classify() {
        return commodity_third_classify;
    }

    public void setCommodity_third_classify(String commodity_third_classify) {
        this.commodity_third_classify = commodity_third_classify;
    }

    public String getCommodity_classify_tag() {
        return commodity_classify_tag;
    }

    public void setCommodity_classify_tag(String commodity_classify_tag) {
        this.commodity_classify_tag = commodity_classify_tag;
    }

    public String getPresent_price() {
        return present_price;
    }

    public void setPresent_price(String present_price) {
        this.present_price = present_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getGood_price_after_coupon() {
        return good_price_after_coupon;
    }

    public void setGood_price_after_coupon(String good_price_after_coupon) {
        this.good_price_after_coupon = good_price_after_coupon;
    }
}
