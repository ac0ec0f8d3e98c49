/*
 * Holds one result made of a status code, a message, several summary values kept as text, and a
 * list of DataEntity rows. Summary fields and rows are filled separately through setters and read
 * back unchanged. Each row is an inner, non-static class, so it is tied to an instance of this
 * outer class.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetMyMatchResult {

    private String code;
    /**
     * myBackNum, allBackNum, backDateTime, bestNormal and bestPoint are all Strings, with no
     * parsing or formatting done here. Each is null until set.
     */
    private String myBackNum;
    private List<DataEntity> data;
    private String allBackNum;
    private String backDateTime;
    private String bestNormal;
    private String bestPoint;
    private String message;
    public void setCode(String code) {
        this.code = code;
    }
    public void setMyBackNum(String myBackNum) {
        this.myBackNum = myBackNum;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setAllBackNum(String allBackNum) {
        this.allBackNum = allBackNum;
    }

    public void setBestNormal(String bestNormal) {
        this.bestNormal = bestNormal;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    public void setBackDateTime(String backDateTime) {
        this.backDateTime = backDateTime;
    }

    public void setBestPoint(String bestPoint) {
        this.bestPoint = bestPoint;
    }



    public String getCode() {
        return code;
    }

    public String getMyBackNum() {
        return myBackNum;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getAllBackNum() {
        return allBackNum;
    }

    public String getBestNormal() {
        return bestNormal;
    }

    public String getMessage() {
        return message;
    }

    public String getBackDateTime() {
        return backDateTime;
    }

    public String getBestPoint() {
        return bestPoint;
    }

    /**
     * A non-static inner class: code outside needs an existing outer instance to create a row
     * (outer.new DataEntity()), and every row keeps a hidden reference to that instance. No
     * constructor is declared, so only the default no-argument one exists.
     */
    public class DataEntity {

        /**
         * All eight row fields are text and remain null until their setters are called.
         */
        private String date;
        private String passMatchID;
        private String ullage;
        private String footID;
        private String name;
        private String rank;
        private String loftID;
        private String speed;

        public void setDate(String date) {
            this.date = date;
        }

        public void setPassMatchID(String passMatchID) {
            this.passMatchID = passMatchID;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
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

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDate() {
            return date;
        }

        public String getPassMatchID() {
            return passMatchID;
        }

        public String getUllage() {
            return ullage;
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

        public String getSpeed() {
            return speed;
        }
    }
}
