/*
 * Holds a race's id, name, sponsor type, address and two counts as read-only strings, plus a
 * select flag that starts false and changes only through setSelect.
 */
package com.elrenix.elrenix.bean;

/**
 * A race that can be bound.
 */
public class GamesBean {
    private String id;
    private String name;
    private String business_sponsor_type;
    private String match_address;
    /**
     * collect_count and back_count are strings; parse them before comparing, as parsing throws on
     * null or non-numeric text.
     */
    private String collect_count;
    private String back_count;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getBusiness_sponsor_type() {
        return business_sponsor_type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getMatch_address() {
        return match_address;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getBack_count() {
        return back_count;
    }

    public boolean isSelect() {
        return select;
    }
}
