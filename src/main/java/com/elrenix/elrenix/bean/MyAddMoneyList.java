package com.elrenix.elrenix.bean;

import java.util.List;

public class MyAddMoneyList {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        public String amount;
        public String create_time;
        public String elrenix_currency;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getElrenix_currency() {
            return elrenix_currency;
        }

        public void setElrenix_currency(String elrenix_currency) {
            this.elrenix_currency = elrenix_currency;
        }

    }
}
