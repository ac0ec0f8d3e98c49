/*
 * Holds one coupon record under data, with a nested ParamBean for its parameters. Every coupon
 * field, including money, limit_num, is_show and the two use times, is kept as a String, so
 * callers parse or compare the text themselves; nothing here validates or converts. data and param
 * stay null until set, and each getter hands back the stored object itself.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class CouponPushEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bottom_text;
        private String coupon_info;
        private String coupon_type;
        private String get_type;
        private String id;
        private String img;
        /**
         * A flag kept as a String, not a boolean: test it with equals on the expected text,
         * calling equals on the literal so a null field does not throw.
         */
        private String is_show;
        /**
         * Text, not a number: Integer.parseInt throws NumberFormatException for null or
         * non-numeric text such as "" or "5.0", so guard before converting.
         */
        private String limit_num;
        /**
         * Amounts are text, so String.compareTo puts "10" before "9.5"; parse to a number before
         * any ordering or arithmetic.
         */
        private String money;
        private String name;
        /**
         * May be null even when data is present; check getParam() before reaching into it.
         */
        private ParamBean param;
        private String push_message;
        /**
         * The start and end of use are separate strings, and nothing checks that one comes before
         * the other.
         */
        private String use_end_time;
        private String use_start_time;
        private String use_type;

        public String getBottom_text() {
            return bottom_text;
        }

        public void setBottom_text(String bottom_text) {
            this.bottom_text = bottom_text;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(String limit_num) {
            this.limit_num = limit_num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public String getPush_message() {
            return push_message;
        }

        public void setPush_message(String push_message) {
            this.push_message = push_message;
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

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }

        public static class ParamBean {
            /**
             * Typed as Object, so any value can be stored; check its runtime type before casting,
             * because a wrong cast throws ClassCastException.
             */
            private Object android_param;
            /**
             * Set independently of android_param; nothing keeps the two consistent.
             */
            private String android_param_name;

            public Object getAndroid_param() {
                return android_param;
            }

            public void setAndroid_param(Object android_param) {
                this.android_param = android_param;
            }

            public String getAndroid_param_name() {
                return android_param_name;
            }

            public void setAndroid_param_name(String android_param_name) {
                this.android_param_name = android_param_name;
            }
        }
    }
}
