/*
 * Holds an activity tab's id and name, read-only, plus a select flag that only setSelect changes.
 */
package com.elrenix.elrenix.bean;

/**
 * An activity tab of the exchange home.
 */
public class ExchangeActiveTagBean {
    private String id;
    private String name;
    /**
     * An unassigned boolean starts false, so no tab is selected until setSelect(true) is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
