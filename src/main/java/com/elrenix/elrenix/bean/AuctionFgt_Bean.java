/*
 * Carries an int code, a message and a list of DataEntity auction entries, each with title, times,
 * type, status, view and pigeon counts, creator details and two int buy counters. Times and every
 * count except the buy counters are strings returned as given, so callers handle any date or
 * number conversion.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AuctionFgt_Bean {

    private int code;
    private String msg;
    /**
     * getData returns this list itself, and returns null until setData runs.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * DataEntity is a non-static inner class, so creating one needs an enclosing AuctionFgt_Bean.
     */
    public class DataEntity {

        private String auction_id;
        /**
         * pigeon_count and views are strings while buy_count and buy_user_count are ints, so the
         * first pair can be null and the second pair reads 0 when unset.
         */
        private String pigeon_count;
        private String views;
        private String title;
        /**
         * start_time, end_time and create_time are unparsed strings; nothing here checks that
         * end_time comes after start_time.
         */
        private String start_time;
        private String end_time;
        private String type;
        private String create_time;
        private String elrenix_number;
        /**
         * intro_image has a getter but no setter, so none of this class's methods assign it and it
         * stays null unless filled from outside them.
         */
        private String intro_image;
        private String status;
        private int buy_count;
        private int buy_user_count;
        private String nickname;
        /**
         * user_id, nickname and pic_url are set one by one; nothing here checks that they describe
         * the same user.
         */
        private String user_id;
        private String pic_url;

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setBuy_user_count(int buy_user_count) {
            this.buy_user_count = buy_user_count;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setElrenix_number(String elrenix_number) {
            this.elrenix_number = elrenix_number;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPigeon_count() {
            return pigeon_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getBuy_user_count() {
            return buy_user_count;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getViews() {
            return views;
        }

        public String getElrenix_number() {
            return elrenix_number;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Can return null even after every setter has been called, because no setter writes
         * intro_image.
         */
        public String getIntro_image() {
            return intro_image;
        }
    }
}
