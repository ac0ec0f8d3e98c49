package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomPigeonKeywordsBean {
    private List<ShowRoomPigeonKeywordsBean.DataBean> data;

    public List<ShowRoomPigeonKeywordsBean.DataBean> getData() {
        return data;
    }

    public void setData(List<ShowRoomPigeonKeywordsBean.DataBean> data) {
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
