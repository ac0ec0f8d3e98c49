/*
 * Holds a list response: a string status code, a message and a list of entries, each entry
 * carrying start and end places, coordinates, timing, weather, distance and totals, all as
 * strings. Objects are filled through the setters and read back through the getters with no checks
 * or conversion. Every field stays null until it is set.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * The code is a String here, so callers compare it as text rather than as a number.
 */
public class TrainingList {
    private String code;
    /**
     * The list is stored by reference exactly as passed to setData. It is null until set and may
     * be empty, so callers that iterate it must check both cases.
     */
    private List<DataEntity> data;
    private String message;

    public void setCode(String code) {
        this.code = code;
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

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * DataEntity is a non-static inner class, so each instance is tied to an enclosing
     * TrainingList. Creating one directly needs an outer instance, as in list.new DataEntity().
     */
    public class DataEntity {
        private String startPlace;
        /**
         * Latitudes and longitudes are kept as text; parsing them into numbers is left to callers,
         * who must handle null or non-numeric values.
         */
        private String startLat;
        private String total;
        private String endLat;
        private String distance;
        private String weather;
        private String startTime;
        private String id;
        private String loftID;
        private String endLng;
        private String endPlace;
        private String startLng;

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public void setStartLat(String startLat) {
            this.startLat = startLat;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setEndLat(String endLat) {
            this.endLat = endLat;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLoftID(String loftID) {
            this.loftID = loftID;
        }

        public void setEndLng(String endLng) {
            this.endLng = endLng;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public void setStartLng(String startLng) {
            this.startLng = startLng;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public String getStartLat() {
            return startLat;
        }

        public String getTotal() {
            return total;
        }

        public String getEndLat() {
            return endLat;
        }

        public String getDistance() {
            return distance;
        }

        public String getWeather() {
            return weather;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getId() {
            return id;
        }

        public String getLoftID() {
            return loftID;
        }

        public String getEndLng() {
            return endLng;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public String getStartLng() {
            return startLng;
        }
    }
}
