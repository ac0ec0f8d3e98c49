/*
 * Wraps a settable list of DataBean entries. Each entry describes a user by id, nickname, picture
 * url, an identify value and an online flag, all held as strings.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmLiveManagerLst {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as a String here, whereas MvmGroomGeshe keeps its identify as an int, so values
         * from the two types cannot be compared without conversion.
         */
        private String identify;
        /**
         * A string, not a boolean; callers test its text.
         */
        private String is_online;
        private String nickname;
        private String pic_url;
        private String user_id;

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
