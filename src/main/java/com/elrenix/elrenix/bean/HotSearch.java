/*
 * Holds a list of hot search terms, each a DataBean with only a name.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class HotSearch {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
