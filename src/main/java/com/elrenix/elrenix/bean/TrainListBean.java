/*
 * Holds one record of a match result: id, name, date, place and counts, all as strings, each
 * behind a plain getter and setter. Because counts, rates and the date are text, any sorting,
 * arithmetic or date handling must parse them first, and a field left unset reads as null rather
 * than zero.
 */
package com.elrenix.elrenix.bean;

public class TrainListBean {

    private String id;
    private String match_name;
    private String back_count;
    private String match_date;
    private String ullage;
    private String master_place;
    /**
     * Stored as given; nothing here derives it from back_count or checks its range.
     */
    private String back_rate;

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getUllage() {
        return ullage;
    }

    public void setUllage(String ullage) {
        this.ullage = ullage;
    }

    public String getMaster_place() {
        return master_place;
    }

    public void setMaster_place(String master_place) {
        this.master_place = master_place;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getBack_count() {
        return back_count;
    }

    public void setBack_count(String back_count) {
        this.back_count = back_count;
    }

    public String getBack_rate() {
        return back_rate;
    }

    public void setBack_rate(String back_rate) {
        this.back_rate = back_rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
