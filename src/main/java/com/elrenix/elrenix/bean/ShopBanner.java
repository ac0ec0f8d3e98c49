/*
 * Wraps a list of DataBean entries, each an image string and a title. The list is stored and
 * returned by reference and is null until setData is called.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShopBanner {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
