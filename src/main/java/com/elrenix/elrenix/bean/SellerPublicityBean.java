/*
 * Wraps a list of DataBean entries, each holding a publicity_id and a title as Strings. Nothing is
 * validated or copied, and an unset list reads back as null.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SellerPublicityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String publicity_id;
        private String title;

        public String getPublicity_id() {
            return publicity_id;
        }

        public void setPublicity_id(String publicity_id) {
            this.publicity_id = publicity_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
