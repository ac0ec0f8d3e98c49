/*
 * Holds a list of DataEntity entries, each carrying only a picture address; the list is null until
 * setData runs and is stored without copying.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class QuestionUserRecommend {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
