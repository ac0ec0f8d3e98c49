package com.elrenix.elrenix.bean;

public class ShortParam {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int short_param;

        public int getShort_param() {
            return short_param;
        }

        public void setShort_param(int short_param) {
            this.short_param = short_param;
        }

    }
}
