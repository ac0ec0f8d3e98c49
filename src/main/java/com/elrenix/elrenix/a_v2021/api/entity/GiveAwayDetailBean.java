/*
 * Wraps a single gift record in an activityGift field. The inner class holds seven String fields
 * copied in and out by plain accessors, with no logic or checks.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class GiveAwayDetailBean {

    /**
     * Null until set, so check getActivityGift() before reading its fields.
     */
    private ActivityGift activityGift;

    public ActivityGift getActivityGift() {
        return activityGift;
    }

    public void setActivityGift(ActivityGift activityGift) {
        this.activityGift = activityGift;
    }

    /**
     * All seven fields are Strings and stay null until set; each accessor only copies the value.
     */
    public static class ActivityGift {

        private String goods_title;
        private String activity_id;
        private String goods_id;
        private String goods_sn;
        /**
         * Price kept as a String; parse it, for example new BigDecimal("19.90"), before any
         * arithmetic.
         */
        private String goods_price;
        /**
         * Quantity kept as a String, so Integer.parseInt("3") is needed before multiplying by a
         * parsed price.
         */
        private String num;
        private String goods_image;

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
