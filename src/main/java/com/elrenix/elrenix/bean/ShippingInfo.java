/*
 * Wraps one DataBean holding a shipping_code, a shipping_name and a list of DataEntityBean
 * entries, each a context text with its time as a String. All types only store and return values.
 * The time strings are never parsed, so any ordering or date arithmetic is left to the caller.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShippingInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataEntityBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class DataBean {
        private String shipping_code;
        /**
         * Stored by reference and null until set, so callers iterating it need a null check.
         */
        private List<DataEntityBean> shipping_detail;
        private String shipping_name;

        public String getShipping_code() {
            return shipping_code;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public List<DataEntityBean> getShipping_detail() {
            return shipping_detail;
        }

        public void setShipping_detail(List<DataEntityBean> shipping_detail) {
            this.shipping_detail = shipping_detail;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }
    }
}
