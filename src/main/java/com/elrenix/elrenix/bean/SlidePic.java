/*
 * Holds a code string and a flat list of entries that each hold one image string. Both fields stay
 * null until set, and getData returns the list without copying.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SlidePic {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
