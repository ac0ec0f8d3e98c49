/*
 * Holds one result made of a status code, a page count, a message, a backNum value and a list of
 * DataEntity rows. The outer class only stores values through plain setters and getters. The list
 * is kept by reference, so the caller and this object share it. Each DataEntity row carries
 * thirteen text fields and can be serialized with Java serialization, while the outer class
 * cannot.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class does not implement Serializable even though its rows do. Serializing the outer object
 * with Java serialization throws NotSerializableException.
 */
public class GetMatchResult  {

    private String code;
    private String pages;
    private List<DataEntity> data;
    private String message;
    /**
     * backNum is kept as text next to pages, and no arithmetic is done on either here.
     */
    private String backNum;

    public void setPages(String pages) {
        this.pages = pages;
    }


    public String getPages() {
        return pages;
    }

    public void setBackNum(String backNum) {
        this.backNum = backNum;
    }


    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the caller's list reference without copying it, so edits made through either
     * reference affect the other.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBackNum() {
        return backNum;
    }


    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Serializable with no serialVersionUID declared, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field changes it, and bytes written before such a change will
     * then fail to deserialize.
     */
    public static class DataEntity implements Serializable {

        /**
         * All thirteen row fields are Strings and stay null until set, either by the constructor
         * or by a setter.
         */
        private String designatedNum;
        private String date;
        private String ullage;
        private String color;
        private String sex;
        private String speed;
        private String eye;
        private String passMatchID;
        private String des;
        private String footID;
        private String name;
        private String rank;
        private String loftID;

        public void setDesignatedNum(String designatedNum) {
            this.designatedNum = designatedNum;
        }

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

        public String getDesignatedNum() {
            return designatedNum;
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


        /**
         * Declaring this constructor removes the default no-argument one, so a row needs all
         * thirteen values up front. designatedNum comes first here, and the rest follow field
         * order. All parameters are Strings, so a positional mix-up compiles without warning.
         */
        public DataEntity(String designatedNum, String date, String ullage, String color, String sex, String speed, String eye, String passMatchID, String des, String footID, String name, String rank, String loftID) {
            this.designatedNum = designatedNum;
            this.date = date;
            this.ullage = ullage;
            this.color = color;
            this.sex = sex;
            this.speed = speed;
            this.eye = eye;
            this.passMatchID = passMatchID;
            this.des = des;
            this.footID = footID;
            this.name = name;
            this.rank = rank;
            this.loftID = loftID;
        }
    }
}
