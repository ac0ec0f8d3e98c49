/*
 * Holds an appoint-list response: a String code, a message and a list of appoint records. Each
 * record has an id, a name, a type id and name, a pigeon total, a group flag and a price, all as
 * Strings. Because the code is text here, a status check must use equals rather than ==, which
 * compares references and can fail for equal text held in different objects.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetAppointMatch {

    private String code;
    private String message;
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so each record keeps a reference to its GetAppointMatch, and
     * creating one needs an outer instance.
     */
    public class DataEntity {

        private String id;
        private String appointName;
        private String appointTypeId;
        private String appointTypeName;
        /**
         * totalPigeon and appointPrice are text; parse them before summing, and treat null as
         * never set.
         */
        private String totalPigeon;
        private String isGroup;
        private String appointPrice;

        public void setTotalPigeon(String totalPigeon) {
            this.totalPigeon = totalPigeon;
        }

        public void setAppointTypeId(String appointTypeId) {
            this.appointTypeId = appointTypeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAppointName(String appointName) {
            this.appointName = appointName;
        }

        public void setAppointPrice(String appointPrice) {
            this.appointPrice = appointPrice;
        }

        public void setAppointTypeName(String appointTypeName) {
            this.appointTypeName = appointTypeName;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public String getTotalPigeon() {
            return totalPigeon;
        }

        public String getAppointTypeId() {
            return appointTypeId;
        }

        public String getId() {
            return id;
        }

        public String getAppointName() {
            return appointName;
        }

        public String getAppointPrice() {
            return appointPrice;
        }

        public String getAppointTypeName() {
            return appointTypeName;
        }

        public String getIsGroup() {
            return isGroup;
        }
    }
}
