/*
 * Holds one page of a match list. The outer object's data is a BtnsBean with count and page
 * strings and a list of DataEntity entries. Each entry describes one match by id, names, club,
 * place, dates, collection details and pigeon count. The outer data and the inner BtnsBean.data
 * share a name but differ in type: the first is a BtnsBean, the second a List of DataEntity.
 * Values stay as Strings and are stored and returned as given.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * 赛事列表
 */

public class MatchListDetail {

    private String code;
    /**
     * Reaching the rows takes two hops, getData().getData(), and either hop returns null if that
     * field was never set.
     */
    private BtnsBean data;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(BtnsBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public BtnsBean getData() {
        return data;
    }

    public class BtnsBean {

        private String count;
        private String page;
        /**
         * Same field name as the outer data, but typed as a list of DataEntity rows.
         */
        private List<DataEntity> data;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }
    }

    /**
     * Inner class of MatchListDetail; instances need an outer object, for example detail.new
     * DataEntity().
     */
    public class DataEntity {

        private String id;
        /**
         * name and match_name are both kept, and the class does not derive one from the other.
         */
        private String name;
        private String club_name;
        private String match_name;
        private String ullage;
        private String master_place;
        private String match_date;
        private String match_end_date;
        /**
         * collectionPigeon_begin and collectionPigeon_place are plain strings, with no date or
         * place format checked.
         */
        private String collectionPigeon_begin;
        private String collectionPigeon_place;
        private String pigeon_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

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

        public String getMatch_end_date() {
            return match_end_date;
        }

        public void setMatch_end_date(String match_end_date) {
            this.match_end_date = match_end_date;
        }

        public String getCollectionPigeon_begin() {
            return collectionPigeon_begin;
        }

        public void setCollectionPigeon_begin(String collectionPigeon_begin) {
            this.collectionPigeon_begin = collectionPigeon_begin;
        }

        public String getCollectionPigeon_place() {
            return collectionPigeon_place;
        }

        public void setCollectionPigeon_place(String collectionPigeon_place) {
            this.collectionPigeon_place = collectionPigeon_place;
        }

        public String getPigeon_count() {
            return pigeon_count;
        }

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }
    }
}
