/*
 * Describes one order in detail by wrapping a single DataBean that extends the order-list
 * DataBean. Every order-summary field and accessor is inherited from that parent, and this type
 * only adds contact, payment, pricing, shipping and timing fields. Gift entries reuse the
 * GiftListBean type nested in OrderListBean, so a change to that type changes both views. Every
 * value, including prices and timestamps, is a String, and no accessor parses, validates or
 * defaults anything, so an unset field reads as null.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class OrderDetail {
    /**
     * A single order, unlike OrderListBean, whose data field is a list; null until setData is
     * called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because this extends OrderListBean.DataBean, an instance can be passed wherever a list entry
     * is expected, but a plain list entry cannot be cast to this type. Inherited fields are
     * private to the parent and are reached only through its getters and setters, except
     * goods_price, which the parent declares public.
     */
    public static class DataBean extends OrderListBean.DataBean {
        private String active_sale_price;
        private String balance;
        private String contact_address;
        private String contact_mobile;
        private String contact_name;
        private String coupon_price;
        private String create_time;
        /**
         * Times are Strings, so any arithmetic on create_time_stamp or current_time_stamp needs
         * parsing first: given "1000" and "1060", a difference of 60 exists only after both are
         * converted to numbers.
         */
        private String create_time_stamp;
        private String cs_tel;
        private String current_time_stamp;
        private String elrenix_currency_price;
        private String freight_price;
        /**
         * Typed with the list-level GiftListBean, so gift rows here and in order lists share one
         * shape; null unless setGift_list is called.
         */
        private List<OrderListBean.DataBean.GiftListBean> gift_list;
        /**
         * Flags such as is_lottery_order and is_lump are Strings rather than booleans, so callers
         * compare the text themselves; a null value means the flag was never set.
         */
        private String is_lottery_order;
        private String is_lump;
        private String limit_time_return_money;
        private String pay_time;
        private String red_packet;
        private String remark;
        /**
         * shipping_fee sits beside freight_price; neither is derived from the other or from the
         * inherited amounts, so each must be set separately.
         */
        private String shipping_fee;
        private String shipping_num;

        public String getActive_sale_price() {
            return active_sale_price;
        }

        public void setActive_sale_price(String active_sale_price) {
            this.active_sale_price = active_sale_price;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time_stamp() {
            return create_time_stamp;
        }

        public void setCreate_time_stamp(String create_time_stamp) {
            this.create_time_stamp = create_time_stamp;
        }

        public String getCs_tel() {
            return cs_tel;
        }

        public void setCs_tel(String cs_tel) {
            this.cs_tel = cs_tel;
        }

        public String getCurrent_time_stamp() {
            return current_time_stamp;
        }

        public void setCurrent_time_stamp(String current_time_stamp) {
            this.current_time_stamp = current_time_stamp;
        }

        public String getElrenix_currency_price() {
            return elrenix_currency_price;
        }

        public void setElrenix_currency_price(String elrenix_currency_price) {
            this.elrenix_currency_price = elrenix_currency_price;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public void setFreight_price(String freight_price) {
            this.freight_price = freight_price;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it are seen by this
         * object.
         */
        public List<OrderListBean.DataBean.GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<OrderListBean.DataBean.GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        public String getIs_lottery_order() {
            return is_lottery_order;
        }

        public void setIs_lottery_order(String is_lottery_order) {
            this.is_lottery_order = is_lottery_order;
        }

        public String getIs_lump() {
            return is_lump;
        }

        public void setIs_lump(String is_lump) {
            this.is_lump = is_lump;
        }

        public String getLimit_time_return_money() {
            return limit_time_return_money;
        }

        public void setLimit_time_return_money(String limit_time_return_money) {
            this.limit_time_return_money = limit_time_return_money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getRed_packet() {
            return red_packet;
        }

        public void setRed_packet(String red_packet) {
            this.red_packet = red_packet;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getShipping_num() {
            return shipping_num;
        }

        public void setShipping_num(String shipping_num) {
            this.shipping_num = shipping_num;
        }
    }
}
