/*
 * Holds one page of appoint-match results: a String code, a String page count, a message and a
 * list of per-bird rows. Every field of a row, including its ranks, speed and ids, is a String.
 * Nothing here parses or validates these values, so callers convert them before comparing or
 * computing.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetAppointMatchResult {

    private String code;
    /**
     * pages is a String, so parse it before looping over page numbers; "3" must become 3 before a
     * test such as page < 3, and null means it was never set.
     */
    private String pages;
    private String message;
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getPages() {
        return pages;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so each row keeps a hidden reference to the enclosing result and
     * needs one in order to be created.
     */
    public class DataEntity {

        private String loftID; //鸽舍ID
        private String passMatchID;
        private String des; //描述
        private String name; //名字
        private String ullage;
        private String color; //颜色
        private String eye; //眼砂
        private String sex; //性别
        /**
         * speed is text as well; parse it to a number before sorting rows by it, or "9.5" will
         * sort after "12.0".
         */
        private String speed; //速度
        /**
         * rank and allRank are separate strings with no relation computed here; sorting them as
         * text puts "10" ahead of "2", so parse to integers before ordering rows.
         */
        private String allRank;
        private String rank; //名次
        private String footID; //足环号
        private String date;

        public void setDate(String date) {
            this.date = date;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAllRank(String allRank) {
            this.allRank = allRank;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setEye(String eye) {
            this.eye = eye;
        }

        public void setPassMatchID(String passMatchID) {
            this.passMatchID = passMatchID;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setFootID(String footID) {
            this.footID = footID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setLoftID(String loftID) {
            this.loftID = loftID;
        }

        public String getDate() {
            return date;
        }

        public String getUllage() {
            return ullage;
        }

        public String getColor() {
            return color;
        }

        public String getSex() {
            return sex;
        }

        public String getAllRank() {
            return allRank;
        }

        public String getSpeed() {
            return speed;
        }

        public String getEye() {
            return eye;
        }

        public String getPassMatchID() {
            return passMatchID;
        }

        public String getDes() {
            return des;
        }

        public String getFootID() {
            return footID;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public String getLoftID() {
            return loftID;
        }

    }
}
