package com.elrenix.elrenix.bean;

import java.util.List;

public class MyAddMoneyList {
    private List<MyAddMoneyList.DataEntity> data;

    public List<MyAddMoneyList.DataEntity> getData() {
        return data;
    }

    public void setData(List<MyAddMoneyList.DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
    }
}
