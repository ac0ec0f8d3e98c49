package com.elrenix.elrenix.bean;

import java.util.List;

public class VipSearchFind {
    private List<VipSearchFind.DataEntity> data;

    public List<VipSearchFind.DataEntity> getData() {
        return data;
    }

    public void setData(List<VipSearchFind.DataEntity> data) {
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
