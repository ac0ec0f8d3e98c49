/*
 * Wraps a settable list of entries. Each entry describes a user by id, nickname and picture url,
 * along with num, elrenix_currency and is_super values, all as strings.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MyGetGiftList {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Same field name and String type as in MyElreNixBBean and MyAddMoneyList, so totals need
         * parsing first, and a non-numeric value makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String elrenix_currency;
        /**
         * A string flag, compared as text.
         */
        private String is_super;
        private String nickname;
        /**
         * A count kept as a String; numeric use needs parsing.
         */
        private String num;
        private String pic_url;
        private String user_id;

        public String getElrenix_currency() {
            return elrenix_currency;
        }

        public void setElrenix_currency(String elrenix_currency) {
            this.elrenix_currency = elrenix_currency;
        }

        public String getIs_super() {
            return is_super;
        }

        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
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
