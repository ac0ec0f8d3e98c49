/*
 * Holds a list of gift entries, each naming a sender, gift name and image, and a count; num is a
 * string, so totals need parsing first.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GiftListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String gift_name;
        private String gift_image;
        private String num;

        public String getNickname() {
            return nickname;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_image() {
            return gift_image;
        }

        public String getNum() {
            return num;
        }
    }
}
