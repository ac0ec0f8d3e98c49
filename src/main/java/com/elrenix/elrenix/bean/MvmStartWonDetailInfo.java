/*
 * Holds one response made of a status code, a message and a single DataEntity record, all set and
 * read through plain accessors with no checks and no derived values. Nothing ties the three fields
 * together: a caller fills them in any order, and readers get whatever was stored last. Until
 * their setters run, code reads 0 and msg and data read null.
 */
package com.elrenix.elrenix.bean;

public class MvmStartWonDetailInfo {

    private String msg;
    private int code;
    /**
     * A single record rather than a list; it stays null until setData is called.
     */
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
     * A non-static inner class, so each instance carries a hidden reference to an enclosing
     * MvmStartWonDetailInfo and can only be created as outer.new DataEntity(). It is also a
     * different type from any DataEntity nested in other classes of this package, even where field
     * names match.
     */
    public class DataEntity {

        /**
         * The only int field in the record; it reads 0 when never set, while every String field
         * reads null.
         */
        private int start_time;
        private String nickName;
        private String sgNum;
        private String is_super;
        /**
         * sum, fans_num and participants_num are kept as text, so any arithmetic on them needs
         * parsing first and must handle null or non-numeric values.
         */
        private String sum;
        private String id;
        private String lottery_name;
        private String pic_url;
        private String fans_num;
        private String participants_num;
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

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSgNum(String sgNum) {
            this.sgNum = sgNum;
        }

        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLottery_name(String lottery_name) {
            this.lottery_name = lottery_name;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public void setParticipants_num(String participants_num) {
            this.participants_num = participants_num;
        }

        public String getLottery_num() {
            return lottery_num;
        }

        public int getStart_time() {
            return start_time;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSgNum() {
            return sgNum;
        }

        public String getIs_super() {
            return is_super;
        }

        public String getSum() {
            return sum;
        }

        public String getId() {
            return id;
        }

        public String getLottery_name() {
            return lottery_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getParticipants_num() {
            return participants_num;
        }
    }
}
