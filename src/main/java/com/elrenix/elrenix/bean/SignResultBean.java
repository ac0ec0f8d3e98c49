/*
 * Holds one result with several top-level text fields and a list of ListBean entries. Each entry
 * pairs two background image strings with a boolean flag. The top-level is_daily is a String while
 * each entry's is_daily is a boolean, so the two are read differently.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SignResultBean {
    private String daily_day;
    private String daily_remind;
    private String day;
    private String elrenix_currency;
    /**
     * This is text, unlike the boolean of the same name in ListBean. Testing it needs a string
     * comparison such as equals, not a boolean check.
     */
    private String is_daily;
    /**
     * Null until set; getList returns the stored list itself.
     */
    private List<ListBean> list;
    private String pic_url;

    public String getDaily_day() {
        return daily_day;
    }

    public void setDaily_day(String daily_day) {
        this.daily_day = daily_day;
    }

    public String getDaily_remind() {
        return daily_remind;
    }

    public void setDaily_remind(String daily_remind) {
        this.daily_remind = daily_remind;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getElrenix_currency() {
        return elrenix_currency;
    }

    public void setElrenix_currency(String elrenix_currency) {
        this.elrenix_currency = elrenix_currency;
    }

    public String getIs_daily() {
        return is_daily;
    }

    public void setIs_daily(String is_daily) {
        this.is_daily = is_daily;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public static class ListBean {
        /**
         * Each entry carries two image strings side by side with the flag below; nothing in this
         * class chooses between them.
         */
        private String background_did_img;
        private String background_img;
        private boolean is_daily;

        public String getBackground_did_img() {
            return background_did_img;
        }

        public void setBackground_did_img(String background_did_img) {
            this.background_did_img = background_did_img;
        }

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        /**
         * The doubled prefix comes from adding the boolean accessor prefix is to a field already
         * named is_daily.
         */
        public boolean isIs_daily() {
            return is_daily;
        }

        public void setIs_daily(boolean is_daily) {
            this.is_daily = is_daily;
        }
    }
}
