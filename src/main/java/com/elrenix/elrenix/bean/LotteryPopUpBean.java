/*
 * Holds a single DataBean with an integer status and three strings for title, draw style and
 * pop-up image; only getters exist.
 */
package com.elrenix.elrenix.bean;

public class LotteryPopUpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive int, so it reads as 0 when never assigned rather than null.
         */
        private int status;
        private String title;
        private String draw_style;
        private String pop_up_image;

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDraw_style() {
            return draw_style;
        }

        public String getPop_up_image() {
            return pop_up_image;
        }
    }
}
