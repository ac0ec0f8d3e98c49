/*
 * A plain holder three levels deep: the outer object wraps one DataBean, which carries a list of
 * BuyPriceBean entries and four string fields, and each entry carries five strings. Every field
 * has a getter and a setter and there is no other logic, so a reader gets back exactly what was
 * last set.
 */
package com.elrenix.elrenix.base;

import java.util.List;

public class MvmFreePriceOut {
    /**
     * Null until setData runs, since the field has no initializer, so callers must check it before
     * calling getData().getBuy_price().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the content of data; all five fields start null until set.
     */
    public static class DataBean {
        /**
         * The list reference is stored and returned as is, not copied, so changes made through the
         * list from getBuy_price affect this object.
         */
        private List<BuyPriceBean> buy_price;
        /**
         * The counts, the ring number and the sex are all strings, so a caller doing arithmetic on
         * pigeon_buy_count must parse it first and handle null or non-numeric text.
         */
        private String pigeon_buy_count;
        private String pigeon_buy_user_count;
        private String pigeon_foot_ring_num;
        private String pigeon_sex;

        public List<BuyPriceBean> getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(List<BuyPriceBean> buy_price) {
            this.buy_price = buy_price;
        }

        public String getPigeon_buy_count() {
            return pigeon_buy_count;
        }

        public void setPigeon_buy_count(String pigeon_buy_count) {
            this.pigeon_buy_count = pigeon_buy_count;
        }

        public String getPigeon_buy_user_count() {
            return pigeon_buy_user_count;
        }

        public void setPigeon_buy_user_count(String pigeon_buy_user_count) {
            this.pigeon_buy_user_count = pigeon_buy_user_count;
        }

        public String getPigeon_foot_ring_num() {
            return pigeon_foot_ring_num;
        }

        public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
            this.pigeon_foot_ring_num = pigeon_foot_ring_num;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public static class BuyPriceBean {
            private String buyer_elrenix_number;
            private String buyer_image;
            private String buyer_nickname;
            /**
             * create_time and price are strings too, so any date or number formatting happens in
             * the caller.
             */
            private String create_time;
            private String price;

            public String getBuyer_elrenix_number() {
                return buyer_elrenix_number;
            }

            public void setBuyer_elrenix_number(String buyer_elrenix_number) {
                this.buyer_elrenix_number = buyer_elrenix_number;
            }

            public String getBuyer_image() {
                return buyer_image;
            }

            public void setBuyer_image(String buyer_image) {
                this.buyer_image = buyer_image;
            }

            public String getBuyer_nickname() {
                return buyer_nickname;
            }

            public void setBuyer_nickname(String buyer_nickname) {
                this.buyer_nickname = buyer_nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
