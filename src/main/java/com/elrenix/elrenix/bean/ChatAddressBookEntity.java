/*
 * Models a list of contact rows filled by reflection. Only pinyin and firstLetter have setters, so
 * a caller fills them after parsing and can then sort or group rows by firstLetter; they stay null
 * unless the source or a caller sets them.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ChatAddressBookEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String group_id;
        private String nickname;
        private String sg_num;
        private String pic_url;
        /**
         * Kept as a String, so a check compares text rather than a boolean.
         */
        private String is_super;
        private String pinyin;
        private String firstLetter;

        public String getGroup_id() {
            return group_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSg_num() {
            return sg_num;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getIs_super() {
            return is_super;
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
    }
}
