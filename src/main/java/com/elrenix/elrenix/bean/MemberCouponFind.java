/*
 * Holds one coupon record as public String fields, including money, condition and validity times,
 * with no behaviour.
 */
package com.elrenix.elrenix.bean;

public class MemberCouponFind {
    public String id;
    public String name;
    public String use_type;
    public String coupon_type;
    public String money;
    public String condition;
    public String use_start_time;
    public String use_end_time;
    public String exchange_amount;


}
