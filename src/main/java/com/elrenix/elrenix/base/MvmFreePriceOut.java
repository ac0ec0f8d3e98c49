package com.elrenix.elrenix.base;

import java.util.List;

/**
 * Response of a free auction's bid list: the pigeon, the bid counts and every bid.
 */
public class MvmFreePriceOut {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pigeon_buy_count;
        private String pigeon_buy_user_count;
        private String pigeon_foot_ring_num;
        private String pigeon_sex;
        private List<BuyPriceBean> buy_price;

        public String getPigeon_buy_count() {
            return pigeon_buy_count;
        }

        public String getPigeon_buy_user_count() {
            return pigeon_buy_user_count;
        }

        public String getPigeon_foot_ring_num() {
            return pigeon_foot_ring_num;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public List<BuyPriceBean> getBuy_price() {
            return buy_price;
        }
    }

    public static class BuyPriceBean {
        private String buyer_image;
        private String buyer_nickname;
        private String buyer_elrenix_number;
        private String price;
        private String create_time;

        public String getBuyer_image() {
            return buyer_image;
        }

        public String getBuyer_nickname() {
            return buyer_nickname;
        }

        public String getBuyer_elrenix_number() {
            return buyer_elrenix_number;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
