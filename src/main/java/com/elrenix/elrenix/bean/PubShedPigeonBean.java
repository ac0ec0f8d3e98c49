/*
 * Holds one pigeon's listing data: a shed id and pigeon id, the owner's nickname, plumage color,
 * sex, eyed_sand and area, each a String with a plain getter and setter that stays null until set.
 */
package com.elrenix.elrenix.bean;

public class PubShedPigeonBean {

    /**
     * shed_id and pigeon_id are separate values and setting one never changes the other, so a
     * record built field by field can carry one without the other.
     */
    private String shed_id;
    private String user_nickname;
    private String plumage_color;
    private String sex;
    private String eyed_sand;
    private String pigeon_id;
    private String area;

    public String getShed_id() {
        return shed_id;
    }

    public void setShed_id(String shed_id) {
        this.shed_id = shed_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getPlumage_color() {
        return plumage_color;
    }

    public void setPlumage_color(String plumage_color) {
        this.plumage_color = plumage_color;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEyed_sand() {
        return eyed_sand;
    }

    public void setEyed_sand(String eyed_sand) {
        this.eyed_sand = eyed_sand;
    }

    public String getPigeon_id() {
        return pigeon_id;
    }

    public void setPigeon_id(String pigeon_id) {
        this.pigeon_id = pigeon_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
