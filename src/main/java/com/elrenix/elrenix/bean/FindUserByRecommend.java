/*
 * Holds a recommended-user response: an int code, a message and a list of user records. Each
 * record carries profile strings, an int follow flag and a nested list of published items that
 * hold only a picture URL. Both levels are non-static inner classes, so a PublishEntity needs a
 * DataEntity, which in turn needs a FindUserByRecommend.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class FindUserByRecommend {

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

    public class DataEntity {

        private String user_id;
        /**
         * identify and is_super are Strings here, so checks must use equals on text; a value never
         * set stays null rather than falling back to a default.
         */
        private String identify;

        private String is_super;

        public String getIs_super() {
            return is_super;
        }

        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getIdentify() {
            return identify;
        }

        /**
         * These fields are declared after the methods above, but they are ordinary members of the
         * same class, so their position in the source changes nothing.
         */
        private String nickname;
        private String pic_url;
        private String sg_num;
        /**
         * The only int field in the record, so it reads 0 when unset while every other field reads
         * null.
         */
        private int is_follow;
        /**
         * getPublish returns this same list reference, so a caller that adds or removes items
         * changes the record itself; it is null until setPublish runs, so guard before iterating.
         */
        private List<PublishEntity> publish;

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setPublish(List<PublishEntity> publish) {
            this.publish = publish;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setSg_num(String sg_num) {
            this.sg_num = sg_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<PublishEntity> getPublish() {
            return publish;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getSg_num() {
            return sg_num;
        }

        public class PublishEntity {

            private String pic_url;

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
