/*
 * Holds a flat list of entries, each a single name string. It uses DataEntity as the nested type
 * name, where sibling beans use DataBean.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class VipSearchFind {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
