/*
 * Read-only holder for a list of user entries, each with user id, nickname, picture URL and
 * identify text as strings; the private fields have no setters, so only reflection can fill them.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class findKickBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String pic_url;
        private String identify;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getIdentify() {
            return identify;
        }
    }
}
