/*
 * Describes one match in detail. The outer object carries a code, a msg and a DataEntity whose
 * fields give the match's names, dates, place, counts and coordinates, plus a list of BtnsBean
 * entries. BtnsBean is declared on the outer class rather than inside DataEntity, yet DataEntity's
 * appoint_list is typed with it, so both kinds of object need a MatchInfoDetail instance to exist.
 * All values are Strings that are stored and returned without parsing or checks.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * 比赛详情
 */

public class MatchInfoDetail {

    private String code;
    private DataEntity data;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class: construct it through an existing MatchInfoDetail, for example
     * detail.new DataEntity().
     */
    public class DataEntity {

        private String id;
        private String match_name;
        private String match_type;
        /**
         * match_date and match_end_date are free-form text, and no ordering between start and end
         * is checked.
         */
        private String match_date;
        private String match_end_date;
        private String master_place;
        /**
         * longitude and latitude are kept as single strings and, separately, as degree, minutes
         * and seconds parts further down. The class never converts between the two forms, so each
         * form reflects only what was set into it. For example, setting longitude_degree to "120"
         * leaves longitude untouched.
         */
        private String longitude;
        private String latitude;
        private String ullage;
        private String club_name;
        /**
         * pigeon_count and back_count are independent strings, so any return ratio has to be
         * computed by the caller after parsing both.
         */
        private String pigeon_count;
        private String back_count;


        private String relate_match;
        private String longitude_degree;
        private String longitude_minutes;
        private String longitude_seconds;
        private String latitude_degree;
        private String latitude_minutes;
        private String latitude_seconds;
        /**
         * Holds the list reference passed to setAppoint_list without copying it, and stays null
         * until set.
         */
        private List<BtnsBean> appoint_list;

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

        public String getMatch_type() {
            return match_type;
        }

        public void setMatch_type(String match_type) {
            this.match_type = match_type;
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

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getPigeon_count() {
            return pigeon_count;
        }

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }

        public String getBack_count() {
            return back_count;
        }

        public void setBack_count(String back_count) {
            this.back_count = back_count;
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

        public List<BtnsBean> getAppoint_list() {
            return appoint_list;
        }

        public void setAppoint_list(List<BtnsBean> appoint_list) {
            this.appoint_list = appoint_list;
        }
    }

    /**
     * BtnsBean is a member of MatchInfoDetail, not DataEntity, so creating one needs a
     * MatchInfoDetail instance (detail.new BtnsBean()) even when it is only placed into a
     * DataEntity's appoint_list.
     */
    public class BtnsBean {
        private String appoint_name;
        private String appoint_type;
        /**
         * appoint_id, appoint_name and appoint_type are separate strings, and nothing here
         * requires an id to be present or unique within appoint_list.
         */
        private String appoint_id;

        public String getAppoint_id() {
            return appoint_id;
        }

        public void setAppoint_id(String appoint_id) {
            this.appoint_id = appoint_id;
        }

        public String getAppoint_name() {
            return appoint_name;
        }

        public void setAppoint_name(String appoint_name) {
            this.appoint_name = appoint_name;
        }

        public String getAppoint_type() {
            return appoint_type;
        }

        public void setAppoint_type(String appoint_type) {
            this.appoint_type = appoint_type;
        }
    }
}
