/*
 * Wraps the data block of an added order, exposing its order_id and order_sn; getData is null
 * until the field is filled.
 */
package com.elrenix.elrenix.bean;

public class ExchangeAddOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_sn;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
