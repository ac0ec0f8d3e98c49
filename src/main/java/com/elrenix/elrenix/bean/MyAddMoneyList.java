/*
 * Wraps a settable list of entries whose amount, creation time and currency fields are public
 * strings with no accessors.
 */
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
    }
}
