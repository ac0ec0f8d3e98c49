/*
 * Carries the full description of one match: names, dates, the release place and its coordinates
 * in plain and degree/minute/second forms, counts, weather, display flags, club data, a list of
 * appoint entries and four lists of match id/name pairs. It is Serializable together with both
 * nested classes. An instance can therefore be written out with Java serialization, as long as the
 * list objects stored in it are serializable too. The only logic is isMatchBelongClub, which reads
 * club_type; everything else stores and returns references as given.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and data serialized before the change then fails to deserialize
 * with InvalidClassException.
 */
public class GamesInfoBean implements Serializable {

    private String id;
    private String match_name;
    private String club_name;
    private String match_date;
    private String match_end_date;
    private String master_place;
    /**
     * longitude and latitude sit beside the separate degree, minutes and seconds strings below.
     * Nothing here converts between the two forms or keeps them consistent, so setting one form
     * leaves the other untouched.
     */
    private String longitude;
    private String latitude;
    private String ullage;
    /**
     * pigeon_count, house_count, back_count and loft_count are Strings; parse them before counting
     * or comparing, and expect null when a field was never set.
     */
    private String pigeon_count;
    private String match_type;
    private String parent_id;
    private String house_count;
    private String back_count;
    private String loft_count;
    private String user_id;
    private String relate_match;
    private String longitude_degree;
    private String longitude_minutes;
    private String longitude_seconds;
    private String latitude_degree;
    private String latitude_minutes;
    private String latitude_seconds;
    private String is_tianjin;
    private String weather;
    private String wind_force;
    private String wind_direction;
    private String is_show_result;
    private String group_id;
    private String bonus_is_show;
    private String bonus_name;
    /**
     * club_longitude and club_latitude are a second coordinate pair, separate from longitude and
     * latitude above; no method here relates or fills one pair from the other.
     */
    private String club_longitude;
    private String club_latitude;
    private String club_type;
    /**
     * Java serialization writes these lists as they are. Each must be a serializable List
     * implementation holding serializable elements, or writing the bean throws
     * NotSerializableException. The nested element classes below already implement Serializable.
     */
    private List<AppointListBean> appoint_list;
    private List<MatchListBean> match_list;
    /**
     * match_list, match_list_all, only_list and more_list share the MatchListBean element type but
     * are independent fields; no method fills one from another, so each must be set on its own and
     * may be null.
     */
    private List<MatchListBean> match_list_all;
    private List<MatchListBean> only_list;
    private List<MatchListBean> more_list;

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

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getMatch_end_date() {
        return match_end_date;
    }

    public void setMatch_end_date(String match_end_date) {
        this.match_end_date = match_end_date;
    }

    public String getMaster_place() {
        return master_place;
    }

    public void setMaster_place(String master_place) {
        this.master_place = master_place;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUllage() {
        return ullage;
    }

    public void setUllage(String ullage) {
        this.ullage = ullage;
    }

    public String getPigeon_count() {
        return pigeon_count;
    }

    public void setPigeon_count(String pigeon_count) {
        this.pigeon_count = pigeon_count;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getHouse_count() {
        return house_count;
    }

    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }

    public String getBack_count() {
        return back_count;
    }

    public void setBack_count(String back_count) {
        this.back_count = back_count;
    }

    public String getLoft_count() {
        return loft_count;
    }

    public void setLoft_count(String loft_count) {
        this.loft_count = loft_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRelate_match() {
        return relate_match;
    }

    public void setRelate_match(String relate_match) {
        this.relate_match = relate_match;
    }

    public String getLongitude_degree() {
        return longitude_degree;
    }

    public void setLongitude_degree(String longitude_degree) {
        this.longitude_degree = longitude_degree;
    }

    public String getLongitude_minutes() {
        return longitude_minutes;
    }

    public void setLongitude_minutes(String longitude_minutes) {
        this.longitude_minutes = longitude_minutes;
    }

    public String getLongitude_seconds() {
        return longitude_seconds;
    }

    public void setLongitude_seconds(String longitude_seconds) {
        this.longitude_seconds = longitude_seconds;
    }

    public String getLatitude_degree() {
        return latitude_degree;
    }

    public void setLatitude_degree(String latitude_degree) {
        this.latitude_degree = latitude_degree;
    }

    public String getLatitude_minutes() {
        return latitude_minutes;
    }

    public void setLatitude_minutes(String latitude_minutes) {
        this.latitude_minutes = latitude_minutes;
    }

    public String getLatitude_seconds() {
        return latitude_seconds;
    }

    public void setLatitude_seconds(String latitude_seconds) {
        this.latitude_seconds = latitude_seconds;
    }

    public String getIs_tianjin() {
        return is_tianjin;
    }

    public void setIs_tianjin(String is_tianjin) {
        this.is_tianjin = is_tianjin;
    }

    public List<AppointListBean> getAppoint_list() {
        return appoint_list;
    }

    public void setAppoint_list(List<AppointListBean> appoint_list) {
        this.appoint_list = appoint_list;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind_force() {
        return wind_force;
    }

    public void setWind_force(String wind_force) {
        this.wind_force = wind_force;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
    }

    public String getIs_show_result() {
        return is_show_result;
    }

    public void setIs_show_result(String is_show_result) {
        this.is_show_result = is_show_result;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public List<MatchListBean> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(List<MatchListBean> match_list) {
        this.match_list = match_list;
    }

    public List<MatchListBean> getMatch_list_all() {
        return match_list_all;
    }

    public void setMatch_list_all(List<MatchListBean> match_list_all) {
        this.match_list_all = match_list_all;
    }

    public String getBonus_is_show() {
        return bonus_is_show;
    }

    public void setBonus_is_show(String bonus_is_show) {
        this.bonus_is_show = bonus_is_show;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    public List<MatchListBean> getOnly_list() {
        return only_list;
    }

    public void setOnly_list(List<MatchListBean> only_list) {
        this.only_list = only_list;
    }

    public List<MatchListBean> getMore_list() {
        return more_list;
    }

    public void setMore_list(List<MatchListBean> more_list) {
        this.more_list = more_list;
    }

    public String getClub_longitude() {
        return club_longitude;
    }

    public void setClub_longitude(String club_longitude) {
        this.club_longitude = club_longitude;
    }

    public String getClub_latitude() {
        return club_latitude;
    }

    public void setClub_latitude(String club_latitude) {
        this.club_latitude = club_latitude;
    }

    public String getClub_type() {
        return club_type;
    }

    public void setClub_type(String club_type) {
        this.club_type = club_type;
    }

    // club_type "3" or "4" marks a match that belongs to a club
    public boolean isMatchBelongClub() {
        // Comparing from the constant side means a null club_type returns false instead of
        // throwing. The match is exact text, so "3" or "4" gives true while "03", " 3" or "2"
        // gives false.
        return "3".equals(getClub_type()) || "4".equals(getClub_type());
    }

    /**
     * Static nested class, so entries can be built without an outer GamesInfoBean. Its id is an
     * int and reads 0 when unset, unlike the outer bean's String id.
     */
    public static class MatchListBean implements Serializable {

        private int id;
        private String match_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }
    }

    /**
     * Also Serializable, so an appoint_list survives serialization of the outer bean; its fields
     * are Strings and default to null.
     */
    public static class AppointListBean implements Serializable {

        private String appoint_id;
        private String appoint_type;
        private String appoint_name;

        public String getAppoint_id() {
            return appoint_id;
        }

        public void setAppoint_id(String appoint_id) {
            this.appoint_id = appoint_id;
        }

        public void setAppoint_type(String appoint_type) {
            this.appoint_type = appoint_type;
        }

        public String getAppoint_name() {
            return appoint_name;
        }

        public void setAppoint_name(String appoint_name) {
            this.appoint_name = appoint_name;
        }
    }
}
