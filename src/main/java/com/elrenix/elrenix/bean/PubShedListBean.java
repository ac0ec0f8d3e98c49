/*
 * Lighter holder with only club_name and user_id, both strings that stay null until their setters
 * run.
 */
package com.elrenix.elrenix.bean;

public class PubShedListBean {
    private String club_name;
    private String user_id;

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
