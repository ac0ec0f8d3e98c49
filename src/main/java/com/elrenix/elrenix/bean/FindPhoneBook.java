package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * Holds a code and a list of phone contacts, each DataEntity pairing a contact name with an app
 * user's id, nickname, sg_num, avatar and the pictures of that user's posts. Most fields are
 * read-only. is_follow, pinyin and firstLetter have setters, so a caller can change the follow
 * state and fill sort keys after the list is loaded.
 */
public class FindPhoneBook {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A phone contact, with the app user it belongs to if any.
     */
    public static class DataEntity {
        private String user_id;
        private String name;
        private String nickname;
        private String sg_num;
        private String pic_url;
        private String identify;
        private String is_super;
        /**
         * An int, so a missing value reads as 0; setIs_follow changes it in place on the loaded
         * entry.
         */
        private int is_follow;
        /**
         * Unlike most fields, pinyin and firstLetter can be written, so a caller can compute and
         * store them after loading.
         */
        private String pinyin;
        private String firstLetter;
        /**
         * Each PublishEntity holds one picture URL; the list may be null when not filled.
         */
        private List<PublishEntity> publish;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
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

        public String getIdentify() {
            return identify;
        }

        public String getIs_super() {
            return is_super;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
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

        public List<PublishEntity> getPublish() {
            return publish;
        }
    }

    public static class PublishEntity {
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
