/*
 * Holds a status code, a count string, a message and a list of DataEntity rows, each with lng,
 * lat, num, loftId and userName as text. Values go in through setters and come back unchanged.
 * Rows are a non-static inner class and need an outer instance to be created.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetPigeonListLngLat {

    private String code;
    private String pigeonNum;
    private String message;
    private List<DataEntity> data;
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setPigeonNum(String pigeonNum) {
        this.pigeonNum = pigeonNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getPigeonNum() {
        return pigeonNum;
    }

    public String getMessage() {
        return message;
    }

    /**
     * No constructor is declared, so rows are built empty and filled through setters. Creating one
     * from outside needs outer.new DataEntity().
     */
    public class DataEntity {
        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * lng and lat stay Strings. Any numeric use needs the caller to parse them, and a null or
         * non-numeric value will fail at that point, not here.
         */
        private String lng;
        private String num;
        private String loftId;
        private String userName;
        private String lat;

        public void setNum(String num) {
            this.num = num;
        }

        public void setLoftId(String loftId) {
            this.loftId = loftId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public String getNum() {
            return num;
        }

        public String getLoftId() {
            return loftId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLat() {
            return lat;
        }
    }
}
