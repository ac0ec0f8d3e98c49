/*
 * Carries one knowledge article inside data: title, counts, cover, excerpt, body, favourite state
 * and time, plus linked goods and a recommended list. Recommended entries reuse
 * NewHome2Bean.DataBean.KnowledgeBean, so this type depends on that class's shape.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class KnowledgeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String know_title;
        /**
         * Counts for views, comments and favourites are strings; parse them before any arithmetic.
         */
        private String know_views;
        private String know_cover;
        private String know_comments;
        private String know_fav;
        private String know_excerpt;
        private String know_param; // "1": know_description is a video for the player, otherwise a page
        private String know_description;
        /**
         * is_fav is a string with only a getter, so a toggled favourite state cannot be written
         * back into this object.
         */
        private String is_fav;
        private String create_time;
        /**
         * Each GoodsListBean is a linked product with id, title, spec, price and image; the list
         * may be null when not filled.
         */
        private List<GoodsListBean> goods_list;
        private List<NewHome2Bean.DataBean.KnowledgeBean> recommend_list;

        public String getKnow_title() {
            return know_title;
        }

        public String getKnow_views() {
            return know_views;
        }

        public String getKnow_cover() {
            return know_cover;
        }

        public String getKnow_comments() {
            return know_comments;
        }

        public String getKnow_fav() {
            return know_fav;
        }

        public String getKnow_excerpt() {
            return know_excerpt;
        }

        public String getKnow_param() {
            return know_param;
        }

        public String getKnow_description() {
            return know_description;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<NewHome2Bean.DataBean.KnowledgeBean> getRecommend_list() {
            return recommend_list;
        }

        public static class GoodsListBean {
            private String goods_id;
            private String goods_title;
            private String goods_spec;
            /**
             * Price is text, so show it as is or parse it before totalling.
             */
            private String goods_price;
            private String image_url;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
