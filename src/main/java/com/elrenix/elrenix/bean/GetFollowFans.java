/*
 * Holds a list of users, each with id, nickname, sgNum, avatar and identity fields that are
 * read-only here. is_friend, pinyin, firstLetter and the booleans cancelAttention, is_select and
 * is_fromUsers all have setters, so a caller can mark rows and change the friend state in place
 * after loading.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetFollowFans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String sgNum;
        private String pic_url;
        /**
         * identify and is_friend are ints, so an unset value reads as 0.
         */
        private int identify;
        private String is_super;
        private int is_friend;
        /**
         * pinyin and firstLetter can be written, unlike the fields above, so a caller can fill
         * them after the list is loaded.
         */
        private String pinyin;
        private String firstLetter;
        /**
         * These three booleans start false; nothing here ties them together, so any rule between
         * them is kept by the caller.
         */
        private boolean cancelAttention;
        private boolean is_select;
        private boolean is_fromUsers;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSgNum() {
            return sgNum;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getIdentify() {
            return identify;
        }

        public String getIs_super() {
            return is_super;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public boolean isCancelAttention() {
            return cancelAttention;
        }

        public void setCancelAttention(boolean cancelAttention) {
            this.cancelAttention = cancelAttention;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public boolean isIs_fromUsers() {
            return is_fromUsers;
        }

        public void setIs_fromUsers(boolean is_fromUsers) {
            this.is_fromUsers = is_fromUsers;
        }
    }
}
