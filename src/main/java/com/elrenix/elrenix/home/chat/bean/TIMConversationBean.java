/*
 * Serializable holder for one conversation's group id, name, last message and its time, account
 * type and an optional group URL, so it can be passed between screens as an Intent extra.
 */
package com.elrenix.elrenix.home.chat.bean;

import java.io.Serializable;

public class TIMConversationBean implements Serializable {
    private String group_id;
    private String group_name;
    private String last_msg;
    /**
     * The time is kept as text; ChatAddressBooksAty fills it with the current epoch milliseconds
     * turned into a string.
     */
    private String last_msg_time;
    private String account_type;

    public String getGroup_url() {
        return group_url;
    }

    public void setGroup_url(String group_url) {
        this.group_url = group_url;
    }

    /**
     * The constructor does not set this, so it stays null until setGroup_url is called.
     */
    private String group_url;

    public TIMConversationBean(String group_id, String group_name, String last_msg, String last_msg_time, String account_type) {
        this.group_id = group_id;
        this.group_name = group_name;
        this.last_msg = last_msg;
        this.last_msg_time = last_msg_time;
        this.account_type = account_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    public String getLast_msg_time() {
        return last_msg_time;
    }

    public void setLast_msg_time(String last_msg_time) {
        this.last_msg_time = last_msg_time;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
