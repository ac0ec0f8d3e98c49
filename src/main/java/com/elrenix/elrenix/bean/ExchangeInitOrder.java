/*
 * Wraps the shipping price and balance for an order about to be placed; both are strings, so
 * working out a total means parsing them first.
 */
package com.elrenix.elrenix.bean;

public class ExchangeInitOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shipping_price;
        private String balance;

        public String getShipping_price() {
            return shipping_price;
        }

        public String getBalance() {
            return balance;
        }
    }
}
