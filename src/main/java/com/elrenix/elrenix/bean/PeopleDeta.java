/*
 * Holds a person's display data in a nested DataBean: nickname, picture link, a manager flag and
 * sg_num, all as Strings. The outer class has no fields of its own.
 */
package com.elrenix.elrenix.bean;

public class PeopleDeta {
    public static class DataBean {
        /**
         * is_manager is a String, not a boolean, so callers test its text; null means it was never
         * set.
         */
        private String is_manager;
        private String nickname;
        private String pic_url;
        private String sg_num;

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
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

        public String getSg_num() {
            return sg_num;
        }

        public void setSg_num(String sg_num) {
            this.sg_num = sg_num;
        }
    }
}
