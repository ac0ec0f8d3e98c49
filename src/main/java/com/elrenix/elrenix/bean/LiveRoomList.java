/*
 * Holds a code, a notice and a list of live rooms, each with an id, title, anchor details, a cover
 * image with its width and height, and an online count.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class LiveRoomList {
    private int code;
    private String notice;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getNotice() {
        return notice;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String room_id;
        private String title;
        private String anchor_nickname;
        private String anchor_pic_url;
        private String cover_image;
        /**
         * Cover width and height are strings with setters; a ratio needs both parsed, e.g. width
         * "720" and height "1280" give a height-to-width ratio of about 1.78, so guard against a
         * zero or empty value before dividing.
         */
        private String cover_width;
        private String cover_height;
        /**
         * online_num is an int with a setter, so the count can be updated in place; unset reads as
         * 0.
         */
        private int online_num;

        public String getRoom_id() {
            return room_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_pic_url() {
            return anchor_pic_url;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getCover_width() {
            return cover_width;
        }

        public void setCover_width(String cover_width) {
            this.cover_width = cover_width;
        }

        public String getCover_height() {
            return cover_height;
        }

        public void setCover_height(String cover_height) {
            this.cover_height = cover_height;
        }

        public int getOnline_num() {
            return online_num;
        }

        public void setOnline_num(int online_num) {
            this.online_num = online_num;
        }
    }
}
