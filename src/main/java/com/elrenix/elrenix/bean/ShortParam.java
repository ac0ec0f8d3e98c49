/*
 * Wraps one DataBean whose short_param list holds name/second pairs. The classes only store and
 * return values, with no checks or conversion.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShortParam {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ShortParamBean> short_param;

        public List<ShortParamBean> getShort_param() {
            return short_param;
        }

        public void setShort_param(List<ShortParamBean> short_param) {
            this.short_param = short_param;
        }

        public static class ShortParamBean {
            private String name;
            /**
             * A primitive int, so an entry never given a value reads 0. Negative values are stored
             * as given because setSecond does no range check.
             */
            private int second;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }
        }
    }
}
