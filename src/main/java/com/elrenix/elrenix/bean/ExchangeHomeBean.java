/*
 * Models a list of exchange goods as a count plus DataBean items, each holding its price, amounts,
 * status, button label and launch image fields as strings. An item can carry a TagsBean, whose
 * WapperTopCenterBean holds one label. Reading that label walks item, getTags,
 * getWapper_top_center, getLabel, and any step may be null. Every field is private with only a
 * getter, so nothing here changes a value once it is filled.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ExchangeHomeBean {
    /**
     * count is text and separate from data.size(); nothing here checks that the two agree.
     */
    private String count;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String goods_name;
        /**
         * Prices and amounts are strings; parse them before comparing or adding, since
         * Integer.parseInt and Double.parseDouble throw on null or non-numeric text.
         */
        private String goods_price;
        private String image_url;
        private String active_type;
        private String label;
        private String exchange_amount;
        private String exchange_elrenix_currency;
        private String exchange_status;
        private String exchange_btn_label;
        private String goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * A null tags leaves no top-centre label to read, so guard before calling
         * getWapper_top_center.
         */
        private TagsBean tags;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getActive_type() {
            return active_type;
        }

        public String getLabel() {
            return label;
        }

        public String getExchange_amount() {
            return exchange_amount;
        }

        public String getExchange_elrenix_currency() {
            return exchange_elrenix_currency;
        }

        public String getExchange_status() {
            return exchange_status;
        }

        public String getExchange_btn_label() {
            return exchange_btn_label;
        }

        public String getGoods_is_launch() {
            return goods_is_launch;
        }

        public String getGoods_launch_img() {
            return goods_launch_img;
        }

        public String getGoods_launch_img_text() {
            return goods_launch_img_text;
        }

        public String getGoods_launch_font_color() {
            return goods_launch_font_color;
        }

        public TagsBean getTags() {
            return tags;
        }
    }

    /**
     * Holds only the wapper_top_center block, which itself may be null.
     */
    public static class TagsBean {
        private WapperTopCenterBean wapper_top_center;

        public WapperTopCenterBean getWapper_top_center() {
            return wapper_top_center;
        }
    }

    public static class WapperTopCenterBean {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
