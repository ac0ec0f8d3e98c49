/*
 * The outer class has no fields of its own; its content is the nested DataEntity, a flat holder
 * for one card record. Apart from the int type, every field is a String or an Object, so amounts,
 * flags, ids and times come as text that callers parse. Unset fields read null, while type reads
 * 0, which cannot be told apart from a stored 0.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class MineCardEntity {
    public static class DataEntity {
        private String android_class_name;
        /**
         * Declared as Object, so it can hold any value; test it with instanceof before casting to
         * avoid a ClassCastException.
         */
        private Object android_param;
        private String bottom_name;
        private String bottom_text;
        /**
         * Ids are Strings, so "7" and "07" are different values under equals.
         */
        private String coupon_id;
        private String coupon_name;
        private String coupon_number;
        private String coupon_type;
        private String img;
        /**
         * A flag held as text rather than a boolean; compare it with equals, putting the literal
         * first because the field can be null.
         */
        private String is_login;
        /**
         * Amounts are text; parse them, for example with BigDecimal, before adding, since joining
         * "1" and "2" as strings gives "12".
         */
        private String money;
        private int type;
        /**
         * The two times are independent strings; nothing here checks that the start comes before
         * the end.
         */
        private String use_end_time;
        private String use_start_time;

        public String getAndroid_class_name() {
            return android_class_name;
        }

        public void setAndroid_class_name(String android_class_name) {
            this.android_class_name = android_class_name;
        }

        public Object getAndroid_param() {
            return android_param;
        }

        public void setAndroid_param(Object android_param) {
            this.android_param = android_param;
        }

        public String getBottom_name() {
            return bottom_name;
        }

        public void setBottom_name(String bottom_name) {
            this.bottom_name = bottom_name;
        }

        public String getBottom_text() {
            return bottom_text;
        }

        public void setBottom_text(String bottom_text) {
            this.bottom_text = bottom_text;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_number() {
            return coupon_number;
        }

        public void setCoupon_number(String coupon_number) {
            this.coupon_number = coupon_number;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIs_login() {
            return is_login;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }
    }
}
