/*
 * One page of goods: a total count and a list of items. Each item holds its id, title, image URL,
 * prices and a recommend flag, all as strings. Plain getters and setters move the values in and
 * out; nothing is parsed or checked here.
 */
package com.elrenix.elrenix.home.live.bean;

import java.util.List;

public class LiveGoodsBean {
    /**
     * The count is a string and is not tied to the size of list.
     */
    private String count;
    /**
     * Null until setList is called; nothing here creates an empty list.
     */
    private List<DataList> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataList> getList() {
        return list;
    }

    public void setList(List<DataList> list) {
        this.list = list;
    }

    /**
     * Every field is a String with a getter and a setter. Prices and the recommend flag must be
     * parsed by callers.
     */
    public static class DataList {
        /**
         * The price is text; turning it into a number is left to whoever reads it.
         */
        private String goods_price;
        private String goods_title;
        private String id;
        private String image_url;
        /**
         * A flag stored as text, not a boolean.
         */
        private String is_recommend;
        /**
         * A second price kept as text beside goods_price; nothing here relates the two.
         */
        private String rebate_price;

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getRebate_price() {
            return rebate_price;
        }

        public void setRebate_price(String rebate_price) {
            this.rebate_price = rebate_price;
        }
    }
}
