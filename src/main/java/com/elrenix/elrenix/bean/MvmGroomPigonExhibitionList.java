/*
 * Holds a result with an integer code, a message and a DataEntity that carries two lists:
 * common_list of Common_listEntity and gold_list of Gold_listEntity. Common entries have an int
 * rank plus five Strings; gold entries have two int times plus ten Strings. No method sorts,
 * filters or links the two lists, so each is independent and null until its setter runs. All
 * nested classes are non-static inner classes, so each entry needs an enclosing DataEntity, which
 * needs an enclosing MvmGroomPigonExhibitionList.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmGroomPigonExhibitionList {

    /**
     * A primitive int, so an unset code reads as 0.
     */
    private int code;
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public class DataEntity {
        /**
         * Each list is held by reference; either can be null, empty or populated regardless of the
         * other, and callers must handle all three.
         */
        private List<Common_listEntity> common_list;
        private List<Gold_listEntity> gold_list;

        /**
         * Stores the given list as is, with no copy, so later changes to it by the caller are
         * visible through getCommon_list.
         */
        public void setCommon_list(List<Common_listEntity> common_list) {
            this.common_list = common_list;
        }

        public void setGold_list(List<Gold_listEntity> gold_list) {
            this.gold_list = gold_list;
        }

        public List<Common_listEntity> getCommon_list() {
            return common_list;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this DataEntity.
         */
        public List<Gold_listEntity> getGold_list() {
            return gold_list;
        }

        public class Common_listEntity {

            private String sex;
            /**
             * rank defaults to 0 when never set, and nothing in this class orders common_list by
             * it; any ordering by rank is up to the caller.
             */
            private int rank;
            private String ad_img;
            private String ad_title;
            private String id;
            private String ancestry;

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getAncestry() {
                return ancestry;
            }

            public String getSex() {
                return sex;
            }

            public int getRank() {
                return rank;
            }

            public String getId() {
                return id;
            }

            public String getAd_title() {
                return ad_title;
            }
        }

        public class Gold_listEntity {
            private String ancestry;
            /**
             * server_time and end_time are ints, so they default to 0 and cannot hold values above
             * 2,147,483,647; nothing here relates them, but a caller subtracting server_time
             * 1,000,000,000 from end_time 1,000,003,600 would get 3600.
             */
            private int server_time;
            private int end_time;
            private String user_id;
            private String site;
            private String ad_img;
            private String sex;
            private String plumage_color;
            private String ad_title;
            private String eyed_sand_id;
            /**
             * ad_id and is_push are Strings like the other identifiers here; is_push carries no
             * boolean meaning in this class, so callers compare its text and must allow for null.
             */
            private String ad_id;
            private String is_push;

            public String getAd_id() {
                return ad_id;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public String getIs_push() {
                return is_push;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public void setPlumage_color(String plumage_color) {
                this.plumage_color = plumage_color;
            }

            /**
             * Accepts any int, including negative values or 0, without checking against end_time.
             */
            public void setServer_time(int server_time) {
                this.server_time = server_time;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setEyed_sand_id(String eyed_sand_id) {
                this.eyed_sand_id = eyed_sand_id;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getPlumage_color() {
                return plumage_color;
            }

            public int getServer_time() {
                return server_time;
            }

            public String getSite() {
                return site;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getAncestry() {
                return ancestry;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getSex() {
                return sex;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getEyed_sand_id() {
                return eyed_sand_id;
            }

            public String getAd_title() {
                return ad_title;
            }
        }
    }
}
