/*
 * Holds an int code and msg with a list of DataEntity rows, each describing one order entry by
 * time, pigeon sex, foot ring, amount, ids, status, eye and plume. The outer class and DataEntity
 * both implement Serializable and contain only fields with getters and setters, so whole objects
 * can pass through Java serialization. The inner DataEntity carries a hidden reference to its
 * outer instance, which is serialized along with it.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and copies serialized earlier then fail to read back.
 */
public class MvmFreeAuctionMainInfo implements Serializable {

    private int code;
    private String msg;
    /**
     * Unlike the single DataEntity in the other detail holders, data is a list here. Its reference
     * is stored as given and may be null or empty.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public class DataEntity  implements Serializable{

        private String create_time;
        private String pigeon_sex;
        private String pigeon_foot_ring_num;
        private String amount;
        private String pigeon_id;
        private String order_id;
        private String status;
        private String pigeon_eye;
        private String pigeon_plume;

        public String getPigeon_eye() {
            return pigeon_eye;
        }

        public void setPigeon_eye(String pigeon_eye) {
            this.pigeon_eye = pigeon_eye;
        }

        public String getPigeon_plume() {
            return pigeon_plume;
        }

        public void setPigeon_plume(String pigeon_plume) {
            this.pigeon_plume = pigeon_plume;
        }

        public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
            this.pigeon_foot_ring_num = pigeon_foot_ring_num;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPigeon_foot_ring_num() {
            return pigeon_foot_ring_num;
        }

        public String getAmount() {
            return amount;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }
    }
}
