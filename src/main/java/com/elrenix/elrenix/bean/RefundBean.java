/*
 * Flat holder for one refund record: order and refund serial numbers, contact details, two
 * reasons, a status and several times, all as strings that stay null until set.
 */
package com.elrenix.elrenix.bean;

public class RefundBean {
    /**
     * create_time, pay_time, refund_time and shipping_time are plain strings with no parsing here,
     * so ordering or date arithmetic needs a parse step that matches whatever format the strings
     * carry.
     */
    private String create_time;
    private String order_sn;
    private String pay_time;
    private String refund_address;
    /**
     * refund_contact, refund_phone and refund_address are independent; nothing here checks that
     * any of them is present or well formed.
     */
    private String refund_contact;
    private String refund_phone;
    /**
     * refund_reason and refund_refuse_reason are separate fields; setting one does not clear or
     * change the other.
     */
    private String refund_reason;
    private String refund_refuse_reason;
    private String refund_sn;
    /**
     * refund_status is a string, so status checks compare text and a null status equals no value;
     * put the literal first when calling equals.
     */
    private String refund_status;
    private String refund_time;
    private String shipping_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getRefund_address() {
        return refund_address;
    }

    public void setRefund_address(String refund_address) {
        this.refund_address = refund_address;
    }

    public String getRefund_contact() {
        return refund_contact;
    }

    public void setRefund_contact(String refund_contact) {
        this.refund_contact = refund_contact;
    }

    public String getRefund_phone() {
        return refund_phone;
    }

    public void setRefund_phone(String refund_phone) {
        this.refund_phone = refund_phone;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_refuse_reason() {
        return refund_refuse_reason;
    }

    public void setRefund_refuse_reason(String refund_refuse_reason) {
        this.refund_refuse_reason = refund_refuse_reason;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }
}
