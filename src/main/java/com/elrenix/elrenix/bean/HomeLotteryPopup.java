/*
 * Wraps the home lottery popup data of three strings, is_show, lottery_id and image, so is_show is
 * compared as text rather than tested as a boolean.
 */
package com.elrenix.elrenix.bean;

public class HomeLotteryPopup {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_show;
        private String lottery_id;
        private String image;

        public String getIs_show() {
            return is_show;
        }

        public String getLottery_id() {
            return lottery_id;
        }

        public String getImage() {
            return image;
        }
    }
}
