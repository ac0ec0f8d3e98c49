/*
 * Holds one coin record as four read-only strings; num and create_time stay text, so a caller
 * parses them before any arithmetic or date use.
 */
package com.elrenix.elrenix.bean;

/**
 * One entry of the coin record.
 */
public class ElrenixCoinInfoBean {
    private String name;
    private String create_time;
    private String cost_type; // "1" income
    private String num;

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCost_type() {
        return cost_type;
    }

    public String getNum() {
        return num;
    }
}
