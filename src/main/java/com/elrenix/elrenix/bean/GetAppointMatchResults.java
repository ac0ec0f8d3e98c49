/*
 * Holds one result as plain values: a status code, a page count, a message and a list of
 * DataEntity rows. Nothing here fetches, checks or parses data. Setters store what they are given
 * and getters hand it back. DataEntity rows carry fourteen text fields each, and a row can only be
 * created by passing all fourteen through its constructor.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetAppointMatchResults {

    /**
     * code, pages and message stay as text and are never parsed here, so numeric handling of pages
     * is up to the caller. Every field is null until its setter runs.
     */
    private String code;
    private String pages;
    private List<DataEntity> data;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    /**
     * Keeps the list reference as given, without a copy, so later changes to that list by the
     * caller show through getData.
     */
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

    /**
     * Returns the stored list itself, so a caller that adds or removes rows changes this object's
     * contents; null if setData was never called.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A static nested class, so rows can be created without an outer instance.
     */
    public static class DataEntity {

        private String date;
        private String ullage;
        private String allSpeed;
        private String color;
        private String sex;
        private String allRank;
        private String speed;
        private String eye;
        private String passMatchID;
        private String des;
        private String footID;
        private String name;
        private String rank;
        private String loftID;


        /**
         * Each argument lands in the field of the same name, in the order the fields are declared.
         * Since every parameter is a String, swapping two arguments still compiles and silently
         * fills the wrong fields.
         */
        public DataEntity(String date, String ullage, String allSpeed, String color, String sex, String allRank, String speed, String eye, String passMatchID, String des, String footID, String name, String rank, String loftID) {
            this.date = date;
            this.ullage = ullage;
            this.allSpeed = allSpeed;
            this.color = color;
            this.sex = sex;
            this.allRank = allRank;
            this.speed = speed;
            this.eye = eye;
            this.passMatchID = passMatchID;
            this.des = des;
            this.footID = footID;
            this.name = name;
            this.rank = rank;
            this.loftID = loftID;
        }

        /**
         * Each setter replaces one field with no checks, and null is accepted.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
        }

        public void setAllSpeed(String allSpeed) {
            this.allSpeed = allSpeed;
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

        public String getAllSpeed() {
            return allSpeed;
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
