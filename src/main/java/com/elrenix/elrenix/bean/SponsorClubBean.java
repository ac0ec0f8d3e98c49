/*
 * Flat holder of two text fields, a business name and a user id. Each accessor reads or writes one
 * field, and both start null.
 */
package com.elrenix.elrenix.bean;

public class SponsorClubBean {
    private String business_name;
    private String user_id;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
