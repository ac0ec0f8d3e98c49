/*
 * Mutable holder for one name string, with a getter and setter.
 */
package com.elrenix.elrenix.bean;

public class MatchRegionBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
