/*
 * An int result code and a data object with three status values kept as Strings, all filled by
 * reflection; callers compare the status text rather than numbers.
 */
package com.elrenix.elrenix.bean;

public class DeviceMonitorStatusBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String link_status;
        private String location_status;
        private String board_status;

        public String getLink_status() {
            return link_status;
        }

        public String getLocation_status() {
            return location_status;
        }

        public String getBoard_status() {
            return board_status;
        }
    }
}
