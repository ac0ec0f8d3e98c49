package com.elrenix.elrenix.bean;

/**
 * One cash-out record.
 */
public class ElrenixCashListBean {
    public String title;
    public String create_time;
    public String status; // "2" comes with cash_msg, "4" and "5" with refuse_msg
    public String cash_msg;
    public String refuse_msg;
    private String statusStr; // the status as the server words it

    public String getStatusStr() {
        return statusStr;
    }
}
