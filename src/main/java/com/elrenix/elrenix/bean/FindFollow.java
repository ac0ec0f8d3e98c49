/*
 * Holds one follow-list response: an int status code, a message and a list of follow records, each
 * with ids, a creation time, profile fields and a cancel-attention flag. The outer getters and
 * setters only store and return references, so the list passed to setData is the same list getData
 * later hands out, and a change made through either side shows in both.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class FindFollow {

    /**
     * Primitive int, so it reads 0 until setCode is called, and a 0 here cannot tell an unset code
     * from a real code of 0.
     */
    private int code;
    private String msg;
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each record keeps a hidden reference to a FindFollow, and code
     * outside needs an outer instance (outer.new DataEntity()) to create one.
     */
    public class DataEntity {

        private String followId;
        private String fansId;
        private String create_time;
        private int identify;
        private String user_id;
        private String nickname;
        private String pic_url;
        private int is_friend;

        /**
         * Starts false for every new record; the setter's lowercase parameter assigns this
         * capitalised field without shadowing.
         */
        private boolean CancelAttention = false;

        public boolean isCancelAttention() {
            return CancelAttention;
        }

        public void setCancelAttention(boolean cancelAttention) {
            CancelAttention = cancelAttention;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public void setFansId(String fansId) {
            this.fansId = fansId;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIdentify(int identify) {
            this.identify = identify;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public String getFollowId() {
            return followId;
        }

        public String getFansId() {
            return fansId;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIdentify() {
            return identify;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getIs_friend() {
            return is_friend;
        }
    }
}
