/*
 * Holds a paged ranking result with summary figures. The outer object's data is a BtnsBean holding
 * count, page, match_count, admissions and apply_price, together with a list of DataEntity rows,
 * one per pigeon. Every figure is a String, so paging or totals need parsing by the caller. No
 * member computes anything; each accessor reads or writes one field.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * 赛鸽排行榜列表（统计信息）
 */

public class MatchJPListDetail {

    private String code;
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

    /**
     * Non-static inner class, so it needs an enclosing MatchJPListDetail to be instantiated.
     */
    public class BtnsBean {

        /**
         * count and page are separate strings, and the size of list is not checked against either.
         * A caller deciding whether more pages exist must parse them itself.
         */
        private String count;
        private String admissions;
        private String apply_price;
        private String page;
        private String match_count;

        public String getMatch_count() {
            return match_count;
        }

        public void setMatch_count(String match_count) {
            this.match_count = match_count;
        }

        /**
         * An ordinary field of BtnsBean even though it is declared after the match_count
         * accessors; setList stores the given reference as is.
         */
        private List<DataEntity> list;

        public String getAdmissions() {
            return admissions;
        }

        public void setAdmissions(String admissions) {
            this.admissions = admissions;
        }

        public String getApply_price() {
            return apply_price;
        }

        public void setApply_price(String apply_price) {
            this.apply_price = apply_price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public List<DataEntity> getList() {
            return list;
        }

        public void setList(List<DataEntity> list) {
            this.list = list;
        }
    }

    /**
     * Rows are a DataEntity of the outer class, independent of BtnsBean, so they can be built from
     * any MatchJPListDetail instance.
     */
    public class DataEntity {
        private String pigeon_id;
        private String plumage_color;
        private String sex;
        private String eyed_sand;
        private String pigeon_time;
        private String pigeon_brand_name;
        private String user_nickname;
        /**
         * No uniqueness of shed_id or pigeon_id across rows is enforced.
         */
        private String shed_id;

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

        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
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

        public String getPigeon_time() {
            return pigeon_time;
        }

        public void setPigeon_time(String pigeon_time) {
            this.pigeon_time = pigeon_time;
        }

        public String getPigeon_brand_name() {
            return pigeon_brand_name;
        }

        public void setPigeon_brand_name(String pigeon_brand_name) {
            this.pigeon_brand_name = pigeon_brand_name;
        }
    }

}
