/*
 * The outer class declares no fields and only nests the coupon row type; each row is filled by
 * reflection, with is_receive the one value a caller can change through a setter.
 */
package com.elrenix.elrenix.bean;

public class CouponFind {
    /**
     * A coupon that can be taken.
     */
    public static class DataBean {
        private String coupon_id;
        private String coupon_name;
        private String is_receive;
        private String member_type;
        private String money;
        private String use_type;
        private String use_start_time;
        private String use_end_time;
        /**
         * Public and without a getter, so callers read and write it directly.
         */
        public String img;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getIs_receive() {
            return is_receive;
        }

        /**
         * Lets a caller update the receive state in place without refetching the list; the value
         * stays a String.
         */
        public void setIs_receive(String is_receive) {
            this.is_receive = is_receive;
        }

        public String getMember_type() {
            return member_type;
        }

        public String getMoney() {
            return money;
        }

        public String getUse_type() {
            return use_type;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }
    }
}
