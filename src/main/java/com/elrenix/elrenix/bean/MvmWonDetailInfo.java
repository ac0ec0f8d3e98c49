/*
 * Holds one response made of a status code, a message and a single DataEntity record, with
 * accessors that store and return values unchanged. The record keeps plain fields alongside
 * live_-prefixed fields of the same base names, and each is set and read on its own.
 */
package com.elrenix.elrenix.bean;

public class MvmWonDetailInfo {

    private String msg;
    private int code;
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MvmWonDetailInfo. It is
     * distinct from MvmStartWonDetailInfo.DataEntity even though several field names are the same,
     * so one cannot be assigned to the other.
     */
    public class DataEntity {

        /**
         * Has a getter but no setter, and nothing in this class assigns it, so it reads 0 unless
         * something sets the private field directly, for example through reflection.
         */
        private int create_time;

        /**
         * live_is_super, live_sgNum, live_nickName and live_pic_url pair with is_super, sgNum,
         * nickName and pic_url by name only. Each value is stored separately, so updating one
         * never changes its counterpart.
         */
        private String live_is_super;
        private String live_sgNum;
        private String is_super;
        private String lottery_name;
        private String pic_url;
        private String sgNum;
        private String live_nickName;
        private String live_pic_url;
        private String nickName;
        /**
         * lottery_type and lottery_num are plain text with no format check; code that compares
         * them must allow for null.
         */
        private String lottery_type;
        private String lottery_num;

        public String getLottery_type() {
            return lottery_type;
        }

        public void setLottery_type(String lottery_type) {
            this.lottery_type = lottery_type;
        }

        public void setLottery_num(String lottery_num) {
            this.lottery_num = lottery_num;
        }

        public void setLive_sgNum(String live_sgNum) {
            this.live_sgNum = live_sgNum;
        }

        public void setLive_nickName(String live_nickName) {
            this.live_nickName = live_nickName;
        }

        public void setLive_is_super(String live_is_super) {
            this.live_is_super = live_is_super;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSgNum(String sgNum) {
            this.sgNum = sgNum;
        }

        public void setLive_pic_url(String live_pic_url) {
            this.live_pic_url = live_pic_url;
        }

        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

        public void setLottery_name(String lottery_name) {
            this.lottery_name = lottery_name;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getLottery_num() {
            return lottery_num;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getLive_sgNum() {
            return live_sgNum;
        }

        public String getLive_nickName() {
            return live_nickName;
        }

        public String getLive_is_super() {
            return live_is_super;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSgNum() {
            return sgNum;
        }

        public String getLive_pic_url() {
            return live_pic_url;
        }

        public String getIs_super() {
            return is_super;
        }

        public String getLottery_name() {
            return lottery_name;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
