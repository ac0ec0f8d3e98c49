/*
 * Holds a numeric status code, a message in msg and a list of DataEntity rows. Each row keeps nine
 * text fields under underscore-style names. Values pass through setters and getters unchanged, and
 * the list reference is shared with the caller. Rows are a non-static inner class, tied to an
 * outer instance.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetUserByName {

    /**
     * code is an int here, so it reads 0 before setCode runs and can never be null. The message
     * field is named msg, with accessors getMsg and setMsg.
     */
    private int code;
    private String msg;
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the list reference directly, so later changes by the caller show through getData.
     */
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

    /**
     * A non-static inner class with only the implicit no-argument constructor. Outside code has to
     * write outer.new DataEntity().
     */
    public class DataEntity {
        public String getSeller_deposit() {
            return seller_deposit;
        }

        public void setSeller_deposit(String seller_deposit) {
            this.seller_deposit = seller_deposit;
        }

        /**
         * Field names keep their underscores, and the accessors repeat them. For example,
         * seller_deposit is read with getSeller_deposit, so renaming a field means renaming its
         * accessors too.
         */
        private String user_id;
        private String nickname;
        private String pic_url;
        private String sg_num;
        private String seller_deposit;
        private String buyer_deposit;
        private String live_rooms_state;
        private String is_super;
        private String identify;

        public String getBuyer_deposit() {
            return buyer_deposit;
        }

        public void setBuyer_deposit(String buyer_deposit) {
            this.buyer_deposit = buyer_deposit;
        }

        public String getLive_rooms_state() {
            return live_rooms_state;
        }

        public void setLive_rooms_state(String live_rooms_state) {
            this.live_rooms_state = live_rooms_state;
        }

        public String getIs_super() {
            return is_super;
        }

        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getUser_id() {
            return user_id;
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
    }
}
