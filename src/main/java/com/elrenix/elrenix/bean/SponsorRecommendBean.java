/*
 * Holds a single business name string, null until setBusiness_name is called.
 */
package com.elrenix.elrenix.bean;

public class SponsorRecommendBean {
    private String business_name;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }
}
