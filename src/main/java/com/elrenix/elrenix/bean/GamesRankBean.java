/*
 * Holds one loft's race result as eight strings, read through getters only.
 */
package com.elrenix.elrenix.bean;

/**
 * A loft's result in a race, with where it stands on the map.
 */
public class GamesRankBean {
    private String nickname;
    private String num;
    private String rank;
    private String distance;
    private String speed;
    private String back_time;
    /**
     * Latitude and longitude are text, so placing a point means parsing them to doubles, and
     * Double.parseDouble throws on null or non-numeric values.
     */
    private String latitude;
    private String longitude;

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public String getRank() {
        return rank;
    }

    public String getDistance() {
        return distance;
    }

    public String getSpeed() {
        return speed;
    }

    public String getBack_time() {
        return back_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
