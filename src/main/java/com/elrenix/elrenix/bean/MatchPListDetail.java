/*
 * Holds one page of ranked results. data is a BtnsBean with summary strings (count, admissions,
 * apply_price, match_count, page_count) and a list of DataEntity rows. Each row gives a pigeon's
 * rank, identifiers, return time, distance, speed and appearance. Unlike MatchJPListDetail, it
 * carries page_count instead of page and more per-row race data. All values are Strings, stored
 * and returned untouched, so ordering by rank or speed needs numeric parsing first.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * 赛鸽排行榜列表
 */

public class MatchPListDetail {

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

    public class BtnsBean {

        /**
         * count and page_count are independent, and neither is computed from the other or from
         * list.size().
         */
        private String count;
        private String admissions;
        private String apply_price;
        private String match_count;
        private String page_count;
        /**
         * setList keeps the caller's list reference, so later edits to that list are visible
         * through getList.
         */
        private List<DataEntity> list;

        public String getMatch_count() {
            return match_count;
        }

        public void setMatch_count(String match_count) {
            this.match_count = match_count;
        }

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

        public List<DataEntity> getList() {
            return list;
        }

        public void setList(List<DataEntity> list) {
            this.list = list;
        }

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }
    }

    /**
     * Non-static inner class; creating one needs a MatchPListDetail instance.
     */
    public class DataEntity {

        /**
         * rank is text, so sorting rows by it as strings puts "10" before "2". Parse it to a
         * number before ordering.
         */
        private String rank;
        private String loft_id;
        private String foot_id;
        private String shed_id;
        /**
         * back_time, distance and speed are separate strings, and speed is not computed here from
         * distance and back_time.
         */
        private String back_time;
        private String color;
        private String name;
        private String sex;
        private String pigeon_brand_name;
        private String match_id;
        private String distance;
        private String speed;
        private String eye;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getLoft_id() {
            return loft_id;
        }

        public void setLoft_id(String loft_id) {
            this.loft_id = loft_id;
        }

        public String getFoot_id() {
            return foot_id;
        }

        public void setFoot_id(String foot_id) {
            this.foot_id = foot_id;
        }

        public String getShed_id() {
            return shed_id;
        }

        public void setShed_id(String shed_id) {
            this.shed_id = shed_id;
        }

        public String getBack_time() {
            return back_time;
        }

        public void setBack_time(String back_time) {
            this.back_time = back_time;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPigeon_brand_name() {
            return pigeon_brand_name;
        }

        public void setPigeon_brand_name(String pigeon_brand_name) {
            this.pigeon_brand_name = pigeon_brand_name;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getEye() {
            return eye;
        }

        public void setEye(String eye) {
            this.eye = eye;
        }
    }
}
