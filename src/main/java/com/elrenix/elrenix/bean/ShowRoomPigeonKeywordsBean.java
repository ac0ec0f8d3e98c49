/*
 * Holds a flat list of entries that each carry a single name string. The data list is null until
 * set and is returned without copying.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomPigeonKeywordsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
