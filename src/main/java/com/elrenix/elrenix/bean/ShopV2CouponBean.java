/*
 * Adds coupon fields to BannerBean_v2: id, numeric type, name, amount, validity times, image,
 * scope, limits, receive count, and the texts and states of the use and receive buttons. Every
 * value except type is a String, with no parsing or checks here. Only some fields have setters;
 * coupon_id, type, money, the two use times, coupon_name, img, bottom_name and bottom_text are
 * read-only from outside the class.
 */
package com.elrenix.elrenix.bean;

public class ShopV2CouponBean extends BannerBean_v2 {

    private String coupon_id;

    /**
     * The only primitive field, so an absent type reads as 0.
     */
    private int type;
    private String bottom_name;
    private String discount_scope;
    private String coupon_type;
    private String coupon_number;
    /**
     * limit_condition and limit_num are separate Strings, and nothing here combines them into a
     * rule.
     */
    private String limit_condition;
    private String limit_num;
    /**
     * Button states are kept as raw Strings and never mapped to booleans, so callers must compare
     * the exact values.
     */
    private String btn_goto_use_status;

    // 这个表示仅0：不限；1：仅限新用户
    private String user_coupon_receive_count;

    public String getBottom_name() {
        return bottom_name;
    }

    public String getDiscount_scope() {
        return discount_scope;
    }

    public void setDiscount_scope(String discount_scope) {
        this.discount_scope = discount_scope;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_number() {
        return coupon_number;
    }

    public void setCoupon_number(String coupon_number) {
        this.coupon_number = coupon_number;
    }

    public void setLimit_condition(String limit_condition) {
        this.limit_condition = limit_condition;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getLimit_condition() {
        return limit_condition;
    }

    public String getLimit_num() {
        return limit_num;
    }

    /**
     * The amount and the use window stay as Strings; no number or date parsing happens here, so
     * formatting and null handling fall to the caller.
     */
    private String money;
    private String use_start_time;
    private String use_end_time;
    private String coupon_name;
    private String img;

    /**
     * Returns bottom_text, which has no setter, unlike the button texts below.
     */
    public String getBottom_text() {
        return bottom_text;
    }

    private String bottom_text;

    public String getBtn_goto_use_status() {
        return btn_goto_use_status;
    }

    public void setBtn_goto_use_status(String btn_goto_use_status) {
        this.btn_goto_use_status = btn_goto_use_status;
    }

    public String getUser_coupon_receive_count() {
        return user_coupon_receive_count;
    }

    public void setUser_coupon_receive_count(String user_coupon_receive_count) {
        this.user_coupon_receive_count = user_coupon_receive_count;
    }

    public String getBtn_goto_use_text() {
        return btn_goto_use_text;
    }

    public void setBtn_goto_use_text(String btn_goto_use_text) {
        this.btn_goto_use_text = btn_goto_use_text;
    }

    public String getBtn_receive_status() {
        return btn_receive_status;
    }

    public void setBtn_receive_status(String btn_receive_status) {
        this.btn_receive_status = btn_receive_status;
    }

    public String getBtn_receive_text() {
        return btn_receive_text;
    }

    public void setBtn_receive_text(String btn_receive_text) {
        this.btn_receive_text = btn_receive_text;
    }

    private String btn_goto_use_text;
    private String btn_receive_status;
    private String btn_receive_text;

    public String getCoupon_id() {
        return coupon_id;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getImg() {
        return img;
    }

}
