/*
 * Wraps a settable list of DataBean entries, each an id and name string pair.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmAddressInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same id-and-name shape as MvmCountryLst's ListBean, but reached directly from the top-level
     * list instead of through an intermediate data object.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
