/*
 * Holds a recommendation check response: an int code, a message and a data block. The data block
 * carries dialog texts, a show-dialog flag, the recommending and special user ids, a nickname, a
 * number string and two monetary amounts. Values reach it mostly through setters and leave through
 * getters without conversion.
 */
package com.elrenix.elrenix.bean;

public class VaildeRecommendBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, unlike the inner classes of the other beans here, so it
     * can be created without an outer VaildeRecommendBean instance.
     */
    public static class DataBean {
        private String special_user_id;
        private String dialog_title;
        private String dialog_title_highlight;
        private String dialog_msg;
        /**
         * is_dialog is an int, so an unset value reads as 0, the same as an explicit 0.
         */
        private int is_dialog;
        private String nickname;
        private String recommend_user_id;
        private String sgNum;
        /**
         * The two amounts are doubles with getters only, so outside this class they stay 0.0
         * unless the fields are written directly. Because they are binary floating point, sums of
         * them can carry rounding error.
         */
        private double recommend_order_cashback;    //推荐分销返利
        private double recommend_share_money;       //推荐会员成功获得的奖励

        public String getSpecial_user_id() {
            return special_user_id;
        }

        public void setSpecial_user_id(String special_user_id) {
            this.special_user_id = special_user_id;
        }

        /**
         * dialog_title_highlight has a getter but no setter, so it stays null unless the field
         * itself is written.
         */
        public String getDialog_title_highlight() {
            return dialog_title_highlight;
        }

        public String getRecommend_user_id() {
            return recommend_user_id;
        }

        public void setRecommend_user_id(String recommend_user_id) {
            this.recommend_user_id = recommend_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getIs_dialog() {
            return is_dialog;
        }

        public void setIs_dialog(int is_dialog) {
            this.is_dialog = is_dialog;
        }

        public String getDialog_title() {
            return dialog_title;
        }

        public void setDialog_title(String dialog_title) {
            this.dialog_title = dialog_title;
        }

        public String getDialog_msg() {
            return dialog_msg;
        }

        public void setDialog_msg(String dialog_msg) {
            this.dialog_msg = dialog_msg;
        }

        public double getRecommend_order_cashback() {
            return recommend_order_cashback;
        }


        public double getRecommend_share_money() {
            return recommend_share_money;
        }

        public void setSgNum(String sgNum) {
            this.sgNum = sgNum;
        }

        public String getSgNum() {
            return sgNum;
        }
    }
}
