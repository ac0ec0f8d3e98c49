/*
 * Holds a flat list of history entries. Each entry pairs a start point and an end point, each
 * given as address, latitude and longitude strings, with a distance string and a history id.
 * Nothing is parsed or checked; values are stored exactly as set.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class TrainWeatherHistoryFind {
    /**
     * Null until set, and returned without copying.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text, and this class fixes no unit. Parse it before doing arithmetic.
         */
        private String distance;
        private String end_address;
        /**
         * Coordinates are kept as strings, so Double.parseDouble("31.23") gives 31.23 for use in
         * calculations. A blank or non-numeric value makes that call throw NumberFormatException.
         */
        private String end_latitude;
        private String end_longitude;
        private String history_id;
        /**
         * The start_ fields mirror the end_ fields above one for one, giving two points per entry.
         */
        private String start_address;
        private String start_latitude;
        private String start_longitude;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getEnd_latitude() {
            return end_latitude;
        }

        public void setEnd_latitude(String end_latitude) {
            this.end_latitude = end_latitude;
        }

        public String getEnd_longitude() {
            return end_longitude;
        }

        public void setEnd_longitude(String end_longitude) {
            this.end_longitude = end_longitude;
        }

        public String getHistory_id() {
            return history_id;
        }

        public void setHistory_id(String history_id) {
            this.history_id = history_id;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getStart_latitude() {
            return start_latitude;
        }

        public void setStart_latitude(String start_latitude) {
            this.start_latitude = start_latitude;
        }

        public String getStart_longitude() {
            return start_longitude;
        }

        public void setStart_longitude(String start_longitude) {
            this.start_longitude = start_longitude;
        }
    }
}
