/*
 * Holds one DataBean with a single elrenix_currency string, reached as
 * getData().getElrenix_currency(), which needs a null check on the data object.
 */
package com.elrenix.elrenix.bean;

public class MyElreNixBBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String elrenix_currency;

        public String getElrenix_currency() {
            return elrenix_currency;
        }

        public void setElrenix_currency(String elrenix_currency) {
            this.elrenix_currency = elrenix_currency;
        }
    }
}
