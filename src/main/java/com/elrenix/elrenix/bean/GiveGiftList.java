package com.elrenix.elrenix.bean;

public class GiveGiftList {
    /**
     * A gift record of one day; time is the day it is grouped under.
     */
    public class DataEntity {
        public String gift_id;
        public String price;
        public String num;
        public String total_amount;
        public String gift_name;
        public String gift_image;
        public String nickname;
        public String create_time;
        public String time;
    }
}
