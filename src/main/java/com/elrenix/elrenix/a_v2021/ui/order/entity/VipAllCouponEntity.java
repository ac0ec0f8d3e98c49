/*
 * Holds a list of coupon entries as parsed data; each entry keeps its ids, names, type codes and
 * amount as plain strings, with getters and setters and no other logic.
 */
package com.elrenix.elrenix.a_v2021.ui.order.entity;

import java.util.List;

public class VipAllCouponEntity {
    /**
     * Null until setData is called; getData returns this same list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon: every field starts null and changes only through its setter.
     */
    public static class DataBean {
        private String coupon_id;
        private String coupon_name;
        private String coupon_type;
        /**
         * The amount is kept as text; anything that does arithmetic on it must parse it first.
         */
        private String money;
        private String name;
        private String use_type;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }
    }
}
