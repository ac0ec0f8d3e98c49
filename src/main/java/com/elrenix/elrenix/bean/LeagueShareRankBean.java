package com.elrenix.elrenix.bean;

import java.util.List;

public class LeagueShareRankBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row of the share ranking; rank is filled in by the screen.
     */
    public static class DataBean {
        public String user_id;
        public String nickname;
        public String pic_url;
        public String amount;
        public String rank;
    }
}
