/*
 * Mutable holder for a place's id and name plus a click flag, read and written only through its
 * getters and setters; the fields start as null, null and false.
 */
package com.elrenix.elrenix.bean;

public class PlaceBean {

    private String Place_id;
    private String Place_name;
    private boolean isClick;

    public String getPlace_id() {
        return Place_id;
    }

    public void setPlace_id(String place_id) {
        Place_id = place_id;
    }

    public String getPlace_name() {
        return Place_name;
    }

    public void setPlace_name(String place_name) {
        Place_name = place_name;
    }

    /**
     * The isClick/setClick pair exposes the flag as the JavaBeans boolean property "click", not
     * "isClick".
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
