/*
 * Holds an int code alongside a list of DataEntity rows, each giving a user id, an int identify
 * value, a nickname and a picture address.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class QueryBlackListByUserId {
    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setData runs; callers must check it before iterating.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String blackUserId;
        /**
         * Also a primitive int defaulting to 0; no meaning for its values is defined in this
         * class.
         */
        private int identify;
        private String nickname;
        private String pic_url;

        public String getBlackUserId() {
            return blackUserId;
        }

        public void setBlackUserId(String blackUserId) {
            this.blackUserId = blackUserId;
        }

        public int getIdentify() {
            return identify;
        }

        public void setIdentify(int identify) {
            this.identify = identify;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
