/*
 * Holds a ranking list plus one elrenix_currency value at the top level; each DataBean is a user
 * with id, nickname, avatar, elrenix_number, an elrenix_currency count and profile figures.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class LiveRinkingBean {
    /**
     * The top-level elrenix_currency is a string while each row's is an int, so comparing them
     * means parsing this one first.
     */
    private String elrenix_currency;
    private List<DataBean> data;

    public String getElrenix_currency() {
        return elrenix_currency;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String pic_url;
        private String elrenix_number;
        private int elrenix_currency;
        private String is_super;
        /**
         * user_identify is an int, reading 0 when unset.
         */
        private int user_identify;
        private String user_article;
        private String user_fans;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getElrenix_number() {
            return elrenix_number;
        }

        public int getElrenix_currency() {
            return elrenix_currency;
        }

        public String getIs_super() {
            return is_super;
        }

        public int getUser_identify() {
            return user_identify;
        }

        public String getUser_article() {
            return user_article;
        }

        public String getUser_fans() {
            return user_fans;
        }
    }
}
