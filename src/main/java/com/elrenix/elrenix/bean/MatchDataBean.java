/*
 * Mutable record of an id and a match name plus a select flag, all with getters and setters.
 */
package com.elrenix.elrenix.bean;

public class MatchDataBean {
    private String id;
    private String match_name;
    /**
     * Defaults to false; its getter is named getSelect rather than isSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
