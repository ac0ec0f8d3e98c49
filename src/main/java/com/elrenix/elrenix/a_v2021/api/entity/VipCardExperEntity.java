/*
 * Holds one data record: an id, two label texts, a receive_cost and a boolean status.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class VipCardExperEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String buy_text;
        private String exchange_btn_label;
        private String id;
        /**
         * receive_cost is text; convert it before comparing or adding, since String order puts
         * "10" before "9".
         */
        private String receive_cost;
        /**
         * Primitive boolean: it reads false both when set to false and when never set, so an
         * absent value cannot be detected.
         */
        private boolean status;

        public String getBuy_text() {
            return buy_text;
        }

        public void setBuy_text(String buy_text) {
            this.buy_text = buy_text;
        }

        public String getExchange_btn_label() {
            return exchange_btn_label;
        }

        public void setExchange_btn_label(String exchange_btn_label) {
            this.exchange_btn_label = exchange_btn_label;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceive_cost() {
            return receive_cost;
        }

        public void setReceive_cost(String receive_cost) {
            this.receive_cost = receive_cost;
        }

        /**
         * Named isStatus, following the JavaBean getter rule for booleans, rather than getStatus.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
