/*
 * Flat holder of three text fields for one record. Each accessor reads or writes one field, all
 * fields start null, and add_time stays text rather than a date type.
 */
package com.elrenix.elrenix.bean;

public class SponsorArticleBean {
    private String add_time;
    private String title;
    private String user_id;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
