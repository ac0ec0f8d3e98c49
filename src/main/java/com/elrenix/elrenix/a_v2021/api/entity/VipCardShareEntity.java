/*
 * Holds one data record with an id, a number, an int status and a title.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class VipCardShareEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * number is a String, so "01" and "1" differ under equals.
         */
        private String number;
        /**
         * Unlike the boolean status in VipCardExperEntity, this status is an int and reads 0 when
         * unset.
         */
        private int status;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
