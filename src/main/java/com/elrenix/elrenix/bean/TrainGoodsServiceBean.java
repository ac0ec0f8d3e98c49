/*
 * Holds a flat list of entries with id, image URL and name strings directly under data, without
 * the extra list wrapper used by TrainGoodsBean.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class TrainGoodsServiceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Named img_url here, whereas the TrainGoodsBean entries use image_url. Code reading both
         * must call each class's own accessor name.
         */
        private String img_url;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
