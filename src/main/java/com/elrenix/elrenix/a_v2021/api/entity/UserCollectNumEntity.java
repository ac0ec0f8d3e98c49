/*
 * Holds three counts under data, one each for community, knowLedge and shop, all kept as text.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class UserCollectNumEntity {
    /**
     * Null until set; check it before calling getData().getShop_count() and similar getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Counts are Strings: Integer.parseInt throws NumberFormatException on null or non-numeric
         * text, so guard before converting.
         */
        private String community_count;
        private String knowLedge_count;
        private String shop_count;

        public String getCommunity_count() {
            return community_count;
        }

        public void setCommunity_count(String community_count) {
            this.community_count = community_count;
        }

        public String getKnowLedge_count() {
            return knowLedge_count;
        }

        public void setKnowLedge_count(String knowLedge_count) {
            this.knowLedge_count = knowLedge_count;
        }

        public String getShop_count() {
            return shop_count;
        }

        public void setShop_count(String shop_count) {
            this.shop_count = shop_count;
        }
    }
}
