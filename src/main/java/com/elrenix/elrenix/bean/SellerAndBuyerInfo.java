/*
 * Carries one order's reply: an int status code, a message, and a DataEntity with the order id and
 * status, the buyer's and seller's names and phone numbers, the buyer's address, and the shipping
 * contact, phone, type and remark. Every member is a direct setter or getter with no checks, so
 * any field never set stays null, or 0 for code. DataEntity is an inner class and must be created
 * through an existing SellerAndBuyerInfo instance.
 */
package com.elrenix.elrenix.bean;

public class SellerAndBuyerInfo {

    private String msg;
    /**
     * A primitive int, so an absent code reads as 0 and cannot be told apart from a real 0.
     */
    private int code;
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        /**
         * Every order and shipping value, including order_id and order_status, is kept as a
         * String. No parsing or format check happens here, so callers that turn these into numbers
         * must handle bad or null input themselves.
         */
        private String order_status;
        private String buyer_mobile;
        private String buyer_address;
        private String seller_name;
        private String shipping_contact;
        private String shipping_type;
        private String shipping_remark;
        private String buyer_name;
        private String shipping_mobile;
        private String seller_mobile;
        private String order_id;

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setBuyer_mobile(String buyer_mobile) {
            this.buyer_mobile = buyer_mobile;
        }

        public void setBuyer_address(String buyer_address) {
            this.buyer_address = buyer_address;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public void setShipping_contact(String shipping_contact) {
            this.shipping_contact = shipping_contact;
        }

        public void setShipping_type(String shipping_type) {
            this.shipping_type = shipping_type;
        }

        public void setShipping_remark(String shipping_remark) {
            this.shipping_remark = shipping_remark;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public void setShipping_mobile(String shipping_mobile) {
            this.shipping_mobile = shipping_mobile;
        }

        public void setSeller_mobile(String seller_mobile) {
            this.seller_mobile = seller_mobile;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public String getBuyer_address() {
            return buyer_address;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getShipping_contact() {
            return shipping_contact;
        }

        public String getShipping_type() {
            return shipping_type;
        }

        public String getShipping_remark() {
            return shipping_remark;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getShipping_mobile() {
            return shipping_mobile;
        }

        public String getSeller_mobile() {
            return seller_mobile;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
